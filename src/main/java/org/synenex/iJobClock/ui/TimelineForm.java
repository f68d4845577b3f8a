/*
 * Builds a form whose toolbar gets the string "iJobClock", with the theme image "Timeline 1" in
 * the centre, sized from the screen width, and an empty footer below.
 */
package org.synenex.iJobClock.ui;

import com.codename1.o.aj;
import org.synenex.iJobClock.MainApp;

/**
 * The timeline form is used to display local timeline.
 */
public class TimelineForm extends com.codename1.o.q {
    
    private final com.codename1.o.u timeline = new com.codename1.o.u();
    private final com.codename1.o.u footer = new com.codename1.o.u();
    
    /**
     * Construct the timeline
     */
    public TimelineForm() {
        aj tb=new aj();
        b(tb);
        tb.b("iJobClock");
        tb.C(true);
        int w = com.codename1.o.m.c().z();
        
        // Example: a width of 480 gives 400; a width of 720 gives 600, which is cut to 512.
        int maxWidth = Math.min(w*5 / 6, 512); // capped at 512 pixels
        
        // Only at the 512 limit is the theme image used as is; smaller widths pass maxWidth twice
        // to b, for a square.
        com.codename1.o.a.g graphic= maxWidth == 512 ? (com.codename1.o.a.g)MainApp.getTheme().e("Timeline 1"):(com.codename1.o.a.g)((com.codename1.o.a.g)MainApp.getTheme().e("Timeline 1")).b(maxWidth, maxWidth);
        graphic.e(-1);
        timeline.e(graphic);
        bu().a(new com.codename1.o.e.a_2());
        
        timeline.aF().b(4);
        bu().a((Object)"Center", timeline);
        bu().a((Object)"South", footer);
        
    }
    
}
