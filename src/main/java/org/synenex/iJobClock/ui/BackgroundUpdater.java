/*
 * Thread that walks the dialogs from TutorialForms.mainFormTutorial() beside the MainForm
 * menuItems slot of the same index. A non-null slot queues AddItemsRunnable and a null slot queues
 * UpdateItemsRunnable, then bI() runs on the dialog. The loop continues only while lastItem, set
 * by bindItem or layoutItem, is non-null and dialogs remain.
 */
package org.synenex.iJobClock.ui;

import com.codename1.o.h_2;

class BackgroundUpdater extends Thread {

	final StartListener listener;
	h_2 lastItem = null;
	int index = 0;

	BackgroundUpdater(StartListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		com.codename1.o.l[] dialogs = TutorialForms.mainFormTutorial();

		do {
			if (listener.mainForm.menuItems[index] != null) {
				com.codename1.o.m.c().c(AddItemsRunnable
						.create(this, dialogs));
			} else {
				com.codename1.o.m.c().c(UpdateItemsRunnable
						.create(this, dialogs));
			}
			dialogs[index].bI();
			index += 1;
		} while (lastItem != null && index < dialogs.length);
	}

	final void bindItem(com.codename1.o.l[] dialogs) {
		lastItem = dialogs[index].c(listener.mainForm.menuItems[index]);
	}

	final void layoutItem(com.codename1.o.l[] dialogs) {
		lastItem = dialogs[index].a(new com.codename1.o.c.d(com.codename1.o.m.c().z(),
				com.codename1.o.m.c().A(), com.codename1.o.m.c().z(), com.codename1.o.m.c().A()));
	}
}
