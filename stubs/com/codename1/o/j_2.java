// Plain stand-in of the framework: the container under its obfuscated name.
package com.codename1.o;

import com.codename1.ui.layouts.Layout;

public class j_2 extends com.codename1.ui.Container {
    public j_2() {
    }

    public j_2(Layout layout) {
        super(layout);
    }
}
