// Plain stand-in of the framework: the wrapping (multi-line) label.
package com.codename1.d;

import com.codename1.ui.Component;
import com.codename1.ui.plaf.Style;

public class f extends Component {
    private final String text;

    public f(String text) {
        this.text = text;
    }

    public Style k_() {
        return aF();
    }

    public Style h() {
        return aF();
    }

    @Override
    public String text() {
        return text;
    }

    @Override
    public String kind() {
        return "text";
    }
}
