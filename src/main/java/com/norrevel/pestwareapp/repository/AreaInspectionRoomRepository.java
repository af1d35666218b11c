/*
 * Reads and writes stored area inspection rows through the area inspection DAO from the shared
 * Room database. Only insert is handed to a background AsyncTask. Lookups, updates and deletes run
 * directly on the calling thread, so their callers decide which thread that is.
 */
package com.norrevel.pestwareapp.repository;

import android.app.Application;
import android.os.AsyncTask;

import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.AreaInspectionDao;
import com.norrevel.pestwareapp.db.entity.AreaInspectionsEntity;

import java.util.List;

public class AreaInspectionRoomRepository {
    private final AreaInspectionDao areaInspectionDao;

    public AreaInspectionRoomRepository(Application application) {
        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(application);
        areaInspectionDao = db.areaInspectionDao();
    }

    /**
     * Returns the single stored inspection matching the node and inspection date.
     */
    public AreaInspectionsEntity getAreaInspectionByNodeAndDate(
            int idNode, String dateInspection) {
        return areaInspectionDao.getAreaInspectionByIdNode(idNode,
                dateInspection);
    }

    /**
     * Filters stored inspections by the two ids and the date, returning every match.
     */
    public List<AreaInspectionsEntity> getAreasInspectionByCustomerAndDate(
            int idCompeny, int idEmployee, String dateInspection) {
        return areaInspectionDao.getAreaInspectionsByIdCustomer(
                idCompeny, idEmployee, dateInspection);
    }

    public void updateAreaInspection(final AreaInspectionsEntity areaInspection) {
        areaInspectionDao.update(areaInspection);
    }

    public void deleteInspectionsByCustomerAndDate(
            int idCustomer, String dateInspection) {
        // Removes every stored inspection for that customer and date in one DAO call.
        areaInspectionDao.deleteAll(idCustomer, dateInspection);
    }

    // INSERT
    public void insert(final AreaInspectionsEntity areaInspection) {
        // Returns before the row is written, so a read right after may not see it yet.
        new insertAsyncTask(areaInspectionDao).execute(areaInspection);
    }

    // INSERT THREAD
    private static class insertAsyncTask extends AsyncTask<AreaInspectionsEntity, Void, Void> {

        private final AreaInspectionDao placeInspectionDaoAsync;

        insertAsyncTask(AreaInspectionDao areaInspectionDao) {
            placeInspectionDaoAsync = areaInspectionDao;
        }

        @Override
        protected Void doInBackground(final AreaInspectionsEntity... params) {
            // Only the first entity is inserted; insert always passes exactly one.
            placeInspectionDaoAsync.insert(params[0]);
            return null;
        }
    }

}
