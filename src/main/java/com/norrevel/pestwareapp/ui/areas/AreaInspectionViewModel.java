/*
 * AndroidViewModel that owns one AreaInspectionRepository and forwards each photo JsonObject to
 * its uploadPhotoOnlyArea, so the form keeps the same repository instance across configuration
 * changes.
 */
package com.norrevel.pestwareapp.ui.areas;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.JsonObject;
import com.norrevel.pestwareapp.repository.AreaInspectionRepository;

public class AreaInspectionViewModel extends AndroidViewModel {

    private AreaInspectionRepository areaInspectionRepository;

    public AreaInspectionViewModel(@NonNull Application application) {
        super(application);
        areaInspectionRepository = new AreaInspectionRepository();
    }

    public void uploadPhotoRepo(JsonObject jsObject) {
        areaInspectionRepository.uploadPhotoOnlyArea(jsObject);
    }
}
