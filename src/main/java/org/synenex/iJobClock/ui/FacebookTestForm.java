/*
 * Builds a diagnostic form whose test command reads several boolean checks from the
 * com.codename1.social connect object. Each check is stored as a labelled string in a field and
 * appended to logArea. It then makes a call through com.codename1.f.b, and the listener handed to
 * that call appends the response code and sends the five stored strings as an HTML message. The
 * string fields are shared between the command and that listener, which reads the values of the
 * most recent run.
 */
package org.synenex.iJobClock.ui;

import com.codename1.o.ah;
import com.codename1.o.aj;
import com.codename1.o.c_2;
import com.codename1.o.h_2;
import org.synenex.iJobClock.MainApp;

import java.io.IOException;

/**
 * Diagnostic form that checks the Facebook connection and mails the results.
 */
public class FacebookTestForm extends com.codename1.o.q {
    
    /**
     * Setting the main form as current before calling bF means bF runs on the main form, not on
     * this one.
     */
    private final h_2 backCommand=new h_2("\ue88a") {
        public void a(com.codename1.o.b.a_2 evt) {
            MainApp.getInstance().setCurrentForm(MainApp.getMainForm());
            MainApp.getInstance().getCurrentForm().bF();
        }
    };
    
    private String pendingMessage=null;
    private String errorMessage=null;
    private String responseCode=null;
    private String statusText=null;
    private String classInfo=null;
    private String sdkInfo=null;
    private String loginInfo=null;
    private String permissionInfo=null;
    private ah logArea=new ah();
    
    private final h_2 testCommand=new h_2("FBTest") {
        public final void a(com.codename1.o.b.a_2 evt) {
            com.codename1.social.a_2 testConnect=com.codename1.social.a_2.a();
            classInfo="FacebookConnect class name: "+testConnect.getClass().getName();
            // The first line replaces logArea's value. Each later line reads it back with r() and
            // appends a newline and the new text, so after the SDK line it holds classInfo, a
            // newline, then sdkInfo.
            logArea.b(classInfo);
            sdkInfo="SDK supported: "+(new Boolean(testConnect.b())).toString();
            logArea.b(logArea.r()+"\n"+sdkInfo);
            loginInfo="Is logged-in: "+(new Boolean(testConnect.d())).toString();
            logArea.b(logArea.r()+"\n"+loginInfo);
            // loginInfo keeps the value read before c() is called; only the permission check runs
            // after it.
            if (!testConnect.d())
                testConnect.c();
            permissionInfo="Has publish permission: "+(new Boolean(testConnect.g())).toString();
            logArea.b(logArea.r()+"\n"+permissionInfo);
            
            com.codename1.f.b connection=com.codename1.f.b.a();
            try {
                connection.a(connection.a((String)null).a(), com.codename1.o.m.c().U(),
                new com.codename1.o.b.b() {
                    public void a(com.codename1.o.b.a_2 evt) {
                        com.codename1.g.n response=(com.codename1.g.n)evt;
                        com.codename1.g.f result=response.a();
                        responseCode="Response code: "+Integer.toString(result.h());
                        logArea.b(logArea.r()+"\n"+responseCode);
                        String[] recipients=new String[]{"tester@mail.example"};
                        // The parts are joined with "<br>" so they stay on separate lines once the
                        // body is marked "text/html" below.
                        com.codename1.i.a_2 message=new com.codename1.i.a_2(classInfo+"<br>"+sdkInfo+"<br>"+loginInfo+"<br>"+permissionInfo+"<br>"+responseCode+"<br>");
                        message.b("text/html");
                        com.codename1.o.m.c().a(recipients, "Facebook trial "+com.codename1.o.m.c().U(), message);
                    }
                });
                
            } catch (IOException e) {
                // Only an IOException thrown while making the call is caught; errorMessage keeps
                // its text.
                errorMessage="error : "+e.getMessage(); 
                com.codename1.o.l.a("Error", errorMessage, "ok",null);

            }
            
        }
    };

    public FacebookTestForm() {
        aj tb=new aj();
        b(tb);
        
        tb.c(backCommand);
        d(backCommand);
        
        bu().a(new com.codename1.o.e.b(2));
        bu().a(new c_2(testCommand));
        bu().a(logArea);
    }
    
}
