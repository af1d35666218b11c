/*
 * Declares a bulk save and an observable read. EstablishmentTypeDao_Impl runs the save as one
 * replace-on-id transaction.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norrevel.pestwareapp.db.entity.EstablishmentTypesEntity;

import java.util.List;

/**
 * Room DAO for EstablishmentTypesEntity rows in the establishment_types table.
 */
@Dao
public interface EstablishmentTypeDao {

    /**
     * A row whose id is already stored is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveEstablishmentTypes(List<EstablishmentTypesEntity> establishmentTypes);

    /**
     * Emits a new list after each write to the table.
     */
    @Query("SELECT * FROM establishment_types")
    LiveData<List<EstablishmentTypesEntity>> loadEstablishmentTypes();
}
