// Plain stand-in of the framework: the display under its obfuscated name; m.c() is Display.c().
package com.codename1.o;

public class m extends com.codename1.ui.Display {
    public m() {
    }
}
