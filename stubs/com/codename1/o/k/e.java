// Plain stand-in of the framework: the event-thread timer under its obfuscated name.
package com.codename1.o.k;

import com.codename1.ui.Form;

public class e extends com.codename1.ui.util.UITimer {
    public e(Runnable task) {
        super(task);
    }

    public void a(int millis, boolean repeat, Form form) {
        schedule(millis, repeat, form);
    }
}
