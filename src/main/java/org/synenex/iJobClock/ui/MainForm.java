/*
 * Builds the main screen: a time and date area, a column of JobEditForm panels and a side menu of
 * commands, arranged according to com.codename1.o.m.c().R() and the noAd setting. The constructor
 * lays out the form, fills menuItems and starts timeUpdater, which at each whole minute sets
 * MainApp's current time and calls showDate while timerOn is true. Each job switch goes to
 * jobActionListener, which sets the job's start or end from its presenceMask, hands TimeEntry
 * values to a MonthlyLogWriter thread and saves the job list under the lock of
 * MainApp.getSortedJobs(). Navigation commands call MainApp.pushForm on the current form before
 * replacing it.
 */
package org.synenex.iJobClock.ui;

import com.codename1.o.aj;
import com.codename1.o.c_2;
import com.codename1.o.h_2;
import com.codename1.o.i_2;
import com.codename1.o.j_2;
import com.codename1.o.w;
import com.codename1.ui.Dialog;

import org.synenex.iJobClock.MainApp;
import org.synenex.iJobClock.model.AppSettings;
import org.synenex.iJobClock.model.JobPreferences;
import org.synenex.iJobClock.model.TimeEntry;
import org.synenex.iJobClock.notifier.MonthlyLogWriter;
import org.synenex.iJobClock.widgets.FormattedDate;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

/**
 * The main form of the application
 *
 */
public final class MainForm extends com.codename1.o.q {

	//The form title label
	private final w titleLabel = new w(MainApp
			.getAppName());

	//The containers used to build the layout
	private final j_2 contentContainer = new j_2(new com.codename1.o.e.a_2());
	private final j_2 topContainer = new j_2(new com.codename1.o.e.b(2));
	private final j_2 timeContainer = new j_2();
	private final j_2 dateContainer = new j_2(new com.codename1.o.e.d());
	private final com.codename1.o.u dateLabel = new com.codename1.o.u();
	private final InfoPanel infoPanel = new InfoPanel();
	private final com.codename1.o.u timeLabel = new com.codename1.o.u();
	private final w timerButton = new w(MainApp
			.getTheme().e("timer_led-on.png"));

	//True while the displayed time follows the clock
	private volatile boolean timerOn = true;
	private final j_2 centerContainer = new j_2(
			new com.codename1.o.e.f(1, 1));
	private final j_2 activeJobsContainer = new j_2(
			new com.codename1.o.e.b(2));
	j_2 sideMenu = new j_2(new com.codename1.o.e.b(2));
	/**
	 * Filled by buildMenuItems and read by index in BackgroundUpdater; some components fill
	 * several slots (spacer at 2, 5 and 7, timerButton at 4 and 6, titleLabel at 0 and the last
	 * slot), and slot 10 stays null when noAd is false.
	 */
	i_2[] menuItems = null;
	private final j_2 spacer = new j_2();

	/**
	 * Command to add a company, opens the CompanyForm and provides this
	 * form's listener
	 */
	private final h_2 addCompanyCommand = new h_2("addCompany") {
		@Override
		public void a(com.codename1.o.b.a_2 evt) {
			// When bu().d_() is a com.codename1.o.e.c, its a(0) and bu().s(500) run before
			// navigating; the other navigation commands repeat this check.
			if (bu().d_() instanceof com.codename1.o.e.c) {
				((com.codename1.o.e.c) bu().d_()).a(0);
				bu().s(500);
			}
			// CompanyForm receives jobChangeListener, so each job it reports is added to this form
			// through addJob.
			MainApp.pushForm(MainApp
					.getInstance().getCurrentForm());
			MainApp.getInstance().setCurrentForm(
					new CompanyForm(
							jobChangeListener));
			MainApp.getInstance().getCurrentForm().bG();
		}
	};

	/**
	 * Command to generate a report, opens the ReportForm
	 */
	private final h_2 reportCommand = new h_2("Report") {
		@Override
		public void a(com.codename1.o.b.a_2 evt) {
			MainApp.pushForm(MainApp
					.getInstance().getCurrentForm());
			MainApp.getInstance().setCurrentForm(
					new ReportTreeForm());
			// Here the menu reset and the bG() call are handed as one Runnable to
			// com.codename1.o.m.c().a instead of running inline as in addCompanyCommand;
			// preferencesCommand and creditsCommand do the same.
			com.codename1.o.m.c().a(new Runnable() {
				@Override
				public void run() {
					if (bu().d_() instanceof com.codename1.o.e.c) {
						((com.codename1.o.e.c) bu().d_()).a(0);
						bu().s(500);
					}
					MainApp.getInstance().getCurrentForm()
							.bG();
				}
			});
		}
	};

