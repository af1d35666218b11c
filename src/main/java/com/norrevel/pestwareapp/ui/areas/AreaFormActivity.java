/*
 * Collects one area inspection for a node id, customer, area, zone and perimeter handed over in
 * the launching intent, plus employee and job-center ids read from shared preferences. onCreate
 * wires the view models, then fills the plague and infestation-grade lists from LiveData; the
 * plague multi-select and the per-plague grade dialogs later read those lists. Picking plagues
 * rebuilds the selected plague ids and opens one grade dialog per plague. Saving sends both id
 * lists and the comment to the server, and only after a 201 code stores a local
 * AreaInspectionsEntity and closes. Photos from the camera or gallery are compressed to JPEG,
 * Base64-encoded and uploaded separately under the same node id.
 */
package com.norrevel.pestwareapp.ui.areas;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.RequestInspectionArea;
import com.norrevel.pestwareapp.api.response.ResponseValidateQrArea;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.DateUtil;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.AreaInspectionsEntity;
import com.norrevel.pestwareapp.db.entity.GradeInfestationEntity;
import com.norrevel.pestwareapp.db.entity.PlagueEntity;
import com.norrevel.pestwareapp.ui.service.inspection.InspectionViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AreaFormActivity extends AppCompatActivity {

    CommonViewModel commonViewModel;
    private int idEmployee, idCompany, idJobCenter;

    ImageView imageViewAddPhoto, imageViewClose;
    TextInputEditText editTextComments;
    TextView textViewNumberArea, textViewDate, textViewHour, textViewCustomerName,textViewZone
            , textViewPerimeter, textViewPlagues;
    Button buttonSave, buttonSelectPlagues;

    private InspectionViewModel inspectionViewModel;
    private AreaInspectionViewModel areaInspectionViewModel;

    /**
     * Absolute path of the file the camera writes into: set in createImageFile before the camera
     * starts, read back in onActivityResult, and kept in the saved instance state.
     */
    String mCurrentPhotoPath;
    /**
     * Request codes that onActivityResult switches on to tell a camera result from a gallery pick.
     */
    private static final int CAMERA_REQUEST = 103;
    private static final int GALLERY_REQUEST = 104;

    List<PlagueEntity> plagueEntityList;
    /**
     * Selectable plagues as (id, name) pairs, filled by the plague observer and handed to the
     * multi-select dialog.
     */
    ArrayList<MultiSelectModel> listOfPlagues;
    /**
     * Plague ids chosen at the last submit; used to preselect them when the dialog reopens, and
     * saving is refused while it is empty.
     */
    ArrayList<Integer> listPreSelectPlagues;

    List<GradeInfestationEntity> gradeInfestationEntityList;
    /**
     * Infestation grades whose names fill the spinner of each grade dialog, in the order the
     * observer delivered them.
     */
    ArrayList<MultiSelectModel> listGradesInfestation;
    /**
     * One entry per confirmed grade dialog, holding the spinner position plus one; cleared on each
     * new plague submit.
     */
    ArrayList<Integer> listSelectGradesInfestation;


    /**
     * Formatted id lists sent in the request; listGrades stays empty until saveInspection builds
     * it, and a new plague submit resets it and listSelectPlagues to empty.
     */
    String listSelectPlagues = "", listGrades = "", listSelectPlaguesName = "";

    // Data Received
    private String idNode, customer, area, zone, perimeter;
    private int idCustomer, idService;

    private JSONArray jsonArrayPhotosMonitoring = new JSONArray();

    WebClientApi webClientApi;
    WebServiceApi webServiceApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_form);

        // Restores the camera file path if the activity was recreated, for example while the
        // camera app was in front, so the CAMERA_REQUEST result can still find the file.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("STATE_PHOTO_PATH");
        }

        // The extras are put under these same keys by ScannerAreaActivity; idNode has to be
        // present because saveInspection parses it as an integer.
        if (getIntent().getExtras() != null) {
            idNode = getIntent().getExtras().getString("ARG_DATA_SCANNER_STATION");
            customer = getIntent().getExtras().getString("ARG_CUSTOMER");
            area = getIntent().getExtras().getString("ARG_AREA");
            zone = getIntent().getExtras().getString("ARG_ZONE");
            perimeter = getIntent().getExtras().getString("ARG_PERIMETER");
            idCustomer = getIntent().getExtras().getInt("ARG_CUSTOMER_ID");
            idService = getIntent().getExtras().getInt("SERVICE_ID");
        }

        // All three ids come from the same preferences file; idJobCenter is the one that scopes
        // the plague and grade lists loaded below.
        idEmployee = SharedPreferencesManager
                .getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE");
        idCompany = SharedPreferencesManager
                .getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER_ID", "EMPLOYEE_FILE");
        idJobCenter = SharedPreferencesManager
                .getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER", "EMPLOYEE_FILE");

        // listOfPlagues and listGradesInfestation are never reassigned, only cleared and refilled,
        // so a list already passed to a dialog or adapter source sees the later data.
        listOfPlagues = new ArrayList<>();
        listPreSelectPlagues = new ArrayList<>();
        listGradesInfestation = new ArrayList<>();
        listSelectGradesInfestation = new ArrayList<>();

        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        inspectionViewModel = ViewModelProviders.of(this).get(InspectionViewModel.class);
        areaInspectionViewModel = ViewModelProviders.of(this).get(AreaInspectionViewModel.class);

        // findViews must run before setData and events, which use the views; the observed lists
        // may arrive after the buttons are already active, and dialogs opened before that show
        // only what has arrived so far.
        findViews();
        getDataForMultiSelectDialog(idJobCenter);
        setData();
        events();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STATE_PHOTO_PATH", mCurrentPhotoPath);
    }

    private void findViews() {
        imageViewClose = findViewById(R.id.imageViewClose);
        imageViewAddPhoto = findViewById(R.id.imageView24);
        buttonSelectPlagues = findViewById(R.id.button5);
        buttonSave = findViewById(R.id.buttonSaveMonitoring);
        editTextComments = findViewById(R.id.tietComments);
        textViewNumberArea = findViewById(R.id.textView54);
        textViewCustomerName = findViewById(R.id.textView56);
        textViewPlagues = findViewById(R.id.textViewConditionsStation);
        textViewDate = findViewById(R.id.textView58);
        textViewHour = findViewById(R.id.textView60);
        textViewZone = findViewById(R.id.textView62);
        textViewPerimeter = findViewById(R.id.textView64);
    }

    private void setData() {
        textViewDate.setText(DateUtil.getDateToday());
        textViewHour.setText(DateUtil.getHourNow());
        textViewNumberArea.setText(area);
        textViewCustomerName.setText(customer);
        textViewZone.setText(zone);
        textViewPerimeter.setText(perimeter);
    }

    private void events() {
        imageViewClose.setOnClickListener(v -> {
            finish();
        });

        buttonSelectPlagues.setOnClickListener(v -> {

            // The dialog is built anew on every click from the current listOfPlagues, with the
            // previous selection preselected.
            MultiSelectDialog multiSelectDialog = commonViewModel.showMuliSelectDialog(
                    listOfPlagues, "Seleccionar Plagas");

            multiSelectDialog.preSelectIDsList(listPreSelectPlagues);

            multiSelectDialog.onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                @Override
                public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                    // A new submit discards the earlier plague ids and grades so that both lists
                    // are rebuilt together from this selection.
                    listSelectPlagues = listGrades = "";
                    listSelectGradesInfestation.clear();

                    textViewPlagues.setText(dataString);
                    listSelectPlaguesName = dataString;
                    listPreSelectPlagues = selectedIds;
                    // Creates one grade dialog per selected plague, from the last name to the
                    // first; each Ok appends one position to listSelectGradesInfestation, so
                    // grades land in the order the user confirms the dialogs.
                    for (int i = selectedIds.size() -1; i >= 0; i--) {
                        alertGradeInfestation(selectedNames.get(i));
                    }
                    // For ids [3, 7] this builds "3, 7, ", which convertFormatListPost then
                    // reshapes for the request.
                    String listIdPlague = "";
                    for (int i = 0; i < selectedIds.size(); i++) {
                        listIdPlague = listIdPlague + String.valueOf(selectedIds.get(i)) + ", ";
                    }
                    listSelectPlagues = commonViewModel.convertFormatListPost(listIdPlague);
                }
                @Override
                public void onCancel() {

                }
            });
            multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialogPlague");
        });

        imageViewAddPhoto.setOnClickListener(v -> {
            showDialogPhoto();
        });

        buttonSave.setOnClickListener(v -> {
            saveInspection();
        });
    }

    private void saveInspection() {
        // Only the plague list is checked here; the number of grades is not compared with the
        // number of plagues.
        if (listPreSelectPlagues.isEmpty()) {
            ResponseMessages.messageWarning("Debes seleccionar las plagas.");
        } else {
            String comments = editTextComments.getText().toString();
            // Grades are joined only while listGrades is still empty, that is on the first save
            // after a plague submit; a retry after a warning reuses the string already built,
            // unless that string came out empty.
            if (listGrades.isEmpty()) {
                String listIdGrades = "";
                for (int i = 0; i < listSelectGradesInfestation.size(); i++) {
                    listIdGrades = listIdGrades + String.valueOf(listSelectGradesInfestation.get(i)) + ", ";
                }
                listGrades = commonViewModel.convertFormatListPost(listIdGrades);
            }

            // The entity below is built up front, with today's date, so the callback can store
            // exactly what was sent.
            RequestInspectionArea requestInspectionArea = new RequestInspectionArea(idNode, idEmployee,
                    comments, listSelectPlagues, listGrades, idService);

            // Integer.parseInt throws NumberFormatException for a non-numeric idNode, before the
            // progress dialog is shown or any request is sent.
            AreaInspectionsEntity areaInspectionsEntity = new AreaInspectionsEntity(idCustomer, idService,
                    Integer.parseInt(idNode), area, perimeter, DateUtil.getDateToday(), comments);

            Dialog progressDialog = commonViewModel.showProgressDialog(this, "Guardando Inspección...");
            progressDialog.show();

            webServiceApi.saveAreaInspection(requestInspectionArea)
                    .enqueue(new Callback<ResponseValidateQrArea>() {
                        @Override
                        public void onResponse(Call<ResponseValidateQrArea> call, Response<ResponseValidateQrArea> response) {
                            progressDialog.dismiss();
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    // Only code 201 counts as saved: the local record is written
                                    // after the server has accepted it, then the form closes; any
                                    // other code keeps the form open with the server's message so
                                    // the user can retry, and a null body shows nothing.
                                    if (response.body().getCode() == 201) {
                                        commonViewModel.createAreaInspection(areaInspectionsEntity);

                                        ResponseMessages.messageSuccess(response.body().getMessage());
                                        finish();
                                    } else {
                                        ResponseMessages.messageWarning(response.body().getMessage());
                                    }
                                }
                            } else {
                                ResponseMessages.messageOnResponseFail();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseValidateQrArea> call, Throwable t) {
                            // On a network or conversion failure the form stays open with a
                            // generic message and the user's input intact.
                            progressDialog.dismiss();
                            ResponseMessages.messageOnFailure();
                        }
                    });
        }
    }

    /**
     * Shows a non-cancelable dialog whose spinner lists the grade names in listGradesInfestation
     * order; Ok is the only button offered, and it adds one entry.
     */
    public void alertGradeInfestation(String plagueName) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View alertCustomDialog = getLayoutInflater().inflate(R.layout.custom_dialog_grade, null);
        alertDialog.setView(alertCustomDialog);
        Spinner spinnerGradeInfestation = alertCustomDialog.findViewById(R.id.gradeInfestation);

        // If the grade observer has not delivered yet, this array is empty and the spinner shows
        // no items.
        String arrayGradeInfestation[] = new String[listGradesInfestation.size()];

        for (int i = 0; i < listGradesInfestation.size(); i++) {
           arrayGradeInfestation[i] = listGradesInfestation.get(i).getName();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, arrayGradeInfestation);

        spinnerGradeInfestation.setAdapter(adapter);

        alertDialog.setTitle("Grado de Infestación: " + plagueName);
        alertDialog.setCancelable(false);
        // The stored value is the position, not the grade entity id: choosing the third name
        // (index 2) stores 3, and with an empty spinner the position is -1 (INVALID_POSITION), so
        // 0 is stored.
        alertDialog.setPositiveButton("Ok", (dialog, which) -> {
            //Posición del grado seleccionado, contada desde 1.
            int position = spinnerGradeInfestation.getSelectedItemPosition() + 1;
            listSelectGradesInfestation.add(position);
        });
        alertDialog.create().show();
    }

    /**
     * Observes two LiveData sources keyed by the job center for the activity's lifecycle; each
     * emission replaces the matching list's contents, and a null data field leaves the previous
     * contents in place.
     */
    private void getDataForMultiSelectDialog(int idJobCenter) {
        inspectionViewModel.getPlagues(idJobCenter).observe(this, listResource -> {
            plagueEntityList = listResource.data; //Lista de todas las plagas.
            if (plagueEntityList != null) {
                listOfPlagues.clear();
                for (PlagueEntity plague : listResource.data) {
                    MultiSelectModel multiSelectModel = new MultiSelectModel
                            (plague.getId(), plague.getName());
                    listOfPlagues.add(multiSelectModel);
                }
            }
        });

        inspectionViewModel.getGradesInfestation(idJobCenter).observe(this, listResource -> {
            gradeInfestationEntityList = listResource.data; //Todos los grados de infestación.
            if (gradeInfestationEntityList != null) {
                listGradesInfestation.clear();
                for (GradeInfestationEntity grade : listResource.data) {
                    MultiSelectModel multiSelectModel = new MultiSelectModel
                            (grade.getId(), grade.getName());
                    listGradesInfestation.add(multiSelectModel);
                }
            }
        });
    }

    private void showDialogPhoto() {
        // Options are matched by their label text below, so a renamed label needs the same change
        // in those comparisons.
        final CharSequence[] options = {"Tomar Foto", "Desde Galería", "Cancelar"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Seleccione una opción:");
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("Tomar Foto")) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera intent is sent only if some app can handle it; otherwise the choice
                // does nothing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        // Creating the file also sets mCurrentPhotoPath; on IOException a toast is
                        // shown and the camera is not started.
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        Toast.makeText(this, "Error al crear file image", Toast.LENGTH_SHORT).show();
                    }
                    if (photoFile != null) {
                        // The authority must match a FileProvider declared for this app, or
                        // getUriForFile throws IllegalArgumentException; the content URI lets the
                        // camera app write the full-size image into the file.
                        Uri photoUri = FileProvider.getUriForFile(this,
                                "com.norrevel.pestwareapp",
                                photoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, CAMERA_REQUEST);
                    }
                }
            } else if (options[item].equals("Desde Galería")) {
                // ACTION_PICK with an image type lets the user choose an existing picture, whose
                // URI comes back in data.getData().
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                startActivityForResult(intent, GALLERY_REQUEST);
            } else {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Returns a new bitmap rotated by angle degrees, with filtering; createBitmap refits the
     * bounds, so a 4000x3000 source turned 90 degrees comes back as 3000x4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle, String perspective) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true);
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts a random part between prefix and suffix, giving
        // JPEG_<yyyyMMdd_HHmmss>_<random>.jpg in the app-specific Pictures folder, so two photos
        // taken in the same second get distinct files.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Path read back when the camera returns
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or picker, skip both branches;
        // each branch dismisses this dialog on its exceptions, and the gallery branch also
        // dismisses it after uploading.
        Dialog progressDialog = commonViewModel.showProgressDialog(this, "Guardando Foto...");

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST:
                    if (data != null) {
                        try {
                                Uri uri = data.getData();
                                String[] columnas = {MediaStore.Images.Media.DATA};
                                // The cursor is only checked for null and closed; the bitmap
                                // itself is read through getBitmap from the same URI, and a null
                                // cursor skips the upload.
                                Cursor cursor = getContentResolver().query(
                                        uri, columnas, null, null, null);

                                if (cursor != null) {
                                    cursor.moveToFirst();
                                    cursor.close();
                                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                                            this.getContentResolver(), uri);
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    // Gallery images are re-encoded at JPEG quality 75 and camera
                                    // photos below at 70, then Base64-encoded with DEFAULT flags,
                                    // which insert line breaks into the output.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                                    byte[] byteArray = stream.toByteArray();

                                    String stringPictureBase64 = Base64.encodeToString(byteArray,
                                            Base64.DEFAULT);

                                    uploadPhotoInToServer(stringPictureBase64, idNode,
                                            idEmployee);
                                    progressDialog.dismiss();
                                }
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                    break;

                case CAMERA_REQUEST:
                    try {
                        // Reads the full-size image the camera wrote to mCurrentPhotoPath through
                        // EXTRA_OUTPUT rather than anything carried in data.
                        File file = new File(mCurrentPhotoPath);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                                this.getContentResolver(), Uri.fromFile(file));

                        // The EXIF orientation tag records how the camera turned the image;
                        // rotating by 90, 180 or 270 degrees makes the uploaded bitmap upright,
                        // while any other value, including undefined or mirrored ones, leaves it
                        // as is.
                        ExifInterface exif = new ExifInterface(mCurrentPhotoPath);
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED);

                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                bitmap = rotateImage(bitmap, 90, "90");
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                bitmap = rotateImage(bitmap, 180, "180");
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                bitmap = rotateImage(bitmap, 270, "270");
                        }

                        if (bitmap != null) {
                            String stringPictureBase64;
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                            byte[] byteArray = stream.toByteArray();
                            stringPictureBase64 = Base64.encodeToString(byteArray,
                                    Base64.DEFAULT);

                            uploadPhotoInToServer(stringPictureBase64, idNode, idEmployee);
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        Toast.makeText(this, "Error al guardar la foto", Toast.LENGTH_SHORT).show();
                    }
            }
        }
    }

    /**
     * Packs the Base64 image with a millisecond timestamp as its name, so a timestamp "123" gives
     * the route services/inspections_areas/123.JPG, adds the node and technician ids, and hands it
     * to the view model; no upload result comes back to this activity.
     */
    private void uploadPhotoInToServer(String photo, String idNode, int idEmployee) {
        try {
            JsonObject objectPhoto = new JsonObject();
            String timeStamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
            String folderPathServer = "services/inspections_areas/";
            String routePathServer = folderPathServer + timeStamp + ".JPG";
            objectPhoto.addProperty("name", timeStamp);
            objectPhoto.addProperty("image", photo);
            objectPhoto.addProperty("folder", folderPathServer);
            objectPhoto.addProperty("route", routePathServer);
            objectPhoto.addProperty("nodeId", idNode);
            objectPhoto.addProperty("technicianId", idEmployee);

            areaInspectionViewModel.uploadPhotoRepo(objectPhoto);
        } catch (JsonIOException joe) {
            Log.e("JSONObject Here", joe.toString());
        }
    }
}
