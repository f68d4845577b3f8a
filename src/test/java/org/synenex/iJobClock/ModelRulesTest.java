/*
 * Checks the model rules, settings and info panel without booting the app. The setup uses
 * AppDriver.home() so that settings are written to the temporary home and the printed dialogs are
 * captured. It loads the theme and its English bundle into MainApp, which the labels and dialogs
 * read. It also registers JobPreferences under the stored class name so Util.readObject can
 * rebuild it. Times come from JobsTest.millis, so they are in the JVM's default zone.
 */
package org.synenex.iJobClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.synenex.iJobClock.JobsTest.millis;

import com.codename1.impl.Screen;
import com.codename1.io.Util;
import com.codename1.o.u;
import com.codename1.ui.util.Resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.synenex.iJobClock.model.AppSettings;
import org.synenex.iJobClock.model.JobPreferences;
import org.synenex.iJobClock.model.JobSpanFormatter;
import org.synenex.iJobClock.model.TimeEntry;
import org.synenex.iJobClock.model.EntryGroup;
import org.synenex.iJobClock.ui.InfoPanel;
import org.synenex.iJobClock.widgets.FormattedDate;
import org.synenex.iJobClock.widgets.TimeComparator;

/** The rules of the model classes, the settings and the info panel, without a running app. */
public class ModelRulesTest {
	private static final long MINUTE = 60000, HOUR = 3600000;

	@BeforeClass
	public static void prepare() throws Exception {
		AppDriver.home();
		MainApp.setTheme(Resources.c("/theme"));
		MainApp.setLocalization(MainApp.getTheme().a("Localization (L10N) 1", "en"));
		// Maps that name to the class, so objects written under it are read back as
		// JobPreferences.
		Util.register("org.synenex.iJobClock.objects.JobPreferences", JobPreferences.class);
	}

	static TimeEntry entry(String start, String company, String project, String end, String note) throws Exception {
		return new TimeEntry(new FormattedDate(millis(start)), company, project, new FormattedDate(millis(end)), note);
	}

	@Test
	public void presenceMaskHasABitForEachTimeThatIsSet() {
		// The arguments after the two names are start, work duration, break time and break
		// duration, with bits 1, 2, 4 and 8. Zero counts as set: 0L gives 1, and work, break and
		// duration give 2 + 4 + 8 = 14.
		assertEquals(0, new JobPreferences("A", "", null, null, null, null).presenceMask());
		assertEquals(1, new JobPreferences("A", "", 0L, null, null, null).presenceMask());
		assertEquals(5, new JobPreferences("A", "", 0L, null, 12 * HOUR, null).presenceMask());
		assertEquals(14, new JobPreferences("A", "", null, 8 * HOUR, 12 * HOUR, HOUR).presenceMask());
		assertEquals(15, new JobPreferences("A", "", 1L, 2L, 3L, 4L).presenceMask());
	}

	@Test
	public void extractHoursAndMinutesGiveTheTimeOfDay() {
		// 5430000 ms is 1 h 30 min 30 s, so the result is 1 and 30. The second case shows that
		// hours wrap past a day (25 h gives 1) and that seconds are dropped.
		assertEquals(1, JobPreferences.extractHours(5430000));
		assertEquals(30, JobPreferences.extractMinutes(5430000));
		assertEquals(1, JobPreferences.extractHours(25 * HOUR + 5 * MINUTE + 59999));
		assertEquals(5, JobPreferences.extractMinutes(25 * HOUR + 5 * MINUTE + 59999));
	}

	@Test
	public void jobsAreEqualByCompanyAndJobWhateverTheCase() {
		JobPreferences job = new JobPreferences("Acme", "Dev", 1L, null, null, null);
		// Equality ignores case and the times, and null is never equal.
		assertTrue(job.equals(new JobPreferences("ACME", "dev", null, 5L, null, null)));
		assertFalse(job.equals(new JobPreferences("Acme", "Ops", 1L, null, null, null)));
		assertFalse(job.equals(null));
	}

	@Test
	public void theJobListIsWrittenAndReadBack() throws Exception {
		JobPreferences running = new JobPreferences("Acme", "Dev", 8 * HOUR, 7 * HOUR, 12 * HOUR, HOUR);
		running.setStartDate(new FormattedDate(millis("2021-06-01 08:30")));
		running.setEndDate(new FormattedDate(millis("2021-06-01 16:30")));
		running.setNotes("late");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		com.codename1.g.s.a(new ArrayList<>(Arrays.asList(running, new JobPreferences("Beta", "", null, null, null, null))),
				new DataOutputStream(bytes));
		// A round trip through bytes must keep every time, both dates and the note. A job with an
		// empty job name labels as just its company.
		List<?> back = (List<?>) Util.readObject(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));

