/*
 * Declares Room operations on the cashes table: inserting and updating one CasheEntity, deleting
 * every row, by id or by id_event, and looking up a single entity for an event.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.norrevel.pestwareapp.db.entity.CasheEntity;

@Dao
public interface CasheDao {

    @Insert
    void insert(CasheEntity cashe);

    @Update
    void update(CasheEntity cashe);

    @Query("DELETE FROM cashes")
    void deleteAllCashes();

    @Query("DELETE FROM cashes WHERE id = :id")
    void deleteById(int id);

    @Query("DELETE FROM cashes WHERE id_event = :idEvent")
    void deleteByIdEvent(int idEvent);

    @Query("SELECT * FROM cashes WHERE id_event = :idEvent")
    CasheEntity getCashesByIdEvent(int idEvent);
}
