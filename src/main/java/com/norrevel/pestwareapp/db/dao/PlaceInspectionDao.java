/*
 * Room DAO contract for place_inspection and its child table place_inspection_plagues, shaped like
 * PlaceConditionDao_Impl's queries: deletes, lookups by event or parent id, and single-entity
 * insert and update.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.norrevel.pestwareapp.db.entity.PlaceInspectionEntity;
import com.norrevel.pestwareapp.db.entity.PlaceInspectionPlaguesEntity;

import java.util.List;

@Dao
public interface PlaceInspectionDao {

    @Query("DELETE FROM place_inspection")
    void deleteAllPlaceInspections();

    /**
     * Deletes only the place_inspection row; plague rows go through deletePlaguesByInspectionId.
     */
    @Query("DELETE FROM place_inspection WHERE id = :id")
    void deleteById(int id);

    @Query("DELETE FROM place_inspection WHERE id_event = :idEvent")
    void deleteByIdEvent(int idEvent);

    @Query("DELETE FROM place_inspection_plagues WHERE id_place_inspection = :placeInspectionId")
    void deletePlaguesByInspectionId(int placeInspectionId);

    /**
     * With a single-entity return, Room yields the first matching row, or null when none match.
     */
    @Query("SELECT * FROM place_inspection WHERE id_event = :idEvent")
    PlaceInspectionEntity getPlaceInspectionByIdEvent(int idEvent);

    @Query("SELECT * FROM place_inspection_plagues WHERE id_place_inspection = :placeInspectionId")
    List<PlaceInspectionPlaguesEntity> getPlaguesByInspectionId(int placeInspectionId);

    @Insert
    void insert(PlaceInspectionEntity placeInspection);

    @Insert
    void insertPlagues(PlaceInspectionPlaguesEntity plaguesPlaceInspection);

    @Update
    void update(PlaceInspectionEntity placeInspection);

    @Update
    void updatePlagues(PlaceInspectionPlaguesEntity plaguesPlaceInspection);

}
