// Plain stand-in of the framework: the ad service, which is not rebuilt: it shows nothing.
package com.codename1.a;

public class a_2 {
    private final String adUnitId;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a() {
    }

    public void b() {
    }
}
