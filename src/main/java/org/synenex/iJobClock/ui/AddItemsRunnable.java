/*
 * Wraps a call to BackgroundUpdater.bindItem with a fixed item array as a Runnable, so the call
 * can be queued and run later.
 */
package org.synenex.iJobClock.ui;

final class AddItemsRunnable implements Runnable {

	private final BackgroundUpdater target;
	private final com.codename1.o.l[] items;

	private AddItemsRunnable(BackgroundUpdater target, com.codename1.o.l[] items) {
		this.target = target;
		this.items = items;
	}

	public static Runnable create(BackgroundUpdater target, com.codename1.o.l[] items) {
		return new AddItemsRunnable(target, items);
	}

	public void run() {
		target.bindItem(items);
	}

}
