// Plain stand-in of the framework: in-app purchase, which is not rebuilt. It answers unpaid: a
// purchase fails through the purchase callback with an error, and a restore restores nothing.
package com.codename1.k;

import com.codename1.ui.Display;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private b callback;

    public static a_2 b() {
        return INSTANCE;
    }

    // The host hands the app to billing as its purchase callback.
    public void setPurchaseCallback(b callback) {
        this.callback = callback;
    }

    public boolean a() {
        return true;
    }

    public void a(String sku) {
        b target = callback;
        if (target != null) {
            Display.c().a(() -> target.a(sku, "No payment was made."));
        }
    }

    public boolean c() {
        return true;
    }

    public void d() {
    }
}
