/*
 * Collects an express quote for a customer and sends it to the web service. It can send the quote
 * at once without a schedule, or after a technician, date and hours are chosen in a full-screen
 * dialog. onCreate reads the employee, job center and company ids from shared preferences, starts
 * observing the plague, establishment-type and source-of-origin lists for that job center, then
 * wires the buttons. Both submit paths first pass validateForm. Each then builds a
 * RequestExpressQuote from the text fields, the two spinner selections and the plague ids chosen
 * in the multi-select dialog, and hands it to saveExpressQuote. The schedule path also reads the
 * date and hour fields filled by the calendar and time pickers, and asks for confirmation before
 * saving.
 */
package com.norrevel.pestwareapp.ui.quotation;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;
import com.google.android.material.textfield.TextInputEditText;
import com.sdsmdg.tastytoast.TastyToast;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.RequestExpressQuote;
import com.norrevel.pestwareapp.api.response.ResponseCommon;
import com.norrevel.pestwareapp.api.response.ResponseTechnician;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.EstablishmentTypesEntity;
import com.norrevel.pestwareapp.db.entity.PlagueEntity;
import com.norrevel.pestwareapp.db.entity.SourcesOriginEntity;
import com.norrevel.pestwareapp.ui.service.inspection.InspectionViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpressQuoteActivity extends AppCompatActivity {

    ImageView imageViewClose, imageViewSave;
    TextView textViewTitleHeader, textViewInitialHour, textViewFinalHour,textViewTitlePrice, textViewPriceReinforcement;
    CalendarView calendarView;

    WebClientApi webClientApi;
    WebServiceApi webServiceApi;

    Button buttonOnlySave, buttonSchedule, buttonShowPlagues;
    /**
     * Holds the last time picked in either hour picker; both pickers reopen at this time, and it
     * starts at 0 so the first picker opens at 00:00.
     */
    int hour, minute;
    TextInputEditText editTextCustomerName, editTextCellphone, editTextStreet, editTextNumberAddress, editTextColony, editTextTotal;
    Spinner spinnerEstablishment, spinnerSourcesOrigin, spinnerTechnicians;

    /**
     * Options for the plague dialog, refilled in place by the plagues observer; the dialog is
     * built from this same list on each click, so it shows the latest load.
     */
    ArrayList<MultiSelectModel> listOfPlagues;
    List<PlagueEntity> plagueEntityList;

    int idJobCenter, idEmployee, idCompany;
    /**
     * listSelectPlagues holds the formatted plague id list sent with the request; it stays empty
     * until a selection is submitted, and validateForm rejects the form while it is empty.
     */
    String listSelectPlagues = "", listSelectPlaguesName = "";

    /**
     * Filled by the schedule dialog's calendar and hour pickers; they keep their values after the
     * dialog closes, so reopening the dialog keeps hours picked earlier.
     */
    String initialHourService = "", finalHourService = "", dateService = "";

    CommonViewModel commonViewModel;
    private InspectionViewModel inspectionViewModel;
    private ExpressQuoteViewModel expressQuoteViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_quote);

        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();

        // The job center id keys the three list loads below and the technician fetch, so it must
        // be read before them.
        idJobCenter = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER", "EMPLOYEE_FILE");
        idEmployee = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE");
        idCompany = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER_ID", "EMPLOYEE_FILE");

        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        inspectionViewModel = ViewModelProviders.of(this).get(InspectionViewModel.class);
        expressQuoteViewModel = ViewModelProviders.of(this).get(ExpressQuoteViewModel.class);

        listOfPlagues = new ArrayList<>();

        // LiveData delivers to these observers only once the activity is started, after onCreate
        // returns, so the spinners that findViews assigns below are set by the time the adapters
        // are attached.
        getDataForMultiSelectDialog();
        loadSelectEstablishmentTypes();
        loadSelectSourcesOrigin();

        findViews();
        events();
    }

    private void findViews() {
        imageViewClose = findViewById(R.id.imageViewClose);
        editTextCustomerName = findViewById(R.id.tietCustomerName);
        editTextCellphone = findViewById(R.id.tietCustomerPhone);
        editTextStreet = findViewById(R.id.tietCustomerStreet);
        editTextNumberAddress = findViewById(R.id.tietCustomerNumber);
        editTextColony = findViewById(R.id.tietCustomerColony);
        editTextTotal = findViewById(R.id.tietTotal);
        buttonOnlySave = findViewById(R.id.buttonOnlySave);
        buttonSchedule = findViewById(R.id.buttonSchedule);
        buttonShowPlagues = findViewById(R.id.buttonPlagues);
        spinnerEstablishment = findViewById(R.id.spinnerTypeService);
        spinnerSourcesOrigin = findViewById(R.id.spinnerSourceOrigin);
    }

    private void events() {
        imageViewClose.setOnClickListener(v -> finish());

        buttonShowPlagues.setOnClickListener(v -> {
            MultiSelectDialog multiSelectDialog = commonViewModel.showMuliSelectDialog(listOfPlagues, "Seleccionar Plagas");
            multiSelectDialog.onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                @Override
                public void onSelected(ArrayList<Integer> arrayListIds, ArrayList<String> arrayListNames, String dataToDisplayOnChip) {
                    listSelectPlagues = "";
                    listSelectPlaguesName = dataToDisplayOnChip;

                    String list = "";
                    // For ids [3, 7] the loop builds "3, 7, ", which convertFormatListPost turns
                    // into the value stored for the request; a new submit replaces the previous
                    // selection entirely.
                    for (int i = 0; i < arrayListIds.size(); i++) {
                        list += arrayListIds.get(i) + ", ";
                    }

                    listSelectPlagues = commonViewModel.convertFormatListPost(list);
                }

                @Override
                public void onCancel() {

                }
            });

            multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialogPlague");
        });

        // Saving without a schedule sends the request straight away, with no confirmation dialog.
        buttonOnlySave.setOnClickListener(v -> {
            if (validateForm()) {
                String customerName = editTextCustomerName.getText().toString().trim();
                String customerCellphone = editTextCellphone.getText().toString().trim();
                String customerStreet = editTextStreet.getText().toString().trim();
                String customerNumberAddress = editTextNumberAddress.getText().toString().trim();
                String customerColony = editTextColony.getText().toString().trim();
                String total = editTextTotal.getText().toString().trim();

                // The casts rely on the adapters set by the load observers, which hold these
                // entity types.
                EstablishmentTypesEntity establishmentTypesEntity = (EstablishmentTypesEntity) spinnerEstablishment.getSelectedItem();
                SourcesOriginEntity sourcesOriginEntity = (SourcesOriginEntity) spinnerSourcesOrigin.getSelectedItem();

                // Unscheduled quote: no date or hours
                String dateService = "na", initialHourService = "na", finalHourService = "na";

                // The "na" locals shadow the schedule fields, so a date or hours picked earlier in
                // the schedule dialog never reach this request. false marks the quote as
                // unscheduled.
                // No technician either (0): the technician spinner belongs to the schedule dialog.
                RequestExpressQuote requestExpressQuote = new RequestExpressQuote(false, idCompany, idJobCenter,
                        customerName, customerCellphone, establishmentTypesEntity.getId(), customerColony,
                        customerStreet, customerNumberAddress, sourcesOriginEntity.getId(), total,
                        idEmployee, 0, listSelectPlagues, dateService, initialHourService, finalHourService);
                saveExpressQuote(requestExpressQuote);
            }
        });

        // Scheduling validates the same fields first, so the dialog opens only for a complete
        // form; the request itself is built later, when the dialog's save icon is tapped.
        buttonSchedule.setOnClickListener(v -> {
            if (validateForm()) {
                showDialogSchedule();
            }
        });
    }

    private void getDataForMultiSelectDialog() {
        // Each emission with non-null data replaces the whole option list, and clearing first
        // keeps a repeated emission from duplicating entries; null data leaves the previous
        // options untouched.
        inspectionViewModel.getPlagues(idJobCenter).observe(this, listResource -> {
            plagueEntityList = listResource.data;
            if (plagueEntityList != null) {
                listOfPlagues.clear();

                for (PlagueEntity plagueEntity : plagueEntityList) {
                    MultiSelectModel multiSelectModel = new MultiSelectModel(plagueEntity.getId(), plagueEntity.getName());
                    listOfPlagues.add(multiSelectModel);
                }
            }
        });
    }

    private void loadSelectEstablishmentTypes() {
        expressQuoteViewModel.loadEstablishmentTypesData(idJobCenter).observe(this, listResource -> {
            List<EstablishmentTypesEntity> list = listResource.data;

            if (list != null) {
                // Spinner rows show each entity's toString text, and getSelectedItem later returns
                // the entity itself so its id can be read.
                ArrayAdapter<EstablishmentTypesEntity> adapter =
                        new ArrayAdapter<>(ExpressQuoteActivity.this, android.R.layout.simple_list_item_1, list);
                spinnerEstablishment.setAdapter(adapter);
            }
        });
    }

    private void loadSelectSourcesOrigin() {
        expressQuoteViewModel.loadSourcesOriginData(idJobCenter).observe(this, listResource -> {
            List<SourcesOriginEntity> list = listResource.data;

            if (list != null) {
                ArrayAdapter<SourcesOriginEntity> adapter =
                        new ArrayAdapter<>(ExpressQuoteActivity.this, android.R.layout.simple_list_item_1, list);
                spinnerSourcesOrigin.setAdapter(adapter);
            }
        });
    }

    private void loadSelectTechnicians() {
        // Runs on every opening of the schedule dialog and fills that dialog's spinner, so
        // spinnerTechnicians must already point at it; showDialogSchedule sets it just before
        // calling.
        webServiceApi.getTechnicians(idJobCenter).enqueue(new Callback<List<ResponseTechnician>>() {
            @Override
            public void onResponse(Call<List<ResponseTechnician>> call, Response<List<ResponseTechnician>> response) {
                // A successful reply with no body leaves the spinner empty, which the save icon
                // later reports as no technician selected.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ArrayAdapter<ResponseTechnician> adapter = new ArrayAdapter<>(ExpressQuoteActivity.this, android.R.layout.simple_list_item_1, response.body());
                        spinnerTechnicians.setAdapter(adapter);
                    }
                } else {
                    ResponseMessages.messageWarning("Algo salio mal, intenta m\u00e1s tarde.");
                }
            }

            @Override
            public void onFailure(Call<List<ResponseTechnician>> call, Throwable t) {
                ResponseMessages.messageOnFailure();
            }
        });
    }

    /**
     * Checks fields in form order and stops at the first empty one, so only that field shows an
     * error; for example, with name and phone both empty only the name gets a message. Values are
     * trimmed, so whitespace-only input counts as empty. Plague selection is checked last and
     * reported as a warning message instead of a field error.
     */
    private boolean validateForm() {
        String customerName = editTextCustomerName.getText().toString().trim();
        String customerCellphone = editTextCellphone.getText().toString().trim();
        String customerStreet = editTextStreet.getText().toString().trim();
        String customerNumberAddress = editTextNumberAddress.getText().toString().trim();
        String customerColony = editTextColony.getText().toString().trim();
        String total = editTextTotal.getText().toString().trim();

        if (customerName.isEmpty()) {
            editTextCustomerName.setError("Debes ingresar el nombre del cliente.");
            return false;
        }

        if (customerCellphone.isEmpty()) {
            editTextCellphone.setError("Debes ingresar el n\u00famero del cliente.");
            return false;
        }

        if (customerStreet.isEmpty()) {
            editTextStreet.setError("Debes ingresar la calle del cliente.");
            return false;
        }

        if (customerNumberAddress.isEmpty()) {
            editTextNumberAddress.setError("Debes ingresar el n\u00famero del domicilio.");
            return false;
        }

        if (customerColony.isEmpty()) {
            editTextColony.setError("Debes ingresar la colonia del cliente.");
            return false;
        }

        if (total.isEmpty()) {
            editTextTotal.setError("Debes ingresar el monto del servicio.");
            return false;
        }

        if (listSelectPlagues.isEmpty()) {
            ResponseMessages.messageWarning("Debes seleccionar por lo menos una plaga.");
            return false;
        }

        return true;
    }

    private void showDialogSchedule() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ExpressQuoteActivity.this);
        View view = getLayoutInflater().inflate(R.layout.custom_dialog_schedule_reinforcement, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // Width and height are changed on a copy of the window's current attributes, so its other
        // attributes stay as they are, and the copy is applied after show() so the dialog fills
        // the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(layoutParams);

        // Read once when the dialog opens: the price label and the scheduled request both use this
        // value, even if the total field changes while the dialog is open.
        String total = editTextTotal.getText().toString().trim();

        spinnerTechnicians = view.findViewById(R.id.spinnerTechnicians);
        loadSelectTechnicians();

        textViewTitleHeader = view.findViewById(R.id.textViewTitleHeader);
        textViewTitlePrice = view.findViewById(R.id.textViewTitlePrice);
        textViewInitialHour = view.findViewById(R.id.textViewInitialHour);
        textViewFinalHour = view.findViewById(R.id.textViewFinalHour);
        textViewPriceReinforcement = view.findViewById(R.id.textViewPrice);
        // These fields now point at the dialog's views; the activity's own close icon keeps the
        // listener it got in events(), because listeners are attached to views, not to fields.
        imageViewClose = view.findViewById(R.id.imageViewClose);
        imageViewSave = view.findViewById(R.id.imageView14);
        calendarView = view.findViewById(R.id.calendarView2);

        textViewTitleHeader.setText("Programar Servicio");
        textViewTitlePrice.setText("Precio del servicio");
        textViewPriceReinforcement.setText("$" + total);

        // 1 and 2 tell showDialogPickerHour whether to set the start or the end hour.
        textViewInitialHour.setOnClickListener(v -> showDialogPickerHour(textViewInitialHour, 1));
        textViewFinalHour.setOnClickListener(v -> showDialogPickerHour(textViewFinalHour, 2));

        imageViewClose.setOnClickListener(v -> dialog.dismiss());

        imageViewSave.setOnClickListener(v -> {
            // dateService is filled below as soon as the dialog opens, so in practice this waits
            // for both hours; hours picked in an earlier opening still count.
            if (!dateService.isEmpty() && !initialHourService.isEmpty() && !finalHourService.isEmpty()) {
                String customerName = editTextCustomerName.getText().toString().trim();
                String customerCellphone = editTextCellphone.getText().toString().trim();
                String customerStreet = editTextStreet.getText().toString().trim();
                String customerNumberAddress = editTextNumberAddress.getText().toString().trim();
                String customerColony = editTextColony.getText().toString().trim();
                EstablishmentTypesEntity establishmentTypesEntity = (EstablishmentTypesEntity) spinnerEstablishment.getSelectedItem();
                SourcesOriginEntity sourcesOriginEntity = (SourcesOriginEntity) spinnerSourcesOrigin.getSelectedItem();
                ResponseTechnician responseTechnician = (ResponseTechnician) spinnerTechnicians.getSelectedItem();
                // Null when the technician list has not arrived, failed, or came back empty.
                if (responseTechnician == null) {
                    TastyToast.makeText(this, "Selecciona un t\u00e9cnico.", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                    return;
                }

                // true marks the quote as scheduled, unlike the unscheduled path, which sends
                // false, technician 0 and "na" for the date and hours.
                RequestExpressQuote requestExpressQuote = new RequestExpressQuote(true, idCompany, idJobCenter,
                        customerName, customerCellphone, establishmentTypesEntity.getId(), customerColony,
                        customerStreet, customerNumberAddress, sourcesOriginEntity.getId(), total,
                        idEmployee, responseTechnician.getId(), listSelectPlagues, dateService, initialHourService, finalHourService);
                showDialogConfirmSchedule(dialog, requestExpressQuote);
            } else {
                TastyToast.makeText(this, "Selecciona la fecha y hora del servicio.", TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }
        });

        // The date starts as the calendar's preselected day and is updated here when the user
        // changes it. Month is 0-based and nothing is zero-padded: month index 2, day 5 ends in
        // "-3-5".
        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(calendarView.getDate());
        dateService = selected.get(Calendar.YEAR) + "-" + (selected.get(Calendar.MONTH) + 1) + "-" + selected.get(Calendar.DAY_OF_MONTH);
        calendarView.setOnDateChangeListener((view1, year, month, dayOfMonth) -> {
            dateService = year + "-" + (month + 1) + "-" + dayOfMonth;
        });
    }

    private void showDialogPickerHour(TextView textView, int idButton) {
        TimePickerDialog dialog = new TimePickerDialog(ExpressQuoteActivity.this,
                (view, hourOfDay, minutes) -> {
                    hour = hourOfDay;
                    minute = minutes;

                    Calendar calendar = Calendar.getInstance();
                    // Only hour and minute matter, since both formats read just those fields;
                    // picking 14:30 shows "02:30 PM" on the label and stores "14:30".
                    calendar.set(0, 0, 0, hour, minute);
                    textView.setText(DateFormat.format("hh:mm aa", calendar));

                    // idButton chooses which schedule field receives the 24-hour value; any value
                    // other than 1 or 2 only updates the label.
                    if (idButton == 1) {
                        initialHourService = DateFormat.format("HH:mm", calendar).toString();
                    }

                    if (idButton == 2) {
                        finalHourService = DateFormat.format("HH:mm", calendar).toString();
                    }

                }, 12, 0, false
        );

        // Reopens at the last time picked in either picker, overriding the 12:00 given to the
        // constructor; before any pick both fields are 0, so it shows 12:00 AM.
        dialog.updateTime(hour, minute);
        dialog.show();
    }

    /**
     * The schedule dialog is dismissed only on "Si", right before saving; "No" closes just this
     * confirmation and leaves the schedule dialog open for changes.
     */
    private void showDialogConfirmSchedule(AlertDialog dialogListReinforcement, RequestExpressQuote requestExpressQuote) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ExpressQuoteActivity.this);
        builder.setMessage("\u00bfEst\u00e1 seguro de agendar el servicio?");

        String yes = "Si";
        builder.setPositiveButton(yes, (dialog, which) -> {
            dialogListReinforcement.dismiss();
            saveExpressQuote(requestExpressQuote);
        });

        String no = "No";
        builder.setNegativeButton(no, (dialog, which) -> {

        });

        builder.show();
    }

    private void saveExpressQuote(RequestExpressQuote requestExpressQuote) {
        // The progress dialog is dismissed on every outcome below: server code 201, any other
        // code, an HTTP error, or a network failure.
        Dialog dialog = commonViewModel.showProgressDialog(ExpressQuoteActivity.this, "Programando servicio...");
        dialog.show();

        webServiceApi.saveExpressQuote(requestExpressQuote).enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                if (response.isSuccessful()) {
                    // The service reports its own result code in the body. Only 201 counts as
                    // saved and closes the screen; any other code shows the server's message and
                    // keeps the form for another try.
                    int idServer = response.body().getCode();

                    if (idServer == 201) {
                        dialog.dismiss();

                        ResponseMessages.messageSuccess(response.body().getMessage());
                        ExpressQuoteActivity.this.finish();
                    } else {
                        dialog.dismiss();
                        ResponseMessages.messageWarning(response.body().getMessage());
                    }

                } else {
                    dialog.dismiss();
                    ResponseMessages.messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                dialog.dismiss();
                ResponseMessages.messageOnFailure();
            }
        });
    }

}
