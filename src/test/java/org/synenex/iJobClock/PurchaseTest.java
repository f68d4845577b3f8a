package org.synenex.iJobClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.synenex.iJobClock.AppDriver.file;
import static org.synenex.iJobClock.AppDriver.run;
import static org.synenex.iJobClock.AppDriver.screen;

import com.codename1.ui.Display;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.synenex.iJobClock.model.AppSettings;
import org.synenex.iJobClock.model.JobPreferences;
import org.synenex.iJobClock.notifier.NoticeUpdater;
import org.synenex.iJobClock.widgets.FormattedDate;

/**
 * The ad-free version: a purchase reported through MainApp's purchase callback by this test's own
 * call (billing itself answers unpaid), then what rests on it: the info ticker with the daily
 * notices and the CSV report. The clock's zone is chosen so that it is about noon here, so the
 * notices' breaks never cross midnight.
 */
public class PurchaseTest {
	private static final long MINUTE = 60000, HOUR = 3600000;
	private static long now;
	private static String free;

	@BeforeClass
	public static void startAndPurchase() throws Exception {
		long t = System.currentTimeMillis();
		// The offset puts local time at noon: (12 h − t mod 24 h + 24 h) mod 24 h. At 15:00 UTC
		// this is 21 h, and 15 + 21 = 36, which is 12:00. The added 24 h keeps Java's % from going
		// negative.
		TimeZone.setDefault(new SimpleTimeZone((int) ((12 * HOUR - t % (24 * HOUR) + 24 * HOUR) % (24 * HOUR)), "noon"));
		AppDriver.home("firstTime=false", "dailyNotices=true");
		// now is cut down to the whole minute, so a start 90 minutes back reads 1 h 30'. It reads
		// 1 h 31' if a minute ends before the check.
		now = t - t % MINUTE;
		JobPreferences running = new JobPreferences("Rho", "Ops", null, 8 * HOUR, null, null);
		running.setStartDate(new FormattedDate(now - 90 * MINUTE));
		try (DataOutputStream out = new DataOutputStream(com.codename1.g.i.a()
				.g(MainApp.getDeviceId() + "JobPreferences/jobs.ijp"))) {
			com.codename1.g.s.a(Arrays.asList(running), out);
		}
		MainApp app = AppDriver.start();
		// The screen is taken before the purchase, to check the free layout.
		free = screen();
		Display.c().c(() -> app.a("1J0bCl0ck3x73nd3d"));
	}

	/** Ticks the main form's animations, as the display does, until the screen shows every text. */
	static void tickUntilShown(String... regexes) {
		String screen = screen();
		for (int i = 0; i < 3000 && !showsAll(screen, regexes); i++) {
			Display.c().c(Display.c()::tick);
			screen = screen();
		}
		assertTrue(screen, showsAll(screen, regexes));
	}

