/*
 * Declares how Service rows are stored in and read from the events table. It has a replace-on-key
 * bulk save, a status update, a full wipe, and LiveData reads that filter initialDate either as a
 * range or as a single day.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norrevel.pestwareapp.model.Service;

import java.util.List;

/**
 * Room DAO for the events table, which keeps Service rows. Every list comes newest date first and,
 * within a day, earliest hour first.
 */
@Dao
public interface EventDao {

    /**
     * A Service whose key is already stored overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveEvents(List<Service> events);

    /**
     * Every row with this idSo gets the new status. If no row matches, nothing changes.
     */
    @Query("UPDATE events SET status = :status WHERE idSo = :idSo")
    void updateStatus(int status, int idSo);

    /**
     * Empties the table, so observers of the loads then receive empty lists.
     */
    @Query("DELETE FROM events")
    void deleteEvents();

    /**
     * BETWEEN compares the date strings as text and includes both ends.
     */
    @Query("SELECT * FROM events WHERE initialDate BETWEEN :from AND :to ORDER BY initialDate DESC, initialHour ASC")
    LiveData<List<Service>> loadEvents(String from, String to);

    /**
     * With one date, only initialHour decides the order of the rows.
     */
    @Query("SELECT * FROM events WHERE initialDate = :currentDate ORDER BY initialDate DESC, initialHour ASC")
    LiveData<List<Service>> loadTodayEvents(String currentDate);

    @Query("SELECT * FROM events WHERE initialDate = :tomorrowDate ORDER BY initialDate DESC, initialHour ASC")
    LiveData<List<Service>> loadTomorrowEvents(String tomorrowDate);

    @Query("SELECT * FROM events WHERE initialDate = :yesterdayDate ORDER BY initialDate DESC, initialHour ASC")
    LiveData<List<Service>> loadYesterdayEvents(String yesterdayDate);

    /**
     * Matches etiqueta exactly, including case.
     */
    @Query("SELECT * FROM events WHERE etiqueta = 'Cancelado' AND initialDate BETWEEN :from AND :to ORDER BY initialDate DESC, initialHour ASC")
    LiveData<List<Service>> loadCanceledEvents(String from, String to);

    @Query("SELECT * FROM events WHERE etiqueta = 'Finalizado' AND initialDate BETWEEN :from AND :to ORDER BY initialDate DESC, initialHour ASC")
    LiveData<List<Service>> loadFinishedEvents(String from, String to);
}
