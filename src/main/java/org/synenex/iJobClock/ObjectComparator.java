/*
 * Singleton comparator that casts both arguments to JobPreferences and orders them with
 * MainApp.compareJobs; any other type throws ClassCastException.
 */
package org.synenex.iJobClock;

import java.util.Comparator;

import org.synenex.iJobClock.model.JobPreferences;

final class ObjectComparator implements Comparator {

	private static final ObjectComparator INSTANCE = new ObjectComparator();
	
	private ObjectComparator() {
		
	}
	public static Comparator getInstance() {
		return INSTANCE;
	}
	@Override
	public int compare(Object xa, Object xb) {
		JobPreferences a,b;
		a = (JobPreferences) xa;
		b = (JobPreferences) xb;
		
		return MainApp.compareJobs(a, b);
    }

}
