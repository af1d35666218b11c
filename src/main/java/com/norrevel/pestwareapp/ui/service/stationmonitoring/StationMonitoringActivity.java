/*
 * Records one station inspection during a service visit. The station's data arrives as a string
 * array in the launching Intent; it fills the header views and decides which activity list and
 * plague picker appear. The user picks station conditions and, for capture or light stations,
 * plagues with a quantity for each through chained dialogs, and these choices are kept in activity
 * fields that the save handler reads. Saving first appends a JSON record to a local file, then
 * either posts the inspection and stores it locally marked online after a 201 code, or stores it
 * at once marked offline when the internet observer last reported no connectivity. Photos from the
 * camera or the gallery are compressed and Base64-encoded, then either uploaded one by one or
 * queued offline under the same connectivity flag.
 */
package com.norrevel.pestwareapp.ui.service.stationmonitoring;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.RequestInspectionStation;
import com.norrevel.pestwareapp.api.response.ResponseCommon;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.DateUtil;
import com.norrevel.pestwareapp.common.PhotoStorage;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.MonitoringJsonEntity;
import com.norrevel.pestwareapp.db.entity.MonitoringTreeEntity;
import com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity;
import com.norrevel.pestwareapp.db.entity.PlagueCaptureEntity;
import com.norrevel.pestwareapp.db.entity.PlagueLightEntity;
import com.norrevel.pestwareapp.model.MonitoringCondition;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.Tree.TreeViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StationMonitoringActivity extends AppCompatActivity {

    private static final String TAG = "ReactiveNetwork";

    TextView textViewNumberMonitoring, textViewCustomerName, textViewStationName, textViewDate,
            textViewHour, textViewZone, textViewPerimeter;

    TextView textViewConditionsStation;
    TextView textViewTitleActivity;
    ImageView imageViewClose, imageViewAddPhoto;
    Button buttonSelectConditions, buttonSelectPlagues, buttonSave;
    TextInputEditText editTextComments, editTextActions, editTextPlagues;
    Spinner spinnerActivity;

    /**
     * The display text and the formatted id list of the chosen conditions, plus the formatted
     * plague ids. All start as empty strings, and the save handler treats an empty string as
     * "nothing selected".
     */
    String listSelectConditionsName = "", listSelectConditions = "";
    String listSelectPlagues = "";
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;
    CommonViewModel commonViewModel;
    /**
     * Filled by LiveData observers and handed to the multi-select dialogs. Each observer clears
     * its list before refilling it, so repeated emissions replace the entries instead of
     * duplicating them. Until the first emission arrives, a dialog opened from these lists has no
     * entries.
     */
    ArrayList<MultiSelectModel> listOfConditions, listOfPlagues;
    List<MonitoringCondition> monitoringConditionList;
    List<PlagueCaptureEntity> plagueEntityList;
    private MonitoringViewModel monitoringViewModel;
    private TreeViewModel treeViewModel;


    // Network Status

    private Disposable internetDisposable;
    private Disposable networkDisposable;
    /**
     * Written only by the internet observer subscribed in onResume. It starts false, so a save or
     * photo made before the first emission takes the offline path.
     */
    private boolean isInternet = false;


    /**
     * Read from the Intent extras, apart from idJobCenter, which comes from shared preferences.
     * When the Intent carries no extras, the ints keep their default of 0.
     */
    private int idService, idJobCenter, idCompany, idEmployee, idEvent;

    private String typeMonitoring;
    /**
     * Positions this class reads: 0 is the title and is sent as "station", 1 is the type compared
     * with the capture and light strings, 2 is sent as id_monitoring, 3, 14, 15 and 16 fill header
     * views, 17 is the node id, and 18 is the alternate node id used when idJobCenter is 268 and
     * typeMonitoring is "camara".
     */
    private String[] station;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int CAMERA_REQUEST = 103;
    private static final int GALLERY_REQUEST = 104;
    /**
     * Written as the "photos" value of both the appended file record and the stored station
     * record.
     */
    private JSONArray jsonArrayPhotosMonitoring = new JSONArray();

    /**
     * Set by createImageFile before the camera is launched, and read back in the CAMERA_REQUEST
     * branch to load the captured file.
     */
    String mCurrentPhotoPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_monitoring);

        // Every value the screen depends on comes from these extras. They have to be read before
        // events() indexes into station.
        if (getIntent().getExtras() != null) {
            station = getIntent().getExtras().getStringArray("ARG_DATA_SCANNER_STATION");
            idService = getIntent().getExtras().getInt("SERVICE_ID");
            idEvent = getIntent().getExtras().getInt("EVENT_ID");
            idEmployee = getIntent().getExtras().getInt("PREF_EMPLOYEE_ID");
            idCompany = getIntent().getExtras().getInt("ARG_COMPANY_ID");
            typeMonitoring = getIntent().getExtras().getString("ARG_TYPE_MONITORING");
        }

        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
        // Used both to filter the plague queries and in the 268 check that picks the station id
        // index.
        idJobCenter = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER", "EMPLOYEE_FILE");

        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        monitoringViewModel = ViewModelProviders.of(this).get(MonitoringViewModel.class);
        treeViewModel = ViewModelProviders.of(this).get(TreeViewModel.class);

        listOfConditions = new ArrayList<>();
        listOfPlagues = new ArrayList<>();
        // Created here, before events() wires the plague dialog that clears this list and adds to
        // it. It holds one raw quantity string per confirmed quantity dialog.
        listSelectQuantity = new ArrayList<>();


        // setDataSpinnerConditions only needs the view models and the lists, so it can run before
        // findViews. events() must run after findViews, because it sets text and listeners on the
        // bound views.
        setDataSpinnerConditions();
        findViews();
        events();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Get NetWork
        networkDisposable = ReactiveNetwork
                .observeNetworkConnectivity(getApplicationContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectivity -> {
                    final NetworkInfo.State state = connectivity.state();
                    final String name = connectivity.typeName();
                });

        // Get connectivity to INTERNET
        internetDisposable = ReactiveNetwork.observeInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnectedToInternet -> {
                    // Each emission overwrites the flag on the main thread. The save and photo
                    // handlers read it when they run, so they act on the last state reported.
                    // While the activity is paused no updates arrive, and the flag keeps its last
                    // value.
                    isInternet = isConnectedToInternet;
                });

    }

    @Override
    protected void onPause() {
        // Dispose networks
        super.onPause();
        // Paired with the subscriptions made in onResume, so each resume starts fresh observers
        // and the previous ones are released here.
        safelyDispose(networkDisposable, internetDisposable);
    }

    private void safelyDispose(Disposable... disposables) {
        // Skips null entries, such as a pause that happens before any subscription exists, and
        // skips subscriptions that are already disposed.
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        }
    }


    /**
     * Binds every view the rest of the class touches, so it has to run before events() and
     * setDataSpinnerActivity().
     */
    private void findViews() {
        imageViewClose = findViewById(R.id.imageView15);
        imageViewAddPhoto = findViewById(R.id.imageViewAddPhotoMonitoring);
        buttonSelectConditions = findViewById(R.id.buttonSelectConditions);
        buttonSelectPlagues = findViewById(R.id.buttonSelectInsects);
        buttonSave = findViewById(R.id.buttonSaveMonitoring);
        editTextComments = findViewById(R.id.tietComments);
        editTextActions = findViewById(R.id.tietActions);
        editTextPlagues = findViewById(R.id.tietPlagues);
        spinnerActivity = findViewById(R.id.spinnerActivity);

        textViewNumberMonitoring = findViewById(R.id.textViewNumberMonitoring);
        textViewCustomerName = findViewById(R.id.textViewCustomer);
        textViewStationName = findViewById(R.id.textViewTitleMonitoring);
        textViewConditionsStation = findViewById(R.id.textViewConditionsStation);
        textViewDate = findViewById(R.id.textViewDateMonitoring);
        textViewHour = findViewById(R.id.textViewHourMonitoring);
        textViewZone = findViewById(R.id.textView10);
        textViewPerimeter = findViewById(R.id.textView14);
        textViewTitleActivity = findViewById(R.id.textView2);
    }


    private void events() {

        // The date and hour shown here are taken once, when the screen opens. The saved records
        // call DateUtil again at save time, so their values can differ from what was displayed.
        textViewDate.setText(DateUtil.getDateToday());
        textViewHour.setText(DateUtil.getHourNow());

        // Header fields come straight from fixed positions in the station array. A shorter array
        // throws an exception here.
        textViewNumberMonitoring.setText(station[3]);
        textViewCustomerName.setText(station[14]);
        textViewStationName.setText(station[0]);
        textViewZone.setText(station[15]);
        textViewPerimeter.setText(station[16]);

        // Needs station[1] and the plague views already bound, because it chooses the spinner
        // array and shows or hides the plague controls.
        setDataSpinnerActivity();

        // SELECT CONDITIONS
        buttonSelectConditions.setOnClickListener(v -> {

            // The dialog is built from whatever listOfConditions holds when the button is clicked.
            MultiSelectDialog multiSelectDialog = commonViewModel.showMuliSelectDialog(listOfConditions, "Condiciones de la Estación");

            multiSelectDialog.onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                @Override
                public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                    textViewConditionsStation.setText(dataString);
                    listSelectConditionsName = dataString;

                    String selectedConditionsStr = "";

                    // Builds a comma-separated id string with a trailing separator, for example
                    // ids 3 and 7 give "3, 7, ". This string is then passed to
                    // convertFormatListPost.
                    for (int i = 0; i < selectedIds.size(); i++) {
                        selectedConditionsStr += String.valueOf(selectedIds.get(i)) + ", ";
                    }

                    listSelectConditions = commonViewModel.convertFormatListPost(selectedConditionsStr);

                }

                @Override
                public void onCancel() {
                }
            });


            multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialogConditions");

        });


        // SELECT PLAGUES
        buttonSelectPlagues.setOnClickListener(v -> {
            MultiSelectDialog multiSelectDialog = commonViewModel.showMuliSelectDialog(listOfPlagues, "Seleccionar Plagas");

            multiSelectDialog.onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                @Override
                public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                    // Clears the earlier plague ids and quantities, so a new selection replaces
                    // the previous answers instead of adding to them.
                    listSelectPlagues = "";
                    listSelectQuantity.clear();
                    editTextPlagues.setText(dataString);

                    //Show alert to quantity of plague selected
                    for (int i = selectedIds.size() - 1; i >= 0; --i) {
                        alertQuantityPlague(selectedNames.get(i));
                    }

                    String selectedPlaguesStr = "";

                    for (int i = 0; i < selectedIds.size(); i++) {

                        selectedPlaguesStr += String.valueOf(selectedIds.get(i)) + ", ";
                    }

                    // The plague ids are stored at once, while the quantities still depend on the
                    // open dialogs being confirmed.
                    listSelectPlagues = commonViewModel.convertFormatListPost(selectedPlaguesStr);

                }

                @Override
                public void onCancel() {
                }
            });

            multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialogPlague");

        });

        buttonSave.setOnClickListener(v -> {
            // Both checks always run, so the user can get both warnings from a single click.
            boolean passConditions = false, passPlagues;

            if (listSelectConditions.isEmpty()) {
                ResponseMessages.messageWarning("Debes seleccionar las condiciones de la estación.");

            } else {
                passConditions = true;
            }

            // Same station-type test as in setDataSpinnerActivity. Only capture and light stations
            // must have plagues and at least one quantity. Every other type passes this check.
            if (station[1].equals(getString(R.string.station_type_captura)) ||
                    station[1].equals(getString(R.string.station_type_luz))) {

                if (listSelectQuantity.isEmpty() || listSelectPlagues.isEmpty()) {
                    ResponseMessages.messageWarning("Debes seleccionar las especies capturadas.");
                    passPlagues = false;

                } else {
                    passPlagues = true;
                }

            } else {
                passPlagues = true;
            }


            // saveMonitoring runs only when conditions are chosen and the plague rule for this
            // station type is met.
            if (passConditions && passPlagues) {
                saveMonitoring();
            }

        });

        imageViewAddPhoto.setOnClickListener(v -> showDialogPhoto());

        imageViewClose.setOnClickListener(v -> finish());
    }


    ArrayList<String> listSelectQuantity;

    /**
     * Shows a dialog that cannot be cancelled, so only Ok closes it. A non-blank trimmed entry is
     * appended to listSelectQuantity as raw text, without being parsed as a number. A blank entry
     * shows a warning and opens a new dialog for the same plague.
     */
    public void alertQuantityPlague(String plagueSelected) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //Inflate the dialog with custom view
        View dialogView = getLayoutInflater().inflate(R.layout.custom_dialog_plague_quantity, null);

        // Each call inflates a new view, so a reopened dialog starts with an empty field. The
        // lambda reads the field of its own dialog.
        TextInputEditText editTextQuantity = dialogView.findViewById(R.id.tietQuantity);

        builder.setView(dialogView);
        builder.setTitle("Cantidad de: " + plagueSelected);
        builder.setCancelable(false);

        //Add Button
        builder.setPositiveButton("Ok", (dialog, which) -> {

            String quantityStr = editTextQuantity.getText().toString().trim();

            if (quantityStr.isEmpty()) {
                ResponseMessages.messageWarning("Debes ingresar la cantidad.");
                alertQuantityPlague(plagueSelected);

            } else {
                // An empty entry adds nothing; the dialog is shown again for the same plague.
                listSelectQuantity.add(quantityStr);
            }


        });

        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Chooses the spinner's string array. The default is the cebadero list. Capture and light
     * stations use the captura list, show the plague button and field, and load their species
     * list.
     */
    private void setDataSpinnerActivity() {
        int id = R.array.cebadero_activity;

        // verify type is station CAPTURA or LUZ
        if (station[1].equals(getString(R.string.station_type_captura)) || station[1].equals(getString(R.string.station_type_luz))) {
            id = R.array.captura_activity;
            // Show select plagues
            buttonSelectPlagues.setVisibility(View.VISIBLE);
            textViewTitleActivity.setText(R.string.count_title_list_insects);

            // Show edit text to plague
            editTextPlagues.setVisibility(View.VISIBLE);
            // The code lists 1 for capture tables and 2 for the light table.
            int typePlague =1;  // 1 - CAPTURAS, 2 - TRAMPA DE LUZ

            // The table is chosen from the text in station[0], not from station[1]. The match is
            // case-sensitive for the two spellings shown, so for example "LUZ" keeps typePlague at
            // 1.
            if (station[0].contains("luz") || station[0].contains("Luz")) typePlague = 2;

            if (typePlague == 2) {
                // A light trap reads its species from their own table, filled as below.
                monitoringViewModel.getPlaguesLight(idJobCenter, typePlague).observe(this, jobCenterDataListResource -> {
                    if (jobCenterDataListResource.data != null) {
                        listOfPlagues.clear();
                        for (PlagueLightEntity data : jobCenterDataListResource.data) {
                            listOfPlagues.add(new MultiSelectModel(data.getId(), data.getName()));
                        }
                    }
                });
            } else
            monitoringViewModel.getPlagues(idJobCenter, typePlague).observe(this, jobCenterDataListResource -> {
                // The capture branch also keeps the raw entity list in plagueEntityList before
                // copying ids and names into the dialog list.
                plagueEntityList = jobCenterDataListResource.data;

                if (plagueEntityList != null) {
                    listOfPlagues.clear();
                    for (PlagueCaptureEntity data : jobCenterDataListResource.data) {
                        MultiSelectModel model = new MultiSelectModel(data.getId(), data.getName());
                        listOfPlagues.add(model);

                    }
                }

            });

        }


        // Built from the array chosen above. It runs for every station type, whether or not the
        // plague controls were shown.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, id,
                android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerActivity.setAdapter(adapter);

    }

    private void setDataSpinnerConditions() {

        // Conditions are loaded by company id. Every emission replaces listOfConditions, which the
        // conditions dialog then reads on each click.
        monitoringViewModel.loadMonitoringConditionsData(idCompany).observe(this, jobCenterDataListResource -> {
            monitoringConditionList = jobCenterDataListResource.data;

            if (monitoringConditionList != null) {
                listOfConditions.clear();
                for (MonitoringCondition data : jobCenterDataListResource.data) {
                    MultiSelectModel model = new MultiSelectModel(data.getId(), data.getName());
                    listOfConditions.add(model);
                }
            }
        });

    }


    private void showDialogPhoto() {
        // Each choice is recognised by comparing the picked label with these strings, so renaming
        // a label means updating its matching check below.
        final CharSequence[] options = {"Tomar Foto", "Desde Galería", "Cancelar"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Seleccione una opción:");
        builder.setItems(options, (dialog, which) -> {
            if (options[which].equals("Tomar Foto")) {

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // When no app can handle the capture intent, choosing "Tomar Foto" does nothing.
                if (cameraIntent.resolveActivity(getPackageManager()) != null) {

                    File photoFile = null;
                    try {

                        // createImageFile also sets mCurrentPhotoPath. If it throws, a toast is
                        // shown and photoFile stays null, so the camera is not launched.
                        photoFile = createImageFile();
                    } catch (IOException e) {
                        Toast.makeText(StationMonitoringActivity.this, "Error al crear file image", Toast.LENGTH_SHORT).show();
                    }

                    if (photoFile != null) {

                        // The authority must match a FileProvider declared in the manifest,
                        // otherwise getUriForFile throws. The camera writes the full image into
                        // this file rather than returning it in the result.
                        Uri photoURI = FileProvider.getUriForFile(StationMonitoringActivity.this, "com.norrevel.pestwareapp", photoFile);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(cameraIntent, StationMonitoringActivity.CAMERA_REQUEST);
                    }
                }

            } else if (options[which].equals("Desde Galería")) {
                // Picks an image through ACTION_PICK. The result's Uri is resolved to a file path
                // in onActivityResult.
                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction(Intent.ACTION_PICK);
                startActivityForResult(galleryIntent, StationMonitoringActivity.GALLERY_REQUEST);

            } else if (options[which].equals("Cancelar")) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Everything after the progress dialog is shown runs inside one try block. Any exception
     * dismisses the dialog, shows an error and closes the screen.
     */
    private void saveMonitoring() {
        final Dialog progress = commonViewModel.showProgressDialog(StationMonitoringActivity.this, "Guardando inspección...");
        progress.show();

        try {
            // If the spinner has no selected item, toString throws and the catch below handles it.
            String activityStr = spinnerActivity.getSelectedItem().toString().trim();
            String commentsStr = editTextComments.getText().toString().trim();
            String actionsStr = editTextActions.getText().toString().trim();

            String quantityStr = "";
            String str;

            // Joins the quantities the same way as the ids, so "5" and "2" give "5, 2, " before
            // conversion.
            for (int i = 0; i < listSelectQuantity.size(); i++) {
                str = listSelectQuantity.get(i) + ", ";
                quantityStr += str;
            }

            String quantities = commonViewModel.convertFormatListPost(quantityStr);

            // Same station id rule used in saveJsonStation and in both photo branches: index 17,
            // or index 18 when idJobCenter is 268 and typeMonitoring is "camara".
            String stationId = station[17];

            if (idJobCenter == 268 && typeMonitoring.equals("camara")) stationId = station[18];

            // Save monitoring json to local for offline save
            saveJsonFile(activityStr, commentsStr, actionsStr, quantities, stationId);

            // verify if have internet ok
            if (isInternet) {
                // Built from the same values written to the file. The hour and date are taken
                // again here, at request time.
                RequestInspectionStation request = new RequestInspectionStation(station[2], idEmployee,
                        station[0], activityStr, commentsStr, actionsStr, listSelectPlagues, quantities,
                        DateUtil.getHourNow(), DateUtil.getDateToday(), stationId, listSelectConditions, idService);

                // The request is asynchronous. The local station record is stored as online and
                // the screen closes only when the body's code is 201. Any other code shows the
                // server message and keeps the screen open, and a new save then appends another
                // file record.
                webServiceApi.saveStationInspection(request).enqueue(new Callback<ResponseCommon>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseCommon> call, @NonNull Response<ResponseCommon> response) {

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getCode() == 201) {
                                    saveJsonStation("true", activityStr, commentsStr, actionsStr, quantities);

                                    progress.dismiss();
                                    ResponseMessages.messageSuccess(response.body().getMessage());
                                    finish();

                                } else {
                                    progress.dismiss();
                                    ResponseMessages.messageWarning(response.body().getMessage());
                                }
                            }

                        } else {
                            progress.dismiss();
                            ResponseMessages.messageOnResponseFail();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseCommon> call, @NonNull Throwable t) {
                        // Network failure: only the line already appended to the file exists for
                        // this attempt, and the screen stays open.
                        progress.dismiss();
                        ResponseMessages.messageOnFailure();
                    }
                });


            } else {
                // Offline path: the record is stored at once with isOnline "false", and the screen
                // closes without contacting the server.
                saveJsonStation("false", activityStr, commentsStr, actionsStr, quantities);

                progress.dismiss();
                ResponseMessages.messageSuccess("Datos guardados.");
                finish();

            }
        } catch (Exception e) {
            // Reached when any step above throws before or while the request is queued. The screen
            // is closed in this case as well.
            progress.dismiss();
            ResponseMessages.messageError("Algo salio mal, intenta de nuevo.");
            finish();
        }

    }

    /**
     * Appends one JSON object with the same fields as the stored station record, without "parent"
     * and "isOnline", to monitoring.json in the app's internal files directory. Records are
     * written one after another with no separator, so two saves produce {...}{...} in the file.
     * JSON and IO errors are only printed.
     */
    private void saveJsonFile(String activity, String comments, String actions, String quantities, String stationId) {


        try {

            JSONObject json = new JSONObject();
            json.put("id_monitoring", station[2]);
            json.put("id_technician", idEmployee);
            json.put("station", station[0]);
            json.put("activity", activity);
            json.put("comments", comments);
            json.put("actions", actions);
            json.put("plagues", listSelectPlagues);
            json.put("quantity", quantities);
            json.put("photos", jsonArrayPhotosMonitoring);
            json.put("hour", DateUtil.getHourNow());
            json.put("date", DateUtil.getDateToday());
            json.put("id_node", stationId);
            json.put("conditions", listSelectConditions);
            json.put("orderId", idService);

            String str = json.toString();

            // Append to the local monitoring file
            File file = new File(getFilesDir(), "monitoring.json");

            // The true argument opens the file in append mode, so earlier records are kept.
            FileWriter fileWriter = new FileWriter(file, true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

            bufferedWriter.write(str);

            // Closing the writer flushes the buffered text to the file.
            bufferedWriter.close();


        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps one entity per service whose json field is an array of station records. If the entity
     * exists, its array is parsed, the new record is added and the entity is updated. Otherwise a
     * new entity is inserted with a one-element array. For example, two saved stations for the
     * same service give an array of two objects.
     */
    private void saveJsonStation(String isOnline, String activity, String comments, String actions, String quantities) {
        // Save in Room, STATION
        MonitoringJsonEntity monitoringJsonEntity = monitoringViewModel.getMonitoringByIdService(idService);
        JSONObject jsonObjectStation = new JSONObject();

        String stationId = station[17];
        if (idJobCenter == 268 && typeMonitoring.equals("camara")) stationId = station[18];

        // The parent's text is found in two steps: the node for this station id, then the node
        // whose id matches that node's parent. It stays empty when either node is missing.
        String nameParent = "";
        MonitoringTreeEntity treeEntity = treeViewModel.getNodeById(stationId);
        if (treeEntity != null) {
            String idParent = treeEntity.getParent();

            MonitoringTreeEntity treeEntityParent = treeViewModel.getNodeByIdNode(idParent);

            if (treeEntityParent != null) nameParent = treeEntityParent.getText();
        }

        try {
            jsonObjectStation.put("id_monitoring", station[2]);
            jsonObjectStation.put("id_technician", idEmployee);
            jsonObjectStation.put("station", station[0]);
            jsonObjectStation.put("activity", activity);
            jsonObjectStation.put("comments", comments);
            jsonObjectStation.put("actions", actions);
            jsonObjectStation.put("plagues", listSelectPlagues);
            jsonObjectStation.put("quantity", quantities);
            jsonObjectStation.put("photos", jsonArrayPhotosMonitoring);
            jsonObjectStation.put("hour", DateUtil.getHourNow());
            jsonObjectStation.put("date", DateUtil.getDateToday());
            jsonObjectStation.put("id_node", stationId);
            jsonObjectStation.put("conditions", listSelectConditions);
            jsonObjectStation.put("parent", nameParent);
            jsonObjectStation.put("orderId", idService);
            jsonObjectStation.put("isOnline", isOnline);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (monitoringJsonEntity != null) {

            //UPDATE
            try {

                // If the stored text cannot be parsed as a JSON array, the error is printed and
                // nothing is saved for this station.
                JSONArray jsonArray = new JSONArray(monitoringJsonEntity.json);

                jsonArray.put(jsonObjectStation);

                monitoringViewModel.updateMonitoringRoom(idService, jsonArray.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // INSERT
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObjectStation);

            MonitoringJsonEntity mEntity = new MonitoringJsonEntity(idService, jsonArray.toString());
            monitoringViewModel.insertMonitoringRoom(mEntity);
        }


    }


    /**
     * Rotates the whole bitmap by the given angle through a matrix, with filtering enabled. For 90
     * or 270 degrees the width and height swap, so a 4000x3000 image becomes 3000x4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle, String string) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Creates an empty file named "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus the suffix
     * createTempFile adds, in the app's external Pictures directory. It records the path for the
     * camera result to read.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds characters to the prefix so the name is unique, even when two photos
        // are taken within the same second.
        File image = File.createTempFile(
                imageFileName,  // prefix
                ".jpg",         // suffix
                storageDir      // directory
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Created for every result, but shown only in the camera branch. The gallery branch only
        // dismisses it.
        final Dialog dialogProgress = commonViewModel.showProgressDialog(this, "Guardando Foto...");

        // Results other than RESULT_OK, such as a cancelled capture, are ignored.
        if (resultCode == RESULT_OK) {

            try {
                Bitmap bitmap = null;

                String encode = "";

                switch (requestCode) {
                    case GALLERY_REQUEST:
                        if (data != null) {
                            Uri path = data.getData();
                            String[] projection = {MediaStore.Images.Media.DATA};
                            // The DATA column is queried only to get a file path for offline
                            // storage. The bitmap itself is decoded from the Uri.
                            Cursor cursor = getContentResolver().query(path, projection, null, null, null);

                            if (cursor != null) {
                                cursor.moveToFirst();
                                int index = cursor.getColumnIndex(projection[0]);
                                String imagePath = cursor.getString(index);
                                cursor.close();
                                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), path);

                                // for image compress
                                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                                // Gallery images are recompressed as JPEG at quality 75 before
                                // being encoded.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bs);
                                byte[] imageB1 = bs.toByteArray();
                                encode = Base64.encodeToString(imageB1, Base64.DEFAULT);

                                String stationId = station[17];
                                if (idJobCenter == 268 && typeMonitoring.equals("camara")) stationId = station[18];
                                // Uses the last state reported by the internet connectivity
                                // observer.
                                if (isInternet) {
                                    // Save in server photo by photo
                                    uploadPhotoInToServer(encode, stationId);

                                } else {
                                    // Removes double quotes from the path. The entity stores both
                                    // this cleaned path and the raw path.
                                    String pathForPhone = imagePath.replace("\"","");
                                    // save in room
                                    PhotoOfflineEntity entity = new PhotoOfflineEntity(idEvent, pathForPhone, imagePath,
                                            encode, "Monitoreo de Estaciones", stationId);
                                    commonViewModel.savePhotoOffline(entity);
                                    ResponseMessages.messageSuccess("Foto Guardada");
                                }

                                dialogProgress.dismiss();
                            }
                            break;
                        }
                        // Without data, continues with the camera photo

                    case CAMERA_REQUEST:

                        // Loads the file the camera wrote at the path set by createImageFile.
                        File archive = new File(mCurrentPhotoPath);
                        Uri uri = Uri.fromFile(archive);
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        int rotate1;
                        ExifInterface ei1 = new ExifInterface(mCurrentPhotoPath);

                        // Only the three plain rotation values are corrected. Normal, undefined
                        // and mirrored orientations leave the bitmap unchanged.
                        int orientation1 = ei1.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED);
                        switch (orientation1) {

                            case ExifInterface.ORIENTATION_ROTATE_90:
                                rotate1 = 90;
                                bitmap = rotateImage(bitmap, rotate1, rotate1 + "");
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                rotate1 = 180;
                                bitmap = rotateImage(bitmap, rotate1, rotate1 + "");
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                rotate1 = 270;
                                bitmap = rotateImage(bitmap, rotate1, rotate1 + "");
                                break;


                        }
                        if (bitmap != null) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Camera photos are compressed harder than gallery images, at JPEG
                            // quality 50.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                            byte[] imageBytes = baos.toByteArray();
                            encode = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                            dialogProgress.show();

                            String stationId = station[17];
                            if (idJobCenter == 268 && typeMonitoring.equals("camara")) stationId = station[18];

                            // Same connectivity choice as the gallery branch: with internet the
                            // photo is uploaded at once, otherwise it is saved to internal storage
                            // and queued in the local database.
                            if (isInternet) {
                                // Save in server photo by photo
                                uploadPhotoInToServer(encode, stationId);

                            } else {
                                // save in room
                                String path = PhotoStorage.saveToInternalStorage(bitmap, "monitoring", dialogProgress);

                                // When saveToInternalStorage returns null, no offline entity is
                                // created for the photo.
                                if (path != null){

                                    String pathForPhone = path.replace("\"","");

                                    PhotoOfflineEntity entity = new PhotoOfflineEntity(idEvent, pathForPhone, path,
                                            encode, "Monitoreo de Estaciones", stationId);
                                    commonViewModel.savePhotoOffline(entity);
                                }
                            }
                            dialogProgress.dismiss();
                        }
                        break;
                }


            } catch (Exception e) {
                dialogProgress.dismiss();
                e.printStackTrace();
            }

        }
    }

    /**
     * Uploads a single photo. The current time in milliseconds gives both the name and the route,
     * for example 123456789 gives "services/stations/123456789.JPG". Two uploads in the same
     * millisecond would share a name.
     */
    private void uploadPhotoInToServer(String encode, String stationId) {

        try {

            JsonObject params = new JsonObject();
            //Get time actual for unique to name the field

            String name = String.valueOf(Calendar.getInstance().getTimeInMillis());
            String route = "services/stations/" + name + ".JPG";
            //add parameters to send server json format
            params.addProperty("name", name);
            params.addProperty("image", encode);
            params.addProperty("folder", "services/stations/");
            params.addProperty("route", route);
            params.addProperty("id", idService);
            params.addProperty("id_station", stationId);

            // The upload itself is handed to the view model, together with the service id and
            // station id that link the photo to this inspection.
            monitoringViewModel.uploadPhotoRepo(params, false);

        } catch (JsonIOException js) {
            Log.e("JSONObject Here", js.toString());
        }


    }

}
