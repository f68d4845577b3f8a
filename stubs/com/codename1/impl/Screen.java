// Plain stand-in of the framework: the text screen of the headless display. A form prints as
// "== form <class>" and then one line per component, depth first, indented by depth: its number
// (#N), kind, name, UIID, text, icon, state and, for inputs, the value and the input number.
package com.codename1.impl;

import com.codename1.o.i_2;
import com.codename1.o.u;
import com.codename1.ui.Container;
import com.codename1.ui.Form;

import java.util.ArrayList;
import java.util.List;

public final class Screen {
    private Screen() {
    }

    // The components of the form in printed order (the form itself left out).
    public static List<i_2> components(Container root) {
        List<i_2> list = new ArrayList<>();
        collect(root, list);
        return list;
    }

    private static void collect(Container c, List<i_2> list) {
        for (int i = 0; i < c.br(); i++) {
            i_2 child = c.e(i);
            list.add(child);
            if (child instanceof Container) {
                collect((Container) child, list);
            }
        }
    }

    public static List<i_2> inputs(Container root) {
        List<i_2> list = new ArrayList<>();
        for (i_2 c : components(root)) {
            if (c.value() != null) {
                list.add(c);
            }
        }
        return list;
    }

    public static String render(Form form) {
        StringBuilder sb = new StringBuilder("== form ").append(form.getClass().getSimpleName()).append('\n');
        int[] counters = new int[2];
        render(form, 0, counters, sb);
        return sb.toString();
    }

    private static void render(Container c, int depth, int[] counters, StringBuilder sb) {
        for (int i = 0; i < c.br(); i++) {
            i_2 child = c.e(i);
            sb.append(line(child, ++counters[0], depth, child.value() != null ? ++counters[1] : 0)).append('\n');
            if (child instanceof Container) {
                render((Container) child, depth + 1, counters, sb);
            }
        }
    }

    private static String line(i_2 c, int number, int depth, int input) {
        StringBuilder sb = new StringBuilder("#").append(number);
        while (sb.length() < 5) {
            sb.append(' ');
        }
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(c.kind());
        if (!c.getClass().getName().startsWith("com.codename1.")) {
            sb.append(' ').append(c.getClass().getSimpleName());
        }
        if (c.aZ() != null) {
            sb.append(" name=").append(escape(c.aZ()));
        }
        if (c.getUIID() != null) {
            sb.append(" [").append(c.getUIID()).append(']');
        }
        if (c.text() != null) {
            sb.append(" \"").append(escape(c.text())).append('"');
        }
        if (c instanceof u && ((u) c).getIcon() != null) {
            sb.append(" icon=").append(((u) c).getIcon().getName());
        }
        if (c.state() != null) {
            sb.append(' ').append(c.state());
        }
        if (input > 0) {
            sb.append(" = \"").append(escape(c.value())).append("\" (input ").append(input).append(')');
        }
        return sb.toString();
    }

    // The words of every text in the container, in printed order.
    public static String textOf(Container root) {
        StringBuilder sb = new StringBuilder();
        for (i_2 c : components(root)) {
            String t = c.text();
            if (t != null && !t.isEmpty() && !(c instanceof com.codename1.o.c_2)) {
                sb.append(sb.length() > 0 ? " " : "").append(escape(t));
            }
        }
        return sb.toString();
    }

    // Icon-font glyphs (private use area) print as \\uXXXX, as the console takes them.
    public static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch >= '\ue000' && ch <= '\uf8ff') {
                sb.append(String.format("\\u%04x", (int) ch));
            } else if (ch == '\n') {
                sb.append("\\n");
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
