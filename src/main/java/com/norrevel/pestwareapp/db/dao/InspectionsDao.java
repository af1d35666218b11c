/*
 * Declares batch save, delete-all and observed load for customer inspection rows, implemented by
 * InspectionsDao_Impl.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.db.entity.InspectionsEntity;

import java.util.List;

public interface InspectionsDao {

    void saveInspections(List<InspectionsEntity> inspections);

    void deleteInspections();

    LiveData<List<InspectionsEntity>> loadInspections();

}
