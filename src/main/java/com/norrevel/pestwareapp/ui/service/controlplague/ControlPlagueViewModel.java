/*
 * Gives the control-plague screen its data operations by forwarding each call unchanged to one
 * ControlRepository, so an activity reaches repository reads and saves through a ViewModel that
 * survives configuration changes. Two methods return Resource-wrapped LiveData and the other three
 * return MutableLiveData; two of those three also hand a progress Dialog to the repository.
 */
package com.norrevel.pestwareapp.ui.service.controlplague;

import android.app.Application;
import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norrevel.pestwareapp.api.request.RequestControlPlague;
import com.norrevel.pestwareapp.api.request.RequestDataPhotoControl;
import com.norrevel.pestwareapp.api.response.ResponseControlAreas;
import com.norrevel.pestwareapp.api.response.ResponsePlagueControl;
import com.norrevel.pestwareapp.db.entity.ApplicationMethodEntity;
import com.norrevel.pestwareapp.model.Product;
import com.norrevel.pestwareapp.network.Resource;
import com.norrevel.pestwareapp.repository.ControlRepository;

import java.util.List;

public class ControlPlagueViewModel extends AndroidViewModel {
    /**
     * Created once in the constructor and used by every method, so all calls go to the same
     * repository instance for the lifetime of this ViewModel.
     */
    private ControlRepository controlRepository;

    public ControlPlagueViewModel(@NonNull Application application) {
        super(application);
        controlRepository = new ControlRepository();
    }

    /**
     * Returns the repository's LiveData as is; the data arrives inside a Resource wrapper, so
     * callers observe it rather than reading a value.
     */
    public LiveData<Resource<List<ApplicationMethodEntity>>> getApplicationMethods(int idService) {
        return controlRepository.getApplicationMethods(idService);
    }

    public MutableLiveData<ResponsePlagueControl> saveDataPhotoControl(RequestDataPhotoControl requestDataPhotoControl) {
        return controlRepository.saveDataPhotoControl(requestDataPhotoControl);
    }

    /**
     * The progress Dialog is passed straight through; this class neither shows nor dismisses it.
     */
    public MutableLiveData<ResponsePlagueControl> saveControlPlague(RequestControlPlague requestControlPlague, Dialog progressDialog) {
        return controlRepository.saveControlPlague(requestControlPlague, progressDialog);
    }

    public MutableLiveData<List<ResponseControlAreas>> getControlAreas(int idEvent, Dialog progressDialog) {
        return controlRepository.getControlAreas(idEvent, progressDialog);
    }

    /**
     * Products are looked up by both service and event id, unlike application methods, which take
     * only the service id.
     */
    public LiveData<Resource<List<Product>>> getAllProducts(int idService, int idEvent) {
        return controlRepository.getAllProducts(idService, idEvent);
    }
}
