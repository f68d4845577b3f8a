// Plain stand-in of the framework: the dialog. A message box prints its title, text and buttons
// (== dialog ...) and returns at once with the answer queued on the display (default: OK).
package com.codename1.ui;

public class Dialog extends com.codename1.o.q {
    public static final int TYPE_ERROR = 3;

    public static void show(String title, String text, String okText, String cancelText) {
        Display.c().ask(title, text, okText, cancelText);
    }

    public static boolean show(String title, String text, int type, Image icon, String okText, String cancelText) {
        // Returns at once; the framework's dialog waits until a button is pressed.
        return Display.c().ask(title, text, okText, cancelText);
    }

    @Override
    public String kind() {
        return "dialog";
    }
}
