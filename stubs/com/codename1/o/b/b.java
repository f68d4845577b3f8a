// Plain stand-in of the framework: the action listener under its obfuscated name; it is a plain
// ActionListener too, whose actionPerformed hands the event to a(...).
package com.codename1.o.b;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

public interface b extends ActionListener {
    void a(a_2 evt);

    @Override
    default void actionPerformed(ActionEvent evt) {
        a(evt);
    }
}
