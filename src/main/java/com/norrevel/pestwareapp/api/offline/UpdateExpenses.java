/*
 * Sends one stored expense record to the server through Retrofit and reports the outcome as a
 * status code in LiveData. When the server's reply names a photo, the photo is loaded from local
 * storage and handed to CommonViewModel's photo upload. That upload is started before the status
 * is published, and its result does not change the status.
 */
package com.norrevel.pestwareapp.api.offline;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.response.ExpenseJsonResponse;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.PhotoStorage;
import com.norrevel.pestwareapp.db.entity.ExpenseJsonEntity;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateExpenses {

    /**
     * Supplied by the caller and used only to pass photo upload requests on.
     */
    private CommonViewModel commonViewModel;
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;

    public UpdateExpenses (CommonViewModel commonViewModel){
        this.commonViewModel=commonViewModel;
        webClientApi= WebClientApi.getInstance();
        webServiceApi= webClientApi.getWebServiceApi();
    }

    /**
     * Returns the LiveData at once, and the Retrofit callback fills it in later. The value is 200
     * when the reply's own code is 200. It is 500 for an HTTP error or any other body code, and
     * 400 when the call fails outright.
     */
    public MutableLiveData<Integer> saveExpenseInToServer(ExpenseJsonEntity expense){
        final MutableLiveData<Integer> saveExpense=new MutableLiveData<>();
        Call<ExpenseJsonResponse> call= webServiceApi.saveExpenseInToServer(expense);
        call.enqueue(new Callback<ExpenseJsonResponse>() {
            @Override
            public void onResponse(Call<ExpenseJsonResponse> call, Response<ExpenseJsonResponse> response) {
                if(response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        // A photo value of "0" means there is nothing to send; any other value,
                        // null included, goes to the upload.
                        if(!"0".equals(response.body().getPhoto())){
                            uploadPhotosInToServer(response.body());
                        }
                        saveExpense.setValue(200);
                    }else{
                        saveExpense.setValue(500);
                    }
                }else{
                    saveExpense.setValue(500);
                }
            }

            @Override
            public void onFailure(Call<ExpenseJsonResponse> call, Throwable t) {
                saveExpense.setValue(400);
            }
        });
        return saveExpense;
    }

    //Función para subir la foto de cada registro.
    private boolean uploadPhotosInToServer(ExpenseJsonResponse objectRegistrarGasto){
        // Any exception while loading or sending the photo is printed and turned into false, so it
        // never escapes into the Retrofit callback.
        boolean resolve=true;
        try {
            String photo_registrar_gasto=objectRegistrarGasto.getPhoto();
            int id_registrar_gasto=objectRegistrarGasto.getIdExpense();
            String srcRegistrarGasto=PhotoStorage.loadImageFromStorage(photo_registrar_gasto);
            // A null result from storage skips the upload without an error.
            if(srcRegistrarGasto!=null){
                uploadImage(srcRegistrarGasto,"services/expenses/",id_registrar_gasto);
            }
        }catch (Exception e){
            e.printStackTrace();
            resolve=false;
        }
        return resolve;
    }

    //Mandando peticion al repo para subir foto.
    private void uploadImage(String src,String folder,int id){
        try {
            com.google.gson.JsonObject data=new JsonObject();
            // The current time in milliseconds names the file, so a time T gives the name "T" and
            // the route "expenses/T.png". The folder field carries the separate
            // "services/expenses/" value passed in.
            String namePhotosTimestamp= String.valueOf(Calendar.getInstance().getTimeInMillis());
            String route="expenses/"+namePhotosTimestamp+".png";
            data.addProperty("name",namePhotosTimestamp);
            data.addProperty("image",src);
            data.addProperty("folder",folder);
            data.addProperty("route",route);
            data.addProperty("id",id);
            data.addProperty("customer_email","0");
            data.addProperty("input_email","0");
            commonViewModel.uploadPhotoRepo(data,false);
        }catch (JsonIOException ex){
            Log.e("JSONObject Here", ex.toString());
        }
    }
}
