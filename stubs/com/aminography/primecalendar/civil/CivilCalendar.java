/*
 * Stand-in for the com.aminography.primecalendar calendar library, which no registry reachable
 * here serves. The civil (Gregorian) calendar, kept in a java.util.GregorianCalendar.
 */
package com.aminography.primecalendar.civil;

import com.aminography.primecalendar.PrimeCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CivilCalendar extends PrimeCalendar {

    private final GregorianCalendar calendar = new GregorianCalendar();

    /** Today, in the device's time zone. */
    public CivilCalendar() {
    }

    @Override
    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    @Override
    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    @Override
    public int getDayOfMonth() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void set(int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth);
    }

    @Override
    public String getShortDateString() {
        return String.format(Locale.US, "%04d/%02d/%02d", getYear(), getMonth() + 1, getDayOfMonth());
    }
}
