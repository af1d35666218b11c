/*
 * Sends a service that was stored offline as JSON to the server and uploads its photos. Each
 * operation first loads the stored service JSON by idEvent through the shared CommonViewModel.
 * Save and cancel post that JSON as a request and return a MutableLiveData, which the Retrofit
 * callback fills in later, or which is set to false at once when nothing is stored. When the
 * server accepts, the service identified by idService is set to status 4, and cancel also deletes
 * the stored JSON. The photo routine walks the photo arrays inside the same JSON, loads each image
 * from local storage, posts it through uploadImage and then deletes the stored JSON.
 */
package com.norrevel.pestwareapp.api.offline;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.ServiceJsonRequest;
import com.norrevel.pestwareapp.api.response.ResponseCommon;
import com.norrevel.pestwareapp.api.response.ResponseStatus;
import com.norrevel.pestwareapp.api.response.ServiceJsonResponse;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.common.PhotoStorage;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.model.Datum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the event and service ids for one service, plus a view model and an API client; every
 * method works against these fixed values, so each service needs its own instance.
 */
public class UpdateServices extends AppCompatActivity {

    private CommonViewModel commonViewModel;
    /**
     * Key used to look up and delete the stored service JSON.
     */
    private int idEvent;
    /**
     * Service whose status is updated and which is sent as the id for most photo uploads.
     */
    private int idService;
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;


    public UpdateServices(CommonViewModel commonViewModel, int idEvent, int idService) {
        this.commonViewModel = commonViewModel;
        this.idEvent = idEvent;
        this.idService = idService;

        // Shared client instance; the API interface taken from it serves every call below.
        this.webClientApi = WebClientApi.getInstance();
        this.webServiceApi = this.webClientApi.getWebServiceApi();

    }

