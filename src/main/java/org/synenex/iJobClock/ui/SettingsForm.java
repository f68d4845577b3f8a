/*
 * Builds a settings screen from every key in AppSettings. Boolean values other than noAd,
 * firstTime and tutorialDone become check rows. The country and language strings each become a
 * caption plus a picker preselected to the stored key, and versionNumber becomes a plain caption.
 * Each row is tagged with its settings key, and one shared listener writes changes back to
 * AppSettings under that tag. Choosing a language loads a new localization bundle on another
 * thread, then relabels this form through updateLabels and the main form's menu on the UI thread.
 * A separate button stores canPublish as true and then calls the social connect object's a() with
 * an empty callback.
 */
package org.synenex.iJobClock.ui;

import com.codename1.o.aj;
import com.codename1.o.c_2;
import com.codename1.o.f_2;
import com.codename1.o.g_2;
import com.codename1.o.h_2;
import com.codename1.o.i_2;
import com.codename1.o.j_2;
import org.synenex.iJobClock.MainApp;
import org.synenex.iJobClock.model.AppSettings;
import org.synenex.iJobClock.model.JobPreferences;
import org.synenex.iJobClock.model.KeyedLabel;

import java.util.Map;

/**
 * Settings form
 */
public class SettingsForm extends com.codename1.o.q {
    private j_2 preferencesList=null;
    private c_2 facebookShareButton;
    
    /**
     * backCommand and preferenceChangeListener are declared further down, but Java runs field
     * initializers before the constructor body, so both are already set when they are used here.
     */
    public SettingsForm(String formTitle) {
        facebookShareButton=new c_2("Facebook share permission");
        aj tb=new aj();
        b(tb);
        tb.b(formTitle);
        tb.C(true);
        tb.c(backCommand);
        d(backCommand);
        
        bu().a(new com.codename1.o.e.a_2());
        preferencesList=new j_2(new com.codename1.o.e.b(2));
        // Rows are added in the order getKeys returns them; values of any other type, Double ones
        // included, add no row.
        for (String key : AppSettings.getInstance().getKeys()) {
            Object o=AppSettings.getInstance().getObject(key);
            if (o instanceof Boolean) {
                //switchable settings
                if ( (!key.equals("noAd")) && (!key.equals("firstTime")) && (!key.equals("tutorialDone"))) {
                    f_2 tmpCheck=new f_2(MainApp.getLocalization().get(key));
                    // The key set with g is what aZ returns in the listener and in updateLabels,
                    // so it must match the AppSettings key exactly.
                    tmpCheck.g(key);
                        
                    tmpCheck.d(((Boolean)o).booleanValue());
                    tmpCheck.a(preferenceChangeListener);
                    preferencesList.a(tmpCheck);
                }
                
            } else if (o instanceof String) {
                //choice settings
                if (key.equals("country")) {
                    g_2 tmpPicker=new g_2<KeyedLabel>(AppSettings.getCountries());
                    tmpPicker.g(key);
                    com.codename1.o.u tmpLabel=new com.codename1.o.u(MainApp.getLocalization().get(key));
                    tmpLabel.g(key);
                    tmpPicker.a(tmpLabel);
                    String keyedLabelKey=AppSettings.getInstance().getString(key);
                    int keyedLabelIndex=0;
                    // The last entry whose key equals the stored string wins. If none matches, the
                    // index stays 0 and the first country is preselected. Example: a stored key
                    // found at position 3 gives index 3.
                    for (int i=0;i<AppSettings.getCountries().length;i++) {
                        if (AppSettings.getCountries()[i].getKey().equals(keyedLabelKey))
                            keyedLabelIndex=i;
                    }
                    // Preselecting before the listener is attached keeps this initial selection
                    // from reaching preferenceChangeListener.
                    tmpPicker.a(keyedLabelIndex);
                    tmpPicker.a(preferenceChangeListener);
                    preferencesList.a(tmpLabel);
                    preferencesList.a(tmpPicker);
                } else if (key.equals("language")) {
                    g_2 tmpPicker=new g_2<KeyedLabel>(AppSettings.getLanguages());
                    tmpPicker.g(key);
                    com.codename1.o.u tmpLabel=new com.codename1.o.u(MainApp.getLocalization().get(key));
                    tmpLabel.g(key);
                    tmpPicker.a(tmpLabel);
                    String selectedKey=AppSettings.getInstance().getString(key);
                    KeyedLabel[] keyedLabelarray=AppSettings.getLanguages();
                    int keyedLabelIndex=0;
                    // Same search as for country, run over the language list; when nothing
                    // matches, the index falls back to 0.
                    for (int i=0;i<keyedLabelarray.length;i++) {
                        if (keyedLabelarray[i].getKey().equals(selectedKey))
                            keyedLabelIndex=i;
                    }
                    tmpPicker.a(keyedLabelIndex);
                    tmpPicker.a(preferenceChangeListener);
                    preferencesList.a(tmpLabel);
                    preferencesList.a(tmpPicker);                    
                } else if (key.equals("versionNumber")) {
                    // The stored string is joined onto the caption here and again by updateLabels
                    // on a language change.
                    com.codename1.o.u tmpLabel=new com.codename1.o.u(MainApp.getLocalization().get(key)+": "+(String)o);
                    tmpLabel.g(key);
                    preferencesList.a(tmpLabel);
                }
            } else if (o instanceof Double) {
                //number settings
                if (key.equals("appVersion")) {
                    
                }
            }
        }
        bu().a((Object)"Center", preferencesList);
        bu().a((Object)"South", facebookShareButton);
        
        //asks Facebook for the publish permission
        facebookShareButton.a(new com.codename1.o.b.b() {
            public void a(com.codename1.o.b.a_2 e) {
                com.codename1.g.r.a().a("canPublish", Boolean.valueOf(true));
                com.codename1.social.a_2.a().a( 
                    new com.codename1.social.e() {
                    }
                );
            }
        });
        
    }

