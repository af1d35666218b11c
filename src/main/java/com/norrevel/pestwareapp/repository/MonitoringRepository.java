/*
 * Supplies a company's monitoring conditions as LiveData of a Resource, built with
 * NetworkBoundResource from three hooks: a Retrofit call to the web service, a DAO write for the
 * list that call returns, and a DAO query for the stored list. The constructor fetches the DAO
 * from the shared Room database and the API from the WebClientApi singleton once, and both are
 * reused on each load.
 */
package com.norrevel.pestwareapp.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.MonitoringConditionDao;
import com.norrevel.pestwareapp.model.MonitoringCondition;
import com.norrevel.pestwareapp.network.NetworkBoundResource;
import com.norrevel.pestwareapp.network.Resource;

import java.util.List;

import retrofit2.Call;

public class MonitoringRepository extends ResponseMessages {

    WebClientApi webClientApi;
    WebServiceApi webServiceApi;
    private final MonitoringConditionDao monitoringConditionDao;

    public MonitoringRepository() {
        // The context comes from MyApp, not from a parameter, so this repository is built with no
        // arguments, unlike the repositories that take an Application.
        monitoringConditionDao=ServiceRoomDatabase.getDatabase(MyApp.getContext()).monitoringConditionDao();
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
    }

    /**
     * idCompany reaches only createCall. The local query takes no argument, so this code does not
     * narrow the stored list to that company.
     */
    public LiveData<Resource<List<MonitoringCondition>>> loadMonitoringConditionsData(final int idCompany) {
        return new NetworkBoundResource<List<MonitoringCondition>, List<MonitoringCondition>>(null) {

            @Override
            protected void saveCallResult(@NonNull List<MonitoringCondition> item) {
                monitoringConditionDao.saveMonitoringCondition(item);
            }

            @Override
            protected LiveData<List<MonitoringCondition>> loadFromDb() {
                return monitoringConditionDao.loadMonitoringConditions();
            }

            @Override
            protected Call<List<MonitoringCondition>> createCall() {
                return webServiceApi.getMonitoringConditions(idCompany);
            }
        }.getAsLiveData();
    }
}
