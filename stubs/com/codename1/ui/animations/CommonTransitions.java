// Plain stand-in of the framework: the factory of common transitions.
package com.codename1.ui.animations;

public class CommonTransitions extends Transition {
    private CommonTransitions() {
    }

    public static Transition b(int type, boolean forward, int millis) {
        // Every argument is ignored, unlike the framework, which builds the transition they
        // describe.
        return new CommonTransitions();
    }
}
