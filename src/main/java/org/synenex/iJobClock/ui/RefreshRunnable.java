/*
 * Packages a deferred MainForm.refresh call as a Runnable that holds the target form until run is
 * invoked.
 */
package org.synenex.iJobClock.ui;

final class RefreshRunnable implements Runnable {

	private final MainForm target;

	private RefreshRunnable(MainForm target) {
		this.target = target;
	}

	public static Runnable create(MainForm target) {
		return new RefreshRunnable(target);
	}

	public void run() {
		target.refresh();
	}

}
