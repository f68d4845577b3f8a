package org.synenex.iJobClock.notifier;

import com.codename1.g.i;
import com.codename1.g.s;
import com.codename1.io.Storage;
import com.codename1.io.Util;
import com.codename1.o.l;
import com.codename1.ui.plaf.UIManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

import org.synenex.iJobClock.MainApp;
import org.synenex.iJobClock.model.AppSettings;
import org.synenex.iJobClock.model.JobPreferences;
import org.synenex.iJobClock.ui.MainForm;
import org.synenex.iJobClock.ui.TimelineForm;
import org.synenex.iJobClock.widgets.FormattedDate;

/**
 * The startup flow, run once by MainApp.resumeApp() on its own thread: shows the timeline splash,
 * loads the localization, the menu and notice icons and the saved job list, then builds and shows
 * the main form and starts the daily notices.
 */
public class AppStartup implements Runnable {

	/**
	 * Theme images for MainApp.images[2..9]: the four time-left notice icons, then the add company,
	 * report, preferences and purchase menu icons.
	 */
	private static final String[] IMAGES = { "time-plenty.png", "time-half.png", "time-low.png", "time-over.png",
			"add-company.png", "report.png", "preferences.png", "purchase.png" };

	@Override
	public void run() {
		new TimelineForm().bG();

		// The saved language's bundle; a language without one falls back to English, as the
		// preferences form does.
		Hashtable<String, String> localization = MainApp.getTheme().a("Localization (L10N) 1",
				AppSettings.getInstance().getString("language"));
		if (localization == null) {
			localization = MainApp.getTheme().a("Localization (L10N) 1", "en");
		}
		MainApp.setLocalization(localization);
		UIManager.a().a((Map) localization);

		for (int n = 0; n < IMAGES.length; n++) {
			// The offset of two leaves images[0] and images[1] untouched by this loop; IMAGES
			// order must match the slots 2 to 9.
			MainApp.images[n + 2] = MainApp.getTheme().e(IMAGES[n]);
		}

		long now = System.currentTimeMillis();
		// Truncates to the start of the minute, for example 90,500 ms becomes 60,000 ms.
		MainApp.setCurrentTime(new FormattedDate(now - now % 60000));

		// The job list every change rewrites, read back with the id registered in initApp.
		String jobsFile = MainApp.getDeviceId() + "JobPreferences" + i.a().c() + "jobs.ijp";
		if (Storage.getInstance().exists(jobsFile)) {
			DataInputStream input = null;
			try {
				input = new DataInputStream(Storage.getInstance().createInputStream(jobsFile));
				// The list is filled under its own monitor, and notifyAll wakes any thread waiting
				// on that monitor for the jobs.
				synchronized (MainApp.getSortedJobs()) {
					MainApp.getSortedJobs().addAll((Collection<JobPreferences>) Util.readObject(input));
					MainApp.getSortedJobs().notifyAll();
				}
			} catch (IOException e) {
				// A read error shows a dialog and startup goes on with whatever jobs were added,
				// possibly none.
				l.a("error", e.getMessage(), "ok", null);
			} finally {
				s.a(input);
			}
		}

		MainForm mainForm = new MainForm();
		MainApp.setMainForm(mainForm);
		// The form is filled after the read, so it shows exactly the jobs in the sorted list at
		// this point.
		for (JobPreferences job : MainApp.getSortedJobs()) {
			mainForm.addJob(job);
		}
		// Set only after the main form holds every job, and before it becomes the current form.
		MainApp.loaded = true;
		MainApp.getInstance().setCurrentForm(mainForm);
		mainForm.bG();
		// Started last, once the main form is current and shown.
		MainApp.getInstance().startSync();
	}
}
