// Plain stand-in of the framework: the date-and-time spinner, an input given as yyyy-MM-dd or
// yyyy-MM-dd HH:MM.
package com.codename1.o.h;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class c extends h {
    private Date date = new Date();

    public void a(Date date) {
        this.date = date;
    }

    public Date bw() {
        return date;
    }

    @Override
    public String value() {
        return new SimpleDateFormat("yyyy-MM-dd").format(date) + " " + super.value();
    }

    @Override
    public void input(String value) {
        String[] parts = value.trim().split(" +");
        try {
            a(new SimpleDateFormat("yyyy-MM-dd").parse(parts[0]));
        } catch (ParseException e) {
            throw new IllegalArgumentException("a date is yyyy-MM-dd [HH:MM]: " + value);
        }
        if (parts.length > 1) {
            super.input(parts[1]);
        }
    }

    @Override
    public String kind() {
        return "date-time picker";
    }
}
