/*
 * Builds an editing screen for one TimeEntry in one of two modes, chosen by whether a String
 * callback is passed. Without a callback, the start and end stamps, company, job and comment can
 * all be changed. Saving hands the old and new entries to a MonthlyLogWriter on a new thread, and
 * delete hands it the old entry with null. With a callback, saving only passes the cleaned comment
 * to that callback. Back, save and delete each end by making the form returned by MainApp.popForm
 * current again and calling bF on it. A first-run tutorial walks its dialogs over the components
 * array, which the constructor fills last.
 */
package org.synenex.iJobClock.ui;

import com.codename1.o.ai;
import com.codename1.o.aj;
import com.codename1.o.c_2;
import com.codename1.o.h_2;
import com.codename1.o.i_2;
import com.codename1.o.l;
import com.codename1.o.m;
import com.codename1.o.q;
import com.codename1.o.u;
import com.codename1.o.w;
import com.codename1.o.b.a_2;
import com.codename1.o.b.b;
import com.codename1.o.c.d;
import org.synenex.iJobClock.MainApp;
import org.synenex.iJobClock.widgets.FormattedDate;
import org.synenex.iJobClock.model.AppSettings;
import org.synenex.iJobClock.model.TimeEntry;
import org.synenex.iJobClock.notifier.MonthlyLogWriter;

public class EntryForm extends q {

    /**
     * Holds the entry passed to the constructor and is never reassigned; save and delete give it
     * to MonthlyLogWriter as the old value, next to the replacement or null.
     */
    private TimeEntry entry = null;

    private final u inLabel = new u("in");
    private c_2 inTime = null;

    private final u companyLabel = new u("company");
    private ai companyField = null;

    private final u jobLabel = new u("job");
    private ai jobField = null;

    private final u outLabel = new u("out");
    private c_2 outTime = null;

    /**
     * Current start and end, replaced whenever a DateEditForm callback returns; outStamp stays
     * null while the entry has no end.
     */
    private FormattedDate inStamp = null;
    private FormattedDate outStamp = null;

    private w editor = null;
    /**
     * Tutorial targets read by index in firstRunListener, so slot i must belong to dialog i from
     * TutorialForms.entryEditorTutorial.
     */
    private i_2[] components = null;

    private final u commentLabel = new u("comment");
    private ai commentField = null;

    /**
     * Runs only when evt.p() is true. It passes resultCallback == null so that the dialog set
     * matches the mode, shows one dialog per step, calls bI on it, and stops early as soon as a
     * dialog gives back null.
     */
    private final b firstRunListener = new b() {
        @Override
        public void a(a_2 evt) {
            if (evt.p()) {
                l[] dialogs = TutorialForms.entryEditorTutorial(resultCallback == null);
                h_2 res;

                int i = 0;

                // A do-while, so the first dialog is always shown; components needs a slot for
                // every index reached.
                do {
                    if (components[i] != null) {
                        res = dialogs[i].c(components[i]);
                    } else {
                        res = dialogs[i].a(new d(m.c().z(), m.c().A(), m.c().z(), m.c().A()));
                    }

                    dialogs[i].bI();
                    i++;
                } while (res != null && i < dialogs.length);
            }
        }
    };

    /**
     * Leaves without writing anything; its label is set later in the constructor, depending on the
     * mode.
     */
    private final h_2 backCommand = new h_2("") {
        @Override
        public void a(a_2 evt) {
            MainApp.getInstance().setCurrentForm(MainApp.popForm());
            MainApp.getInstance().getCurrentForm().bF();
        }
    };    

    /**
     * In full mode, company, job and comment are each copied char by char with every ';' turned
     * into '_', so "a;b" becomes "a_b" and no ';' reaches MonthlyLogWriter.
     */
    private final h_2 saveCommand = new h_2("\ue161") {
        @Override
        public void a(a_2 evt) {
            if (resultCallback == null) {
                char buff[] = companyField.r().toCharArray();
                StringBuilder buffer = new StringBuilder(buff.length);

                for (int i = 0; i < buff.length; i++) {
                    if (buff[i] == ';') {
                        buffer.append('_');
                    } else {
                        buffer.append(buff[i]);
                    }
                }

                String company = buffer.toString();

                buff = jobField.r().toCharArray();
                buffer = new StringBuilder(buff.length);

                for (int i = 0; i < buff.length; i++) {
                    if (buff[i] == ';') {
                        buffer.append('_');
                    } else {
                        buffer.append(buff[i]);
                    }
                }

                String project = buffer.toString();

                buff = commentField.r().toCharArray();
                buffer = new StringBuilder(buff.length);

                for (int i = 0; i < buff.length; i++) {
                    if (buff[i] == ';') {
                        buffer.append('_');
                    } else {
                        buffer.append(buff[i]);
                    }
                }

                String note = buffer.toString();

                // Uses inStamp and outStamp as last set by the date editors; outStamp may still be
                // null here.
                TimeEntry newEntry = new TimeEntry(inStamp, company, project, outStamp, note);
                MonthlyLogWriter runnable = new MonthlyLogWriter(entry, newEntry);
                // The write runs on its own thread, so the form is popped without waiting for it
                // to finish.
                new Thread(runnable).start();
            } else {
                // Callback mode: only the comment is cleaned and returned, and no TimeEntry is
                // built or written here.
                char buff[] = commentField.r().toCharArray();
                StringBuilder buffer = new StringBuilder(buff.length);

                for (int i = 0; i < buff.length; i++) {
                    if (buff[i] == ';') {
                        buffer.append('_');
                    } else {
                        buffer.append(buff[i]);
                    }
                }

                resultCallback.a(buffer.toString());
            }

            MainApp.getInstance().setCurrentForm(MainApp.popForm());
            MainApp.getInstance().getCurrentForm().bF();
        }
    };

