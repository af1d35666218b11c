/*
 * Stand-in for the com.github.thunder413.datetimeutils date helper library, which no registry
 * reachable here serves. Formats and compares date strings in one process-wide time zone.
 */
package com.github.thunder413.datetimeutils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates are read and written in the zone given to setTimeZone (the device's zone until then).
 */
public class DateTimeUtils {

    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy"};

    private static TimeZone timeZone;

    /** Any id java.util.TimeZone knows, e.g. "GMT-5" or "America/Mexico_City". */
    public static void setTimeZone(String zoneId) {
        timeZone = TimeZone.getTimeZone(zoneId);
    }

    /** The date as yyyy-MM-dd HH:mm:ss. */
    public static String formatDate(Date date) {
        return format(PATTERNS[0]).format(date);
    }

    /**
     * dateA minus dateB, in whole units (the remainder is dropped). Each date is yyyy-MM-dd HH:mm:ss,
     * dd/MM/yyyy HH:mm:ss, yyyy-MM-dd or dd/MM/yyyy (a date alone is its midnight).
     */
    public static int getDateDiff(String dateA, String dateB, DateTimeUnits units) {
        long millis = parse(dateA).getTime() - parse(dateB).getTime();
        switch (units) {
            case DAYS:
                return (int) (millis / 86400000L);
            case HOURS:
                return (int) (millis / 3600000L);
            case MINUTES:
                return (int) (millis / 60000L);
            case SECONDS:
                return (int) (millis / 1000L);
            default:
                return (int) millis;
        }
    }

    private static Date parse(String date) {
        String text = date.trim();
        for (String pattern : PATTERNS) {
            ParsePosition position = new ParsePosition(0);
            Date parsed = format(pattern).parse(text, position);
            if (parsed != null && position.getIndex() == text.length()) {
                return parsed;
            }
        }
        throw new IllegalArgumentException("Fecha no reconocida: " + date);
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        format.setTimeZone(timeZone != null ? timeZone : TimeZone.getDefault());
        return format;
    }
}
