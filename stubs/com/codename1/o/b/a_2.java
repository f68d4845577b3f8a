// Plain stand-in of the framework: the action event (obfuscated name): its source, the component
// that fired it, a position and the long-press flag p().
package com.codename1.o.b;

import com.codename1.ui.Component;

public class a_2 {
    private final Object source;
    private final Component component;
    private final int x;
    private final int y;
    private final boolean longPress;
    private boolean consumed;

    public a_2(Object source) {
        this(source, -1, -1, false);
    }

    public a_2(Object source, int x, int y, boolean longPress) {
        this(source, source instanceof Component ? (Component) source : null, x, y, longPress);
    }

    protected a_2(Object source, Component component, int x, int y, boolean longPress) {
        this.source = source;
        this.component = component;
        this.x = x;
        this.y = y;
        this.longPress = longPress;
    }

    public boolean p() {
        return longPress;
    }

    public Object i() {
        return source;
    }

    public Component k() {
        return component;
    }

    public void l() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public int n() {
        return x;
    }

    public int o() {
        return y;
    }
}
