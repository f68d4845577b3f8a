// Plain stand-in of the framework: a component style; it keeps what is set, nothing is drawn.
package com.codename1.ui.plaf;

public class Style {
    private final int[] padding = new int[4];
    private final int[] margin = new int[4];
    private int alignment;
    private com.codename1.o.o font;

    public void b(int side, int pixels) {
        padding[side] = pixels;
    }

    public void a(int side, int pixels) {
        margin[side] = pixels;
    }

    public void b(int alignment) {
        this.alignment = alignment;
    }

    public void a(com.codename1.o.o font) {
        this.font = font;
    }
}
