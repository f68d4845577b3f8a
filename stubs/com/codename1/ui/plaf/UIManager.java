// Plain stand-in of the framework: the UI manager, one with the obfuscated o.g.f (the singleton is
// an o.g.f): the installed theme properties and the installed localization bundle.
package com.codename1.ui.plaf;

import com.codename1.ui.Image;

import java.util.Hashtable;
import java.util.Map;

public class UIManager {
    private static UIManager instance;
    private Hashtable theme = new Hashtable();
    private Map bundle;

    protected UIManager() {
    }

    public static synchronized UIManager a() {
        if (instance == null) {
            instance = new com.codename1.o.g.f();
        }
        return instance;
    }

    public static UIManager getInstance() {
        return a();
    }

    public void a(Hashtable theme) {
        this.theme = theme;
    }

    public void a(Map bundle) {
        this.bundle = bundle;
    }

    public Map c() {
        return bundle;
    }

    public Image d(String key) {
        Object value = theme.get(key);
        return value instanceof Image ? (Image) value : null;
    }

    public String localize(String key, String defaultValue) {
        Object value = bundle == null ? null : bundle.get(key);
        return value == null ? defaultValue : (String) value;
    }

    public String c(String key, String defaultValue) {
        return localize(key, defaultValue);
    }
}
