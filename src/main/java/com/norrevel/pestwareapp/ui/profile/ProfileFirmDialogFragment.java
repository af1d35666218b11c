/*
 * Lets the employee draw a new signature in a full-screen dialog and upload it as a JPEG image.
 * The employee id read in onCreate names the uploaded file and is then passed to ProfileViewModel.
 * The dialog closes right after both calls are started. The edit icon asks for confirmation before
 * clearing the drawing, and the save button captures the widget's drawing cache as the bitmap to
 * send.
 */
package com.norrevel.pestwareapp.ui.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.ui.service.sign.SignWidget;

import java.io.ByteArrayOutputStream;

public class ProfileFirmDialogFragment extends DialogFragment {
    private CommonViewModel commonViewModel;
    private ProfileViewModel profileViewModel;
    ImageView imageViewClose, imageViewEditFirm;
    /**
     * Each onCreateView points this field at the newly inflated widget.
     */
    private SignWidget signWidget;
    Button buttonSaveFirm;
    Bitmap bitmap;
    /**
     * Read from the same preference key as idEmployee in ProfileDialogFragment.
     */
    int idEmployee;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        idEmployee = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.profile_firm_fragment, container, false);
        findViews(view);
        events();
        return view;
    }

    private void findViews(View view){
        imageViewClose = view.findViewById(R.id.imageViewCloseDialog);
        imageViewEditFirm = view.findViewById(R.id.imageViewEditFirm);
        signWidget = view.findViewById(R.id.signWidgetFirmProfile);
        buttonSaveFirm = view.findViewById(R.id.buttonSaveFirm);
    }

    private void events(){
        imageViewClose.setOnClickListener(view -> getDialog().dismiss());
        imageViewEditFirm.setOnClickListener(view -> {
            cleanSign();
        });
        buttonSaveFirm.setOnClickListener(view -> {
            saveFirmProfile();
        });
    }

    private void cleanSign(){
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Nueva Firma");
        alert.setMessage("¿Desea borrar la firma actual y volver a firmar?");
        alert.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The drawing is cleared only after the user accepts; Cancel leaves the current
                // strokes untouched.
                signWidget.NuevoDibujo();
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    private void saveFirmProfile(){
        // The drawing cache has to be enabled before getDrawingCache, which can return null; in
        // that case nothing is uploaded and the dialog stays open.
        signWidget.setDrawingCacheEnabled(true);
        bitmap = signWidget.getDrawingCache();
        if(bitmap != null) {
            uploadImage(bitmap);
        }
        // The cache is destroyed either way, so a later save renders the current strokes again
        // instead of reusing an old bitmap.
        signWidget.destroyDrawingCache();
    }

    /**
     * Same request shape as the photo upload in ProfileDialogFragment, but named by idEmployee and
     * stored under profile/firms/; quality 50 applies here because the format is JPEG.
     */
    private void uploadImage(Bitmap photo){
        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 50, byteArray);
        String photoPath = Base64.encodeToString(byteArray.toByteArray(), Base64.DEFAULT);
        try {
            JsonObject jsonPetition = new JsonObject();
            jsonPetition.addProperty("name", idEmployee);
            jsonPetition.addProperty("image", photoPath);
            jsonPetition.addProperty("folder", "profile/firms/");
            jsonPetition.addProperty("id", 1);
            jsonPetition.addProperty("customer_email", 1);
            jsonPetition.addProperty("input_email", 1);
            jsonPetition.addProperty("route", 1);
            commonViewModel.uploadPhotoRepo(jsonPetition, true);
            profileViewModel.saveDataFirmProfile(idEmployee);
            // The dialog closes as soon as the upload and save are started, without waiting for
            // either to finish.
            getDialog().dismiss();
        }
        catch (JsonIOException e){
            Log.e("JSONObject Here", e.toString());
        }
    }
}
