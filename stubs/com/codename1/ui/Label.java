// Plain stand-in of the framework: the plain-named label, one with o.u.
package com.codename1.ui;

public class Label extends com.codename1.o.u {
    public Label() {
    }

    public Label(String text) {
        super(text);
    }
}
