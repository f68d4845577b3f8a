// Plain stand-in of the framework: the form, one with the obfuscated o.q (which extends it). A form
// holds its toolbar (north) and content pane (center), a back command, the animations the display
// ticks while it is current, and listeners fired each time it is shown. Showing it (bG, or bF when
// going back) makes it the display's current form, prints it, fires the show listeners and then
// calls the shown hook cm().
package com.codename1.ui;

import com.codename1.o.aj;
import com.codename1.o.h_2;
import com.codename1.o.j_2;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.util.EventDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Form extends Container {
    private final j_2 contentPane = new j_2();
    private final List<com.codename1.o.a.a_2> animations = new CopyOnWriteArrayList<>();
    private final EventDispatcher showListeners = new EventDispatcher();
    private aj toolbar;
    private h_2 backCommand;
    private int scrollY;

    public Form() {
        super(new BorderLayout());
        a((Object) BorderLayout.CENTER, contentPane);
    }

    public j_2 bu() {
        return contentPane;
    }

    public void b(aj toolbar) {
        // The toolbar goes first, so the screen prints it above the content.
        Component[] rest = new Component[br()];
        Object[] constraints = new Object[rest.length];
        for (int i = 0; i < rest.length; i++) {
            rest[i] = e(i);
            constraints[i] = constraintOf(rest[i]);
        }
        e_();
        a((Object) BorderLayout.NORTH, toolbar);
        for (int i = 0; i < rest.length; i++) {
            if (rest[i] != this.toolbar) {
                a(constraints[i], rest[i]);
            }
        }
        this.toolbar = toolbar;
    }

    public void a(aj toolbar) {
        b(toolbar);
    }

    public aj cC() {
        return toolbar;
    }

    public void d(h_2 backCommand) {
        this.backCommand = backCommand;
    }

    public h_2 getBackCommand() {
        return backCommand;
    }

    public void a(com.codename1.o.a.a_2 animation) {
        animations.add(animation);
    }

    public List<com.codename1.o.a.a_2> animations() {
        return animations;
    }

    public void a(com.codename1.o.b.b listener) {
        showListeners.a(listener);
    }

    public void b(com.codename1.o.b.b listener) {
        showListeners.remove(listener);
    }

    public int cA() {
        return scrollY;
    }

    public void v(int scrollY) {
        this.scrollY = scrollY;
    }

    public void bG() {
        Display.c().show(this);
    }

    public void bF() {
        // This does the same as bG here, unlike the framework, which plays the transition in
        // reverse when going back.
        Display.c().show(this);
    }

    // The hook called once the form is shown.
    public void cm() {
    }

    public void fireShown() {
        showListeners.fireActionEvent(new ActionEvent(this, false));
    }

    @Override
    public String kind() {
        return "form";
    }
}
