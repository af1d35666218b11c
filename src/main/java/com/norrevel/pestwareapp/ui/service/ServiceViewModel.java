/*
 * Acts as the activity-scoped view model for the service screens. It opens the detail and menu
 * dialogs and forwards service queries and actions to a network repository and a Room repository.
 * Each query method passes its filters and a progress dialog to ServiceRepository and returns the
 * repository's LiveData unchanged. Creating a reinforcement or a cut returns a MutableLiveData of
 * the response status, and services can also be saved to the local database.
 */
package com.norrevel.pestwareapp.ui.service;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norrevel.pestwareapp.api.response.ResponseStatus;
import com.norrevel.pestwareapp.db.ServiceRoomRepository;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.model.Service;
import com.norrevel.pestwareapp.network.Resource;
import com.norrevel.pestwareapp.repository.ServiceRepository;
import com.norrevel.pestwareapp.ui.service.detail.DetailDialogFragment;
import com.norrevel.pestwareapp.ui.service.menu.BottomModalServiceFragment;

import java.util.List;

public class ServiceViewModel extends AndroidViewModel {

    private ServiceRepository serviceRepository;
    private ServiceRoomRepository serviceRoomRepository;

    /**
     * Both repositories are created once per view model, so they live as long as the owning
     * activity's view model scope.
     */
    public ServiceViewModel(Application application) {
        super(application);
        serviceRepository = new ServiceRepository();
        serviceRoomRepository = new ServiceRoomRepository(application);
    }


    /**
     * The context must be an AppCompatActivity, because it is cast to one to reach the support
     * fragment manager; any other context throws ClassCastException.
     */
    public void showDetailDialog(Context context, int serviceId, int employeeId) {
        DetailDialogFragment detailDialogFragment = DetailDialogFragment.newInstance(serviceId, employeeId);
        detailDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "DetailDialogFragment");

    }

    public void showDialogMenu(Context context,
                               int idEmployee,
                               int idService,
                               String idOrderEncode,
                               String type,
                               int status,
                               String numberCellphone,
                               double latitude,
                               String longitude) {
        // Every argument is passed unchanged into the bottom sheet's newInstance, and the same
        // AppCompatActivity cast applies when it is shown.
        BottomModalServiceFragment bottomModalServiceFragment = BottomModalServiceFragment.newInstance(idEmployee, idService, idOrderEncode, type, status, numberCellphone, latitude, longitude);
        bottomModalServiceFragment.show(((AppCompatActivity) context)
                        .getSupportFragmentManager(),
                "BottomModalServiceFragment");

    }

    /**
     * This is the query ServiceFragment uses when a date range is set, and the status, type and
     * payment codes go to the repository as given.
     */
    public LiveData<Resource<List<Service>>> getServices(int idEmployee, Dialog dialog,
                                                  int serviceStatus,
                                                  int serviceType,
                                                  int paymentStatus,
                                                  String startDate,
                                                  String endDate) {
        LiveData<Resource<List<Service>>> services;
        services = serviceRepository.getAllServices(idEmployee, dialog, serviceStatus,
                serviceType,
                paymentStatus,
                startDate,
                endDate);
        return services;
    }

    /**
     * The day queries differ only in which repository method they call; each takes the employee id
     * and the dialog to show during loading.
     */
    public LiveData<Resource<List<Service>>> getTodayServices(int idEmployee, Dialog dialog) {
        LiveData<Resource<List<Service>>> services;
        services = serviceRepository.getTodayServices(idEmployee, dialog);
        return services;
    }

    public LiveData<Resource<List<Service>>> getTomorrowServices(int idEmployee, Dialog dialog) {
        LiveData<Resource<List<Service>>> services;
        services = serviceRepository.getTomorrowServices(idEmployee, dialog);
        return services;
    }

    public LiveData<Resource<List<Service>>> getYesterdayServices(int idEmployee, Dialog dialog) {
        LiveData<Resource<List<Service>>> services;
        services = serviceRepository.getYesterdayServices(idEmployee, dialog);
        return services;
    }

    public LiveData<Resource<List<Service>>> getCanceledServices(int idEmployee, Dialog dialog, String startDate, String endDate) {
        LiveData<Resource<List<Service>>> services;
        services = serviceRepository.getCanceledServices(idEmployee, dialog, startDate, endDate);
        return services;
    }

    public LiveData<Resource<List<Service>>> getFinishedServices(int idEmployee, Dialog dialog, String startDate, String endDate) {
        LiveData<Resource<List<Service>>> services;
        services = serviceRepository.getFinishedServices(idEmployee, dialog, startDate, endDate);
        return services;
    }


    public MutableLiveData<ResponseStatus> createReinforcement(Dialog dialog,
                                                        int idService,
                                                        String plaguesType,
                                                        String emailClient,
                                                        String date,
                                                        int plaguesNumber,
                                                        int employeeId) {
        // The dialog comes first in this method's parameters but last in the repository call, so
        // the other arguments keep their order between the two.
        return serviceRepository.saveReinforcement(idService,
                plaguesType,
                emailClient,
                date,
                plaguesNumber,
                employeeId,
                dialog);
    }

    /**
     * Callers observe the returned status to learn how the cut request turned out.
     */
    public MutableLiveData<ResponseStatus> createCut(Dialog dialog, int idService) {
        return serviceRepository.saveCut(idService, dialog);
    }

    /**
     * This writes to the local Room database rather than the network repository.
     */
    public void insertServiceRoom(ServiceEntity serviceEntity) {
        serviceRoomRepository.insert(serviceEntity);
    }
}
