/*
 * Holds the application's shared state in static fields and runs its lifecycle callbacks. initApp
 * loads the theme and localization and creates the ad service. resumeApp either restarts the clock
 * on the form saved by pauseApp or, when no form is saved yet, records the instance and starts
 * AppStartup on its own thread. The two a methods react to a purchased SKU or a purchase error,
 * and startSync replaces the background NoticeUpdater thread. Other code reaches the sorted jobs,
 * form stack, theme and main form through static accessors.
 */
package org.synenex.iJobClock;

import com.codename1.g.i;
import com.codename1.io.Util;
import com.codename1.k.b;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.plaf.UIManager;
import com.codename1.ui.util.Resources;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Stack;
import java.util.TreeSet;
import java.util.Vector;

import org.synenex.iJobClock.model.AppSettings;
import org.synenex.iJobClock.model.JobPreferences;
import org.synenex.iJobClock.model.TimeEntry;
import org.synenex.iJobClock.notifier.AppStartup;
import org.synenex.iJobClock.notifier.NoticeUpdater;
import org.synenex.iJobClock.ui.MainForm;
import org.synenex.iJobClock.widgets.FormattedDate;

public class MainApp implements b {

    public static boolean loaded = false;

    /**
     * Created in initApp, so getAdService returns null before initApp has run.
     */
    private static com.codename1.a.a_2 adService;
    private static Hashtable<String, String> localization = null;
    private static FormattedDate currentTime = null;
    private static MainApp instance = null;
    private static MainForm mainForm = null;
    public static Image[] images = new Image[10];

    private static TreeSet<JobPreferences> sortedJobs = null;
    private static Vector<TimeEntry> jobs = new Vector<TimeEntry>();
    private static Vector<TimeEntry> allJobs = new Vector<TimeEntry>();
    /**
     * Used through pushForm and popForm.
     */
    private static final Stack<Form> formStack = new Stack<Form>();
    private static Resources theme = null;
    private Form currentForm;
    /**
     * Holds the thread from the latest startSync call.
     */
    private Thread syncThread = null;
    
    /**
     * Picks one of two SKU strings depending on whether Display.c().U() equals "and"; the purchase
     * callback accepts either one.
     */
    public static String getPurchaseSku() {
    	return (Display.c().U().equals("and"))?"1j0bcl0ck3x73nd3d":"1J0bCl0ck3x73nd3d";
    }
	
    public static TreeSet<JobPreferences> getSortedJobs() {
    	if (sortedJobs != null)
    		return sortedJobs;
    	else {
			// Builds the set lazily with ObjectComparator, so the recursive call returns the field
			// just set.
			setSortedJobs(new TreeSet<JobPreferences>(ObjectComparator.getInstance()));
			return getSortedJobs();
    	}
	}
    
    /**
     * Compares company, then department, ignoring case: "Acme"/"Sales" against "acme"/"Billing"
     * ties on company, and "sales" > "billing" gives a positive result. A TreeSet with this order
     * keeps only one of two jobs whose names differ only in case.
     */
    static int compareJobs(JobPreferences a, JobPreferences b) {
    	int res = a.getCompany().toLowerCase().compareTo(b.getCompany().toLowerCase());
    	
    	if (res == 0)
    		res = a.getDepartment().toLowerCase().compareTo(b.getDepartment().toLowerCase());
    	return res;
	}

	public static void setSortedJobs(TreeSet<JobPreferences> sorted) {
		MainApp.sortedJobs = sorted;
	}
    
    public static com.codename1.a.a_2 getAdService() {
		return adService;
	}
    
	public static String getDeviceId() {
		// When U() equals "ios" and i.a().b() has more than one element, uses its second element;
		// otherwise uses i.a().d(). i.a().c() is appended in both cases.
		String appId = (Display.c().U().equals("ios") && i.a().b().length > 1)?i.a().b()[1]+i.a().c():i.a().d()+i.a().c();

		return appId;
    }
	
    public void initApp(Object context) {
	    	try{
	    		
	    		// A failure here is only printed, and startup goes on without this theme and
	    		// localization.
	    		Resources r = Resources.c("/theme");
	    		UIManager.a().a(r.g("iOS7"));
	    		
	    		// The localization bundle is chosen by the "language" setting.
	    		UIManager.a().a((Map) r.a("Localization (L10N) 1", AppSettings.getInstance().getString("language")));
	    		
	    	}catch(IOException ex){
	    		ex.printStackTrace();
	    	}
	    	
	    	try {
				// Loads the theme again and stores it for getTheme; if this load fails, the
				// process exits with status 1.
				setTheme(Resources.c("/theme"));
			} catch (IOException e) {
				System.exit(1);
			}
	    
	    // Util.register maps this name to JobPreferences, so externalized objects stored under it
	    // are read back as that class.
	    Util.register("org.synenex.iJobClock.objects.JobPreferences", JobPreferences.class);
	    
		Display.c().f(true);
		
		String id_ad;
		
		if (Display.c().U().equals("ios"))
			id_ad = "YOUR_IOS_AD_UNIT_ID";
		else			
			id_ad = "YOUR_ANDROID_AD_UNIT_ID";
		
		adService = new com.codename1.a.a_2(id_ad);
    }
    
