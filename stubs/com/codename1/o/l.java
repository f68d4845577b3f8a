// Plain stand-in of the framework: the dialog under its obfuscated name: the message boxes, and
// the tutorial page dialogs, which print their text when shown and return the command of their
// first button, as if "next" was pressed.
package com.codename1.o;

import com.codename1.impl.Screen;
import com.codename1.ui.Display;
import com.codename1.ui.Image;

public class l extends com.codename1.ui.Dialog {
    private String title;

    public void b(String title) {
        this.title = title;
    }

    public h_2 c(i_2 target) {
        return showModal();
    }

    public h_2 a(com.codename1.o.c.d target) {
        return showModal();
    }

    public void a(int top, int bottom, int left, int right) {
        showModal();
    }

    public void bI() {
    }

    /**
     * Gives the first button's command at once; Codename One waits for the user's pick.
     */
    private h_2 showModal() {
        Display.c().printBlock("dialog" + (title == null ? "" : " " + title), Screen.textOf(this));
        for (i_2 cmp : Screen.components(this)) {
            if (cmp instanceof c_2 && ((c_2) cmp).z() != null) {
                return ((c_2) cmp).z();
            }
        }
        return null;
    }

    public static void a(String title, String text, String okText, String cancelText) {
        show(title, text, okText, cancelText);
    }

    public static boolean a(String title, String text, int type, Image icon, String okText, String cancelText) {
        return show(title, text, type, icon, okText, cancelText);
    }

    public static void a(String title, String text, int type, Image icon, String okText, String cancelText, long timeout) {
        show(title, text, type, icon, okText, cancelText);
    }
}
