// Plain stand-in of the framework: the border layout (north, center ... slots).
package com.codename1.ui.layouts;

import com.codename1.ui.Component;

public class BorderLayout extends Layout {
    public static final String NORTH = "North";
    public static final String CENTER = "Center";

    @Override
    public boolean exclusiveSlots() {
        return true;
    }

    public Component c() {
        return at(NORTH);
    }

    public Component b() {
        return at(CENTER);
    }
}
