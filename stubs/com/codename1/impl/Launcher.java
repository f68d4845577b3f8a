// Plain stand-in of the framework: the launcher, which plays the host (the phone's framework
// runtime) for the app and does no more than the host does: it creates MainApp, calls initApp(null),
// hands it to billing as the purchase callback and calls resumeApp(), then reads console lines
// from standard input (the touch screen) until "quit" or the end of input, when it calls
// pauseApp() and exits. Each line runs on the event thread; then the current form is printed,
// unless it is printed already as it stands.
package com.codename1.impl;

import com.codename1.o.c_2;
import com.codename1.o.h_2;
import com.codename1.o.i_2;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.synenex.iJobClock.MainApp;

public final class Launcher {
    private static MainApp app;

    private Launcher() {
    }

    public static void main(String[] args) throws IOException {
        boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            execute(line);
        }
        execute("pause");
        System.exit(0);
    }

    public static MainApp boot() {
        app = new MainApp();
        Display.c().c(() -> {
            app.initApp(null);
            com.codename1.k.a_2.b().setPurchaseCallback(app);
            app.resumeApp();
        });
        Display.c().waitIdle();
        for (Thread t : Display.c().appThreads()) {
            if (t.getName().equals("mainFlow")) {
                join(t, 0);
            }
        }
        Display.c().waitIdle();
        return app;
    }

    // Waits until the threads started since the snapshot have ended (five seconds at most each:
    // some live as long as the app) and the event thread has run what it was handed.
    public static void settle(Set<Thread> before) {
        Display.c().waitIdle();
        for (Thread t : Display.c().appThreads()) {
            if (!before.contains(t)) {
                join(t, 5000);
            }
        }
        Display.c().waitIdle();
    }

    private static void join(Thread t, long millis) {
        try {
            t.join(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void execute(String line) {
        String[] words = line.trim().split(" ", 2);
        String command = words[0];
        String arg = words.length > 1 ? unescape(words[1].trim()) : "";
        Set<Thread> before = new HashSet<>(Arrays.asList(Display.c().appThreads()));
        switch (command) {
            case "":
                return;
            case "show":
                print(true);
                return;
            case "answer":
                Display.c().answer(arg.equals("yes"));
                return;
            case "press":
            case "long":
                Display.c().c(() -> press(arg, command.equals("long")));
                break;
            case "set":
                Display.c().c(() -> set(arg));
                break;
            case "back":
                Display.c().c(Launcher::back);
                break;
            case "pause":
                Display.c().c(app::pauseApp);
                break;
            case "resume":
                Display.c().c(app::resumeApp);
                break;
            default:
                System.out.println("unknown line: " + line
                        + " (show, press X, long X, set N VALUE, answer yes|no, back, pause, resume, quit)");
                return;
        }
        settle(before);
        print(false);
    }

    private static void print(boolean force) {
        Form form = Display.c().x();
        if (form == null) {
            System.out.println("== no form");
        } else {
            Display.c().print(form, force);
        }
    }

    // The component, menu entry or command of the current form named X (name, UIID, text or
    // command name, the first in printed order), or #N, the N-th printed component.
    public static i_2 find(String x) {
        List<i_2> components = Screen.components(Display.c().x());
        if (x.matches("#\\d+")) {
            int n = Integer.parseInt(x.substring(1));
            return n >= 1 && n <= components.size() ? components.get(n - 1) : null;
        }
        for (i_2 c : components) {
            h_2 cmd = c instanceof c_2 ? ((c_2) c).z() : null;
            if (x.equals(c.aZ()) || x.equals(c.getUIID()) || x.equals(c.text())
                    || (cmd != null && x.equals(cmd.getCommandName()))) {
                return c;
            }
        }
        return null;
    }

    private static void press(String x, boolean longPress) {
        i_2 target = find(x);
        if (target == null) {
            System.out.println("no component " + Screen.escape(x));
        } else if (!target.press(longPress)) {
            System.out.println("the " + target.kind() + " takes no press");
        }
    }

    private static void set(String arg) {
        String[] parts = arg.split(" ", 2);
        List<i_2> inputs = Screen.inputs(Display.c().x());
        try {
            int n = Integer.parseInt(parts[0]);
            if (n < 1 || n > inputs.size()) {
                System.out.println("no input " + parts[0]);
                return;
            }
            inputs.get(n - 1).input(parts.length > 1 ? parts[1] : "");
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
    }

    private static void back() {
        h_2 back = Display.c().x().getBackCommand();
        if (back == null) {
            System.out.println("no back command");
        } else {
            back.a(new ActionEvent(back, -1, -1, false));
        }
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (s.startsWith("\\u", i) && i + 6 <= s.length()) {
                sb.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                i += 5;
            } else {
                sb.append(s.charAt(i));
            }
        }
        return sb.toString();
    }
}
