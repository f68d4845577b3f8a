/*
 * Packages a deferred MainForm.refreshJobs call as a Runnable that holds the target form until run
 * is invoked.
 */
package org.synenex.iJobClock.ui;

final class ReloadRunnable implements Runnable {

	private final MainForm target;

	private ReloadRunnable(MainForm target) {
		this.target = target;
	}

	public static Runnable create(MainForm target) {
		return new ReloadRunnable(target);
	}

	public void run() {
		target.refreshJobs();
	}

}