		JobPreferences first = (JobPreferences) back.get(0), second = (JobPreferences) back.get(1);
		assertEquals("Acme; Dev", first.getLabel());
		assertEquals(15, first.presenceMask());
		assertEquals(12 * HOUR, first.getBreakTime());
		assertEquals(HOUR, first.getBreakDuration());
		assertEquals(millis("2021-06-01 08:30"), first.getStartDate().getTime());
		assertEquals(millis("2021-06-01 16:30"), first.getEndDate().getTime());
		assertEquals("late", first.getNotes());
		assertEquals("Beta", second.getLabel());
		assertNull(second.getStartDate());
		assertEquals(0, second.presenceMask());
	}

	@Test
	public void timeComparatorOrdersByStartThenEndAndKeepsIdenticalEntries() throws Exception {
		TimeEntry early = entry("2021-06-01 08:00", "A", "", "2021-06-01 12:00", "");
		TimeEntry shortOne = entry("2021-06-01 09:00", "A", "", "2021-06-01 10:00", "");
		TimeEntry longOne = entry("2021-06-01 09:00", "A", "", "2021-06-01 11:00", "");
		TimeComparator<TimeEntry> comparator = new TimeComparator<>();
		// compare never returns 0: an entry compared with itself gives 1. So the TreeSet keeps all
		// four entries, including the identical copy, ordered by start and then by end.
		assertEquals(-1, comparator.compare(early, shortOne));
		assertEquals(1, comparator.compare(longOne, shortOne));
		assertEquals(-1, comparator.compare(shortOne, longOne));
		assertEquals(1, comparator.compare(shortOne, shortOne));
		TreeSet<TimeEntry> set = new TreeSet<>(comparator);
		set.addAll(Arrays.asList(longOne, shortOne, early, entry("2021-06-01 09:00", "A", "", "2021-06-01 10:00", "")));
		assertEquals(4, set.size());
		assertEquals(early, set.first());
		assertEquals(longOne, set.last());
	}

	@Test
	public void spanLabelShowsWeekdaysPaddedDaysAndTimesHoursAndANoteMark() throws Exception {
		// 09:05 to 01:00 the next day is 15 h 55 min, 15.9166 h, shown as 15.92. Days are padded
		// to two digits, and ° marks a non-empty note.
		assertEquals("Mo 01 09:05 - Tu 02 01:00 (15.92 h)\u00b0",
				new JobSpanFormatter(entry("2021-03-01 09:05", "A", "", "2021-03-02 01:00", "n")).toString());
		assertEquals("Su 07 22:00 - Su 07 23:30 (1.5 h)",
				new JobSpanFormatter(entry("2021-03-07 22:00", "A", "", "2021-03-07 23:30", "")).toString());
	}

	@Test
	public void entryLabelShowsDecimalHoursOrHoursAndMinutes() {
		// The path joins the ancestors' names with "/". 60 + 65 = 125 minutes gives 2.0833 h,
		// shown as 2.08 h, or as "2 h 5 '" with minuteSubunit. The finally block restores the
		// setting because settings are global and persisted.
		EntryGroup company = new EntryGroup(new EntryGroup(new EntryGroup(null, "2021"), "03"), "Acme");
		assertEquals("Acme", company.toString());
		assertEquals("2021/03/Acme", company.getPath());
		company.addMinutes(60);
		company.addMinutes(65);
		assertEquals("Acme (2.08 h)", company.toString());
		AppSettings.getInstance().setBoolean("minuteSubunit", true);
		try {
			assertEquals("Acme (2 h 5 ')", company.toString());
		} finally {
			AppSettings.getInstance().setBoolean("minuteSubunit", false);
		}
	}

	@Test
	public void settingsKeepTheTypeOfTheirDefaultAndPersist() throws Exception {
		// The output captured so far, so the slice taken after the call holds only the dialog that
		// the bad read shows.
		String before = AppDriver.output();
		// language has a String default, so reading it as a Boolean gives null and an error
		// dialog.
		assertNull(AppSettings.getInstance().getBoolean("language"));
		assertTrue(AppDriver.output().substring(before.length()).contains("== dialog Error\nError retrieving property."));
		assertEquals("en", AppSettings.getInstance().getString("language"));
		assertEquals(Double.valueOf(0.0), AppSettings.getInstance().getDouble("appVersion"));
		assertTrue(AppSettings.getInstance().getBoolean("monthView"));
		AppSettings.getInstance().setString("country", "IT");
		AppSettings.getInstance().setDouble("appVersion", 2.5);
		AppSettings.getInstance().setBoolean("csvExport", false);
		assertEquals("IT", AppSettings.getInstance().getObject("country"));
		String stored = AppDriver.file("preferences.properties");
		assertTrue(stored.contains("country=IT") && stored.contains("appVersion=2.5") && stored.contains("csvExport=false"));
	}

	static u notice(String text, String job, String type, String poster) {
		u label = new u(text);
		label.a("CapoEDescrizione", job);
		label.a("tipo", type);
		label.a("Poster", poster);
		// Sets the notice properties the panel reads: job, type, poster and "giri".
		label.a("giri", Integer.valueOf(-1));
		return label;
	}

	/** Ticks the panel until its ticker shows exactly these texts after its icon. */
	static void tickUntilShown(InfoPanel panel, String... texts) {
		List<String> expected = new ArrayList<>(Arrays.asList("iJobClock"));
		expected.addAll(Arrays.asList(texts));
		List<String> shown = new ArrayList<>();
		// Stops after 2000 ticks so that a panel that never shows the texts fails the assertion
		// instead of hanging.
		for (int i = 0; i < 2000 && !shown.equals(expected); i++) {
			panel.getTicker().a();
			shown.clear();
			for (com.codename1.o.i_2 c : Screen.components(panel.getTicker())) {
				shown.add(c.text());
			}
		}
		assertEquals(expected, shown);
	}

	@Test
	public void infoPanelReplacesANoticeOfTheSameJobAndTypeAndRemovesAPostersNotices() {
		InfoPanel panel = new InfoPanel();
		panel.addNotice(notice("first", "Acme", "workSince", "InfoSearcher"));
		panel.addNotice(notice("other type", "Acme", "remainingTime", "InfoSearcher"));
		panel.addNotice(notice("second", "Acme", "workSince", "InfoSearcher"));
		panel.addNotice(notice("posted", null, "fbPost", "FB"));
		// Newest first: "second" replaced "first" (same job and type) and counts as newer than
		// "other type".
		tickUntilShown(panel, "posted", "second", "other type");
		// Only the InfoSearcher notices go, and the FB one stays.
		panel.removeNotices("InfoSearcher");
		tickUntilShown(panel, "posted");
	}
}
