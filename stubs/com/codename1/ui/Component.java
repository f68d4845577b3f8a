// Plain stand-in of the framework: the plain-named component, one with the obfuscated root i_2.
package com.codename1.ui;

public class Component extends com.codename1.o.i_2 {
    public static final int LEFT = 1;
}
