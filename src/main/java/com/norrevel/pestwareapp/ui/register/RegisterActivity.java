/*
 * Collects a new account's company, contact, phone, email and password, checks them on the device,
 * and submits a registration to the web service. Submission runs in two asynchronous steps.
 * goToRegister first asks a location lookup service for the device's network location.
 * createInstance then merges that location with the form values into one request. A failed or
 * unsuccessful lookup still proceeds, with blank location text and zero coordinates. The register
 * button stays hidden while either call is in flight and reappears only if registration fails.
 * Success opens MainActivity and closes this screen.
 */
package com.norrevel.pestwareapp.ui.register;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.sdsmdg.tastytoast.TastyToast;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.FingerApi;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.RequestRegister;
import com.norrevel.pestwareapp.api.response.ResponseFinger;
import com.norrevel.pestwareapp.api.response.ResponseRegister;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.ui.login.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegisterActivity extends AppCompatActivity {

    /**
     * Shared client from WebClientApi.getInstance(); webServiceApi below is taken from it in
     * retrofitInit and used for the registration call.
     */
    WebClientApi webClientApi;
    ResponseMessages responseMessages;
    WebServiceApi webServiceApi;
    /**
     * Used only to build the progress dialog shown while the registration request runs.
     */
    private CommonViewModel commonViewModel;

    private TextInputEditText editTextCompany, editTextContact, editTextPhone, editTextEmail, editTextPassword;
    private Button buttonRegister, buttonBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Paso 1: Tenemos que crear el Model y asociarlo al ViewModel
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        // events must run after findViews, because it attaches listeners to the buttons that
        // findViews looks up.
        retrofitInit();
        findViews();
        events();
    }

    private void retrofitInit() {
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
    }

    private void findViews() {
        editTextCompany = findViewById(R.id.tietCompany);
        editTextContact = findViewById(R.id.tietContact);
        editTextPhone = findViewById(R.id.tietPhone);
        editTextEmail = findViewById(R.id.tietEmail);
        editTextPassword = findViewById(R.id.tietPassword);
        buttonRegister = findViewById(R.id.buttonRegister);
        buttonBack = findViewById(R.id.buttonBack);
    }

    private void events() {
        buttonRegister.setOnClickListener(view -> {
            goToRegister();
        });

        buttonBack.setOnClickListener(view -> {
            goToBack();
        });
    }

    private void goToRegister() {
        // Every value is trimmed first, so a field holding only spaces counts as empty, and
        // surrounding spaces never reach the request.
        String company = editTextCompany.getText().toString().trim();
        String contact = editTextContact.getText().toString().trim();
        String phone = editTextPhone.getText().toString().trim();
        String email = editTextEmail.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();

        // Fields are checked in screen order, and only the first empty one gets an error. For
        // example, with company and phone both blank, only the company field is marked.
        if(company.isEmpty()) {
            editTextCompany.setError("Debes ingresar el nombre de tu negocio");
        } else if (contact.isEmpty()){
            editTextContact.setError("Debes ingresar tu nombre");
        } else if (phone.isEmpty()){
            editTextPhone.setError("Debes ingresar un número de teléfono");
        } else if (email.isEmpty()){
            editTextEmail.setError("Debes ingresar un correo real");
        } else if(password.isEmpty()) {
            editTextPassword.setError("Debes ingresar una contraseña valida");
        } else {
                // A password passes only with at least 8 characters after trimming; "abc1234" (7)
                // is rejected and "abc12345" (8) is accepted.
                if(password.length() < 8) {
                    editTextPassword.setError("La contreaseña debe ser mayor a 8 caracteres");
                }else {

                    // Hiding the button before the network calls start keeps a second tap from
                    // sending a duplicate registration.
                    buttonRegister.setVisibility(View.GONE);

                    // A separate Retrofit client is built for the lookup on every attempt. Its
                    // base URL comes from the system property pestware.finger.url, with a built-in
                    // default when the property is unset.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("pestware.finger.url", "https://freegeoip.app/"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    FingerApi fingerApi = retrofit.create(FingerApi.class);

                    Call<ResponseFinger> call = fingerApi.getDataFinger();

                    // Retrofit on Android delivers these callbacks on the main thread, so
                    // createInstance can touch views directly.
                    call.enqueue(new Callback<ResponseFinger>() {
                        @Override
                        public void onResponse(Call<ResponseFinger> call, Response<ResponseFinger> response) {
                            // A successful lookup sends its data; any other status falls back to
                            // the same empty location data as a failed lookup.
                            if (response.isSuccessful()) {
                                ResponseFinger responseFinger = response.body();
                                createInstance(company, contact, email, password, phone, responseFinger);
                            } else {
                                onFailure(call, null);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseFinger> call, Throwable t) {
                            // Fallback location: every text field is empty and latitude and
                            // longitude are 0, so registration still goes ahead without location
                            // data.
                            ResponseFinger responseFinger =
                                    new ResponseFinger("","","",
                                            "","","",
                                            "","",
                                            0, 0);
                            createInstance(company, contact, email, password, phone, responseFinger);
                        }
                    });
                }
        }
    }

    private void createInstance(String company, String contact, String email, String password, String phone, ResponseFinger responseFinger) {
        // The dialog is shown before the request and is dismissed on every outcome below.
        Dialog progressDialog = commonViewModel.showProgressDialog(RegisterActivity.this, "Creando cuenta...");
        progressDialog.show();

        buttonRegister.setVisibility(View.GONE);

        // Argument order must match the RequestRegister constructor. The form values come first,
        // then each location field taken from the lookup result or the fallback.
        RequestRegister requestRegister =
                new RequestRegister(company, contact, email,
                        password, phone, responseFinger.getIp(), responseFinger.getCountry_code(), responseFinger.getCountry_name(),
                        responseFinger.getRegion_code(), responseFinger.getRegion_name(), responseFinger.getCity(), responseFinger.getZip_code(),
                        responseFinger.getTime_zone(), responseFinger.getLatitude(), responseFinger.getLongitude());

        webServiceApi.doRegister(requestRegister).enqueue(new Callback<ResponseRegister>() {
            @Override
            public void onResponse(Call<ResponseRegister> call, Response<ResponseRegister> response) {
                // Success needs both an HTTP success status and a body whose own code is 201. A
                // 200 status whose body carries any other code goes to the warning branch.
                if (response.isSuccessful() && response.body().getCode() == 201) {
                    progressDialog.dismiss();
                    TastyToast.makeText(getApplicationContext(), "¡Bienvenido a PestWare App!", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                    // finish() removes this screen, so Back from MainActivity does not return to
                    // the filled-in form.
                    startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                    finish();
                } else {
                    progressDialog.dismiss();
                    // Showing the button again is the only way the user can retry after a failed
                    // registration.
                    buttonRegister.setVisibility(View.VISIBLE);
                    //Errors with code
                    ResponseMessages.messageWarning("Algo salio mal, intenta de nuevo.");
                }
            }

            @Override
            public void onFailure(Call<ResponseRegister> call, Throwable t) {
                // Network or parsing failure: same cleanup as a rejected registration, but with
                // the generic failure message.
                progressDialog.dismiss();
                buttonRegister.setVisibility(View.VISIBLE);
                ResponseMessages.messageOnFailure();
            }
        });
    }

    /**
     * Closes this screen without sending anything.
     */
    private void goToBack() {
        finish();
    }
}
