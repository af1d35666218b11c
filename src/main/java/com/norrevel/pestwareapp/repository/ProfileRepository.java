package com.norrevel.pestwareapp.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.response.ResponseUserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the user's profile from the web service and records new profile and signature pictures.
 * Nothing is cached.
 */
public class ProfileRepository extends ResponseMessages {
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;

    public ProfileRepository() {
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
    }

    /**
     * Each call makes a new request and a new LiveData. On an unsuccessful response or a network
     * failure the LiveData is never set.
     */
    public MutableLiveData<ResponseUserProfile> getProfile(int id) {
        final MutableLiveData<ResponseUserProfile> data = new MutableLiveData<>();
        webServiceApi.getUserProfile(id).enqueue(new Callback<ResponseUserProfile>() {
            @Override
            public void onResponse(@NonNull Call<ResponseUserProfile> call,
                                   @NonNull Response<ResponseUserProfile> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseUserProfile> call, @NonNull Throwable t) {
                messageOnFailure();
            }
        });
        return data;
    }

    /**
     * Tells the server the user has a new profile photo. Only a failure is reported.
     */
    public void saveDataPhotoProfile(int idUser) {
        webServiceApi.saveDataPhotoProfile(idUser).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (!response.isSuccessful()) {
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                messageOnFailure();
            }
        });
    }

    /**
     * Tells the server the user has a new signature. Only a failure is reported.
     */
    public void saveDataFirmProfile(int idUser) {
        webServiceApi.saveDataFirmProfile(idUser).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (!response.isSuccessful()) {
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                messageOnFailure();
            }
        });
    }
}
