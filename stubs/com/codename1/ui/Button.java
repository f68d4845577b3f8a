// Plain stand-in of the framework: the plain-named button, one with o.c_2.
package com.codename1.ui;

public class Button extends com.codename1.o.c_2 {
    public Button(String text) {
        super(text);
    }

    protected Button(Image icon) {
        super(icon);
    }
}
