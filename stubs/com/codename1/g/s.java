// Part of the plain stand-in of the framework: stands for the I/O utilities (g.s),
// the obfuscated twin of io.Util.
package com.codename1.g;

import com.codename1.io.Util;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;

public class s extends Util {

    private s() {
    }

    public static void a(Object o, DataOutputStream out) throws IOException {
        Util.writeObject(o, out);
        out.flush();
    }

    // Closes quietly; null and objects that are not Closeable are ignored.
    public static void a(Object closeable) {
        if (closeable instanceof Closeable) {
            try {
                ((Closeable) closeable).close();
            } catch (Exception e) {
                // quiet by contract
            }
        }
    }
}
