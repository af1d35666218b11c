/*
 * Declares a batch save and an observed load of MonitoringCondition objects, implemented by
 * MonitoringConditionDao_Impl.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.model.MonitoringCondition;

import java.util.List;

public interface MonitoringConditionDao {

    void saveMonitoringCondition(List<MonitoringCondition> monitoringConditions);

    LiveData<List<MonitoringCondition>> loadMonitoringConditions();
}
