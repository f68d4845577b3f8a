// Part of the plain stand-in of the framework: stands for the file-system storage (g.i).
// It works on one real folder, the app home (system property app.home, default ~/.ijobclock),
// which is also the one root; the separator is '/'.
package com.codename1.g;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class i {

    private static i instance;

    // App home path, absolute, with '/' separators and no trailing separator.
    private final String home;

    private i() {
        String dir = System.getProperty("app.home");
        if (dir == null || dir.isEmpty()) {
            dir = System.getProperty("user.home") + "/.ijobclock";
        }
        File f = new File(dir).getAbsoluteFile().toPath().normalize().toFile();
        if (!f.isDirectory() && !f.mkdirs()) {
            System.err.println("app home cannot be created: " + f);
        }
        home = f.getPath().replace(File.separatorChar, '/');
    }

    public static synchronized i a() {
        if (instance == null) {
            instance = new i();
        }
        return instance;
    }

    public String[] b() {
        return new String[] {home};
    }

    public String[] b(String dir) throws IOException {
        String[] names = file(dir).list();
        if (names == null) {
            throw new IOException("not a directory: " + dir);
        }
        Arrays.sort(names);
        return names;
    }

    public char c() {
        return '/';
    }

    public String d() {
        return home;
    }

    public OutputStream g(String path) throws IOException {
        File f = file(path);
        File parent = f.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create folder: " + parent);
        }
        return new FileOutputStream(f);
    }

    // Helper for the other stand-in classes: the file a storage key or path names.
    // A key that is the app home path or starts with it (followed by '/') is that file;
    // any other key is a file of that name directly in the app home.
    public File file(String key) {
        String k = key.replace(File.separatorChar, '/');
        if (k.equals(home) || k.startsWith(home + "/")) {
            return new File(k);
        }
        return new File(home, k);
    }
}
