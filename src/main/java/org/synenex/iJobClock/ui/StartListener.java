/*
 * Starts a new BackgroundUpdater thread for its MainForm on each event where evt.p() is true.
 */
package org.synenex.iJobClock.ui;

class StartListener implements com.codename1.o.b.b {

	final MainForm mainForm;

	StartListener(MainForm mainForm) {
		this.mainForm = mainForm;
	}

	@Override
	public void a(com.codename1.o.b.a_2 evt) {
		if (evt.p()) {
			new BackgroundUpdater(this).start();
		}
	}
}
