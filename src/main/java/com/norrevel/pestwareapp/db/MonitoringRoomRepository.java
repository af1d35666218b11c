/*
 * Stores monitoring JSON rows by id through the DAO taken from the shared database. Reads, updates
 * and deletes run on the caller's thread. Only insert hands its write to a background task, and
 * only after a synchronous lookup finds no row for the entity's idService.
 */
package com.norrevel.pestwareapp.db;

import android.app.Application;
import android.os.AsyncTask;

import com.norrevel.pestwareapp.db.dao.MonitoringDao;
import com.norrevel.pestwareapp.db.entity.MonitoringJsonEntity;

import java.util.List;

public class MonitoringRoomRepository {
  private MonitoringDao monitoringDao;

  public MonitoringRoomRepository(Application application) {
    ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(application);
    monitoringDao = db.monitoringDao();
  }

  public MonitoringJsonEntity getMonitoring(int id) {
    return monitoringDao.getMonitoringJson(id);
  }

  public List<MonitoringJsonEntity> getAllMonitoringsJson() {
    return monitoringDao.loadMonitoringJson();
  }

  public void deleteMonitoring(int id) {
    monitoringDao.deleteById(id);
  }

  public void insert(MonitoringJsonEntity monitoringJsonEntity) {
    // The lookup uses idService as the row id, so an entity whose idService already has a row is
    // dropped, not replaced. The save runs later on another thread, so a getMonitoring right after
    // insert may not find the row yet.
    if (getMonitoring(monitoringJsonEntity.idService) == null) {
      new insertAsyncTask(monitoringDao).execute(monitoringJsonEntity);
    }
  }

  public void updateMonitoring(int id,String json) {
    monitoringDao.updateMonitoring(id,json);
  }

  private static class insertAsyncTask extends AsyncTask<MonitoringJsonEntity, Void, Void> {

    private MonitoringDao monitoringDaoAsync;

    insertAsyncTask(MonitoringDao dao) {
      monitoringDaoAsync = dao;
    }

    @Override
    protected Void doInBackground(final MonitoringJsonEntity... params) {
      // Only the first entity passed to execute is saved; insert always passes exactly one.
      monitoringDaoAsync.saveMonitoringJson(params[0]);
      return null;
    }
  }

}
