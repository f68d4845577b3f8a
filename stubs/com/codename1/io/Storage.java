// Part of the plain stand-in of the framework: stands for the key/value storage (Storage).
// Keys are files resolved through g.i, so files written with g.i.g(path) are found under
// their full-path keys. The singleton is a g.r, its obfuscated twin.
package com.codename1.io;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Storage {

    private static Storage instance;

    protected Storage() {
    }

    public static synchronized Storage getInstance() {
        if (instance == null) {
            instance = new com.codename1.g.r();
        }
        return instance;
    }

    public boolean exists(String key) {
        return com.codename1.g.i.a().file(key).isFile();
    }

    public InputStream createInputStream(String key) throws IOException {
        return new FileInputStream(com.codename1.g.i.a().file(key));
    }

    /**
     * Returns nothing, unlike Codename One, whose writeObject returns false on failure.
     */
    public void writeObject(String key, Object value) {
        try (DataOutputStream out = new DataOutputStream(com.codename1.g.i.a().g(key))) {
            Util.writeObject(value, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
