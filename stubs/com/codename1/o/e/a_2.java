// Plain stand-in of the framework: the border layout under its obfuscated name.
package com.codename1.o.e;

public class a_2 extends com.codename1.ui.layouts.BorderLayout {
}
