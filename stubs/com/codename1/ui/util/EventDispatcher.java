// Plain stand-in of the framework: a list of action listeners that fires events to each in turn
// until one consumes the event.
package com.codename1.ui.util;

import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher {
    private final List<ActionListener> listeners = new CopyOnWriteArrayList<>();

    public void a(ActionListener listener) {
        listeners.add(listener);
    }

    public void remove(ActionListener listener) {
        listeners.remove(listener);
    }

    public void fireActionEvent(ActionEvent evt) {
        for (ActionListener l : listeners) {
            if (evt.isConsumed()) {
                return;
            }
            l.actionPerformed(evt);
        }
    }
}
