/*
 * Declares load and save operations for three plague lists: full, light and capture entities. Each
 * load returns LiveData that callers observe, rather than a one-time list.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.db.entity.PlagueCaptureEntity;
import com.norrevel.pestwareapp.db.entity.PlagueEntity;
import com.norrevel.pestwareapp.db.entity.PlagueLightEntity;

import java.util.List;

public interface PlagueDao {

    LiveData<List<PlagueEntity>> loadPlagues();

    void savePlagues(List<PlagueEntity> plagues);

    LiveData<List<PlagueLightEntity>> loadPlaguesLight();

    void savePlaguesLight(List<PlagueLightEntity> plagues);

    LiveData<List<PlagueCaptureEntity>> loadPlaguesCapture();

    void savePlaguesCapture(List<PlagueCaptureEntity> plagues);
}
