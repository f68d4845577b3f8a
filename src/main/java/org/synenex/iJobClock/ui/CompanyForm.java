/*
 * Builds a form that edits one JobPreferences record: company name, department, an automation plan
 * picked from the keys of JobPreferences.codes, and up to four hour/minute pickers that the plan's
 * bit mask shows or hides. A null callback means an existing record is edited: both name fields
 * get c(false) and a delete command is added. With a callback, saving first adds the record to
 * MainApp.getSortedJobs() and passes it to the callback. Save and delete both change that shared
 * collection while holding its monitor, rewrite it to a per-device file and call notifyAll on it.
 * The components array lines up with the tutorial dialogs that handleAction shows, started from cm
 * on the first show.
 */
package org.synenex.iJobClock.ui;

import com.codename1.o.ai;
import com.codename1.o.aj;
import com.codename1.o.g_2;
import com.codename1.o.h_2;
import com.codename1.o.i_2;
import com.codename1.o.j_2;
import com.codename1.o.w;
import com.codename1.ui.Dialog;
import org.synenex.iJobClock.MainApp;
import org.synenex.iJobClock.model.AppSettings;
import org.synenex.iJobClock.model.JobPreferences;

import java.io.DataOutputStream;
import java.io.IOException;

public class CompanyForm extends com.codename1.o.q{

   /**
    * homeCommand pops back to the previous form, and saveCommand calls it after saving;
    * deleteCommand exists in both modes but is placed on the form only when there is no callback.
    */
   private final h_2 saveCommand, deleteCommand, homeCommand;
   private final w titleBar;
   private final com.codename1.p.a_2<JobPreferences> callback;
   /**
    * Ensures the tutorial starts at most once per form instance, however often the form is shown.
    */
   private Boolean firstShow=true;
   /**
    * Entry i is the component next to which tutorial dialog i appears: four entries when adding,
    * five when editing.
    */
   private i_2[] components=null;
   private final com.codename1.o.u companyLabel, jobLabel, automationLabel, snapClockInLabel, 
           calcWorkTimeLabel, setBreakLabel, calcBreakTimeLabel; 

   private final ai companyField, jobField;
   /**
    * Each picker holds hours and minutes; stored values are milliseconds, hours*3600000 +
    * minutes*60000, with -1 meaning unset.
    */
   private final com.codename1.o.h.h snapClockInTime, workTimeValue, breakTimeValue, calcBreakTimeValue;  
   private final j_2 automationsContainer;
   private final JobPreferences prefs;
   private final g_2<String> planSelector;
   /**
    * showListener sends events to handleAction with this form's callback; planChangeListener
    * rebuilds automationsContainer from the chosen plan.
    */
   private final com.codename1.o.b.b showListener,planChangeListener;

