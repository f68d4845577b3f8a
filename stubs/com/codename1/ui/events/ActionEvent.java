// Plain stand-in of the framework: the plain-named action event, one with o.b.a_2.
package com.codename1.ui.events;

import com.codename1.ui.Component;

public class ActionEvent extends com.codename1.o.b.a_2 {
    public ActionEvent(Object source, int x, int y, boolean longPress) {
        super(source, x, y, longPress);
    }

    // An event fired by a widget: the widget is both source and component.
    public ActionEvent(Component source, boolean longPress) {
        super(source, source, -1, -1, longPress);
    }
}
