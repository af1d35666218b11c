/*
 * Declares how the application method list is read as observable data and saved as a batch.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.db.entity.ApplicationMethodEntity;

import java.util.List;

public interface ApplicationMethodDao {
  LiveData<List<ApplicationMethodEntity>> loadApplicationMethods();

  void saveApplicationMethods(List<ApplicationMethodEntity> applicationMethodEntity);
}
