/*
 * Reports through LiveData whether the product list for one job center and employee could be
 * loaded, using ControlPlagueViewModel.getAllProducts. The ids are fixed when the object is built.
 */
package com.norrevel.pestwareapp.api.offline;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.norrevel.pestwareapp.ui.service.controlplague.ControlPlagueViewModel;

public class UpdateInventory extends AppCompatActivity {

    private int idEmployee;
    private int idCompany;
    private int idJobCenter;
    ControlPlagueViewModel controlPlagueViewModel;

    public UpdateInventory(ControlPlagueViewModel controlPlagueViewModel,int idEmployee,int idCompany,int idJobCenter){
        this.controlPlagueViewModel=controlPlagueViewModel;
        this.idEmployee=idEmployee;
        this.idCompany=idCompany;
        this.idJobCenter=idJobCenter;
    }

    public MutableLiveData<Boolean> updateInventory() {
        final MutableLiveData<Boolean> updateInventory = new MutableLiveData<>();
        // This instance is created directly rather than launched, so the observer is not tied to its lifecycle.
        controlPlagueViewModel.getAllProducts(idJobCenter,idEmployee).observeForever(productResource -> {
            if(productResource.data!=null){
                updateInventory.setValue(true);
            }else{
                updateInventory.setValue(false);
            }
        });
        return updateInventory;
    }
}