	/**
	 * Command to show the preferences form
	 */
	private final h_2 preferencesCommand = new h_2(
			"Preferences") {
		@Override
		public void a(com.codename1.o.b.a_2 evt) {
			MainApp.pushForm(MainApp
					.getInstance().getCurrentForm());
			MainApp.getInstance().setCurrentForm(
					new SettingsForm());
			com.codename1.o.m.c().a(new Runnable() {
				@Override
				public void run() {
					if (bu().d_() instanceof com.codename1.o.e.c) {
						((com.codename1.o.e.c) bu().d_()).a(0);
						bu().s(500);
					}
					MainApp.getInstance().getCurrentForm()
							.bG();
				}
			});
		}
	};

	/**
	 * Command to open the facebook share form
	 */
	private final h_2 facebookCommand = new h_2(
			"Facebook", null) {
		@Override
		public void a(com.codename1.o.b.a_2 evt) {
			loginFacebook();
			// The share form opens only if d() already returns true right after loginFacebook
			// returns; otherwise this command does nothing more.
			if (com.codename1.social.a_2.a().d()) {
				MainApp.pushForm(MainApp
						.getInstance().getCurrentForm());
				MainApp.getInstance().setCurrentForm(
						new FacebookTestForm());
				com.codename1.o.m.c().a(
						new Runnable() {
							@Override
							public void run() {
								if (bu().d_() instanceof com.codename1.o.e.c) {
									((com.codename1.o.e.c) bu().d_()).a(0);
									bu().s(500);
								}
								MainApp.getInstance()
										.getCurrentForm().bG();
							}
						});
			}
		}
	};
	private final h_2 purchaseCommand = new h_2(
			"Purchase") {
		@Override
		public void a(com.codename1.o.b.a_2 evt) {
			// billing.a() decides between requesting MainApp.getPurchaseSku() and an error dialog;
			// restorePurchasedCommand makes the same choice with c() and d().
			com.codename1.o.m.c().a(new Runnable() {
				@Override
				public void run() {
					com.codename1.k.a_2 billing = com.codename1.k.a_2
							.b();
					if (bu().d_() instanceof com.codename1.o.e.c) {
						((com.codename1.o.e.c) bu().d_()).a(0);
						bu().s(500);
					}
					if (billing.a()) {
						billing.a(MainApp.getPurchaseSku());
					} else {
						com.codename1.o.l.a("error",
								"Inapp purchase is not available for your platform.",
								"ok", null);
					}
				}
			});
		}
	};
	private final h_2 restorePurchasedCommand = new h_2(
			"Restore purchased items") {
		@Override
		public void a(com.codename1.o.b.a_2 evt) {
			com.codename1.o.m.c().a(new Runnable() {
				@Override
				public void run() {
					com.codename1.k.a_2 billing = com.codename1.k.a_2
							.b();
					if (bu().d_() instanceof com.codename1.o.e.c) {
						((com.codename1.o.e.c) bu().d_()).a(0);
						bu().s(500);
					}
					if (billing.c()) {
						billing.d();
					} else {
						com.codename1.o.l.a("error",
								"Restore is not available for your platform.", "ok",
								null);
					}
				}
			});
		}
	};
	private final h_2 togglePurchaseCommand = new h_2(
			"Toggle Purchase") {
		@Override
		public void a(com.codename1.o.b.a_2 evt) {
			com.codename1.o.m.c().a(new Runnable() {

				@Override
				public void run() {
					com.codename1.k.a_2.b();
					if (bu().d_() instanceof com.codename1.o.e.c) {
						((com.codename1.o.e.c) bu().d_()).a(0);
						bu().s(500);
					}
					// Only one direction is written here: true is set straight to false, while
					// false is not written but passed to MainApp.initApp with the purchase SKU.
					if (AppSettings.getInstance()
							.getBoolean("noAd")) {
						AppSettings.getInstance()
								.setBoolean("noAd", false);
					} else {
						MainApp.getInstance().initApp(
								MainApp.getPurchaseSku());
					}
				}
			});
		}
	};
	private final h_2 menuCommand = new h_2(
			"\ue5d2") {

		@Override
		public void a(com.codename1.o.b.a_2 evt) {
			if (bu().d_() instanceof com.codename1.o.e.c) {
				com.codename1.o.e.c layout = (com.codename1.o.e.c) bu()
						.d_();
				// Acts as a toggle: any nonzero a() value is set back to 0 with t(500), and 0
				// becomes 1 with t(1000).
				if (layout.a() != 0) {
					layout.a(0);
					bu().t(500);
				} else {
					layout.a(1);
					bu().t(1000);
				}
			}
		}
	};
	private final h_2 creditsCommand = new h_2(
			"Credits") {
		@Override
		public void a(com.codename1.o.b.a_2 evt) {
			MainApp.pushForm(MainApp
					.getInstance().getCurrentForm());
			MainApp.getInstance().setCurrentForm(
					new AboutForm());
			com.codename1.o.m.c().a(new Runnable() {
				@Override
				public void run() {
					if (bu().d_() instanceof com.codename1.o.e.c) {
						((com.codename1.o.e.c) bu().d_()).a(0);
						bu().s(500);
					}
					MainApp.getInstance().getCurrentForm()
							.bG();
				}
			});
		}
	};

