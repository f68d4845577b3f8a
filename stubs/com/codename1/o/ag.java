// Plain stand-in of the framework: tabs; each tab is a title and its content.
package com.codename1.o;

public class ag extends j_2 {
    public ag(int placement) {
    }

    public void a(String title, i_2 content) {
        a((Object) title, content);
    }

    @Override
    public String kind() {
        return "tabs";
    }
}
