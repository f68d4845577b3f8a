/*
 * Keeps a queue of notices and shows them inside ticker, whose a() moves scrollOffset on by 3 and
 * passes it to n while ao() < z(). When a pass ends, ticker is refilled with scorrIcon and the
 * remaining queue, and each entry's "giri" count drops by one. Once the queue is empty, the
 * running pass finishes and ticker goes back to scorrIcon alone with idle set. addNotice and
 * removeNotices change the queue under its lock and call notifyAll when done.
 */
package org.synenex.iJobClock.ui;

import com.codename1.o.j_2;
import com.codename1.o.m;
import com.codename1.o.u;
import org.synenex.iJobClock.MainApp;

import java.util.Vector;

public class InfoPanel extends j_2 {
    private final Vector<u> entries = new Vector<u>();    
    private final u scorrIcon = new u(MainApp.getTheme().e("icon-scorr.png"));    
    /**
     * Restarts at -P() on every refill and grows by 3 per call during a pass.
     */
    private int scrollOffset = 0;
    /**
     * True once the panel has gone back to scorrIcon alone, so an empty queue leaves a() doing
     * nothing and returning false.
     */
    private boolean idle = true;        
    
    private final j_2 ticker = new j_2(new com.codename1.o.e.b(1)) {
        @Override
        public boolean a() {
            boolean result = false;
            
            if (InfoPanel.this.entries.size() < 1) {
                if (!idle) {
                    // The queue emptied during a pass, so the pass is allowed to finish before the
                    // reset.
                    if (ao() < z()) {
                        scrollOffset += 3;
                        n(scrollOffset);

                        result = true;
                    } else {
                        e_();
                        a(scorrIcon);
                        C();            

                        idle = true;
                    }
                }                
            } else {
                if (ao() < z()) {
                    scrollOffset += 3;
                    n(scrollOffset);

                    result = true;

                    idle = false;
                } else {
                    // Refilled under the queue lock so that addNotice and removeNotices cannot
                    // change entries mid-loop. An entry with "giri" 2 is shown on two refills
                    // (2→1, then 1→0) and removed on the third; an entry without "giri" is removed
                    // at its first refill and never shown.
                    synchronized(entries) {                
                        e_();
                        a(scorrIcon);

                        for (int i = 0; i < entries.size(); i++) {
                            u label = entries.get(i);
                            Object res = label.d("giri");
                            int times = (res != null ? (int) res : 0);

                            // se il numero di volte è uguale a 0 lo elimino dal pannello
                            if (times == 0) {
                                entries.remove(i);
                                // Steps back so the element that slid into slot i is not skipped.
                                i--;
                            } else {
                                times--;
                                label.a("giri", times);
                            }
                        }

                        // addNotice appends at the end, so walking backwards adds the newest
                        // notice first after scorrIcon.
                        for (int i = entries.size() - 1; i > -1; i--) {
                            a(entries.get(i));
                        }

                        entries.notifyAll();
                    }

                    scrollOffset = P() * -1;
                    n(scrollOffset);

                    idle = false;
                    result = true;
                }                
            }               

            return result;
        }        
    };
    
    private final int sizeLevel;

    public InfoPanel() {
        super(new com.codename1.o.e.e());
        
        b_(false); 
        
        ((com.codename1.o.e.e) d_()).c(true);
        
        ticker.y(true);
        ticker.z(false);
        ticker.a_("Info-container");
        
        scorrIcon.g("iJobClock");
        scorrIcon.b("iJobClock");
        scorrIcon.a_("Info-label");
        
        ticker.a(scorrIcon);
        
        a(ticker);
        
        // For example, a value of 45 is not below 30 or 40 but is below 60, which gives sizeLevel
        // 3.
        int pixel = m.c().M();        

        // size level from 1 to 4, derived from the display metric
        if (pixel < 30) {
            sizeLevel = 1;
        } else if (pixel < 40) {
            sizeLevel = 2;
        } else if (pixel < 60) {
            sizeLevel = 3;
        } else {
            sizeLevel = 4;
        }        
    }    
    
    /**
     * Only the first queued entry that matches both "CapoEDescrizione" and "tipo" is removed; a
     * label missing either property is simply appended.
     */
    public void addNotice(u label) {
        label.a_("Info-label");
        
        String originator = (String) label.d("CapoEDescrizione");
        String type = (String) label.d("tipo");
        
        // an older entry with the same originator and type is replaced
        if (originator != null && type != null) {
            synchronized(entries) {
                for (int i = 0; i < entries.size(); i++) {
                    String currentName = (String) entries.get(i).d("CapoEDescrizione");
                    String currentType = (String) entries.get(i).d("tipo");
                    
                    if ((currentName != null && currentName.equals(originator)) && (currentType != null && currentType.equals(type))) {
                        entries.remove(i);
                        break;
                    }
                }
                
                entries.notifyAll();
            }
        }
        
        synchronized(entries) {
            entries.add(label);
            entries.notifyAll();
        }
    }
    
    public j_2 getTicker() {
        return ticker;
    }
    
    /**
     * Removes every entry whose "Poster" property equals poster; the i-- keeps two adjacent
     * matches from being skipped.
     */
    public void removeNotices(String poster) {
        synchronized(entries) {
            for (int i = 0; i < entries.size(); i++) {
                String currentPoster = (String) entries.get(i).d("Poster");
                
                if (currentPoster.equals(poster)) {
                    entries.remove(i);
                    i--;
                }
            }
            
            entries.notifyAll();
        }
    }
}