    public CompanyForm(com.codename1.p.a_2<JobPreferences> callback) {
        this(new JobPreferences(), callback);
    }
    /**
     * Creates the company properties form
     */
    public CompanyForm(final JobPreferences prefs) {
        this(prefs,null);
    }
    /**
     * A null prefs is replaced by a new JobPreferences, so this.prefs is never null.
     */
    public CompanyForm(JobPreferences prefs, com.codename1.p.a_2<JobPreferences> callback) {
        bu().a(new com.codename1.o.e.b(2));
        aj formContainer = new aj(false);
        a(formContainer);
        
        titleBar = new w();
        titleBar.a_("Title");
        formContainer.c(titleBar);

        if(callback==null){
            formContainer.b("companyProperties");
        }else{
            formContainer.b("addCompany");
        }
        formContainer.C(true);
        
        if(prefs == null){
            this.prefs=new JobPreferences();
        }else{
            this.prefs=prefs;
        }
        this.callback = callback;
        showListener = FormActionListener.create(this,callback);
        titleBar.a(showListener);
        companyLabel = new com.codename1.o.u("company");
        companyField = new ai(this.prefs.getCompany());
        
        
        companyField.h("company");
        companyField.a(companyLabel);
        
        jobLabel = new com.codename1.o.u("job");
        jobField = new ai(this.prefs.getDepartment());
        jobField.h("job");
        jobField.a(jobLabel);
        // In edit mode the name fields get c(false), but save still reads, cleans and stores their
        // trimmed text.
        if(callback==null){
            companyField.c(false);
            jobField.c(false);
        }
        automationLabel = new com.codename1.o.u("planAutomations");
        planSelector = new g_2<>(JobPreferences.codes.keySet().toArray());
        String lastSelection;
        // The fallback selection depends on R(): either a looked-up string with "noAutomations" as
        // its default, or a fixed string.
        if(com.codename1.o.m.c().R()){
          lastSelection=com.codename1.o.g.f.a().c("noAutomations", "noAutomations");
        }else{
            planSelector.a_("PlanSelector");
            lastSelection = "\ue14b\ue14b\ue14b";
        }
        // The first key, in the map's iteration order, whose code equals prefs.presenceMask()
        // replaces the fallback; if none matches, the fallback stays.
        for(String strCode : JobPreferences.codes.keySet()){
            if(JobPreferences.codes.get(strCode) == this.prefs.presenceMask()){
                lastSelection=strCode;
                break;
            }
        }
        planSelector.a(lastSelection);
        planSelector.a(automationLabel);
        planSelector.u(com.codename1.o.m.c().a(2f));
        automationsContainer = new j_2(new com.codename1.o.e.b(2));
        
        int hours=0, minutes=0;
        snapClockInLabel=new com.codename1.o.u("snapClockIn");
        snapClockInTime = new com.codename1.o.h.h();
        snapClockInTime.B(false);
        snapClockInTime.a(1);
        // Splits milliseconds into hours and minutes, dropping seconds: 30600000 gives millis
        // 1800000, so 30 minutes, and (30600000-1800000)/3600000 = 8 hours, i.e. 8:30. A value of
        // -1 leaves 0:00.
        if(this.prefs.getStartTime() > -1){
            long start = this.prefs.getStartTime();
            long millis = start % 3600000L;
            minutes = (int)(millis/60000L);
            hours = (int)((start-millis)/3600000L);
        }
        snapClockInTime.u(hours);
        snapClockInTime.v(minutes);
        // Reset so that a picker whose stored value is -1 shows 0:00 instead of the previous
        // picker's time.
        hours=0;
        minutes=0;
        
        calcWorkTimeLabel = new com.codename1.o.u("calcWorkTime");
        workTimeValue = new com.codename1.o.h.h();
        workTimeValue.B(false);
        workTimeValue.C(true);
        workTimeValue.a(1);
        if(this.prefs.getWorkDuration() > -1){
            long end = this.prefs.getWorkDuration();
            long millis = end % 3600000L;
            minutes = (int)(millis/60000L);
            hours = (int)((end-millis)/3600000L);
        }
        workTimeValue.u(hours);
        workTimeValue.v(minutes);
        hours=0;
        minutes=0;
        
        setBreakLabel= new com.codename1.o.u("setBreak");
        breakTimeValue = new com.codename1.o.h.h();
        breakTimeValue.B(false);
        breakTimeValue.a(1);
        if(this.prefs.getBreakTime() > -1){
            long millis = this.prefs.getBreakTime();
            long millisleft = millis % 3600000L;
            minutes = (int)(millisleft/60000L);
            hours = (int)((millis-millisleft)/3600000L);
        }
        breakTimeValue.u(hours);
        breakTimeValue.v(minutes);
        hours=0;
        minutes=0;
        
        calcBreakTimeLabel = new com.codename1.o.u("calcBreakTime");
        calcBreakTimeValue = new com.codename1.o.h.h();
        calcBreakTimeValue.B(false);
        calcBreakTimeValue.C(true);
        calcBreakTimeValue.a(1);
        if(this.prefs.getBreakDuration() > -1){
            long millis = this.prefs.getBreakDuration();
            long millisleft = millis % 3600000L;
            minutes = (int)(millisleft/60000L);
            hours = (int)((millis-millisleft)/3600000L);
        }
        calcBreakTimeValue.u(hours);
        calcBreakTimeValue.v(minutes);
        
        // Rebuilds the time pickers from the plan's bit mask: 1 start, 4 break, 8 break duration,
        // 2 work time, added in that order. A value of 0 leaves the container empty.
        planChangeListener = new com.codename1.o.b.b(){
                   
            public void a(com.codename1.o.b.a_2 evt) {
                CompanyForm.this.automationsContainer.e_();
                // The mask is looked up from the current selection each time, so the pickers
                // always match the selector.
                byte selectedPlanValue = JobPreferences.codes.get(planSelector.E());
                if(selectedPlanValue != 0){
                    if((selectedPlanValue&1) == 1){//clock in plan
                       automationsContainer.a(snapClockInLabel);
                       automationsContainer.a(snapClockInTime);
                    }
                    if((selectedPlanValue&4) == 4){//break plan
                       automationsContainer.a(setBreakLabel);
                       automationsContainer.a(breakTimeValue);
                    }
                    if((selectedPlanValue&8) == 8){
                       automationsContainer.a(calcBreakTimeLabel);
                       automationsContainer.a(calcBreakTimeValue);
                    }
                    if((selectedPlanValue&2) == 2){//work time plan
                        automationsContainer.a(calcWorkTimeLabel);
                        automationsContainer.a(workTimeValue);
                    }
                    
                }
                CompanyForm.this.C();
            }
            
        };
        planSelector.a(planChangeListener);
        //add elements to ui
        bu().a(companyLabel);
        bu().a(companyField);
        bu().a(jobLabel);
        bu().a(jobField);
        bu().a(automationLabel);
        bu().a(planSelector);
        bu().a(automationsContainer);
        // Called once by hand with a null event so the pickers for the initial plan appear before
        // any change; the listener never reads evt.
        planChangeListener.a(null);
        homeCommand = new h_2("\ue88a"){
            public void a(com.codename1.o.b.a_2 evt) {
               // Makes the form returned by MainApp.popForm() current again and calls bF on it.
               MainApp.getInstance().setCurrentForm(MainApp.popForm());
               MainApp.getInstance().getCurrentForm().bF();
            }
        };
        StringBuilder savestring = new StringBuilder();
        if(callback==null){
            savestring.append('\ue161');
        }else{
            savestring.append('\ue147');
        }
       saveCommand=new h_2(savestring.toString()) {
            public void a(com.codename1.o.b.a_2 evt) {
                DataOutputStream dos = null;
                boolean readyToContinue=true;
                    
                // A name that is empty after trimming shows a warning and stops the save: prefs,
                // the collection and the file stay unchanged.
                String companyName = CompanyForm.this.companyField.r().trim();
                
                if(companyName.equals("")){
                    com.codename1.o.l.a("warning",
                            "nonNullCompany", 
                            Dialog.TYPE_ERROR, null, 
                            "ok",null);
                }else{
                    // A ';' in the company name is replaced with '_'
                    StringBuilder strb = new StringBuilder(companyName.length());
                    for(int i=0;i< companyName.length();i++){
                        char ch =  companyName.charAt(i);
                        if(ch == ';'){
                           strb.append('_');
                        }else{
                           strb.append(ch);
                        }
                    }
                    CompanyForm.this.prefs.setCompany(strb.toString());
                    String strDepartment = CompanyForm.this.jobField.r().trim();
                    // A ';' in the department is replaced with '_'
                    strb = new StringBuilder(strDepartment.length());
                    for(int i=0;i< strDepartment.length();i++){
                        char ch =  strDepartment.charAt(i);
                        if(ch == ';'){
                           strb.append('_');
                        }else{
                           strb.append(ch);
                        }
                    }
                    CompanyForm.this.prefs.setDepartment(strb.toString());
                    // Each flag set in the mask stores its picker's time, and each clear flag
                    // stores -1. Example: mask 5 (1|4) stores the start and break times and sets
                    // work duration and break duration to -1.
                    byte selectedPlanValue = JobPreferences.codes.get(CompanyForm.this.planSelector.E());
                    
                    if((selectedPlanValue&1) == 1){
                        // Example: 8 hours 30 minutes gives 8*3600000 + 30*60000 = 30600000 ms.
                        long milliseconds = CompanyForm.this.snapClockInTime.bx()*3600000L
                           + CompanyForm.this.snapClockInTime.by()*60000L; 
                        CompanyForm.this.prefs.setStartTime(new Long(milliseconds));
                    }else{
                        CompanyForm.this.prefs.setStartTime(new Long(-1));
                    }
                    if((selectedPlanValue&2) == 2){
                        long milliseconds = CompanyForm.this.workTimeValue.bx()*3600000L
                           + CompanyForm.this.workTimeValue.by()*60000L;
                        CompanyForm.this.prefs.setWorkDuration(new Long(milliseconds));
                    }else{
                        CompanyForm.this.prefs.setWorkDuration(new Long(-1));
                    }
                    if((selectedPlanValue&4) == 4){
                        long milliseconds = CompanyForm.this.breakTimeValue.bx()*3600000L
                           + CompanyForm.this.breakTimeValue.by()*60000L; 
                        CompanyForm.this.prefs.setBreakTime(new Long(milliseconds));
                    }else{
                        CompanyForm.this.prefs.setBreakTime(new Long(-1));
                    }
                    if((selectedPlanValue&8) == 8){
                        long milliseconds = CompanyForm.this.calcBreakTimeValue.bx()*3600000L
                           + CompanyForm.this.calcBreakTimeValue.by()*60000L; 
                        CompanyForm.this.prefs.setBreakDuration(new Long(milliseconds));
                    }else{
                        CompanyForm.this.prefs.setBreakDuration(new Long(-1));
                    }
                    readyToContinue=true;
                    // Holding the collection's monitor keeps the add, the file write and notifyAll
                    // together; notifyAll must be called while holding this monitor, or Java
                    // throws IllegalMonitorStateException.
                    synchronized(MainApp.getSortedJobs()){
                        if(CompanyForm.this.callback != null){
                            // If add returns false, the warning is shown and both the callback and
                            // the file write are skipped, but notifyAll and the return to the
                            // previous form still happen.
                            readyToContinue= MainApp.getSortedJobs().add(CompanyForm.this.prefs);
                            if(readyToContinue){
                                CompanyForm.this.callback.a(CompanyForm.this.prefs);
                            }else{
                                com.codename1.o.l.a("warning",
                                    "preferencesExist",
                                    Dialog.TYPE_ERROR, null,
                                    "ok",null,0L);
                            }
                        }
                        // In edit mode readyToContinue stays true: prefs is changed in place and
                        // the whole collection is written again.
                        if(readyToContinue){
                            dos = null;
                            try{
                                // The file name joins MainApp.getDeviceId(), "JobPreferences", the
                                // string from c() and "jobs.ijp"; delete writes to the same name.
                                dos=new DataOutputStream(
                                    com.codename1.g.i.a().g(
                                        MainApp.getDeviceId() +
                                        "JobPreferences" +
                                        com.codename1.g.i.a().c() +
                                        "jobs.ijp"
                                    )
                                );
                                com.codename1.g.s.a(MainApp.getSortedJobs(), dos);
                                dos.flush();
                            }catch(IOException ex){
                                // A failed write shows the exception message; the collection in
                                // memory keeps the change.
                                com.codename1.o.l.a("error",ex.getMessage(),
                                    "ok",null
                                );
                            }finally{
                                // Reached whether or not the stream was opened, so dos may still
                                // be null here.
                                com.codename1.g.s.a(dos);
                            }                         
                            
                        }
                        MainApp.getSortedJobs().notifyAll();
                    }
                    // Runs after every non-empty save, including a rejected add.
                    CompanyForm.this.homeCommand.a(evt);
                }
            
            }
        }; 
        
        deleteCommand = new h_2("\ue872"){

            public void a(com.codename1.o.b.a_2 evt) {
                DataOutputStream dos = null;
                // A record with a start date set cannot be deleted; only the warning is shown.
                if (CompanyForm.this.prefs.getStartDate() != null) {
                    com.codename1.o.l.a("warning", "cantdeleteifin", "ok", null);
                    return;
                }
                // Deletion goes on only if this call returns true; the message joins localized
                // text with the record's label in quotes.
                if(com.codename1.o.l.a("deleteCompany",
                    MainApp.getLocalization().get("wantToDelete")
                    + " \""
                    + CompanyForm.this.prefs.getLabel()
                    + "\" "
                    + MainApp.getLocalization().get("fromMostUsed"), 
                    2, 
                    null, 
                    "remove","cancel"
                  )){
                    // This runs before the list is changed, and it runs even if the removal below
                    // finds nothing.
                    // The row removed is the main form's job row that shows these preferences.
                    for (int i = 0; i < MainApp.getMainForm().getActiveJobsContainer().br(); i++) {
                        // Rows are matched by reference (==) to this form's prefs, and every child
                        // of the container is cast to JobEditForm.
                        if (((JobEditForm) MainApp.getMainForm().getActiveJobsContainer().e(i)).getJob() == CompanyForm.this.prefs) {
                            MainApp.getMainForm().getActiveJobsContainer().b(MainApp.getMainForm().getActiveJobsContainer().e(i));
                        }
                    }
                    synchronized(MainApp.getSortedJobs()){
                        // The file is rewritten only when remove returns true; notifyAll runs
                        // either way. Delete does not leave the form.
                        if(MainApp.getSortedJobs().remove(CompanyForm.this.prefs)){
                            try {
                                dos = new DataOutputStream(
                                    com.codename1.g.i.a().g(
                                        MainApp.getDeviceId() + 
                                        "JobPreferences" + 
                                        com.codename1.g.i.a().c() + 
                                        "jobs.ijp"
                                    )
                                );
                                com.codename1.g.s.a(MainApp.getSortedJobs(), dos);
                                dos.flush();

                            } catch (IOException ex) {
                                com.codename1.o.l.a("error",
                                    "errorMostUsed",Dialog.TYPE_ERROR,
                                    null,
                                    "ok",null
                                );
                            }finally{
                               com.codename1.g.s.a(dos);
                            }
                        }
                        MainApp.getSortedJobs().notifyAll();
                    }
                }
                
            }
        
        };
        d(homeCommand);
        formContainer.c(homeCommand);
        // The delete command is added only in edit mode, which is also when components gets its
        // fifth entry.
        if(callback == null){
           formContainer.b(deleteCommand);
           formContainer.a(deleteCommand)
               .a_("TitleRedCommand"); 
        }
        formContainer.b(saveCommand);
       if(this.callback != null){
           this.components = new i_2[4];
       }else  {
           this.components = new i_2[5];
       }
       // Order here is the order in which the tutorial dialogs are shown: job field, plan
       // selector, pickers, then save and, when editing, delete.
       this.components[0]= jobField;
       this.components[1]= planSelector;
       this.components[2]= automationsContainer;
       if(this.callback != null){
           this.components[3]= formContainer.a(saveCommand);
       }else{
           this.components[3]= formContainer.a(saveCommand);
           this.components[4]= formContainer.a(deleteCommand);
       }
    }
    
