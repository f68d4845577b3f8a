package org.synenex.iJobClock.model;

import com.codename1.g.i;

/**
 * <pre>
 * EntryGroup has a label, parent and integer.
 * Each entry points to its parent.
 *  
 * </pre>
 *
 */
public class EntryGroup {
	/**
	 * Null marks a root; getPath stops recursing there.
	 */
	private EntryGroup parent = null; //parent of this node
	/**
	 * The label may be null; string concatenation in getPath and toString then shows it as "null".
	 */
	private String label = null; //name for this item
	/**
	 * The running total starts at zero and grows only through addMinutes.
	 */
	private int minutes = 0; //minutes for this item

	/**
	 * <pre>
	 * EntryGroup constructor, sets parent and label for an entry.
	 * </pre>
	 *
	 * @param parent	this item's parent
	 * @param label	this item's label
	 */
	public EntryGroup(EntryGroup parent, String label) {
		// Parent links are fixed at construction; the class has no setter for them.
		this.parent = parent;
		// The label is stored as given, with no trimming or null check.
		this.label = label;
	}

	/**
	 * <pre>
	 * Recursively retrieve a path for this object to the root:
	 * ([parent-object-n] ... [parent-object-0] [local-label]
	 * where each element of the path is separated by the path separator for this platform.
	 * </pre>
	 *
	 * @return the calculated path
	 */
	public String getPath() {
		// Builds the path from the root down, for example root "Work" with child "Site" gives
		// "Work", then i.a().c(), then "Site". A cycle in parent links would recurse without end.
		return (parent==null) ? label : (parent.getPath() + i.a().c() + label);
	}

	/**
	 * <pre>
	 * String label for this entry, includes hours and units.
	 * </pre>
	 *
	 * @return the label for the entry
	 */
	@Override
	public String toString() {
		// A zero total shows the bare label with no hours suffix.
		if (minutes==0)
			return label;

		// Unboxes the minuteSubunit setting directly, so the settings must already hold a Boolean
		// under that key or this throws.
		if (AppSettings.getInstance().getBoolean("minuteSubunit").booleanValue()) {
			// Splits the total into whole hours and remaining minutes, for example 125 gives "2 h
			// 5 '". A negative total gives negative parts, for example -65 gives "-1 h -5 '".
			return label + " (" + Integer.toString(minutes/60) + " h " + Integer.toString(minutes%60) + " ')";
		} else {
			// Divides by 60.0 to keep the fraction, for example 90 minutes passes 1.5 to the
			// formatter.
			return label + " (" + com.codename1.h.a_2.c().a(minutes/60.0) + " h)";
		}
	}

	/**
	 * Add a new value to the current value of minutes.
	 *
	 * @param minutes	add more minutes to the total 
	 */
	public void addMinutes(int minutes) {
		// Adds to the running total rather than replacing it; negative arguments subtract, and int
		// overflow wraps around.
		this.minutes += minutes;
	}

	/** 
	 * Getter method for EntryGroup Label.
	 * @return the time entry label
	 */
	public String getLabel() {
		// Returns the bare label, without the hours suffix that toString adds.
		return label;
	}

	/**
	 * Getter method for EntryGroup Parent.
	 * @return this entry's parent
	 */
	public EntryGroup getParent() {
		// Null for a root node.
		return parent;
	}

}
