package com.norrevel.pestwareapp.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;

import java.util.List;

/**
 * Room DAO for services_json, one row per event id. Every method blocks its caller.
 */
@Dao
public interface ServiceJsonDao {

    /**
     * Like the monitoring JSON, a row with the same id is replaced. ServiceJsonRoomRepository
     * checks first that no row exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveServiceJson(ServiceJsonEntity serviceJson);

    @Query("DELETE FROM services_json WHERE id = :id")
    void deleteById(int id);

    @Query("UPDATE services_json SET json = :json WHERE id = :id")
    void updateService(int id, String json);

    @Query("UPDATE services_json SET activity = :activity WHERE id = :id")
    void updateActivityService(int id, int activity);

    @Query("UPDATE services_json SET status = :status WHERE id = :id")
    void updateStatusService(int id, int status);

    @Query("SELECT * FROM services_json")
    List<ServiceJsonEntity> loadServicesJson();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM services_json WHERE id = :id")
    ServiceJsonEntity getServiceJson(int id);
}
