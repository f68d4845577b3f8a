/*
 * Supplies the children of a four-level tree of logged work: years, then months, then companies,
 * then projects or single job spans. a(node) builds a fresh Vector of children on each call, and
 * b(node) marks JobSpanFormatter nodes as leaves, so a never expands them. The root's years and a
 * year's months come from the String[] returned by i.a().b(...). Deeper levels reread entries with
 * ScheduleReader.loadFile, keyed by year and month taken from the node's EntryGroup path, and
 * group them by company and project with summed minutes.
 */
package org.synenex.iJobClock.model;

import com.codename1.g.i;
import com.codename1.o.l;
import com.codename1.o.m;

import java.io.IOException;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import org.synenex.iJobClock.widgets.TimeComparator;

public class EntryTreeModel implements com.codename1.o.j.a_2 {

	/**
	 * A null node is the root; any other non-leaf node must be an EntryGroup, and its depth picks
	 * the level of the children. Leaves, depths above 3 and errors give an empty or partial
	 * Vector, never null.
	 */
	@Override
	public Vector a(Object nd) {
		Vector resultVector = new Vector();
		if (!b(nd)) {
			if (nd == null) {
				//This is the list of filenames
				String[] files = null;
				try {
        			// When m.c().U() equals "ios" and i.a().b() has more than one element, its
        			// second element is passed in place of i.a().d(). The month level below makes
        			// the same choice.
        			boolean isIOS = m.c().U().equals("ios");
					if (isIOS && i.a().b().length > 1) {
						files = i.a().b(i.a().b()[1]);
					}
					else {
						files = i.a().b(i.a().d());
					}
				}
				catch(IOException ioe) {
					l.a("Error", "Can't get years list.", "OK", null);
					// On failure the root returns no years rather than a partial list.
					return resultVector;
				}
				String file = null;
				String year = null;
				Vector years = new Vector();
				for (int i = 0; i < files.length; i++) {
					file = files[i];
					// A name counts as a year only if it has at least four characters and the
					// first four are all digits, so 202305.txt gives 2023 and a name starting with
					// a letter is skipped.
					if (file.length() > 3) {
						year = file.substring(0,4);
						boolean isDigit = true;
						int indx = 0;
						while (isDigit && indx < year.length()) {
							isDigit = Character.isDigit(year.charAt(indx));
							indx++;
						}
						if (isDigit) {
							// This linear duplicate check keeps each year once, in the order it is
							// first seen in the name array.
							boolean isNewYear = true;
							Iterator it = years.iterator();
							while (it.hasNext()) {
								isNewYear = (((String)it.next()).equals(year))?false:isNewYear;
							}
							if (isNewYear) {
								years.add(year);
							}
						}
					}
				}
				Iterator it = years.iterator();
				while (it.hasNext()) {
					year = (String)it.next();
					resultVector.add(new EntryGroup(null, year));
				}
			}
			else {
				// The cast assumes every non-root node reaching here is an EntryGroup;
				// JobSpanFormatter nodes were already turned away by b.
				String path = ((EntryGroup)nd).getPath();
				int pathLength = 0;
				// count the separators to get the depth of the node
				for (int i = 0; i < path.length(); i++) {
					// The class is written in full because the loop variable i shadows the
					// imported i. Each match raises the depth, and the loop's i++ steps past it;
					// when no match remains, i is set to the length to end the loop. A path with
					// no separator is depth 0 (a year), a path with one is a month, and so on.
					i = path.indexOf(com.codename1.g.i.a().c(), i);
					if (i > -1) {
						pathLength++;
					}
					else {
						i = path.length();
					}
				}
				switch (pathLength) {
					case 0: { //year
						//This is the list of filenames
						String[] files = null;
						try {
		        			boolean isIOS = m.c().U().equals("ios");
							if (isIOS && (i.a().b().length > 1)) {
								files = i.a().b(i.a().b()[1]);
							}
							else {
								files = i.a().b(i.a().d());
							}
						}
						catch(IOException ioe) {
							l.a("Error", "Can't get months list.", "OK", null);
							// break skips the name scan, so an error yields no months.
							break;
						}
						String file = null;
						for (int i = 0; i < files.length; i++) {
							file = files[i];
							// Each name starting with the year path becomes a month group,
							// labelled by the text between the fourth character and the last four;
							// 202305.txt gives 05.
							if (file.startsWith(path)) {
								resultVector.add(new EntryGroup((EntryGroup)nd, file.substring(4, file.length() - 4)));
							}
						}
						break;
					}
					case 1: { //month
						// The load key is characters 0-3 followed by characters 5-6 of the path,
						// dropping the character at index 4.
						Vector entries = ScheduleReader.loadFile(path.substring(0, 4) + path.substring(5, 7), new Vector());
						// A TreeSet makes the company labels distinct and puts them in ascending
						// String order.
						TreeSet companies = new TreeSet();
						Iterator it = entries.iterator();
						while (it.hasNext()) {
							companies.add(((TimeEntry)it.next()).getCompany());
						}
						Iterator it2 = null;
						String comp = null;
						EntryGroup child = null;
						it = companies.iterator();
						while (it.hasNext()) {
							comp = (String)it.next();
							child = new EntryGroup((EntryGroup)nd, comp);
							// Each company rescans the whole month and adds the minutes of every
							// matching entry to its group.
							it2 = entries.iterator();
							while (it2.hasNext()) {
								TimeEntry te = (TimeEntry)it2.next();
								if (te.getCompany().equals(comp)) {
									child.addMinutes(te.getDurationMinutes());
								}
							}
							resultVector.add(child);
						}
						break;
					}
					case 2: { //company
						Vector entries = ScheduleReader.loadFile(path.substring(0, 4) + path.substring(5, 7), new Vector());
						TreeSet projects = new TreeSet();
						Vector jobs = new Vector();
						Iterator it = entries.iterator();
						while (it.hasNext()) {
							TimeEntry te = (TimeEntry)it.next();
							// Only entries whose company equals this group's label are used below.
							if (((EntryGroup)nd).getLabel().equals(te.getCompany())) {
								jobs.add(te);
							}
						}
						it = jobs.iterator();
						while (it.hasNext()) {
							TimeEntry te = (TimeEntry)it.next();
							// Entries with a project become project groups; entries with an empty
							// project follow those groups as job-span leaves.
							if (!te.getProject().equals("")) {
								projects.add(te.getProject());
							}
						}
						Iterator it2 = null;
						EntryGroup child = null;
						String project = null;
						it = projects.iterator();
						while (it.hasNext()) {
							project = (String)it.next();
							child = new EntryGroup((EntryGroup)nd, project);
							it2 = jobs.iterator();
							while (it2.hasNext()) {
								TimeEntry te = (TimeEntry)it2.next();
								if (project.equals(te.getProject())) {
									child.addMinutes(te.getDurationMinutes());
								}
							}
							resultVector.add(child);
						}
						// The variable is reused for the entries without a project, now ordered by
						// TimeComparator instead of by label.
						projects = new TreeSet(new TimeComparator());
						it = jobs.iterator();
						while (it.hasNext()) {
							TimeEntry te = (TimeEntry)it.next();
							if (te.getProject().equals("")) {
								projects.add(te);
							}
						}
						it = projects.iterator();
						while (it.hasNext()) {
							resultVector.add(new JobSpanFormatter((TimeEntry)it.next()));
						}
						break;
					}
					case 3: { //project
						Vector entries = ScheduleReader.loadFile(path.substring(0, 4) + path.substring(5, 7), new Vector());
						Iterator it = entries.iterator();
						TreeSet jobs = new TreeSet(new TimeComparator());
						while (it.hasNext()) {
							TimeEntry te = (TimeEntry)it.next();
							// At this depth the node is a project group and its parent is the
							// company group. An entry is kept only if both labels match, so the
							// same project name under another company is excluded.
							EntryGroup pseudoParent = (EntryGroup)nd;
							EntryGroup realParent = pseudoParent.getParent();
							if (realParent.getLabel().equals(te.getCompany()) &&
							pseudoParent.getLabel().equals(te.getProject())) {
								jobs.add(te);
							}
						}
						it = jobs.iterator();
						while (it.hasNext()) {
							resultVector.add(new JobSpanFormatter((TimeEntry)it.next()));
						}
						break;
					}
				}
			}
		}
		return resultVector;
	}

	/**
	 * Only JobSpanFormatter nodes are leaves; EntryGroup nodes and the null root always report
	 * children, even when a would return none.
	 */
	@Override
	public boolean b(Object node) {
		if (node instanceof JobSpanFormatter) {
			return true;
		}
		else {
			return false;
		}
	}

}
