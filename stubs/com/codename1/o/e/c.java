// Plain stand-in of the framework: the sliding side-menu layout, closed (0) or open (1).
package com.codename1.o.e;

public class c extends com.codename1.ui.layouts.Layout {
    private int state;

    public void a(int state) {
        this.state = state;
    }

    public int a() {
        return state;
    }
}
