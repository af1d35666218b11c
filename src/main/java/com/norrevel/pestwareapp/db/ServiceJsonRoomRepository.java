package com.norrevel.pestwareapp.db;

import android.app.Application;

import com.norrevel.pestwareapp.db.dao.ServiceJsonDao;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;

import java.util.List;

public class ServiceJsonRoomRepository {
    private ServiceJsonDao serviceJsonDao;

    /**
     * Shares the single database instance with the other repositories.
     */
    public ServiceJsonRoomRepository(Application application) {
        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(application);
        serviceJsonDao = db.serviceJsonDao();
    }

    public ServiceJsonEntity getService(int id) {
        return serviceJsonDao.getServiceJson(id);
    }

    public List<ServiceJsonEntity> getAllServicesJson() {
        return serviceJsonDao.loadServicesJson();
    }

    /**
     * Only inserts when no row exists for this id, so an existing row is never overwritten here.
     * Use updateService to change stored JSON. The save runs on the caller's thread, so a
     * getService straight after finds the row (the detail dialog uploads a cancellation right
     * after saving it).
     */
    public void insert(ServiceJsonEntity serviceJsonEntity) {
        if (getService(serviceJsonEntity.id) == null) {
            serviceJsonDao.saveServiceJson(serviceJsonEntity);
        }
    }

    public void updateService(int id,String json) {
        serviceJsonDao.updateService(id,json);
    }

    public void updateActivityService(int id,int activity) {
        serviceJsonDao.updateActivityService(id,activity);
    }

    public void updateStatusService(int id,int status) {
        serviceJsonDao.updateStatusService(id,status);
    }

    public void deleteService(int id) {
        serviceJsonDao.deleteById(id);
    }

}
