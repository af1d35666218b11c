/*
 * Builds the "Más Opciones" menu in a fixed order: onCreateView reads the quote permission,
 * inflates fragment_home, finds every button and then wires the clicks, since events needs both
 * the flag and the buttons. Native screens open as activities, the web pages open through an
 * ACTION_VIEW intent handled by whatever installed app takes the URL, and logout clears the stored
 * login flag before starting the login screen.
 */
package com.norrevel.pestwareapp.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.common.Constants;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.ui.attendance.AttendanceActivity;
import com.norrevel.pestwareapp.ui.calendar.CalendarActivity;
import com.norrevel.pestwareapp.ui.login.MainActivity;
import com.norrevel.pestwareapp.ui.quotation.ExpressQuoteActivity;

/**
 * "Más Opciones" tab: attendance, agenda, express quote, the web app pages and logout.
 */
public class HomeFragment extends Fragment {

    Button buttonAttendance, buttonCalendar, buttonExpressQuote, buttonWebQuotations, buttonWebCuts,
            buttonWebTraining, buttonWebInventory, buttonWebSchedule, buttonLogout;

    /**
     * True when the employee may create quotes; read again each time the view is created.
     */
    boolean isCreateQuote;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same flag that shows the new-quote button in the agenda.
        isCreateQuote = SharedPreferencesManager.getSomeBooleanValue("PREF_EMPLOYEE_CREATE_QUOTE", "EMPLOYEE_FILE");
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // findViews must run before events, which sets listeners on these fields; in the other
        // order events would call methods on null buttons.
        findViews(view);
        events();
        return view;
    }

    private void findViews(View view) {
        buttonAttendance = view.findViewById(R.id.buttonAttendance);
        buttonCalendar = view.findViewById(R.id.buttonCalendar);
        buttonExpressQuote = view.findViewById(R.id.buttonExpressQuote);
        buttonWebQuotations = view.findViewById(R.id.buttonWebQuotations);
        buttonWebCuts = view.findViewById(R.id.buttonWebCuts);
        buttonWebTraining = view.findViewById(R.id.buttonWebTraining);
        buttonWebInventory = view.findViewById(R.id.buttonWebInventory);
        buttonWebSchedule = view.findViewById(R.id.buttonWebSchedule);
        buttonLogout = view.findViewById(R.id.buttonLogout);
    }

    private void events() {
        // The button is only hidden; its listener is still set below, but a GONE view receives no
        // taps.
        if (!isCreateQuote)
            buttonExpressQuote.setVisibility(View.GONE);

        buttonAttendance.setOnClickListener(v -> startActivity(new Intent(getActivity(), AttendanceActivity.class)));
        buttonCalendar.setOnClickListener(v -> startActivity(new Intent(getActivity(), CalendarActivity.class)));
        buttonExpressQuote.setOnClickListener(v -> startActivity(new Intent(getActivity(), ExpressQuoteActivity.class)));

        // All five web pages take the same openWeb path, each with its URL from Constants.
        buttonWebQuotations.setOnClickListener(v -> openWeb(Constants.WEB_URL_QUOTATIONS));
        buttonWebCuts.setOnClickListener(v -> openWeb(Constants.WEB_URL_CUTS));
        buttonWebTraining.setOnClickListener(v -> openWeb(Constants.WEB_URL_TRAINING));
        buttonWebInventory.setOnClickListener(v -> openWeb(Constants.WEB_URL_INVENTORY));
        buttonWebSchedule.setOnClickListener(v -> openWeb(Constants.WEB_URL_SCHEDULE));

        buttonLogout.setOnClickListener(v -> logout());
    }

    private void openWeb(String url) {
        // Hands the URL to whichever installed app handles ACTION_VIEW; if none does,
        // startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Clears the login flag and opens the login screen as a new task, so Back cannot return to the
     * dashboard.
     */
    private void logout() {
        // Cleared before the login screen starts, so the stored state already reads as logged out
        // when it opens.
        SharedPreferencesManager.setSomeBooleanValue("PREF_EMPLOYEE_IS_LOGIN", false, "EMPLOYEE_FILE");
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, including
        // the one that hosts this fragment.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
