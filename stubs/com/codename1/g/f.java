// Plain stand-in of the framework: a network request; without a network it never gets a
// response, so its response code stays -1.
package com.codename1.g;

public class f {
    private final String url;

    public f(String url) {
        this.url = url;
    }

    public int h() {
        return -1;
    }

    @Override
    public String toString() {
        return url;
    }
}
