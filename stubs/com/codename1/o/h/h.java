// Plain stand-in of the framework: the time (or, in duration mode, duration) spinner, an input
// given as HH:MM.
package com.codename1.o.h;

import com.codename1.ui.Component;

public class h extends Component {
    private int hour;
    private int minute;
    private boolean duration;
    private boolean twelveHours;
    private int step = 1;

    public void B(boolean twelveHours) {
        this.twelveHours = twelveHours;
    }

    public void a(int step) {
        this.step = step;
    }

    public void C(boolean duration) {
        this.duration = duration;
    }

    public void u(int hour) {
        this.hour = hour;
    }

    public void v(int minute) {
        this.minute = minute;
    }

    public int bx() {
        return hour;
    }

    public int by() {
        return minute;
    }

    @Override
    public String value() {
        return String.format("%02d:%02d", hour, minute);
    }

    @Override
    public void input(String value) {
        String[] parts = value.trim().split(":");
        if (parts.length != 2) {
            throw new IllegalArgumentException("a time is HH:MM: " + value);
        }
        u(Integer.parseInt(parts[0]));
        v(Integer.parseInt(parts[1]));
    }

    @Override
    public String kind() {
        return duration ? "duration picker" : "time picker";
    }
}
