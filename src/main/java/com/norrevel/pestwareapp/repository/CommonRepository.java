/*
 * Sends inspection data and photos to the web service and fetches photo lists, without touching
 * the local database. Each method enqueues one Retrofit call. Results are returned through a fresh
 * LiveData where a caller needs them, and failures are reported through the inherited message
 * helpers. A failed call leaves that LiveData without a value rather than setting null.
 */
package com.norrevel.pestwareapp.repository;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.ServiceJsonRequest;
import com.norrevel.pestwareapp.api.response.ResponseCommon;
import com.norrevel.pestwareapp.api.response.ResponsePhotos;
import com.norrevel.pestwareapp.api.response.ResponseUploadPhoto;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonRepository extends ResponseMessages {
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;

    public CommonRepository() {
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
    }

    /**
     * The returned LiveData gets true once the server has taken the photo, and no value otherwise.
     * The success message depends on showSuccessToast, but warnings and failures are always
     * reported.
     */
    public MutableLiveData<Boolean> uploadPhoto(JsonObject json, final boolean showSuccessToast) {
        MutableLiveData<Boolean> uploaded = new MutableLiveData<>();
        webServiceApi.uploadPhoto(json).enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCommon> call,
                                   @NonNull Response<ResponseCommon> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The HTTP status alone is not trusted; the body's own code must be 200
                        // for the upload to count.
                        if (response.body().getCode() == 200) {
                            uploaded.setValue(true);
                            if (showSuccessToast) {
                                messageOnResponseSuccessful(response.body().getMessage());
                            }
                        } else {
                            // The server's message is shown as a warning, and uploaded is left
                            // unset.
                            messageWarning(response.body().getMessage());
                        }
                    } else {
                        messageOnResponseFail();
                    }
                } else {
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseCommon> call, @NonNull Throwable t) {
                messageOnFailure();
            }
        });
        return uploaded;
    }

    /**
     * Returns nothing, so callers learn the result only from the messages shown. Success requires
     * a 2xx status and a body whose success field is 1. Any other value, for example 0, shows the
     * failure message.
     */
    public void uploadPhotoOnlyStation(JsonObject json, final boolean showSuccessToast) {
        webServiceApi.uploadPhotoOnlyStation(json).enqueue(new Callback<ResponseUploadPhoto>() {
            @Override
            public void onResponse(@NonNull Call<ResponseUploadPhoto> call,
                                   @NonNull Response<ResponseUploadPhoto> response) {
                if (response.isSuccessful() && response.body().getSuccess() == 1) {
                    if (showSuccessToast) {
                        messageOnResponseSuccessful("Fotografía Enviada");
                    }
                } else {
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseUploadPhoto> call, @NonNull Throwable t) {
                messageOnFailure();
            }
        });
    }

    public LiveData<List<ResponsePhotos>> getPhotosByType(int idEventPestware,
                                                          Dialog progressDialog,
                                                          int flagType) {
        final MutableLiveData<List<ResponsePhotos>> data = new MutableLiveData<>();
        // The inspection call is the default, so a flagType outside 1 to 3, for example 0 or 4,
        // fetches inspection photos.
        Call<List<ResponsePhotos>> call = webServiceApi.getPhotosInspection(idEventPestware);

        // This depends of flagType
        if (flagType == 1) {
            call = webServiceApi.getPhotosInspection(idEventPestware);
        }

        if (flagType == 2) {
            call = webServiceApi.getPhotosCondition(idEventPestware);
        }

        if (flagType == 3) {
            call = webServiceApi.getPhotosControl(idEventPestware);
        }

        call.enqueue(new Callback<List<ResponsePhotos>>() {
            @Override
            public void onResponse(@NonNull Call<List<ResponsePhotos>> call,
                                   @NonNull Response<List<ResponsePhotos>> response) {
                if (response.isSuccessful()) {
                    // A 2xx response is posted as is, so the list may be null if the server sent
                    // no body.
                    data.setValue(response.body());
                    // The dialog is dismissed on every path, success or failure, so the caller
                    // must pass a showing dialog.
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ResponsePhotos>> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                messageOnFailure();
            }
        });
        return data;
    }

    /**
     * The returned LiveData gets the raw response body on any 2xx status, including a null body.
     * No success message is shown, so the caller must inspect the returned object.
     */
    public MutableLiveData<ResponseCommon> saveServiceInToServer(ServiceJsonRequest serviceForServer) {
        final MutableLiveData<ResponseCommon> data = new MutableLiveData<>();
        webServiceApi.saveServiceInToServer(serviceForServer).enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCommon> call, @NonNull Response<ResponseCommon> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseCommon> call, @NonNull Throwable t) {
                messageOnFailure();
            }
        });

        return data;
    }
}