    public void resumeApp() {
        Display.c().a("AppArg", "");
		// currentForm is set only by pauseApp or setCurrentForm, so a null value means the app has
		// not been paused yet.
		if (currentForm != null) {
			// The ad call is skipped once a purchase has set "noAd".
			if (!AppSettings.getInstance().getBoolean("noAd"))
				getAdService().b();
			
	        if (getMainForm() != null) {
				getMainForm().setTimerOn(true);
				// Rounds down to the whole minute: 125,000 ms minus 125,000 % 60,000 gives 120,000
				// ms.
				long current = System.currentTimeMillis();
				FormattedDate dateUp = new FormattedDate(current - (current % 60000));
				setCurrentTime(dateUp);
				getMainForm().showDate(dateUp);
            }
			
            currentForm.bG();
        } else {
  		  	// Set before AppStartup starts, so getInstance works inside it.
  		  	instance = this;
  		  	
    		  Display.c().a(new Runnable() {
    	
    	            public void run() {
    	            	Thread t = new Thread(new AppStartup(), "mainFlow");
    	            	t.start();
    	            }
    	        });
        }
    }
    
    public static Double getDefaultRatio() {
    	return Double.valueOf(0.9);
    }
    
    public void pauseApp() {
        // Saved so the next resumeApp takes the restart branch.
        currentForm = Display.c().x();
        
        if (getMainForm() != null)
        	getMainForm().setTimerOn(false);
        
        // Clears the first-run flag on the first pause, like markFirstTimeDone.
        if (AppSettings.getInstance().getBoolean("firstTime"))
        	AppSettings.getInstance().setBoolean("firstTime", new Boolean(false));
    }
    
    /**
     * Call this method to mark the first run of the application as done
     */
    public void markFirstTimeDone() {
    	if (AppSettings.getInstance().getBoolean("firstTime"))
    		AppSettings.getInstance().setBoolean("firstTime", new Boolean(false));
    }

    public static String getAppName() {
		return "iJobClock";
	}

	public Form getCurrentForm() {
		return currentForm;
	}
	
	public void setCurrentForm(Form currentForm) {
		this.currentForm = currentForm;
	}

	/**
	 * @return the instance
	 */
	public static MainApp getInstance() {
		return instance;
	}

	/**
	 * @return the currentTime
	 */
	public static synchronized FormattedDate getCurrentTime() {
		// Both accessors lock on MainApp.class.
		return currentTime;
	}

	/**
	 * @param currentTime the currentTime to set
	 */
	public static synchronized void setCurrentTime(FormattedDate currentTime) {
		MainApp.currentTime = currentTime;
	}

	/**
	 * @return the jobs
	 */
	public static Vector<TimeEntry> getAllJobs() {
		return allJobs;
	}

	/**
	 * @param form the form to push on the stack
	 */
	public static Form pushForm(Form form) {
		return formStack.push(form);
	}

	/**
	 * @return the form removed from the top of the stack
	 */
	public static Form popForm() {
		// Throws EmptyStackException when nothing has been pushed.
		return formStack.pop();
	}

	/**
	 * @return the theme
	 */
	public static Resources getTheme() {
		return theme;
	}

	/**
	 * @param theme the theme to set
	 */
	public static void setTheme(Resources theme) {
		MainApp.theme = theme;
	}

	/**
	 * @return the localization
	 */
	public static Hashtable<String, String> getLocalization() {
		return localization;
	}

	/**
	 * @param localization the localization to set
	 */
	public static void setLocalization(Hashtable<String, String> localization) {
		MainApp.localization = localization;
	}

	/**
	 * @return the mainForm
	 */
	public static MainForm getMainForm() {
		return mainForm;
	}

	/**
	 * @param mainForm the mainForm to set
	 */
	public static void setMainForm(MainForm mainForm) {
		MainApp.mainForm = mainForm;
	}

	/**
	 * @param purchasedSkuId the id of the sku that has been purchased
	 */
	@Override
	public void a(String purchasedSkuId) {
		
		// only for Android, the id is lowercase
		if (purchasedSkuId.equals("1J0bCl0ck3x73nd3d") || purchasedSkuId.equals("1j0bcl0ck3x73nd3d")) {
			// Either casing of the SKU sets "noAd", then rebuilds the main form's menu, layout and
			// title. This needs setMainForm to have been called first.
			AppSettings.getInstance().setBoolean("noAd", Boolean.valueOf(true));
			getMainForm().rebuildMenu();
			getMainForm().buildLayout(true);
			getMainForm().setTitleText(MainApp.getAppName());
			getMainForm().C();
		}
	}

	/**
	 * @param message an error message
	 */
	@Override
	public void a(String sku, String message) {
		// The store's message is appended to a fixed error text in a dialog.
		Dialog.show("Error", "Something goes wrong while purchasing. " + message, Dialog.TYPE_ERROR, null, "OK", null);
	}
	
	public void startSync() {
		// Before starting a new sync, disables NoticeUpdater and waits for the previous thread to
		// end; an interrupt ends the wait early.
		if (syncThread != null) {
			NoticeUpdater.setEnabled(false);
			
			try {
				syncThread.join();
			} catch (InterruptedException e) {
			}
		}
		
		// Each call starts a fresh thread running a new NoticeUpdater.
		syncThread = new Thread(new NoticeUpdater());
		syncThread.start();
	}

}
