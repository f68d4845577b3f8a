/*
 * Runs as a background loop that, while the static enabled flag and the "dailyNotices" setting
 * both hold, recomputes job notices once per minute from a snapshot of the sorted job list. For
 * each job whose start date is before the current minute, it posts a "workSince" notice with the
 * time worked so far, and when mask bit 2 is set, a "remainingTime" notice with the work left or
 * the overtime. Labels of jobs that got notices are kept in trackedNames, so that a later pass can
 * withdraw the notices of a job whose start date has been cleared. If no job is running, a single
 * "InfoSearcher" message is posted instead, and the same message is posted once more when the loop
 * ends. Every notice is handed to the main form's post-result listener, and the break window used
 * in both sums comes from nextScheduledTime.
 */
package org.synenex.iJobClock.notifier;

import com.codename1.o.u;

import org.synenex.iJobClock.MainApp;
import org.synenex.iJobClock.model.AppSettings;
import org.synenex.iJobClock.model.JobPreferences;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class NoticeUpdater implements Runnable {

    /**
     * Static and volatile, so setEnabled from another thread stops every running loop at its next
     * check; building a new instance sets it back to true.
     */
    private static volatile boolean enabled = true;
    /**
     * When false, the loop skips all notice work and only polls every 10 seconds; nothing in this
     * class sets it to false.
     */
    private boolean active = true;

    /**
     * Set when at least one job was found running in the current pass; it decides between
     * withdrawing stopped jobs and clearing all notices.
     */
    private boolean hasUpdates = false;

    /**
     * Job labels that have had notices posted, with no duplicates; a label leaves the list once
     * its job shows up with no start date.
     */
    private Vector<String> trackedNames = new Vector<>();

    public NoticeUpdater() { enabled = true; }

    /**
     * Takes effect only when the loop re-checks its condition, which can be up to a minute later
     * because a sleep in progress is not cut short.
     */
    public static void setEnabled(boolean value) { enabled = value; }

    /**
     * Starts the thread execution.
     */
    @Override
    public void run() {
        // Both conditions are read again on every pass, so turning off the "dailyNotices" setting
        // ends the loop just as setEnabled(false) does.
        while (enabled && AppSettings.getInstance().getBoolean("dailyNotices")) {
            if (active) {
                long startTime = System.currentTimeMillis();
                // Truncates to the start of the minute, e.g. 125,430 ms becomes 120,000; every
                // later sum is measured from this value.
                long currentTime = startTime - (startTime % 60000); //don't care about seconds and millis
                hasUpdates = false;

                //get a copy of the preferences
                Vector<JobPreferences> jobs;
                // Copies each job under the shared list's lock so the pass works on a stable
                // snapshot, and notifyAll wakes any thread waiting on that list.
                synchronized (MainApp.getSortedJobs()) {
                    jobs = new Vector<>(MainApp.getSortedJobs().size());
                    for (JobPreferences jp : MainApp.getSortedJobs()) {
                        jobs.add(jp.copy());
                    }
                    MainApp.getSortedJobs().notifyAll();
                }

                hasUpdates = false;
                for (JobPreferences jp : jobs) {
                    long start;
                    // Only jobs started strictly before the current minute get notices; start is
                    // captured here for the sums below.
                    if (jp.getStartDate() != null && (start = jp.getStartDate().getTime()) < currentTime) {
                        StringBuilder text = new StringBuilder();
                        //prepare text and image for the value of the remainingTime notice
                        if ((jp.presenceMask() & 2) == 2) {
                            // end is the planned end of shift: start plus work duration, plus the
                            // break duration when mask bit 8 is set.
                            long end = start + jp.getWorkDuration();
                            //add the break duration to time to work
                            if ((jp.presenceMask() & 8) == 8) end += jp.getBreakDuration();
                            long timeLeft = end - currentTime;  //remaining time before the end of shift

                            //negate time spent in break
                            if ((jp.presenceMask() & 8) == 8) {
                                // Example: 8 h of work from 8:00 with a 1 h break at 12:00 gives
                                // end 17:00. At 10:00, timeLeft is 7 h minus 1 h = 6 h; at 12:30
                                // it is 4.5 h minus 0.5 h = 4 h; at 14:00 it is 3 h with nothing
                                // subtracted.
                                long preBreak = nextScheduledTime(currentTime, jp);
                                // Before the break, the whole break duration is subtracted back out.
                                // During the break, only the part still to come is subtracted.
                                // After the break, nothing is subtracted.
                                if (currentTime < preBreak) {   //before the break
                                    timeLeft -= jp.getBreakDuration();
                                } else if (currentTime < preBreak + jp.getBreakDuration()) { //during break
                                    timeLeft -= (preBreak + jp.getBreakDuration() - currentTime);
                                }
                            }

                            // The image index is 4 when the minutes past the hour are under an
                            // eighth of the work duration, 3 when under half, else 2. With 4 h of
                            // work, 20 minutes gives 4 and 45 minutes gives 3; overtime always
                            // uses 5.
                            int image;
                            // Zero still counts as time remaining; any negative value is treated
                            // as overtime.
                            if (timeLeft > -1) {
                                text = new StringBuilder((String) com.codename1.o.g.f.a().c()
                                        .get("still")).append(' ');
                                // Splits into whole hours and minutes: 5,400,000 ms gives hours 1,
                                // rest 1,800,000 and minutes 30, shown as "1 h 30' ".
                                long hours = (timeLeft - timeLeft % 3600000) / 3600000;
                                long rest = timeLeft % 3600000;
                                long minutes = rest / 60000;
                                text.append(hours).append(" h ");
                                // Pads minutes to two digits, so 5 minutes is shown as 05.
                                if (minutes < 10) {
                                    text.append('0');
                                }
                                text.append(minutes).append('\'').append(' ');
                                text .append((String) com.codename1.o.g.f.a().c().get("toWork"));
                                Calendar endTime = Calendar.getInstance();
                                endTime.setTime(new Date(end));
                                // The planned end is appended as hour.minutes with a zero-padded
                                // minute, e.g. 17:05 becomes "(17.05)".
                                text.append('(').append(endTime.get(Calendar.HOUR_OF_DAY))
                                        .append(endTime.get(Calendar.MINUTE) < 10 ? ".0" : ".").append(endTime.get(Calendar.MINUTE)).append(')');
                                //image index chosen from the time left within the current hour
                                image = rest < jp.getWorkDuration() / 8 ? 4 : rest < jp.getWorkDuration() / 2 ? 3 : 2;
                            } else { //get absolute working time if overtime
                                text.append((String) com.codename1.o.g.f.a().c().get("workingInExtra"))
                                        .append(' ');
                                // Flips the sign so that time past the planned end is shown as a
                                // positive duration.
                                timeLeft *= -1;
                                long hours = (timeLeft - timeLeft % 3600000) / 3600000; //get non decimal part (hours)
                                long minutes = (timeLeft % 3600000) / 60000;
                                text.append(hours).append(" h ");
                                if (minutes < 10) {
                                    text.append('0');
                                }
                                text.append(minutes).append('\'').append(' ');
                                Calendar endTime = Calendar.getInstance();
                                endTime.setTime(new Date(end));
                                text.append('(').append(endTime.get(Calendar.HOUR_OF_DAY))
                                        .append(endTime.get(Calendar.MINUTE) < 10 ? ".0" : ".").append(endTime.get(Calendar.MINUTE)).append(')');
                                image = 5;
                            }
                            // The job label under "CapoEDescrizione" together with "tipo" is what
                            // the disable messages below use to target this same notice.
                            u remaining = new u(text.toString());
                            remaining.e(MainApp.images[image]);
                            remaining.a("tipo", "remainingTime");
                            remaining.a("CapoEDescrizione", jp.getLabel());
                            remaining.a("giri", Integer.valueOf(-1));
                            remaining.a("Poster", "InfoSearcher");
                            MainApp.getMainForm().getPostResultListener().a(new com.codename1.o.b.a_2(remaining));
                        }
                        /* display time spent working */
                        text = new StringBuilder(MainApp.getLocalization()
                                .get("youAreWorking"));
                        text.append(' ').append(jp.getCompany());
                        // An empty department is left out of the text; getDepartment must not
                        // return null, since equals is called on it.
                        if (!jp.getDepartment().equals("")) {
                            text.append(' ').append(MainApp.getLocalization().get("as"))
                                    .append(' ').append(jp.getDepartment());
                        }
                        text.append(' ').append(MainApp.getLocalization().get("since"))
                        .append(' ');
                        long elapsed = currentTime - start; //time elapsed since shift start
                        //negate break duration
                        if ((jp.presenceMask() & 4) == 4) {
                            // Example: start 8:00 with a 1 h break at 12:00. At 12:30, elapsed is
                            // 4.5 h minus the 0.5 h spent in the break = 4 h; at 14:00 it is 6 h
                            // minus 1 h = 5 h.
                            long preBreak = nextScheduledTime(currentTime, jp);
                            // After the whole break, the full duration is subtracted. During the
                            // break, only the minutes spent in it so far are subtracted.
                            if (currentTime > preBreak + jp.getBreakDuration()) { //completed break
                                elapsed -= jp.getBreakDuration();
                            } else if (currentTime > preBreak) { //during break
                                elapsed -= (currentTime - preBreak);
                            }
                        }

                        long hours = (elapsed - elapsed % 3600000) / 3600000; //get non decimal part (hours)
                        long minutes = (elapsed % 3600000) / 60000;
                        text.append(hours).append(" h ");
                        if (minutes < 10) {
                            text.append('0');
                        }
                        text.append(minutes).append('\'');
                        u worksince = new u(text.toString());
                        // The work-in-progress notice always uses the theme image "wip.png" rather
                        // than an entry of MainApp.images.
                        worksince.e(MainApp.getTheme().e("wip.png"));
                        worksince.a("tipo", "workSince");
                        worksince.a("CapoEDescrizione", jp.getLabel());
                        worksince.a("giri", Integer.valueOf(-1));
                        worksince.a("Poster", "InfoSearcher");
                        MainApp.getMainForm().getPostResultListener().a(new com.codename1.o.b.a_2(worksince));

                        // A linear scan keeps trackedNames free of duplicate labels.
                        boolean add_new = true;
                        for (String trackedName : trackedNames) {
                            if (trackedName.equals(jp.getLabel())) {
                                add_new = false;
                                break;
                            }
                        }
                        if (add_new) trackedNames.add(jp.getLabel()); //update tracked jobs
                        hasUpdates = true;
                    }
                }
                // With a running job, each tracked label whose job now has a null start date gets
                // two messages with giri 0, for workSince and remainingTime, and is dropped. With
                // no running job, one "InfoSearcher" message is posted and trackedNames is left as
                // it is.
                if (hasUpdates) {
                    for (int k = 0; k < trackedNames.size(); k++) {
                        //stop existing notifiers associated with old jobs
                        for (JobPreferences jp : jobs) {
                            if (trackedNames.get(k).equals(jp.getLabel()) &&
                                    jp.getStartDate() == null) {
                                //job stopped: disable its workSince notice
                                u disable = new u();
                                disable.a("CapoEDescrizione", trackedNames.get(k));
                                disable.a("giri", Integer.valueOf(0));
                                disable.a("Poster", "InfoSearcher");
                                disable.a("tipo", "workSince");
                                MainApp.getMainForm().getPostResultListener().a(new com.codename1.o.b.a_2(disable));
                                //now disable the remainingTime notice
                                disable = new u();
                                disable.a("CapoEDescrizione", trackedNames.get(k));
                                disable.a("giri", Integer.valueOf(0));
                                disable.a("Poster", "InfoSearcher");
                                disable.a("tipo", "remainingTime");
                                MainApp.getMainForm().getPostResultListener().a(new com.codename1.o.b.a_2(disable));
                                //remove tracked job
                                trackedNames.remove(k);
                                // Steps back because remove shifted the next label into slot k;
                                // break ends the inner scan, since this label is done.
                                k--;
                                break;
                            }
                        }
                    }
                } else {
                    MainApp.getMainForm().getPostResultListener().a(new com.codename1.o.b.a_2(
                            "InfoSearcher"));   //delete all notices
                }
                //wait one minute but take in account time wasted for estimations
                long endTime = System.currentTimeMillis();
                // Sleeps the rest of the minute counted from the truncated minute: currentTime
                // 120,000 and endTime 121,500 give a 58,500 ms sleep, so the next pass lands near
                // 180,000. A pass that took a minute or more starts again at once.
                if (endTime - currentTime < 60000) {
                    //sleep for the complementary time
                    try {
                        // An interrupt only ends the sleep early; the loop then re-checks its
                        // conditions.
                        Thread.sleep(60000- (endTime - currentTime));
                    } catch (InterruptedException ie) {
                        //stopped
                    }
                }
            } else {
                try {
                    // Polls every 10 seconds while inactive, so the enabled flag and the setting
                    // are still checked.
                    Thread.sleep(10000);    //10 secs
                } catch (InterruptedException ie) {
                    //stopped
                }
            }
        }
        // Once the loop exits, one last "InfoSearcher" message is posted.
        MainApp.getMainForm().getPostResultListener().a(
                new com.codename1.o.b.a_2("InfoSearcher"));
    }

    /**
     * Returns today's date at the job's break hour and minute in the local time zone, or the next
     * day if the job started after that moment. Example: start 22:00 with a 02:00 break; at 23:00,
     * today's 02:00 is before the start, so tomorrow 02:00 is used. The job's start date must be
     * non-null.
     */
    private long nextScheduledTime(long currentTime, JobPreferences jp) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(currentTime));  //use current timezone
        //prepare offset for scheduled break hours
        cal.set(Calendar.HOUR_OF_DAY, (int) JobPreferences.extractHours(jp.getBreakTime()));
        cal.set(Calendar.MINUTE, (int) JobPreferences.extractMinutes(jp.getBreakTime()));

        //is the planned time for break time tomorrow or today?
        if (jp.getStartDate().getTime() > cal.getTime().getTime()) {
            cal.add(Calendar.DATE, 1);
        }
        return cal.getTime().getTime();
    }
}
