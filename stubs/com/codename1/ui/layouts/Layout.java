// Plain stand-in of the framework: the layout base that the code never names. Layouts place
// nothing (there are no pixels); they remember their container and, for border layouts, that a
// constraint names one slot.
package com.codename1.ui.layouts;

import com.codename1.ui.Component;
import com.codename1.ui.Container;

public abstract class Layout {
    private Container owner;

    public void install(Container owner) {
        this.owner = owner;
    }

    // True when a constraint names a single slot, so adding to it replaces what stood there.
    public boolean exclusiveSlots() {
        return false;
    }

    protected Component at(String constraint) {
        if (owner == null) {
            return null;
        }
        for (int i = 0; i < owner.br(); i++) {
            Component c = owner.e(i);
            if (constraint.equalsIgnoreCase(String.valueOf(owner.constraintOf(c)))) {
                return c;
            }
        }
        return null;
    }
}
