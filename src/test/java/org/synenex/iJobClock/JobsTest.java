/*
 * Drives one booted app through AppDriver's console lines and checks three things: the rendered
 * screen text, the month files in the temporary home, and the job list the app keeps in storage.
 * The app is booted once in the @BeforeClass method. After each test the @After hook walks back to
 * the main form, so every test can start from the main form's menu. The static helpers build
 * month-file lines from local date-time strings, write whole month files, read a saved job back,
 * and wrap the console sequences for the clock and the company form.
 */
package org.synenex.iJobClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.synenex.iJobClock.AppDriver.file;
import static org.synenex.iJobClock.AppDriver.ref;
import static org.synenex.iJobClock.AppDriver.run;
import static org.synenex.iJobClock.AppDriver.screen;
import static org.synenex.iJobClock.AppDriver.waitFor;

import com.codename1.io.Storage;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.synenex.iJobClock.model.AppSettings;
import org.synenex.iJobClock.model.JobPreferences;

/**
 * The jobs of the app, each from the main form through the console, on one app started as the
 * launcher starts it (first-run tutorials off). Each test keeps to its own companies and months.
 */
public class JobsTest {

	@BeforeClass
	public static void startApp() throws IOException {
		// The preference is written into the temporary home's preferences.properties before
		// Launcher.boot, so the app reads it on its first load.
		AppDriver.start("firstTime=false");
	}

	/** Back to the main form, whatever a test left open. */
	@After
	public void backToTheMainForm() {
		// The cap of four backs stops a form that never leads back from hanging the run. The
		// screen is rendered again before each back.
		for (int i = 0; i < 4 && !screen().startsWith("== form MainForm"); i++) {
			run("back");
		}
	}

