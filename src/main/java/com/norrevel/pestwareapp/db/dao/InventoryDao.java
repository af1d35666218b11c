/*
 * Declares a batch save of InventoryEntity rows and a LiveData load that observes them.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.db.entity.InventoryEntity;

import java.util.List;

public interface InventoryDao {

    void saveInventory(List<InventoryEntity> inventory);

    LiveData<List<InventoryEntity>> loadInventory();

}
