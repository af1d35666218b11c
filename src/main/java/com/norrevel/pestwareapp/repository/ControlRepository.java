/*
 * Fetches and saves pest-control data for a company: application methods, products, control areas
 * and plague control records. Methods and products go through NetworkBoundResource. They emit
 * cached Room rows as loading, store the server list in the background, and then emit the stored
 * rows as success. The remaining calls hit the web service directly and return a LiveData that
 * receives the body only on a 2xx response. Every failure is reported through the inherited
 * message helpers.
 */
package com.norrevel.pestwareapp.repository;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.RequestControlPlague;
import com.norrevel.pestwareapp.api.request.RequestDataPhotoControl;
import com.norrevel.pestwareapp.api.response.ResponseControlAreas;
import com.norrevel.pestwareapp.api.response.ResponsePlagueControl;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.ApplicationMethodDao;
import com.norrevel.pestwareapp.db.dao.ProductDao;
import com.norrevel.pestwareapp.db.entity.ApplicationMethodEntity;
import com.norrevel.pestwareapp.model.Product;
import com.norrevel.pestwareapp.network.NetworkBoundResource;
import com.norrevel.pestwareapp.network.Resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ControlRepository extends ResponseMessages {
    private final ApplicationMethodDao applicationMethodDao;
    private final ProductDao productDao;
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;

    public ControlRepository() {
        // The DAOs come from the database built on the application context, so the repository
        // holds no Activity.
        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(MyApp.getContext());
        applicationMethodDao = db.applicationMethodDao();
        productDao = db.productDao();
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
    }

    public LiveData<Resource<List<ApplicationMethodEntity>>> getApplicationMethods(
            int idCompany) {
        // No dialog is passed, so refreshing application methods shows no progress.
        return new NetworkBoundResource<List<ApplicationMethodEntity>,
                                        List<ApplicationMethodEntity>>(null) {
            @Override
            protected void saveCallResult(@NonNull List<ApplicationMethodEntity> methodEntity) {
                // Runs on the background task started by NetworkBoundResource after a non-null 2xx
                // body arrives.
                applicationMethodDao.saveApplicationMethods(methodEntity);
            }

            @NonNull
            @Override
            protected LiveData<List<ApplicationMethodEntity>> loadFromDb() {
                return applicationMethodDao.loadApplicationMethods();
            }

            @Override
            protected Call<List<ApplicationMethodEntity>> createCall() {
                return webServiceApi.getApplicationMethods(idCompany);
            }
        }.getAsLiveData();
    }

    /**
     * Shows no dialog and no success message; the caller learns of success only through the
     * returned LiveData.
     */
    public MutableLiveData<ResponsePlagueControl> saveDataPhotoControl(
            RequestDataPhotoControl request) {

        final MutableLiveData<ResponsePlagueControl> data = new MutableLiveData<>();
        webServiceApi.saveDataPhotoControl(request).enqueue(new Callback<ResponsePlagueControl>() {
            @Override
            public void onResponse(@NonNull Call<ResponsePlagueControl> call,
                                   @NonNull Response<ResponsePlagueControl> response) {
                if (response.isSuccessful()) {
                    // The body is posted even if null, as long as the status is 2xx.
                    data.setValue(response.body());
                } else {
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponsePlagueControl> call,
                                  @NonNull Throwable t) {
                messageOnFailure();
            }
        });

        return data;
    }

    /**
     * Unlike saveDataPhotoControl, this shows a success message and dismisses the given dialog.
     * The dialog is dismissed before the message on every path, so it must be non-null.
     */
    public MutableLiveData<ResponsePlagueControl> saveControlPlague(
            RequestControlPlague plague, Dialog progressDialog) {

        final MutableLiveData<ResponsePlagueControl> data = new MutableLiveData<>();

        webServiceApi.saveControlPlague(plague).enqueue(new Callback<ResponsePlagueControl>() {
            @Override
            public void onResponse(@NonNull Call<ResponsePlagueControl> call,
                                   @NonNull Response<ResponsePlagueControl> response) {

                if (response.isSuccessful()) {
                    data.setValue(response.body());
                    progressDialog.dismiss();
                    messageOnResponseSuccessful("Datos Guardados.");
                } else {
                    progressDialog.dismiss();
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponsePlagueControl> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                messageOnFailure();
            }
        });

        return data;
    }

    /**
     * The dialog is dismissed before the list is posted, so observers run with the dialog already
     * closed.
     */
    public MutableLiveData<List<ResponseControlAreas>> getControlAreas(int idControl,
                                                                        Dialog progress) {
        final MutableLiveData<List<ResponseControlAreas>> data = new MutableLiveData<>();

        webServiceApi.getControlAreas(idControl).enqueue(new Callback<List<ResponseControlAreas>>() {
            @Override
            public void onResponse(@NonNull Call<List<ResponseControlAreas>> call,
                                   @NonNull Response<List<ResponseControlAreas>> response) {

                if (response.isSuccessful()) {
                    progress.dismiss();
                    data.setValue(response.body());
                } else {
                    progress.dismiss();
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ResponseControlAreas>> call,
                                  @NonNull Throwable t) {

                progress.dismiss();
                messageOnFailure();
            }
        });

        return data;
    }

    /**
     * Products are cached without the company or employee id, so the stored list is whatever the
     * last fetch returned.
     */
    public LiveData<Resource<List<Product>>> getAllProducts(int idCompany, int idEmployee) {

        return new NetworkBoundResource<List<Product>, List<Product>>(null) {
            @Override
            protected void saveCallResult(@NonNull List<Product> productEntity) {
                // The old rows are deleted before the new list is saved, so products the server no
                // longer returns drop out of the cache. For example, a stored list of five
                // followed by a server list of three leaves three rows.
                productDao.deleteProducts();
                productDao.saveProducts(productEntity);
            }

            @NonNull
            @Override
            protected LiveData<List<Product>> loadFromDb() {
                // After a successful fetch, the list read back here holds only the products just
                // saved.
                return productDao.loadProducts();
            }

            @Override
            protected Call<List<Product>> createCall() {
                // Both ids are captured by the anonymous class and sent when the fetch starts.
                return webServiceApi.getAllProducts(idCompany, idEmployee);
            }
        }.getAsLiveData();
    }
}
