/*
 * Builds a report of clocked time entries for a selected group and everything below it, then hands
 * the report to a mail message. The constructor records the selected group's ancestry root-first
 * in clockingChain, derives the attachment file name and prepares a background thread, which cm
 * starts. That thread walks the model tree four levels deep while holding a lock on
 * MainApp.getAllJobs(). Depending on the "noAd" and "csvExport" settings, it produces either
 * semicolon-separated spreadsheet rows with sum formulas or an HTML body. It then writes the CSV
 * to attachmentPath or stores the HTML in reportText, and finally fires sendCommand, which returns
 * to the previous form and passes the message on.
 */
package org.synenex.iJobClock.ui;

import com.codename1.o.h_2;
import org.synenex.iJobClock.MainApp;
import org.synenex.iJobClock.model.AppSettings;
import org.synenex.iJobClock.model.JobSpanFormatter;
import org.synenex.iJobClock.model.TimeEntry;
import org.synenex.iJobClock.model.EntryGroup;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Vector;

public class ReportForm extends com.codename1.o.q {

	/**
	 * Set by the constructor: a fixed history name when nothing is selected, otherwise a name
	 * built from the selected chain.
	 */
	private String fileName = null;
	private com.codename1.i.a_2 mailMessage = null;
	/**
	 * The device id followed by fileName; the CSV is written to this path and attached to the
	 * mail.
	 */
	private String attachmentPath = null;
	private final char separator = com.codename1.g.i.a().c();
	/**
	 * Index 0 is the topmost ancestor and index 3 the deepest level; a null slot is a level the
	 * export thread iterates over instead of keeping fixed.
	 */
	EntryGroup[] clockingChain = null;
	/**
	 * Used as the mail body; the export thread replaces it with the built HTML only when CSV
	 * export is off.
	 */
	private String reportText = "";
	private com.codename1.o.u timelineView = new com.codename1.o.u();

	/**
	 * Started once, by cm.
	 */
	private Thread exportThread = null;
	/**
	 * Returns to the form popped from MainApp's stack; the export thread also invokes it when the
	 * CSV cannot be written.
	 */
	private h_2 reportCommand = new h_2("Report") {

		public void a(com.codename1.o.b.a_2 evt) {
			MainApp.getInstance().setCurrentForm(MainApp.popForm());
			MainApp.getInstance().getCurrentForm().bF();
		}
	};

	/**
	 * Fired by the export thread once the report is ready; the event passed in is not read.
	 */
	private h_2 sendCommand = new h_2("", MainApp.getTheme().e(
			"mail-send.png")) {

		public void a(com.codename1.o.b.a_2 evt) {
			mailMessage = new com.codename1.i.a_2(reportText);

			// With both settings on, the CSV written by the export thread is attached with the
			// text/csv type.
			if (AppSettings.getInstance().getBoolean("noAd")
					&& AppSettings.getInstance().getBoolean("csvExport")) {
				mailMessage.c("text/csv");
				mailMessage.a(attachmentPath);
			}
			mailMessage.b("text/html");

			MainApp.getInstance().setCurrentForm(MainApp.popForm());
			// The listener is added to the form that was just made current and removes itself on
			// its first event, so the mail call runs only once, with a single empty recipient and
			// the localized "myClockings" subject.
			MainApp.getInstance().getCurrentForm().a(new com.codename1.o.b.b() {
				public void a(com.codename1.o.b.a_2 evt) {
					MainApp.getInstance().getCurrentForm().b(this);
					com.codename1.o.m
							.c()
							.a(
									new String[] { "" },
									MainApp.getLocalization()
											.get("myClockings"), mailMessage);
				}
			});
			MainApp.getInstance().getCurrentForm().bF();
		}
	};

