// Plain stand-in of the framework: the Facebook graph access. There is no network: a request
// ends with an error, delivered to its listener on the event thread as a network event.
package com.codename1.f;

import com.codename1.ui.Display;

import java.io.IOException;

public class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public GraphObject a(String id) throws IOException {
        return new GraphObject(id == null ? "me" : id);
    }

    public void a(String id, String platform, com.codename1.o.b.b listener) {
        com.codename1.g.f request = new com.codename1.g.f("graph/" + id + "?platform=" + platform);
        IOException error = new IOException("no network: " + request);
        System.out.println("network: " + error.getMessage());
        Display.c().a(() -> listener.a(new com.codename1.g.n(request, error)));
    }
}
