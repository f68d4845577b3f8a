// Plain stand-in of the framework: the multi-line button used as a tree node.
package com.codename1.d;

import com.codename1.ui.Component;
import com.codename1.ui.Image;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.util.EventDispatcher;

public class e extends Component {
    private final EventDispatcher listeners = new EventDispatcher();
    private final String text;
    private String lineUIID;
    private Image icon;

    public e(String text) {
        this.text = text;
    }

    public void a(String lineUIID) {
        this.lineUIID = lineUIID;
    }

    public void a(Image icon) {
        this.icon = icon;
    }

    public void a(ActionListener listener) {
        listeners.a(listener);
    }

    @Override
    public boolean press(boolean longPress) {
        listeners.fireActionEvent(new ActionEvent(this, longPress));
        return true;
    }

    @Override
    public String text() {
        return text;
    }

    @Override
    public String kind() {
        return "button";
    }
}
