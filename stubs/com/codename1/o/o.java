// Plain stand-in of the framework: a font (face, style, size); nothing is drawn with it.
package com.codename1.o;

public class o {
    private final String face;
    private final float size;

    private o(String face, float size) {
        this.face = face;
        this.size = size;
    }

    public static o a(int face, int style, int size) {
        return new o("system", size);
    }

    public static o a(String name, String file) {
        return new o(name, 0);
    }

    public o a(float size, int weight) {
        return new o(face, size);
    }
}
