// Plain stand-in of the framework: a network event: the request and its error (null on success).
package com.codename1.g;

public class n extends com.codename1.ui.events.ActionEvent {
    private final f request;
    private final Exception error;

    public n(f request, Exception error) {
        super(request, -1, -1, false);
        this.request = request;
        this.error = error;
    }

    public f a() {
        return request;
    }

    public Exception b() {
        return error;
    }
}