	/**
	 * Parses in the JVM's default zone, the same zone the app uses to show and store times, so a
	 * string such as "2026-05-04 09:10" names the same instant on both sides.
	 */
	static long millis(String dateTime) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateTime).getTime();
	}

	/** A line of a month file: start;company;project;end;note. */
	static String entry(String start, String company, String project, String end, String note) throws ParseException {
		// Both times become epoch millis and the note is last. An empty note therefore leaves a
		// trailing ";", as in "<ms>;Epsilon;;<ms>;".
		return millis(start) + ";" + company + ";" + project + ";" + millis(end) + ";" + note;
	}

	static void writeMonth(String name, String... entries) throws IOException {
		// The "0.9;;;;" header goes first and the entries follow without a trailing newline. The
		// file is replaced whole, so a month written here holds only these entries.
		Files.write(AppDriver.home().resolve(name), ("0.9;;;;\n" + String.join("\n", entries)).getBytes("UTF-8"));
	}

	static JobPreferences savedJob(String company, String job) throws IOException {
		// Reads the list the app rewrites on each change. The first exact, case-sensitive match of
		// company and job is returned, and null means no such job is stored. A missing file throws
		// from createInputStream.
		String path = MainApp.getDeviceId() + "JobPreferences/jobs.ijp";
		try (DataInputStream in = new DataInputStream(Storage.getInstance().createInputStream(path))) {
			for (Object o : (Collection<?>) Util.readObject(in)) {
				JobPreferences jp = (JobPreferences) o;
				if (jp.getCompany().equals(company) && jp.getDepartment().equals(job)) {
					return jp;
				}
			}
		}
		return null;
	}

	static String timer() {
		// The component just after the clock's date label in screen order. A press returns the
		// clock to now and a long press opens the clock's picker.
		return ref("Date-screen", 1);
	}

	static void setClock(String date, String time) {
		// Sets the app's clock away from now. From then on clock-ins use this time, and the timer
		// icon shows off until the timer is pressed again.
		run("long " + timer(), "set 1 " + date, "set 2 " + time, "press \\ue876");
	}

	static void addJob(String company, String job) {
		// The job may be "", and the row then shows the company alone.
		run("press addCompany", "set 1 " + company, "set 2 " + job, "press \\ue147");
	}

	@Test
	public void clockShowsTheDateSetInEitherDateFormAndTheTimerReturnsToNow() {
		setClock("2026-03-02", "14:35");
		assertTrue(screen().contains("\"Mon 2 Mar 2026 14:35\""));
		assertTrue(screen().contains("icon=timer_led-off.png"));

		// With monthView off, the picker is a single date-time field. The setting is global and
		// persisted, so it is restored as soon as that form has been checked.
		AppSettings.getInstance().setBoolean("monthView", false);
		assertTrue(run("long " + timer()).contains("date-time picker"));
		run("set 1 2026-07-15 06:05", "press \\ue876");
		assertTrue(screen().contains("\"Wed 15 Jul 2026 06:05\""));
		AppSettings.getInstance().setBoolean("monthView", true);

		// The minute may turn during the press, so either minute, the one before or the one after,
		// is accepted.
		long before = System.currentTimeMillis();
		run("press " + timer());
		String now = new SimpleDateFormat("EEE d MMM yyyy HH:mm").format(new Date(before));
		String later = new SimpleDateFormat("EEE d MMM yyyy HH:mm").format(new Date());
		assertTrue(screen().contains("\"" + now + "\"") || screen().contains("\"" + later + "\""));
		assertTrue(screen().contains("icon=timer_led-on.png"));
	}

	@Test
	public void clockAdvancesAtTheNextMinute() {
		String before = new SimpleDateFormat("EEE d MMM yyyy HH:mm").format(new Date());
		// Waits a little over one minute for the shown minute to change, re-rendering every 200
		// ms.
		long end = System.currentTimeMillis() + 65000;
		while (screen().contains("\"" + before + "\"") && System.currentTimeMillis() < end) {
			AppDriver.sleep(200);
		}
		assertFalse(screen().contains("\"" + before + "\""));
	}

	@Test
	public void addCompanyStoresTheJobAndRefusesABlankCompanyOrADuplicate() throws IOException {
		run("press addCompany", "set 1 Gamma", "set 2 Ops", "set 3 \\ue890\\ue14b\\ue14b", "set 4 08:30", "press \\ue147");
		assertTrue(screen().contains("button [Capo-text] \"Gamma; Ops\""));
		// The fourth field's 08:30 is stored as a time of day: 8 × 3600000 + 30 × 60000 =
		// 30600000. The mask 1 shows that only the start time is set.
		assertEquals(8 * 3600000L + 30 * 60000L, savedJob("Gamma", "Ops").getStartTime());
		assertEquals(1, savedJob("Gamma", "Ops").presenceMask());

		// A company of only spaces is refused, and the company form stays open, so it is left with
		// back.
		String blank = run("press addCompany", "set 1   ", "press \\ue147");
		assertTrue(blank.contains("== dialog warning\nnonNullCompany"));
		assertTrue(screen().startsWith("== form CompanyForm"));
		run("back");

		// "gamma"/"OPS" differ from the saved job only in case, and the app refuses it as a
		// duplicate. The first and last index being equal proves that just one row shows.
		String duplicate = run("press addCompany", "set 1 gamma", "set 2 OPS", "press \\ue147");
		assertTrue(duplicate.contains("== dialog warning\npreferencesExist"));
		assertEquals(screen().indexOf("Gamma; Ops"), screen().lastIndexOf("Gamma; Ops"));
	}

	@Test
	public void editAJobThenDeleteItOnceClockedOut() throws IOException {
		addJob("Delta", "Dev");
		// After the edit, 07:15 is stored as the work duration (7 × 3600000 + 15 × 60000 =
		// 26100000). The mask 2 shows that it is now the only time set.
		run("long Delta; Dev", "set 3 \\ue14b\\ue14b\\ue923", "set 4 07:15", "press \\ue161");
		assertEquals(7 * 3600000L + 15 * 60000L, savedJob("Delta", "Dev").getWorkDuration());
		assertEquals(2, savedJob("Delta", "Dev").presenceMask());

		// The third component after the job's label clocks the job in or out. A running job cannot
		// be deleted, so after the warning it is clocked out again.
		run("press " + ref("Delta; Dev", 3));
		assertTrue(run("long Delta; Dev", "press \\ue872").contains("== dialog warning\ncantdeleteifin"));
		run("back");
		run("press " + ref("Delta; Dev", 3));

		// The answer is queued before the press, so the confirmation dialog that the press opens
		// gets "yes".
		String deleted = run("long Delta; Dev", "answer yes", "press \\ue872", "back");
		assertTrue(deleted.contains("== dialog deleteCompany"));
		assertFalse(screen().contains("Delta; Dev"));
		assertNull(savedJob("Delta", "Dev"));
	}

	@Test
	public void clockInAndOutAppendsTheEntryToItsMonthFile() throws Exception {
		addJob("Epsilon", "");
		setClock("2026-05-04", "09:10");
		run("press " + ref("Epsilon", 3));
		assertTrue(screen().contains("button [Entrata-label] \"04/05/2026 09:10\""));
		setClock("2026-05-04", "12:40");
		run("press " + ref("Epsilon", 3));
		assertTrue(file("202605.txt").startsWith("0.9;;;;\n"));
		assertTrue(file("202605.txt").contains(entry("2026-05-04 09:10", "Epsilon", "", "2026-05-04 12:40", "")));
		assertTrue(screen().contains("button [Entrata-label]\n"));
		run("press " + timer());
	}

	@Test
	public void noteOnARunningJobIsKeptAndShownOnATap() throws IOException {
		addJob("Zeta", "QA");
		// A note is refused while the job is not running, so the job is clocked in first and
		// clocked out at the end.
		assertTrue(run("long " + ref("Zeta; QA", 2)).contains("== dialog warning\ncommentwhenout"));

		run("press " + ref("Zeta; QA", 3));
		run("long " + ref("Zeta; QA", 2), "set 3 call the client", "press \\ue161");
		assertEquals("call the client", savedJob("Zeta", "QA").getNotes());
		// The note mark appears after the save, not during the press, so the test polls for it.
		waitFor("the note mark", () -> screen().contains("\ud83d\udcdd\""));

		assertTrue(run("press " + ref("Zeta; QA", 2)).contains("== popup\ncall the client"));
		waitFor("the popup to close", () -> AppDriver.output().contains("== popup closed"));
		run("press " + ref("Zeta; QA", 3));
	}

	@Test
	public void reportTreeListsYearsMonthsCompaniesProjectsAndEntries() throws Exception {
		// Sums traced: Acme has 1.5 + 1 + 1 = 3.5 h and Beta has 1 h. Dev holds the first two
		// entries, 2.5 h. The project-less entry of the 11th hangs directly under Acme. The "late"
		// note adds the ° mark.
		writeMonth("202509.txt", entry("2025-09-08 09:00", "Acme", "Dev", "2025-09-08 10:30", ""),
				entry("2025-09-09 09:00", "Acme", "Dev", "2025-09-09 10:00", "late"),
				entry("2025-09-11 09:00", "Acme", "", "2025-09-11 10:00", ""),
				entry("2025-09-12 14:00", "Beta", "X", "2025-09-12 15:00", ""));
		writeMonth("202510.txt", entry("2025-10-01 09:00", "Acme", "Dev", "2025-10-01 10:00", ""));
		run("press report", "press 2025");
		assertTrue(screen().contains("\"09\"") && screen().contains("\"10\""));
		run("press 09");
		assertTrue(screen().contains("\"Acme (3.5 h)\"") && screen().contains("\"Beta (1 h)\""));
		run("press Acme (3.5 h)", "press Dev (2.5 h)");
		String tree = screen();
		assertTrue(tree.contains("[Tree-leaf] \"Th 11 09:00 - Th 11 10:00 (1 h)\""));
		assertTrue(tree.contains("[Tree-leaf] \"Mo 08 09:00 - Mo 08 10:30 (1.5 h)\""));
		assertTrue(tree.contains("[Tree-leaf] \"Tu 09 09:00 - Tu 09 10:00 (1 h)\u00b0\""));
		assertTrue(tree.contains("[Path-button] \"Acme\"\n#") && tree.contains("[Path-button] \"Dev\""));

		// "All" goes back to the root, so neither the year path button nor the month's companies
		// show.
		run("press All");
		assertFalse(screen().contains("[Path-button] \"2025\""));
		assertFalse(screen().contains("Acme (3.5 h)"));

		// With minuteSubunit on, 3.5 h is shown as "3 h 30 '". The global setting is switched back
		// at once.
		AppSettings.getInstance().setBoolean("minuteSubunit", true);
		run("press 2025", "press 09");
		assertTrue(screen().contains("\"Acme (3 h 30 ')\""));
		AppSettings.getInstance().setBoolean("minuteSubunit", false);
		run("back");
	}

	@Test
	public void editingAnEntryReplacesItsLineOrMovesItAndDeleteRemovesIt() throws Exception {
		// Kappa starts at 2 + 1 = 3 h. After the edit, the entry is under Api from 08:30 to 11:00
		// (2.5 h), so Kappa shows 3.5 h and Web shows 1 h.
		writeMonth("202411.txt", entry("2024-11-04 09:00", "Kappa", "Web", "2024-11-04 11:00", ""),
				entry("2024-11-05 09:00", "Kappa", "Web", "2024-11-05 10:00", ""));
		run("press report", "press 2024", "press 11", "press Kappa (3 h)", "press Web (3 h)",
				"long Mo 04 09:00 - Mo 04 11:00 (2 h)");
		run("set 1 Kappa", "set 2 Api", "set 3 reviewed");
		run("press " + ref("in", 1), "set 2 08:30", "press \\ue876", "press \\ue161");
		String month = file("202411.txt");
		assertTrue(month.contains(entry("2024-11-04 08:30", "Kappa", "Api", "2024-11-04 11:00", "reviewed")));
		// The old Web line, found by its end time, must be gone rather than kept next to the
		// edited one.
		assertFalse(month.contains("Kappa;Web;" + millis("2024-11-04 11:00")));

		run("press 2024", "press 11", "press Kappa (3.5 h)", "press Web (1 h)", "long Tu 05 09:00 - Tu 05 10:00 (1 h)");
		// Moving both times to December moves the line from 202411.txt to 202412.txt. The hours
		// stay 09:00 to 10:00, and a "12" branch appears under 2024.
		run("press " + ref("in", 1), "set 1 2024-12-02", "press \\ue876");
		run("press " + ref("out", 1), "set 1 2024-12-02", "press \\ue876", "press \\ue161");
		assertFalse(file("202411.txt").contains("Kappa;Web"));
		assertTrue(file("202412.txt").contains(entry("2024-12-02 09:00", "Kappa", "Web", "2024-12-02 10:00", "")));
		run("press 2024");
		assertTrue(screen().contains("[Tree-branch] \"12\""));

		run("press 11", "press Kappa (2.5 h)", "press Api (2.5 h)",
				"long Mo 04 08:30 - Mo 04 11:00 (2.5 h)\u00b0", "press \\ue872");
		// Deleting the month's last entry leaves only the header.
		assertEquals("0.9;;;;", file("202411.txt"));
		run("back");
	}

	@Test
	public void sendingAReportMailsTheEntriesUnderTheSelectedNode() throws Exception {
		// The second line is open: it has no project, end or note. The mail shows its end equal to
		// its start, 08:00 to 08:00.
		writeMonth("202301.txt", entry("2023-01-06 09:00", "Omega", "Prj", "2023-01-06 10:30", "n1"), millis("2023-01-09 08:00") + ";Omega;;;");
		writeMonth("202202.txt", entry("2022-02-07 08:00", "Sigma", "", "2022-02-07 09:00", ""));
		run("press report", "press 2023", "press 01");
		String mail = run("press \\ue158");
		assertTrue(mail.contains("== form ReportForm\n"));
		assertTrue(mail.contains("== mail My clockings\nto: \ntype: text/html\n<html><body>"));
		assertTrue(mail.contains("Omega; Prj from 6/1/2023 09:00 to 6/1/2023 10:30, n1;<br>"));
		assertTrue(mail.contains("Omega from 9/1/2023 08:00 to 9/1/2023 08:00;<br>"));
		assertFalse(mail.contains("Sigma"));

		// From the root the mail also takes in 2022, so Sigma is included.
		String all = run("press All", "press \\ue158");
		assertTrue(all.contains("Omega; Prj from") && all.contains("Sigma from 7/2/2022 08:00 to 7/2/2022 09:00;<br>"));
		run("back");
	}

	@Test
	public void preferencesAreStoredAndALanguageWithoutBundleFallsBackToEnglish() throws IOException {
		run("press preferences", "press minuteSubunit");
		assertTrue(AppSettings.getInstance().getBoolean("minuteSubunit"));
		// Each toggle is written to preferences.properties at once, not only when the app pauses.
		assertTrue(file("preferences.properties").contains("minuteSubunit=true"));
		run("press minuteSubunit");
		assertTrue(file("preferences.properties").contains("minuteSubunit=false"));

		String italian = run("set 2 Italian");
		assertTrue(italian.contains("== dialog WARNING\nItalian isn't yet supported"));
		assertTrue(file("preferences.properties").contains("language=it"));
		assertTrue(screen().contains("label name=versionNumber \"Version: \"\n"));
		run("back");
		assertTrue(screen().contains("name=facebookShare [timer_button] \"Share on Facebook\""));
		run("press preferences", "set 2 English", "back");
	}

	@Test
	public void purchaseIsUnpaidAndRestoreRestoresNothing() {
		String purchase = run("press noAd");
		// In this setup billing answers with a failure, so noAd stays false, and the restore that
		// follows leaves the free layout unchanged.
		assertTrue(purchase.contains("== dialog Error\nSomething goes wrong while purchasing."));
		assertFalse(AppSettings.getInstance().getBoolean("noAd"));
		run("press restorePurchased");
		assertTrue(screen().contains("name=noAd") && screen().contains("\"iJobClock Free\""));
	}

	@Test
	public void facebookSignsInAndItsTestMailsTheDiagnostics() throws IOException {
		assertTrue(run("press facebookShare").contains("== form FacebookTestForm"));
		assertEquals("true", stored("fb.auth"));
		// The stored token must equal the one the social login reports.
		assertEquals(com.codename1.social.a_2.a().e(), stored("fb.tkn"));
		String test = run("press FBTest");
		assertTrue(test.contains("network: no network"));
		assertTrue(test.contains("== mail Facebook trial console\nto: tester@mail.example\n"));
		assertTrue(test.contains("Is logged-in: true<br>Has publish permission: false<br>Response code: -1<br>"));
		run("back");
	}

	static Object stored(String key) throws IOException {
		// Reads one object that Util serialized under a storage key.
		try (DataInputStream in = new DataInputStream(Storage.getInstance().createInputStream(key))) {
			return Util.readObject(in);
		}
	}

	@Test
	public void creditsOpenTheHomepageAndGoBack() {
		assertTrue(run("press Credits").contains("== form AboutForm"));
		assertTrue(run("press developedCn1").contains("== url https://www.codenameone.com/index.html"));
		assertTrue(run("back").contains("== form MainForm"));
	}

	@Test
	public void pauseStopsTheClockAndResumeShowsTheFormAgainAtNow() {
		// Pausing while the clock is moved to the past stops it. Resume then brings the clock back
		// to now with the timer on, so 10:00 must no longer show.
		setClock("2026-01-01", "10:00");
		run("press " + timer(), "pause");
		assertTrue(screen().contains("icon=timer_led-off.png"));
		assertFalse(AppSettings.getInstance().getBoolean("firstTime"));
		setClock("2026-01-01", "10:00");
		String resumed = run("resume");
		assertTrue(resumed.contains("== form MainForm"));
		assertTrue(screen().contains("icon=timer_led-on.png"));
		assertFalse(screen().contains("\"Thu 1 Jan 2026 10:00\""));
	}
}
