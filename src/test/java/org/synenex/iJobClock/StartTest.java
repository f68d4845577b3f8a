/*
 * Starts the app as a tablet over a home that already holds a saved job list, then checks the rows
 * and a company form built from that list. The setup order matters: the home, the tablet property
 * and the English bundle come first, the job list is written next, and the app starts last, so the
 * list is already on disk when the app runs.
 */
package org.synenex.iJobClock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.synenex.iJobClock.AppDriver.run;
import static org.synenex.iJobClock.AppDriver.screen;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.synenex.iJobClock.model.JobPreferences;

/** A start on a tablet in an app home whose job list was saved before. */
public class StartTest {

	@BeforeClass
	public static void startApp() throws IOException {
		AppDriver.home("firstTime=false");
		System.setProperty("tablet", "true");
		// As a previous run saved it: with the app's bundle installed, as initApp installs it.
		com.codename1.ui.plaf.UIManager.a().a((java.util.Map) com.codename1.ui.util.Resources.c("/theme")
				.a("Localization (L10N) 1", "en"));
		// The stub storage puts a key that does not begin with the home path inside the home, and
		// creates missing parent folders, so JobPreferences need not exist yet.
		try (DataOutputStream out = new DataOutputStream(com.codename1.g.i.a()
				.g(MainApp.getDeviceId() + "JobPreferences/jobs.ijp"))) {
			// The arguments run company, project, start, duration, break time and break length;
			// Acme's start of 9 * 3600000 = 32,400,000 ms is the 09:00 checked below.
			com.codename1.g.s.a(Arrays.asList(new JobPreferences("Beta", "", null, null, null, null),
					new JobPreferences("Acme", "Dev", 9 * 3600000L, null, null, null)), out);
		}
		AppDriver.start("firstTime=false");
	}

	@Test
	public void savedJobsComeBackAsRowsInTheTabletLayoutWithLocalizedPlans() {
		String main = screen();
		// A row joins company and project with "; ", or shows the company alone when the project
		// is empty; Acme must come first although Beta was written first.
		assertTrue(main.indexOf("button [Capo-text] \"Acme; Dev\"") < main.indexOf("button [Capo-text] \"Beta\""));
		assertTrue(main.indexOf("button [Capo-text] \"Beta\"") > 0);
		assertFalse(main.contains("\\ue5d2"));

		String company = run("long Acme; Dev");
		// The saved start alone makes the plan picker read Fixed clock-in, in English from the
		// installed bundle.
		assertTrue(company.contains("picker = \"Fixed clock-in\" (input 3)"));
		assertTrue(company.contains("time picker = \"09:00\" (input 4)"));
	}
}
