// Plain stand-in of the framework: the multi-line text area, an input.
package com.codename1.o;

import com.codename1.ui.Component;

public class ah extends Component {
    private String text = "";

    public void b(String text) {
        this.text = text;
    }

    public String r() {
        return text;
    }

    @Override
    public String text() {
        return null;
    }

    @Override
    public String value() {
        return text;
    }

    @Override
    public int width() {
        return text.length() * 4;
    }

    @Override
    public void input(String value) {
        b(value);
    }

    @Override
    public String kind() {
        return "text area";
    }
}
