/*
 * Loads the customers to inspect for a user and caches them in Room through CustomerInspectionDao.
 * The one method wires the NetworkBoundResource hooks: createCall fetches by user id,
 * saveCallResult stores the list and loadFromDb reads the stored customers back, and the result is
 * exposed through getAsLiveData().
 */
package com.norrevel.pestwareapp.repository;

import android.app.Dialog;

import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.CustomerInspectionDao;
import com.norrevel.pestwareapp.db.entity.CustomerInspectionEntity;
import com.norrevel.pestwareapp.network.NetworkBoundResource;
import com.norrevel.pestwareapp.network.Resource;

import java.util.List;

import retrofit2.Call;

public class InspectionMonitoringRepository {

    WebServiceApi webServiceApi;
    WebClientApi webClientApi;

    private final CustomerInspectionDao customerInspectionDao;

    public InspectionMonitoringRepository(){

        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(MyApp.getContext());
        this.customerInspectionDao = db.customerInspectionDao();

        this.webClientApi = WebClientApi.getInstance();
        this.webServiceApi = webClientApi.getWebServiceApi();
    }


    /**
     * The progress dialog is handed to NetworkBoundResource. loadCustomers is called without
     * idUser, so the local read is not filtered by user.
     */
    public LiveData<Resource<List<CustomerInspectionEntity>>> getCustomersInspectionByUser(final int idUser, Dialog progressDialog) {
        return new NetworkBoundResource<List<CustomerInspectionEntity>, List<CustomerInspectionEntity>>(progressDialog) {

            @Override
            protected void saveCallResult(List<CustomerInspectionEntity> response){
                customerInspectionDao.saveCustomers(response);
            }

            @Override
            protected LiveData<List<CustomerInspectionEntity>> loadFromDb() {
                return customerInspectionDao.loadCustomers();
            }

            @Override
            protected Call<List<CustomerInspectionEntity>> createCall() {
                return webServiceApi.getCustomersInspectionByUser(idUser);
            }

        }.getAsLiveData();

    }




}
