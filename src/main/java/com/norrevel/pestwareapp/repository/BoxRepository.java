/*
 * Supplies payment methods and payment types for a company, and posts a payment box to the web
 * service. The two lists go through NetworkBoundResource with no progress dialog. Cached rows are
 * emitted first as loading, then the server list is saved to Room and re-read as success. Saving a
 * payment box is a plain Retrofit call that reports the outcome through the inherited message
 * helpers.
 */
package com.norrevel.pestwareapp.repository;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.RequestBox;
import com.norrevel.pestwareapp.api.response.ResponseStatus;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.PaymentMethodDao;
import com.norrevel.pestwareapp.db.dao.PaymentTypeDao;
import com.norrevel.pestwareapp.model.PaymentMethods;
import com.norrevel.pestwareapp.model.PaymentTypes;
import com.norrevel.pestwareapp.network.NetworkBoundResource;
import com.norrevel.pestwareapp.network.Resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoxRepository extends ResponseMessages {
    private final PaymentMethodDao paymentMethodDao;
    private final PaymentTypeDao paymentTypeDao;
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;

    public BoxRepository() {
        // The DAOs come from the database built on the application context, so this repository
        // holds no Activity.
        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(MyApp.getContext());
        paymentMethodDao = db.paymentMethodDao();
        paymentTypeDao = db.paymentTypeDao();
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
    }

    public LiveData<Resource<List<PaymentMethods>>> getPaymentMethods(int idCompany) {
        // Passing null means no dialog is shown while the list refreshes.
        return new NetworkBoundResource<List<PaymentMethods>, List<PaymentMethods>>(null) {
            @Override
            protected void saveCallResult(@NonNull List<PaymentMethods> paymentMethod) {
                // Runs on the background task started by NetworkBoundResource, not on the main
                // thread.
                paymentMethodDao.savePaymentMethods(paymentMethod);
            }

            @NonNull
            @Override
            protected LiveData<List<PaymentMethods>> loadFromDb() {
                return paymentMethodDao.loadPaymentMethods();
            }

            @Override
            protected Call<List<PaymentMethods>> createCall() {
                // idCompany is captured by the anonymous class and used when the fetch starts.
                return webServiceApi.getPaymentMethods(idCompany);
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<List<PaymentTypes>>> getPaymentTypes(int idCompany) {
        return new NetworkBoundResource<List<PaymentTypes>, List<PaymentTypes>>(null) {
            @Override
            protected void saveCallResult(@NonNull List<PaymentTypes> paymentTypes) {
                paymentTypeDao.savePaymentTypes(paymentTypes);
            }

            @NonNull
            @Override
            protected LiveData<List<PaymentTypes>> loadFromDb() {
                return paymentTypeDao.loadPaymentTypes();
            }

            @Override
            protected Call<List<PaymentTypes>> createCall() {
                return webServiceApi.getPaymentTypes(idCompany);
            }
        }.getAsLiveData();
    }

    /**
     * The returned LiveData gets a value only when the server answers with status "ok"; on any
     * other outcome it stays empty and a message is shown. progressDialog must be non-null because
     * every path dismisses it.
     */
    public MutableLiveData<ResponseStatus> savePaymentBox(RequestBox requestBox,
                                                          Dialog progressDialog) {

        final MutableLiveData<ResponseStatus> data = new MutableLiveData<>();

        webServiceApi.savePaymentBox(requestBox).enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStatus> call,
                                   @NonNull Response<ResponseStatus> response) {
                // A 2xx response is not enough here: the body's status must also equal "ok".
                if (response.isSuccessful() && response.body().getStatus().equals("ok")) {
                    data.setValue(response.body());
                    progressDialog.dismiss();
                    messageOnResponseSuccessful("Datos Guardados.");
                } else {
                    progressDialog.dismiss();
                    messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStatus> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                messageOnFailure();
            }
        });

        return data;
    }
}