    /**
     * Constructs a settings form with default title.
     */
    public SettingsForm() {
        this(MainApp.getLocalization().get("preferences"));
    }
    
    /**
     * Shared by every check row and picker. The event source decides the branch, and the stored
     * key always comes from the source's tag. Check rows save A() as a Boolean, while pickers save
     * the key of the selected KeyedLabel rather than its text.
     */
    private final com.codename1.o.b.b preferenceChangeListener=new com.codename1.o.b.b() {
        public void a(com.codename1.o.b.a_2 evt) {
            if (evt.k() instanceof f_2) {
                f_2 tmpCheckbox=(f_2)evt.k();
                AppSettings.getInstance().setBoolean(tmpCheckbox.aZ(), Boolean.valueOf(tmpCheckbox.A()));
            } else if (evt.k() instanceof g_2) {
                g_2 tmpPicker=(g_2)evt.k();
                AppSettings.getInstance().setString(tmpPicker.aZ(), ((KeyedLabel)tmpPicker.E()).getKey());
                if (tmpPicker.aZ().equals("language")) {
                    final KeyedLabel selected=((KeyedLabel)tmpPicker.E());
                    // The localization bundle is loaded on a separate thread, and the UI refresh
                    // below is handed to the UI thread.
                    new Thread (new Runnable() {
                        public void run() {
                            MainApp.setLocalization(MainApp.getTheme().a("Localization (L10N) 1", selected.getKey()));
                            // A null bundle for the chosen key is replaced by the "en" bundle, and
                            // a warning with the text below is raised.
                            if (MainApp.getLocalization()==null) {
                                MainApp.setLocalization(MainApp.getTheme().a("Localization (L10N) 1", "en"));
                                com.codename1.o.l.a("WARNING", selected+" isn't yet supported so English will show, when available it will automatically switch.", 5, null, "OK", null);
                            }
                            // These calls run only after the fallback, so they get the final
                            // bundle. They also run before the UI-thread refresh, so the relabel
                            // reads the new texts and codes.
                            com.codename1.o.g.f.a().a((Map)MainApp.getLocalization());
                            JobPreferences.initCodes();
                            com.codename1.o.m.c().a(new Runnable() {
                                public void run() {
                                    updateLabels();
                                    MainApp.getMainForm().updateMenuLabels();
                                }
                            });
                        }
                    }).start();
                }
            }
        }
        
    };
    
    /**
     * Resets the text of each com.codename1.o.u child of preferencesList from the current
     * localization, looking the caption up by the row's tag.
     */
    protected void updateLabels() {
        for (int i=0;i<preferencesList.br();i++) {
            i_2 tmpLabelComponent=preferencesList.e(i);
            if (tmpLabelComponent instanceof com.codename1.o.u) {
                // "appVersion" rows get the formatted number appended after the caption, and
                // "versionNumber" rows the stored string.
                if (tmpLabelComponent.aZ().equals("appVersion"))
                    ((com.codename1.o.u)tmpLabelComponent).b(MainApp.getLocalization().get(tmpLabelComponent.aZ())+": "+com.codename1.h.a_2.c().a(AppSettings.getInstance().getDouble("appVersion").doubleValue()));
                else if (tmpLabelComponent.aZ().equals("versionNumber"))
                    ((com.codename1.o.u)tmpLabelComponent).b(MainApp.getLocalization().get(tmpLabelComponent.aZ())+": "+AppSettings.getInstance().getString("versionNumber"));
                else 
                    ((com.codename1.o.u)tmpLabelComponent).b(MainApp.getLocalization().get(tmpLabelComponent.aZ()));
            }
        }
        // ax() is called once, after every caption has changed.
        ax();
    }
    
    /**
     * Makes the main form current and calls bF on it. Nothing is saved here, because
     * preferenceChangeListener already wrote each change.
     */
    private final h_2 backCommand=new h_2("\ue88a") {
            public void a(com.codename1.o.b.a_2 evt) {
                MainApp.getInstance().setCurrentForm(MainApp.getMainForm());
                MainApp.getInstance().getCurrentForm().bF();
            }
            
        };
    
}
