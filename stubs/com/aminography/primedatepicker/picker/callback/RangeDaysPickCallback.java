/*
 * Stand-in for the com.aminography.primedatepicker date picker library, which no registry
 * reachable here serves. What a range picker hands the picked days to.
 */
package com.aminography.primedatepicker.picker.callback;

import com.aminography.primecalendar.PrimeCalendar;

public interface RangeDaysPickCallback {

    /** startDay is never after endDay. */
    void onRangeDaysPicked(PrimeCalendar startDay, PrimeCalendar endDay);
}
