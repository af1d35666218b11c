/*
 * Stand-in for the com.github.thunder413.datetimeutils date helper library, which no registry
 * reachable here serves. The units DateTimeUtils.getDateDiff counts in.
 */
package com.github.thunder413.datetimeutils;

public enum DateTimeUnits {
    DAYS,
    HOURS,
    MINUTES,
    SECONDS,
    MILLISECONDS
}
