/*
 * Applies one change to a month's stored entries when run: it removes an entry, replaces one entry
 * with another, or appends a batch. Every path locks the shared list from MainApp.getAllJobs(),
 * which holds the entries of a single month. Before changing that list, the code compares the
 * month of its first element with the target month and, if they differ, clears the list and
 * refills it with ScheduleReader.loadByYearMonth. It then rewrites the whole month to the stream
 * for the device id plus a yyyyMM.txt name: a header of MainApp.getDefaultRatio() plus ";;;;",
 * then one TimeEntry.toString line per entry.
 */
package org.synenex.iJobClock.notifier;

import com.codename1.o.l;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Objects;

import org.synenex.iJobClock.MainApp;
import org.synenex.iJobClock.model.ScheduleReader;
import org.synenex.iJobClock.model.TimeEntry;

public class MonthlyLogWriter implements Runnable {
	/**
	 * Holds the replacement entry in mode 1 or the batch in mode 0.
	 */
	private TimeEntry[] entries = null;
	/**
	 * The entry to find and remove in modes 1 and 2.
	 */
	private TimeEntry entry = null; 
	private boolean started = false;
	// 2: remove entry, 1: replace entry with entries[0], 0: append all entries
	private int mode = 0;
	
	/**
	 * A null newEntry selects removal; otherwise entry is replaced by newEntry, which may fall in
	 * another month.
	 */
	public MonthlyLogWriter(TimeEntry entry, TimeEntry newEntry) {
		this.entry = entry;
		entries = new TimeEntry[]{newEntry};
		if (newEntry == null) {
			mode = 2;
		}
		else {
			mode = 1;
		}
	}
	/**
	 * Appends each element; every element needs a non-null start, because run reads it to find the
	 * month.
	 */
	public MonthlyLogWriter(TimeEntry[] entries) {
		this.entries = entries;
		mode = 0;
	}

