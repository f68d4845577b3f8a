// Plain stand-in of the framework: a popup shown next to a component. Showing prints its text
// (== popup), dispose prints that it closed.
package com.codename1.d;

import com.codename1.ui.Component;
import com.codename1.ui.Display;

public class c extends com.codename1.o.j_2 {
    @Override
    public String kind() {
        return "popup";
    }

    public void c(Component anchor) {
        Display.c().printBlock("popup", com.codename1.impl.Screen.textOf(this));
    }

    public void k() {
        Display.c().printBlock("popup closed", null);
    }
}
