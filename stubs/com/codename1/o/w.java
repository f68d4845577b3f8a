// Plain stand-in of the framework: the clickable label (title, timer, job row labels, tree nodes).
package com.codename1.o;

import com.codename1.ui.Image;

public class w extends com.codename1.ui.Button {
    public w() {
        super((String) null);
    }

    public w(String text) {
        super(text);
    }

    public w(Image icon) {
        super(icon);
    }
}
