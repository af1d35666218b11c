/*
 * Gives the inspections screens one place to fetch customer lists and per-customer inspections.
 * Each fetch passes its id and progress dialog straight to a repository built in the constructor.
 * It also opens the per-customer inspections dialog, so a list row can open it without holding a
 * fragment manager itself. Because the screens obtain this view model from the activity, they
 * share these repositories.
 */
package com.norrevel.pestwareapp.ui.service.stationmonitoring.inspections;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.db.entity.CustomerInspectionEntity;
import com.norrevel.pestwareapp.db.entity.InspectionsEntity;
import com.norrevel.pestwareapp.network.Resource;
import com.norrevel.pestwareapp.repository.InspectionMonitoringRepository;
import com.norrevel.pestwareapp.repository.InspectionsRepository;

import java.util.List;

public class InspectionViewModel extends AndroidViewModel {
    private InspectionMonitoringRepository inspectionMonitoringRepository;
    private InspectionsRepository inspectionsRepository;

    public InspectionViewModel(@NonNull Application application) {
        super(application);
        inspectionMonitoringRepository = new InspectionMonitoringRepository();
        inspectionsRepository = new InspectionsRepository();

    }

    public LiveData<Resource<List<CustomerInspectionEntity>>> getCustomersInspectionByUser(int idUser, Dialog dialog){
        // The user id and dialog are forwarded unchanged to the repository.
        return inspectionMonitoringRepository.getCustomersInspectionByUser(idUser,dialog);
    }

    public LiveData<Resource<List<InspectionsEntity>>> getInspectionsByCustomer(int idCustomer, Dialog dialog){
        // The result is LiveData of the customer's inspections, with the dialog forwarded
        // alongside the request.
        return inspectionsRepository.getInspectionsByCustomer(idCustomer,dialog);
    }

    /**
     * The context must be an AppCompatActivity, or the cast throws ClassCastException. The tag
     * names the dialog inside that activity's fragment manager.
     */
    public void showInspectionsDialog(Context context, int idCustomer){
        InspectionsFragment inspectionsFragment = InspectionsFragment.newInstance(idCustomer);
        inspectionsFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "InspectionsFragment");
    }

}
