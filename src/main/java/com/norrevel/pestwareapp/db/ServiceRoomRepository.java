package com.norrevel.pestwareapp.db;

import android.app.Application;

import com.norrevel.pestwareapp.db.dao.ServiceDao;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;

import java.util.List;

public class ServiceRoomRepository {
  private ServiceDao serviceDao;

  public ServiceRoomRepository(Application application) {
    ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(application);
    serviceDao = db.serviceDao();
  }

  public ServiceEntity getService(int id) {
    return serviceDao.getServiceDetail(id);
  }

  public List<ServiceEntity> getAllServices() {
    return serviceDao.getAllServicesDetail();
  }

  /**
   * Works as a replace. Any existing row with this id_service is deleted first, then the new entity
   * is inserted, both on the caller's thread: the detail dialog reads the row right after a tap
   * stores it, and a background insert could still be pending then.
   */
  public void insert(ServiceEntity serviceEntity) {
    if (getService(serviceEntity.id_service) != null) {
      serviceDao.deleteById(serviceEntity.id_service);
    }
    serviceDao.insert(serviceEntity);
  }

  public void updateInitialHour(String hour,int id) {
    serviceDao.updateInitialHour(hour,id);
  }

  public void updateActivity(int activity,int idService) {
    serviceDao.updateActivity(activity,idService);
  }

  public void updateStatus(int status,int idService) {
    serviceDao.updateStatus(status,idService);
  }

  public void updateOfflineStatus(int hasOfflineInfo,int id) {
    serviceDao.updateOfflineStatus(hasOfflineInfo,id);
  }

}
