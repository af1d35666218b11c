/*
 * Hands each profile call straight to a ProfileRepository created with the view model, so the
 * repository lives as long as the view model does. getProfile returns the LiveData the repository
 * gives for the id, and the two save methods forward an id and return nothing.
 */
package com.norrevel.pestwareapp.ui.profile;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrevel.pestwareapp.api.response.ResponseUserProfile;
import com.norrevel.pestwareapp.repository.ProfileRepository;

public class ProfileViewModel extends AndroidViewModel {
    private ProfileRepository profileRepository;

    public ProfileViewModel(@NonNull Application application) {
        super(application);
        profileRepository = new ProfileRepository();
    }

    public MutableLiveData<ResponseUserProfile> getProfile(int id){
        return profileRepository.getProfile(id);
    }

    /**
     * ProfileDialogFragment calls this with idUser, though the parameter is named idEmployee.
     */
    public void saveDataPhotoProfile(int idEmployee){
        profileRepository.saveDataPhotoProfile(idEmployee);
    }

    public void saveDataFirmProfile(int idEmployee){
        profileRepository.saveDataFirmProfile(idEmployee);
    }
}
