// Plain stand-in of the framework: a row layout with two options; it places nothing headless.
package com.codename1.o.e;

public class d extends com.codename1.ui.layouts.Layout {
    private boolean fill;
    private boolean stretch;

    public d() {
        this(false);
    }

    public d(boolean fill) {
        this.fill = fill;
    }

    public void c(boolean fill) {
        this.fill = fill;
    }

    public void a(boolean stretch) {
        this.stretch = stretch;
    }
}
