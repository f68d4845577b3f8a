/*
 * Checks how the clock switch of a main-form row applies each job's plan: a fixed clock-in snaps
 * the start, a work duration sets the end, and a break splits the day into two entries. Each test
 * adds a row for a new company, sets the clock and presses that row twice, first to clock in and
 * then to clock out, and then reads the screen or the month file. The app starts once for all
 * tests, so each test uses its own company names and month to keep rows and files apart.
 */
package org.synenex.iJobClock;

import static org.junit.Assert.assertTrue;
import static org.synenex.iJobClock.AppDriver.file;
import static org.synenex.iJobClock.AppDriver.ref;
import static org.synenex.iJobClock.AppDriver.run;
import static org.synenex.iJobClock.AppDriver.screen;
import static org.synenex.iJobClock.JobsTest.entry;
import static org.synenex.iJobClock.JobsTest.setClock;

import com.codename1.ui.Display;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.synenex.iJobClock.model.JobPreferences;

/** The main form's switch per automation plan: where the start snaps and where the entries end. */
public class SwitchRulesTest {
	/**
	 * Plan times are milliseconds from midnight, so 8 * HOUR + 30 * MINUTE = 30,600,000 is 08:30.
	 */
	private static final long MINUTE = 60000, HOUR = 3600000;

	@BeforeClass
	public static void startApp() throws IOException {
		AppDriver.start("firstTime=false");
	}

	/** A row for the job, as the add company form hands a new job to the main form. */
	static void addRow(String company, Long start, Long duration, Long breakTime, Long breakLength) {
		// The project is always empty here, so every entry these rows write has an empty project
		// field.
		JobPreferences jp = new JobPreferences(company, "", start, duration, breakTime, breakLength);
		Display.c().c(() -> {
			MainApp.getSortedJobs().add(jp);
			MainApp.getMainForm().addJob(jp);
		});
	}

	/**
	 * Sets the test clock, then presses the component that ref finds for the company's row at
	 * index 3; the tests call it in pairs, clocking in and then out.
	 */
	static void clock(String company, String date, String time) {
		setClock(date, time);
		run("press " + ref(company, 3));
	}

	@Test
	public void fixedClockInSnapsWithinHalfAnHourOrAlwaysWithAWorkDuration() throws Exception {
		addRow("Snap", 8 * HOUR + 30 * MINUTE, null, null, null);
		// 08:01 is 29 minutes before 08:30, so the start snaps forward to 08:30.
		clock("Snap", "2021-03-01", "08:01");
		assertTrue(screen().contains("\"01/03/2021 08:30\""));
		clock("Snap", "2021-03-01", "12:00");
		// 08:00 is exactly 30 minutes away and keeps its own time, so a snap needs less than half
		// an hour.
		clock("Snap", "2021-03-02", "08:00");
		assertTrue(screen().contains("\"02/03/2021 08:00\""));
		clock("Snap", "2021-03-02", "12:00");
		// 09:05 is 35 minutes late, so it also stays as clocked.
		clock("Snap", "2021-03-03", "09:05");
		clock("Snap", "2021-03-03", "12:00");

		addRow("Always", 8 * HOUR + 30 * MINUTE, 8 * HOUR, null, null);
		// With an 8-hour duration the start snaps to 08:30 even when it is 95 minutes late.
		clock("Always", "2021-03-04", "10:05");
		assertTrue(screen().contains("\"04/03/2021 08:30\""));
		// The clock-out time does not set the end: the end is 08:30 + 8 h = 16:30, as the last
		// check shows.
		clock("Always", "2021-03-04", "11:00");

		String month = file("202103.txt");
		assertTrue(month.contains(entry("2021-03-01 08:30", "Snap", "", "2021-03-01 12:00", "")));
		assertTrue(month.contains(entry("2021-03-02 08:00", "Snap", "", "2021-03-02 12:00", "")));
		assertTrue(month.contains(entry("2021-03-03 09:05", "Snap", "", "2021-03-03 12:00", "")));
		assertTrue(month.contains(entry("2021-03-04 08:30", "Always", "", "2021-03-04 16:30", "")));
	}

	@Test
	public void aWorkDurationFixesTheEnd() throws Exception {
		addRow("Span", null, 7 * HOUR + 30 * MINUTE, null, null);
		// With no fixed start, 09:13 stays; the end is 09:13 + 7 h 30 = 16:43, whatever the 10:00
		// clock-out.
		clock("Span", "2021-04-05", "09:13");
		clock("Span", "2021-04-05", "10:00");
		assertTrue(file("202104.txt").contains(entry("2021-04-05 09:13", "Span", "", "2021-04-05 16:43", "")));
	}

	@Test
	public void breakPlansSplitTheDayAroundTheBreakAndANightShiftEndsNextDay() throws Exception {
		// A break at 12:00 for an hour gives 08:00 to 12:00 (4 h), then 13:00 to 17:00 for the
		// other 4 h of the 8-hour duration.
		addRow("Lunch", null, 8 * HOUR, 12 * HOUR, HOUR);
		clock("Lunch", "2021-05-03", "08:00");
		clock("Lunch", "2021-05-03", "09:00");
		addRow("Fixed", 8 * HOUR + 30 * MINUTE, 8 * HOUR, 12 * HOUR, 30 * MINUTE);
		// 08:45 snaps to 08:30; 08:30 to 12:00 is 3.5 h, so after the 30-minute break 4.5 h more
		// runs from 12:30 to 17:00.
		clock("Fixed", "2021-05-04", "08:45");
		clock("Fixed", "2021-05-04", "09:00");
		addRow("Night", null, 8 * HOUR, 2 * HOUR, HOUR);
		// The break at 02:00 falls on the next day: 22:00 to 02:00 on 21 May, then 03:00 to 07:00.
		// Both entries start in May, so both go to 202105.txt.
		clock("Night", "2021-05-20", "22:00");
		clock("Night", "2021-05-20", "23:00");

		String month = file("202105.txt");
		// The two halves are checked as adjacent lines, written one right after the other.
		assertTrue(month.contains(entry("2021-05-03 08:00", "Lunch", "", "2021-05-03 12:00", "") + "\n"
				+ entry("2021-05-03 13:00", "Lunch", "", "2021-05-03 17:00", "")));
		assertTrue(month.contains(entry("2021-05-04 08:30", "Fixed", "", "2021-05-04 12:00", "") + "\n"
				+ entry("2021-05-04 12:30", "Fixed", "", "2021-05-04 17:00", "")));
		assertTrue(month.contains(entry("2021-05-20 22:00", "Night", "", "2021-05-21 02:00", "") + "\n"
				+ entry("2021-05-21 03:00", "Night", "", "2021-05-21 07:00", "")));
	}
}
