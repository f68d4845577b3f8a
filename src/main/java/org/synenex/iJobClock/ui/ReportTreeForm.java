package org.synenex.iJobClock.ui;

import com.codename1.o.aj;
import com.codename1.o.h_2;
import com.codename1.o.i_2;
import com.codename1.o.j_2;
import com.codename1.o.w;
import org.synenex.iJobClock.MainApp;
import org.synenex.iJobClock.model.AppSettings;
import org.synenex.iJobClock.model.EntryTreeModel;
import org.synenex.iJobClock.model.JobSpanFormatter;
import org.synenex.iJobClock.model.TimeEntry;
import org.synenex.iJobClock.model.EntryGroup;
import org.synenex.iJobClock.widgets.TreeView;

/**
 * Report form listing the time entries as a tree.
 */
public class ReportTreeForm extends com.codename1.o.q
{    
    private final TreeView capiContainer=new TreeView(new EntryTreeModel());
    /**
     * Static, so it is shared by every ReportTreeForm in the process.
     */
    private static boolean firstRun=true;
    private final h_2 backCommand=new h_2("\ue88a") {
        public void a(com.codename1.o.b.a_2 evt) {
            MainApp.getInstance().setCurrentForm(MainApp.getMainForm());
            MainApp.getInstance().getCurrentForm().bF();
        }
    };
    private final h_2 openTreeCommand=new h_2("\ue158") {
            public void a(com.codename1.o.b.a_2 evt) {
                // The selected node is read from the last path bar button's "TREE_OBJECT"
                // property; the root button carries none, which reports the whole history.
                EntryGroup entree=(EntryGroup)capiContainer.getPathBar().e(capiContainer.getPathBar().br()-1).d("TREE_OBJECT");
                MainApp.pushForm(MainApp.getInstance().getCurrentForm());
                // entree is null when the root button is last, and ReportForm then gets the whole
                // model.
                ReportForm reportForm=new ReportForm(entree, (com.codename1.o.j.a_2) capiContainer.getModel());
                MainApp.getInstance().setCurrentForm(reportForm);
                MainApp.getInstance().getCurrentForm().bG();
            }
        };
    
    
    private final j_2 spacer=new j_2(); 
    
    private w reportField=null;
    
    /**
     * Collector of components to show the steps of the tutorial
     */
    private i_2[] components=null;
    /**
     * The array order must match the steps from TutorialForms.reportFormTutorial, because step i
     * points at components[i].
     */
    private void collectComponents() {
        // The tutorial loop indexes this array by step, so a tutorial with more than four steps
        // would run past its end.
        components=new i_2[4];
        components[0]=reportField;
        components[1]=spacer;
        // The path bar always holds at least its root button.
        components[2]=capiContainer.getPathBar().e(0);
        //we'll take the form's command component
        components[3]=cC().a(openTreeCommand);
    }
    
    /**
     * Construct the main report entry system.
     */
    public ReportTreeForm() {
        reportField=new w(MainApp.getLocalization().get("report"));
        reportField.a(reportListener);
        reportField.a_("Title");
        
        aj tb=new aj();
        b(tb);
        tb.c(reportField);
        tb.C(true);
        tb.c(backCommand);
        d(backCommand);
        tb.b(openTreeCommand);
        
        bu().a(new com.codename1.o.e.a_2());
        capiContainer.a_("Capi-container");
        capiContainer.addListener(new com.codename1.o.b.b() {
            public void a(com.codename1.o.b.a_2 evt) {
                // Only events whose source is a JobSpanFormatter open the editor; other nodes of
                // the tree are left to the TreeView.
                if ((evt.i()) instanceof JobSpanFormatter) {
                    JobSpanFormatter entryLabel=(JobSpanFormatter)evt.i();
                    TimeEntry entry=entryLabel.getJob();
                    if (evt.p()) {
                        //standard click action expected by the user,
                        //entry should show form for editing

                        MainApp.pushForm(MainApp.getInstance().getCurrentForm());
                        EntryForm entryForm=new EntryForm(entry);
                        MainApp.getInstance().setCurrentForm(entryForm);
                        entryForm.bG();
                    }
                }
            }
        });
        bu().a((Object)"Center", capiContainer);
        
        spacer.f(0);
        // The spacer is half the display height and works as a point on screen for a tutorial
        // step.
        spacer.g(com.codename1.o.m.c().A()/2);
        
        // Called last, once reportField exists and the tree has been filled.
        collectComponents();
        
    }
    
    @Override
    public void bF() {
        // The path is reset before super.bF() runs, so each bF call shows the tree from its root.
        capiContainer.resetPath();
        super.bF();
    }
    
    /**
     * Shows the tutorial steps, one per collected component
     */
    private final com.codename1.o.b.b reportListener=new com.codename1.o.b.b() {
        public void a(com.codename1.o.b.a_2 evt) {
            if (evt.p()) {
                // A fresh set of tutorial steps is built on every start.
                com.codename1.o.l[] reportTutorial=TutorialForms.reportFormTutorial();

                // Steps run one after another; the loop ends early as soon as a step returns no
                // command, for example when it is dismissed.
                int i=0;
                h_2 response=null;
                do {
                    if (components[i]!=null){
                        // A null response stops the loop after this step.
                        response=reportTutorial[i].c(components[i]);
                    }
                    else {
                        // With no component, the step points at the bottom-right corner of the
                        // display.
                        response=reportTutorial[i].a((new com.codename1.o.c.d(com.codename1.o.m.c().z(), com.codename1.o.m.c().A(), com.codename1.o.m.c().z(), com.codename1.o.m.c().A())));
                    }
                    // bI() runs after every step, whether or not it returned a command.
                    reportTutorial[i].bI();
                    i=i+1;
                } while ( (response!=null) && (i<reportTutorial.length) );
            }
        }
    };
    
    /**
     * Starts the tutorial on the first run, otherwise shows an ad.
     */
    @Override
    public void cm() {
        // super.cm() runs first, before the tutorial or the ad.
        super.cm();
        // The static flag means the tutorial runs at most once per process, even across new
        // ReportTreeForm instances.
        if ( (AppSettings.getInstance().getBoolean("firstTime")) && (firstRun) ) {
            // Cleared before the tutorial starts, so a step that throws does not make it run again
            // on the next cm() call.
            firstRun=false;
            // A synthetic pointer event at (-1,-1) starts the same tutorial that the title field's
            // listener would start.
            reportListener.a(new com.codename1.o.b.a_2(reportField, -1, -1, true));
        } else {
            // Also reached when firstTime is true but the tutorial has already run in this
            // process.
            if (!AppSettings.getInstance().getBoolean("noAd")) {
                MainApp.getAdService().a();//new Ad
            }
        }
    }
}
