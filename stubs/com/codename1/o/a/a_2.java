// Plain stand-in of the framework: the animation contract. The display ticks the animations
// registered on the current form by calling a(); true means the animation changed something.
package com.codename1.o.a;

public interface a_2 {
    boolean a();
}
