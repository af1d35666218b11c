/*
 * Gives the service detail dialog access to locally stored services and service-JSON records
 * through two Room repositories, and to service-start and initial-hour requests through
 * ServiceDetailRepository. Each method forwards to one of the three repositories, which the
 * constructor creates once.
 */
package com.norrevel.pestwareapp.ui.service.detail;

import android.app.Application;
import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrevel.pestwareapp.api.response.ResponseInitialHour;
import com.norrevel.pestwareapp.api.response.ResponseStartService;
import com.norrevel.pestwareapp.db.ServiceJsonRoomRepository;
import com.norrevel.pestwareapp.db.ServiceRoomRepository;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.repository.ServiceDetailRepository;

public class DetailViewModel extends AndroidViewModel {
    private ServiceRoomRepository serviceRoomRepository;
    private ServiceJsonRoomRepository serviceJsonRoomRepository;
    private ServiceDetailRepository serviceDetailRepository;

    public DetailViewModel(@NonNull Application application) {
        super(application);
        serviceRoomRepository = new ServiceRoomRepository(application);
        serviceJsonRoomRepository = new ServiceJsonRoomRepository(application);
        serviceDetailRepository = new ServiceDetailRepository();
    }

    /**
     * Returns the entity directly rather than through LiveData, so the detail dialog reads it
     * synchronously while it builds its view.
     */
    public ServiceEntity getServiceRoomById(int idService) {
        return serviceRoomRepository.getService(idService);
    }

    /**
     * The detail dialog passes the same time it puts into the start_event JSON key.
     */
    public void updateInitialHour(String initialHour, int idService) {
        serviceRoomRepository.updateInitialHour(initialHour, idService);
    }

    /**
     * The progress dialog is passed straight through to the repository.
     */
    public MutableLiveData<ResponseStartService> startService(int idEmployee, int idService, Dialog progressDialog) {
        return serviceDetailRepository.startService(idEmployee, idService, progressDialog);
    }

    public MutableLiveData<ResponseInitialHour> getInitialHour(int idService) {
        return serviceDetailRepository.getInitialHourService(idService);
    }

    /**
     * The detail dialog calls this before any network work, so starts and cancellations are
     * recorded locally first.
     */
    public void saveServiceJson(ServiceJsonEntity serviceJsonEntity) {
        serviceJsonRoomRepository.insert(serviceJsonEntity);
    }
}
