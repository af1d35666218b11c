/*
 * Backs the signature screen with date formatting and server calls, passing each request to one
 * SignRepository created along with the view model. getDataNow formats the current moment in the
 * America/Mexico_City zone as dd/MM/yyyy. The request methods return the repository's
 * MutableLiveData, which the caller observes for a ResponseStatus.
 */
package com.norrevel.pestwareapp.ui.service.sign;

import android.app.Application;
import android.app.Dialog;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norrevel.pestwareapp.api.request.RequestDataPhoto;
import com.norrevel.pestwareapp.api.request.RequestFinishedService;
import com.norrevel.pestwareapp.api.response.ResponseStatus;
import com.norrevel.pestwareapp.repository.SignRepository;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SignViewModel extends AndroidViewModel {

    private SignRepository signRepository;
    public SignViewModel(Application application) {
        super(application);
        signRepository = new SignRepository();
    }

    public String getDataNow(){
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("America/Mexico_City"));
        Date date = c.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Giving the formatter the calendar's zone makes the date follow Mexico City instead of
        // the device zone; a device several hours ahead that has just passed its own midnight
        // still gets the previous day.
        dateFormat.setTimeZone(c.getTimeZone());
        return dateFormat.format(date);
    }

    public MutableLiveData<ResponseStatus> saveDataPhotoBox(RequestDataPhoto requestDataPhoto){
        return signRepository.saveDataPhotoBox(requestDataPhoto);
    }

    /**
     * The activity passes "0" for any missing address and calls this name, which forwards to
     * sendPdfByEmail.
     */
    public MutableLiveData<ResponseStatus> senPdfByEmail(String email, String emailInput, int idService){
        return signRepository.sendPdfByEmail(email,emailInput,idService);
    }

    public MutableLiveData<ResponseStatus> finishedService(RequestFinishedService requestFinishedService, Dialog dialog){
        return signRepository.finishedService(requestFinishedService,dialog);
    }
}
