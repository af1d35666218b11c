/*
 * Serves the monitoring tree in two ways. Two lookups return a single node by one of two keys. A
 * load returns a LiveData Resource for a whole tree, built with NetworkBoundResource from a
 * Retrofit call, a DAO save and a DAO query. The constructor fetches the database and API handles
 * once, and every method shares them.
 */
package com.norrevel.pestwareapp.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.MonitoringTreeDao;
import com.norrevel.pestwareapp.db.entity.MonitoringTreeEntity;
import com.norrevel.pestwareapp.network.NetworkBoundResource;
import com.norrevel.pestwareapp.network.Resource;

import java.util.List;

import retrofit2.Call;

public class MonitoringTreeRepository {

    WebClientApi webClientApi;
    WebServiceApi webServiceApi;
    private final MonitoringTreeDao monitoringTreeDao;

    public MonitoringTreeRepository() {
        monitoringTreeDao=ServiceRoomDatabase.getDatabase(MyApp.getContext()).monitoringTreeDao();
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
    }

    /**
     * getNodeByIdNode and getNodeById pass the string to two different DAO queries. Both run
     * directly on the caller's thread with no background task, so the caller picks the thread.
     */
    public MonitoringTreeEntity getNodeByIdNode(String idNode) {
        return monitoringTreeDao.getNodeByIdNode(idNode);
    }

    public MonitoringTreeEntity getNodeById(String id) {
        return monitoringTreeDao.getNodeById(id);
    }

    /**
     * The same idMonitoring keys both the web request in createCall and the local query in
     * loadFromDb, so the network side and the database side work on the same tree.
     */
    public LiveData<Resource<List<MonitoringTreeEntity>>> loadMonitoringTreeData(final int idMonitoring) {
        return new NetworkBoundResource<List<MonitoringTreeEntity>, List<MonitoringTreeEntity>>(null) {

            @Override
            protected void saveCallResult(@NonNull List<MonitoringTreeEntity> item) {
                monitoringTreeDao.saveTree(item);
            }

            @Override
            protected LiveData<List<MonitoringTreeEntity>> loadFromDb() {
                return monitoringTreeDao.getTreeById(idMonitoring);
            }

            @Override
            protected Call<List<MonitoringTreeEntity>> createCall() {
                return webServiceApi.getMonitoringTree(idMonitoring);
            }
        }.getAsLiveData();
    }
}
