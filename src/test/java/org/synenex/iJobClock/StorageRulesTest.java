/*
 * Checks the month files from three sides: ScheduleReader reading one month into TimeEntry
 * records, EntryTreeModel building a year, month, company and project tree from all month files,
 * and MonthlyLogWriter adding, replacing, moving and removing entry lines. Files are named
 * yyyymm.txt and written through JobsTest.writeMonth, while expected lines come from
 * JobsTest.entry, so both sides share one line format. All tests share the home prepared once, so
 * each test keeps to its own years (2014 to 2019), and the tree test checks only the years it
 * wrote.
 */
package org.synenex.iJobClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.synenex.iJobClock.AppDriver.file;
import static org.synenex.iJobClock.JobsTest.entry;
import static org.synenex.iJobClock.JobsTest.writeMonth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.synenex.iJobClock.model.EntryTreeModel;
import org.synenex.iJobClock.model.ScheduleReader;
import org.synenex.iJobClock.model.TimeEntry;
import org.synenex.iJobClock.model.EntryGroup;
import org.synenex.iJobClock.notifier.MonthlyLogWriter;
import org.synenex.iJobClock.widgets.FormattedDate;

/** The month files: how they are read, listed as a tree, and rewritten. */
public class StorageRulesTest {

	@BeforeClass
	public static void prepare() throws Exception {
		AppDriver.home();
		MainApp.setLocalization(com.codename1.ui.util.Resources.c("/theme").a("Localization (L10N) 1", "en"));
	}

	/**
	 * Builds a TimeEntry object for the writer, while the statically imported entry gives the
	 * matching line text; the tests pair the two to compare the objects written with the lines
	 * read back.
	 */
	static TimeEntry timeEntry(String start, String company, String project, String end, String note) throws Exception {
		return ModelRulesTest.entry(start, company, project, end, note);
	}

	/**
	 * Keeps the nodes' order, so the list comparisons below also check the sort order.
	 */
	static List<String> labels(Vector<?> nodes) {
		List<String> list = new ArrayList<>();
		for (Object node : nodes) {
			list.add(node.toString());
		}
		return list;
	}

	@Test
	public void scheduleReaderSkipsTheHeaderAndRowsWithoutCompanyAndReadsShortRows() throws Exception {
		// Five lines: an entry whose note holds a semicolon, a line with an empty company field, a
		// Beta entry, a line with no separator at all, and a short row of start and company only.
		writeMonth("201901.txt", entry("2019-01-07 09:00", "Acme", "Dev", "2019-01-07 10:00", "a;b"),
				";;x;;", entry("2019-01-08 09:00", "Beta", "", "2019-01-08 10:00", ""), "x", JobsTest.millis("2019-01-09 09:00") + ";Gamma");
		Vector<TimeEntry> records = ScheduleReader.loadByYearMonth(2019, 1, new Vector<>());
		// Only the three lines with a company come back, in file order.
		assertEquals(3, records.size());
		// The note "a;b" is cut at its semicolon, since ';' separates the fields, so only "a"
		// stays.
		assertEquals(entry("2019-01-07 09:00", "Acme", "Dev", "2019-01-07 10:00", "a"), records.get(0).toString());
		assertEquals("Beta", records.get(1).getCompanyLabel());
		// The short row comes back padded to five fields: start and company, then an empty
		// project, end and note.
		assertEquals(JobsTest.millis("2019-01-09 09:00") + ";Gamma;;;", records.get(2).toString());

		// There is no 201902.txt, so the result is empty even though a filled vector is passed as
		// the third argument.
		assertTrue(ScheduleReader.loadByYearMonth(2019, 2, records).isEmpty());
	}

