/*
 * Handles inspection reference data and the uploads made during an inspection. Five lookups each
 * wrap the web service and a Room DAO in a NetworkBoundResource and return its LiveData: three
 * plague-list variants, order cleanings and infestation grades. Three save methods enqueue
 * Retrofit calls directly. saveDataPhotoInspection returns nothing, while savePlaceInspection and
 * savePlaceConditions return a MutableLiveData that receives the server's ResponseStatus only when
 * the status is "ok". Failures are reported through message helpers inherited from
 * ResponseMessages, and the caller's progress dialog is dismissed on every outcome.
 */
package com.norrevel.pestwareapp.repository;

import android.app.Dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.RequestDataPhoto;
import com.norrevel.pestwareapp.api.request.RequestPlaceConditions;
import com.norrevel.pestwareapp.api.request.RequestPlaceInspection;
import com.norrevel.pestwareapp.api.response.ResponseStatus;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.GradeInfestationDao;
import com.norrevel.pestwareapp.db.dao.OrderCleaningsDao;
import com.norrevel.pestwareapp.db.dao.PlagueDao;
import com.norrevel.pestwareapp.db.entity.GradeInfestationEntity;
import com.norrevel.pestwareapp.db.entity.OrderCleaningsEntity;
import com.norrevel.pestwareapp.db.entity.PlagueCaptureEntity;
import com.norrevel.pestwareapp.db.entity.PlagueEntity;
import com.norrevel.pestwareapp.db.entity.PlagueLightEntity;
import com.norrevel.pestwareapp.network.NetworkBoundResource;
import com.norrevel.pestwareapp.network.Resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends ResponseMessages so the Retrofit callbacks below can call messageOnFailure,
 * messageOnResponseFail and messageOnResponseSuccessful directly.
 */
public class InspectionRepository extends ResponseMessages {

    WebServiceApi webServiceApi;
    WebClientApi webClientApi;

    private final PlagueDao plagueDao;
    private final GradeInfestationDao gradeInfestationDao;
    private final OrderCleaningsDao orderCleaningsDao;

    /**
     * Takes the three DAOs from the shared Room database and the API from WebClientApi before any
     * method can use them.
     */
    public InspectionRepository(){
        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(MyApp.getContext());
        this.plagueDao = db.plagueDao();
        this.gradeInfestationDao = db.gradeInfestationDao();
        this.orderCleaningsDao = db.orderCleaningsDao();

        this.webClientApi = WebClientApi.getInstance();
        this.webServiceApi = webClientApi.getWebServiceApi();
    }


    /**
     * typeRequest is sent to the web service along with idCompany. loadPlagues takes neither, so
     * calls with different typeRequest values read the same stored rows.
     */
    public LiveData<Resource<List<PlagueEntity>>> getAllPlagues(final int idCompany, final int typeRequest){
        return new NetworkBoundResource<List<PlagueEntity>, List<PlagueEntity>>(null) {
            @Override
            protected void saveCallResult(List<PlagueEntity> response) {// estoy guardando en base de datos lo que me traigo de la web service
                plagueDao.savePlagues(response);
            }

            @Override
            protected LiveData<List<PlagueEntity>> loadFromDb() {//estoy llamando a lo obtengo de la base de datos interna(roomDatabase)
                return plagueDao.loadPlagues();
            }

            @Override
            protected Call<List<PlagueEntity>> createCall() {//estoy llamanda al WEb services
                return webServiceApi.getPlagues(idCompany,typeRequest);
            }
        }.getAsLiveData();
    }


    /**
     * Capture variant: uses the same plagueDao with separate save and load methods, and the
     * getPlaguesCapture endpoint.
     */
    public LiveData<Resource<List<PlagueCaptureEntity>>> getAllPlaguesCapture(final int idCompany, final int typeRequest){
        return new NetworkBoundResource<List<PlagueCaptureEntity>, List<PlagueCaptureEntity>>(null) {
            @Override
            protected void saveCallResult(List<PlagueCaptureEntity> response) {// estoy guardando en base de datos lo que me traigo de la web service
                plagueDao.savePlaguesCapture(response);
            }

            @Override
            protected LiveData<List<PlagueCaptureEntity>> loadFromDb() {//estoy llamando a lo obtengo de la base de datos interna(roomDatabase)
                return plagueDao.loadPlaguesCapture();
            }

            @Override
            protected Call<List<PlagueCaptureEntity>> createCall() {//estoy llamanda al WEb services
                return webServiceApi.getPlaguesCapture(idCompany,typeRequest);
            }
        }.getAsLiveData();
    }


    /**
     * Light variant: uses the same plagueDao with its own save and load methods, and the
     * getPlaguesLight endpoint.
     */
    public LiveData<Resource<List<PlagueLightEntity>>> getAllPlaguesLight(final int idCompany, final int typeRequest){
        return new NetworkBoundResource<List<PlagueLightEntity>, List<PlagueLightEntity>>(null) {
            @Override
            protected void saveCallResult(List<PlagueLightEntity> response) {// estoy guardando en base de datos lo que me traigo de la web service
                plagueDao.savePlaguesLight(response);
            }

            @Override
            protected LiveData<List<PlagueLightEntity>> loadFromDb() {//estoy llamando a lo obtengo de la base de datos interna(roomDatabase)
                return plagueDao.loadPlaguesLight();
            }

            @Override
            protected Call<List<PlagueLightEntity>> createCall() {//estoy llamanda al WEb services
                return webServiceApi.getPlaguesLight(idCompany,typeRequest);
            }
        }.getAsLiveData();
    }


