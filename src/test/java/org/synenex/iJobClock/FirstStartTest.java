package org.synenex.iJobClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.synenex.iJobClock.AppDriver.file;
import static org.synenex.iJobClock.AppDriver.output;
import static org.synenex.iJobClock.AppDriver.ref;
import static org.synenex.iJobClock.AppDriver.run;
import static org.synenex.iJobClock.AppDriver.screen;
import static org.synenex.iJobClock.AppDriver.waitFor;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/** The very first start on an empty app home, as the launcher starts the app. */
public class FirstStartTest {
	private static String started;
	private static String main;
	private static long startedAt;

	@BeforeClass
	public static void startApp() throws IOException {
		// Taken before boot so the clock check below can accept either this minute or the minute
		// after startup.
		startedAt = System.currentTimeMillis();
		AppDriver.start();
		// Captured once here; every test in the class reads this startup output.
		started = output();
		main = screen();
	}

	@Test
	public void startShowsTheSplashThenTheMainFormWithClockAndMenu() {
		assertTrue(started.startsWith("== form TimelineForm\n"));
		assertTrue(main.startsWith("== form MainForm\n"));
		assertTrue(main.contains("button [Title] \"iJobClock Free\""));
		String now = new SimpleDateFormat("EEE d MMM yyyy HH:mm").format(new Date(startedAt));
		String later = new SimpleDateFormat("EEE d MMM yyyy HH:mm").format(new Date());
		// Either minute is accepted because startup may cross a minute boundary.
		assertTrue(main.contains("[Date-screen] \"" + now + "\"") || main.contains("[Date-screen] \"" + later + "\""));
		assertTrue(main.contains("button [timer_button] icon=timer_led-on.png"));
		for (String entry : new String[] { "addCompany", "report", "facebookShare", "preferences", "noAd",
				"restorePurchased", "Credits" }) {
			assertTrue(entry, main.contains("button name=" + entry + " "));
		}
		assertTrue(main.contains("button \"\\ue5d2\""));
		assertTrue(!main.contains("JobEditForm"));
	}

	/**
	 * The what's-new dialog shows once per load and the entry editor's pages show; the main form,
	 * company form and report tutorials stop with an error where they read a hidden "" string (the
	 * bundle leaves those out), and the form stays usable. A pause ends the first run.
	 */
	@Test
	public void firstRunShowsTheTutorialsUpToTheHiddenStrings() throws IOException {
		// Split count minus one gives the occurrences, for example "a X b" splits into 2 parts,
		// giving 1; a marker at the very end is missed because split drops trailing empty strings.
		assertEquals(1, started.split("== dialog whatsnew\n").length - 1);
		// The tutorial runs after startup has printed, so its trace is awaited rather than read
		// from started.
		waitFor("the main form tutorial", () -> output().contains("at org.synenex.iJobClock.ui.TutorialForms.mainFormTutorial"));

		String company = run("press addCompany");
		assertTrue(company.contains("at org.synenex.iJobClock.ui.TutorialForms.automationsTutorial"));
		run("set 1 Tau", "press \\ue147");
		assertTrue(screen().contains("button [Capo-text] \"Tau\""));

		// The component three after the job label clocks the job in; the entry editor asserted
		// below is opened while the job is running.
		run("press " + ref("Tau", 3));
		String editor = run("long " + ref("Tau", 2));
		assertTrue(editor.contains("== dialog\n" + MainApp.getLocalization().get("entryEditorCommentTut") + "\n"));
		assertEquals(2, editor.split("== dialog\n").length - 1);
		run("back");
		// Clocks the job out again before the report check.
		run("press " + ref("Tau", 3));

		assertTrue(run("press report").contains("at org.synenex.iJobClock.ui.TutorialForms.reportFormTutorial"));
		run("back");
		// Still exactly one whats-new dialog after the other forms were opened and closed.
		assertEquals(1, output().split("== dialog whatsnew\n").length - 1);

		run("pause");
		// The pause is what writes firstTime=false to the preferences file.
		assertTrue(file("preferences.properties").contains("firstTime=false"));
	}
}
