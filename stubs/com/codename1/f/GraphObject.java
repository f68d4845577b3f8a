// Plain stand-in of the framework: an object of the Facebook graph, known by its id.
package com.codename1.f;

public class GraphObject {
    private final String id;

    public GraphObject(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }
}