    /**
     * Returns a LiveData whose value is set asynchronously when the call finishes, so callers must
     * observe it rather than read it right away; the stored JSON is kept after a successful save.
     */
    public MutableLiveData<Boolean> saveServicesInToServer(boolean flag){
        ServiceJsonEntity serviceJsonEntity = commonViewModel.getServiceJson(idEvent);
        MutableLiveData<Boolean> result = new MutableLiveData<>();

        // With no stored JSON nothing is sent: false is set synchronously and a short toast is
        // shown.
        if(serviceJsonEntity != null){
            ServiceJsonRequest serviceJsonRequest = new ServiceJsonRequest(
                    serviceJsonEntity.id,
                    serviceJsonEntity.json
            );
            webServiceApi.saveServiceInToServer(serviceJsonRequest).enqueue(new Callback<ResponseCommon>() {
                @Override
                public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                    if(response.isSuccessful()){

                        // Both code 200 and code 4 in the body count as accepted; any other code,
                        // an HTTP error or a network failure yields false and leaves the status
                        // unchanged.
                        if(response.body().getCode() == 200 || response.body().getCode()==4){
                            // Marks the service with status 4 before reporting success.
                            commonViewModel.updateStatus(4,idService);
                            result.setValue(true);
                        }else{
                            result.setValue(false);
                        }

                    }else{
                        result.setValue(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseCommon> call, Throwable t) {
                    result.setValue(false);
                }
            });
        }else{
            result.setValue(false);
            Toast.makeText(MyApp.getContext(),"No se encontro el servicio.", Toast.LENGTH_SHORT).show();
        }

        return result;
    }

    /**
     * Same flow as saving, but against the cancel endpoint, whose body carries a text status
     * instead of a numeric code.
     */
    public MutableLiveData<Boolean> cancelServicesInToServer(){
        ServiceJsonEntity serviceJsonEntity = commonViewModel.getServiceJson(idEvent);
        MutableLiveData<Boolean> result = new MutableLiveData<>();

        if(serviceJsonEntity != null){
            ServiceJsonRequest serviceJsonRequest = new ServiceJsonRequest(
                    serviceJsonEntity.id,
                    serviceJsonEntity.json
            );
            webServiceApi.cancelServiceInToServer(serviceJsonRequest).enqueue(new Callback<ResponseStatus>() {
                @Override
                public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                    if(response.isSuccessful()){
                        // Only the exact status "ok" counts; on it the service is set to status 4
                        // and the stored JSON is removed, so a later lookup for this event finds
                        // nothing.
                        if(response.body().getStatus().equals("ok")){
                            commonViewModel.updateStatus(4,idService);
                            commonViewModel.deleteServiceJson(idEvent);
                            result.setValue(true);
                        }else{
                            result.setValue(false);
                        }
                    }else{
                        result.setValue(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseStatus> call, Throwable t) {
                    result.setValue(false);
                }
            });
        }else{
            result.setValue(false);
            Toast.makeText(MyApp.getContext(),"No se encontro el servicio.", Toast.LENGTH_SHORT).show();
        }

        return result;
    }

    /**
     * Returns false only when the stored JSON cannot be parsed or lacks one of the required
     * top-level arrays or fields; otherwise it returns true and deletes the stored JSON. Uploads
     * are only enqueued here, so true does not mean any photo reached the server.
     */
    private boolean uploadPhotosInToServer(ServiceJsonResponse serviceJsonResponse){
        JSONArray photosInspection;
        JSONArray photosCondition;
        JSONArray photosPestGuard;
        JSONArray pestGuard;
        JSONArray monitoringArray;
        String firm;
        String customerEmail;
        String inputEmail;

        ResponseMessages.messageSuccess("Barrido de Fotos");

        try{
            ServiceJsonEntity serviceJsonEntity = commonViewModel.getServiceJson(idEvent);
            if(serviceJsonEntity != null){
                // Every key read at this level is required; a missing one throws and jumps to the
                // outer catch before any upload starts.
                JSONObject serviceJsonObject = new JSONObject(serviceJsonEntity.json);
                photosInspection = serviceJsonObject.getJSONArray("photos_inspection");
                photosCondition = serviceJsonObject.getJSONArray("photos_condition");
                photosPestGuard = serviceJsonObject.getJSONArray("photos_firm");

                pestGuard = serviceJsonObject.getJSONArray("control_plague");

                monitoringArray = serviceJsonObject.getJSONArray("monitoring");


                firm = serviceJsonObject.get("firm").toString();
                customerEmail = serviceJsonObject.get("customer_email").toString();
                inputEmail = serviceJsonObject.get("input_email").toString();

                // Copies the response data so the station lookup below works on its own list.
                List<Datum> datumList = new ArrayList<>(serviceJsonResponse.getData());

                // Each loop catches JSONException per entry, so one malformed entry is skipped
                // without stopping the rest; entries without a url, or whose image cannot be
                // loaded, are skipped too.
                for(int i=0; i < photosInspection.length(); i++){
                    try{
                        JSONObject photoInspection = photosInspection.getJSONObject(i);
                        if(photoInspection.has("url")){

                            String urlImage = photoInspection.getString("url");
                            String img64 = PhotoStorage.loadImageFromStorage(urlImage);
                            if(img64 != null){
                                this.uploadImage(img64,"services/place_inspections/", idService, null, null, 0);
                            }
                        }
                    }catch (JSONException ex){
                        ex.printStackTrace();
                    }
                }

                for(int i=0; i < photosCondition.length(); i++){
                    try{
                        JSONObject photoInspection = photosCondition.getJSONObject(i);
                        if(photoInspection.has("url")){
                            String urlImage = photoInspection.getString("url");
                            String img64 = PhotoStorage.loadImageFromStorage(urlImage);
                            if(img64 != null){
                                this.uploadImage(img64,"services/place_conditions/", idService, null, null, 0);
                            }
                        }
                    }catch (JSONException ex){
                        ex.printStackTrace();
                    }
                }

                // Entries from photos_firm go to the services/cash/ folder.
                for(int i=0; i< photosPestGuard.length(); i++){
                    try{
                        JSONObject photoInspection = photosPestGuard.getJSONObject(i);
                        if(photoInspection.has("url")){
                            String urlImage = photoInspection.getString("url");
                            String img64 = PhotoStorage.loadImageFromStorage(urlImage);
                            if(img64 != null){
                                this.uploadImage(img64,"services/cash/", idService, null, null, 0);
                            }
                        }
                    }catch (JSONException ex){
                        ex.printStackTrace();
                    }
                }

                //Firma
                String imgFirm = PhotoStorage.loadImageFromStorage(firm);

                // The signature path comes from the firm field; this is the only upload that
                // carries the two email values.
                if(imgFirm != null){
                    this.uploadImage(imgFirm,"services/firms/", idService, customerEmail, inputEmail, 0);
                }


                // Stays 0 when no datum is named station.
                int idStation = 0;

                // The loop does not stop at a match, so the last station wins: for data named
                // station(7), other(3), station(9), idStation ends as 9.
                for(int i = 0; i < datumList.size();i++){
                    if(datumList.get(i).getName().equals("station")){
                        idStation = datumList.get(i).getId();
                    }
                }

                for(int i=0; i< monitoringArray.length(); i++){
                    try{
                        JSONObject monitoring = monitoringArray.getJSONObject(i);
                        // id_node is stored as a string and parsed to an int.
                        int nodeId = Integer.parseInt(monitoring.getString("id_node"));
                        JSONArray saveMonitoringArray = monitoring.getJSONArray("photos");

                        for(int j=0; j<saveMonitoringArray.length(); j++){
                            JSONObject photo = saveMonitoringArray.getJSONObject(j);
                            if(photo.has("url")){
                                String urlImage = photo.getString("url");
                                String img64 = PhotoStorage.loadImageFromStorage(urlImage);
                                if(img64 != null){
                                    // Here the station id is sent as the upload id, and the node
                                    // id goes into the id_station field.
                                    this.uploadImage(img64,"services/stations/", idStation, null, null, nodeId);
                                }
                            }
                        }
                    }catch(JSONException ex){
                        ex.printStackTrace();
                    }
                }

                // Each control_plague entry must have a photos array; without it the outer catch
                // skips the whole entry, while a bad photo only skips itself.
                for (int i = 0; i < pestGuard.length(); i++) {
                    try {
                        JSONObject service_plague_controls = pestGuard.getJSONObject(i);
                        JSONArray photos = service_plague_controls.getJSONArray("photos");

                        for (int j = 0; j < photos.length(); j++) {
                            try {
                                JSONObject photo = photos.getJSONObject(j);

                                if (photo.has("url")) {
                                    String urlImage = photo.getString("url");
                                    String img64 = PhotoStorage.loadImageFromStorage(urlImage);
                                    if (img64 != null) {
                                        this.uploadImage(img64,"services/plague_controls/", idService, null,null,0);
                                    }
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }

                // Deleted right after all uploads are enqueued, before any of their responses
                // arrive; failures show up only as messages.
                commonViewModel.deleteServiceJson(idEvent);
                return true;
            }
        }catch (JSONException e){
            e.printStackTrace();
            return false;
        }

        // No stored service JSON: nothing to upload, treated as done
        commonViewModel.deleteServiceJson(idEvent);
        return true;

    }

    /**
     * Builds a Gson JSON body for one image and enqueues its upload without waiting; the outcome
     * is reported only through ResponseMessages and the log.
     */
    private void uploadImage(String image64,String carpeta,int serviceId, String customerEmail, String inputEmail, int idStation){
        try {
            // Absent emails are sent as the string "0" rather than omitted.
            String email = (customerEmail == null) ? "0" : customerEmail;
            String inputEmailPw = (inputEmail == null) ? "0" : inputEmail;
            JsonObject jsonObject = new JsonObject();
            // The file name is the current time in milliseconds: with folder services/firms/ and a
            // time of 123456, route becomes services/firms/123456.JPG.
            String name = String.valueOf(Calendar.getInstance().getTimeInMillis());
            String route = carpeta.concat(name).concat(".JPG");

            jsonObject.addProperty("name", name);
            jsonObject.addProperty("image", image64);
            jsonObject.addProperty("folder", carpeta);
            jsonObject.addProperty("route", route);
            jsonObject.addProperty("id", serviceId);
            jsonObject.addProperty("customer_email",email);
            jsonObject.addProperty("input_email",inputEmailPw);
            jsonObject.addProperty("id_station",idStation);

            webServiceApi.uploadPhoto(jsonObject).enqueue(new Callback<ResponseCommon>() {
                @Override
                public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                    Log.e("ErrorPhotosResponse", "onResponse");
                    // Success needs both an HTTP success and a body code of 200.
                    if(response.isSuccessful() && response.body().getCode() == 200){
                        Log.e("ErrorPhotosResponse", "onResponse success");
                        ResponseMessages.messageOnResponseSuccessful(response.body().getMessage());
                    }else{
                        Log.e("ErrorPhotosResponse", "onResponse 500");
                        // Falls back to the HTTP status message when there is no body, as with
                        // error responses.
                        ResponseMessages.messageWarning(response.body() != null ? response.body().getMessage() : response.message());
                    }
                }

                @Override
                public void onFailure(Call<ResponseCommon> call, Throwable t) {
                    ResponseMessages.messageOnFailure();
                    Log.e("ErrorPhotosResponse", t.toString());
                    t.printStackTrace();

                }
            });
        } catch (JsonIOException e) {

            Log.e("JSONObject Here", e.toString());
        }
    }
}
