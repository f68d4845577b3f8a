// Plain stand-in of the framework: the tree model under its obfuscated name.
package com.codename1.o.j;

public interface a_2 extends com.codename1.ui.tree.TreeModel {
}
