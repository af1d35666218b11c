package com.norrevel.pestwareapp.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity;

import java.util.List;

/**
 * Room DAO for photos_offline. Every method blocks its caller.
 */
@Dao
public interface PhotoOfflineDao {

    /**
     * The entity's id is 0, so the table assigns the key.
     */
    @Insert
    void insert(PhotoOfflineEntity photo);

    @Query("DELETE FROM photos_offline WHERE id = :id")
    void deleteById(int id);

    @Query("SELECT * FROM photos_offline WHERE id = :id")
    PhotoOfflineEntity getPhotoById(int id);

    @Query("SELECT * FROM photos_offline WHERE id_event = :idEvent")
    List<PhotoOfflineEntity> getAllPhotosByEvent(int idEvent);

    @Query("SELECT * FROM photos_offline WHERE section = :section AND id_event = :idEvent")
    List<PhotoOfflineEntity> getPhotosBySection(String section, int idEvent);

    /**
     * Returns the first photo of the event in that section, or null when there is none.
     */
    @Query("SELECT * FROM photos_offline WHERE id_event = :idEvent AND section = :section")
    PhotoOfflineEntity getFirmByEvent(int idEvent, String section);

    /**
     * The photos of the event outside the given section. Called with the signature's section, it
     * gives the photos still to send apart from the signature, which is uploaded on its own.
     */
    @Query("SELECT * FROM photos_offline WHERE id_event = :idEvent AND section != :section")
    List<PhotoOfflineEntity> getAllPhotosForCountByEvent(int idEvent, String section);
}
