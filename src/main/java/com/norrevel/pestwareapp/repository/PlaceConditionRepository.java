/*
 * Stores each event's place condition and its cleaning rows, linked by condition id. Reads, the
 * update and the deletes run on the caller's thread. The two insert methods queue one-shot
 * AsyncTasks and return at once. A delete finishes before any inserts queued after it run. A read
 * made right after an insert may still miss the new row.
 */
package com.norrevel.pestwareapp.repository;

import android.app.Application;
import android.os.AsyncTask;

import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.PlaceConditionDao;
import com.norrevel.pestwareapp.db.entity.PlaceConditionCleaningEntity;
import com.norrevel.pestwareapp.db.entity.PlaceConditionEntity;

import java.util.List;

public class PlaceConditionRepository extends ResponseMessages {

    private final PlaceConditionDao placeConditionDao;

    public PlaceConditionRepository(Application application) {
        // Get db instance
        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(application);
        placeConditionDao = db.placeConditionDao();
    }

    /**
     * Returns a single entity for the event, which the caller reads synchronously.
     */
    public PlaceConditionEntity getPlaceConditionByIdEvent(int idEvent) {
        return placeConditionDao.getPlaceConditionByIdEvent(idEvent);
    }

    public void updatePlaceCondition(PlaceConditionEntity placeInspection) {
        placeConditionDao.update(placeInspection);
    }

    /**
     * Insertar condición del lugar.
     * @param placeInspection Datos de la condición del lugar.
     */
    public void insert(PlaceConditionEntity placeInspection){
        // Each insert builds a fresh task because an AsyncTask runs only once. With the default
        // serial executor, tasks queued from here run one after another in call order.
        insertAsyncTask task = new insertAsyncTask(placeConditionDao);
        task.execute(placeInspection);
    }

    public void insertCleanings(PlaceConditionCleaningEntity placeCleaning) {
        insertCleaningAsyncTask task = new insertCleaningAsyncTask(placeConditionDao);
        task.execute(placeCleaning);
    }

    public void deleteConditionsByConditionId(int placeConditionId) {
        // Calls the DAO's deletePlaguesByConditionId with the condition id. It runs on the
        // caller's thread, unlike insertCleanings.
        placeConditionDao.deletePlaguesByConditionId(placeConditionId);
    }

    public void deletePlaceConditionByEventId(int idEvento) {
        placeConditionDao.deleteByIdEvent(idEvento);
    }

    public List<PlaceConditionCleaningEntity> getConditionsByConditionId(int placeConditionId) {
        return placeConditionDao.getConditionsByConditionId(placeConditionId);
    }

    /**
     * The task is a static nested class, so a queued insert holds only the DAO and not the
     * repository. It writes params[0] alone.
     */
    private static class insertCleaningAsyncTask extends AsyncTask<PlaceConditionCleaningEntity, Void, Void> {

        private final PlaceConditionDao placeConditionDaoAsync;

        private insertCleaningAsyncTask(PlaceConditionDao placeConditionDao) {
            this.placeConditionDaoAsync = placeConditionDao;
        }

        @Override
        protected Void doInBackground(final PlaceConditionCleaningEntity... params) {
            placeConditionDaoAsync.insertConditions(params[0]);
            return null;
        }
    }

    /**
     * Same pattern as the cleaning task, for the condition row itself.
     */
    private static class insertAsyncTask extends AsyncTask<PlaceConditionEntity, Void, Void> {

        private final PlaceConditionDao placeConditionDaoAsync;

        insertAsyncTask(PlaceConditionDao placeConditionDao) {
            this.placeConditionDaoAsync = placeConditionDao;
        }

        @Override
        protected Void doInBackground(final PlaceConditionEntity... params) {
            placeConditionDaoAsync.insert(params[0]);
            return null;
        }
    }
}
