/*
 * Sends start or cancel requests for a service and fetches its initial hour through the
 * WebClientApi singleton's Retrofit service. Each method returns an empty MutableLiveData at once
 * and fills it later from the enqueued callback, and only on success. On an error the LiveData
 * stays empty and the user is shown one of the inherited ResponseMessages messages. startService
 * also dismisses the caller's progress dialog on every outcome.
 */
package com.norrevel.pestwareapp.repository;

import android.app.Dialog;

import androidx.lifecycle.MutableLiveData;

import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.RequestStartedService;
import com.norrevel.pestwareapp.api.response.ResponseInitialHour;
import com.norrevel.pestwareapp.api.response.ResponseStartService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceDetailRepository extends ResponseMessages {

    WebClientApi webClientApi;
    WebServiceApi webServiceApi;

    public ServiceDetailRepository(){
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
    }

    /**
     * The request carries the status plus two empty strings. The result is set only when the HTTP
     * call succeeds and the body's status is "ok". For example, status 2 with body status "ok"
     * sets the value, dismisses the dialog and shows "Servicio comenzado.".
     */
    public MutableLiveData<ResponseStartService> startService(int idService, int status, Dialog progressDialog){
        MutableLiveData<ResponseStartService> data = new MutableLiveData<>();
        RequestStartedService requestStartedService = new RequestStartedService(status, "", "");
        webServiceApi.startService(idService,requestStartedService).enqueue(new Callback<ResponseStartService>() {
            @Override
            public void onResponse(Call<ResponseStartService> call, Response<ResponseStartService> response) {
                // The HTTP call succeeding is not enough on its own. The body's own status must
                // also equal "ok", or the failure branch runs.
                if(response.isSuccessful() && response.body().getStatus().equals("ok")){
                    data.setValue(response.body());
                    // The dialog is dismissed in every branch, including onFailure, so it never
                    // stays on screen after the call ends.
                    progressDialog.dismiss();
                    // Only statuses 2 and 3 show a success message. Any other status still sets
                    // the data and dismisses the dialog silently.
                    if(status == 2){
                        messageOnResponseSuccessful("Servicio comenzado.");
                    }
                    if(status == 3){
                        messageOnResponseSuccessful("Servicio cancelado.");
                    }
                }else {
                    progressDialog.dismiss();
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseStartService> call, Throwable t) {
                progressDialog.dismiss();
                // messageOnFailure is called through the class name here and unqualified
                // elsewhere, so it is a static member of ResponseMessages.
                ResponseMessages.messageOnFailure();
            }
        });
        // Returned before the request completes. Observers receive a value only if the "ok" branch
        // runs.
        return data;
    }

    /**
     * No progress dialog here. A successful HTTP response sets the body without checking any
     * status field in it.
     */
    public MutableLiveData<ResponseInitialHour> getInitialHourService(int idService) {
        MutableLiveData<ResponseInitialHour> data = new MutableLiveData<>();
        webServiceApi.getInitialHourService(idService).enqueue(new Callback<ResponseInitialHour>() {
            @Override
            public void onResponse(Call<ResponseInitialHour> call, Response<ResponseInitialHour> response) {
                if(response.isSuccessful()){
                    data.setValue(response.body());
                }else {
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseInitialHour> call, Throwable t) {
                // A network failure leaves the LiveData without a value, so observers see nothing
                // and only the failure message appears.
                messageOnFailure();
            }
        });
        return data;
    }
}
