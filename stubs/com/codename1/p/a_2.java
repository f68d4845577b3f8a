// Plain stand-in of the framework: a callback that receives a result.
package com.codename1.p;

public interface a_2<T> {
    void a(T result);
}
