/*
 * Holds one span of work (start and end dates, company, project and note) and renders it as the
 * semicolon-separated line that MonthlyLogWriter stores in a month's file.
 */
package org.synenex.iJobClock.model;

import org.synenex.iJobClock.widgets.FormattedDate;

public class TimeEntry {
   private FormattedDate start = null;
   private String company = null;
   private String project = null;
   private FormattedDate end = null;
   private String note = null;

	/**
	 * A null company is replaced by the value found under "company" through
	 * com.codename1.o.g.f.a().c(). A null project or note becomes "", so later equals calls on
	 * them need no null check.
	 */
	public TimeEntry(FormattedDate start, String company, String project, FormattedDate end, String note) {
	   this.start = start;
	   if (company != null) {
		   this.company = company;
	   }
	   else {
		   this.company = (String)com.codename1.o.g.f.a().c().get("company");
	   }
	   if (project != null) {
		   this.project = project;
	   }
	   else {
		   this.project = "";
	   }
	   this.end = end;
	   if (note != null) {
		   this.note = note;
	   }
	   else {
		   this.note = "";
	   }
	}

	public TimeEntry() {
		this(null, (String)com.codename1.o.g.f.a().c().get("company"), "", null, "");
	}

	/**
	 * The field order is start;company;project;end;note, and a null date is written as an empty
	 * field, so an entry with no project and no end prints as start;company;;;.
	 */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		if (start != null) {
			buf.append(start.getTime());
		}
		buf.append(';');
		buf.append(company);
		buf.append(';');
		buf.append(project);
		buf.append(';');
		if (end != null) {
			buf.append(end.getTime());
		}
		buf.append(';');
		buf.append(note);
		return buf.toString();
	}

	public FormattedDate getStart() {
		return start;
	}

	public String getCompany() {
		return company;
	}

	public String getProject() {
		return project;
	}

	public FormattedDate getEnd() {
		return end;
	}

	/**
	 * The project is appended after "; " only when it is non-empty, giving "X; Y" rather than just
	 * "X".
	 */
	public String getCompanyLabel() {
		if (!project.equals("")) {
			return company + "; " + project;
		}
		else {
			return company;
		}
	}

	/**
	 * Takes the difference of the end and start getTime values and divides by 60000, truncating;
	 * 5,400,000 gives 90. An entry missing either date counts as 0, so open entries add nothing to
	 * group totals.
	 */
	public int getDurationMinutes() {
	   if (end != null && start != null) {
		   return (int) ((end.getTime() - start.getTime())/(60*1000));
	   }
	   else {
		   return 0;
	   }
    }

	public String getNote() {
		return note;
	}

}
