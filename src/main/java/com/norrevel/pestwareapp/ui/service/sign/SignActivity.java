/*
 * Collects a customer signature and optional extra photos for the service whose id is stored in
 * shared preferences, then finishes that service. onCreate loads the service entity before binding
 * views, because setDataView reads its folio, hour, customer, email and event id. Camera or
 * gallery results add {"url": path} objects to jsonArrayPhotos. On finishing, saveFirmInToStorage
 * writes the signature and those photos into the stored service JSON, the event is set to 4, and
 * UpdateServices tries to upload. sendPDF then asks for an email address, and every choice in that
 * dialog ends by opening DashboardActivity and finishing.
 */
package com.norrevel.pestwareapp.ui.service.sign;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.sdsmdg.tastytoast.TastyToast;
import com.norrevel.pestwareapp.DashboardActivity;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.offline.UpdateServices;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.DateUtil;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.common.PhotoStorage;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignActivity extends AppCompatActivity {


    ImageView imageViewBack, imageViewEditSign, imageViewAddPhoto;
    private SignWidget signWidget;
    TextView textViewNumService, textViewInitialHour, textViewCustomer;
    TextView  textViewDate;
    Button buttonFinish;

    Bitmap bitmap;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * camera capture from a gallery pick.
     */
    private final static int CAMERA_REQUEST = 103;
    private static final int GALLERY_REQUEST = 104;
    private int idEvent;
    /**
     * Customer address from the service entity; sendPDF replaces it with "0" when it is empty.
     */
    private String email;
    /**
     * Address typed in the send dialog, trimmed, or "0" when left blank.
     */
    private String emailInput;

    private ServiceEntity serviceEntity;
    private int idService;
    private SignViewModel signViewModel;
    private CommonViewModel commonViewModel;
    /**
     * Extra photos picked on this screen, held only in memory until saveFirmInToStorage copies
     * them into the stored JSON under photos_firm.
     */
    private JSONArray jsonArrayPhotos;
    String id = "null";
    private boolean isSendEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);

        // The service id comes from shared preferences rather than the intent, so SERVICE_ID must
        // already be stored in SERVICE_FILE when this screen opens.
        idService = SharedPreferencesManager.getSomeIntegerValue("SERVICE_ID", "SERVICE_FILE");
        signViewModel = ViewModelProviders.of(this).get(SignViewModel.class);
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);

        jsonArrayPhotos = new JSONArray();

        // Must run after commonViewModel is created and before setDataView, which dereferences
        // serviceEntity.
        getServiceStarted(idService);
        findViews();
        events();
        setDataView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void findViews(){
        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewEditSign = findViewById(R.id.imageViewEditSign);
        imageViewAddPhoto = findViewById(R.id.imageViewAddPhotoSign);
        signWidget = findViewById(R.id.signWidget);
        textViewNumService = findViewById(R.id.textViewNumService);
        textViewInitialHour = findViewById(R.id.textViewInitialHour);
        textViewCustomer = findViewById(R.id.textViewCustomer);
        textViewDate = findViewById(R.id.textViewDateNow);
        buttonFinish = findViewById(R.id.buttonSaveSign);
    }

    private void events(){
        imageViewBack.setOnClickListener(view -> onBackPressed());

        imageViewAddPhoto.setOnClickListener(view -> showDialogPhoto());

        imageViewEditSign.setOnClickListener(view ->
                cleanSign()
        );

        buttonFinish.setOnClickListener(view -> serviceFinish());

    }

    private void cleanSign(){
        AlertDialog.Builder builder = new AlertDialog.Builder(SignActivity.this);
        builder.setTitle("Nueva Firma");
        builder.setMessage("¿Desea borrar la firma actual y volver a firmar?");

        builder.setPositiveButton("Aceptar", (dialogInterface, i) -> {
            signWidget.NuevoDibujo();
            dialogInterface.dismiss();
        });

        builder.setNegativeButton("Cancelar", (dialogInterface, i) -> dialogInterface.cancel());
        builder.show();
    }

    private void setDataView(){
        textViewNumService.setText(serviceEntity.getFolio());
        textViewInitialHour.setText(serviceEntity.initial_hour);
        textViewCustomer.setText(serviceEntity.getCustomer());
        // Shows today's date in Mexico City time, not a date taken from the service.
        textViewDate.setText(signViewModel.getDataNow());
        email = serviceEntity.getEmail();
        // idEvent keys the stored service JSON, while idService keys the service row; the finish
        // steps use both.
        idEvent = serviceEntity.getId_event();
    }

    private void getServiceStarted(int idService){
        serviceEntity = commonViewModel.getServiceRoomById(idService);
    }

    public void showDialogPhoto(){

        final CharSequence[] option = {"Tomar Foto","Desde Galería","Cancelar"};
        AlertDialog.Builder builder = new AlertDialog.Builder(SignActivity.this);
        builder.setTitle("Seleccione una opción:");
        builder.setItems(option, (dialogInterface, i) -> {
            // Options are matched by their label text, so changing an entry in option without
            // changing these comparisons sends it to the dismiss branch.
            if (option[i].equals("Tomar Foto")) {
                Intent camera = new Intent();
                // Without an output URI, the capture intent returns a small bitmap in the "data"
                // extra, which onActivityResult reads.
                camera.setAction("android.media.action.IMAGE_CAPTURE");
                startActivityForResult(camera, CAMERA_REQUEST);

            } else if (option[i].equals("Desde Galería")) {
                Intent getGallery = new Intent();
                getGallery.setType("image/*");
                getGallery.setAction(Intent.ACTION_PICK);
                startActivityForResult(getGallery, GALLERY_REQUEST);
            } else {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog is handed to PhotoStorage.saveToInternalStorage in the camera branch.
        Dialog dialog = commonViewModel.showProgressDialog(SignActivity.this,"Guardando Foto...");
        // Any result other than RESULT_OK, such as backing out of the camera, adds no photo.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                //CAMERA REQUEST
                case CAMERA_REQUEST:
                    try {
                        if(data != null){
                            Bitmap imgPhoto = (Bitmap) data.getExtras().get("data");
                            // The capture is saved into the same "firms" folder as the signature,
                            // and its returned path is what gets recorded.
                            String path = PhotoStorage.saveToInternalStorage(imgPhoto,"firms",dialog);
                            JSONObject jsonObjectPhoto = new JSONObject();
                            // A null path adds nothing, so a failed save leaves the array
                            // unchanged.
                            if (path != null){
                                jsonArrayPhotos.put(jsonObjectPhoto.put("url",path));

                            }
                        }

                    }catch (Exception e){
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                    break;
                //GALLERY REQUEST
                case GALLERY_REQUEST:
                    try {
                        if(data != null){
                            Uri selectedImage = data.getData();
                            // The DATA column yields the file path, so a gallery photo is
                            // referenced where it already is and is not copied the way a camera
                            // capture is.
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};

                            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

                            if(null != cursor) {
                                try {
                                cursor.moveToFirst();
                                String pathPhoto = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));

                                Log.d("pathPhoto",String.valueOf(pathPhoto));

                                JSONObject jsonObjectPhoto = new JSONObject();
                                if (pathPhoto != null){
                                    jsonArrayPhotos.put(jsonObjectPhoto.put("url",pathPhoto));
                                }
                                } finally {
                                    // The finally block closes the cursor even when reading
                                    // throws, and the exception still reaches the outer catch.
                                    cursor.close();
                                }
                            }
                        }

                    }catch (Exception e){
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    private void serviceFinish(){
        AlertDialog.Builder builder = new AlertDialog.Builder(SignActivity.this);
        builder.setTitle("Finalizar Servicio");
        builder.setMessage("¿Desea finalizar el servicio?");

        builder.setPositiveButton("Finalizar", (dialogInterface, i) -> {

            Dialog dialogSaveFirm = commonViewModel.showProgressDialog(SignActivity.this,"Guardando firma...");
            dialogSaveFirm.show();
            // The signature and photos are written into the stored JSON before the status updates
            // and the upload attempt that follow.
            saveFirmInToStorage(dialogSaveFirm);

            Dialog dialog = commonViewModel.showProgressDialog(SignActivity.this,"Finalizando Servicio...");
            dialog.show();

            commonViewModel.updateActivityServiceJson(idEvent,4);
            // The stored event JSON gets activity 4 and status 4 before any upload is attempted.
            commonViewModel.updateStatusServiceJson(idEvent,4);

            UpdateServices updateServices = new UpdateServices(commonViewModel,idEvent,idService);
            // The result is observed against this activity's lifecycle; true means the upload
            // reached the server.
            updateServices.saveServicesInToServer(false).observe(this, saved -> {
                if (saved){
                    dialog.dismiss();
                    TastyToast.makeText(MyApp.getContext(),"Servicio Finalizado.", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                    // The server has it: as after the forms screen's finish, the stored JSON goes,
                    // or the dashboard would offer the service again as pending.
                    commonViewModel.deleteServiceJson(idEvent);
                    // Passing true makes sendPDF request the email from the server immediately.
                    sendPDF(email,true);
                }else {
                    // On failure the service row, keyed by idService, is also set to 4, and the
                    // stored JSON is kept for a later upload.
                    commonViewModel.updateStatus(4,idService);
                    dialog.dismiss();
                    TastyToast.makeText(MyApp.getContext(),"El servicio se guardará cuando tenga una conexión a internet.",TastyToast.LENGTH_LONG, TastyToast.WARNING);
                    sendPDF(email,false);
                }
            });

        });

        builder.setNegativeButton("Cancelar", (dialogInterface, i) -> dialogInterface.cancel());
        builder.show();
    }

    private void sendPDF(String email,boolean saved){

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.custom_dialog_send_pdf,null);
        dialog.setView(view);

        TextInputEditText tietEmail = view.findViewById(R.id.tietEmail);
        TextView textViewTitleEmail = view.findViewById(R.id.textViewTitleEmail);

        // When the service has no address, only the prompt is shown, and this.email becomes the
        // same "0" placeholder used for a blank typed address.
        if (!email.isEmpty()){
            textViewTitleEmail.setText("Enviar certificado por correo electrónico a: "+email);
        }else {
            textViewTitleEmail.setText("Enviar certificado por correo electrónico a:");
            this.email ="0";
        }

        dialog.setTitle("Enviar PDF");
        dialog.setPositiveButton("Enviar", (dialogInterface, i) -> {
            emailInput = tietEmail.getText().toString().trim();
            if (emailInput.isEmpty()){
                emailInput = "0";
            }
            // Online, the PDF is requested now; offline, both addresses go into the stored JSON to
            // be sent with the later upload.
            if (saved){
                sendEmailToCustomer();
            }else {
                try {
                    ServiceJsonEntity serviceJsonEntity =commonViewModel.getServiceJson(idEvent);
                    if (serviceJsonEntity != null){
                        JSONObject jsonObject = new JSONObject(serviceJsonEntity.json);
                        jsonObject.remove("customer_email");
                        jsonObject.remove("input_email");
                        // org.json accumulate turns an existing key into an array, so removing the
                        // keys first keeps each one a single string value.
                        jsonObject.accumulate("customer_email",this.email.trim());
                        jsonObject.accumulate("input_email",this.emailInput.trim());
                        commonViewModel.updateServiceJson(idEvent,jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The offline branch opens the dashboard right away without waiting on any
                // request.
                startActivity(new Intent(this,DashboardActivity.class));
                finish();
            }
        });

        dialog.setNegativeButton("Cancelar", (dialogInterface, i) -> {

            // Cancelling skips the email step, so an offline service keeps the 0 placeholders that
            // saveFirmInToStorage wrote.
            startActivity(new Intent(this,DashboardActivity.class));
            finish();
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

    }

    private void sendEmailToCustomer(){
        // Both branches below do the same thing, so the screen ends whatever status comes back.
        signViewModel.senPdfByEmail(email.trim(),emailInput.trim(),idService).observe(this,responseStatus -> {
            if (responseStatus.getStatus().equals("ok")){
                startActivity(new Intent(this,DashboardActivity.class));
                finish();
            }else {
                startActivity(new Intent(this,DashboardActivity.class));
                finish();
            }

        });
    }

    private void saveFirmInToStorage(Dialog dialog){

        //get to bitmap
        signWidget.setDrawingCacheEnabled(true);
        bitmap = signWidget.getDrawingCache();

        String firm;

        // With no bitmap, nothing is written to the stored JSON, not even the extra photos.
        if (bitmap !=null){
            try {
                firm = PhotoStorage.saveToInternalStorage(bitmap,"firms", dialog);
                ServiceJsonEntity serviceJson = commonViewModel.getServiceJson(idEvent);

                // If there is no stored JSON for idEvent, the signature file is saved but nothing
                // references it.
                if (serviceJson !=null){
                    JSONObject jsonObject = new JSONObject(serviceJson.json);
                    // Every key is removed before accumulate, for the same reason as in sendPDF,
                    // so running this twice still leaves single values instead of arrays.
                    jsonObject.remove("photos_firm");
                    jsonObject.remove("firm");
                    jsonObject.remove("customer_email");
                    jsonObject.remove("input_email");
                    jsonObject.remove("finish_event");
                    jsonObject.accumulate("photos_firm",jsonArrayPhotos);
                    jsonObject.accumulate("firm",firm);
                    // Both email fields are reset to 0 here; sendPDF overwrites them only on the
                    // offline path.
                    jsonObject.accumulate("customer_email",0);
                    jsonObject.accumulate("input_email",0);
                    // finish_event records DateUtil.getHourNow() at the moment the user confirms
                    // finishing.
                    jsonObject.accumulate("finish_event", DateUtil.getHourNow());
                    commonViewModel.updateServiceJson(idEvent,jsonObject.toString());
                }
            } catch (JSONException e) {
                // A parse failure leaves the stored JSON untouched, while the signature file stays
                // saved.
                e.printStackTrace();
            }
        }
        signWidget.destroyDrawingCache();
    }
}