	@Override
	public void run() {
		if (mode == 2) {
			// Holding the list's monitor keeps other code that locks the list from seeing a
			// half-reloaded month, and Java requires it for the notifyAll below.
			synchronized(MainApp.getAllJobs()) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(entry.getStart());
				int m = 1;
				int y = cal.get(Calendar.YEAR);
				// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. Index 2 becomes m 3 and
				// a name ending in 03.txt after zero padding, while index 10 gives 11 with no
				// padding.
				m += cal.get(Calendar.MONTH);
				StringBuffer oldFile = new StringBuffer(Integer.toString(y));
				if (m < 10) {
					oldFile.append('0');
				}
				oldFile.append(m);
				oldFile.append(".txt");

				// The cached list is reused only if its first entry is in the same year and month;
				// otherwise it is reloaded for the entry's month.
				if (!MainApp.getAllJobs().isEmpty()) {
					cal.setTime(MainApp.getAllJobs().get(0).getStart());
					int m2 = 1;
					m2 += cal.get(Calendar.MONTH);
					if ( (cal.get(Calendar.YEAR) != y) || (m != m2) ) {
						MainApp.getAllJobs().clear();
						ScheduleReader.loadByYearMonth(y,m,MainApp.getAllJobs());
					}	
				}
				else {
					ScheduleReader.loadByYearMonth(y,m,MainApp.getAllJobs());
				}
				int i = 0;
				for (i = 0; i < MainApp.getAllJobs().size(); i++) {
					// An entry matches when the start times, company, project and note are equal
					// and the ends are equal by Objects.equals, so two null ends match. Only the
					// first match is removed.
					if ((MainApp.getAllJobs().get(i).getStart().getTime() == entry.getStart().getTime()) &&
						Objects.equals(MainApp.getAllJobs().get(i).getEnd(), entry.getEnd()) &&
						(MainApp.getAllJobs().get(i).getCompany().equals(entry.getCompany())) &&
						(MainApp.getAllJobs().get(i).getProject().equals(entry.getProject())) &&
						(MainApp.getAllJobs().get(i).getNote().equals(entry.getNote())))
					{
						MainApp.getAllJobs().remove(i);
						break;
					}
				}
				try {
					OutputStream os = com.codename1.g.i.a().g(MainApp.getDeviceId() + oldFile.toString());
					OutputStreamWriter osw = new OutputStreamWriter(os);
					// If the list is empty, the output holds only the header, with no newline
					// after it.
					StringBuffer sb = new StringBuffer(MainApp.getDefaultRatio()+";;;;");
					if (!MainApp.getAllJobs().isEmpty()) {
						sb.append('\n');
						for (i = 0; i < MainApp.getAllJobs().size(); i++) {
							sb.append(MainApp.getAllJobs().get(i).toString());
							if (i < (MainApp.getAllJobs().size() - 1) ) {
								sb.append('\n');
							}
						}
					}	 
             		osw.write(sb.toString());
            		osw.flush();
            		osw.close();
				}
				catch (IOException ioe) {
					l.a("Error", "Can't write to " + oldFile.toString() + "file.", "OK", null);
				}
				// Only the removal path wakes threads that are waiting on the list.
				MainApp.getAllJobs().notifyAll();
			}
		}
		else if (mode == 1){
			synchronized(MainApp.getAllJobs()) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(entry.getStart());
				int m = 1;
				int y = cal.get(Calendar.YEAR);
				m += cal.get(Calendar.MONTH);
				StringBuffer oldFile = new StringBuffer(Integer.toString(y));
				if (m < 10) {
					oldFile.append('0');
				}
				oldFile.append(m);
				oldFile.append(".txt");
				// The replacement's start decides newFile, which may name a different month from
				// the old entry's.
				cal.setTime(entries[0].getStart());
				int m2 = 1;
				int y2 = cal.get(Calendar.YEAR);
				m2 += cal.get(Calendar.MONTH);
				StringBuffer newFile = new StringBuffer(Integer.toString(y2));
				if (m2 < 10) {
					newFile.append('0');
				}
				newFile.append(m2);
				newFile.append(".txt");

				if (!MainApp.getAllJobs().isEmpty()) {
					cal.setTime(MainApp.getAllJobs().get(0).getStart());
					int m3 = 1;
					int y3 = cal.get(Calendar.YEAR);
					m3 += cal.get(Calendar.MONTH);
					if ( (y3 != y) || (m3 != m) ) {
						MainApp.getAllJobs().clear();
						ScheduleReader.loadByYearMonth(y,m,MainApp.getAllJobs());
					}
				}
				else {
					ScheduleReader.loadByYearMonth(y,m,MainApp.getAllJobs());
				}
				int i = 0;
				for (i = 0; i < MainApp.getAllJobs().size(); i++) {
					if ((MainApp.getAllJobs().get(i).getStart().getTime() == entry.getStart().getTime()) &&
						Objects.equals(MainApp.getAllJobs().get(i).getEnd(), entry.getEnd()) &&
						(MainApp.getAllJobs().get(i).getCompany().equals(entry.getCompany())) &&
						(MainApp.getAllJobs().get(i).getProject().equals(entry.getProject())) &&
						(MainApp.getAllJobs().get(i).getNote().equals(entry.getNote())))
					{
						MainApp.getAllJobs().remove(i);
						break;
					}
				}
				// When both months match, the single write to newFile below also records the
				// removal, because the two names are equal. Otherwise the old month is saved
				// without the entry, and the list is reloaded for the new month before the add.
				if ( (y != y2) || (m != m2) ) {
					try {
						OutputStream os = com.codename1.g.i.a().g(MainApp.getDeviceId() + oldFile.toString());
						OutputStreamWriter osw = new OutputStreamWriter(os);
						StringBuffer sb = new StringBuffer(MainApp.getDefaultRatio()+";;;;");
						if (!MainApp.getAllJobs().isEmpty()) {
							sb.append('\n');
							for (i = 0; i < MainApp.getAllJobs().size(); i++) {
								sb.append(MainApp.getAllJobs().get(i).toString());
								if (i < (MainApp.getAllJobs().size() - 1) ) {
									sb.append('\n');
								}
							}
						}	 
	             		osw.write(sb.toString());
	            		osw.flush();
	            		osw.close();
					}
					catch (IOException ioe) {
						l.a("Error", "Can't write to " + oldFile.toString() + "file.", "OK", null);
						// Returning here leaves the new entry unsaved, with the list still holding
						// the old month minus the removed entry.
						return;
					}
					MainApp.getAllJobs().clear();
					ScheduleReader.loadByYearMonth(y2,m2,MainApp.getAllJobs());
				}
				// The entry is appended at the end, not sorted into place.
				MainApp.getAllJobs().add(entries[0]);

				try {
					OutputStream os2 = com.codename1.g.i.a().g(MainApp.getDeviceId() + newFile.toString());
					OutputStreamWriter osw2 = new OutputStreamWriter(os2);
					StringBuffer sb2 = new StringBuffer(MainApp.getDefaultRatio()+";;;;");
					// Unlike the removal path, this newline is written unconditionally, because
					// the list now holds at least entries[0].
					sb2.append('\n');
					for (i = 0; i < MainApp.getAllJobs().size(); i++) {
						sb2.append(MainApp.getAllJobs().get(i).toString());
						if (i < (MainApp.getAllJobs().size() - 1) ) {
							sb2.append('\n');
						}
					}
             		osw2.write(sb2.toString());
            		osw2.flush();
            		osw2.close();
				}
				catch (IOException ioe) {
					l.a("Error", "Can't write to " + newFile.toString() + "file.", "OK", null);
				}
			}
		}
		else {
			synchronized(MainApp.getAllJobs()) {
				// Each entry is handled on its own: a batch that spans months reloads the list
				// whenever the month changes, and the file is rewritten after every single entry.
				for (TimeEntry te : entries) { 
					Calendar cal = Calendar.getInstance();
					cal.setTime(te.getStart());
					int m = 1;
					int y = cal.get(Calendar.YEAR);
					m += cal.get(Calendar.MONTH);
					StringBuffer oldFile = new StringBuffer(Integer.toString(y));
					if (m < 10) {
						oldFile.append('0');
					}
					oldFile.append(m);
					oldFile.append(".txt");
	
					if (!MainApp.getAllJobs().isEmpty()) {
						cal.setTime(MainApp.getAllJobs().get(0).getStart());
						int m2 = 1;
						int y2 = cal.get(Calendar.YEAR);
						m2 += cal.get(Calendar.MONTH);
						if ( (y != y2) || (m != m2) ) {
							MainApp.getAllJobs().clear();
							ScheduleReader.loadByYearMonth(y,m,MainApp.getAllJobs());
						}
					}
					else {
						ScheduleReader.loadByYearMonth(y,m,MainApp.getAllJobs());
					}
					MainApp.getAllJobs().add(te);

					try {
						OutputStream os = com.codename1.g.i.a().g(MainApp.getDeviceId() + oldFile.toString());
						OutputStreamWriter osw = new OutputStreamWriter(os);
						StringBuffer sb = new StringBuffer(MainApp.getDefaultRatio()+";;;;");
						sb.append('\n');
						for (int i=0; i < MainApp.getAllJobs().size(); i++) {
							sb.append(MainApp.getAllJobs().get(i).toString());
							if (i < (MainApp.getAllJobs().size() - 1) ) {
								sb.append('\n');
							}
						}
	             		osw.write(sb.toString());
	            		osw.flush();
	            		osw.close();
					}
					catch (IOException ioe) {
						l.a("Error", "Can't write to " + oldFile.toString() + "file.", "OK", null);
						// An IOException stops the batch, so later entries are neither added nor
						// written, and the current entry stays only in the list.
						return;
					}
				}
			}
		}
	}

}
