/*
 * Picks a date and time and hands the result either to a caller's callback or to MainApp as its
 * current time. The AppSettings "monthView" flag fixes the layout at construction: either the
 * datePicker and monthTimePicker pair, or a single timePicker. Only the chosen mode's fields are
 * created, and the others stay null. The now button resets whichever pickers exist to the present
 * moment. The OK command reads them through getDate and then leaves through the cancel command's
 * handler.
 */
package org.synenex.iJobClock.ui;

import org.synenex.iJobClock.MainApp;
import org.synenex.iJobClock.model.AppSettings;
import org.synenex.iJobClock.widgets.FormattedDate;

import com.codename1.o.aj;
import com.codename1.o.c_2;
import com.codename1.o.e_2;
import com.codename1.o.h_2;
import com.codename1.o.j_2;
import com.codename1.o.q;

import java.util.Calendar;
import java.util.Date;

public class DateEditForm extends q{
	private boolean changed=false;
	private final c_2 nowButton=new c_2("\ue8b3");
	private final j_2 pickerContainer=new j_2();
	private final h_2 cancelCommand=new h_2("\ue14c"){
		@Override
		public void a(com.codename1.o.b.a_2 evt) {
			MainApp.getInstance().setCurrentForm(MainApp.popForm());
			MainApp.getInstance().getCurrentForm().bF();
		}
	};
	private final h_2 okCommand=new h_2("\ue876"){
		@Override
		public void a(com.codename1.o.b.a_2 evt) {
			// With a callback, only the callback receives the date and MainApp is left unchanged.
			// Either way, the cancel handler then runs with a null event, which restores the form
			// popped from MainApp's stack.
			if(callback==null) {
				MainApp.setCurrentTime(new FormattedDate(getDate()));
				MainApp.getMainForm().showDate(MainApp.getCurrentTime());
			}
			else {
				callback.a(new FormattedDate(getDate()));
			}
			cancelCommand.a((com.codename1.o.b.a_2) null);
		}
	};
	private final j_2 footer=new j_2();
	private final com.codename1.o.h.c timePicker;
	private final e_2 datePicker;
	private final com.codename1.o.h.h monthTimePicker;
	private final com.codename1.p.a_2<FormattedDate> callback;


    /**
     * Creates a {@link q}.
     * The callback can be null and the default behaviour is to
     * set the chosen date as the current time of the main form
     */
	public DateEditForm(Date date,com.codename1.p.a_2 callback) {
		super();
		aj tb=new aj();
		b(tb);
		tb.b("Modify date");
		tb.C(true);
		bu().a(new com.codename1.o.e.a_2());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		if(AppSettings.getInstance().getBoolean("monthView")){
			timePicker=null;
			datePicker=new e_2(date.getTime());
			pickerContainer.a(datePicker);
			monthTimePicker=new com.codename1.o.h.h();
			monthTimePicker.B(false);
			monthTimePicker.u(calendar.get(Calendar.HOUR_OF_DAY));
			monthTimePicker.v(calendar.get(Calendar.MINUTE));
			monthTimePicker.a(1);
			pickerContainer.a(monthTimePicker);
		}else{
			datePicker=null;
			monthTimePicker=null;
			timePicker=new com.codename1.o.h.c();
			timePicker.a(1);
			timePicker.B(false);
			timePicker.a(1);
			timePicker.a(calendar.getTime());
			timePicker.u(calendar.get(Calendar.HOUR_OF_DAY));
			timePicker.v(calendar.get(Calendar.MINUTE));
			pickerContainer.a(timePicker);
		}
		nowButton.a(new com.codename1.o.b.b() {
			@Override
			public void a(com.codename1.o.b.a_2 evt) {
				// Checks the flag again at click time, so it relies on the setting being unchanged
				// since construction, when only one mode's pickers were built. Seconds of the
				// current time are dropped later, by getDate.
				Date now = new Date(System.currentTimeMillis());
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(now);
				if(AppSettings.getInstance().getBoolean("monthView")){
					datePicker.a(now);
					monthTimePicker.u(calendar.get(Calendar.HOUR_OF_DAY));
					monthTimePicker.v(calendar.get(Calendar.MINUTE));
				}else{
					timePicker.a(calendar.getTime());
					timePicker.u(calendar.get(Calendar.HOUR_OF_DAY));
					timePicker.v(calendar.get(Calendar.MINUTE));
				}
				C();
			}
		});
		pickerContainer.a(nowButton);
		bu().a((Object)"Center",pickerContainer);
		nowButton.a_("TitleCommand");
		d(cancelCommand);
		tb.c(cancelCommand);
		tb.b(okCommand);

		// The OK handler reads callback only when it runs, so assigning it here, after the pickers
		// are built, still takes effect.
		this.callback=callback;
	}
    /**
     * Creates a {@link q} without a callback, so the chosen date
     * becomes the current time of the main form
     */
	public DateEditForm(Date date){
		this(date,null);
	}

	/**
	 * Takes the calendar day from the picker, overwrites the hour and minute, and zeroes seconds
	 * and milliseconds. For example, a picked day with 14:37 gives that day at 14:37:00.000. Like
	 * the now button, it reads "monthView" again, so the setting must match the mode chosen at
	 * construction.
	 */
	public Date getDate(){
		Calendar calendar = Calendar.getInstance();
		Date date;
		if(AppSettings.getInstance().getBoolean("monthView")){
			calendar.setTime(new Date(datePicker.h()));
			calendar.set(Calendar.HOUR_OF_DAY, monthTimePicker.bx());
			calendar.set(Calendar.MINUTE, monthTimePicker.by());
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			date= calendar.getTime();
		}else{
			calendar.setTime(timePicker.bw());
			calendar.set(Calendar.HOUR_OF_DAY, timePicker.bx());
			calendar.set(Calendar.MINUTE, timePicker.by());
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			date= calendar.getTime();
		}
		return date;
	}
}