	/**
	 * Updates the time when timerOn is true
	 */
	private final Thread timeUpdater = new Thread("timeUpdater") {

		@Override
		public void run() {
			long now = System.currentTimeMillis();
			// Floors now to the start of its minute, e.g. now 125000 gives 120000, so the first
			// wake-up targets 180000, the next whole minute.
			long nextMinute = now - now % 60000;

			while (true) {
				now = System.currentTimeMillis();
				// The clock is read again after each sleep, and nextMinute advances by one minute
				// per pass only once that boundary is past, so after a long pause the display
				// catches up minute by minute.
				if (now < nextMinute + 60000) {
					try {
						Thread.sleep(nextMinute + 60000 - now);
					} catch (InterruptedException ex) {
						// Any interrupt ends the app: the dialog Runnable is passed to
						// com.codename1.o.m.c().c and System.exit(1) runs immediately after.
						com.codename1.o.m.c().c(
								new Runnable() {
									@Override
									public void run() {
										com.codename1.o.l.a("Error",
												"An error in time update occurred, the app will close.",
												Dialog.TYPE_ERROR, null,
												"Ok", null);
									}
								});
						System.exit(1);
					}
				} else {
					nextMinute += 60000;
					// With the timer off, nextMinute still advances so the thread stays aligned to
					// the clock, but MainApp's current time and the labels are left as they are.
					if (isTimerOn()) {
						FormattedDate currentTime = new FormattedDate(
								nextMinute);
						MainApp.setCurrentTime(currentTime);
						showDate(currentTime);
					}
				}
			}
		}
	};

