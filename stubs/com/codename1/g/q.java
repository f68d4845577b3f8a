// Part of the plain stand-in of the framework: stands for the persistent preferences (g.q).
// Values live in preferences.properties in the app home (g.i), loaded on first use and
// written back on each store.
package com.codename1.g;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/**
 * In this stub every value is kept as text in preferences.properties and the whole file is
 * rewritten on each set, unlike Codename One's Preferences, which keeps its typed values through
 * Storage.
 */
public class q {

    private static final String FILE_NAME = "preferences.properties";

    private static Properties props;

    private q() {
    }

    public static synchronized double b(String key, double def) {
        String v = load().getProperty(key);
        if (v != null) {
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                // fall back to the default
            }
        }
        return def;
    }

    public static synchronized String b(String key, String def) {
        return load().getProperty(key, def);
    }

    public static synchronized boolean b(String key, boolean def) {
        String v = load().getProperty(key);
        if ("true".equals(v)) {
            return true;
        }
        if ("false".equals(v)) {
            return false;
        }
        return def;
    }

    public static synchronized void a(String key, boolean value) {
        load().setProperty(key, Boolean.toString(value));
        save();
    }

    public static synchronized void a(String key, double value) {
        load().setProperty(key, Double.toString(value));
        save();
    }

    public static synchronized void a(String key, String value) {
        if (value == null) {
            load().remove(key);
        } else {
            load().setProperty(key, value);
        }
        save();
    }

    private static Properties load() {
        if (props == null) {
            props = new Properties();
            File f = i.a().file(FILE_NAME);
            if (f.isFile()) {
                try (InputStream in = new FileInputStream(f)) {
                    props.load(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return props;
    }

    // Written to a temporary file first, then moved over the old one.
    private static void save() {
        File f = i.a().file(FILE_NAME);
        File tmp = i.a().file(FILE_NAME + ".tmp");
        try {
            try (OutputStream out = i.a().g(tmp.getPath())) {
                props.store(out, "iJobClock preferences");
            }
            Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
