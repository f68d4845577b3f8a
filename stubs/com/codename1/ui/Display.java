// Plain stand-in of the framework: the display, one with the obfuscated o.m (the singleton is an
// o.m). It is a headless device: one event thread runs what is handed to it (a handler's exception
// is printed and the loop goes on, as are the uncaught errors of the threads the app starts), the
// animations of the current form are ticked every 200 ms on that thread, and its screen is text:
// shown forms print through Screen, dialogs, mail and opened URLs print a block. Mail is also written to outbox/ in the app home. The platform name is the
// stand-in's own; it answers as a phone unless the system property "tablet" is true.
package com.codename1.ui;

import com.codename1.impl.Screen;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Deque;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class Display {
    private static Display instance;

    private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    // The app's threads descend from the event thread, so their uncaught errors print here too.
    private static final ThreadGroup APP = new ThreadGroup("app") {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            synchronized (System.out) {
                System.out.print("Exception in thread \"" + t.getName() + "\" ");
                e.printStackTrace(System.out);
            }
        }
    };
    private final Thread edt = new Thread(APP, this::loop, "EDT");
    private final Timer timer = new Timer("timers", true);
    private final AtomicBoolean tickPending = new AtomicBoolean();
    private final Deque<Boolean> answers = new ConcurrentLinkedDeque<>();
    private final Map<String, String> properties = new ConcurrentHashMap<>();
    private volatile Form current;
    private volatile String lastScreen;
    private int mails;

    protected Display() {
        edt.setDaemon(true);
        edt.start();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (current != null && !current.animations().isEmpty() && tickPending.compareAndSet(false, true)) {
                    a(() -> {
                        tickPending.set(false);
                        tick();
                    });
                }
            }
        }, 200, 200);
    }

    public static synchronized Display c() {
        if (instance == null) {
            instance = new com.codename1.o.m();
        }
        return instance;
    }

    private void loop() {
        while (true) {
            try {
                queue.take().run();
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
        }
    }

    // The threads the app has running (they all descend from the event thread).
    public Thread[] appThreads() {
        Thread[] threads = new Thread[APP.activeCount() + 8];
        return java.util.Arrays.copyOf(threads, APP.enumerate(threads));
    }

    public boolean isEdt() {
        return Thread.currentThread() == edt;
    }

    public void a(Runnable r) {
        queue.add(r);
    }

    public void c(Runnable r) {
        if (isEdt()) {
            r.run();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        queue.add(() -> {
            try {
                r.run();
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // Returns once everything handed to the event thread so far has run.
    public void waitIdle() {
        do {
            c(() -> { });
        } while (!queue.isEmpty());
    }

    // One step of every animation registered on the current form.
    public void tick() {
        Form f = current;
        if (f != null) {
            for (com.codename1.o.a.a_2 animation : f.animations()) {
                animation.a();
            }
        }
    }

    // Runs the task on the event thread after the delay, again and again when repeating.
    public void schedule(Runnable task, int millis, boolean repeat) {
        TimerTask t = new TimerTask() {
            @Override
            public void run() {
                a(task);
            }
        };
        if (repeat) {
            timer.schedule(t, millis, millis);
        } else {
            timer.schedule(t, millis);
        }
    }

    public void show(Form form) {
        if (!isEdt()) {
            c(() -> show(form));
            return;
        }
        current = form;
        print(Screen.render(form));
        form.fireShown();
        form.cm();
    }

    // Prints the form as text; unless forced, only when it differs from what was printed last.
    public void print(Form form, boolean force) {
        c(() -> {
            String screen = Screen.render(form);
            if (force || !screen.equals(lastScreen)) {
                print(screen);
            }
        });
    }

    private void print(String screen) {
        synchronized (System.out) {
            lastScreen = screen;
            System.out.print(lastScreen);
            System.out.flush();
        }
    }

    public Form x() {
        return current;
    }

    public void printBlock(String head, String body) {
        synchronized (System.out) {
            System.out.println("== " + head);
            if (body != null && !body.isEmpty()) {
                System.out.println(body);
            }
            System.out.flush();
        }
    }

    // The answer for the next modal dialog: true for its OK button, false for cancel.
    public void answer(boolean ok) {
        answers.add(ok);
    }

    public boolean ask(String title, String text, String okText, String cancelText) {
        Boolean answer = answers.poll();
        // A real dialog waits for a press. Here an empty answer queue, or a dialog with no cancel
        // button, means OK.
        boolean ok = answer == null || answer || cancelText == null;
        printBlock("dialog " + title, text + "\n[" + okText + "]" + (cancelText == null ? "" : " [" + cancelText + "]")
                + " -> " + (ok ? okText : cancelText));
        return ok;
    }

    public String U() {
        return "console";
    }

    public boolean R() {
        return Boolean.getBoolean("tablet");
    }

    public int z() {
        return R() ? 768 : 320;
    }

    public int A() {
        return R() ? 1024 : 480;
    }

    public int M() {
        return 40;
    }

    public int a(float millimetres) {
        return Math.round(millimetres * 6);
    }

    public void f(boolean flag) {
    }

    public void a(String key, String value) {
        properties.put(key, value);
    }

    public com.codename1.h.a_2 W() {
        return com.codename1.h.a_2.c();
    }

    public void a(String[] recipients, String subject, com.codename1.i.a_2 message) {
        StringBuilder sb = new StringBuilder("to: ").append(String.join(", ", recipients));
        sb.append("\ntype: ").append(message.getMimeType()).append('\n').append(message.getBody());
        if (message.getAttachment() != null) {
            sb.append("\nattachment: ").append(message.getAttachment())
                    .append(" (").append(message.getAttachmentMimeType()).append(')');
        }
        printBlock("mail " + subject, sb.toString());
        com.codename1.g.i fs = com.codename1.g.i.a();
        synchronized (this) {
            mails++;
            try (Writer out = new OutputStreamWriter(fs.g(fs.d() + "/outbox/mail-" + System.currentTimeMillis() + "-" + mails + ".txt"),
                    StandardCharsets.UTF_8)) {
                out.write("subject: " + subject + "\n" + sb + "\n");
            } catch (IOException e) {
                e.printStackTrace(System.out);
            }
        }
    }

    public void b(String url) {
        printBlock("url " + url, null);
    }
}
