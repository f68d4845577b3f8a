// Plain stand-in of the framework: a transition between components; headless, it has no frames.
package com.codename1.ui.animations;

public class Transition {
}