	/**
	 * clocking may be null, in which case the report covers everything from the top level down;
	 * model is read only by the export thread.
	 */
	public ReportForm(EntryGroup clocking, com.codename1.o.j.a_2 model) {

		d(reportCommand);
		bu().b_(false);

		// The size is capped at 512. If z() returns 600, size is 500 and the image is scaled to
		// 500 by 500; if it returns 620, size is 512 and the theme image is used unscaled.
		int size = Math.min(com.codename1.o.m.c().z() * 5 / 6, 512);
		com.codename1.o.a.g img;

		if (size == 512) {
			img = (com.codename1.o.a.g) MainApp.getTheme().e(
					"Timeline 1");
		} else {
			img = (com.codename1.o.a.g) ((com.codename1.o.a.g) MainApp
					.getTheme().e("Timeline 1")).b(size, size);
		}
		img.e(-1);
		timelineView.e(img);
		timelineView.aF().b(4);

		// Walks up the parents into temp, deepest first, then reverses them into clockingChain so
		// that index 0 is the root. For example, selecting C, whose parent B has parent A, gives
		// temp [C,B,A,null], position 2 and clockingChain [A,B,C,null]. A chain of more than four
		// levels would overflow temp with an ArrayIndexOutOfBoundsException.
		EntryGroup[] temp = new EntryGroup[4];
		int position = -1;
		while (clocking != null) {
			position++;
			temp[position] = clocking;
			clocking = clocking.getParent();
		}
		clockingChain = new EntryGroup[4];
		int i = 0;
		for (; position > -1; position--, i++) {
			clockingChain[position] = temp[i];
		}

		String prepend = MainApp.getDeviceId();
		// Each non-null level's toString is appended after a dash, so the chain [A,B,null,null]
		// gives iJobClock-A-B.csv.
		if (clockingChain[0] == null) {
			fileName = "iJobClock-History.csv";
		} else {
			StringBuffer sb = new StringBuffer();
			for (int n = 0; n < clockingChain.length; n++) {
				if (clockingChain[n] != null) {
					sb.append('-');
					sb.append(clockingChain[n]);
				}
			}
			fileName = "iJobClock" + sb.toString() + ".csv";
		}
		// The device id string is directly followed by the file name, with no separator added.
		attachmentPath = prepend + fileName;

		bu().a(new com.codename1.o.e.a_2());
		bu().a((Object) "Center", timelineView);

		// Builds the report in the background, then triggers the send command
		exportThread = new Thread() {

			public void run() {
				long time = System.currentTimeMillis();

				// The whole build runs inside a lock on MainApp.getAllJobs(); threads waiting on
				// that object are woken by notifyAll once the text is finished.
				synchronized (MainApp.getAllJobs()) {
					// The spreadsheet row number of the last row written: 1 before anything, 3
					// after the three CSV header rows. Entry row n gets the formula =Dn-Cn with n
					// equal to the counter plus 1, and sum rows refer back to these numbers.
					int additionalLinesCounter = 1;
					// Shadows the reportText field; the result is copied to the field only in HTML
					// mode.
					StringBuffer reportText = new StringBuffer();

					if (AppSettings.getInstance().getBoolean("noAd")
							&& AppSettings.getInstance().getBoolean("csvExport")) {
						reportText.append("My clockings.;;;;;");
						reportText.append('\n');
						reportText.append(";;;;;");
						reportText.append('\n');
						reportText.append("Boss;Job;Clock In;Clock Out;Hours;Comments");
						reportText.append('\n');
						additionalLinesCounter = 3;
					} else {
						reportText.append("<html><body>");
					}

					Vector v;
					Vector w;
					Vector x;
					Vector y;
					int k, l, m, n;

					// Each level is either fixed by the selection (one pass) or iterated over the
					// model's children of the level above. An iterated slot is set for each
					// child and reset to null afterwards, so the next sibling branch starts empty
					// again.
					boolean cont0 = clockingChain[0] == null;
					if (cont0) {
						// A null argument asks the model for the top-level groups.
						v = model.a(null);
						k = v.size();
					} else {
						k = 1;
						v = null;
					}

					for (int i = 0; i < k; i++) {
						if (cont0) {
							clockingChain[0] = (EntryGroup) v.get(i);
						}

						boolean cont1 = clockingChain[1] == null;
						if (cont1) {
							w = model.a(clockingChain[0]);
							l = w.size();
						} else {
							l = 1;
							w = null;
						}

						for (int j = 0; j < l; j++) {
							if (cont1) {
								clockingChain[1] = (EntryGroup) w.get(j);
							}

							boolean cont2 = clockingChain[2] == null;
							if (cont2) {
								x = model.a(clockingChain[1]);
								m = x.size();
							} else {
								m = 1;
								x = null;
							}

							for (int p = 0; p < m; p++) {
								if (cont2) {
									clockingChain[2] = (EntryGroup) x.get(p);
								}

								// Collects the E cell of each sum row in this level-2 pass, for
								// the total row written after it.
								Vector partialJobTimesSum = new Vector();
								boolean cont3 = clockingChain[3] == null;
								// A selected level-3 entry with a non-empty label is reported
								// alone. Otherwise the children of level 2 are fetched: those for
								// which model.b is false are counted as branches, and the rest
								// are read as JobSpanFormatter spans written directly under level
								// 2.
								if (!cont3
										&& !clockingChain[3].getLabel()
												.equals("")) {
									n = 1;
									y = null;
								} else {
									// The children are read in order: the first branchCount are
									// cast to EntryGroup in the loop below and the rest to
									// JobSpanFormatter, so the model must list branches before
									// spans.
									y = model.a(clockingChain[2]);
									int branchCount = 0;
									for (Object t : y) {
										if (!model.b(t)) {
											branchCount++;
										}
									}
									// A selected level-3 entry with an empty label still gets n =
									// 1, so only that entry is iterated, but the spans directly
									// under level 2 are written too.
									if (cont3) {
										n = branchCount;
									} else {
										n = 1;
									}
									Calendar tempTimeCalendar = Calendar
											.getInstance();
									if (branchCount < y.size()) {
										int z = additionalLinesCounter + 1;
										for (int f = branchCount; f < y.size(); f++, additionalLinesCounter++) {
											TimeEntry temp = ((JobSpanFormatter) y
													.get(f)).getJob();
											if (AppSettings.getInstance()
													.getBoolean("noAd")
													&& AppSettings
															.getInstance()
															.getBoolean(
																	"csvExport")) {
												// Columns are company, project, clock-in, clock-out,
												// the hours formula and the note. Dates are written
												// as day/month/year with MONTH plus 1, because
												// Calendar months start at zero, and hour and minute
												// are zero-padded. Month index 2, hour 9 and minute
												// 7 therefore print as 3 and 09:07.
												tempTimeCalendar.setTime(temp
														.getStart());
												reportText.append(temp
														.getCompany());
												reportText.append(';');
												reportText.append(temp
														.getProject());
												reportText.append(';');
												reportText
														.append(tempTimeCalendar
																.get(Calendar.DATE));
												reportText.append('/');
												reportText
														.append(tempTimeCalendar
																.get(Calendar.MONTH) + 1);
												reportText.append('/');
												reportText
														.append(tempTimeCalendar
																.get(Calendar.YEAR));
												reportText.append(' ');
												// The hour, then the minute, each zero-padded to two digits.
												int hourOrMinute = tempTimeCalendar
														.get(Calendar.HOUR_OF_DAY);
												if (hourOrMinute < 10) {
													reportText.append(0);
												}
												reportText.append(hourOrMinute);
												reportText.append(':');
												hourOrMinute = tempTimeCalendar
														.get(Calendar.MINUTE);
												if (hourOrMinute < 10) {
													reportText.append(0);
												}
												reportText.append(hourOrMinute);
												reportText.append(';');
												// An entry with no end uses its start instead, so
												// its clock-out equals its clock-in and the hours
												// formula gives zero.
												tempTimeCalendar.setTime(temp
														.getEnd() != null ? temp.getEnd() : temp.getStart());
												reportText
														.append(tempTimeCalendar
																.get(Calendar.DATE));
												reportText.append('/');
												reportText
														.append(tempTimeCalendar
																.get(Calendar.MONTH) + 1);
												reportText.append('/');
												reportText
														.append(tempTimeCalendar
																.get(Calendar.YEAR));
												reportText.append(' ');
												hourOrMinute = tempTimeCalendar
														.get(Calendar.HOUR_OF_DAY);
												if (hourOrMinute < 10) {
													reportText.append(0);
												}
												reportText.append(hourOrMinute);
												reportText.append(':');
												hourOrMinute = tempTimeCalendar
														.get(Calendar.MINUTE);
												if (hourOrMinute < 10) {
													reportText.append(0);
												}
												reportText.append(hourOrMinute);
												reportText.append(';');
												// The row number is the counter plus 1 because the
												// loop's update step raises the counter only after
												// this row has been written.
												reportText
														.append("=D"
																+ Integer
																		.toString(additionalLinesCounter + 1)
																+ "-C"
																+ Integer
																		.toString(additionalLinesCounter + 1)
																+ ';');
												reportText.append(temp
														.getNote());
												reportText.append('\n');
											} else {
												// HTML lines read "label from d/m/y hh:mm to d/m/y
												// hh:mm, note;" followed by <br>, using the
												// localized "from" and "to" words; the comma and
												// note are left out when the note is empty.
												tempTimeCalendar.setTime(temp
														.getStart());

												reportText.append(temp
														.getCompanyLabel());
												reportText
														.append(' ')
														.append(MainApp
																.getLocalization()
																.get("from"))
														.append(' ');
												reportText
														.append(tempTimeCalendar
																.get(Calendar.DATE));
												reportText.append('/');
												reportText
														.append(tempTimeCalendar
																.get(Calendar.MONTH) + 1);
												reportText.append('/');
												reportText
														.append(tempTimeCalendar
																.get(Calendar.YEAR));
												reportText.append(' ');
												int hourOrMinute = tempTimeCalendar
														.get(Calendar.HOUR_OF_DAY);
												if (hourOrMinute < 10) {
													reportText.append(0);
												}
												reportText.append(hourOrMinute);
												reportText.append(':');
												hourOrMinute = tempTimeCalendar
														.get(Calendar.MINUTE);
												if (hourOrMinute < 10) {
													reportText.append(0);
												}
												reportText.append(hourOrMinute);

												tempTimeCalendar.setTime(temp
														.getEnd() != null ? temp.getEnd() : temp.getStart());
												reportText
														.append(' ')
														.append(MainApp
																.getLocalization()
																.get("to"))
														.append(' ');
												reportText
														.append(tempTimeCalendar
																.get(Calendar.DATE));
												reportText.append('/');
												reportText
														.append(tempTimeCalendar
																.get(Calendar.MONTH) + 1);
												reportText.append('/');
												reportText
														.append(tempTimeCalendar
																.get(Calendar.YEAR));
												reportText.append(' ');
												hourOrMinute = tempTimeCalendar
														.get(Calendar.HOUR_OF_DAY);
												if (hourOrMinute < 10) {
													reportText.append(0);
												}
												reportText.append(hourOrMinute);
												reportText.append(':');
												hourOrMinute = tempTimeCalendar
														.get(Calendar.MINUTE);
												if (hourOrMinute < 10) {
													reportText.append(0);
												}
												reportText.append(hourOrMinute);
												if (!temp.getNote().equals("")) {
													reportText.append(", ");
													reportText.append(temp
															.getNote());
												}
												reportText.append(';');
												reportText.append("<br>");
											}
										}
										if (AppSettings.getInstance().getBoolean(
												"noAd")
												&& AppSettings.getInstance().getBoolean(
														"csvExport")) {
											// With the header written (counter 3), z is 4; two
											// spans fill rows 4 and 5, leaving the counter at 5.
											// This step raises it to 6 for the sum row, which gets
											// SUM(E4:E5) using the localized "sum" name, and E6 is
											// kept for the level-2 total.
											additionalLinesCounter++;
											reportText.append(";;;;=")
													.append(MainApp.getLocalization()
															.get("sum"))
													.append("(E")
													.append(z)
													.append(":E")
													.append(additionalLinesCounter - 1)
													.append(')').append(';')
													.append('\n');
											partialJobTimesSum
													.add("E"
															+ Integer
																	.toString(additionalLinesCounter));
										} else {
											// In HTML mode a blank line separates the block
											// instead of a sum row.
											reportText.append("<br>");
										}
									}
								}
								// With cont3, each branch child becomes level 3 in turn; otherwise
								// the fixed level-3 entry is used for a single pass.
								for (int q = 0; q < n; q++) {
									if (cont3) {
										clockingChain[3] = (EntryGroup) y
												.get(q);
									}

									// Every child of the level-3 group is cast to
									// JobSpanFormatter, so level 3 must hold spans only.
									Vector z = model.a(clockingChain[3]);
									Calendar tempTimeCalendar = Calendar
											.getInstance();
									// The first entry row of this block, used as the start of its
									// sum range in the same way as z in the block above.
									int f = additionalLinesCounter + 1;
									for (int g = 0; g < z.size(); g++, additionalLinesCounter++) {
										TimeEntry temp = ((JobSpanFormatter) z
												.get(g)).getJob();
										// Both row layouts here repeat those of the direct-span
										// block above, so a format change has to be made in both
										// places.
										if (AppSettings.getInstance().getBoolean(
												"noAd")
												&& AppSettings.getInstance().getBoolean(
														"csvExport")) {
											reportText.append(temp.getCompany());
											reportText.append(';');
											reportText.append(temp.getProject());
											reportText.append(';');
											tempTimeCalendar.setTime(temp
													.getStart());
											reportText
													.append(tempTimeCalendar
															.get(Calendar.DATE));
											reportText.append('/');
											reportText
													.append(tempTimeCalendar
															.get(Calendar.MONTH) + 1);
											reportText.append('/');
											reportText
													.append(tempTimeCalendar
															.get(Calendar.YEAR));
											reportText.append(' ');
											int hourOrMinute = tempTimeCalendar
													.get(Calendar.HOUR_OF_DAY);
											if (hourOrMinute < 10) {
												reportText.append(0);
											}
											reportText.append(hourOrMinute);
											reportText.append(':');
											hourOrMinute = tempTimeCalendar
													.get(Calendar.MINUTE);
											if (hourOrMinute < 10) {
												reportText.append(0);
											}
											reportText.append(hourOrMinute);
											reportText.append(';');
											tempTimeCalendar.setTime(temp
													.getEnd() != null ? temp.getEnd() : temp.getStart());
											reportText
													.append(tempTimeCalendar
															.get(Calendar.DATE));
											reportText.append('/');
											reportText
													.append(tempTimeCalendar
															.get(Calendar.MONTH) + 1);
											reportText.append('/');
											reportText
													.append(tempTimeCalendar
															.get(Calendar.YEAR));
											reportText.append(' ');
											hourOrMinute = tempTimeCalendar
													.get(Calendar.HOUR_OF_DAY);
											if (hourOrMinute < 10) {
												reportText.append(0);
											}
											reportText.append(hourOrMinute);
											reportText.append(':');
											hourOrMinute = tempTimeCalendar
													.get(Calendar.MINUTE);
											if (hourOrMinute < 10) {
												reportText.append(0);
											}
											reportText.append(hourOrMinute);
											reportText.append(';');
											reportText
													.append("=D"
															+ Integer
																	.toString(additionalLinesCounter + 1)
															+ "-C"
															+ Integer
																	.toString(additionalLinesCounter + 1)
															+ ';');
											reportText.append(temp.getNote());
											reportText.append('\n');
										} else {
											tempTimeCalendar.setTime(temp
													.getStart());

											reportText.append(temp
													.getCompanyLabel());
											reportText
													.append(' ')
													.append(MainApp.getLocalization()
															.get("from"))
													.append(' ');
											reportText
													.append(tempTimeCalendar
															.get(Calendar.DATE));
											reportText.append('/');
											reportText.append(tempTimeCalendar
													.get(Calendar.MONTH) + 1);
											reportText.append('/');
											reportText.append(tempTimeCalendar
													.get(Calendar.YEAR));
											reportText.append(' ');
											int hourOrMinute = tempTimeCalendar
													.get(Calendar.HOUR_OF_DAY);
											if (hourOrMinute < 10) {
												reportText.append(0);
											}
											reportText.append(hourOrMinute);
											reportText.append(':');
											hourOrMinute = tempTimeCalendar
													.get(Calendar.MINUTE);
											if (hourOrMinute < 10) {
												reportText.append(0);
											}
											reportText.append(hourOrMinute);

											tempTimeCalendar.setTime(temp
													.getEnd() != null ? temp.getEnd() : temp.getStart());
											reportText.append(' ')
													.append(MainApp.getLocalization()
															.get("to"))
													.append(' ');
											reportText
													.append(tempTimeCalendar
															.get(Calendar.DATE));
											reportText.append('/');
											reportText
													.append(tempTimeCalendar
															.get(Calendar.MONTH) + 1);
											reportText.append('/');
											reportText
													.append(tempTimeCalendar
															.get(Calendar.YEAR));
											reportText.append(' ');
											hourOrMinute = tempTimeCalendar
													.get(Calendar.HOUR_OF_DAY);
											if (hourOrMinute < 10) {
												reportText.append(0);
											}
											reportText.append(hourOrMinute);
											reportText.append(':');
											hourOrMinute = tempTimeCalendar
													.get(Calendar.MINUTE);
											if (hourOrMinute < 10) {
												reportText.append(0);
											}
											reportText.append(hourOrMinute);
											if (!temp.getNote().equals("")) {
												reportText.append(", ");
												reportText.append(temp
														.getNote());
											}
											reportText.append(';');
											reportText.append("<br>");
										}
									}
									if (AppSettings.getInstance().getBoolean(
											"noAd")
											&& AppSettings.getInstance().getBoolean(
													"csvExport")) {
										// The counter is raised first so that it names the sum row
										// itself; the range ends one row above it, and this row's
										// E cell is kept for the level-2 total.
										additionalLinesCounter++;
										reportText
												.append(";;;;=")
												.append(MainApp.getLocalization()
														.get("sum"))
												.append("(E")
												.append(f)
												.append(":E")
												.append(additionalLinesCounter - 1)
												.append(')').append(';')
												.append('\n');
										partialJobTimesSum.add("E"
												+ Integer
														.toString(additionalLinesCounter));
									} else {
										reportText.append("<br>");
									}
									if (cont3) {
										clockingChain[3] = null;
									}
								}
								// One total row per level-2 pass adds up the kept sum cells, for
								// example =E6+E9;. It is written for every level-2 pass, whatever
								// was listed in it.
								if (AppSettings.getInstance().getBoolean("noAd")
										&& AppSettings.getInstance().getBoolean(
												"csvExport")) {
									additionalLinesCounter++;
									reportText.append(";;;;=");
									for (int r = 0; r < partialJobTimesSum
											.size(); r++) {
										reportText.append((String) partialJobTimesSum
												.get(r));
										if (r < partialJobTimesSum.size() - 1) {
											reportText.append('+');
										}
									}
									reportText.append(';').append('\n');
								} else {
									reportText.append("<br>");
								}
								if (cont2) {
									clockingChain[2] = null;
								}
							}
							if (cont1) {
								clockingChain[1] = null;
							}
						}
						if (cont0) {
							clockingChain[0] = null;
						}
					}
					// The CSV mode gets a footer row; the HTML footer closes the body and document
					// tags.
					if (AppSettings.getInstance().getBoolean("noAd")
							&& AppSettings.getInstance().getBoolean("csvExport")) {
						additionalLinesCounter++;
						reportText.append("Made with iJobClock;;;;;");
						reportText.append('\n');
					} else {
						reportText
								.append("<a href=\"https://apps.example/ijobclock.html\">Made with iJobClock.</a>");
						reportText.append("<br></body></html>");
					}

					OutputStreamWriter osw = null;

					if (AppSettings.getInstance().getBoolean("noAd")
							&& AppSettings.getInstance().getBoolean("csvExport")) {
						try {
							// The CSV goes through the stream returned by com.codename1.g.i.a().g
							// for attachmentPath, the same path that sendCommand attaches.
							osw = new OutputStreamWriter(com.codename1.g.i
									.a().g(attachmentPath));
							osw.write(reportText.toString());
							osw.flush();
						} catch (IOException e1) {
							com.codename1.o.l.a("Error",
									"Can't write the attachment.", "OK", null);
							// On a write failure the form goes back to the previous form and
							// nothing is sent.
							reportCommand.a(new com.codename1.o.b.a_2(
									new Boolean(false)));
							com.codename1.g.s.a(osw);
							// Returning here leaves the lock and skips the delay, C() and the send
							// command.
							return;
						}
						if (osw != null) {
							try {
								osw.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					} else {
						// Only HTML mode updates the field that sendCommand uses as the mail body.
						ReportForm.this.reportText = reportText.toString();
					}
					MainApp.getAllJobs().notifyAll();
				}
				// At least 1800 ms pass before C() and the send command run: a build that takes
				// 300 ms is followed by a 1500 ms sleep, and an interrupt only ends the wait
				// early.
				long delta = System.currentTimeMillis() - time;
				if (delta < 1800) {
					try {
						Thread.sleep(1800 - delta);
					} catch (InterruptedException e) {}
				}
				C();
				sendCommand.a(new com.codename1.o.b.a_2(new Boolean(true)));
			}
		};
	}

	@Override
	public void cm() {
		super.cm();
		exportThread.start();
	}
}
