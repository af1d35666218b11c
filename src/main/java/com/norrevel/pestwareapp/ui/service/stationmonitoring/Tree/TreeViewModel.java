/*
 * Gives the UI access to monitoring-tree data by passing each call straight to one
 * MonitoringTreeRepository. The repository is created with the view model and kept for its whole
 * life.
 */
package com.norrevel.pestwareapp.ui.service.stationmonitoring.Tree;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.db.entity.MonitoringTreeEntity;
import com.norrevel.pestwareapp.network.Resource;
import com.norrevel.pestwareapp.repository.MonitoringTreeRepository;

import java.util.List;

public class TreeViewModel extends AndroidViewModel {
    private MonitoringTreeRepository monitoringTreeRepository;

    public TreeViewModel(@NonNull Application application) {
        super(application);
        monitoringTreeRepository = new MonitoringTreeRepository();
    }

    /**
     * Observers get the repository's Resource-wrapped node list for one monitoring id.
     */
    public LiveData<Resource<List<MonitoringTreeEntity>>> getTreeByMonitoring(int idMonitoring){
        return monitoringTreeRepository.loadMonitoringTreeData(idMonitoring);
    }

    /**
     * Looks a node up by node id and returns the entity directly, not through LiveData.
     */
    public MonitoringTreeEntity getNodeByIdNode(String idNode){
        return monitoringTreeRepository.getNodeByIdNode(idNode);
    }

    /**
     * Looks a node up by tree-node id, which is a different key from the node id above.
     */
    public MonitoringTreeEntity getNodeById(String idTreeNode){
        return monitoringTreeRepository.getNodeById(idTreeNode);
    }

}
