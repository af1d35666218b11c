/*
 * Declares save, delete, update and load operations for JSON-holding monitoring rows; unlike
 * saveExpenseJson, the save here returns no row id.
 */
package com.norrevel.pestwareapp.db.dao;

import com.norrevel.pestwareapp.db.entity.MonitoringJsonEntity;

import java.util.List;

public interface MonitoringDao {

    void saveMonitoringJson(MonitoringJsonEntity monitoringJson);

    void deleteById(int id);

    void updateMonitoring(int idDB, String json);

    List<MonitoringJsonEntity> loadMonitoringJson();

    MonitoringJsonEntity getMonitoringJson(int id);
}
