/*
 * Passes the inspection screen's catalogue loads and save requests straight to one
 * InspectionRepository, which the constructor creates and every method reuses for the ViewModel's
 * lifetime. The three getters return LiveData of Resource-wrapped entity lists to observe. The
 * save methods hand a request, and for place data a progress dialog, to the repository; the place
 * saves return its MutableLiveData status.
 */
package com.norrevel.pestwareapp.ui.service.inspection;

import android.app.Application;
import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norrevel.pestwareapp.api.request.RequestDataPhoto;
import com.norrevel.pestwareapp.api.request.RequestPlaceConditions;
import com.norrevel.pestwareapp.api.request.RequestPlaceInspection;
import com.norrevel.pestwareapp.api.response.ResponseStatus;
import com.norrevel.pestwareapp.db.entity.GradeInfestationEntity;
import com.norrevel.pestwareapp.db.entity.OrderCleaningsEntity;
import com.norrevel.pestwareapp.db.entity.PlagueEntity;
import com.norrevel.pestwareapp.network.Resource;
import com.norrevel.pestwareapp.repository.InspectionRepository;

import java.util.List;

public class InspectionViewModel extends AndroidViewModel {
    private InspectionRepository inspectionRepository;

    public InspectionViewModel(@NonNull Application application) {
        super(application);
        inspectionRepository = new InspectionRepository();
    }

    public LiveData<Resource<List<PlagueEntity>>> getPlagues(int companyId) {
    // The companyId argument is forwarded together with a fixed 0 as the repository's second
    // argument.
    return inspectionRepository.getAllPlagues( companyId, 0);
    }

    public LiveData<Resource<List<OrderCleaningsEntity>>> getOrderCleanings( int companyId) {
        return inspectionRepository.getOrderCleanings(companyId);
    }

    public LiveData<Resource<List<GradeInfestationEntity>>> getGradesInfestation( int jobCenterId) {
        return inspectionRepository.getGradesInfestation( jobCenterId);
    }

    /**
     * Returns nothing; the repository call receives the event id together with the photo request.
     */
    public void saveDataPhotoInspection( RequestDataPhoto requestDataPhoto, int idEvent) {

        inspectionRepository.saveDataPhotoInspection( requestDataPhoto, idEvent );

    }

    public MutableLiveData<ResponseStatus> savePlaceInspection(RequestPlaceInspection requestPlaceInspection, Dialog dialog) {

    return inspectionRepository.savePlaceInspection( requestPlaceInspection, dialog);
    }

    public MutableLiveData<ResponseStatus> savePlaceCondition( RequestPlaceConditions requestPlaceConditions, Dialog dialog) {

        return inspectionRepository.savePlaceConditions( requestPlaceConditions, dialog);
    }

}
