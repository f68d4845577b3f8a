// Plain stand-in of the framework: the month calendar, an input; it selects a day (at 00:00).
package com.codename1.o;

import com.codename1.ui.Component;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class e_2 extends Component {
    private long day;

    public e_2(long millis) {
        a(new Date(millis));
    }

    public void a(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        day = c.getTimeInMillis();
    }

    public long h() {
        return day;
    }

    @Override
    public String value() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(day));
    }

    @Override
    public void input(String value) {
        try {
            a(new SimpleDateFormat("yyyy-MM-dd").parse(value));
        } catch (ParseException e) {
            throw new IllegalArgumentException("a date is yyyy-MM-dd: " + value);
        }
    }

    @Override
    public String kind() {
        return "calendar";
    }
}
