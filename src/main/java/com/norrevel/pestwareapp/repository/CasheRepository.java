/*
 * Stores cashe rows tied to an event id through the cashe DAO from the shared Room database.
 * Inserts are sent to a background AsyncTask. Lookup, update and delete by event id run on the
 * calling thread.
 */
package com.norrevel.pestwareapp.repository;

import android.app.Application;
import android.os.AsyncTask;

import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.CasheDao;
import com.norrevel.pestwareapp.db.entity.CasheEntity;

public class CasheRepository {
    private final CasheDao casheDao;

    public CasheRepository(Application application) {
        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(application);
        casheDao = db.casheDao();
    }

    public CasheEntity getCasheByIdEvent(final int idEventPestware) {
        // Returns the one cashe row stored for the given event id.
        return casheDao.getCashesByIdEvent(idEventPestware);
    }

    public void updateCashe(final CasheEntity cashe) {
        casheDao.update(cashe);
    }

    // INSERT
    public void insert(final CasheEntity cashe) {
        // Returns before the insert completes, so an immediate read may not find the row.
        new insertAsyncTask(casheDao).execute(cashe);
    }

    // INSERT THREAD
    private static class insertAsyncTask extends AsyncTask<CasheEntity, Void, Void> {

        private final CasheDao casheDaoAsync;

        insertAsyncTask(CasheDao casheDao) {
            casheDaoAsync = casheDao;
        }

        @Override
        protected Void doInBackground(final CasheEntity... params) {
            // Only the first argument is inserted; insert passes one entity.
            casheDaoAsync.insert(params[0]);
            return null;
        }
    }

    public void deleteByIdEvent(int idEventPestware) {
        casheDao.deleteByIdEvent(idEventPestware);
    }
}
