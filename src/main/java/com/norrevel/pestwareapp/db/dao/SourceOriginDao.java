/*
 * Declares a list upsert and an observable read for source_origins. SourceOriginDao_Impl saves
 * each list in one transaction, and the LiveData from loadSourcesOrigin updates when the table
 * changes.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norrevel.pestwareapp.db.entity.SourcesOriginEntity;

import java.util.List;

/**
 * Room DAO for SourcesOriginEntity rows in the source_origins table.
 */
@Dao
public interface SourceOriginDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveSourcesOrigin(List<SourcesOriginEntity> sourcesOrigin);

    @Query("SELECT * FROM source_origins")
    LiveData<List<SourcesOriginEntity>> loadSourcesOrigin();
}