	/**
	 * Handles the on/off switch of a job: sets the start time when the job is
	 * turned on, records its time entries when it is turned off, and then
	 * stores the job list.
	 */
	private com.codename1.o.b.b jobActionListener = new com.codename1.o.b.b() {

		@Override
		public void a(com.codename1.o.b.a_2 evt) {
			// Both casts assume evt.k() is a com.codename1.d.a_2 whose Z().Z() is a JobEditForm;
			// any other source throws ClassCastException.
			JobEditForm jobEditForm = (JobEditForm) evt.k()
					.Z().Z();
			JobPreferences job = jobEditForm.getJob();
			int autoMode = 0;
			com.codename1.d.a_2 onOffSwitch = (com.codename1.d.a_2) evt.k();
			// Only when the switch reports c_() is the job's auto mode used; otherwise autoMode
			// stays 0 and the manual start and stop paths below apply.
			if (onOffSwitch.c_()) {
				autoMode = job.presenceMask();
			}


			// The lock on MainApp.getSortedJobs() covers the job changes and the file write, and
			// notifyAll at the end wakes threads waiting on that same list only after the save.
			synchronized (MainApp.getSortedJobs()) {
				//If     On/Off status is clicked ON
				if (onOffSwitch.b_()) {
					// Current time floored to its minute, e.g. 08:20:40 becomes 08:20:00; this is
					// the start unless the mask below moves it.
					long nextMinute = MainApp.getCurrentTime()
							.getTime()
							- MainApp.getCurrentTime().getTime() % 60000;
					Calendar c;
					c = Calendar.getInstance();
					long millisPastHour;
					// Only masks 1, 3 and 15 move the start; any other value, including 0 when
					// c_() is false, keeps the floored current time.
					switch (autoMode) {
						case 1:
							//Snap to the default start when it is within half an hour
							c = Calendar.getInstance();
							c.setTime(new Date(nextMinute));
							// Time of day in milliseconds, e.g. 08:20 gives 8*3600000 + 20*60000 =
							// 30000000, comparable with getStartTime, which is read as
							// milliseconds since midnight.
							long defaultStart = c.get(Calendar.HOUR_OF_DAY)
									* 3600000 + c.get(Calendar.MINUTE) * 60000;
							long startTime = job.getStartTime();
							// Snaps only within 30 minutes either way: with now 08:20 and
							// startTime 08:00 (28800000) the gap is 1200000, so the start becomes
							// 08:00, while a startTime of 07:40 is 2400000 away and is ignored.
							if (Math.abs(defaultStart - startTime) < 1800000) {
								// Splits startTime into hour and minute, e.g. 30600000 (08:30)
								// leaves 1800000 past the hour, giving hour (30600000 - 1800000) /
								// 3600000 = 8 and minute 1800000 / 60000 = 30.
								millisPastHour = startTime % 3600000;
								c.set(Calendar.HOUR_OF_DAY, (int) ((startTime - millisPastHour) / 3600000));
								c.set(Calendar.MINUTE, (int) (millisPastHour / 60000));
								nextMinute = c.getTime().getTime();
							}
							break;
						// Masks 3 and 15 move the start to the job's start time on the current day
						// however far it is from now.
						case 3:
						case 15:
							//Always start at the default start
							millisPastHour = job.getStartTime() % 3600000;
							c.setTime(new Date(nextMinute));
							c.set(Calendar.HOUR_OF_DAY, (int) ((job.getStartTime() - millisPastHour) / 3600000));
							c.set(Calendar.MINUTE, (int) (millisPastHour / 60000));
							nextMinute = c.getTime().getTime();
							break;
						default:
							break;
					}

					job.setStartDate(new FormattedDate(nextMinute));
					jobEditForm.getEntryLabel().b(job.getStartDate().toString());
					jobEditForm.C();
				} else {
					TimeEntry[] timeEntryList;

					// On switch-off, masks 2 and 3 end after the work duration, 14 and 15 split
					// the day around a break, and any other mask ends at the current time.
					switch (autoMode) {
						//End after the working duration
						case 2:
						case 3:
							// The end ignores the clock, e.g. start 08:00 with a work duration of
							// 28800000 (8 hours) ends at 16:00.
							job.setEndDate(new FormattedDate(job.getStartDate().getTime()
									+ job.getWorkDuration()));
							timeEntryList = new TimeEntry[1];
							timeEntryList[0] = job.toJobEntry();
							break;
						//End at the default end time, then record the part after the break
						case 14:
						case 15: {
							//get the job startTime as a base time
							long time = job.getStartDate().getTime();
							long endTime = job.getBreakTime();
							long millisPastHour = endTime % 3600000;

							Calendar c = Calendar.getInstance();
							c.setTime(new Date(time));
							// getBreakTime is read as a time of day; if the start's hour and
							// minute are already past it, e.g. start 13:00 against 12:00, the end
							// moves to the next day's 12:00.
							if (c.get(Calendar.HOUR_OF_DAY) * 3600000 + c.get(Calendar.MINUTE) * 60000 > endTime) {
								c.add(Calendar.DAY_OF_MONTH, 1);
							}
							c.set(Calendar.HOUR_OF_DAY, (int) ((endTime - millisPastHour) / 3600000));
							c.set(Calendar.MINUTE, (int) (millisPastHour / 60000));
							job.setEndDate(new FormattedDate(c.getTime().getTime()));

							// The first entry spans start to break time; its length, kept as
							// currentWorkingInterval, is subtracted from the work duration for the
							// second entry.
							timeEntryList = new TimeEntry[2];
							//First half ends with working day
							timeEntryList[0] = job.toJobEntry();

							//Second entry starts after the break and covers the remaining working time
							long currentWorkingInterval = job.getEndDate().getTime() - job.getStartDate().getTime();
							// The second entry starts a break duration after the first ends, e.g.
							// end 12:00 with a 1-hour break starts at 13:00; toJobEntry reads
							// the job's current start and end, so each must be set before its
							// call.
							long endDate = job.getEndDate().getTime() + job.getBreakDuration();
							job.setStartDate(new FormattedDate(endDate));
							// Second end is new start plus work duration minus time already
							// worked, e.g. 13:00 + 8 h - 4 h = 17:00, so the two entries together
							// last the work duration.
							job.setEndDate(new FormattedDate(job.getStartDate().getTime()
									+ job.getWorkDuration() - currentWorkingInterval));
							timeEntryList[1] = job.toJobEntry();
							break;
						}
						//Stop the current job at the current time
						default:
							// Any other mask, including 0, ends at MainApp's current time, which
							// stops following the clock while timerOn is false.
							job.setEndDate(MainApp.getCurrentTime());
							timeEntryList = new TimeEntry[1];
							timeEntryList[0] = job.toJobEntry();
							break;
					}
					// MonthlyLogWriter runs on its own new thread, so this listener goes on to
					// clear the entry label and save without waiting for the log write.
					new Thread(new MonthlyLogWriter(
							timeEntryList)).start();
					jobEditForm.getEntryLabel().b((String) null);
					//Disable job
					job.clearOptional();
				}

				//SAVE to file all changed done to jobList
				DataOutputStream output = null;
				try {
					// The file name joins MainApp.getDeviceId(), "JobPreferences",
					// com.codename1.g.i.a().c() and "jobs.ijp", and the whole sorted job list is
					// written each time a switch changes.
					output = new DataOutputStream(com.codename1.g.i.a().g(
							MainApp.getDeviceId() + "JobPreferences"
									+ com.codename1.g.i.a().c() + "jobs.ijp"));
					com.codename1.g.s.a(MainApp.getSortedJobs(), output);
				} catch (IOException ioe) {
					// A failed write shows a dialog and exits with status 1; since System.exit
					// does not return, the finally block runs only after a successful write or a
					// non-IO exception.
					com.codename1.o.l.a("I/O Error",
							"An error occured while storing job preferences. The app will close.",
							Dialog.TYPE_ERROR, null, "OK", null,
							0L);
					System.exit(1);
				} finally {
					com.codename1.g.s.a(output);
				}
				MainApp.getSortedJobs().notifyAll();
			}
		}
	};

