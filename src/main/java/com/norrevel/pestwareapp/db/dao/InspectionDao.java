/*
 * Declares a batch save of InspectionEntity rows and a LiveData load that returns them as a list.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.db.entity.InspectionEntity;

import java.util.List;

public interface InspectionDao {

    void saveInspectionDetail(List<InspectionEntity> inspectionDetails);

    LiveData<List<InspectionEntity>> loadInspectionDetail();

}
