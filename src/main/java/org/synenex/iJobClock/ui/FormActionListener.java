/*
 * Passes each event it receives to CompanyForm.handleAction, together with the callback fixed at
 * creation, which may be null.
 */
package org.synenex.iJobClock.ui;

final class FormActionListener implements com.codename1.o.b.b{
    private final CompanyForm form;
    private final com.codename1.p.a_2 callback;
    private FormActionListener(CompanyForm form, com.codename1.p.a_2 callback){
        this.form=form;
        this.callback=callback;
    
    }
    public static com.codename1.o.b.b create (final CompanyForm form, final com.codename1.p.a_2 callback){
        return new FormActionListener(form,callback);
    }

    @Override
    public void a(com.codename1.o.b.a_2 evt) {
        form.handleAction(callback,evt);
    }

    
}
