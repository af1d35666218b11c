/*
 * Keeps offline photos of service events in the Room database. Reads and the delete call the DAO
 * directly on the caller's thread. insert hands the row to a one-shot AsyncTask and returns at
 * once, so a read made right after insert may not yet see the new photo.
 */
package com.norrevel.pestwareapp.repository;

import android.app.Application;
import android.os.AsyncTask;

import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.PhotoOfflineDao;
import com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity;

import java.util.List;

public class PhotoOfflineRepository extends ResponseMessages {

    private PhotoOfflineDao photoOfflineDao;

    public PhotoOfflineRepository(Application application){
        // Get db instance
        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(application);
        photoOfflineDao = db.photoOfflineDao();
    }

    public List<PhotoOfflineEntity> getPhotosBySection(String idSection,int idEvent) {
        return photoOfflineDao.getPhotosBySection(idSection,idEvent);
    }

    public List<PhotoOfflineEntity> getAllPhotosByEvent(int idEvent) {return photoOfflineDao.getAllPhotosByEvent(idEvent);}

    public List<PhotoOfflineEntity> getAllPhotosForCountByEvent(int eventoId,String section) {return photoOfflineDao.getAllPhotosForCountByEvent(eventoId,section);}

    /**
     * Looks up the event's photo filed under the fixed section label "Firma del Cliente". The
     * label must match, character for character, the one stored when that photo was inserted.
     */
    public PhotoOfflineEntity getFirmByEvent(int eventoId){
        return photoOfflineDao.getFirmByEvent(eventoId,"Firma del Cliente");
    }
    public PhotoOfflineEntity getPhotoById(int photoId) {
        return photoOfflineDao.getPhotoById(photoId);
    }

    /**
     * Insertar foto.
     *
     * @param photo Foto a insertar.
     */
    public void insert(PhotoOfflineEntity photo){
        // A new task is built on each call because an AsyncTask instance can be executed only
        // once.
        insertAsyncTask task = new insertAsyncTask(photoOfflineDao);
        task.execute(photo);
    }

    /**
     * The class is static, so a queued task keeps no implicit reference to the repository. It
     * holds only the DAO.
     */
    private static class insertAsyncTask extends AsyncTask<PhotoOfflineEntity, Void, Void> {

        private PhotoOfflineDao photoDaoAsync;

        insertAsyncTask(PhotoOfflineDao photoDaoAsync) {
            this.photoDaoAsync = photoDaoAsync;
        }

        @Override
        protected Void doInBackground(final PhotoOfflineEntity... params) {
            // Only the first argument is written. insert always passes exactly one photo to
            // execute.
            photoDaoAsync.insert(params[0]);
            return null;
        }
    }

    public void deletePhoto(int photoId){
        // Runs synchronously on the caller's thread. A delete issued right after insert can run
        // before the queued insert has written the row.
        photoOfflineDao.deleteById(photoId);
    }
}
