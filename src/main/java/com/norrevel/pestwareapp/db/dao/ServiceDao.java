/*
 * Declares the blocking operations on service_detail: entity insert and update, clearing the whole
 * table or one id_service, four single-column updates, and reads of one row or all rows. Each
 * returns on the caller's thread.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.norrevel.pestwareapp.db.entity.ServiceEntity;

import java.util.List;

/**
 * Room DAO for service_detail. Rows are looked up, changed and deleted by id_service, not by the
 * table's own id.
 */
@Dao
public interface ServiceDao {

    @Insert
    void insert(ServiceEntity service);

    @Update
    void update(ServiceEntity service);

    @Query("DELETE FROM service_detail")
    void deleteAllServices();

    @Query("DELETE FROM service_detail WHERE id_service = :id_service")
    void deleteById(int id_service);

    @Query("UPDATE service_detail SET initial_hour = :initial_hour WHERE id_service = :id_service")
    void updateInitialHour(String initial_hour, int id_service);

    @Query("UPDATE service_detail SET activity_status = :activity_status WHERE id_service = :id_service")
    void updateActivity(int activity_status, int id_service);

    @Query("UPDATE service_detail SET status = :status WHERE id_service = :id_service")
    void updateStatus(int status, int id_service);

    @Query("UPDATE service_detail SET offline_status = :offline_status WHERE id_service = :id_service")
    void updateOfflineStatus(int offline_status, int id_service);

    /**
     * For a single-object query, Room returns null when nothing matches and the first row when
     * several rows share the same id_service.
     */
    @Query("SELECT * FROM service_detail WHERE id_service = :id_service")
    ServiceEntity getServiceDetail(int id_service);

    @Query("SELECT * FROM service_detail")
    List<ServiceEntity> getAllServicesDetail();
}