	private final com.codename1.o.b.b timerListener = new com.codename1.o.b.b() {
		@Override
		public void a(com.codename1.o.b.a_2 evt) {
			// evt.p() selects the action: true stops clock-following and opens DateEditForm with
			// the current time, false returns to the live clock.
			if (evt.p()) {
				if (isTimerOn()) {
					setTimerOn(false);
				}
				MainApp.pushForm(MainApp
						.getInstance().getCurrentForm());
				MainApp.getInstance().setCurrentForm(
						new DateEditForm(MainApp
								.getCurrentTime()));
				MainApp.getInstance().getCurrentForm().bG();
			} else {
				long nextMinute = System.currentTimeMillis();
				// Floors to the current minute, e.g. 10:15:42 becomes 10:15:00, matching the
				// boundaries timeUpdater counts from.
				nextMinute = nextMinute - (nextMinute % 60000);
				MainApp.setCurrentTime(new FormattedDate(nextMinute));
				showDate(MainApp.getCurrentTime());
				setTimerOn(true);
			}
		}
	};
	/**
	 * Attached to titleLabel and also called directly from cm() on a first run.
	 */
	private final com.codename1.o.b.b startListener = new StartListener(this);

	/**
	 * Updates the notification info area when the notification comes from a
	 * post result notifier (such as the facebook poster)
	 */
	private final com.codename1.o.b.b postResultListener = new com.codename1.o.b.b() {

		@Override
		public void a(com.codename1.o.b.a_2 evt) {
			// For a com.codename1.g.n event whose i() is a com.codename1.g.f, a null b() adds a
			// postedFacebook notice and an IOException b() a noInternet notice; with an
			// IOException i() an error notice is added and l() is called. Other events add an i()
			// of type com.codename1.o.u as a notice or remove notices named by a String i();
			// anything else is ignored.
			if (evt instanceof com.codename1.g.n) {
				if ((evt.i() instanceof com.codename1.g.f)) {
					if (((com.codename1.g.n) evt).b() == null) {
						com.codename1.o.u notice = new com.codename1.o.u(
								"postedFacebook");
						notice.e(MainApp.getTheme().e("FB-notify.png"));
						notice.a("giri", Integer.valueOf(2));
						notice.a("Poster", "FB");
						notice.a("tipo", "fbPost");
						infoPanel.addNotice(notice);
					} else if (((com.codename1.g.n) evt).b() instanceof IOException) {
						com.codename1.o.u notice = new com.codename1.o.u(
								"noInternet");
						notice.e(MainApp.getTheme().e("stop.png"));
						notice.a("giri", Integer.valueOf(2));
						notice.a("Poster", "NetworkManager");
						notice.a("tipo", "fbPost");
						infoPanel.addNotice(notice);
					}
				} else if (evt.i() instanceof IOException) {
					com.codename1.o.u notice = new com.codename1.o.u(
							"Error posting on Facebook");
					notice.a("giri", Integer.valueOf(2));
					notice.a("Poster", "FB");
					notice.a("tipo", "fbPost");
					infoPanel.addNotice(notice);
					evt.l();
				}
			} else if (evt.i() instanceof com.codename1.o.u) {
				com.codename1.o.u notice = (com.codename1.o.u) evt.i();
				infoPanel.addNotice(notice);
			} else if (evt.i() instanceof String) {
				infoPanel.removeNotices((String) evt.i());
			}

		}
	};
	private Boolean firstRun = true;
	private final com.codename1.p.a_2<JobPreferences> jobChangeListener = new com.codename1.p.a_2<JobPreferences>() {

		@Override
		public void a(JobPreferences job) {
			addJob(job);
		}
	};

