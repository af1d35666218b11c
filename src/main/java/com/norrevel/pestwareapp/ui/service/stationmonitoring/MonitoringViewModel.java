/*
 * Gives the station-monitoring screens one lifecycle-scoped access point that forwards each call
 * to one of four repositories: a Room-backed store keyed by service id, plus three remote
 * repositories for monitoring conditions, plague catalogs and photo uploads. It holds no state
 * beyond the repository instances created in the constructor, and every method is a single
 * delegating call. The Room methods return a plain value or nothing, while the API methods return
 * LiveData wrapping a Resource for the caller to observe.
 */
package com.norrevel.pestwareapp.ui.service.stationmonitoring;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.norrevel.pestwareapp.db.MonitoringRoomRepository;
import com.norrevel.pestwareapp.db.entity.MonitoringJsonEntity;
import com.norrevel.pestwareapp.db.entity.PlagueCaptureEntity;
import com.norrevel.pestwareapp.db.entity.PlagueLightEntity;
import com.norrevel.pestwareapp.model.MonitoringCondition;
import com.norrevel.pestwareapp.network.Resource;
import com.norrevel.pestwareapp.repository.CommonRepository;
import com.norrevel.pestwareapp.repository.InspectionRepository;
import com.norrevel.pestwareapp.repository.MonitoringRepository;

import java.util.List;

public class MonitoringViewModel extends AndroidViewModel {

    private InspectionRepository inspectionRepository;
    private MonitoringRepository monitoringRepository;
    private CommonRepository commonRepository;
    private final MonitoringRoomRepository monitoringRoomRepository;

    public MonitoringViewModel(@NonNull Application application) {
        super(application);
        // The Room repository receives the Application, so it is tied to the app context rather
        // than to any single screen.
        monitoringRoomRepository = new MonitoringRoomRepository(application);
        inspectionRepository = new InspectionRepository();
        monitoringRepository = new MonitoringRepository();
        commonRepository = new CommonRepository();
    }

    //Room
    public void insertMonitoringRoom(MonitoringJsonEntity model) {
        monitoringRoomRepository.insert(model);
    }

    /**
     * Returns the entity directly, not LiveData; callers such as TreeMonitoringActivity check the
     * result for null before reading its json text.
     */
    public MonitoringJsonEntity getMonitoringByIdService(int idService) {
        return monitoringRoomRepository.getMonitoring(idService);
    }

    /**
     * Passes the service id and the new JSON text straight through; the repository decides how the
     * stored row is changed.
     */
    public void updateMonitoringRoom(int idService, String json) {
        monitoringRoomRepository.updateMonitoring(idService, json);
    }

    //API
    public LiveData<Resource<List<MonitoringCondition>>> loadMonitoringConditionsData(int idMonitoring) {
        return monitoringRepository.loadMonitoringConditionsData(idMonitoring);
    }

    public LiveData<Resource<List<PlagueCaptureEntity>>> getPlagues(int counter, int idPlague) {
        return inspectionRepository.getAllPlaguesCapture(counter, idPlague);
    }

    public LiveData<Resource<List<PlagueLightEntity>>> getPlaguesLight(int counter, int idPlague) {
        return inspectionRepository.getAllPlaguesLight(counter, idPlague);
    }

    /**
     * The isMonitoring flag is forwarded unchanged, so its meaning is set by
     * CommonRepository.uploadPhotoOnlyStation.
     */
    public void uploadPhotoRepo( JsonObject jsonObject, boolean isMonitoring) {
        commonRepository.uploadPhotoOnlyStation(jsonObject,isMonitoring);
    }

}
