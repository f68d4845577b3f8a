/*
 * Holds one shared listener, created eagerly and handed out by getInstance, whose event method
 * passes a fixed web address to m.c().b.
 */
package org.synenex.iJobClock.ui;

final class OpenHomepageListener implements com.codename1.o.b.b {
        private final static OpenHomepageListener instance = new OpenHomepageListener();
        /**
         * Private constructor
         */
        private OpenHomepageListener(){}
        public static com.codename1.o.b.b getInstance(){
                return instance;
        }
        @Override
        public void a(com.codename1.o.b.a_2 evt) {
			com.codename1.o.m.c().b("https://www.codenameone.com/index.html");
		}
}
