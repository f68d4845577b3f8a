// Plain stand-in of the framework: the login callback: a() on success, a(message) on failure.
package com.codename1.social;

public interface e {
    default void a() {
    }

    default void a(String message) {
    }
}
