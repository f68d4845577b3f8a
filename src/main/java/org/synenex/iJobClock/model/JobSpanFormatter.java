/*
 * Turns one TimeEntry into a one-line span of the form "<day> DD HH:MM - <day> DD HH:MM (<hours>
 * h)", with a trailing degree sign when the entry has a note. The day names come from MainApp's
 * localization table, and day, hour and minute are padded to two digits. The constructor only
 * stores the entry, and toString reads it again on every call, so changes to the entry show up in
 * the next string.
 */
package org.synenex.iJobClock.model;

import org.synenex.iJobClock.MainApp;

import java.util.Calendar;

public class JobSpanFormatter {
	private TimeEntry job=null;
	public JobSpanFormatter(TimeEntry job){
		this.job=job;
	}

	@Override
	public String toString() {
		Calendar n=Calendar.getInstance();
		n.setTime(job.getStart());
		StringBuffer buffer=new StringBuffer();
		// DAY_OF_WEEK always gives one of the seven cases, so exactly one localization key such as
		// "mo" is appended, and the text shown is whatever the table holds for that key.
		switch(n.get(Calendar.DAY_OF_WEEK)){
		case Calendar.MONDAY:buffer.append(MainApp.getLocalization().get("mo"));break;
		case Calendar.TUESDAY:buffer.append(MainApp.getLocalization().get("tu"));break;
		case Calendar.WEDNESDAY:buffer.append(MainApp.getLocalization().get("we"));break;
		case Calendar.THURSDAY:buffer.append(MainApp.getLocalization().get("th"));break;
		case Calendar.FRIDAY:buffer.append(MainApp.getLocalization().get("fr"));break;
		case Calendar.SATURDAY:buffer.append(MainApp.getLocalization().get("sa"));break;
		case Calendar.SUNDAY:buffer.append(MainApp.getLocalization().get("su"));break;
		}
		buffer.append(' ');
		int day=n.get(Calendar.DAY_OF_MONTH);
		// Pads single digits, so day 3 becomes "03", hour 9 becomes "09" and minute 5 becomes
		// "05". A start on Monday the 3rd at 9:05 therefore yields the Monday label followed by "
		// 03 09:05".
		if(day<10)buffer.append('0');
		buffer.append(day);
		buffer.append(' ');
		int hour=n.get(Calendar.HOUR_OF_DAY);
		if(hour<10)buffer.append('0');
		buffer.append(hour);
		buffer.append(':');
		int min=n.get(Calendar.MINUTE);
		if(min<10)buffer.append('0');
		buffer.append(min);

		// The same Calendar is reused for the end time, so every start field must be read before
		// this line. An entry with no end yet shows its start as the end.
		n.setTime(job.getEnd() != null ? job.getEnd() : job.getStart());

		buffer.append(" - ");
		switch(n.get(Calendar.DAY_OF_WEEK)){
		case Calendar.MONDAY:buffer.append(MainApp.getLocalization().get("mo"));break;
		case Calendar.TUESDAY:buffer.append(MainApp.getLocalization().get("tu"));break;
		case Calendar.WEDNESDAY:buffer.append(MainApp.getLocalization().get("we"));break;
		case Calendar.THURSDAY:buffer.append(MainApp.getLocalization().get("th"));break;
		case Calendar.FRIDAY:buffer.append(MainApp.getLocalization().get("fr"));break;
		case Calendar.SATURDAY:buffer.append(MainApp.getLocalization().get("sa"));break;
		case Calendar.SUNDAY:buffer.append(MainApp.getLocalization().get("su"));break;
		}
		buffer.append(' ');
		day=n.get(Calendar.DAY_OF_MONTH);
		if(day<10)buffer.append('0');
		buffer.append(day);
		buffer.append(' ');
		hour=n.get(Calendar.HOUR_OF_DAY);
		if(hour<10)buffer.append('0');
		buffer.append(hour);
		buffer.append(':');
		min=n.get(Calendar.MINUTE);
		if(min<10)buffer.append('0');
		buffer.append(min);
		buffer.append(" (");
		// Divides by 60.0 so that partial hours are kept: 90 minutes gives 1.5, and that value is
		// passed to the a_2 call for its text.
		buffer.append(com.codename1.h.a_2.c().a(job.getDurationMinutes()/60.0));
		buffer.append(" h)");
		// An empty note adds nothing, and any other note appends the degree sign as a marker.
		if(!job.getNote().equals("")){
			buffer.append('°');
		}
		return buffer.toString();
	}
	public TimeEntry getJob(){
		return job;
	}

}
