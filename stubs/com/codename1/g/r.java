// Part of the plain stand-in of the framework: stands for the object storage (g.r),
// the obfuscated twin of io.Storage; both names give the same singleton.
package com.codename1.g;

import com.codename1.io.Storage;

public class r extends Storage {

    // Public because io.Storage (another package) creates the singleton.
    public r() {
    }

    public static r a() {
        return (r) Storage.getInstance();
    }

    public void a(String key, Object value) {
        writeObject(key, value);
    }
}
