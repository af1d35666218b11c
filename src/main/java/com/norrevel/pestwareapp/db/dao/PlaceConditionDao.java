/*
 * Declares the reads and writes for an event's place condition and the cleaning rows attached to
 * it. Room builds the implementation from these annotations, and each call returns only after its
 * database work ends.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.norrevel.pestwareapp.db.entity.PlaceConditionCleaningEntity;
import com.norrevel.pestwareapp.db.entity.PlaceConditionEntity;

import java.util.List;

/**
 * Room DAO for place_condition and its cleaning rows in place_condition_cleaning, linked by
 * id_place_condition.
 */
@Dao
public interface PlaceConditionDao {

    /**
     * No conflict strategy is given, so Room's default ABORT applies and inserting an id that
     * already exists throws.
     */
    @Insert
    void insert(PlaceConditionEntity placeCondition);

    @Insert
    void insertConditions(PlaceConditionCleaningEntity plaguesPlaceCondition);

    /**
     * Matches the stored row by primary key and rewrites its other columns; an object with no
     * stored row changes nothing.
     */
    @Update
    void update(PlaceConditionEntity placeCondition);

    @Update
    void updateConditions(PlaceConditionCleaningEntity plaguesPlaceCondition);

    @Query("DELETE FROM place_condition")
    void deleteAllPlaceConditions();

    @Query("DELETE FROM place_condition WHERE id = :id")
    void deleteById(int id);

    @Query("DELETE FROM place_condition WHERE id_event = :idEvent")
    void deleteByIdEvent(int idEvent);

    @Query("DELETE FROM place_condition_cleaning WHERE id_place_condition = :placeConditionId")
    void deletePlaguesByConditionId(int placeConditionId);

    /**
     * Returns a single entity: the first matching row when an event has several, or null when it
     * has none.
     */
    @Query("SELECT * FROM place_condition WHERE id_event = :idEvent")
    PlaceConditionEntity getPlaceConditionByIdEvent(int idEvent);

    @Query("SELECT * FROM place_condition_cleaning WHERE id_place_condition = :placeConditionId")
    List<PlaceConditionCleaningEntity> getConditionsByConditionId(int placeConditionId);
}
