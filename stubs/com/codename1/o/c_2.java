// Plain stand-in of the framework: the button (obfuscated name). A press fires its listeners and
// then its command, with the button as source and component; a disabled button takes no press.
package com.codename1.o;

import com.codename1.ui.Image;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.util.EventDispatcher;

public class c_2 extends u {
    private final EventDispatcher listeners = new EventDispatcher();
    private h_2 command;
    private boolean enabled = true;
    private u labelFor;

    public c_2(String text) {
        super(text);
    }

    public c_2(Image icon) {
        super(icon);
    }

    /**
     * Unlike Codename One's Button(Command), this stub does not copy the command's enabled state,
     * so the button starts enabled, and its text comes from the command name only through text().
     */
    public c_2(h_2 command) {
        this.command = command;
        e(command.getIcon());
    }

    public void a(ActionListener listener) {
        listeners.a(listener);
    }

    public void b(ActionListener listener) {
        listeners.remove(listener);
    }

    public void a(u label) {
        labelFor = label;
    }

    public void s(boolean enabled) {
        this.enabled = enabled;
    }

    public h_2 z() {
        return command;
    }

    @Override
    public String text() {
        String t = super.text();
        return t == null && command != null ? command.getCommandName() : t;
    }

    @Override
    public String state() {
        return enabled ? null : "disabled";
    }

    @Override
    public boolean press(boolean longPress) {
        if (!enabled) {
            return false;
        }
        ActionEvent evt = new ActionEvent(this, longPress);
        listeners.fireActionEvent(evt);
        if (command != null && !evt.isConsumed()) {
            command.a(evt);
        }
        return true;
    }

    @Override
    public String kind() {
        return "button";
    }
}
