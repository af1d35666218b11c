/*
 * Builds text for the current date and time: today, tomorrow and yesterday as year-month-day in
 * the device's default time zone, a short month-day label, and the current hour in Mexico City
 * time in both 24-hour and 12-hour form. It also checks whether a given timestamp lies within 20
 * minutes of now, using the DateTimeUtils library. Each method creates its own SimpleDateFormat,
 * and because that class is not thread-safe, nothing shares one formatter.
 */
package com.norrevel.pestwareapp.common;

import com.github.thunder413.datetimeutils.DateTimeUnits;
import com.github.thunder413.datetimeutils.DateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
    

    public static String getDateToday() {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        // This uses the device's default time zone, so near midnight the date can differ from the
        // Mexico City clock that getHourNow reports.
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Parsing and then formatting with the same pattern normalizes the text, for example turning a
     * single-digit month 3 into 03. The parser is lenient by default, so a month of 13 rolls over
     * into the next year. Text that fails to parse is returned unchanged.
     */
    public static String formatDate(String date) {
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        try {
            return formatter.format(parser.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static String getDateTodayWithFormat() {
        // MMM gives a month abbreviation in the device locale, so the label changes with the
        // phone's language.
        String pattern = "MMM dd";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    public static String getDateTomorrow() {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date today = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        // Calendar.add carries over month and year boundaries, so the day after a month's last day
        // is the 1st of the next month.
        c.add(Calendar.DATE, 1);
        return formatter.format(c.getTime());
    }

    public static String getDateYesterday() {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date today = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        // Subtracting through Calendar likewise steps back across month and year boundaries.
        c.add(Calendar.DATE, -1);
        return formatter.format(c.getTime());
    }

    public static String getHourNow() {
        TimeZone tz = TimeZone.getTimeZone("America/Mexico_City");
        Calendar c = Calendar.getInstance(tz);
        // A Date is a point in time with no zone, so the Calendar's zone does not affect it. The
        // formatter's setTimeZone below is what turns it into Mexico City wall time.
        java.util.Date hourTo = c.getTime();

        String pattern = "HH:mm";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        formatter.setTimeZone(tz);
        return formatter.format(hourTo);
    }

    public static String getHourNowWithFormat() {
        TimeZone tz = TimeZone.getTimeZone("America/Mexico_City");
        Calendar c = Calendar.getInstance(tz);
        java.util.Date dateTime = c.getTime();

        // hh is the 12-hour field, so the marker follows a 12-hour value, e.g. 02:05 PM.
        String pattern = "hh:mm a";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        formatter.setTimeZone(tz);
        return formatter.format(dateTime);
    }

    // Valid when the difference between the given date and now is under 20 minutes and not negative
    public static boolean isValidDateService(String day) {
        // This sets the library's time zone statically to a fixed offset, so the setting stays in
        // effect for every later DateTimeUtils call in the process.
        DateTimeUtils.setTimeZone("GMT-5");


        // The current time is formatted by the library itself before being compared with day, and
        // the difference comes back in whole minutes.
        int duration = DateTimeUtils.getDateDiff(day, DateTimeUtils.formatDate(new Date()), DateTimeUnits.MINUTES);

        // For example, a difference of 19 passes, while 20 and -1 both fail.
        boolean result = duration < 20 && duration >= 0;
        return result;
    }
}
