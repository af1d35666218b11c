/*
 * Fetches one customer's inspections from the web service, caches them in Room and exposes them
 * through NetworkBoundResource's LiveData. createCall asks for the rows by customer id,
 * saveCallResult replaces the table contents, and loadFromDb reads the table back.
 */
package com.norrevel.pestwareapp.repository;

import android.app.Dialog;

import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.InspectionsDao;
import com.norrevel.pestwareapp.db.entity.InspectionsEntity;
import com.norrevel.pestwareapp.network.NetworkBoundResource;
import com.norrevel.pestwareapp.network.Resource;

import java.util.List;

import retrofit2.Call;

public class InspectionsRepository {

    WebServiceApi webServiceApi;
    WebClientApi webClientApi;

    private final InspectionsDao inspectionsDao;

    /**
     * Takes the DAO from the shared Room database and the API from WebClientApi, using the
     * application context from MyApp.
     */
    public InspectionsRepository(){

        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(MyApp.getContext());
        this.inspectionsDao = db.inspectionsDao();

        this.webClientApi = WebClientApi.getInstance();
        this.webServiceApi = webClientApi.getWebServiceApi();
    }


    /**
     * loadInspections takes no customer id: the stored rows are cleared before a customer's answer
     * is saved, so the list holds that customer's inspections only. The dialog is passed to
     * NetworkBoundResource.
     */
    public LiveData<Resource<List<InspectionsEntity>>> getInspectionsByCustomer(final int idCustomer, Dialog progressDialog) {
        return new NetworkBoundResource<List<InspectionsEntity>, List<InspectionsEntity>>(progressDialog) {

            @Override
            protected void saveCallResult(List<InspectionsEntity> response){
                // Must run before the save; without it, rows from an earlier customer would stay
                // in the table and show up alongside the new customer's.
                inspectionsDao.deleteInspections();
                inspectionsDao.saveInspections(response);
            }

            @Override
            protected LiveData<List<InspectionsEntity>> loadFromDb() {
                return inspectionsDao.loadInspections();
            }

            @Override
            protected Call<List<InspectionsEntity>> createCall() {
                return webServiceApi.getInspectionsByCustomer(idCustomer);
            }

        }.getAsLiveData();

    }

}