	public MainForm() {
		super();
		aj appHeader = new aj();
		b(appHeader);
		appHeader.c(titleLabel);
		titleLabel.a(startListener);
		titleLabel.a_("Title");

		appHeader.C(true);
		// R() selects between two setups used throughout the form: when true, layout
		// com.codename1.o.e.a_2 and side menu entries in menuItems slots; when false, layout
		// com.codename1.o.e.c, which menuCommand toggles, and menuCommand in the header.
		if (com.codename1.o.m.c().R()) {
			bu().a(new com.codename1.o.e.a_2());
		} else {
			bu().a(new com.codename1.o.e.c());
		}
		bu().b_(false);


		//Layout builder
		buildLayout(AppSettings.getInstance()
				.getBoolean("noAd"));

		//Top container (timer and lastDate logged)
		topContainer.b_(false);

		//Timer button
		if (isTimerOn()) {
			timerButton.e(MainApp.getTheme().e(
					"timer_led-on.png"));
		} else {
			timerButton.e(
					MainApp.getTheme().e("timer_led-off.png"));
		}
		timerButton.a_("timer_button");
		timerButton.a(timerListener);

		//Create the central container for the active jobs
		centerContainer.b_(false);
		centerContainer.a_("Capi-container");
		centerContainer.a(new com.codename1.o.e.f(1, 1));
		activeJobsContainer.y(false);
		activeJobsContainer.z(true);
		centerContainer.a(activeJobsContainer);

		if (!com.codename1.o.m.c().R()) {
			appHeader.b(menuCommand);
		}

		sideMenu.y(false);
		sideMenu.z(true);
		sideMenu.a_("sideMenu");
		c_2 addJobEntry = new c_2(addCompanyCommand);
		addJobEntry.g("addCompany");
		addJobEntry.b(MainApp.getLocalization()
				.get("addCompany"));
		// MainApp.images indices 6 to 9 supply the add, report, preferences and purchase icons.
		addJobEntry.e(MainApp.images[6]);
		sideMenu.a(addJobEntry);

		c_2 reportEntry = new c_2(reportCommand);
		reportEntry.g("report");
		reportEntry.e(MainApp.images[7]);
		reportEntry.b(MainApp.getLocalization().get("report"));
		sideMenu.a(reportEntry);

		c_2 facebookEntry = new c_2(facebookCommand);
		facebookEntry.g("facebookShare");
		facebookEntry.e(MainApp.getTheme().e(
				"FB-logo.png"));
		sideMenu.a(facebookEntry);

		c_2 preferencesEntry = new c_2(preferencesCommand);
		preferencesEntry.g("preferences");
		preferencesEntry.e(MainApp.images[8]);

		preferencesEntry.b(MainApp.getLocalization()
				.get("preferences"));
		sideMenu.a(preferencesEntry);
		// Purchase appears only while noAd is false, and restore only if
		// com.codename1.k.a_2.b().c() is also true; rebuildMenu removes both entries later.
		if (!AppSettings.getInstance().getBoolean(
				"noAd")) {
			c_2 purchaseEntry = new c_2(purchaseCommand);
			purchaseEntry.g("noAd");
			purchaseEntry.b(MainApp.getLocalization()
					.get("noAd"));
			purchaseEntry.e(MainApp.images[9]);
			sideMenu.a(purchaseEntry);

			if (com.codename1.k.a_2.b().c()) {
				c_2 restorePurchaseEntry = new c_2(restorePurchasedCommand);
				restorePurchaseEntry.g("restorePurchased");
				restorePurchaseEntry.b(MainApp.getLocalization()
						.get("restorePurchased"));
				restorePurchaseEntry.e(MainApp.getTheme().e(
						"restore.png"));
				sideMenu.a(restorePurchaseEntry);
			}
		}

		c_2 aboutIJC = new c_2(creditsCommand);
		aboutIJC.g("Credits");
		aboutIJC.b("Credits");
		sideMenu.a(aboutIJC);

		c_2 facebookTest = new c_2("TestForm");
		facebookTest.a(new com.codename1.o.b.b() {
			@Override
			public void a(com.codename1.o.b.a_2 evt) {
				MainApp.pushForm(MainApp
						.getInstance().getCurrentForm());
				MainApp.getInstance().setCurrentForm(
						new FacebookTestForm());
				com.codename1.o.m.c().a(new Runnable() {
					@Override
					public void run() {
						if (bu().d_() instanceof com.codename1.o.e.c) {
							((com.codename1.o.e.c) bu().d_()).a(0);
							bu().s(500);
						}
						MainApp.getInstance().getCurrentForm()
								.bG();
					}
				});
			}
		});

		// Every side menu entry gets UIID timer_button and e(false); a com.codename1.o.u entry
		// also gets t() with z() / 100 * 3, divided first, e.g. 1080 gives 30 and 1050 also gives
		// 30.
		for (int i = 0; i < sideMenu.br(); i++) {
			i_2 comp = sideMenu.e(i);
			comp.e(false);
			comp.a_("timer_button");

			if (comp instanceof com.codename1.o.u) {
				((com.codename1.o.u) comp).t(
						com.codename1.o.m.c().z() / 100 * 3);
			}
		}

		//Content container build
		contentContainer.a_("container-opaque");
		// spacer takes activeJobsContainer.ag() and A() / 4 * 3, divided first, e.g. 1920 gives
		// 1440.
		spacer.f(activeJobsContainer.ag());
		spacer.g(com.codename1.o.m.c().A() / 4 * 3);

		buildMenuItems();

		//Start updating time
		timeUpdater.start();
		com.codename1.o.m.c().a(RefreshRunnable.create(this));
	}

