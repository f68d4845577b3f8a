package org.synenex.iJobClock.ui;

import org.synenex.iJobClock.MainApp;
import org.synenex.iJobClock.model.JobPreferences;

import com.codename1.g.i;
import com.codename1.g.s;
import com.codename1.o.j_2;
import com.codename1.o.l;
import com.codename1.o.m;
import com.codename1.o.w;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Row for one job: a header label that opens the company form, and an entry label with an on/off
 * switch; the entry label opens the note editor or shows the note.
 */
public class JobEditForm extends j_2 implements com.codename1.o.b.b{
	private final j_2 timeRow=new j_2(new com.codename1.o.e.d(true));
	private final JobPreferences job;
	private final w headerLabel;
	private final com.codename1.d.a_2 onOffSwitch;
	private final w entryLabel;

	public JobEditForm(JobPreferences initial){
		// With no job given, a placeholder named "Company" is used so the form can still be built.
		if(initial!=null) job=initial;
		else job=new JobPreferences("Company","",null,null,null,null);
		b_(false);
		p(false);
		a(new com.codename1.o.e.f(2,1));
		headerLabel=new w(job.getLabel());
		headerLabel.a(this);
		headerLabel.y(true);
		headerLabel.a_("Capo-text");
		a(headerLabel);
		// The switch starts from whether presenceMask() is nonzero, then the start date below
		// overrides it.
		onOffSwitch=new com.codename1.d.a_2(job.presenceMask()!=0);
		if(job.getStartDate()!=null) {
			// The pencil emoji is appended whenever the job has notes, here and in the refresh
			// after saving, so both places must match.
			if(job.getNotes().equals("")) entryLabel=new w(job.getStartDate().formatDate());
			else entryLabel=new w(job.getStartDate().formatDate()+"\ud83d\udcdd");
			onOffSwitch.a_(true);
		}
		else {
			entryLabel=new w();
			onOffSwitch.a_(false);
		}
		entryLabel.a(this);
		entryLabel.y(true);
		entryLabel.a_("Entrata-label");
		entryLabel.a("Elastico",true);
		timeRow.a(entryLabel);
		timeRow.a(onOffSwitch);
		a(timeRow);
	}
	public JobPreferences getJob(){
		return job;
	}
	public com.codename1.o.u getEntryLabel(){
		return entryLabel;
	}
	public com.codename1.d.a_2 getOnOffSwitch(){
		return onOffSwitch;
	}

	@Override
	public void a(com.codename1.o.b.a_2 evt) {
		// Both branches compare the event source with this form's own labels, so other sources are
		// ignored.
		if(evt.p()){
			if(evt.i()==headerLabel){
				MainApp.pushForm(MainApp.getInstance().getCurrentForm());
				MainApp.getInstance().setCurrentForm(new CompanyForm(job));
				MainApp.getInstance().getCurrentForm().bG();
			}
			else if(evt.i()==entryLabel){
				// Notes can only be edited while the switch is on; otherwise a warning is shown
				// instead.
				if(onOffSwitch.b_()){
					com.codename1.p.a_2<String> callback=new com.codename1.p.a_2<String>() {
						@Override
						public void a(String value) {
							String oldText=job.getNotes();
							job.setNotes(value);
							// save the jobs in the background, restoring the old note if writing fails
							new Thread(){
								@Override
								public void run() {

									// Locking the shared job list keeps the write from running
									// alongside other changes, and notifyAll wakes threads waiting
									// on it.
									synchronized (MainApp.getSortedJobs()) {
										DataOutputStream output=null;
										try {
											output=new DataOutputStream(i.a().g(MainApp.getDeviceId()+"JobPreferences"+i.a().c()+"jobs.ijp"));

											s.a(MainApp.getSortedJobs(), output);
											output.flush();
										} catch (IOException e) {
											l.a("error", e.getMessage(), "ok", null);
											job.setNotes(oldText);
										}
										finally {
											// Label updates run on the UI thread, which other
											// threads must not touch directly.
											s.a(output);
											m.c().a(new Runnable() {
												@Override
												public void run() {
													if(job.getNotes().equals("")) entryLabel.b(job.getStartDate().toString());
													else entryLabel.b(job.getStartDate().toString()+"\ud83d\udcdd");
												}
											});
										}
										MainApp.getSortedJobs().notifyAll();
									}
								}
							}.start();
						}
					};
					MainApp.pushForm(MainApp.getInstance().getCurrentForm());
					MainApp.getInstance().setCurrentForm(new EntryForm(job.toJobEntry(),callback));
					MainApp.getInstance().getCurrentForm().bG();
				}
				else{
					l.a("warning", "commentwhenout", "ok",null);
				}
			}
		}
		else
		{
			// show the notes in a popup that is cleared after two seconds
			if(evt.i()==entryLabel &&!job.getNotes().equals(""))
			{
				// The scroll offset is saved and reset to zero around building the popup, then put
				// back.
				int scrollY=MainApp.getInstance().getCurrentForm().cA();
				MainApp.getInstance().getCurrentForm().v(0);
				com.codename1.d.f notes=new com.codename1.d.f(job.getNotes());
				notes.a("Elastico",true);
				notes.aF().b(4);
				com.codename1.d.c background=new com.codename1.d.c();
				background.a(notes);

				background.c(evt.k());
				// Runs the clear after 2000 ms so the popup goes away by itself.
				new com.codename1.o.k.e(ComponentClearRunnable.forComponent(background)).a(2000, false, m.c().x());
				MainApp.getInstance().getCurrentForm().v(scrollY);
			}
		}
	}

	/**
	 * Call when the form is dropped so the labels stop holding this form as a listener.
	 */
	void removeListeners(){
		headerLabel.b(this);
		entryLabel.b(this);
	}
}
