// Plain stand-in of the framework: the check box; a press flips it, then fires.
package com.codename1.o;

public class f_2 extends com.codename1.ui.Button {
    private boolean checked;

    public f_2(String text) {
        super(text);
    }

    public void d(boolean checked) {
        this.checked = checked;
    }

    public boolean A() {
        return checked;
    }

    @Override
    public boolean press(boolean longPress) {
        checked = !checked;
        return super.press(longPress);
    }

    @Override
    public String state() {
        return checked ? "checked" : "unchecked";
    }

    @Override
    public String kind() {
        return "check box";
    }
}
