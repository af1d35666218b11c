/*
 * Shows the signed-in employee's profile as a full-screen dialog and lets them replace the profile
 * photo, open the signature dialog or change the password. Two ids are read from the employee
 * preferences file in onCreate, and every later request uses them, so they are set before any view
 * exists. Profile data flows from ProfileViewModel's LiveData into the text fields and two Glide
 * image loads. A photo from the camera or gallery comes back through onActivityResult, is
 * compressed and Base64 encoded, and is handed to the common upload call before the profile is
 * observed again. Password changes go straight through the Retrofit service, with a progress
 * dialog shown until the callback runs.
 */
package com.norrevel.pestwareapp.ui.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.RequestChangePassword;
import com.norrevel.pestwareapp.api.response.ResponseCommon;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View references are package-private fields that findViews fills once per inflated layout; the
 * two request codes tell onActivityResult which picker returned.
 */
public class ProfileDialogFragment extends DialogFragment{
    private CommonViewModel commonViewModel;
    private ProfileViewModel profileViewModel;
    ImageView imageViewPhoto, imageViewFirm, imageViewClose;
    TextView textViewjobTitle, textViewcreated, textViewJobCenter;
    TextInputEditText editTextName, editTextEmail, editTextPassword;
    Button buttonFirm, buttonUpdateProfile, buttonChangePassword;
    /**
     * idUser keys the profile lookup and names the uploaded photo, while idEmployee goes into the
     * password request; they come from different preference keys.
     */
    int idUser, idEmployee;
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;
    private static final int CAMERA_REQUEST = 103;
    private static final int GALLERY_REQUEST = 104;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is created, which is why it sits
        // in onCreate rather than onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Both view models are obtained through ViewModelProviders.of(this), so they are scoped to
        // this fragment instance.
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
        // Both ids are read once here; a change to the preferences while the dialog is open is not
        // picked up.
        idUser = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_USER_ID", "EMPLOYEE_FILE");
        idEmployee = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.profile_fragment, container, false);
        // findViews must run first, since getDataView and events both dereference the fields it
        // fills.
        findViews(view);
        getDataView();
        events();
        return view;
    }

    /**
     * Covers only the main layout; the password field and its button live in the password dialog
     * and are looked up in showDialogChangePassword.
     */
    private void findViews(View view){
        imageViewClose = view.findViewById(R.id.imageViewCloseDialog);
        imageViewPhoto = view.findViewById(R.id.imageViewAvatar);
        imageViewFirm = view.findViewById(R.id.imageViewFirm);
        textViewjobTitle = view.findViewById(R.id.textViewRolname);
        textViewcreated = view.findViewById(R.id.textViewCreated);
        textViewJobCenter = view.findViewById(R.id.textViewJobCenter);
        editTextName = view.findViewById(R.id.editTextUsername);
        editTextEmail = view.findViewById(R.id.editTextEmail);
        buttonFirm = view.findViewById(R.id.buttonFirm);
        buttonUpdateProfile = view.findViewById(R.id.buttonUpdateProfile);
    }

    private void events(){
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        imageViewPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogPhoto();
            }
        });
        buttonFirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The signature dialog is shown on the activity's fragment manager, not this
                    // fragment's child manager, and it obtains its own view models.
                    ProfileFirmDialogFragment profileFirmDialogFragment = new ProfileFirmDialogFragment();
                    profileFirmDialogFragment.show(getActivity().getSupportFragmentManager(), "ProfileFirmDialogFragment");
            }
        });
        // This button opens the password-change dialog.
        buttonUpdateProfile.setOnClickListener(view -> {
            showDialogChangePassword();
        });
    }

    /**
     * The dialog's view is the lifecycle owner, so updates stop when the view is destroyed. Each
     * call registers one more observer.
     */
    private void getDataView(){
        profileViewModel.getProfile(idUser).observe(getViewLifecycleOwner(), profile ->{
            textViewjobTitle.setText(profile.getJobTitle());
            // Job center and creation date are shown as the raw strings after fixed Spanish
            // captions, with no formatting.
            textViewJobCenter.setText("Centro de trabajo: "+profile.getJobcenter());
            textViewcreated.setText("Miembro desde: "+profile.getCreatedAt());
            editTextName.setText(profile.getUserName());
            editTextEmail.setText(profile.getEmail());
            // Only an empty path skips the load, and the previous image then stays in place. Both
            // caches are off, so a file re-uploaded under the same path is fetched again instead
            // of shown from cache. The system property "pestware.storage.url" points the pictures at
            // another storage (runs and tests set it to the local stand-in).
            if (!profile.getPhotoUrl().isEmpty()){
                Glide.with(imageViewPhoto)
                        .load(System.getProperty("pestware.storage.url", "https://storage.example/") + profile.getPhotoUrl())
                        .dontAnimate()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imageViewPhoto);
            }
            // The signature image follows the same rules as the photo above, with the firm path
            // appended to the same base URL.
            if (!profile.getFirm().isEmpty()){
                Glide.with(imageViewFirm)
                        .load(System.getProperty("pestware.storage.url", "https://storage.example/") + profile.getFirm())
                        .dontAnimate()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imageViewFirm);
            }
        });
    }

    /**
     * Choices are matched by their label text, so if an option string in the array changes without
     * the comparisons below, that choice falls through to the dismiss branch.
     */
    public void showDialogPhoto() {
        final CharSequence[] options = {"Tomar Foto", "Desde Galería", "Cancelar"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Seleccione una opción:");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Tomar Foto")) {
                    Intent cameraIntent = new Intent();
                    cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail
                    // Bitmap in the "data" extra, which is what onActivityResult reads.
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);
                } else if (options[item].equals("Desde Galería")) {
                    Intent galleryIntent = new Intent();
                    galleryIntent.setType("image/*");
                    galleryIntent.setAction(Intent.ACTION_PICK);
                    // Fragment.startActivityForResult routes the result back to this fragment's
                    // onActivityResult with the same request code.
                    startActivityForResult(galleryIntent, GALLERY_REQUEST);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a non-OK result and is ignored; an unknown request code
        // matches no case and does nothing.
        if (resultCode == Activity.RESULT_OK){
            Bitmap photo;
            Uri selectedImage;
            ByteArrayOutputStream byteArray;
            switch (requestCode) {
                case CAMERA_REQUEST:
                    if (data != null) {
                        photo = (Bitmap) data.getExtras().get("data");
                        byteArray = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 50 has no effect here, whereas the
                        // gallery branch's JPEG uses it.
                        photo.compress(Bitmap.CompressFormat.PNG, 50, byteArray);
                        // Base64.DEFAULT wraps the output with line breaks every 76 characters, so
                        // the image string sent in the body contains newlines.
                        uploadImage(Base64.encodeToString(byteArray.toByteArray(), Base64.DEFAULT));
                    }
                    break;
                case GALLERY_REQUEST:
                    if (data != null) {
                        selectedImage = data.getData();
                        // decodeFile returns null when the path returned by FilePath.getFilePath
                        // cannot be read or decoded, and the break then skips the upload.
                        photo = BitmapFactory.decodeFile(FilePath.getFilePath(getActivity(), selectedImage));
                        if (photo == null) break;
                        byteArray = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 50, byteArray);
                        uploadImage(Base64.encodeToString(byteArray.toByteArray(), Base64.DEFAULT));
                    }
                    break;
            }

        }
    }

    /**
     * Builds the upload body for a profile photo: the file is named by idUser and placed in the
     * profile/photos/ folder, and the other four keys are sent with the fixed value 1.
     */
    private void uploadImage(String photo){
        try {
            JsonObject jsonPetition = new JsonObject();
            jsonPetition.addProperty("name", idUser);
            jsonPetition.addProperty("image", photo);
            jsonPetition.addProperty("folder", "profile/photos/");
            jsonPetition.addProperty("id", 1);
            jsonPetition.addProperty("customer_email", 1);
            jsonPetition.addProperty("input_email", 1);
            jsonPetition.addProperty("route", 1);
            // The upload, saveDataPhotoProfile and the new getDataView subscription are started
            // one after another; none of them is awaited here.
            commonViewModel.uploadPhotoRepo(jsonPetition, true);
            profileViewModel.saveDataPhotoProfile(idUser);
            getDataView();
        }
        catch (JsonIOException e){
            Log.e("JSONObject Here", e.toString());
        }
    }

    /**
     * Builds the password dialog from its own layout with the AppCompat builder; the width is
     * changed after show(), copying the current window attributes first so only width and height
     * differ.
     */
    private void showDialogChangePassword(){
        androidx.appcompat.app.AlertDialog.Builder alerdialogPassword = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_dialog_change_password, null);
        alerdialogPassword.setView(view);
        androidx.appcompat.app.AlertDialog alert = alerdialogPassword.create();
        alert.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(alert.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alert.getWindow().setAttributes(layoutParams);
        // This reassigns the imageViewClose field to the password dialog's close icon; the
        // listener set in events() stays on the profile's own close icon.
        imageViewClose = view.findViewById(R.id.imageView30);
        editTextPassword = view.findViewById(R.id.editTextPassword);
        buttonChangePassword = view.findViewById(R.id.buttonChangePassword);
        buttonChangePassword.setOnClickListener(clickView -> {
            // Spaces are trimmed before the length check: "  abcdefgh " becomes 8 characters and
            // is sent, while 7 or fewer only set the field error and keep the dialog open.
            String password = Objects.requireNonNull(editTextPassword.getText()).toString().trim();
            if (password.length() < 8) {
                editTextPassword.setError("La contraseña debe ser mayor a 8 caracteres.");
            }else{
                RequestChangePassword request = new RequestChangePassword(idEmployee, password);
                saveChangePassword(request, alert);
            }
        });
        imageViewClose.setOnClickListener(clickView -> {
            alert.dismiss();
        });
    }

    /**
     * Every callback path dismisses both the progress dialog and the password dialog before
     * showing a message, so a failed change needs the dialog reopened to retry.
     */
    private void saveChangePassword(RequestChangePassword request, androidx.appcompat.app.AlertDialog modal){
        Dialog dialog = commonViewModel.showProgressDialog(getActivity(), "Cambiando contraseña...");
        dialog.show();
        webServiceApi.changePasswordEmployee(request).enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                if (response.isSuccessful()){
                    ResponseCommon responseCommon = response.body();
                    // An HTTP success can still carry a non-200 code in its body, which is shown
                    // as a warning with the server's message.
                    if (responseCommon.getCode() == 200){
                        dialog.dismiss();
                        modal.dismiss();
                        ResponseMessages.messageSuccess(responseCommon.getMessage());
                    }else{
                        dialog.dismiss();
                        modal.dismiss();
                        ResponseMessages.messageWarning(responseCommon.getMessage());
                    }
                } else{
                    dialog.dismiss();
                    modal.dismiss();
                    // This branch covers HTTP error statuses, where a response arrived but was not
                    // successful.
                    ResponseMessages.messageOnResponseFail();
                }
            }
            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                dialog.dismiss();
                modal.dismiss();
                // Retrofit calls onFailure when no usable response arrived, such as a network or
                // conversion error.
                ResponseMessages.messageOnFailure();
            }
        });
    }
}
