// Plain stand-in of the framework: the container, one with the obfuscated j_2 (which extends it).
// It keeps the real component tree: ordered children, their layout constraints, the layout, and a
// horizontal scroll position for the headless geometry (see i_2.width()).
package com.codename1.ui;

import com.codename1.o.i_2;
import com.codename1.ui.animations.Transition;
import com.codename1.ui.layouts.Layout;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Container extends Component {
    private final List<Component> children = new CopyOnWriteArrayList<>();
    private final Map<Component, Object> constraints = Collections.synchronizedMap(new IdentityHashMap<>());
    private Layout layout;
    private int scrollX;
    private boolean scrollable = true;
    private boolean scrollableY;

    public Container() {
        this(new com.codename1.o.e.e());
    }

    public Container(Layout layout) {
        a(layout);
    }

    public void a(Layout layout) {
        this.layout = layout;
        layout.install(this);
    }

    public Layout d_() {
        return layout;
    }

    public void a(i_2 cmp) {
        a((Object) null, cmp);
    }

    public void a(Object constraint, i_2 cmp) {
        Component c = (Component) cmp;
        // A component that already has a parent is taken out of it and moved here without
        // complaint, whereas the framework's container throws IllegalArgumentException when asked
        // to add a component that is already contained elsewhere.
        if (c.Z() != null) {
            c.Z().b(c);
        }
        if (constraint != null && layout != null && layout.exclusiveSlots()) {
            for (Component old : children) {
                if (constraint.toString().equalsIgnoreCase(String.valueOf(constraints.get(old)))) {
                    b(old);
                }
            }
        }
        children.add(c);
        if (constraint != null) {
            constraints.put(c, constraint);
        }
        c.setParent(this);
    }

    public Container n(i_2 cmp) {
        a(cmp);
        return this;
    }

    /**
     * The transition argument is ignored and the swap happens at once, unlike the framework's
     * replace, which animates the change with the given transition.
     */
    public void a(Component current, Component next, Transition transition) {
        int index = children.indexOf(current);
        if (index < 0) {
            return;
        }
        if (next.Z() != null) {
            next.Z().b(next);
        }
        children.set(index, next);
        Object constraint = constraints.remove(current);
        if (constraint != null) {
            constraints.put(next, constraint);
        }
        current.setParent(null);
        next.setParent(this);
    }

    public void a(Component current, Component next, Transition transition, boolean dispose) {
        a(current, next, transition);
    }

    public void b(i_2 cmp) {
        if (children.remove(cmp)) {
            constraints.remove(cmp);
            cmp.setParent(null);
        }
    }

    public void e_() {
        for (Component c : children) {
            b(c);
        }
    }

    public int br() {
        return children.size();
    }

    public Component e(int index) {
        return children.get(index);
    }

    public int r(Component cmp) {
        return children.indexOf(cmp);
    }

    public Object constraintOf(Component cmp) {
        return constraints.get(cmp);
    }

    // The component standing for this container; none is ever set here.
    public Component q() {
        return null;
    }

    public void C() {
    }

    public void ax() {
    }

    public void s(int millis) {
    }

    public void t(int millis) {
    }

    public void t(i_2 cmp) {
    }

    public void z(boolean scrollableY) {
        this.scrollableY = scrollableY;
    }

    public void b_(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void p(boolean flag) {
    }

    public void f(int width) {
        setPreferredWidth(width);
    }

    public void g(int height) {
        setPreferredHeight(height);
    }

    // The scrollable width: what the content takes.
    public int z() {
        return width();
    }

    public int ao() {
        return scrollX;
    }

    public void n(int x) {
        scrollX = x;
    }

    // The visible width: a container spans the display.
    public int P() {
        return Display.c().z();
    }

    public int ag() {
        return P();
    }

    @Override
    public int width() {
        int w = 0;
        for (Component c : children) {
            w += c.width();
        }
        return w;
    }

    @Override
    public String kind() {
        return "container";
    }
}
