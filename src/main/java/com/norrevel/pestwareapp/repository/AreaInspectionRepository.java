package com.norrevel.pestwareapp.repository;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.response.ResponseCommon;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Network side of area inspections (the Room side is AreaInspectionRoomRepository). The result
 * is only reported through the ResponseMessages helpers.
 */
public class AreaInspectionRepository extends ResponseMessages {
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;

    public AreaInspectionRepository() {
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
    }

    /**
     * Sends one area photo, as CommonRepository.uploadPhoto does: the body's code must be 200,
     * and any other code shows the server's message as a warning.
     */
    public void uploadPhotoOnlyArea(JsonObject json) {
        webServiceApi.uploadPhotoOnlyArea(json).enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCommon> call,
                                   @NonNull Response<ResponseCommon> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getCode() == 200) {
                        messageOnResponseSuccessful(response.body().getMessage());
                    } else {
                        messageWarning(response.body().getMessage());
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
    }
}
