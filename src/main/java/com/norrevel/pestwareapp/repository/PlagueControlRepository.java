/*
 * Stores plague control records of service events, each with child rows for application methods
 * and products, linked by control id. The three insert methods each queue a one-shot AsyncTask and
 * return at once. Reads, updates and deletes call the DAO on the caller's thread. This split in
 * threading sets the safe order of calls: a synchronous delete finishes before later inserts are
 * queued, but an update or read made right after an insert can run before that insert's row
 * exists.
 */
package com.norrevel.pestwareapp.repository;

import android.app.Application;
import android.os.AsyncTask;

import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.PlagueControlDao;
import com.norrevel.pestwareapp.db.entity.PlagueControlApplicationMethodsEntity;
import com.norrevel.pestwareapp.db.entity.PlagueControlEntity;
import com.norrevel.pestwareapp.db.entity.PlagueControlProductsEntity;

import java.util.List;

public class PlagueControlRepository {

    private final PlagueControlDao plagueControlDao;

    public PlagueControlRepository(Application application) {
        // Get db instance
        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(application);
        plagueControlDao = db.plagueControlDao();
    }

    /**
     * Looks up one control by its own id. The two methods below look it up by event id instead.
     */
    public PlagueControlEntity getPlagueControlById(int plagueControlId) {
        return plagueControlDao.getPlagueControlById(plagueControlId);
    }

    /**
     * Returns every control of the event as a list. getPlagueControlByEventId returns a single
     * entity for the same key.
     */
    public List<PlagueControlEntity> getPlagueControlsByEventId(int idEvent) {
        return plagueControlDao.getPlagueControlsByIdEvent(idEvent);
    }

    public PlagueControlEntity getPlagueControlByEventId(int idEvent) {
        return plagueControlDao.getPlagueControlByIdEvent(idEvent);
    }

    public void updatePlagueControl(PlagueControlEntity placeControl) {
        // Synchronous update. The entity must already be stored, or it must be the one whose
        // queued insert has already run.
        plagueControlDao.update(placeControl);
    }

    /**
     * Insertar control de plagas.
     * @param plagueControl Datos del control de plagas.
     */
    public void insert(PlagueControlEntity plagueControl){
        // A fresh task is built per call because an AsyncTask can run only once. With the default
        // serial executor, inserts queued here run in call order.
        insertAsyncTask task = new insertAsyncTask(plagueControlDao);
        task.execute(plagueControl);
    }

    public void insertApplicationMethod(PlagueControlApplicationMethodsEntity placeMethod) {
        insertApplicationMethodAsyncTask task = new insertApplicationMethodAsyncTask(plagueControlDao);
        task.execute(placeMethod);
    }

    /**
     * Clears all application method rows of the control on the caller's thread. Replacing the set
     * is done by calling this and then insertApplicationMethod for each new row.
     */
    public void deleteApplicationMethodsByControlId(int controlId) {
        plagueControlDao.deleteApplicationMethodsByControlId(controlId);
    }

    public List<PlagueControlApplicationMethodsEntity> getApplicationMethodsByControlId(int controlId) {
        return plagueControlDao.getApplicationMethodsByControlId(controlId);
    }

    /**
     * Queued like the other inserts. A product added here is not yet visible to
     * getProductsByControlId until its task has run.
     */
    public void insertProduct(PlagueControlProductsEntity placeProduct) {
        insertProductAsyncTask task = new insertProductAsyncTask(plagueControlDao);
        task.execute(placeProduct);
    }

    public void updateControlProduct(PlagueControlProductsEntity placeProduct) {
        // Runs synchronously on the caller's thread, unlike insertProduct.
        plagueControlDao.updateProduct(placeProduct);
    }

    public void deleteProductsByControlId(int controlId) {
        // Removes every product row of the control. deleteProductById removes only one.
        plagueControlDao.deleteProductsByControlId(controlId);
    }

    /**
     * The DAO takes controlId before productId, the same order as this method. Keep the two orders
     * matched if either signature changes, or the wrong rows are targeted.
     */
    public void deleteProductById(int controlId, int productId) {
        plagueControlDao.deleteProductById(controlId, productId);
    }

    public void deleteControlByIdEvent(int idEvent) {
        // Deletes by event id on the caller's thread. Child rows are cleared with the per-control
        // delete methods above.
        plagueControlDao.deleteByIdEvent(idEvent);
    }

    public List<PlagueControlProductsEntity> getProductsByControlId(int controlId) {
        return plagueControlDao.getProductsByControlId(controlId);
    }

    /**
     * Each task is a static nested class holding only the DAO, so a queued insert keeps no
     * reference to the repository. It writes just params[0].
     */
    private static class insertProductAsyncTask extends AsyncTask<PlagueControlProductsEntity, Void, Void> {

        private final PlagueControlDao placeControlDaoAsync;

        private insertProductAsyncTask(PlagueControlDao placeControlDao) {
            this.placeControlDaoAsync = placeControlDao;
        }

        @Override
        protected Void doInBackground(final PlagueControlProductsEntity... params) {
            placeControlDaoAsync.insertProduct(params[0]);
            return null;
        }
    }

    private static class insertApplicationMethodAsyncTask extends AsyncTask<PlagueControlApplicationMethodsEntity, Void, Void> {

        private final PlagueControlDao placeControlDaoAsync;

        private insertApplicationMethodAsyncTask(PlagueControlDao placeControlDao) {
            this.placeControlDaoAsync = placeControlDao;
        }

        @Override
        protected Void doInBackground(final PlagueControlApplicationMethodsEntity... params) {
            placeControlDaoAsync.insertApplicationMethod(params[0]);
            return null;
        }
    }

    /**
     * Task for the control row itself. It follows the same single-argument pattern as the product
     * and application method tasks.
     */
    private static class insertAsyncTask extends AsyncTask<PlagueControlEntity, Void, Void> {

        private final PlagueControlDao plagueControlDaoAsync;

        insertAsyncTask(PlagueControlDao placeControlDao) {
            this.plagueControlDaoAsync = placeControlDao;
        }

        @Override
        protected Void doInBackground(final PlagueControlEntity... params) {
            plagueControlDaoAsync.insert(params[0]);
            return null;
        }
    }
}