	final void refresh() {
		C();
	}

	/**
	 * The date text uses W().a(d) when noAd is true and W().b(d) otherwise; the time is built as
	 * zero-padded HH.mm, e.g. 9:05 gives 09.05. Labels change only inside the Runnable given to
	 * com.codename1.o.m.c().a, and timeLabel only when noAd is true, the only case in which
	 * buildLayout places it.
	 */
	public final void showDate(Date d) {
		final String dateText = (AppSettings.getInstance().getBoolean("noAd"))
				? com.codename1.o.m.c().W().a(d)
				: com.codename1.o.m.c().W().b(d);
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		StringBuffer time = new StringBuffer();
		if (c.get(Calendar.HOUR_OF_DAY) < 10) {
			time.append('0');
		}
		time.append(c.get(Calendar.HOUR_OF_DAY));
		time.append('.');
		if (c.get(Calendar.MINUTE) < 10) {
			time.append('0');
		}
		time.append(c.get(Calendar.MINUTE));
		final StringBuffer timeText = time;
		com.codename1.o.m.c().a(new Runnable() {
			@Override
			public void run() {
				if (AppSettings.getInstance().getBoolean("noAd")) {
					timeLabel.b(timeText.toString());
					dateLabel.b(dateText);
				} else {
					dateLabel.b(dateText);
				}
				topContainer.C();
			}
		});

	}

	public j_2 getActiveJobsContainer() {
		return activeJobsContainer;
	}

	public boolean isTimerOn() {
		return timerOn;
	}

	/**
	 * Only the flag and the button image change; timeUpdater reads the flag at its next minute
	 * boundary, so the shown time is not refreshed here.
	 */
	public void setTimerOn(boolean timerOn) {
		this.timerOn = timerOn;
		if (timerOn) {
			timerButton.e(MainApp.getTheme().e(
					"timer_led-on.png"));
		} else {
			timerButton.e(MainApp.getTheme().e(
					"timer_led-off.png"));
		}
	}

	/**
	 * Each job gets its own JobEditForm whose switch feeds jobActionListener; the container
	 * refresh is queued through ReloadRunnable.
	 */
	public void addJob(JobPreferences job) {
		JobEditForm jobForm = new JobEditForm(job);
		jobForm.a_("ActiveJobContainer");
		activeJobsContainer.a(jobForm);
		//Observe when the on/off status of the job has changed
		jobForm.getOnOffSwitch().a(jobActionListener);
		com.codename1.o.m.c().a(ReloadRunnable.create(this));
	}

	final void refreshJobs() {
		activeJobsContainer.C();
	}

	/**
	 * Each side menu entry is cast to com.codename1.o.u, so any other component type throws
	 * ClassCastException, and relabeled with the localized text keyed by its aZ() value.
	 */
	public void updateMenuLabels() {
		for (int i = 0; i < sideMenu.br(); i++) {
			((com.codename1.o.u) sideMenu.e(i)).b(MainApp
					.getLocalization().get(sideMenu.e(i).aZ()));
		}
	}

	private void buildMenuItems() {
		if (AppSettings.getInstance().getBoolean(
				"noAd")) {
			menuItems = new i_2[11];
		} else {
			menuItems = new i_2[12];
		}
		boolean isTablet;

		// On a non-tablet, slots 1, 8 and 9 all hold cC().a(menuCommand); on a tablet they hold
		// side menu entries 0 to 2.
		isTablet = com.codename1.o.m.c().R();
		menuItems[0] = titleLabel;
		menuItems[1] = (isTablet) ? sideMenu.e(0)
				: cC().a(menuCommand);
		menuItems[2] = spacer;
		menuItems[3] = dateLabel;
		menuItems[4] = timerButton;
		menuItems[5] = spacer;
		menuItems[6] = timerButton;
		menuItems[7] = spacer;
		menuItems[8] = (isTablet) ? sideMenu.e(1)
				: cC().a(menuCommand);

		menuItems[9] = (isTablet) ? sideMenu.e(2)
				: cC().a(menuCommand);

		if (AppSettings.getInstance().getBoolean(
				"noAd")) {
			menuItems[10] = titleLabel;
		} else {
			menuItems[10] = null;
			menuItems[11] = titleLabel;
		}
	}

	public com.codename1.o.b.b getPostResultListener() {
		return postResultListener;

	}

