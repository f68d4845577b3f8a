package org.synenex.iJobClock.ui;

import org.synenex.iJobClock.MainApp;

import com.codename1.d.f;
import com.codename1.o.aj;
import com.codename1.o.c_2;
import com.codename1.o.h_2;
import com.codename1.o.j_2;
import com.codename1.o.m;
import com.codename1.o.o;
import com.codename1.o.q;
import com.codename1.o.u;

public class AboutForm extends q{
	/**
	 * Makes the form popped from MainApp's stack current, so whoever opens this screen must push
	 * their own form first; bF() is then called on it.
	 */
	private h_2 backCommand=new h_2("\ue88a"){
		@Override
		public void a(com.codename1.o.b.a_2 evt) {
			MainApp.getInstance().setCurrentForm(MainApp.popForm());
			MainApp.getInstance().getCurrentForm().bF();
		}
	};
	public AboutForm()
	{
		super();
		aj tb=new aj();
		b(tb);
		tb.b("Credits");
		tb.C(true);
		bu().a(new com.codename1.o.e.a_2());
		u legal=new u ("iJobClock 2015 © Mario Rossi");
		legal.aF().b(4);
		bu().a((Object)"South",legal);
		j_2 icons=new j_2(new com.codename1.o.e.b(2));
		icons.y(false);
		icons.z(true);
		u logo=new u(MainApp.getTheme().e("iJobClock-icon.png"));
		logo.s(2);
		logo.b("iJobClock");
		logo.aF().b(4);
		// A value of 30 or less from m.c().M() picks the smaller sizes throughout: 36 rather than
		// 72 for the logo, 16 rather than 32 for the first and third notices, and 18 rather than
		// 38 for the second.
		if(m.c().M()<=30)
			logo.aF().a(o.a(32, 1, 16).a(36.0f,1));
		else
			logo.aF().a(o.a(32, 1, 16).a(72.0f,1));
		icons.a(logo);
		u cn1=new c_2(MainApp.getTheme().e("cn1.png"));
		cn1.s(0);
		cn1.b("developedCn1");
		cn1.aF().b(4);
		((c_2) cn1).a(OpenHomepageListener.getInstance());
		icons.a(cn1);

		f fontNotice=new f("GNU Typewriter font is Copyright (c) 2011, Jan Kowal and is licensed under the SIL Open Font License, Version 1.1.");
		fontNotice.k_().b(4);
		o baseFont = o.a("GNUTypewriter","GNUTypewriter.ttf");
		o sizedFont;
		if(m.c().M()<=30) sizedFont=baseFont.a(16.0f,0);
		else sizedFont=baseFont.a(32.0f,0);
		fontNotice.k_().a(sizedFont);
		fontNotice.h().a(sizedFont);
		icons.a(fontNotice);
		fontNotice=new f("Teleindicadores 1 font is a 2013, TypeLab creation.");
		fontNotice.k_().b(4);
		baseFont=o.a("Teleindicadores 1", "Teleindicadores 1.ttf");
		if(m.c().M()<=30) sizedFont=baseFont.a(18.0f,0);
		else sizedFont=baseFont.a(38.0f,0);
		fontNotice.k_().a(sizedFont);
		fontNotice.h().a(sizedFont);
		icons.a(fontNotice);
		fontNotice=new f("Geostar Fill font is Copyright (c) 2011, John Sample,\nNordline Type (http://www.fonts.example/) and is licensed under the SIL Open Font License, Version 1.1.");
		fontNotice.k_().b(4);
		baseFont=o.a("Geostar Fill","GeostarFill-Regular.ttf");
		if(m.c().M()<=30)
			sizedFont=baseFont.a(16.0f,0);
		else
			sizedFont=baseFont.a(32.0f,0);
		fontNotice.k_().a(sizedFont);
		fontNotice.h().a(sizedFont);
		icons.a(fontNotice);
		bu().a((Object)"Center",icons);
		d(backCommand);
		tb.c(backCommand);
	}
}