	@Test
	public void treeListsYearsMonthsCompaniesWithTotalsProjectsAndLooseEntries() throws Exception {
		// February 2018 mixes an Acme Dev entry, an Acme entry with no end, two Acme entries
		// without project written out of date order, an Acme Api entry and a Beta Dev entry.
		writeMonth("201802.txt", entry("2018-02-05 09:00", "Acme", "Dev", "2018-02-05 11:00", ""),
				JobsTest.millis("2018-02-08 08:00") + ";Acme;;;", entry("2018-02-06 08:00", "Acme", "", "2018-02-06 08:30", ""),
				entry("2018-02-01 08:00", "Acme", "", "2018-02-01 09:00", ""),
				entry("2018-02-07 09:00", "Acme", "Api", "2018-02-07 09:15", ""),
				entry("2018-02-07 13:00", "Beta", "Dev", "2018-02-07 14:00", ""));
		writeMonth("201805.txt", entry("2018-05-02 09:00", "Acme", "Dev", "2018-05-02 10:00", ""));
		writeMonth("201703.txt", entry("2017-03-02 09:00", "Acme", "Dev", "2017-03-02 10:00", ""));
		// A file whose name is not a year and month, which must add no node.
		writeMonth("notes.txt");
		EntryTreeModel model = new EntryTreeModel();

		// The years are counted and ordered rather than compared whole, because month files from
		// the other tests in this shared home may add more years.
		List<String> years = labels(model.a(null));
		assertEquals(1, Collections.frequency(years, "2017"));
		assertEquals(1, Collections.frequency(years, "2018"));
		assertTrue(years.indexOf("2017") < years.indexOf("2018"));
		assertTrue(years.stream().allMatch(y -> y.matches("\\d{4}")));

		EntryGroup year = (EntryGroup) model.a(null).get(years.indexOf("2018"));
		// Months show as two digits, in order.
		assertEquals(List.of("02", "05"), labels(model.a(year)));
		EntryGroup month = (EntryGroup) model.a(year).get(0);
		// Each company shows its month total in hours: Acme has 2 + 0.5 + 1 + 0.25 + 0 for the
		// open entry = 3.75, and Beta's one Dev hour counts in its company total.
		assertEquals(List.of("Acme (3.75 h)", "Beta (1 h)"), labels(model.a(month)));
		EntryGroup acme = (EntryGroup) model.a(month).get(0);
		Vector<?> children = model.a(acme);
		// Projects come first, by name, each with its own total; then come Acme's entries without
		// project, sorted by start (01, 06, 08) though written 08, 06, 01. The entry with no end
		// shows its start as its end and 0 h.
		assertEquals(List.of("Api (0.25 h)", "Dev (2 h)", "Th 01 08:00 - Th 01 09:00 (1 h)", "Tu 06 08:00 - Tu 06 08:30 (0.5 h)",
				"Th 08 08:00 - Th 08 08:00 (0 h)"),
				labels(children));
		// The loose entry at index 2 answers true here, and the Dev project node at index 1 does
		// not.
		assertTrue(model.b(children.get(2)) && !model.b(children.get(1)));
		// The Dev node holds its single entry, 2 h from 09:00 to 11:00.
		assertEquals(List.of("Mo 05 09:00 - Mo 05 11:00 (2 h)"), labels(model.a(children.get(1))));
	}

	@Test
	public void writerAppendsEachEntryToTheFileOfItsMonth() throws Exception {
		// No 2016 file exists beforehand; each entry goes to the file of its start month, so the
		// night entry of 29 to 30 January stays in January.
		new MonthlyLogWriter(new TimeEntry[] { timeEntry("2016-01-29 22:00", "Acme", "", "2016-01-30 06:00", ""),
				timeEntry("2016-02-01 08:00", "Acme", "Dev", "2016-02-01 09:00", "n"),
				timeEntry("2016-02-02 08:00", "Acme", "Dev", "2016-02-02 09:00", "") }).run();
		assertEquals("0.9;;;;\n" + entry("2016-01-29 22:00", "Acme", "", "2016-01-30 06:00", ""), file("201601.txt"));
		// Two entries of the same month keep the order in which they were given.
		assertEquals("0.9;;;;\n" + entry("2016-02-01 08:00", "Acme", "Dev", "2016-02-01 09:00", "n") + "\n"
				+ entry("2016-02-02 08:00", "Acme", "Dev", "2016-02-02 09:00", ""), file("201602.txt"));
	}

