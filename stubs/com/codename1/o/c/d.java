// Plain stand-in of the framework: a rectangle (x, y, width, height).
package com.codename1.o.c;

public class d {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public d(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
