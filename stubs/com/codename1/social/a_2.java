// Plain stand-in of the framework: the Facebook sign-in, which is not rebuilt. It is present and
// logs in locally: the login calls the login callback at once and hands out a local token; asking
// for the publish permission grants it.
package com.codename1.social;

import java.util.UUID;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private e callback;
    private String token;
    private boolean publish;

    public static a_2 a() {
        return INSTANCE;
    }

    public void setCallback(e callback) {
        this.callback = callback;
    }

    public boolean b() {
        return true;
    }

    public void c() {
        // A random UUID, not a token issued by Facebook.
        token = UUID.randomUUID().toString();
        if (callback != null) {
            callback.a();
        }
    }

    public boolean d() {
        return token != null;
    }

    public String e() {
        return token;
    }

    public boolean g() {
        return publish;
    }

    public void a(e permissionCallback) {
        publish = true;
        permissionCallback.a();
    }
}
