// Plain stand-in of the framework: the tree model: a(parent) gives the children (null: the roots),
// b(node) tells a leaf.
package com.codename1.ui.tree;

import java.util.Vector;

public interface TreeModel {
    Vector a(Object parent);

    boolean b(Object node);
}
