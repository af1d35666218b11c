/*
 * Retrofit callback passed with the start-service request made for ServiceFormsActivity. It keeps
 * a reference to that activity, but neither callback method uses it or the response.
 */
package com.norrevel.pestwareapp.ui.service;

import com.norrevel.pestwareapp.api.response.ResponseStartService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the start service request; both results are ignored.
 */
class StartServiceCallback implements Callback<ResponseStartService> {

    /**
     * This reference keeps the activity reachable until Retrofit releases the callback.
     */
    final ServiceFormsActivity serviceFormsActivity;

    StartServiceCallback(ServiceFormsActivity serviceFormsActivity){
        this.serviceFormsActivity = serviceFormsActivity;
    }

    @Override
    public void onResponse(Call<ResponseStartService> call, Response<ResponseStartService> response) {
    }

    @Override
    public void onFailure(Call<ResponseStartService> call, Throwable t) {
    }
}
