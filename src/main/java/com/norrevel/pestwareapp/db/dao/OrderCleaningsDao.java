/*
 * Declares saving a list of order cleanings and observing all of them as LiveData.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.db.entity.OrderCleaningsEntity;

import java.util.List;

public interface OrderCleaningsDao {

  void saveOrderCleanings(List<OrderCleaningsEntity> cleaningsList);

  LiveData<List<OrderCleaningsEntity>> loadOrderCleanings();
}
