/*
 * Stand-in for the com.aminography.primecalendar calendar library, which no registry reachable
 * here serves. A calendar day, as handed over by the PrimeDatePicker stand-in.
 */
package com.aminography.primecalendar;

/**
 * A day: year, month (0 to 11, as in java.util.Calendar) and day of the month.
 */
public abstract class PrimeCalendar {

    public abstract int getYear();

    /** 0 (January) to 11, as in java.util.Calendar. */
    public abstract int getMonth();

    public abstract int getDayOfMonth();

    /** Moves this calendar to the given day (month 0 to 11). */
    public abstract void set(int year, int month, int dayOfMonth);

    /** The day as yyyy/MM/dd, e.g. 2024/03/07. */
    public abstract String getShortDateString();
}
