// Plain stand-in of the framework: an animated image ("Timeline"); a name and a size, no frames.
package com.codename1.o.a;

public class g extends com.codename1.ui.Image {
    private int loops;

    public g(String name, int width, int height) {
        super(name, width, height);
    }

    public g b(int width, int height) {
        return new g(getName(), width, height);
    }

    public void e(int loops) {
        this.loops = loops;
    }
}
