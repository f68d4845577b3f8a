// Plain stand-in of the framework: the on/off switch; a press flips it, then fires with the switch
// as source and component. c_() is the flag it was built with.
package com.codename1.d;

import com.codename1.ui.Component;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.util.EventDispatcher;

public class a_2 extends Component {
    private final EventDispatcher listeners = new EventDispatcher();
    private final boolean flag;
    private boolean on;

    public a_2(boolean flag) {
        this.flag = flag;
    }

    public void a_(boolean on) {
        this.on = on;
    }

    public boolean b_() {
        return on;
    }

    public boolean c_() {
        return flag;
    }

    public void a(ActionListener listener) {
        listeners.a(listener);
    }

    public void a(int x, int y) {
    }

    public void c(int x, int y) {
    }

    @Override
    public boolean press(boolean longPress) {
        on = !on;
        listeners.fireActionEvent(new ActionEvent(this, longPress));
        return true;
    }

    @Override
    public String state() {
        return on ? "on" : "off";
    }

    @Override
    public String kind() {
        return "switch";
    }
}
