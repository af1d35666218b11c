/*
 * Declares Room access to the customers_inspection table: saving a list of customers, where a row
 * that clashes on its key is replaced, and loading every row as observable LiveData.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norrevel.pestwareapp.db.entity.CustomerInspectionEntity;

import java.util.List;

@Dao
public interface CustomerInspectionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveCustomers(List<CustomerInspectionEntity> customers);

    /**
     * Emits the table again each time customers_inspection changes.
     */
    @Query("SELECT * FROM customers_inspection")
    LiveData<List<CustomerInspectionEntity>> loadCustomers();
}
