/*
 * Builds the paged tutorial screens for the entry editor, automations, main, report and what's-new
 * forms, each method returning its pages in display order. Every builder first sizes the shared
 * static containers array to the number of pages it will fill. It then gives each page a button
 * styled "DialogButton" under the "South" key and fills each page's "Center" slot in turn.
 * Tutorial text comes from MainApp's localization and goes through createLabels, which makes one
 * label per word. Flags passed in, or read from AppSettings, choose which optional pages exist,
 * and the array size must match how many pages are then filled.
 */
package org.synenex.iJobClock.ui;

import com.codename1.o.ag;
import com.codename1.o.c_2;
import com.codename1.o.h_2;
import com.codename1.o.j_2;

import org.synenex.iJobClock.MainApp;
import org.synenex.iJobClock.model.AppSettings;
import org.synenex.iJobClock.model.JobPreferences;

import java.util.StringTokenizer;

public class TutorialForms {
    
    /**
     * Holds the array built by the most recent builder call; each builder reassigns it before
     * filling, so an array already returned to a caller is not changed by a later call, since
     * reassigning the field leaves the earlier array object as it was.
     */
    private static com.codename1.o.l[] containers = null;

    /**Creates the tutorial pages for the entry editor form
     */
    public static com.codename1.o.l[] entryEditorTutorial(boolean extended){
        // The size must equal the pages filled below: extended gives four field pages plus
        // comment, save and delete (7), otherwise only comment and save (2). Fewer slots than
        // fills would throw ArrayIndexOutOfBoundsException at containers[c++].
        if(extended){
            containers = new com.codename1.o.l[7];
        } else {
            containers = new com.codename1.o.l[2];
        }
        // Every slot gets its own new page and its own button, an anonymous subclass of h_2 with
        // the text "next", before any page content is chosen.
        for(int i=0; i<containers.length; i++){
            containers[i] = new com.codename1.o.l();
            containers[i].a(new com.codename1.o.e.a_2());
            c_2 nextBtn = new c_2(new  h_2("next"){

                @Override
                public void a(com.codename1.o.b.a_2 evt) {
                }
            });
            nextBtn.a_("DialogButton");
            containers[i].a((Object)"South", nextBtn);
        }
        
        int c = 0;//index of the next page to fill
        if(extended){
            //hourinput
            j_2 pageCont = new j_2();
            pageCont.y(false);
            pageCont.z(true);
            // createLabels splits the localized text on whitespace into one label per word; each
            // word label is styled "TextLabel" and handed to pageCont in word order.
            com.codename1.o.u[] strings = createLabels(MainApp.getLocalization().get("entryEditorDateInTut"));
            for(com.codename1.o.u label: strings){
                label.a_("TextLabel");
                pageCont.a(label);
            }
            // c advances after each fill, so in extended mode these four field pages take indices
            // 0 to 3 and the comment page lands at 4.
            containers[c++].a((Object)"Center", pageCont);
             //date display
            pageCont = new j_2();
            pageCont.y(false);
            pageCont.z(true);
            strings = createLabels(MainApp.getLocalization().get("entryEditorDateOutTut"));
            for(com.codename1.o.u label: strings){
                label.a_("TextLabel");
                pageCont.a(label);
            }
            containers[c++].a((Object)"Center", pageCont);
            //companies
            pageCont = new j_2();
            pageCont.y(false);
            pageCont.z(true);
            strings = createLabels(MainApp.getLocalization().get("entryEditorCompanyTut"));
            for(com.codename1.o.u label: strings){
                label.a_("TextLabel");
                pageCont.a(label);
            }
            containers[c++].a((Object)"Center", pageCont);
            //Jobs
            pageCont = new j_2();
            pageCont.y(false);
            pageCont.z(true);
            strings = createLabels(MainApp.getLocalization().get("entryEditorJobTut"));
            for(com.codename1.o.u label: strings){
                label.a_("TextLabel");
                pageCont.a(label);
            }
            containers[c++].a((Object)"Center", pageCont);
        } 
        //comment box
        j_2 pageCont = new j_2();
        pageCont.y(false);
        pageCont.z(true);
        com.codename1.o.u[] strings = createLabels(MainApp.getLocalization().get("entryEditorCommentTut"));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            pageCont.a(label);
        }
        // The comment page is index 4 when extended and index 0 otherwise.
        containers[c++].a((Object)"Center", pageCont);
        //save btn
        pageCont = new j_2();
        pageCont.y(false);
        pageCont.z(true);
        strings = createLabels(MainApp.getLocalization().get("entryEditorSaveTut"));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            pageCont.a(label);
        }
        // A one-element array holding an empty label styled "TextLabelMaterial" sits between the
        // two text blocks, reusing the same loop shape as the word labels.
        strings = new com.codename1.o.u[1];
        strings[0] = new com.codename1.o.u("");
        strings[0].a_("TextLabelMaterial");
        for(com.codename1.o.u label: strings){
            pageCont.a(label);
        }
        strings = createLabels(MainApp.getLocalization().get("entryEditorSaveTut2"));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            pageCont.a(label);
        }
        // The save page is index 5 when extended, leaving index 6, the last of 7, for the delete
        // page; otherwise it is index 1, the last of 2.
        containers[c++].a((Object)"Center", pageCont);
        //delete btn
        if(extended){
            pageCont = new j_2();
            pageCont.y(false);
            pageCont.z(true);
            strings = createLabels(MainApp.getLocalization().get("entryEditorRemoveTut"));
            for(com.codename1.o.u label: strings){
                label.a_("TextLabel");
                pageCont.a(label);
            }
            strings = new com.codename1.o.u[1];
            strings[0] = new com.codename1.o.u("");
            strings[0].a_("TextLabelMaterial");
            for(com.codename1.o.u label: strings){
                pageCont.a(label);
            }
            strings = createLabels(MainApp.getLocalization().get("entryEditorRemoveTut2"));
            for(com.codename1.o.u label: strings){
                label.a_("TextLabel");
                pageCont.a(label);
            }
            containers[c++].a((Object)"Center", pageCont);
        }
        return containers;
    }
    
    /**Creates the tutorial pages for the automations form
     */
    public static com.codename1.o.l[] automationsTutorial(boolean extended){
        // Here the extended variant is the shorter one: extended fills pages 0 to 3, the other
        // fills 0 to 4, its extra page built from the "jPFDelete" text. Pages are indexed
        // directly, so these counts and the fixed indices below must stay in step.
        if(extended){
            containers = new com.codename1.o.l[4];
        } else {
            containers = new com.codename1.o.l[5];
        }
        for(int i=0; i<containers.length; i++){
            containers[i] = new com.codename1.o.l();
            containers[i].a(new com.codename1.o.e.a_2());
            c_2 nextBtn = new c_2(new  h_2("next"){

                @Override
                public void a(com.codename1.o.b.a_2 evt) {
                }
            });
            nextBtn.a_("DialogButton");
            containers[i].a((Object)"South", nextBtn);
        }
        
        //Automations Presentation
        j_2 auTut = new j_2();
        auTut.y(false);
        auTut.z(true);
        // Pages 0 to 2 are filled the same way in both variants; only pages 3 and 4 depend on
        // extended.
        com.codename1.o.u[] strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            auTut.a(label);
        }
        containers[0].a((Object)"Center", auTut);
        
        //Create an automation
        auTut = new j_2(com.codename1.o.e.b.a());
        auTut.y(false);
        auTut.z(true);
        
        //automation item 1 (from top to bottom)
        j_2 labelsCont = new j_2();
        strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            labelsCont.a(label);
        }
        auTut.a(labelsCont);
        
        
        //automation items
        labelsCont = new j_2();
        final com.codename1.o.u badge;
        // The badge depends on com.codename1.o.m.c().R(): when true it is the literal text
        // "noAutomations" styled "BoldTextLabel", otherwise an empty label styled
        // "TextLabelMaterial". The same choice repeats for the clock-in, break and whole-day
        // badges, each placed before its item's word labels.
        if(com.codename1.o.m.c().R()){
            badge = new com.codename1.o.u("noAutomations");
            badge.a_("BoldTextLabel");
        } else {
            badge = new com.codename1.o.u("");
            badge.a_("TextLabelMaterial");
        }
        labelsCont.a(badge);
        strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            labelsCont.a(label);
        }
        auTut.a(labelsCont);
        labelsCont = new j_2();
        final com.codename1.o.u clockInLabel;
        if(com.codename1.o.m.c().R()){
            clockInLabel = new com.codename1.o.u("fixedClockIn");
            clockInLabel.a_("BoldTextLabel");
        } else {
            clockInLabel= new com.codename1.o.u("");
            clockInLabel.a_("TextLabelMaterial");
        }
        labelsCont.a(clockInLabel);
        strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            labelsCont.a(label);
        }
        auTut.a(labelsCont);
        labelsCont = new j_2();
        final com.codename1.o.u breakLabel;
        if(com.codename1.o.m.c().R()){
            breakLabel = new com.codename1.o.u("fixedBreak");
            breakLabel.a_("BoldTextLabel");
        } else {
            breakLabel = new com.codename1.o.u("");
            breakLabel.a_("TextLabelMaterial");
        }
        labelsCont.a(breakLabel);
        strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            labelsCont.a(label);
        }
        auTut.a(labelsCont);
        labelsCont = new j_2();
        final com.codename1.o.u wholeDay;
        if(com.codename1.o.m.c().R()){
            wholeDay = new com.codename1.o.u("wholeDay");
            wholeDay.a_("BoldTextLabel");
        } else {
            wholeDay = new com.codename1.o.u("");
            wholeDay.a_("TextLabelMaterial");
        }
        labelsCont.a(wholeDay);
        strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            labelsCont.a(label);
        }
        auTut.a(labelsCont);
                
        // Page 1 receives the stack of item containers built above.
        containers[1].a((Object)"Center", auTut);

        
        auTut = new j_2();
        auTut.y(false);
        auTut.z(true);
        strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            auTut.a(label);
        }
        
        containers[2].a((Object)"Center", auTut);
        
        
        // Page 3 has the same shape in both branches; only the non-extended branch goes on to fill
        // page 4, which is why that branch allocated five slots.
        if(extended){
            auTut = new j_2();
            auTut.y(false);
            auTut.z(true);
            strings = createLabels(MainApp.getLocalization().get(""));
            for(com.codename1.o.u label: strings){
                label.a_("TextLabel");
                auTut.a(label);
            }
            strings = new com.codename1.o.u[1];
            strings[0] = new com.codename1.o.u("");
            strings[0].a_("TextLabelMaterial");
            for(com.codename1.o.u label: strings){
                auTut.a(label);
            }
            containers[3].a((Object)"Center", auTut);
            
        } else {
            auTut = new j_2();
            auTut.y(false);
            auTut.z(true);
            
            strings = createLabels(MainApp.getLocalization().get(""));
            for(com.codename1.o.u label: strings){
                label.a_("TextLabel");
                auTut.a(label);
            }
            strings = new com.codename1.o.u[1];
            strings[0] = new com.codename1.o.u("");
            strings[0].a_("TextLabelMaterial");
            for(com.codename1.o.u label: strings){
                auTut.a(label);
            }
            containers[3].a((Object)"Center", auTut);
            
            auTut = new j_2();
            auTut.y(false);
            auTut.z(true);
            // "jPFDelete" is the only named localization key used on this last page.
            strings = createLabels(MainApp.getLocalization().get("jPFDelete"));
            for(com.codename1.o.u label: strings){
                label.a_("TextLabel");
                auTut.a(label);
            }
            strings = new com.codename1.o.u[1];
            strings[0] = new com.codename1.o.u("");
            strings[0].a_("TextLabelMaterial");
            for(com.codename1.o.u label: strings){
                auTut.a(label);
            }
            containers[4].a((Object)"Center", auTut);
        }
        return containers;
    }
    
    /**Creates the tutorial pages for the User input form
     */
    public static com.codename1.o.l[] mainFormTutorial(){
        // The same AppSettings flag is read twice more below, and these reads assume it does not
        // change during the call. Counting fills: intro, first step, active job, bonus info, time
        // machine 1, stopwatch, time machine 2, clock-out, clocking check, cancel, optional
        // whatsNewTut page, list options, giving 11 when true and 12 when false.
        if(AppSettings.getInstance().getBoolean("")){
            containers = new com.codename1.o.l[11];
        } else {
            containers = new com.codename1.o.l[12];
        }
        for(int i=0; i<containers.length; i++){
            containers[i] = new com.codename1.o.l();
            containers[i].a(new com.codename1.o.e.a_2());
            c_2 nextBtn = new c_2(new  h_2("next"){

                @Override
                public void a(com.codename1.o.b.a_2 evt) {
                }
            });
            nextBtn.a_("DialogButton");
            containers[i].a((Object)"South", nextBtn);
        }
        
        int c=0;
        
        com.codename1.o.u[] strings;
        // The intro page is constructed with com.codename1.o.e.b.a() and receives two word groups,
        // each in its own labelsCont, so the two texts stay separate groups.
        j_2 introContainer = new j_2(com.codename1.o.e.b.a());
        introContainer.y(false);
        introContainer.z(true);
        
        j_2 labelsCont = new j_2();
        strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            labelsCont.a(label);
        }
        introContainer.a(labelsCont);
        
        labelsCont = new j_2();
        strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            labelsCont.a(label);
        }
        introContainer.a(labelsCont);
        
        containers[c++].a((Object)"Center", introContainer);
        
        //first step labels
        j_2 firstStepTut = new j_2();
        firstStepTut.y(false);
        firstStepTut.z(true);
        strings = createLabels(MainApp.getLocalization().get("MFFirstStepTut1"));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            firstStepTut.a(label);
        }
        strings = new com.codename1.o.u[1];
        strings[0] = new com.codename1.o.u("");
        strings[0].a_("TextLabelMaterial");
        for(com.codename1.o.u label: strings){
            firstStepTut.a(label);
        }
        strings = createLabels(MainApp.getLocalization().get("MFFirstStepTut2"));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            firstStepTut.a(label);
        }
        containers[c++].a((Object)"Center", firstStepTut);
        
        //active-Job tutorial
        j_2 activeJobTut = new j_2();
        activeJobTut.y(false);
        activeJobTut.z(true);
        strings = createLabels(MainApp.getLocalization().get("MFActiveJobContainer"));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            activeJobTut.a(label);
        }
        
        // jobCont is built with the same com.codename1.o.e.a_2 type each page uses, with the
        // explanation under "Center" and a sample JobEditForm under "South".
        j_2 jobCont = new j_2(new com.codename1.o.e.a_2());
        jobCont.a((Object)"Center", activeJobTut);
        // The sample job's names are the localized words for company and job with "1" appended,
        // e.g. "Company1" and "Job1" if those keys map to "Company" and "Job"; the other four
        // JobPreferences arguments are null.
        JobEditForm spec = new JobEditForm(new JobPreferences(MainApp.getLocalization().get("company")+"1", MainApp.getLocalization().get("job")+"1", null, null, null, null));
        spec.removeListeners();
        jobCont.a((Object)"South", spec);
        containers[c++].a((Object)"Center", jobCont);
        
        // The bonus-info text is chosen by the same flag that sized the array, but this page is
        // filled in both cases, at index 3.
        if(AppSettings.getInstance().getBoolean("")){
            strings = createLabels(MainApp.getLocalization().get(""));
        } else {
            strings = createLabels(MainApp.getLocalization().get(""));
        }
        j_2 bonusInfoTut = new j_2();
        bonusInfoTut.y(false);
        bonusInfoTut.z(true);
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            bonusInfoTut.a(label);
        }
        containers[c++].a((Object)"Center", bonusInfoTut);
        
        //active-time-machine tutorial part 1
        j_2 activeClockTut = new j_2();
        activeClockTut.y(false);
        activeClockTut.z(true);
        strings = createLabels(MainApp.getLocalization().get("MFTimeMachine1Tut"));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            activeClockTut.a(label);
        }
        containers[c++].a((Object)"Center", activeClockTut);
        
        //creating the time-machine
        //text
        final j_2 clockButtonsContainer = new j_2();
        clockButtonsContainer.b_(false);
        strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            clockButtonsContainer.a(label);
        }
        // The stopwatch page is constructed with com.codename1.o.e.b(2) and receives three parts
        // in order: clockButtonsContainer's words, a sample JobEditForm, and the
        // stopWatchInfoLabels words.
        final j_2 stopWatchContainer = new j_2(new com.codename1.o.e.b(2));
        stopWatchContainer.y(false);
        stopWatchContainer.z(true);
        stopWatchContainer.a(clockButtonsContainer);
        
        final JobEditForm dummyEntryForm = new JobEditForm(new JobPreferences(MainApp.getLocalization().get("company")+"1", MainApp.getLocalization().get("job")+"1", null, null, null, null));
        // entryLabel is final because the anonymous listener below reads it.
        final com.codename1.o.u entryLabel = dummyEntryForm.getEntryLabel();
        // On each switch event the listener casts the event source to com.codename1.d.a_2 and
        // branches on its b_() result: true writes MainApp.getCurrentTime() as text into the entry
        // label, false sets it to an empty string; either way it then calls ax() on the label's
        // Z() result.
        dummyEntryForm.getOnOffSwitch().a(new com.codename1.o.b.b() {

            @Override
            public void a(com.codename1.o.b.a_2 evt) {
                if(((com.codename1.d.a_2)evt.i()).b_()){
                    entryLabel.b(MainApp.getCurrentTime().toString());
                } else {
                    entryLabel.b("");
                }
                entryLabel.Z().ax();
            }
        });
        dummyEntryForm.removeListeners();
        
        stopWatchContainer.a(dummyEntryForm);
        j_2 stopWatchInfoLabels = new j_2();
        stopWatchInfoLabels.b_(false);
        strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            stopWatchInfoLabels.a(label);
        }
        stopWatchContainer.a(stopWatchInfoLabels);
        
        // With c starting at 0 the stopwatch page is index 5: intro 0, first step 1, active job 2,
        // bonus info 3, time machine part 1 at 4.
        containers[c++].a((Object)"Center", stopWatchContainer);
        
        j_2 appEntryControlsTut = new j_2();
        appEntryControlsTut.y(false);
        appEntryControlsTut.z(true);
        strings = createLabels(MainApp.getLocalization().get("MFTimeMachine2Tut"));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            appEntryControlsTut.a(label);
        }
        containers[c++].a((Object)"Center", appEntryControlsTut);
        
        
        
        //Active clock-out box
        j_2 clockOutTut = new j_2();
        clockOutTut.y(false);
        clockOutTut.z(true);
        strings = createLabels(MainApp.getLocalization().get("MFClock-outTut"));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            clockOutTut.a(label);
        }
        
        jobCont = new j_2(new com.codename1.o.e.a_2());
        jobCont.a((Object)"Center", clockOutTut);
        // spec is reassigned to a new sample form for the clock-out page; the earlier instance
        // remains referenced by the first jobCont on the active-job page.
        spec = new JobEditForm(new JobPreferences(MainApp.getLocalization().get("company")+"1", MainApp.getLocalization().get("job")+"1", null, null, null, null));
        // entryLabel2 is its own final variable so this form's listener updates this form's label,
        // not the stopwatch sample's.
        final com.codename1.o.u entryLabel2 = spec.getEntryLabel();
        spec.getOnOffSwitch().a(new com.codename1.o.b.b() {
            
            @Override
            public void a(com.codename1.o.b.a_2 evt) {
                if(((com.codename1.d.a_2)evt.i()).b_()){
                    entryLabel2.b(MainApp.getCurrentTime().toString());
                } else {
                    entryLabel2.b("");
                }
                entryLabel2.Z().ax();
            }
        });
        spec.removeListeners();
        jobCont.a((Object)"South", spec);
        // The clock-out page is index 7, after time machine part 2 at 6.
        containers[c++].a((Object)"Center", jobCont);
        
        spec.getOnOffSwitch().a(0,0);
        spec.getOnOffSwitch().c(1, 0);
        
        j_2 manualClockTut = new j_2();
        manualClockTut.y(false);
        manualClockTut.z(true);
        strings = createLabels(MainApp.getLocalization().get("MFClockingCheckTut"));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            manualClockTut.a(label);
        }
        strings = new com.codename1.o.u[1];
        strings[0] = new com.codename1.o.u("");
        strings[0].a_("TextLabelMaterial");
        for(com.codename1.o.u label: strings){
            manualClockTut.a(label);
        }
        // The clocking-check page is index 8.
        containers[c++].a((Object)"Center", manualClockTut);
        
        j_2 cancelCont = new j_2();
        cancelCont.y(false);
        cancelCont.z(true);
        strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            cancelCont.a(label);
        }
        strings = new com.codename1.o.u[1];//adding a dummy label for space
        strings[0] = new com.codename1.o.u("");
        strings[0].a_("TextLabelMaterial");
        for(com.codename1.o.u label: strings){
            cancelCont.a(label);
        }
        // The cancel page is index 9.
        containers[c++].a((Object)"Center", cancelCont);
        
        // Filled only when the flag is false, taking index 10 and pushing list options to 11, the
        // last of 12 slots; when true, list options takes index 10, the last of 11.
        if(!AppSettings.getInstance().getBoolean("")){
            j_2 whatsNewTut = new j_2();
            whatsNewTut.y(false);
            whatsNewTut.z(true);
            strings = createLabels(MainApp.getLocalization().get(""));
            for(com.codename1.o.u label: strings){
                label.a_("TextLabel");
                whatsNewTut.a(label);
            }
            containers[c++].a((Object)"Center", whatsNewTut);
        }
        
        j_2 listOptionsCont = new j_2();
        listOptionsCont.y(false);
        listOptionsCont.z(true);
        strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            listOptionsCont.a(label);
        }
        containers[c++].a((Object)"Center", listOptionsCont);
        
        // Returns the array object that containers now refers to.
        return containers;
    }
    
    /**Creates the tutorial pages for the report form
     */
    public static com.codename1.o.l[] reportFormTutorial(){
        // Four fixed pages filled in order through c: presentation 0, list 1, list selection 2,
        // details 3.
        containers = new com.codename1.o.l[4];        
        for(int i=0; i<containers.length; i++){
            containers[i] = new com.codename1.o.l();
            containers[i].a(new com.codename1.o.e.a_2());
            c_2 nextBtn = new c_2(new  h_2("next"){

                @Override
                public void a(com.codename1.o.b.a_2 evt) {
                }
            });
            nextBtn.a_("DialogButton");
            containers[i].a((Object)"South", nextBtn);
        }
        
        int c=0;
        j_2 presentationTut = new j_2();
        presentationTut.y(false);
        presentationTut.z(true);
        com.codename1.o.u[] strings = createLabels(MainApp.getLocalization().get("RFPresentationTut"));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            presentationTut.a(label);
        }
        containers[c++].a((Object)"Center", presentationTut);
        j_2 listTut = new j_2();
        listTut.y(false);
        listTut.z(true);
        strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            listTut.a(label);
        }
        containers[c++].a((Object)"Center", listTut);
        j_2 listSelTut = new j_2();
        listSelTut.y(false);
        listSelTut.z(true);
        strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            listSelTut.a(label);
        }
        containers[c++].a((Object)"Center", listSelTut);
        
        j_2 detTut = new j_2();
        detTut.y(false);
        detTut.z(true);
        strings = createLabels(MainApp.getLocalization().get(""));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            detTut.a(label);
        }
        containers[c++].a((Object)"Center", detTut);
            
        return containers;
    }
    
    /**
     * Builds a single page whose button text is "skip" rather than "next". The page's "Center"
     * slot holds whatsnewTipsPane, constructed with 0, to which three feature containers are
     * passed, each paired with a title string.
     */
    public static com.codename1.o.l[] whatsNewTutorial(){
        containers = new com.codename1.o.l[1];        
        for(int i=0; i<containers.length; i++){
            containers[i] = new com.codename1.o.l();
            containers[i].a(new com.codename1.o.e.a_2());
            c_2 nextBtn = new c_2(new  h_2("skip"){

                @Override
                public void a(com.codename1.o.b.a_2 evt) {
                }
            });
            nextBtn.a_("DialogButton");
            containers[i].a((Object)"South", nextBtn);
        }
        containers[0].b("whatsnew");
        
        ag whatsnewTipsPane = new ag(0);
        
        j_2 newFeatureTut = new j_2(com.codename1.o.e.b.a());
        newFeatureTut.y(false);
        newFeatureTut.z(true);
        j_2 labelCont = new j_2();
        com.codename1.o.u[] strings = createLabels(MainApp.getLocalization().get("newCompanyPropertiesView"));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            labelCont.a(label);
        }
        newFeatureTut.a(labelCont);
        // The sample text joins the two localized words as company word, "1; ", job word, "1",
        // e.g. "Company1; Job1", styled "Capo-text" and placed in a container built with
        // com.codename1.o.e.e(4).
        com.codename1.o.u examplePicker = new com.codename1.o.u(MainApp.getLocalization().get("company")+"1; "+MainApp.getLocalization().get("job")+"1");
        examplePicker.a_("Capo-text");
        labelCont = new j_2(new com.codename1.o.e.e(4));
        labelCont.a(examplePicker);
        newFeatureTut.a(labelCont);
        
        whatsnewTipsPane.a("", newFeatureTut);
        
        newFeatureTut = new j_2();
        newFeatureTut.y(false);
        newFeatureTut.z(true);
        strings = createLabels(MainApp.getLocalization().get("newAutomation"));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            newFeatureTut.a(label);
        }
        // The first feature was paired with an empty title; the second and third use the escaped
        // strings written here.
        whatsnewTipsPane.a("\ue838\ue838", newFeatureTut);
        
        newFeatureTut = new j_2(com.codename1.o.e.b.a());
        newFeatureTut.y(false);
        newFeatureTut.z(true);
        labelCont = new j_2();
        strings = createLabels(MainApp.getLocalization().get("newSwitch"));
        for(com.codename1.o.u label: strings){
            label.a_("TextLabel");
            labelCont.a(label);
        }
        newFeatureTut.a(labelCont);
        j_2 offOnLabCont = new j_2(new com.codename1.o.e.e(4));
        // Two com.codename1.d.a_2 samples are made with the arguments true and false; n(...) is
        // chained, so the second n call is made on whatever the first returns.
        com.codename1.d.a_2 exampleOffLabel = new com.codename1.d.a_2(true);
        com.codename1.d.a_2 exampleOnLabel = new com.codename1.d.a_2(false);
        offOnLabCont.n(exampleOffLabel).n(exampleOnLabel);
        newFeatureTut.a(offOnLabCont);
        
        j_2 offOnCont = new j_2(new com.codename1.o.e.e(4));
        // The second row reuses both variables for new instances with the constructor arguments
        // swapped, calling a_(true) on each before handing it to offOnCont.
        exampleOnLabel = new com.codename1.d.a_2(true);
        exampleOnLabel.a_(true);
        offOnCont.a(exampleOnLabel);
        exampleOffLabel = new com.codename1.d.a_2(false);
        exampleOffLabel.a_(true);
        offOnCont.a(exampleOffLabel);
        newFeatureTut.a(offOnCont);
        
        whatsnewTipsPane.a("\ue838\ue838\ue838", newFeatureTut);
        
        containers[0].a((Object)"Center", whatsnewTipsPane);
        
        return containers;
    }
    
    /**A convenience method to create labels for each word of a string. allows wrapping of words when
     * the text is broadened
     */
    private static com.codename1.o.u[] createLabels(String text){
        StringTokenizer stk = new StringTokenizer(text);
        // countTokens is read before any token is consumed, so the array length equals the number
        // of loop passes and count never runs past the end.
        com.codename1.o.u[] strings = new com.codename1.o.u[stk.countTokens()];
        int count = 0;
        while(stk.hasMoreTokens()){
            strings[count] = new com.codename1.o.u();
            // Each new label gets B(false) before its word is set with b(...).
            strings[count].B(false);
            strings[count].b(stk.nextToken());
            count++;
        }
        
        return strings;
    }
}
