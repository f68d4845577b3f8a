// Plain stand-in of the framework: the localization manager: numbers and dates formatted with
// java.text in the default locale. a(date) is the long date, b(date) date and time, c(date) the
// short date and time.
package com.codename1.h;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 c() {
        return INSTANCE;
    }

    public String a(double number) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        return format.format(number);
    }

    public String a(Date date) {
        return new SimpleDateFormat("EEEE d MMMM yyyy").format(date);
    }

    public String b(Date date) {
        return new SimpleDateFormat("EEE d MMM yyyy HH:mm").format(date);
    }

    public String c(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(date);
    }
}
