// Plain stand-in of the framework: the box layout along one axis.
package com.codename1.ui.layouts;

public class BoxLayout extends Layout {
    public static final int X_AXIS = 1;
    public static final int Y_AXIS = 2;
    private final int axis;

    public BoxLayout(int axis) {
        this.axis = axis;
    }
}
