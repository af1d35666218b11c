/*
 * Shows the services scheduled for a chosen day. The calendar's selected date is sent with the job
 * center and user ids to the web service, and the returned list is handed to the recycler adapter.
 * onCreate reads the ids and the quote permission from preferences and builds the adapter around
 * the initially empty list. Only then does it call events(), which loads today's services and
 * registers the date listener. Each date change starts a new request with its own progress dialog.
 * The new-event icon opens the express quote screen and is hidden when the stored permission is
 * false.
 */
package com.norrevel.pestwareapp.ui.calendar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.DateUtil;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.model.Service;
import com.norrevel.pestwareapp.ui.quotation.ExpressQuoteActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalendarActivity extends AppCompatActivity {

    CalendarView calendarView;
    ImageView imageViewClose, imageViewNewEvent;
    RecyclerView recyclerView;

    WebServiceApi webServiceApi;
    WebClientApi webClientApi;
    /**
     * The job center id and the user id are both sent with each date query.
     */
    int idJobCenter;

    MyCalendarRecyclerViewAdapter myCalendarRecyclerViewAdapter;

    List<Service> services = new ArrayList<>();
    private CommonViewModel commonViewModel;

    /**
     * Read from preferences; when false, the new-event icon is hidden in events().
     */
    boolean isCreateQuote;
    int idUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
        // The view model is used here only to build progress dialogs.
        commonViewModel = ViewModelProviders.of(CalendarActivity.this).get(CommonViewModel.class);
        idJobCenter = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER", "EMPLOYEE_FILE");
        isCreateQuote = SharedPreferencesManager.getSomeBooleanValue("PREF_EMPLOYEE_CREATE_QUOTE", "EMPLOYEE_FILE");
        idUser = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_USER_ID", "EMPLOYEE_FILE");
        findViews();
        // The layout manager and adapter are attached before events() runs its first query, so the
        // response has an adapter to update.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myCalendarRecyclerViewAdapter = new MyCalendarRecyclerViewAdapter(this, services);
        recyclerView.setAdapter(myCalendarRecyclerViewAdapter);
        events();
    }

    private void findViews() {
        calendarView = findViewById(R.id.calendarView3);
        recyclerView = findViewById(R.id.recyclerViewEvents);
        imageViewClose = findViewById(R.id.imageView28);
        imageViewNewEvent = findViewById(R.id.imageView29);
    }

    private void events() {
        imageViewClose.setOnClickListener(view -> {
            finish();
        });

        // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
        if (!isCreateQuote)
            imageViewNewEvent.setVisibility(View.INVISIBLE);

        imageViewNewEvent.setOnClickListener(view -> {
            startActivity(new Intent(CalendarActivity.this, ExpressQuoteActivity.class));
        });

        getEventsByDay(DateUtil.getDateToday());

        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // CalendarView months start at zero, hence the +1. The parts are not zero-padded, so
            // the sixth day of the third month becomes the year followed by "-3-6".
            getEventsByDay(year + "-" + (month + 1) + "-" + dayOfMonth);
        });
    }

    private void getEventsByDay(String date) {
        Dialog progressDialog = commonViewModel.showProgressDialog(CalendarActivity.this, "Cargando agenda...");
        progressDialog.show();
        webServiceApi.getAllServicesByDate(date, idJobCenter, idUser).enqueue(new Callback<List<Service>>() {
            @Override
            public void onResponse(Call<List<Service>> call, Response<List<Service>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The field is replaced by the response's list, and the adapter is given
                        // that same list.
                        services = response.body();
                        myCalendarRecyclerViewAdapter.setData(services);
                        progressDialog.dismiss();
                    }
                } else {
                    // On an HTTP error the dialog is closed and a warning is shown; the displayed
                    // list is left as it was.
                    progressDialog.dismiss();
                    ResponseMessages.messageWarning("Algo salio mal, intenta más tarde.");
                }
            }

            @Override
            public void onFailure(Call<List<Service>> call, Throwable t) {
                progressDialog.dismiss();
                ResponseMessages.messageOnFailure();
            }
        });
    }
}
