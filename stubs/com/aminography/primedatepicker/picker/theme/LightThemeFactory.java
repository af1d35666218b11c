/*
 * Stand-in for the com.aminography.primedatepicker date picker library, which no registry
 * reachable here serves. The colours of the PrimeDatePicker stand-in; subclasses override the
 * getters.
 */
package com.aminography.primedatepicker.picker.theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colours as ARGB ints. Where the picker uses them: the selection bar is the strip at the top,
 * holding one item for the start day and one for the end day; the picked-day colour is behind
 * the "Fecha inicial" / "Fecha final" labels of the two day pickers; the in-range colour is behind
 * the line that counts the days of the range.
 */
public class LightThemeFactory {

    private Context context;

    public LightThemeFactory() {
    }

    /** Called by the picker before it reads any colour, so that getColor can resolve resources. */
    public void setContext(Context context) {
        this.context = context;
    }

    /** The colour of a colour resource. */
    public int getColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public int getSelectionBarBackgroundColor() {
        return 0xFF3949AB;
    }

    public int getSelectionBarRangeDaysItemBackgroundColor() {
        return 0xFF283593;
    }

    public int getCalendarViewPickedDayBackgroundColor() {
        return 0xFF283593;
    }

    public int getCalendarViewPickedDayInRangeBackgroundColor() {
        return 0xFF7986CB;
    }
}
