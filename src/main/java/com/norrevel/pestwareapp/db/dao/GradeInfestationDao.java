/*
 * Declares the save and observe operations for infestation-degree rows, implemented by
 * GradeInfestationDao_Impl.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.db.entity.GradeInfestationEntity;

import java.util.List;

public interface GradeInfestationDao {

    void saveGradesInfestation(List<GradeInfestationEntity> gradesInfestation);

    LiveData<List<GradeInfestationEntity>> loadGradesInfestation();
}
