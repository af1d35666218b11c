/*
 * Fetches an employee's inventory from the web service, keeps it in Room through InventoryDao and
 * returns a NetworkBoundResource LiveData. createCall sends the employee id, saveCallResult stores
 * the list, and loadFromDb reads the table back.
 */
package com.norrevel.pestwareapp.repository;

import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.InventoryDao;
import com.norrevel.pestwareapp.db.entity.InventoryEntity;
import com.norrevel.pestwareapp.network.NetworkBoundResource;
import com.norrevel.pestwareapp.network.Resource;

import java.util.List;

import retrofit2.Call;

public class InventoryRepository {

    WebServiceApi webServiceApi;
    WebClientApi webClientApi;

    private final InventoryDao inventoryDao;

    public InventoryRepository(){

        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(MyApp.getContext());
        this.inventoryDao = db.inventoryDao();

        this.webClientApi = WebClientApi.getInstance();
        this.webServiceApi = webClientApi.getWebServiceApi();
    }


    /**
     * No dialog is passed. Unlike InspectionsRepository, the stored rows are not cleared before
     * saving, and loadInventory takes no employee id.
     */
    public LiveData<Resource<List<InventoryEntity>>> getInventoryByEmployee(final int idEmployee) {
        return new NetworkBoundResource<List<InventoryEntity>, List<InventoryEntity>>(null) {

            @Override
            protected void saveCallResult(List<InventoryEntity> response){
                inventoryDao.saveInventory(response);
            }

            @Override
            protected LiveData<List<InventoryEntity>> loadFromDb() {
                return inventoryDao.loadInventory();
            }

            @Override
            protected Call<List<InventoryEntity>> createCall() {
                return webServiceApi.getInventoryByEmployee(idEmployee);
            }

        }.getAsLiveData();

    }



}
