/*
 * Runnable that shows a stored dialog through TreeNodeListener.showDialog; TreeView schedules it
 * on a timer 2000 ms after a tapped leaf with a note.
 */
package org.synenex.iJobClock.widgets;

import com.codename1.d.c;

final class DeferredRunner implements Runnable {
	
	private final c dialog;

	
	private DeferredRunner(c dialog) {
		this.dialog = dialog;
	}

	public static Runnable forDialog(c dialog) {
		return new DeferredRunner(dialog);
	}

	@Override
	public void run() {
		TreeView.TreeNodeListener.showDialog(dialog);
	}
}
