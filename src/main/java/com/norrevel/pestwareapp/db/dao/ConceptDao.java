package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norrevel.pestwareapp.model.ConceptExpense;

import java.util.List;

/**
 * Room DAO for ConceptExpense rows in the concepts table.
 */
@Dao
public interface ConceptDao {
    /**
     * Saves all items in the list into the database. This will trigger all the existing queries
     * to check if their data needs to be updated.
     *
     * @param concepts items to be added
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveConcepts(List<ConceptExpense> concepts);

    /**
     * The returned LiveData re-runs this query whenever the concepts table changes.
     */
    @Query("SELECT * FROM concepts")
    LiveData<List<ConceptExpense>> loadConcepts();
}
