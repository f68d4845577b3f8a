// Plain stand-in of the framework: a timer that runs its task on the event thread.
package com.codename1.ui.util;

import com.codename1.ui.Display;
import com.codename1.ui.Form;

public class UITimer {
    private final Runnable task;

    public UITimer(Runnable task) {
        this.task = task;
    }

    public void schedule(int millis, boolean repeat, Form form) {
        // The form is ignored, unlike the framework, whose timer fires only while that form is
        // shown.
        Display.c().schedule(task, millis, repeat);
    }
}
