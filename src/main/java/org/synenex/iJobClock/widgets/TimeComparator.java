package org.synenex.iJobClock.widgets;

import java.io.Serializable;
import java.util.Comparator;

import org.synenex.iJobClock.model.TimeEntry;

/**
 * Orders time entries by start and then end time; never returns 0, even for identical entries.
 * An entry with no end yet ends at its start.
 */
public class TimeComparator<T extends TimeEntry> implements Serializable, Comparator {

	@Override
	public int compare(Object xa, Object xb) {
		TimeEntry a,b;
		a = (TimeEntry) xa;
		b = (TimeEntry) xb;
		
		return compareJobTimes(a, b);
    }
	
	/**
	 * compare two job.
	 * @param a the first job
	 * @param b the second job
	 * @return -1 if the first job starts (or, on equal start, ends) before the second one, 1 otherwise.
	 */
	public int compareJobTimes(TimeEntry a, TimeEntry b) {
		int res = -1;
		long startTimeA = a.getStart().getTime();
		long startTimeB = b.getStart().getTime();
		// Subtracting the times avoids int overflow because the result stays a long.
		long sortTime = startTimeA - startTimeB;
		
		if (sortTime >= 0) {
			if (sortTime > 0)
				res = 1;
			else {
				long endTimeA = a.getEnd() != null ? a.getEnd().getTime() : startTimeA;
				long endTimeB = b.getEnd() != null ? b.getEnd().getTime() : startTimeB;
				long sortTimeEnd = endTimeA - endTimeB;
				
				// Equal start and equal end still give 1, so identical entries compare as greater
				// both ways.
				if (sortTimeEnd >= 0)
					res = 1;
				}
		}
		
		return res;
	}
}