	static boolean showsAll(String screen, String... regexes) {
		for (String regex : regexes) {
			// A regex matches from the start of a label's text. A closing \" pins the end of the
			// text, and \\( requires the text to go on.
			if (!Pattern.compile("label \\[Info-label\\] \"" + regex).matcher(screen).find()) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void aReportedPurchaseRemovesThePurchaseEntriesAndShowsTheFullTimeLayout() {
		assertTrue(free.contains("button name=noAd ") && free.contains("\"iJobClock Free\""));
		assertTrue(AppSettings.getInstance().getBoolean("noAd"));
		String full = screen();
		assertFalse(full.contains("name=noAd") || full.contains("name=restorePurchased"));
		assertTrue(full.contains("button [Title] \"iJobClock\""));
		assertTrue(Pattern.compile("label \\[Time-screen\\] \"\\d\\d\\.\\d\\d\"").matcher(full).find());
		assertTrue(full.contains("container InfoPanel [Info-halfscreen]"));
	}

	@Test
	public void dailyNoticesOfARunningJobShowInTheTicker() {
		tickUntilShown("Still 6 h (29|30)' to work\\(", "You are working at Rho as Ops since 1 h (30|31)'\"");
	}

	/**
	 * Before a break the whole break is still to come, during it the rest of it, after it none;
	 * past the work duration the notice turns to overtime.
	 */
	@Test
	public void noticesCountTheBreakBeforeDuringAndAfterItAndTheOvertime() throws Exception {
		// Clear of a minute's end, so that the updater's pass falls in the minute the jobs count from.
		if (System.currentTimeMillis() % MINUTE > 50000) {
			// Sleeps to 100 ms past the next minute's start.
			AppDriver.sleep(MINUTE - System.currentTimeMillis() % MINUTE + 100);
		}
		long t = System.currentTimeMillis();
		now = t - t % MINUTE;
		// Worked time leaves out the elapsed break. The remainder is 8 h minus worked time.
		// Before: 60' worked, 7 h 00' left. During: 180 − 10 = 170' worked, 5 h 10' left. After:
		// 300 − 30 = 270' worked, 3 h 30' left.
		JobPreferences before = job("Before", -60, 60), during = job("During", -180, -10), after = job("After", -300, -120);
		JobPreferences over = new JobPreferences("Over", "", null, 8 * HOUR, null, null);
		over.setStartDate(new FormattedDate(now - 9 * HOUR));
		// The updater reads this list from its own thread, so it is changed under the list's lock.
		synchronized (MainApp.getSortedJobs()) {
			MainApp.getSortedJobs().addAll(Arrays.asList(before, during, after, over));
		}
		// A second updater makes a pass at once; it is left running, as stopping it clears the notices.
		Thread updater = new Thread(new NoticeUpdater());
		updater.setDaemon(true);
		updater.start();
		try {
			tickUntilShown("Still 7 h 00' to work\\(", "You are working at Before since 1 h 00'\"",
					"Still 5 h 10' to work\\(", "You are working at During since 2 h 50'\"",
					"Still 3 h 30' to work\\(", "You are working at After since 4 h 30'\"",
					"Overtime 1 h 00' \\(", "You are working at Over since 9 h 00'\"");
		} finally {
			// The jobs are removed, so later tests do not see their notices.
			synchronized (MainApp.getSortedJobs()) {
				MainApp.getSortedJobs().removeAll(Arrays.asList(before, during, after, over));
			}
		}
	}

	/** A job started minutesAgo with 8 h of work and a 30 minute break at breakIn minutes from now. */
	static JobPreferences job(String company, int minutesAgo, int breakIn) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTimeInMillis(now + breakIn * MINUTE);
		// The break is a time of day in the noon zone. With offsets within ±300 minutes it never
		// crosses midnight.
		long breakTime = c.get(java.util.Calendar.HOUR_OF_DAY) * HOUR + c.get(java.util.Calendar.MINUTE) * MINUTE;
		JobPreferences jp = new JobPreferences(company, "", null, 8 * HOUR, breakTime, 30 * MINUTE);
		jp.setStartDate(new FormattedDate(now + minutesAgo * MINUTE));
		return jp;
	}

	/**
	 * Rows are numbered as a spreadsheet reads them: a hours cell per entry, a subtotal under the
	 * loose entries and under each project, and a group total of the subtotals.
	 */
	@Test
	public void adFreeReportAttachesACsvWithItsFormulas() throws Exception {
		JobsTest.writeMonth("202101.txt",
				JobsTest.entry("2021-01-04 09:00", "Nu", "Web", "2021-01-04 11:00", "n"),
				JobsTest.entry("2021-01-05 09:00", "Nu", "Web", "2021-01-05 10:00", ""),
				JobsTest.entry("2021-01-11 09:00", "Nu", "", "2021-01-11 10:00", ""),
				JobsTest.entry("2021-01-12 14:00", "Xi", "App", "2021-01-12 15:30", ""));
		String mail = run("press report", "press 2021", "press 01", "press \\ue158");
		assertTrue(mail.contains("\nattachment: " + MainApp.getDeviceId() + "iJobClock-2021-01.csv (text/csv)"));
		// Rows 1–3 are the header. Loose entries come before projects: Nu's loose entry is row 4
		// and its subtotal row 5, Web is rows 6–7 with subtotal row 8, and Nu's total E5+E8 is row
		// 9. Dates are day/month without padding.
		assertEquals(String.join("\n", "My clockings.;;;;;", ";;;;;", "Boss;Job;Clock In;Clock Out;Hours;Comments",
				"Nu;;11/1/2021 09:00;11/1/2021 10:00;=D4-C4;", ";;;;=SUM(E4:E4);",
				"Nu;Web;4/1/2021 09:00;4/1/2021 11:00;=D6-C6;n", "Nu;Web;5/1/2021 09:00;5/1/2021 10:00;=D7-C7;",
				";;;;=SUM(E6:E7);", ";;;;=E5+E8;",
				"Xi;App;12/1/2021 14:00;12/1/2021 15:30;=D10-C10;", ";;;;=SUM(E10:E10);", ";;;;=E11;",
				"Made with iJobClock;;;;;", ""), file("iJobClock-2021-01.csv"));
		run("back");
	}

	@Test
	public void aCsvThatCannotBeWrittenIsNotMailed() throws Exception {
		JobsTest.writeMonth("202102.txt", JobsTest.entry("2021-02-01 09:00", "Nu", "", "2021-02-01 10:00", ""));
		// A directory where the CSV goes makes the write fail.
		Files.createDirectory(AppDriver.home().resolve(MainApp.getDeviceId() + "iJobClock-2021-02.csv"));
		String out = run("press report", "press 2021", "press 02", "press \\ue158");
		assertTrue(out, out.contains("== dialog Error\nCan't write the attachment.") && !out.contains("== mail"));
		assertTrue(screen().startsWith("== form ReportTreeForm"));
		run("back");
	}
}
