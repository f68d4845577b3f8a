// Plain stand-in of the framework: the choice picker, an input: picking an item by its text
// selects it and fires the listeners with the picker as source and component.
package com.codename1.o;

import com.codename1.ui.Component;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.util.EventDispatcher;

public class g_2<T> extends Component {
    private final EventDispatcher listeners = new EventDispatcher();
    private final Object[] items;
    private int selected;
    private u labelFor;

    public g_2(Object[] items) {
        this.items = items;
    }

    public void a(u label) {
        labelFor = label;
    }

    public void a(int index) {
        selected = index;
    }

    public void a(Object item) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(item)) {
                selected = i;
            }
        }
    }

    public void a(ActionListener listener) {
        listeners.a(listener);
    }

    public void u(int size) {
    }

    public Object E() {
        return items.length == 0 ? null : items[selected];
    }

    @Override
    public String value() {
        return String.valueOf(E());
    }

    @Override
    public void input(String value) {
        for (int i = 0; i < items.length; i++) {
            if (String.valueOf(items[i]).equals(value)) {
                selected = i;
                listeners.fireActionEvent(new ActionEvent(this, false));
                return;
            }
        }
        throw new IllegalArgumentException("no item " + value);
    }

    @Override
    public String kind() {
        return "picker";
    }
}
