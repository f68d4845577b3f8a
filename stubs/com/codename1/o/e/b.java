// Plain stand-in of the framework: the box layout under its obfuscated name (1 across, 2 down).
package com.codename1.o.e;

public class b extends com.codename1.ui.layouts.BoxLayout {
    public b(int axis) {
        super(axis);
    }

    public static b a() {
        return new b(Y_AXIS);
    }
}