    /**
     * Passing null as the new entry asks MonthlyLogWriter to drop the original; this command is
     * only put on the toolbar in full mode.
     */
    private final h_2 deleteCommand = new h_2("\ue872") {
        @Override
        public void a(a_2 evt) {
            MonthlyLogWriter runnable = new MonthlyLogWriter(entry, null);

            new Thread(runnable).start();

            MainApp.getInstance().setCurrentForm(MainApp.popForm());
            MainApp.getInstance().getCurrentForm().bF();
        }
    };

    /**
     * Ensures the tutorial starts at most once per form instance, even if cm runs again.
     */
    private Boolean showTutorial = true;
    /**
     * Null selects full edit mode; non-null selects comment-only mode, which several later steps
     * in the constructor check.
     */
    private com.codename1.p.a_2<String> resultCallback = null;

    /**
     * Adds the in, company, job, out and comment pairs in that order, then wires the commands for
     * the mode, then fills components.
     */
    public EntryForm(TimeEntry timeEntry, com.codename1.p.a_2<String> callback) {
        super();

        resultCallback = callback;

        aj toolbar = new aj();

        b(toolbar);

        editor = new w(MainApp.getLocalization().get("clockingEditor"));
        // cm later triggers this same listener directly, using an event whose source is editor.
        editor.a(firstRunListener);
        toolbar.c(editor);

        editor.a_("Title");

        toolbar.C(true);
        bu().a(com.codename1.o.e.b.a());

        bu().I().a(2, m.c().A() / 2);

        entry = timeEntry;

        // entry with editable start and end
        // company
        // project
        // note

        inStamp = entry.getStart();
        inTime = new c_2(inStamp.formatDate());
        // Pushes the current form before opening DateEditForm; the callback stores the picked
        // stamp and refreshes the shown text.
        inTime.a(new b() {
            @Override
            public void a(a_2 evt) {
                MainApp.pushForm(MainApp.getInstance().getCurrentForm());

                DateEditForm dateEditor = new DateEditForm(inStamp, new com.codename1.p.a_2<FormattedDate>() {
                    @Override
                    public void a(FormattedDate result) {
                        inStamp = result;
                        inTime.b(inStamp.formatDate());
                    }
                });

                MainApp.getInstance().setCurrentForm(dateEditor);
                dateEditor.bG();
            }
        });
        inTime.a(inLabel);
        bu().a(inLabel);
        bu().a(inTime);

        companyField = new ai(entry.getCompany());
        companyField.a(companyLabel);
        bu().a(companyLabel);
        bu().a(companyField);

        jobField = new ai(entry.getProject());
        jobField.a(jobLabel);
        bu().a(jobLabel);
        bu().a(jobField);

        outStamp = entry.getEnd();

        // With no end stamp, the "- - -" placeholder stays until a date is picked; after that, a
        // save carries an end.
        if (outStamp != null) {
            outTime = new c_2(outStamp.formatDate());
        } else {
            outTime = new c_2("- - -");
        }

        outTime.a(new b() {
            @Override
            public void a(a_2 evt) {
                MainApp.pushForm(MainApp.getInstance().getCurrentForm());

                // outStamp can be null here when the entry had no end.
                DateEditForm dateEditor = new DateEditForm(outStamp, new com.codename1.p.a_2<FormattedDate>() {
                    @Override
                    public void a(FormattedDate result) {
                        outStamp = result;
                        outTime.b(outStamp.formatDate());
                    }
                });

                MainApp.getInstance().setCurrentForm(dateEditor);
                dateEditor.bG();
            }
        });
        outTime.a(outLabel);
        bu().a(outLabel);
        bu().a(outTime);

        // In callback mode, the in, company, job and out controls each receive false.
        if (resultCallback != null) {
            inTime.s(false);
            companyField.c(false);
            jobField.c(false);
            outTime.s(false);
        }

        commentField = new ai(entry.getNote());
        commentField.a(commentLabel);
        bu().a(commentLabel);
        bu().a(commentField);

        if (resultCallback == null) {
            toolbar.b(deleteCommand);
            backCommand.a("\ue616");
        } else {
            backCommand.a("\ue88a");
        }
                
        d(backCommand);
        toolbar.c(backCommand);
        
        toolbar.b(saveCommand);

        if (resultCallback == null) {
            toolbar.a(deleteCommand).a_("TitleRedCommand");            
        }

        // 7 slots hold in, out, company, job, comment, save and delete; 2 slots hold comment and
        // save.
        components = (callback == null ? new i_2[7] : new i_2[2]);
        int idx = 0;

        if (callback == null) {
            components[idx++] = inTime;
            components[idx++] = outTime;
            components[idx++] = companyField;
            components[idx++] = jobField;
        }

        components[idx++] = commentField;
        // If cC().a yields null for a command, firstRunListener falls back to showing that dialog
        // without a target.
        components[idx++] = cC().a(saveCommand);

        if (callback == null) {
            components[idx++] = cC().a(deleteCommand);
        }
    }

    /**
     * Full edit mode, with no callback.
     */
    public EntryForm(TimeEntry timeEntry) {
        this(timeEntry, null);
    }

    @Override
    public void cm() {
        super.cm();

        // Runs only while the "firstTime" setting is true, and clears showTutorial first so that a
        // later cm call skips it.
        if (AppSettings.getInstance().getBoolean("firstTime") && showTutorial) {
            showTutorial = false;
            firstRunListener.a(new a_2(editor, -1, -1, true));
        }        
        
        if (resultCallback != null) {
            bu().t(commentField);
        }
    }
}