	@Test
	public void writerReplacesAnEntryInItsMonthOrMovesItToTheNewMonth() throws Exception {
		writeMonth("201507.txt", entry("2015-07-01 08:00", "Acme", "Dev", "2015-07-01 09:00", ""),
				entry("2015-07-02 08:00", "Acme", "Dev", "2015-07-02 09:00", ""));
		// With an old and a new entry, the old line is taken out and the new one is appended at
		// the end, so the corrected 1 July entry now follows 2 July.
		new MonthlyLogWriter(timeEntry("2015-07-01 08:00", "Acme", "Dev", "2015-07-01 09:00", ""),
				timeEntry("2015-07-01 07:30", "Acme", "Ops", "2015-07-01 09:00", "fixed")).run();
		assertEquals("0.9;;;;\n" + entry("2015-07-02 08:00", "Acme", "Dev", "2015-07-02 09:00", "") + "\n"
				+ entry("2015-07-01 07:30", "Acme", "Ops", "2015-07-01 09:00", "fixed"), file("201507.txt"));

		// A new entry in another month removes the line from July and creates 201508.txt holding
		// the header and the entry.
		new MonthlyLogWriter(timeEntry("2015-07-02 08:00", "Acme", "Dev", "2015-07-02 09:00", ""),
				timeEntry("2015-08-03 08:00", "Acme", "Dev", "2015-08-03 09:00", "")).run();
		assertEquals("0.9;;;;\n" + entry("2015-07-01 07:30", "Acme", "Ops", "2015-07-01 09:00", "fixed"), file("201507.txt"));
		assertEquals("0.9;;;;\n" + entry("2015-08-03 08:00", "Acme", "Dev", "2015-08-03 09:00", ""), file("201508.txt"));

		// September starts with an open line: start, company and project, with no end or note.
		writeMonth("201509.txt", JobsTest.millis("2015-09-01 08:00") + ";Acme;Dev;;", entry("2015-09-02 08:00", "Acme", "Dev", "2015-09-02 09:00", ""));
		// The old entry is built with a null end so that it matches that open line; its closed
		// version, ending at 12:00, takes its place at the end of the file.
		new MonthlyLogWriter(new TimeEntry(new FormattedDate(JobsTest.millis("2015-09-01 08:00")), "Acme", "Dev", null, ""),
				timeEntry("2015-09-01 08:00", "Acme", "Dev", "2015-09-01 12:00", "")).run();
		assertEquals("0.9;;;;\n" + entry("2015-09-02 08:00", "Acme", "Dev", "2015-09-02 09:00", "") + "\n"
				+ entry("2015-09-01 08:00", "Acme", "Dev", "2015-09-01 12:00", ""), file("201509.txt"));
	}

	@Test
	public void writerRemovesOnlyTheFirstOfTwoIdenticalEntries() throws Exception {
		String same = entry("2014-03-03 08:00", "Acme", "Dev", "2014-03-03 09:00", "n");
		writeMonth("201403.txt", same, entry("2014-03-04 08:00", "Acme", "Dev", "2014-03-04 09:00", ""), same);
		// A null new entry only removes: the first of the two identical lines goes and the later
		// copy stays.
		new MonthlyLogWriter(timeEntry("2014-03-03 08:00", "Acme", "Dev", "2014-03-03 09:00", "n"), null).run();
		assertEquals("0.9;;;;\n" + entry("2014-03-04 08:00", "Acme", "Dev", "2014-03-04 09:00", "") + "\n" + same,
				file("201403.txt"));
		new MonthlyLogWriter(timeEntry("2014-03-04 08:00", "Acme", "Dev", "2014-03-04 09:00", ""), null).run();
		new MonthlyLogWriter(timeEntry("2014-03-03 08:00", "Acme", "Dev", "2014-03-03 09:00", "n"), null).run();
		// Once every entry is removed, the file stays with only its header.
		assertEquals("0.9;;;;", file("201403.txt"));
	}
}
