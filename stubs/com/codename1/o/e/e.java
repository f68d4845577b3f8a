// Plain stand-in of the framework: the flow layout, default of a new container.
package com.codename1.o.e;

public class e extends com.codename1.ui.layouts.Layout {
    private final int align;
    private boolean fillRows;

    public e() {
        this(0);
    }

    public e(int align) {
        this.align = align;
    }

    public void c(boolean fillRows) {
        this.fillRows = fillRows;
    }
}
