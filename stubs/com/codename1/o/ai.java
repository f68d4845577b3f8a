// Plain stand-in of the framework: the text field, an input; a read-only field refuses typing.
package com.codename1.o;

public class ai extends ah {
    private boolean editable = true;
    private String hint;
    private u labelFor;

    public ai(String text) {
        b(text);
    }

    public void c(boolean editable) {
        this.editable = editable;
    }

    /**
     * The hint is only stored and nothing here displays it, unlike Codename One's TextField, which
     * shows the hint while the field is empty.
     */
    public void h(String hint) {
        this.hint = hint;
    }

    public void a(u label) {
        labelFor = label;
    }

    @Override
    public String state() {
        return editable ? null : "read-only";
    }

    @Override
    public void input(String value) {
        if (!editable) {
            throw new IllegalArgumentException("the field is read-only");
        }
        super.input(value);
    }

    @Override
    public String kind() {
        return "text field";
    }
}
