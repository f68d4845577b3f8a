// Plain stand-in of the framework: the grid layout.
package com.codename1.o.e;

public class f extends com.codename1.ui.layouts.Layout {
    private final int rows;
    private final int columns;

    public f(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }
}
