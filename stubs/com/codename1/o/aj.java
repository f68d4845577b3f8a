// Plain stand-in of the framework: the form's toolbar: a title (text or component) followed by
// one button for each command added on the left or right.
package com.codename1.o;

public class aj extends j_2 {
    private i_2 title;
    private boolean centered;

    public aj() {
    }

    public aj(boolean flag) {
    }

    public void b(String text) {
        if (title instanceof u) {
            ((u) title).b(text);
        } else {
            u label = new u(text);
            label.a_("Title");
            c(label);
        }
    }

    public void c(u titleComponent) {
        if (title != null) {
            a((com.codename1.ui.Component) title, titleComponent, null);
        } else {
            a((i_2) titleComponent);
        }
        title = titleComponent;
    }

    public void C(boolean centered) {
        this.centered = centered;
    }

    /**
     * This and b(...) append alike; Codename One places left and right commands apart.
     */
    public void c(h_2 command) {
        a((i_2) new c_2(command));
    }

    public void b(h_2 command) {
        a((i_2) new c_2(command));
    }

    public c_2 a(h_2 command) {
        for (int i = 0; i < br(); i++) {
            if (e(i) instanceof c_2 && ((c_2) e(i)).z() == command) {
                return (c_2) e(i);
            }
        }
        return null;
    }

    @Override
    public String kind() {
        return "toolbar";
    }
}
