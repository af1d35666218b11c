/*
 * Stand-in for the com.aminography.primedatepicker date picker library, which no registry
 * reachable here serves. A range-of-days picker dialog built in code from two DatePickers.
 */
package com.aminography.primedatepicker.picker;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.aminography.primecalendar.PrimeCalendar;
import com.aminography.primecalendar.civil.CivilCalendar;
import com.aminography.primedatepicker.picker.callback.RangeDaysPickCallback;
import com.aminography.primedatepicker.picker.theme.LightThemeFactory;

import java.util.GregorianCalendar;

/**
 * Built with {@code PrimeDatePicker.Companion.dialogWith(day).pickRangeDays(callback)...build()}.
 * The dialog holds two DatePickers, the first for the start day and the second for the end day,
 * both starting on the given day. "Aceptar" closes it and hands both days to the callback, the
 * earlier one first, as CivilCalendars; "Cancelar" just closes it.
 */
public class PrimeDatePicker extends DialogFragment {

    public static final Companion Companion = new Companion();

    private PrimeCalendar initialDay;
    private RangeDaysPickCallback rangeDaysPickCallback;
    private int firstDayOfWeek;
    private LightThemeFactory themeFactory;

    private DatePicker startPicker;
    private DatePicker endPicker;
    private TextView startItem;
    private TextView endItem;
    private TextView rangeText;

    public PrimeDatePicker() {
    }

    public static final class Companion {

        private Companion() {
        }

        public Builder dialogWith(PrimeCalendar initialDay) {
            return new Builder(initialDay);
        }
    }

    public static final class Builder {

        private final PrimeCalendar initialDay;
        private RangeDaysPickCallback rangeDaysPickCallback;
        private int firstDayOfWeek;
        private LightThemeFactory themeFactory;

        private Builder(PrimeCalendar initialDay) {
            this.initialDay = initialDay;
        }

        public Builder pickRangeDays(RangeDaysPickCallback rangeDaysPickCallback) {
            this.rangeDaysPickCallback = rangeDaysPickCallback;
            return this;
        }

        /** A java.util.Calendar day constant, e.g. Calendar.MONDAY. */
        public Builder firstDayOfWeek(int firstDayOfWeek) {
            this.firstDayOfWeek = firstDayOfWeek;
            return this;
        }

        public Builder applyTheme(LightThemeFactory themeFactory) {
            this.themeFactory = themeFactory;
            return this;
        }

        public PrimeDatePicker build() {
            PrimeDatePicker picker = new PrimeDatePicker();
            picker.initialDay = initialDay;
            picker.rangeDaysPickCallback = rangeDaysPickCallback;
            picker.firstDayOfWeek = firstDayOfWeek;
            picker.themeFactory = themeFactory;
            return picker;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only four theme colours are read here, so any other setting a theme carries has no
        // effect in this stub; the library's picker styles its calendar from many more theme
        // values.
        LightThemeFactory theme = themeFactory != null ? themeFactory : new LightThemeFactory();
        theme.setContext(requireContext());
        PrimeCalendar day = initialDay != null ? initialDay : new CivilCalendar();
        int padding = dp(8);

        LinearLayout selectionBar = new LinearLayout(requireContext());
        selectionBar.setOrientation(LinearLayout.HORIZONTAL);
        selectionBar.setBackgroundColor(theme.getSelectionBarBackgroundColor());
        selectionBar.setPadding(padding, padding, padding, padding);
        startItem = selectionItem(theme.getSelectionBarRangeDaysItemBackgroundColor());
        endItem = selectionItem(theme.getSelectionBarRangeDaysItemBackgroundColor());
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        itemParams.setMargins(padding / 2, 0, padding / 2, 0);
        selectionBar.addView(startItem, itemParams);
        selectionBar.addView(endItem, new LinearLayout.LayoutParams(itemParams));

        // This stub picks the range on two platform DatePickers. The library's picker instead
        // shows its own month calendar, where the range is chosen by tapping days.
        startPicker = datePicker(day);
        endPicker = datePicker(day);
        rangeText = label("", theme.getCalendarViewPickedDayInRangeBackgroundColor());

        LinearLayout pickers = new LinearLayout(requireContext());
        pickers.setOrientation(LinearLayout.VERTICAL);
        pickers.addView(label("Fecha inicial", theme.getCalendarViewPickedDayBackgroundColor()));
        pickers.addView(startPicker);
        pickers.addView(label("Fecha final", theme.getCalendarViewPickedDayBackgroundColor()));
        pickers.addView(endPicker);
        pickers.addView(rangeText);
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(pickers);

        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(selectionBar);
        content.addView(scrollView);
        showRange();

        return new AlertDialog.Builder(requireContext())
                .setView(content)
                .setPositiveButton("Aceptar", (dialog, which) -> deliver())
                .setNegativeButton("Cancelar", null)
                .create();
    }

    private void deliver() {
        if (rangeDaysPickCallback == null) {
            return;
        }
        // Days always come back as CivilCalendar here, whatever calendar type the initial day has.
        // The library hands back days in the initial day's calendar type.
        CivilCalendar start = dayOf(startPicker);
        CivilCalendar end = dayOf(endPicker);
        if (millisOf(end) < millisOf(start)) {
            CivilCalendar earlier = end;
            end = start;
            start = earlier;
        }
        rangeDaysPickCallback.onRangeDaysPicked(start, end);
    }

    private void showRange() {
        if (startPicker == null || endPicker == null) {
            return;
        }
        CivilCalendar start = dayOf(startPicker);
        CivilCalendar end = dayOf(endPicker);
        startItem.setText("Inicio\n" + start.getShortDateString());
        endItem.setText("Fin\n" + end.getShortDateString());
        long days = Math.abs(Math.round((millisOf(end) - millisOf(start)) / 86400000.0)) + 1;
        rangeText.setText(days == 1 ? "1 día" : days + " días");
    }

    private DatePicker datePicker(PrimeCalendar day) {
        DatePicker datePicker = new DatePicker(requireContext());
        if (firstDayOfWeek != 0) {
            datePicker.setFirstDayOfWeek(firstDayOfWeek);
        }
        datePicker.init(day.getYear(), day.getMonth(), day.getDayOfMonth(),
                (view, year, monthOfYear, dayOfMonth) -> showRange());
        return datePicker;
    }

    private TextView selectionItem(int color) {
        TextView textView = new TextView(requireContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(color);
        textView.setPadding(dp(8), dp(8), dp(8), dp(8));
        return textView;
    }

    private TextView label(String text, int color) {
        TextView textView = new TextView(requireContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setBackgroundColor(color);
        textView.setPadding(dp(16), dp(8), dp(16), dp(8));
        return textView;
    }

    private static CivilCalendar dayOf(DatePicker datePicker) {
        CivilCalendar day = new CivilCalendar();
        day.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return day;
    }

    private static long millisOf(PrimeCalendar day) {
        return new GregorianCalendar(day.getYear(), day.getMonth(), day.getDayOfMonth()).getTimeInMillis();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
