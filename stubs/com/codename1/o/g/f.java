// Plain stand-in of the framework: the UI manager under its obfuscated name.
package com.codename1.o.g;

public class f extends com.codename1.ui.plaf.UIManager {
    public f() {
    }
}
