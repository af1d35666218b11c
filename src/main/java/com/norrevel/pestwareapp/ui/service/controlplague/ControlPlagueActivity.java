/*
 * Records pest control for one service, one area at a time: the area name, the chosen application
 * methods, the products with dose and quantity, comments and photos. Ids come from shared
 * preferences, and the service row is read in onCreate, while application methods and products
 * arrive through LiveData observers. Each saved area becomes a JSON object queued in
 * jsonArrayControlAreas. The final save writes that whole array under control_plague in the
 * event's stored service JSON and opens BoxActivity or SignActivity, depending on the service's
 * payment flag. addNewControlPlague clears the per-area fields after every save.
 */
package com.norrevel.pestwareapp.ui.service.controlplague;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.PhotoStorage;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.ApplicationMethodEntity;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.model.Product;
import com.norrevel.pestwareapp.model.ProductSelect;
import com.norrevel.pestwareapp.network.Resource;
import com.norrevel.pestwareapp.ui.service.box.BoxActivity;
import com.norrevel.pestwareapp.ui.service.gallery.GalleryActivity;
import com.norrevel.pestwareapp.ui.service.sign.SignActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ControlPlagueActivity extends AppCompatActivity {

    private int idService, idCompany, idJobCenter, idEmployee, idEvent, isPayment;

    /**
     * Filled by the application-methods observer; the method dialog shows whatever it holds when
     * the button is pressed, so it is empty if the data has not arrived yet.
     */
    ArrayList<MultiSelectModel> listOfMethods;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery pick.
     */
    private static final int CAMERA_REQUEST = 103;
    private static final int GALLERY_REQUEST = 104;

    ResponseMessages responseMessages;
    private ServiceEntity serviceEntity;
    CommonViewModel commonViewModel;
    private ControlPlagueViewModel controlPlagueViewModel;

    /**
     * jsonArrayPhotos holds the current area's photos as {"url": path} objects and is replaced
     * after each save. jsonArrayControlAreas collects one object per saved area for the life of
     * this activity.
     */
    private JSONArray jsonArrayPhotos, jsonArrayControlAreas;
    List<ApplicationMethodEntity> applicationMethodEntityList;

    ImageView imageViewBack, imageViewAddPhoto;

    TextView textViewInitialHour, textViewNumService;

    TextInputEditText editTextArea, editTextComments, editTextPlaguicidas;
    TextInputEditText editTextMethods;

    Button buttonSelectMethods, buttonShowPhotos, buttonNext, buttonShowAreas;

    Spinner spinnerProducts;

    FloatingActionButton fabAddArea;

    /**
     * Ids of the chosen methods. It is null until the method dialog is submitted and again after
     * each reset, and saveControlPlague then stores an empty string.
     */
    String listSelectMethods;

    //Variables MultiselectDialog
    String listItemsKey[];
    String listItemsPlag[];
    /**
     * Sized to the products string array, so each flag index matches listItemsPlag.
     */
    boolean[] checkedItemsPlag;
    ArrayList<Integer> mPlagItems = new ArrayList<>();
    ArrayList<String> listItemsDose = new ArrayList<>();
    ArrayList<String> listItemsQuantity = new ArrayList<>();
    /**
     * itemPlaguicidas, itemDose and itemQuantity are rebuilt from productSelects by setArrays just
     * before every save.
     */
    String itemPlag = "", itemPlaguicidas = "", itemDose = "", itemQuantity = "";
    String plaguicidasComplete = "";

    //Lista de productos seleccioados
    List<ProductSelect>  productSelects = new ArrayList<>();


    /**
     * Becomes true once saveControlPlague has run; only after that can Save with an empty area
     * field finish the record.
     */
    private boolean isValidation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_plague);

        listOfMethods = new ArrayList<>();

        //registro de productios seleccionados
        listItemsPlag = getResources().getStringArray(R.array.products);
        listItemsKey = getResources().getStringArray(R.array.products_key);
        checkedItemsPlag = new boolean[listItemsPlag.length];
        jsonArrayPhotos = new JSONArray();
        jsonArrayControlAreas = new JSONArray();

        responseMessages = new ResponseMessages();

        //Obtengo el id del servicio
        idService = SharedPreferencesManager.getSomeIntegerValue("SERVICE_ID", "SERVICE_FILE");
        idCompany = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER_ID", "EMPLOYEE_FILE");
        idJobCenter = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER", "EMPLOYEE_FILE");
        idEmployee = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE");
        idEvent = SharedPreferencesManager.getSomeIntegerValue("EVENT_ID", "SERVICE_FILE");


        //Instaciamos el viewmodels
        controlPlagueViewModel = ViewModelProviders.of(this).get(ControlPlagueViewModel.class);
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);

        //Obtener servicio
        getServiceStarted(idService);

        //Obtener la lista de metodos para el multiselect
        getDataForMultiSelectDialog(idJobCenter);

        //Obtener referencias a las vistas
        findViews();

        //Cargar data en las vistas
        setDataView();

        // Called after findViews because its observer sets the adapter on spinnerProducts;
        // setDataView above likewise needs the views and the serviceEntity that getServiceStarted
        // loaded.
        showListinSpinnerProducts();

        //Eventos
        events();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void  findViews(){
        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewAddPhoto = findViewById(R.id.imageViewAddPhotoControl);

        textViewNumService = findViewById(R.id.textViewNumService);
        textViewInitialHour = findViewById(R.id.textViewInitialHour);

        editTextArea = findViewById(R.id.tietArea);
        editTextComments = findViewById(R.id.tietCommentsControl);
        editTextMethods = findViewById(R.id.tietMethods);
        editTextPlaguicidas = findViewById(R.id.tietPlaguicidas);

        buttonSelectMethods = findViewById(R.id.buttonSelectMethod);
        buttonShowPhotos = findViewById(R.id.buttonShowPhotos);
        buttonShowAreas = findViewById(R.id.buttonShowAreas);
        buttonNext = findViewById(R.id.buttonSaveControl);

        spinnerProducts = findViewById(R.id.spinnerProducts);

        fabAddArea = findViewById(R.id.floatingActionButtonAddArea);


    }

    private void  events(){
        imageViewBack.setOnClickListener(v -> {
            onBackPressed();
        });

        imageViewAddPhoto.setOnClickListener(v -> {
            showDialogPhoto();
        });

        //Mostrar los metodos de control
        buttonSelectMethods.setOnClickListener(v -> {
            // The dialog is built from the current listOfMethods on every press.
            final MultiSelectDialog multiSelectDialog = commonViewModel.showMuliSelectDialog(listOfMethods, "Seleccionar Métodos de aplicación");
            multiSelectDialog.onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                @Override
                public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                    // dataString is only shown in the field; the ids collected below are what gets
                    // saved.
                    editTextMethods.setText(dataString);
                    String ids_methods = "";

                    // Ids are joined with a trailing separator, e.g. ids 3 and 7 give "3, 7, ",
                    // and the string is then passed through convertFormatListPost.
                    for (int i = 0; i < selectedIds.size(); i++) {
                        ids_methods = ids_methods + String.valueOf(selectedIds.get(i)) + ", ";
                    }
                    listSelectMethods = commonViewModel.convertFormatListPost(ids_methods);
                }

                @Override
                public void onCancel() {

                }
            });
            multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialogCleaning");
        });

        //Guardar y agregar una nueva area
        fabAddArea.setOnClickListener(v -> {
            // Yes saves the current area with isNewArea true, then clears the form for the next
            // area and stays on this screen.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("¿Desea guardar y agregar una nueva área?");
            dialog.setPositiveButton("Si", (dialogInterface, i) -> {
                getDataandSave(true);
            });
            dialog.setNegativeButton("No", (dialogInterface, i) -> {

            });
            dialog.show();
        });

        //Guardar area
        buttonNext.setOnClickListener(v -> {
            // Saves with isNewArea false, which finishes the record; see getDataandSave for what
            // happens when the area field is empty.
            getDataandSave(false);
        });

        //Mostrar galeria de imagenes
        buttonShowPhotos.setOnClickListener(v -> {
            //Mostrar la galeria de fotos
            Intent intent = new Intent(this, GalleryActivity.class);
            // Photos are sent as a JSON string snapshot of the current area's array, so photos
            // added later are not in an already opened gallery.
            intent.putExtra("SERVICE_ID", idService);
            intent.putExtra("ARG_DATA_PHOTO", jsonArrayPhotos.toString());
            intent.putExtra("ARG_TYPE_GALLERY", 3);
            intent.putExtra("EVENT_ID", idEvent);
            startActivity(intent);
        });

        buttonShowAreas.setOnClickListener(v -> {
            // The list screen loads areas through the view model by service id, not from
            // jsonArrayControlAreas.
            startActivity(new Intent(this, ControlAreasActivity.class));
        });

        spinnerProducts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // Position 0 is the placeholder prompt, so this check also ignores the selection
                // the spinner reports when a new adapter is set.
                if(pos != 0){
                  Product product = (Product) spinnerProducts.getSelectedItem();
                  alertProduct(product);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });

    }

    /**
     * Needs serviceEntity to be non-null; getServiceStarted loads it synchronously before this
     * runs.
     */
    private void setDataView(){
        //Cargar Valores
        textViewNumService.setText(serviceEntity.getFolio());
        textViewInitialHour.setText(serviceEntity.initial_hour);

        //Obtener el valor de pago o muestra de productos
        isPayment = serviceEntity.payment;
    }

    private void showListinSpinnerProducts() {
        //Listar productos en el spinner
        controlPlagueViewModel.getAllProducts(idJobCenter, idEmployee).observe(this, new Observer<Resource<List<Product>>>() {
            @Override
            public void onChanged(Resource<List<Product>> listResource) {
                // An emission without data leaves the spinner's earlier adapter in place.
                if(listResource.data != null){

                    List<Product> productList = new ArrayList<>();
                    // A Product with id 0 goes first as the prompt, so spinner positions are one
                    // ahead of the indexes in listResource.data.
                    productList.add(0, new Product(0, "Seleccione el plaguicida utilizado:"));
                    productList.addAll(listResource.data);

                    // ArrayAdapter shows each Product through its toString.
                    ArrayAdapter<Product> adapter = new ArrayAdapter<Product>(ControlPlagueActivity.this,
                            android.R.layout.simple_list_item_1, productList);

                    spinnerProducts.setAdapter(adapter);
                }
            }
        });
    }

    private void getServiceStarted(int service_id){
        serviceEntity = commonViewModel.getServiceRoomById(service_id);
    }

    //Obtener datos para el multiselectDialog
    private void getDataForMultiSelectDialog(int id_job_center){
        controlPlagueViewModel.getApplicationMethods(id_job_center).observe(this, new Observer<Resource<List<ApplicationMethodEntity>>>() {
            @Override
            public void onChanged(Resource<List<ApplicationMethodEntity>> listResource) {
                // Stored even when null, but listOfMethods is rebuilt only when data is present,
                // so a null emission keeps the previous dialog entries.
                applicationMethodEntityList = listResource.data;

                if(applicationMethodEntityList != null){
                    // Cleared first so that repeated emissions replace the dialog entries instead
                    // of duplicating them.
                    listOfMethods.clear();
                    for (ApplicationMethodEntity entity : listResource.data){
                        MultiSelectModel multiSelectModel = new MultiSelectModel(entity.getId(), entity.getName());
                        listOfMethods.add(multiSelectModel);
                    }
                }
            }
        });
    }

    public void showDialogPhoto(){
        final CharSequence[] options = { "Tomar Foto", "Desde Galería","Cancelar" };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Seleccione una opción:");
        builder.setItems(options, (dialogInterface, i) -> {
            // Options are matched by their label text, so these checks must change together with
            // the labels in the options array.
            if (options[i].equals("Tomar Foto")) {
                Intent takePicture = new Intent();
                takePicture.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // With no output extra, the camera returns a small bitmap in the "data" extra,
                // which onActivityResult reads.
                startActivityForResult(takePicture, CAMERA_REQUEST);
            }else if (options[i].equals("Desde Galería")) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                startActivityForResult(intent, GALLERY_REQUEST);
            }
            else if (options[i].equals("Cancelar")) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Created for every result but shown only for camera photos; it is passed to
        // saveToInternalStorage, and here it is dismissed only when an exception is caught.
        final Dialog progressDialog = commonViewModel.showProgressDialog(this, "Guardando Foto...");
        // Cancelled results add nothing.
        if (resultCode == RESULT_OK) {

            if(requestCode == CAMERA_REQUEST){
                try {
                    if (data != null) {
                        //Dialog de espera de guardado de imagen...
                        progressDialog.show();

                        Bitmap photo = (Bitmap) data.getExtras().get("data");
                        String path = PhotoStorage.saveToInternalStorage(photo, "plague_controls", progressDialog);
                        JSONObject photo_object = new JSONObject();

                        if(path != null){
                            // put returns the same JSONObject, so the array gains one {"url":
                            // path} entry.
                            jsonArrayPhotos.put(photo_object.put("url", path));
                        }
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }else if(requestCode == GALLERY_REQUEST){
                if (data != null) {
                    try {
                        Uri photoUri = data.getData();
                        // Only the file path from the picked image's MediaStore DATA column is
                        // kept; the image itself is not copied.
                        String[] filePathColumn = { MediaStore.Images.Media.DATA };

                        // Get the cursor
                        Cursor cursor = getContentResolver().query(photoUri, filePathColumn, null, null, null);
                        // Move to first row
                        if(cursor != null){
                            String pathPhoto;
                            try {
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                pathPhoto = cursor.getString(columnIndex);
                                Log.d("pathPhoto", pathPhoto);
                            } finally {
                                // Closed in finally so that the cursor is released even if reading
                                // the row throws.
                                cursor.close();
                            }

                            JSONObject photo_object = new JSONObject();
                            // An image with no stored path is skipped.
                            if(pathPhoto != null){
                                jsonArrayPhotos.put(photo_object.put("url", pathPhoto));
                            }
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Asks for the chosen product's dose and quantity. Each Ok appends a new entry, so picking the
     * same product twice records it twice, and an Ok with blank fields stores empty strings.
     */
    public void alertProduct(final Product product){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.custom_dialog_plaguicida, null);
        builder.setView(view);

        final EditText editTextDosis = (EditText) view.findViewById(R.id.editTextDosis);
        final EditText editTextCantidad = (EditText) view.findViewById(R.id.editTextCantidad);

        builder.setCancelable(true);
        builder.setPositiveButton("Ok", (dialog, which) -> {

            // Dose and quantity are kept untrimmed in ProductSelect, which setArrays reads at save
            // time, but are trimmed in listItemsDose and listItemsQuantity.
            ProductSelect productSelect = new ProductSelect(product.getId(), product.getName(), editTextDosis.getText().toString(), editTextCantidad.getText().toString());
            productSelects.add(productSelect);

            listItemsDose.add(editTextDosis.getText().toString().trim());
            listItemsQuantity.add(editTextCantidad.getText().toString().trim());

            // Rebuilt from all selected products on every Ok; e.g. two products give "A: 2-1, B:
            // 5-3, " before convertFormatListPost. This text is only displayed, and saving uses
            // setArrays instead.
            plaguicidasComplete = "";
            for (int ii = 0; ii < productSelects.size(); ii++) {
                plaguicidasComplete = plaguicidasComplete + productSelects.get(ii).getName() + ": " + productSelects.get(ii).getDosis() + "-" + productSelects.get(ii).getQuantity() + ", ";
            }
            plaguicidasComplete = commonViewModel.convertFormatListPost(plaguicidasComplete);

            editTextPlaguicidas.setText(plaguicidasComplete);

        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * setArrays runs first so the product strings match productSelects. With isNewArea true, the
     * add-area path, an empty area field only sets an error; otherwise the area is saved and the
     * form is cleared.
     */
    private void getDataandSave(boolean isNewArea){
        setArrays();
        String str_area = editTextArea.getText().toString().trim();
        String str_comments = editTextComments.getText().toString().trim();


        // "Save" path: an empty area after at least one earlier save clears the form, writes the
        // areas already saved and moves on. A filled area is saved, and saveControlPlague moves on.
        if(isNewArea != true){

            if(str_area.isEmpty() && isValidation ){
                //Agregar nuevo control de plaga
                addNewControlPlague();

                // This branch writes jsonArrayControlAreas as it stands, without an object for the
                // empty form, and shows no progress dialog or message.
                ServiceJsonEntity serviceJsonEntity = commonViewModel.getServiceJson(idEvent);
                if(serviceJsonEntity != null){
                    try{
                        JSONObject jsonObject = new JSONObject(serviceJsonEntity.json);
                        if(jsonObject.has("control_plague")){
                            jsonObject.remove("control_plague");
                        }
                        // Removing the old key first makes accumulate store the current array as
                        // the value instead of combining it with the earlier one.
                        jsonObject.accumulate("control_plague" , jsonArrayControlAreas);
                        commonViewModel.updateServiceJson(idEvent, jsonObject.toString());
                        commonViewModel.updateActivity(4, idService);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                if(isPayment == 0){
                    startActivity(new Intent(this, BoxActivity.class));
                }else{
                    startActivity(new Intent(this, SignActivity.class));
                }
            }else{
                if(str_area.isEmpty()){
                    editTextArea.setError("Debes ingresar las áreas a controlar");
                }else{
                    saveControlPlague(str_area,listSelectMethods,itemPlaguicidas,itemDose,itemQuantity,str_comments, isNewArea);
                }
            }

        }else {
            if(str_area.isEmpty()){
                editTextArea.setError("Debes ingresar las áreas a controlar");
            }else{
                saveControlPlague(str_area,listSelectMethods,itemPlaguicidas,itemDose,itemQuantity,str_comments, isNewArea);
            }
        }

    }
    /**
     * Builds one area object and queues it in jsonArrayControlAreas; when the event's service JSON
     * exists, it also attaches the current photos. A final save rewrites control_plague with every
     * queued area and moves on, while an add-area save only clears the form.
     */
    private void saveControlPlague(String controlareas, String methods, String products, String dose, String quantity, String commentary, boolean is_new_area){
        final Dialog progressDialog = commonViewModel.showProgressDialog(this, "Guardando Datos...");
        progressDialog.show();

        // Set before anything can fail, so even an area that is not written to storage lets a
        // later Save with an empty area field finish the record.
        isValidation = true;

        JSONObject object = new JSONObject();
        try{
            object.put("id_service_order", idService);
            object.put("id_employee", idEmployee);
            object.put("id_company", idCompany);
            object.put("control_areas", controlareas.trim());
            // Methods is null when none were chosen, and an empty string is stored instead.
            object.put("application_methods", methods != null ? methods.trim() : "");
            object.put("products", products.trim());
            object.put("dose", dose.trim());
            object.put("quantity", quantity.trim());
            object.put("commentary", commentary.trim());
            object.put("is_new_area", is_new_area);

        }catch (JSONException e){
            progressDialog.dismiss();
            ResponseMessages.messageOnResponseFail();
            e.printStackTrace();
        }

        // Queued before the service JSON is checked, so the area stays in the array even when
        // serviceJsonEntity is null and nothing is written.
        jsonArrayControlAreas.put(object);

        ServiceJsonEntity serviceJsonEntity = commonViewModel.getServiceJson(idEvent);

        if(serviceJsonEntity != null){
            try{

                //Agrego las fotos al objeto del area
                object.accumulate("photos", jsonArrayPhotos);

                // A final save rewrites the whole stored list, while an add-area save keeps areas
                // only in memory until the final save.
                if(!is_new_area){
                    // The form is cleared before the next screen opens, so coming back here shows
                    // an empty area.
                    addNewControlPlague();

                    // Parsed from the stored JSON each time, so other sections saved for the event
                    // are kept and only control_plague is replaced.
                    JSONObject jsonObject = new JSONObject(serviceJsonEntity.json);

                    if(jsonObject.has("control_plague")){
                        jsonObject.remove("control_plague");
                    }
                    jsonObject.accumulate("control_plague" , jsonArrayControlAreas);

                    commonViewModel.updateServiceJson(idEvent, jsonObject.toString());
                    commonViewModel.updateActivity(4, idService);

                    progressDialog.dismiss();

                    ResponseMessages.messageOnResponseSuccessful("Datos guardados.");

                    if(isPayment == 0){
                        startActivity(new Intent(this, BoxActivity.class));
                    }else{
                        startActivity(new Intent(this, SignActivity.class));
                    }

                }else{
                    progressDialog.dismiss();
                    ResponseMessages.messageOnResponseSuccessful("Datos guardados.");
                    addNewControlPlague();
                }
            }catch (JSONException e){
                progressDialog.dismiss();
                ResponseMessages.messageOnResponseFail();
                e.printStackTrace();
            }
        }else{
            // Without a stored service JSON nothing is written and no message is shown.
            progressDialog.dismiss();
        }
    }

    /**
     * Joins each selected product's id, dose and quantity in the same order, so the n-th item of
     * each string belongs to one product; e.g. products 5 and 9 give "5, 9, " before
     * convertFormatListPost. An empty selection gives empty strings before conversion.
     */
    private void setArrays(){
        itemPlaguicidas = "";
        itemDose = "";
        itemQuantity = "";
        for (int i = 0; i < productSelects.size(); i++) {
            itemPlaguicidas = itemPlaguicidas + productSelects.get(i).getId() + ", ";
            itemDose = itemDose + productSelects.get(i).getDosis() + ", ";
            itemQuantity = itemQuantity + productSelects.get(i).getQuantity() + ", ";
        }
        itemPlaguicidas = commonViewModel.convertFormatListPost(itemPlaguicidas);
        itemDose = commonViewModel.convertFormatListPost(itemDose);
        itemQuantity = commonViewModel.convertFormatListPost(itemQuantity);
    }

    /**
     * Resets everything tied to the current area, but keeps jsonArrayControlAreas and isValidation
     * so that areas already saved still count.
     */
    private void addNewControlPlague(){

        //Reiniciar valores
        editTextArea.setText("");
        editTextMethods.setText("");
        editTextPlaguicidas.setText("");
        editTextComments.setText("");
        plaguicidasComplete = "";
        itemPlaguicidas = "";
        itemQuantity = "";
        itemDose = "";
        listSelectMethods = null;

        productSelects.clear();
        listItemsDose.clear();
        listItemsQuantity.clear();

        // Clears every product's checked flag along with the selected indexes.
        for (int i = 0; i < checkedItemsPlag.length; i++) {
            checkedItemsPlag[i] = false;
            mPlagItems.clear();
        }

        // Replaced rather than cleared, so arrays already attached to saved areas keep their
        // photos.
        jsonArrayPhotos = new JSONArray();

        // Observing again rebuilds the spinner adapter, which puts the selection back on the
        // placeholder.
        showListinSpinnerProducts();

        editTextArea.requestFocus();


    }
}
