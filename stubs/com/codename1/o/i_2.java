// Plain stand-in of the framework: the component root (obfuscated name). It keeps what every
// component has: name, UIID, parent, client properties and a style; the text screen reads
// kind(), text() and value(), and the console acts through press() and input().
package com.codename1.o;

import com.codename1.ui.Container;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.plaf.Style;

import java.util.HashMap;
import java.util.Map;

public class i_2 implements com.codename1.o.a.a_2 {
    private String name;
    private String uiid;
    private Container parent;
    private final Map<String, Object> properties = new HashMap<>();
    private final Style style = new Style();
    private boolean focusable = true;
    private boolean scrollableX;
    private int preferredWidth;
    private int preferredHeight;

    public String aZ() {
        return name;
    }

    public void g(String name) {
        this.name = name;
    }

    public void a_(String uiid) {
        this.uiid = uiid;
    }

    public String getUIID() {
        return uiid;
    }

    public void e(boolean focusable) {
        this.focusable = focusable;
    }

    public void y(boolean scrollableX) {
        this.scrollableX = scrollableX;
    }

    public Container Z() {
        return parent;
    }

    public void setParent(Container parent) {
        this.parent = parent;
    }

    public Object d(String key) {
        synchronized (properties) {
            return properties.get(key);
        }
    }

    public void a(String key, Object value) {
        synchronized (properties) {
            if (value == null) {
                properties.remove(key);
            } else {
                properties.put(key, value);
            }
        }
    }

    /**
     * These getters all share one style; in Codename One, unselected, selected, pressed and
     * disabled styles are separate objects.
     */
    public Style aF() {
        return style;
    }

    public Style aG() {
        return style;
    }

    public Style aH() {
        return style;
    }

    public Style aI() {
        return style;
    }

    public Style I() {
        return style;
    }

    public boolean a() {
        return false;
    }

    protected Dimension a_() {
        return new Dimension(preferredWidth > 0 ? preferredWidth : width(), preferredHeight);
    }

    protected void setPreferredWidth(int width) {
        preferredWidth = width;
    }

    protected void setPreferredHeight(int height) {
        preferredHeight = height;
    }

    // Headless geometry: a component is as wide as its text, four pixels a character.
    public int width() {
        String t = text();
        return t == null ? 0 : t.length() * 4;
    }

    // What the text screen prints for this component.
    public String kind() {
        return "component";
    }

    public String text() {
        return null;
    }

    // A state the screen shows beside the text (on/off, checked ...); null for none.
    public String state() {
        return null;
    }

    // The value of an input (a field or picker); null for components that are not inputs.
    public String value() {
        return null;
    }

    // A tap (or a long press) as a user would do it; false when the component takes none.
    public boolean press(boolean longPress) {
        return false;
    }

    // A value given as a user would type or pick it.
    public void input(String value) {
        throw new IllegalArgumentException(kind() + " takes no input");
    }
}