	@Override
	public void bF() {
		super.bF();
	}

	/**
	 * With noAd, timeLabel and timerButton share a row above dateLabel and infoPanel, and
	 * infoPanel's ticker is passed to a(...); without it, dateLabel and timerButton share one row
	 * and titleLabel shows the localized iJobClockFree text.
	 */
	public void buildLayout(boolean noAd) {
		if (!noAd) {
			titleLabel.b(MainApp
					.getLocalization().get("iJobClockFree"));
		}
		if (noAd) {

			timeLabel.a_("Time-screen");
			timeContainer.a(timeLabel);
			timeContainer.a(timerButton);
			topContainer.a(timeContainer);

			dateLabel.a_("Date-halfscreen");
			dateLabel.a("Elastico", Boolean.valueOf(false));
			dateContainer.a(dateLabel);
			infoPanel.a_("Info-halfscreen");
			infoPanel.a("Elastico", Boolean.valueOf(true));
			a((com.codename1.o.a.a_2) infoPanel.getTicker());
			dateContainer.a(infoPanel);
			((com.codename1.o.e.d) dateContainer
					.d_()).c(true);
			((com.codename1.o.e.d) dateContainer
					.d_()).a(true);
			dateContainer.b_(false);
			topContainer.a(dateContainer);

		} else {
			((com.codename1.o.e.e) timeContainer.d_()).c(true);
			dateLabel.a_("Date-screen");
			timeContainer.b_(false);
			timeContainer.a(dateLabel);
			timeContainer.a(timerButton);
			topContainer.a(timeContainer);
		}

		Calendar c = Calendar.getInstance();
		c.setTime(MainApp.getCurrentTime());
		showDate(c.getTime());
		contentContainer.a((Object) "North", topContainer);
		contentContainer.a((Object) "Center", centerContainer);


		if (com.codename1.o.m.c().R()) {
			bu().a((Object) "East", sideMenu);
			bu().a((Object) "Center", contentContainer);
		} else {
			bu().a((Object) "east", sideMenu);
			bu().a((Object) "center", contentContainer);
		}
	}

	/**
	 * buildMenuItems reruns with the current noAd value, so menuItems may change length; i-- after
	 * each removal keeps the loop from skipping the entry that shifts into the freed index.
	 */
	public void rebuildMenu() {
		buildMenuItems();
		bu().e_();
		contentContainer.e_();
		topContainer.e_();
		timeContainer.e_();
		for (int i = 0; i < sideMenu.br(); i++) {
			i_2 comp = sideMenu.e(i);
			if (comp instanceof c_2 && (((c_2) comp)
					.z() == purchaseCommand || ((c_2) comp).z() == restorePurchasedCommand)) {
				sideMenu.b(comp);
				i--;
			}
		}


	}

	public void setTitleText(String text) {
		titleLabel.b(text);
	}

	@Override
	public void cm() {
		super.cm();
		// MainApp.loaded is cleared before the whatsNew tutorial is shown, so the tutorial appears
		// once each time the flag is set.
		if (MainApp.loaded) {
			MainApp.loaded = false;
			com.codename1.o.l[] tutData;
			tutData = TutorialForms.whatsNewTutorial();

			tutData[0].a(2, 2, 2, 2);
		}
		// firstRun limits this to one call per form even while the firstTime setting stays true;
		// the event built on titleLabel passes through StartListener, which starts a
		// BackgroundUpdater only when its p() is true.
		if (AppSettings.getInstance().getBoolean(
				"firstTime") && firstRun) {
			firstRun = false;
			startListener.a(new com.codename1.o.b.a_2(titleLabel,
					-1,
					-1, true));
		}

	}

	/**
	 * The callback stores fb.auth and facebook.e() under fb.tkn through com.codename1.g.r on
	 * success; when b() is false an error dialog is raised from a new thread, otherwise c() runs
	 * only if d() is false.
	 */
	private void loginFacebook() {
		com.codename1.f.b.a();
		final com.codename1.social.a_2 facebook = com.codename1.social.a_2.a();
		facebook.setCallback(new com.codename1.social.e() {
			@Override
			public void a() {

				com.codename1.g.r.a().a("fb.auth", "true");
				com.codename1.g.r.a().a("fb.tkn", facebook.e());


			}

			@Override
			public void a(String errorMessage) {
				com.codename1.o.l.a("Error", "Can't log in to Facebook", Dialog.TYPE_ERROR, null, "Ok",
						null);
			}
		});
		if (!facebook.b()) {
			new Thread() {
				@Override
				public void run() {
					com.codename1.o.l.a("error", "FavebookSDK not detected",
							"ok", null);
				}
			}.start();
		} else {
			if (!facebook.d()) {
				facebook.c();
			}
		}
	}
}