    /**
     * Takes only idCompany; no type value is sent for order cleanings.
     */
    public LiveData<Resource<List<OrderCleaningsEntity>>> getOrderCleanings(final int idCompany){
        return new NetworkBoundResource<List<OrderCleaningsEntity>, List<OrderCleaningsEntity>>(null) {
            @Override
            protected void saveCallResult(List<OrderCleaningsEntity> response) {// estoy guardando en base de datos lo que me traigo de la web service
                orderCleaningsDao.saveOrderCleanings(response);
            }

            @Override
            protected LiveData<List<OrderCleaningsEntity>> loadFromDb() {//estoy llamando a lo obtengo de la base de datos interna(roomDatabase)
                return orderCleaningsDao.loadOrderCleanings();
            }

            @Override
            protected Call<List<OrderCleaningsEntity>> createCall() {//estoy llamanda al WEb services
                return webServiceApi.getOrderCleanings(idCompany);
            }
        }.getAsLiveData();
    }


    /**
     * Keyed by job center rather than by company; the local read loadGradesInfestation takes no
     * id.
     */
    public LiveData<Resource<List<GradeInfestationEntity>>> getGradesInfestation(final int idJobCenter){
        return new NetworkBoundResource<List<GradeInfestationEntity>, List<GradeInfestationEntity>>(null) {
            @Override
            protected void saveCallResult(List<GradeInfestationEntity> response) {// estoy guardando en base de datos lo que me traigo de la web service
                gradeInfestationDao.saveGradesInfestation(response);
            }

            @Override
            protected LiveData<List<GradeInfestationEntity>> loadFromDb() {//estoy llamando a lo obtengo de la base de datos interna(roomDatabase)
                return gradeInfestationDao.loadGradesInfestation();
            }

            @Override
            protected Call<List<GradeInfestationEntity>> createCall() {//estoy llamanda al WEb services
                return webServiceApi.getGradesInfestation(idJobCenter);
            }
        }.getAsLiveData();
    }


    /**
     * Chooses the endpoint by typeRequest. A value of 2 sends the photo data to
     * saveDataPhotoCondition, and every other value, 1 included, uses saveDataPhotoInspection.
     * Nothing is returned and success is silent; a message appears only for an unsuccessful answer
     * or a transport failure.
     */
    public void saveDataPhotoInspection(RequestDataPhoto requestDataPhoto, int typeRequest){

        // A Retrofit Call does nothing until it is enqueued, so building this default and possibly
        // replacing it still sends only one request.
        Call<Void> callSaveDataRequest = this.webServiceApi.saveDataPhotoInspection(requestDataPhoto);

        if(typeRequest==1){
            callSaveDataRequest = this.webServiceApi.saveDataPhotoInspection(requestDataPhoto);
        }

        // For typeRequest 2 the call is swapped here. For 3, neither branch runs and the default
        // inspection call is sent.
        if(typeRequest==2){
            callSaveDataRequest = this.webServiceApi.saveDataPhotoCondition(requestDataPhoto);
        }

        // Retrofit on Android delivers these callbacks on the main thread, so the message helpers
        // can run from them.
        callSaveDataRequest.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if(!response.isSuccessful()){
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                messageOnFailure();
            }
        });


    }



    /**
     * progressDialog must not be null, since every callback path dismisses it. The returned
     * LiveData starts empty and gets a value only when the answer is successful with status "ok";
     * on any other outcome observers receive nothing and a message is shown instead.
     */
    public MutableLiveData<ResponseStatus> savePlaceInspection(RequestPlaceInspection requestPlaceInspection, final Dialog progressDialog){

        final MutableLiveData<ResponseStatus> responseStatusData = new MutableLiveData<>();

        // The request goes to the savePlaceIndications endpoint.
        Call<ResponseStatus> callSavePlaceInspection = this.webServiceApi.savePlaceIndications(requestPlaceInspection);

        callSavePlaceInspection.enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {

                // Both checks must hold: a successful answer whose status is anything other than
                // "ok", for example "error", goes to the else branch.
                if(response.isSuccessful()&& (response.body().getStatus()).equals("ok")){
                    // setValue is allowed here because the callback runs on the main thread.
                    responseStatusData.setValue(response.body());
                    progressDialog.dismiss();
                }else {
                    progressDialog.dismiss();
                    messageOnResponseFail();
                }

            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {
                progressDialog.dismiss();
                messageOnFailure();
            }
        });

        return responseStatusData;
    }



    /**
     * Same contract as savePlaceInspection, except that a successful save also shows a
     * confirmation message.
     */
    public MutableLiveData<ResponseStatus> savePlaceConditions(RequestPlaceConditions requestPlaceConditions, final Dialog progressDialog){

        final MutableLiveData<ResponseStatus> responseStatusData = new MutableLiveData<>();

        Call<ResponseStatus>  callSavePlaceConditions = this.webServiceApi.savePlaceConditions(requestPlaceConditions);

        callSavePlaceConditions.enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {

                if(response.isSuccessful()&& (response.body().getStatus()).equals("ok")){
                    responseStatusData.setValue(response.body());
                    progressDialog.dismiss();
                    // Only this save confirms success to the user; savePlaceInspection stays
                    // silent on success.
                    messageOnResponseSuccessful("Datos Guardados.");
                }else {
                    progressDialog.dismiss();
                    messageOnResponseFail();
                }

            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {
                progressDialog.dismiss();
                messageOnFailure();
            }
        });

        // Returned before the request finishes, so callers must observe it rather than read its
        // value right away.
        return responseStatusData;
    }



}