    void handleAction(com.codename1.p.a_2 callback,  com.codename1.o.b.a_2 evt){
        int index = 0;
        // Only events whose p() returns true start the tutorial; cm builds such an event with true
        // as its last argument.
        if(evt.p()){
           // Shows the hint dialogs one after another, each next to its component
           com.codename1.o.l[] dialogs = TutorialForms.automationsTutorial(callback!=null);
           h_2 shown;
           // Dialog i is placed at components[i], or at a rectangle built from z() and A() when
           // that entry is null; the loop ends when showing returns null or the dialogs run out.
           do {
                  shown = this.components[index]!=null
                  ? dialogs[index].c(this.components[index])
                  : dialogs[index].a(new com.codename1.o.c.d(
                                  com.codename1.o.m.c().z(), 
                                  com.codename1.o.m.c().A(), 
                                  com.codename1.o.m.c().z(), 
                                  com.codename1.o.m.c().A()
                      )
                  );
                  dialogs[index].bI();
                  index++;
           } while(shown != null && index < dialogs.length);
            
        }
    }
    
    @Override
    public void cm(){
        // Runs on every show; the tutorial starts only when the "firstTime" setting is true and
        // firstShow is still set.
        super.cm();
        if(AppSettings.getInstance().getBoolean("firstTime")){
            if(firstShow){
                firstShow=false;
                showListener.a( new com.codename1.o.b.a_2(titleBar,-1,-1,true));
            }
        }
    }
}
