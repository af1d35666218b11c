/*
 * Stores place inspections, read and deleted by event id, and their plague rows, read, inserted
 * and deleted by inspection id, in the Room database. The two inserts go through one-shot
 * AsyncTasks and return before the row is written. Every other method runs its DAO call on the
 * caller's thread. A caller that deletes plague rows and then inserts new ones gets the delete
 * done first, because it completes before the inserts are even queued.
 */
package com.norrevel.pestwareapp.repository;

import android.app.Application;
import android.os.AsyncTask;

import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.PlaceInspectionDao;
import com.norrevel.pestwareapp.db.entity.PlaceInspectionEntity;
import com.norrevel.pestwareapp.db.entity.PlaceInspectionPlaguesEntity;

import java.util.List;

public class PlaceInspectionRepository extends ResponseMessages {

    private final PlaceInspectionDao placeInspectionDao;

    public PlaceInspectionRepository(Application application) {
        // Get db instance
        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(application);
        placeInspectionDao = db.placeInspectionDao();
    }

    public PlaceInspectionEntity getPlaceInspectionByIdEvent(int idEvent) {
        return placeInspectionDao.getPlaceInspectionByIdEvent(idEvent);
    }

    /**
     * Runs synchronously. If the matching insert is still queued, this update can reach the
     * database first.
     */
    public void updatePlaceInspection(PlaceInspectionEntity placeInspection) {
        placeInspectionDao.update(placeInspection);
    }

    public void deletePlaceInspectionByIdEvent(int idEvento) {
        placeInspectionDao.deleteByIdEvent(idEvento);
    }

    public void insert(PlaceInspectionEntity placeInspection){
        // A new task is built per call because an AsyncTask instance cannot be executed twice. The
        // method returns before the row exists.
        insertAsyncTask task = new insertAsyncTask(placeInspectionDao);
        task.execute(placeInspection);
    }

    public void insertPlagues(PlaceInspectionPlaguesEntity placePlaques) {
        insertPlaguesAsyncTask task = new insertPlaguesAsyncTask(placeInspectionDao);
        task.execute(placePlaques);
    }

    /**
     * Removes the plague rows of one inspection on the caller's thread. It does not remove the
     * inspection itself, which deletePlaceInspectionByIdEvent does by event id.
     */
    public void deletePlaguesByInspectionId(int placeInspectionId) {
        placeInspectionDao.deletePlaguesByInspectionId(placeInspectionId);
    }

    public List<PlaceInspectionPlaguesEntity> getPlaguesByInspectionId(int placeInspectionId) {
        return placeInspectionDao.getPlaguesByInspectionId(placeInspectionId);
    }

    /**
     * The task is a static nested class, so it holds only the DAO and no reference to the
     * repository. doInBackground writes only params[0], the single entity that insertPlagues
     * passes.
     */
    private static class insertPlaguesAsyncTask extends AsyncTask<PlaceInspectionPlaguesEntity, Void, Void> {

        private final PlaceInspectionDao placeInspectionDaoAsync;

        private insertPlaguesAsyncTask(PlaceInspectionDao placeInspectionDao) {
            this.placeInspectionDaoAsync = placeInspectionDao;
        }

        @Override
        protected Void doInBackground(final PlaceInspectionPlaguesEntity... params) {
            placeInspectionDaoAsync.insertPlagues(params[0]);
            return null;
        }
    }

    private static class insertAsyncTask extends AsyncTask<PlaceInspectionEntity, Void, Void> {

        private final PlaceInspectionDao placeInspectionDaoAsync;

        insertAsyncTask(PlaceInspectionDao placeInspectionDao) {
            this.placeInspectionDaoAsync = placeInspectionDao;
        }

        @Override
        protected Void doInBackground(final PlaceInspectionEntity... params) {
            placeInspectionDaoAsync.insert(params[0]);
            return null;
        }
    }
}
