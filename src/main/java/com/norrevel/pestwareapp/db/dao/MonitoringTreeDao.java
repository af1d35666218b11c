/*
 * Declares the monitoring-tree operations: bulk save, delete by id, LiveData reads of all nodes or
 * of one monitoring's nodes, and blocking single-node lookups by node key or id.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.db.entity.MonitoringTreeEntity;

import java.util.List;

public interface MonitoringTreeDao {

  void saveTree(List<MonitoringTreeEntity> monitoringList);

  void deleteById(int id);

  LiveData<List<MonitoringTreeEntity>> loadTree();

  LiveData<List<MonitoringTreeEntity>> getTreeById(int idMonitoring);

  MonitoringTreeEntity getNodeByIdNode(String idNode);

  MonitoringTreeEntity getNodeById(String id);
}
