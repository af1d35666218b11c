/*
 * Supplies service lists and service actions to callers. It combines a local event cache, reached
 * through EventDao, with remote calls made through WebServiceApi. Each list method builds an
 * anonymous NetworkBoundResource with three hooks of the same shape: createCall asks the server
 * for the list, saveCallResult writes a returned list into the cache, and loadFromDb reads the
 * cache with a filter matching the request. The caller receives the Resource stream from
 * getAsLiveData. The two remote actions instead enqueue a Retrofit call, dismiss the given dialog
 * on every outcome, show a message through the inherited ResponseMessages helpers, and publish the
 * body only on an "ok" status.
 */
package com.norrevel.pestwareapp.repository;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.response.ResponseStatus;
import com.norrevel.pestwareapp.common.DateUtil;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.EventDao;
import com.norrevel.pestwareapp.model.Service;
import com.norrevel.pestwareapp.network.NetworkBoundResource;
import com.norrevel.pestwareapp.network.Resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceRepository extends ResponseMessages {

    /**
     * Cache access shared by every list method and by updateStatus; it is set once in the
     * constructor.
     */
    private final EventDao eventDao;
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;

    public ServiceRepository() {
        // The constructor takes no Context argument, so the database is opened with the context
        // returned by MyApp.getContext().
        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(MyApp.getContext());
        eventDao = db.eventDao();
        // webServiceApi is read from this client instance, so the client has to be fetched before
        // the next line.
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
    }

    //-------------------------GET SERVICES-----------------------------------------------------------------------------
    public LiveData<Resource<List<Service>>> getAllServices(int idEmployee, final Dialog progressDialog, final int serviceStatus,
                                                            final int serviceType, final int paymentStatus,
                                                            final String startDate, final String endDate){

        return new NetworkBoundResource<List<Service>, List<Service>> (progressDialog) {
            @Override
            protected void saveCallResult(@NonNull List<Service> item) {
                // deleteEvents is called without any filter, so the clearing is not limited to the
                // requested dates or status; saveEvents then writes the new list. Every list
                // method below repeats this pair.
                eventDao.deleteEvents();
                eventDao.saveEvents(item);
            }

            @Override
            protected LiveData<List<Service>> loadFromDb() {
                // The cache is filtered only by startDate and endDate. serviceStatus, serviceType
                // and paymentStatus reach the server in createCall but are not applied here.
                return eventDao.loadEvents(startDate, endDate);
            }

            @Override
            protected Call<List<Service>> createCall() {
                // idEmployee is not declared final, but it is effectively final, which Java 8 and
                // later require for use inside this anonymous class.
                return webServiceApi.getAllServices(idEmployee, serviceStatus, serviceType, paymentStatus, startDate, endDate);
            }
        }.getAsLiveData();
    }

    /**
     * Unlike getAllServices, the server request carries only the employee id, while the cache read
     * chooses its date on the device.
     */
    public LiveData<Resource<List<Service>>> getTodayServices(int idEmployee, final Dialog progressDialog){

        return new NetworkBoundResource<List<Service>, List<Service>> (progressDialog) {
            @Override
            protected void saveCallResult(@NonNull List<Service> item) {
                eventDao.deleteEvents();
                eventDao.saveEvents(item);
            }

            @Override
            protected LiveData<List<Service>> loadFromDb() {
                // The date is computed through DateUtil each time the cache is read, not once when
                // the method is called.
                return eventDao.loadTodayEvents(DateUtil.getDateToday());
            }

            @Override
            protected Call<List<Service>> createCall() {
                return webServiceApi.getTodayServices(idEmployee);
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<List<Service>>> getTomorrowServices(int idEmployee, final Dialog progressDialog){

        return new NetworkBoundResource<List<Service>, List<Service>> (progressDialog) {
            @Override
            protected void saveCallResult(@NonNull List<Service> item) {
                eventDao.deleteEvents();
                eventDao.saveEvents(item);
            }

            @Override
            protected LiveData<List<Service>> loadFromDb() {
                // Same shape as getTodayServices, with the date taken from
                // DateUtil.getDateTomorrow().
                return eventDao.loadTomorrowEvents(DateUtil.getDateTomorrow());
            }

            @Override
            protected Call<List<Service>> createCall() {
                return webServiceApi.getTomorrowServices(idEmployee);
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<List<Service>>> getYesterdayServices(int idEmployee, final Dialog progressDialog){

        return new NetworkBoundResource<List<Service>, List<Service>> (progressDialog) {
            @Override
            protected void saveCallResult(@NonNull List<Service> item) {
                eventDao.deleteEvents();
                eventDao.saveEvents(item);
            }

            @Override
            protected LiveData<List<Service>> loadFromDb() {
                // Same shape as getTodayServices, with the date taken from
                // DateUtil.getDateYesterday().
                return eventDao.loadYesterdayEvents(DateUtil.getDateYesterday());
            }

            @Override
            protected Call<List<Service>> createCall() {
                return webServiceApi.getYesterdayServices(idEmployee);
            }
        }.getAsLiveData();
    }

    /**
     * The server call takes the employee id and the date range, while the cache query takes the
     * date range only.
     */
    public LiveData<Resource<List<Service>>> getCanceledServices(final int idEmployee, final Dialog progressDialog,
                                                                 final String startDate, final String endDate){

        return new NetworkBoundResource<List<Service>, List<Service>> (progressDialog) {
            @Override
            protected void saveCallResult(@NonNull List<Service> item) {
                eventDao.deleteEvents();
                eventDao.saveEvents(item);
            }

            @Override
            protected LiveData<List<Service>> loadFromDb() {
                // As in every cache query in this class, the employee id is not part of the
                // filter.
                return eventDao.loadCanceledEvents(startDate, endDate);
            }

            @Override
            protected Call<List<Service>> createCall() {
                return webServiceApi.getCanceledServices(idEmployee, startDate, endDate);
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<List<Service>>> getFinishedServices(final int idEmployee, final Dialog progressDialog,
                                                                 final String startDate, final String endDate){

        return new NetworkBoundResource<List<Service>, List<Service>> (progressDialog) {
            @Override
            protected void saveCallResult(@NonNull List<Service> item) {
                eventDao.deleteEvents();
                eventDao.saveEvents(item);
            }

            @Override
            protected LiveData<List<Service>> loadFromDb() {
                // Mirrors getCanceledServices, with a different DAO query and server endpoint.
                return eventDao.loadFinishedEvents(startDate, endDate);
            }

            @Override
            protected Call<List<Service>> createCall() {
                return webServiceApi.getFinishedServices(idEmployee, startDate, endDate);
            }
        }.getAsLiveData();
    }

    /**
     * Changes only the cached row; no server request is made.
     */
    public void updateStatus(int status, int idService){
        // The DAO takes the status first and the service id (idSo) second, the same order as this
        // method's parameters.
        eventDao.updateStatus(status, idService);
    }

    public MutableLiveData<ResponseStatus> saveReinforcement(int idService, String date, String startService,
                                                             String finishService, int employee, int idCustomer,
                                                             final Dialog progressDialog){
        // Returned before the request completes. It stays without a value on conflict, on error or
        // on network failure, so observers receive nothing in those cases.
        final MutableLiveData<ResponseStatus> data = new MutableLiveData<>();
        // enqueue runs the request in the background, and on Android Retrofit delivers these
        // callbacks on the main thread, which is what permits setValue below.
        webServiceApi.createReinforcement(idService, date, startService, finishService, employee, idCustomer).enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                // An HTTP success is not enough: the body's status must also equal "ok". For
                // example, a 200 response with status "conflict" falls to the else branch and
                // shows the schedule-clash warning.
                if(response.isSuccessful() && response.body().getStatus().equals("ok")){
                    data.setValue(response.body());
                    progressDialog.dismiss();
                    messageOnResponseSuccessful("Refuerzo programado.");
                } else {
                    // A non-ok response may have no body, so it is checked for null before its
                    // status is read. Any other status, or a missing body, ends in the generic
                    // failure message.
                    if(response.body() != null && response.body().getStatus().equals("conflict")){
                        progressDialog.dismiss();
                        messageWarning("Ya se encuentra un servicio en ese horario.");
                    } else {
                        progressDialog.dismiss();
                        messageOnResponseFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {
                // Reached on network or conversion errors. The dialog is still dismissed here, so
                // every path closes it.
                progressDialog.dismiss();
                messageOnFailure();
            }
        });
        return data;
    }

    /**
     * Follows the same flow as saveReinforcement. Here "empty" is the recognised non-ok status,
     * and it shows the warning that there are no services to cut.
     */
    public MutableLiveData<ResponseStatus> saveCut(int idEmployee, final Dialog progress){
        final MutableLiveData<ResponseStatus> data = new MutableLiveData<>();
        webServiceApi.createCut(idEmployee).enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                if(response.isSuccessful() && response.body().getStatus().equals("ok")){
                    data.setValue(response.body());
                    progress.dismiss();
                    messageOnResponseSuccessful("Corte realizado.");
                } else {
                    // The body is null-checked for the same reason as in saveReinforcement.
                    if(response.body() != null && response.body().getStatus().equals("empty")){
                        progress.dismiss();
                        messageWarning("No hay servicios para realizar corte.");
                    } else {
                        progress.dismiss();
                        messageOnResponseFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {
                // The dialog is dismissed on this path too, before the failure message is shown.
                progress.dismiss();
                messageOnFailure();
            }
        });
        return data;
    }

}
