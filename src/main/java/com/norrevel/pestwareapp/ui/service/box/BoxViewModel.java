/*
 * Serves the box screens by forwarding payment-method, payment-type and save calls to a
 * BoxRepository. It creates the repository once in its constructor and holds no other state. Each
 * method returns the repository's LiveData unchanged, so callers observe the repository's results
 * directly.
 */
package com.norrevel.pestwareapp.ui.service.box;

import android.app.Application;
import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norrevel.pestwareapp.api.request.RequestBox;
import com.norrevel.pestwareapp.api.response.ResponseStatus;
import com.norrevel.pestwareapp.model.PaymentMethods;
import com.norrevel.pestwareapp.model.PaymentTypes;
import com.norrevel.pestwareapp.network.Resource;
import com.norrevel.pestwareapp.repository.BoxRepository;

import java.util.List;

public class BoxViewModel extends AndroidViewModel {

    private BoxRepository boxRepository;


    public BoxViewModel(@NonNull Application application) {
        super(application);
        // One repository is created per ViewModel instance and lives as long as this ViewModel
        // does.
        boxRepository = new BoxRepository();
    }

    public LiveData<Resource<List<PaymentMethods>>> getPaymentMethods(int idJobCenter){
        return boxRepository.getPaymentMethods(idJobCenter);
    }

    public LiveData<Resource<List<PaymentTypes>>> getPaymentTypes(int idJobCenter){
        return boxRepository.getPaymentTypes(idJobCenter);
    }

    /**
     * The progress dialog is passed through to the repository with the request, and the status
     * LiveData comes back unchanged.
     */
    public MutableLiveData<ResponseStatus> savePaymentBox(RequestBox requestBox, Dialog dialogProgress){
        return boxRepository.savePaymentBox(requestBox, dialogProgress);
    }


}
