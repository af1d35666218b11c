/*
 * Sends service-completion data to the server through WebServiceApi: a photo record, a request to
 * email the certificate PDF, and the finished-service request. Each method enqueues one Retrofit
 * call and at once returns a MutableLiveData. That LiveData is set to the response body when the
 * HTTP status is successful. Failures and errors only show an inherited ResponseMessages message
 * and leave it unset. Unlike ServiceRepository, these methods do not check the body's status
 * field, so any 2xx response counts as success.
 */
package com.norrevel.pestwareapp.repository;

import android.app.Dialog;

import androidx.lifecycle.MutableLiveData;

import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.RequestDataPhoto;
import com.norrevel.pestwareapp.api.request.RequestFinishedService;
import com.norrevel.pestwareapp.api.response.ResponseStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignRepository extends ResponseMessages {

    WebClientApi webClientApi;
    WebServiceApi webServiceApi;

    public SignRepository() {
        // webServiceApi is obtained from this client instance, so the client is fetched first.
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
    }

    /**
     * No dialog is involved and success shows no message, so the caller learns of success only
     * through the returned LiveData.
     */
    public MutableLiveData<ResponseStatus> saveDataPhotoBox(RequestDataPhoto request){
        final MutableLiveData<ResponseStatus> data = new MutableLiveData<>();
        webServiceApi.saveDataPhotoBox(request).enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                if(response.isSuccessful()){
                    data.setValue(response.body());
                } else {
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {
                messageOnFailure();
            }
        });
        return data;
    }

    /**
     * The arguments are passed to the API in this order: customer email, employee name, service
     * id.
     */
    public MutableLiveData<ResponseStatus> sendPdfByEmail(String emailCustomer, String EmployeeName, int pest_service_id){
        final MutableLiveData<ResponseStatus> data = new MutableLiveData<>();
        webServiceApi.sendPdfByEmail(emailCustomer, EmployeeName, pest_service_id).enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                if(response.isSuccessful()){
                    data.setValue(response.body());
                    // The confirmation appears once the server answers with a 2xx code, whatever
                    // the body's status says.
                    messageOnResponseSuccessful("\u00a1Certificado enviado!");
                } else {
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {
                messageOnFailure();
            }
        });
        return data;
    }

    /**
     * The progress dialog is closed on all three outcomes (success, HTTP error, network failure)
     * before the message is shown.
     */
    public MutableLiveData<ResponseStatus> finishedService(RequestFinishedService endService, final Dialog progress){
        final MutableLiveData<ResponseStatus> data = new MutableLiveData<>();
        webServiceApi.finishedService(endService).enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                if(response.isSuccessful()){
                    data.setValue(response.body());
                    progress.dismiss();
                    messageOnResponseSuccessful("Servicio Finalizado.");
                } else {
                    progress.dismiss();
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {
                progress.dismiss();
                messageOnFailure();
            }
        });
        return data;
    }
}
