// Plain stand-in of the framework: the plain-named action listener.
package com.codename1.ui.events;

public interface ActionListener {
    void actionPerformed(ActionEvent evt);
}
