/*
 * A Date whose toString returns formatDate, which formats the instant through
 * Display.c().W().c(this); both constructors copy only the millisecond time.
 */
package org.synenex.iJobClock.widgets;

import com.codename1.ui.Display;

import java.io.Serializable;
import java.util.Date;

public class FormattedDate extends Date implements Serializable {

	public FormattedDate(Date date) {
		super(date.getTime());
	}

	public FormattedDate(long l) {
		super(l);
	}
	
	/**
	 * @return the formatted date
	 */
	public String formatDate() {
		return Display.c().W().c(this);
	}
	
	@Override
	public String toString() {
		return formatDate();
	}
}
