/*
 * Loads the time entries for one stored period from a semicolon-separated text file in Codename
 * One Storage into a Vector supplied by the caller. loadByYearMonth and loadByNumber only build
 * the file name and hand it on to loadFile. loadFile clears the vector, parses the file and adds
 * one TimeEntry for each usable row.
 */
package org.synenex.iJobClock.model;

import com.codename1.io.CSVParser;
import com.codename1.io.Storage;
import com.codename1.ui.Dialog;
import org.synenex.iJobClock.MainApp;
import org.synenex.iJobClock.widgets.FormattedDate;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class ScheduleReader {
    
    public ScheduleReader() { }
    
    /**
     * Year and month are packed as year*100+month, so year 12 with month 5 gives the file name
     * "1205".
     */
    public static Vector<TimeEntry> loadByYearMonth(int year, int month, Vector<TimeEntry> records) {
        return loadByNumber(year * 100 + month, records);
    }
    
    public static Vector<TimeEntry> loadByNumber(int number, Vector<TimeEntry> records) {
        return loadFile(Integer.toString(number), records);
    }
    
    /**
     * The vector passed in is emptied and refilled, and the same object is returned. If the file
     * is missing it stays empty, and if reading fails it keeps only the rows read so far. The
     * storage key is the device id followed by the name and ".txt".
     */
    public static Vector<TimeEntry> loadFile(String filename, Vector<TimeEntry> records) {
        records.clear();
        
        filename += ".txt";
        String deviceId = MainApp.getDeviceId();
        
        if (Storage.getInstance().exists(deviceId + filename)) {
            CSVParser parser = new CSVParser(';');
            
            try {
                InputStream stream = Storage.getInstance().createInputStream(deviceId + filename);
                String[][] matrix = parser.parse(stream);
                
                // Row 0 is the header line.
                for (int i = 1; i < matrix.length; i++) {
                    // Columns are start millis, company, department, end millis and notes,
                    // separated by ';'. Rows with no or an empty company are skipped.
                    if (matrix[i].length > 1 && matrix[i][1] != null && !matrix[i][1].equals("")) {
                        FormattedDate start = null;
                        // A start or end cell that is not a whole number makes Long.parseLong
                        // throw NumberFormatException, which this method does not catch.
                        if (matrix[i][0] != null && !matrix[i][0].equals(""))
                            start = new FormattedDate(Long.parseLong(matrix[i][0]));
                        
                        String company = null;
                        if (matrix[i].length > 1)
                            company = matrix[i][1];
                        
                        String department = null;
                        if (matrix[i].length > 2)
                            department = matrix[i][2];
                        
                        FormattedDate end = null;
                        if (matrix[i].length > 3 && matrix[i][3] != null && !matrix[i][3].equals(""))
                            end = new FormattedDate(Long.parseLong(matrix[i][3]));
                        
                        String notes = null;
                        if (matrix[i].length > 4)
                            notes = matrix[i][4];
                        
                        records.add(new TimeEntry(start, company, department, end, notes));
                    }
                }
                stream.close();
            } catch (IOException error) { Dialog.show("Error", "IOException retrieving " + filename + " file.", "OK", null); }
        } else System.out.println("Parsing file not found!");
        
        return records;
    }
}
