/*
 * Holds one job's settings (company, department, four long time values kept at -1 when unset,
 * optional start and end dates, and notes) and stores them in Codename One's Externalizable stream
 * format. externalize and internalize handle the fields in one fixed order, with the two dates
 * sent as nullable Long objects. copy and toJobEntry build independent objects from the current
 * values, and presenceMask reports which of the four times are set. The static codes map is filled
 * when the class loads and refilled by each call to initCodes. The two static helpers split a
 * millisecond count into hour of day and minute of hour.
 */
package org.synenex.iJobClock.model;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;
import com.codename1.o.m;
import com.codename1.ui.plaf.UIManager;
import org.synenex.iJobClock.widgets.FormattedDate;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class JobPreferences implements Externalizable, Cloneable {
    /**
     * Shared by all instances. initCodes chooses whether the keys are localized labels or fixed
     * strings, and each key maps to a byte code.
     */
    public static final HashMap<String, Byte> codes = new HashMap<>();
    private String  company;
    private String  department;
    // Keeps out of range values if not initialized.
    private Long    startTime;
    // Keeps out of range values if not initialized.
    private Long    workDuration;
    // Keeps out of range values if not initialized.
    private Long    breakTime;
    // Keeps out of range values if not initialized.
    private Long    breakDuration;
    private FormattedDate  startDate;
    private FormattedDate  endDate;
    private String  notes;
    
    static { initCodes(); }
    
    /**
     * Every string starts empty and every time starts at -1, so externalize can write a new
     * instance without null checks.
     */
    public JobPreferences() {
        company = "";
        department = "";
        startTime = -1L;
        workDuration = -1L;
        breakTime = -1L;
        breakDuration = -1L;
        startDate = null;
        endDate = null;
        notes = "";
    }
    
    /**
     * Creates a new instance of JobPreferences
     */
    public JobPreferences(String company_, String department_, Long startTime_, Long workDuration_, Long breakTime_, Long breakDuration_) {
        // A null company is stored as given, unlike the other text fields, and externalize would
        // then throw NullPointerException from writeUTF.
        company = company_;
        
        if (department_ != null) department = department_;
        else department = "";
        
        if (startTime_ != null) startTime = startTime_;
        else startTime = new Long(-1);
        
        if (workDuration_ != null) workDuration = workDuration_;
        else workDuration = new Long(-1);
        
        if (breakTime_ != null) breakTime = breakTime_;
        else breakTime = new Long(-1);
        
        if (breakDuration_ != null) breakDuration = breakDuration_;
        else breakDuration = new Long(-1);
        
        startDate = null;
        endDate = null;
        notes = "";
    }
    
    /**
     * internalize ignores the version it receives, so every stored version is read with the same
     * layout.
     */
    @Override
    public int getVersion() { return 1; }
    
    /**
     * The write order must match the read order in internalize. writeLong unboxes the four times,
     * so a null passed to one of their setters throws here.
     */
    @Override
    public void externalize(DataOutputStream output) throws IOException {
        output.writeUTF(company);
        output.writeUTF(department);
        output.writeLong(startTime);
        output.writeLong(workDuration);
        output.writeLong(breakTime);
        output.writeLong(breakDuration);
        
        // Util.writeObject can record null, so an absent date comes back as null rather than as
        // some time value.
        Long startTime_ = null;
        if (startDate != null)
            startTime_ = new Long(startDate.getTime());
        Util.writeObject(startTime_, output);
        
        Long endTime_ = null;
        if (endDate != null)
            endTime_ = new Long(endDate.getTime());
        Util.writeObject(endTime_, output);
        
        output.writeUTF(notes);
    }
    
    @Override
    public void internalize(int ver, DataInputStream input) throws IOException {
        company = input.readUTF();
        department = input.readUTF();
        startTime = input.readLong();
        workDuration = input.readLong();
        breakTime = input.readLong();
        breakDuration = input.readLong();
        
        Long startTime_ = (Long)Util.readObject(input);
        if (startTime_ == null) startDate = null;
        else startDate = new FormattedDate(startTime_.longValue());
        
        Long endTime_ = (Long)Util.readObject(input);
        if (endTime_ == null) endDate = null;
        else endDate = new FormattedDate(endTime_.longValue());
        
        notes = input.readUTF();
    }
    
    /**
     * Util.writeObject writes this id ahead of the fields, and Util.readObject uses it to pick the
     * class to rebuild.
     */
    @Override
    public String getObjectId() { return "org.synenex.iJobClock.objects.JobPreferences"; }
    
    public String getCompany() { return company; }
    public String getDepartment() { return department; }
    public long getStartTime() { return startTime; }
    public long getWorkDuration() { return workDuration; }
    public long getBreakTime() { return breakTime; }
    public long getBreakDuration() { return breakDuration; }
    
    /**
     * A null argument becomes "Company" here, while the six-argument constructor keeps a null
     * company.
     */
    public void setCompany(String company_) {
        if (company_ != null) company = company_;
        else company = "Company";
    }
    public void setDepartment(String department_) {
        if (department_ != null) department = department_;
        else department = "";
    }
    public void setStartTime(Long time) { startTime = time; }
    public void setWorkDuration(Long time) { workDuration = time; }
    public void setBreakTime(Long time) { breakTime = time; }
    public void setBreakDuration(Long time) { breakDuration = time; }
    
    @Override
    public boolean equals(Object aThat) {
        // Only company and department count, compared ignoring case, so two objects that differ
        // only in times, dates or notes are equal.
        if (aThat == null) return false;
        if (this == aThat) return true;
        
        JobPreferences j = (JobPreferences)aThat;
        if (company.equalsIgnoreCase(j.getCompany()) == false) return false;
        if (department.equalsIgnoreCase(j.getDepartment()) == false) return false;
        
        return true;
    }
    
    public FormattedDate getStartDate() { return startDate; }
    public void setStartDate(FormattedDate date) { startDate = date; }
    
    public FormattedDate    getEndDate() { return endDate; }
    public void setEndDate(FormattedDate date) { endDate = date; }
    
    public String getNotes() { return notes; }
    public void setNotes(String notes_) {
        if (notes_ != null) notes = notes_;
        else notes = "";
    }
    
    /**
     * Company "North" with department "Sales" gives "North; Sales", and an empty department gives
     * just "North".
     */
    public String getLabel() {
        if (department.equals(""))
            return company;
        return company + "; " + department;
    }
    
    /**
     * The dates are copied into new FormattedDate objects, so changing the entry leaves these
     * preferences alone. The four times are not passed on.
     */
    public TimeEntry toJobEntry() {
        FormattedDate start_date = null;
        FormattedDate end_date = null;
        if (startDate != null)
            start_date = new FormattedDate(startDate.getTime());
        if (endDate != null)
            end_date = new FormattedDate(endDate.getTime());
        
        return new TimeEntry(start_date, new String(company), new String(department),
                end_date, new String(notes));
    }
    
    /**
     * The copy gets its own String, Long and FormattedDate objects. The times are unboxed, so each
     * must be non-null here.
     */
    public JobPreferences copy() {
        JobPreferences newPrefs = new JobPreferences(
                new String(company),
                new String(department),
                new Long(startTime.longValue()),
                new Long(workDuration.longValue()),
                new Long(breakTime.longValue()),
                new Long(breakDuration.longValue()));
        
        if (startDate != null) newPrefs.setStartDate(new FormattedDate(startDate.getTime()));
        if (endDate != null) newPrefs.setEndDate(new FormattedDate(endDate.getTime()));
        newPrefs.setNotes(new String(notes));
        
        return newPrefs;
    }
    
    /**
     * Bit 0 is start time, bit 1 work duration, bit 2 break time and bit 3 break duration. A value
     * counts as set when it is 0 or more. With only start and break set, the mask is 0x5.
     */
    public byte presenceMask() {
        byte presence = 0;
        if (startTime > -1) presence = 1;
        if (workDuration > -1) presence |= 0x2;
        if (breakTime > -1) presence |= 0x4;
        if (breakDuration > -1) presence |= 0x8;
        
        return presence;
    }
    
    /**
     * Only the dates and notes are reset. Company, department and the four times keep their
     * values.
     */
    public void clearOptional() {
        startDate = null;
        endDate = null;
        notes = "";
    }
    
    /**
     * The map is cleared first, so repeated calls replace the entries instead of adding to them.
     */
    public static void initCodes() {
        codes.clear();
        // When m.c().R() is true, the keys come from UIManager.localize, which falls back to the
        // key name when no translation exists. Otherwise the fixed strings below map to the same
        // six codes.
        if (m.c().R()) {
            codes.put(UIManager.getInstance().localize("noAutomations", "noAutomations"), (byte)0x0);
            codes.put(UIManager.getInstance().localize("fixedClockIn", "fixedClockIn"), (byte)0x1);
            codes.put(UIManager.getInstance().localize("dayFClockInNBreak", "dayFClockInNBreak"), (byte)0x3);
            codes.put(UIManager.getInstance().localize("dayVClockInNBreak", "dayVClockInNBreak"), (byte)0x2);
            
            codes.put(UIManager.getInstance().localize("dayFClockInFBreak", "dayFClockInFBreak"), (byte)0xF);
            codes.put(UIManager.getInstance().localize("dayVClockInFBreak", "dayVClockInFBreak"), (byte)0xE);
        } else {
            codes.put("\uE14B\uE14B\uE14B", (byte)0x0);
            codes.put("\uE890\uE14B\uE14B", (byte)0x1);
            codes.put("\uE890\uE14B\uE923", (byte)0x3);
            codes.put("\uE14B\uE14B\uE923", (byte)0x2);
            
            codes.put("\uE890\uE556\uE923", (byte)0xF);
            codes.put("\uE14B\uE556\uE923", (byte)0xE);
        }
    }
    
    /**
     * The day remainder drops whole days, and subtracting the hour remainder leaves whole hours.
     * For 90061000 ms (1 day, 1 h, 1 min, 1 s), the steps give 3661000, then 3600000, then 1. An
     * input of -1 gives 0.
     */
    public static long extractHours(long passedMillis) {
        long dayMillis = 24 * 60 * 60 * 1000;
        long hourMillis = 60 * 60 * 1000;
        long millis = passedMillis;
        millis %= dayMillis;
        millis -= passedMillis %hourMillis;
        return millis/hourMillis;
    }
    
    /**
     * Same scheme one level down: 3661000 ms leaves 61000 after the hour remainder, then 60000
     * after the minute remainder of 1000 is removed, giving 1.
     */
    public static long extractMinutes(long passedMillis) {
        long hourMillis = 60 * 60 * 1000;
        long minMillis = 60 * 1000;
        long millis = passedMillis;
        millis %= hourMillis;
        millis -= passedMillis %minMillis;
        return millis/minMillis;
    }
}
