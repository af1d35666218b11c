/*
 * Collects the inspection and site-condition part of a service visit and writes it into the stored
 * service JSON for the current event. On start it loads the service record and the plague,
 * cleaning and infestation-grade catalogues for the job center. The user picks items in
 * multi-select dialogs, gives one infestation grade per chosen plague, and attaches camera or
 * gallery photos to one of two photo lists chosen by COD_CAMERA; both lists survive recreation
 * through the saved instance state. Saving needs validationsInputs to pass and a stored service
 * JSON for the event; it then replaces four keys in that JSON and opens ControlPlagueActivity.
 */
package com.norrevel.pestwareapp.ui.service.inspection;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;
import com.google.android.material.textfield.TextInputEditText;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.PhotoStorage;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.GradeInfestationEntity;
import com.norrevel.pestwareapp.db.entity.OrderCleaningsEntity;
import com.norrevel.pestwareapp.db.entity.PlagueEntity;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.ui.service.controlplague.ControlPlagueActivity;
import com.norrevel.pestwareapp.ui.service.gallery.GalleryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectionActivity extends AppCompatActivity {


    /**
     * Read from shared preferences in onCreate: idService and idEvent key the service record and
     * its stored JSON, and idJobCenter selects the catalogues.
     */
    private int idCompany;
    private int idService;
    private int idEvent;
    private int idJobCenter;

    private InspectionViewModel inspectionViewModel;
    /**
     * Loaded synchronously in onCreate; setDataView dereferences it, so getServiceStarted must run
     * before setDataView.
     */
    private ServiceEntity serviceEntity;

    CommonViewModel commonViewModel;

    //Dialog multiselect
    ArrayList<MultiSelectModel> listOfPlagues;
    /**
     * Option lists for the multi-select dialogs and the grade spinner. They start empty and are
     * filled only when the catalogue observers fire, so a dialog opened earlier lists nothing.
     */
    ArrayList<MultiSelectModel> listOfCleaning;
    ArrayList<MultiSelectModel> listGradesInfestation;

    /**
     * Grade ids in the order the grade dialogs' Ok buttons are pressed. The list is cleared on
     * each plague submission and joined into listGrades at save time.
     */
    ArrayList<Integer> listSelectGradesInfestation;

    /**
     * Comma lists produced by convertFormatListPost. The plague and cleaning lists are set when
     * their dialog is submitted, and listGrades is rebuilt on every save.
     */
    String listSelectPlagues;
    String listSelectCleanings;
    String listGrades;

    List<PlagueEntity> plagueEntityList;
    List<OrderCleaningsEntity> orderCleaningsEntityList;
    List<GradeInfestationEntity> gradeInfestationEntityList;

    ResponseMessages responseMessages;

    Spinner spinnerIndications;
    ImageView imageViewBack;
    ImageView imageViewAddPhotoInspection;
    ImageView imageViewAddPhotoCondition;
    TextView textViewNumService;
    TextView textViewInitialHour;

    Button buttonNext;
    Button buttonSelectPlagues;
    Button buttonSelectCleaning;

    Button buttonShowPhotosInspection;
    Button buttonShowPhotosCondition;

    TextInputEditText editTextPlagues;
    TextInputEditText editTextCleaning;
    TextInputEditText editTextAreas;
    TextInputEditText editTextCommentsInspection;
    TextInputEditText editTextRestricted;
    TextInputEditText editTextCommentsConditions;

    /**
     * Each entry is an object {"url": path}. Both arrays start empty and are restored from the
     * saved instance state in onCreate.
     */
    private JSONArray jsonArrayPhotosInspection;
    private JSONArray jsonArrayPhotosCondition;

    /**
     * Selects which photo array the next camera or gallery result joins: 1 for inspection, 2 for
     * condition. It is saved across recreation, so a result that arrives after the activity is
     * rebuilt still lands in the right array.
     */
    Integer COD_CAMERA = 1;

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery pick.
     */
    private static final int CAMERA_REQUEST = 103;
    private static final int GALLERY_REQUEST = 104;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection);

        listOfPlagues = new ArrayList<>();
        listOfCleaning = new ArrayList<>();
        listGradesInfestation = new ArrayList<>();
        listSelectGradesInfestation = new ArrayList<>();

        responseMessages = new ResponseMessages();

        jsonArrayPhotosInspection = new JSONArray();
        jsonArrayPhotosCondition = new JSONArray();

        // Missing keys fall back to 1 and "[]". If the first array parses and the second throws,
        // the inspection photos are restored and the condition array stays empty.
        if (savedInstanceState != null) {
            COD_CAMERA = savedInstanceState.getInt("COD_CAMERA", 1);
            try {
                jsonArrayPhotosInspection = new JSONArray(savedInstanceState.getString("PHOTOS_INSPECTION", "[]"));
                jsonArrayPhotosCondition = new JSONArray(savedInstanceState.getString("PHOTOS_CONDITION", "[]"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        idService = SharedPreferencesManager.getSomeIntegerValue("SERVICE_ID", "SERVICE_FILE");
        idCompany = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER_ID", "EMPLOYEE_FILE");
        idJobCenter = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER", "EMPLOYEE_FILE");
        idEvent = SharedPreferencesManager.getSomeIntegerValue("EVENT_ID", "SERVICE_FILE");


        // Both view models must exist before getServiceStarted, which reads through
        // commonViewModel, and before the catalogue observers are registered.
        inspectionViewModel = ViewModelProviders.of(this).get(InspectionViewModel.class);
        commonViewModel = ViewModelProviders.of( this).get(CommonViewModel.class);

        getServiceStarted( idService );
        getDataForMultiSelectDialog( idJobCenter );

        // The order is required: setDataView and events both use the views that findViews assigns.
        findViews();
        setDataView();
        events();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the three keys that onCreate reads back, with the photo arrays stored as JSON
        // text.
        super.onSaveInstanceState(outState);
        outState.putInt("COD_CAMERA", COD_CAMERA);
        outState.putString("PHOTOS_INSPECTION", jsonArrayPhotosInspection.toString());
        outState.putString("PHOTOS_CONDITION", jsonArrayPhotosCondition.toString());
    }

    private void findViews() {
        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewAddPhotoInspection = findViewById(R.id.imageViewAddPhotoIndications);
        imageViewAddPhotoCondition = findViewById(R.id.imageViewAddPhotoConditions);

        textViewNumService = findViewById(R.id.textViewNumService);
        textViewInitialHour = findViewById(R.id.textViewInitialHour);
        buttonNext = findViewById(R.id.buttonSaveInspection);


        buttonSelectPlagues = findViewById(R.id.buttonSelectPlagues);
        buttonSelectCleaning = findViewById(R.id.buttonOrderClean);
        buttonShowPhotosInspection = findViewById(R.id.buttonShowPhotosInspection);
        buttonShowPhotosCondition = findViewById(R.id.buttonShowPhotosConditions);
        editTextPlagues = findViewById(R.id.tietPlagues);
        editTextCleaning = findViewById(R.id.tietOrderClean);
        editTextAreas = findViewById(R.id.tietNestedAreas);
        editTextCommentsInspection = findViewById(R.id.tietComments);
        editTextRestricted = findViewById(R.id.tietAccessRestricted);
        editTextCommentsConditions = findViewById(R.id.tietCommentsConditions);

        spinnerIndications = findViewById(R.id.spinnerIndications);

    }

    private void setDataView() {
        textViewNumService.setText( serviceEntity.getFolio());
        textViewInitialHour.setText( serviceEntity.initial_hour);

    }

    /**
     * Registers every click handler. Photo handlers set COD_CAMERA before opening the source
     * chooser, so each result knows its target list.
     */
    private void events() {

        imageViewBack.setOnClickListener(view -> onBackPressed());

        imageViewAddPhotoInspection.setOnClickListener(view -> {
            COD_CAMERA  = 1;
            showDialogPhoto();
        });

        imageViewAddPhotoCondition.setOnClickListener(view -> {
            COD_CAMERA  = 2;
            showDialogPhoto();
        });


        buttonSelectPlagues.setOnClickListener(view -> {

            MultiSelectDialog multiSelectDialog = commonViewModel.showMuliSelectDialog( listOfPlagues,  "Seleccionar Plagas" );;

            multiSelectDialog.onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                @Override
                public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {

                    // A new submission discards earlier plague and grade choices, so grades always
                    // correspond to the current selection.
                    listSelectPlagues = "";
                    listGrades = "";
                    listSelectGradesInfestation.clear();

                    editTextPlagues.setText(dataString);

                    // Dialogs are shown from the last plague to the first, so the first plague's
                    // dialog ends up on top. Each Ok appends one grade id in the order the user
                    // answers.
                    for (int i = selectedIds.size() - 1; i >= 0; i--) {
                        alertGradeInfestation(selectedNames.get(i));
                    }

                    String listPlagues = "";

                    // Joins ids with a trailing separator before formatting. For example, ids 3
                    // and 7 give "3, 7, ".
                    for (int i = 0; i < selectedIds.size(); i++) {
                        listPlagues = listPlagues + selectedIds.get(i) + ", ";
                    }

                    listSelectPlagues = commonViewModel.convertFormatListPost(listPlagues);

                }

                @Override
                public void onCancel() {

                }
            });
            multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialogPlague");
        });

        buttonSelectCleaning.setOnClickListener(view -> {
            MultiSelectDialog multiSelectDialog = commonViewModel.showMuliSelectDialog( listOfCleaning,  "Seleccionar Orden y Limpieza" );;
            multiSelectDialog.onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                @Override
                public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                    // Unlike the plague dialog, this one asks for no grades and leaves the grade
                    // list untouched.
                    editTextCleaning.setText( dataString );


                    String listCleanings = "";

                    for (int i = 0; i < selectedIds.size(); i++) {
                        listCleanings = listCleanings + selectedIds.get(i) + ", ";
                    }
                    listSelectCleanings = commonViewModel.convertFormatListPost(listCleanings);

                }

                @Override
                public void onCancel() {

                }
            });
            multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialogCleaning");
        });

        buttonShowPhotosInspection.setOnClickListener(view -> {

            // Opens the gallery for inspection photos (type 1), passing the current array as JSON
            // text. The condition handler below passes type 2 and the other array.
            Intent intent = new Intent(this, GalleryActivity.class);
            intent.putExtra("SERVICE_ID",  idService);
            intent.putExtra("ARG_TYPE_GALLERY",1);
            intent.putExtra("EVENT_ID",  idEvent);
            intent.putExtra("ARG_DATA_PHOTO",  jsonArrayPhotosInspection.toString());
            startActivity(intent);
        });

        buttonShowPhotosCondition.setOnClickListener(view -> {

            Intent intent = new Intent(this, GalleryActivity.class);
            intent.putExtra("SERVICE_ID",  idService);
            intent.putExtra("ARG_TYPE_GALLERY",2);
            intent.putExtra("EVENT_ID",  idEvent);
            intent.putExtra("ARG_DATA_PHOTO",  jsonArrayPhotosCondition.toString());
            startActivity(intent);

        });

        buttonNext.setOnClickListener(view -> {

                // Nothing is saved, and no progress dialog appears, unless all three required
                // fields are filled.
                if (validationsInputs()) {
                    Dialog dialog = commonViewModel.showProgressDialog(this,  "Guardando Datos...");
                    dialog.show();

                    // Grade ids are joined the same way as the plague ids. For example, [2, 5]
                    // gives "2, 5, " before formatting.
                    String string = "";
                    for (int i = 0; i < listSelectGradesInfestation.size(); i++) {
                        string = string + listSelectGradesInfestation.get(i) + ", ";
                    }
                    listGrades = commonViewModel.convertFormatListPost(string);


                    // The indication is the text of the spinner's selected entry, not an id.
                    String indications = spinnerIndications.getItemAtPosition( spinnerIndications.getSelectedItemPosition() ).toString();

                    JSONObject jsonObjectInspection = new JSONObject();
                    JSONObject jsonObjectCondition = new JSONObject();
                    try {
                        jsonObjectInspection.put("id_service_order", idService);
                        jsonObjectInspection.put("plagues", listSelectPlagues.trim() );
                        jsonObjectInspection.put("grades_infestation", listGrades.trim());
                        jsonObjectInspection.put("nesting_areas", editTextAreas.getText().toString().trim());
                        jsonObjectInspection.put("commentary", editTextCommentsInspection.getText().toString().trim() );


                    }catch (JSONException e){
                        dialog.dismiss();
                        ResponseMessages.messageOnResponseFail();
                        e.printStackTrace();
                    }
                    try {
                        jsonObjectCondition.put("id_service_order", idService);
                        jsonObjectCondition.put("indications", indications.trim() );
                        jsonObjectCondition.put("cleanings", listSelectCleanings.trim() );
                        jsonObjectCondition.put("restricted_access", editTextRestricted.getText().toString().trim() );
                        jsonObjectCondition.put("commentary", editTextCommentsConditions.getText().toString().trim() );

                    }catch (JSONException e){
                        dialog.dismiss();
                        ResponseMessages.messageOnResponseFail();
                        e.printStackTrace();
                    }


                    // Saving edits the JSON already stored for the event. When there is none, only
                    // a failure message is shown and the user stays on this screen.
                    ServiceJsonEntity list = commonViewModel.getServiceJson(idEvent);

                    if ( list != null ) {
                        try {

                            JSONObject jsonObjectUpdateForm = new JSONObject(list.json);

                            // org.json's accumulate turns an existing key into an array. Removing
                            // each key first makes accumulate store a single value, so re-saving
                            // replaces the data instead of piling it up.
                            if (jsonObjectUpdateForm.has("place_inspection")) {
                                jsonObjectUpdateForm.remove("place_inspection");
                            }

                            if (jsonObjectUpdateForm.has("place_condition")) {
                                jsonObjectUpdateForm.remove("place_condition");
                            }

                            if (jsonObjectUpdateForm.has("photos_inspection")) {
                                jsonObjectUpdateForm.remove("photos_inspection");
                            }

                            if (jsonObjectUpdateForm.has("photos_condition")) {
                                jsonObjectUpdateForm.remove("photos_condition");
                            }

                            jsonObjectUpdateForm.accumulate("place_inspection", jsonObjectInspection);
                            jsonObjectUpdateForm.accumulate("place_condition", jsonObjectCondition);
                            jsonObjectUpdateForm.accumulate("photos_inspection", jsonArrayPhotosInspection);
                            jsonObjectUpdateForm.accumulate("photos_condition", jsonArrayPhotosCondition);

                            // The merged JSON is written back before updateActivity is called with
                            // 3 and the service id.
                            commonViewModel.updateServiceJson(idEvent, jsonObjectUpdateForm.toString());

                            commonViewModel.updateActivity( 3,  idService);

                            dialog.dismiss();
                            ResponseMessages.messageOnResponseSuccessful("Datos guardados.");
                            // ControlPlagueActivity is started without finishing this one, so back
                            // navigation returns here.
                            Intent intent = new Intent( this,  ControlPlagueActivity.class );
                            startActivity( intent );
                        } catch (JSONException e) {
                            dialog.dismiss();
                            e.printStackTrace();
                        }

                    } else {
                        dialog.dismiss();
                        ResponseMessages.messageOnResponseFail();
                    }

                }


        });
    }

    /**
     * Checks plagues, then areas, then cleaning, and stops at the first empty field. Only one
     * error is shown at a time, and whitespace-only text counts as empty.
     */
    private boolean validationsInputs() {

        String checkPlagues= editTextPlagues.getText().toString();
        String checkAreas = editTextAreas.getText().toString();
        String checkCleaning = editTextCleaning.getText().toString();

        if ( checkPlagues.trim().isEmpty() ) {

            editTextPlagues.setError("Debes seleccionar las plagas.");
            return false;
        }
        if  ( checkAreas.trim().isEmpty() ){
            editTextAreas.setError("Debes ingresar al menos una área.");
            return false;
        }

        if  ( checkCleaning.trim().isEmpty() ){
            editTextCleaning.setError("Debes seleccionar orden y limpieza.");
            return false;
        }

        return true;

    }

    private void getServiceStarted( int idService) {

        serviceEntity = commonViewModel.getServiceRoomById( idService );

    }

    /**
     * Each observer replaces its option list whenever new data arrives; a null data value keeps
     * the previous list. The raw entity lists are kept in the matching fields.
     */
    private void getDataForMultiSelectDialog( int idJobCenter) {

        inspectionViewModel.getPlagues( idJobCenter).observe( this, listResource -> {
           plagueEntityList = listResource.data;
           if ( plagueEntityList != null ) {
               listOfPlagues.clear();
               for (PlagueEntity item : listResource.data) {
                   MultiSelectModel multiSelectModel = new MultiSelectModel(item.getId(), item.getName());
                   listOfPlagues.add(multiSelectModel);
               }
           }
        });

        inspectionViewModel.getGradesInfestation( this.idJobCenter).observe( this, listResource -> {
            gradeInfestationEntityList = listResource.data;
            if ( gradeInfestationEntityList != null ) {
                listGradesInfestation.clear();
                for (GradeInfestationEntity item : listResource.data) {
                    MultiSelectModel multiSelectModel = new MultiSelectModel(item.getId(), item.getName());
                    listGradesInfestation.add(multiSelectModel);
                }
            }
        });

        inspectionViewModel.getOrderCleanings( idJobCenter).observe( this, listResource -> {
           orderCleaningsEntityList = listResource.data;
           if ( orderCleaningsEntityList != null ) {
               listOfCleaning.clear();
               for (OrderCleaningsEntity item : listResource.data) {
                   MultiSelectModel multiSelectModel = new MultiSelectModel(item.getId(), item.getName());
                   listOfCleaning.add(multiSelectModel);
               }
           }
        });
    }


    /**
     * Choices are matched by their label text. A camera intent with no output URI returns only a
     * thumbnail bitmap in the "data" extra. The gallery choice picks any image type.
     */
    public void showDialogPhoto() {

        final CharSequence[] items = {"Tomar Foto", "Desde Galería", "Cancelar"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Seleccione una opción:");
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Tomar Foto")) {
                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(takePicture, CAMERA_REQUEST);
            } else if (items[item].equals("Desde Galería")) {
                Intent gallery = new Intent();
                gallery.setType("image/*");
                gallery.setAction(Intent.ACTION_PICK);

                startActivityForResult(gallery, GALLERY_REQUEST);
            } else {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The progress dialog is created for every result but shown only on the camera path, where
        // saveToInternalStorage receives it.
        Dialog dialog =  commonViewModel.showProgressDialog( this, "Guardando Foto...");

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST:

                    try {
                        if ( data != null ) {

                            dialog.show();
                            // The camera's thumbnail is read from the "data" extra of the result.
                            Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                            if (COD_CAMERA == 1) {



                                // A null path adds nothing, so the photo list only holds files
                                // that were saved.
                                String pathPhoto = PhotoStorage.saveToInternalStorage(bitmap, "place_inspections", dialog );

                                JSONObject jsonObject = new JSONObject();
                                if ( pathPhoto != null )
                                    jsonArrayPhotosInspection.put( jsonObject.put("url", pathPhoto));

                            } else if (COD_CAMERA == 2) {

                                String pathPhoto = PhotoStorage.saveToInternalStorage(bitmap, "place_conditions", dialog );

                                JSONObject jsonObject = new JSONObject();
                                if ( pathPhoto != null )
                                    jsonArrayPhotosCondition.put( jsonObject.put("url", pathPhoto));
                            }


                        }
                    } catch (Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();

                    }
                    break;
                case GALLERY_REQUEST:

                    try {
                        if ( data != null ) {

                            // The picked URI is resolved to a file path through the MediaStore
                            // DATA column. The cursor is closed in finally even if reading the
                            // column throws.
                            Uri selectedImage = data.getData();
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

                            if ( cursor != null ) {
                                String pathPhoto;
                                try {
                                    cursor.moveToFirst();
                                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                                    pathPhoto = cursor.getString(columnIndex);
                                    Log.d("pathPhoto", pathPhoto);
                                } finally {
                                    cursor.close();
                                }

                                // Gallery picks are not copied; the original file path is stored.
                                // A COD_CAMERA value other than 1 or 2 drops the result.
                                if (COD_CAMERA == 1) {
                                    JSONObject jsonObject = new JSONObject();
                                    if ( pathPhoto != null )
                                        jsonArrayPhotosInspection.put( jsonObject.put("url", pathPhoto));
                                } else if (COD_CAMERA == 2) {
                                    JSONObject jsonObject = new JSONObject();
                                    if ( pathPhoto != null )
                                        jsonArrayPhotosCondition.put( jsonObject.put("url", pathPhoto));

                                }
                            }

                        }
                    } catch ( Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * One dialog per plague. Because it cannot be cancelled, closing it is done through Ok, which
     * appends exactly one grade id to listSelectGradesInfestation.
     */
    public void alertGradeInfestation(String plague) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View viewDialog = getLayoutInflater().inflate(  R.layout.custom_dialog_grade, null );
        alertDialog.setView(viewDialog );

        Spinner spinnerGradeInfestation = (Spinner) viewDialog.findViewById(R.id.gradeInfestation);

        // Names are copied in list order, so spinner position i maps back to
        // listGradesInfestation.get(i) in the Ok handler.
        String[] gradeNames = new String[listGradesInfestation.size()];
        for ( int i = 0 ; i < listGradesInfestation.size(); i++ ) {
            MultiSelectModel model = listGradesInfestation.get(i);
            gradeNames[i] = model.getName();
        }

        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_1, gradeNames );
        spinnerGradeInfestation.setAdapter( adapter );

        alertDialog.setTitle("Grado de Infestación: " + plague );
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Ok", (dialog, which) -> {

            int sp = spinnerGradeInfestation.getSelectedItemPosition();

            // Grade ids are taken from the grade model at the spinner position, 0 while no
            // grade is loaded
            int gradeId = sp >= 0 ? listGradesInfestation.get(sp).getId() : 0;

            listSelectGradesInfestation.add( gradeId );
        });


        AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.show();
    }
}
