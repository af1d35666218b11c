package com.norrevel.pestwareapp.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.norrevel.pestwareapp.DashboardActivity;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.RequestLogin;
import com.norrevel.pestwareapp.api.response.ResponseLogin;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.ui.register.RegisterActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. A stored session goes straight to the dashboard; otherwise the login form is shown
 * and a valid login stores the employee's ids and permissions in EMPLOYEE_FILE.
 */
public class MainActivity extends AppCompatActivity {

    WebClientApi webClientApi;
    WebServiceApi webServiceApi;
    private CommonViewModel commonViewModel;

    private TextInputEditText editTextEmail, editTextPassword;
    private Button buttonLogin;
    private TextView textViewRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is set by a valid login and cleared by a logout or a deactivated user.
        if (SharedPreferencesManager.getSomeBooleanValue("PREF_EMPLOYEE_IS_LOGIN", "EMPLOYEE_FILE")) {
            goToDashboard();
            return;
        }

        setContentView(R.layout.activity_main);
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        retrofitInit();
        findViews();
        events();
    }

    private void retrofitInit() {
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
    }

    private void findViews() {
        editTextEmail = findViewById(R.id.tietEmail);
        editTextPassword = findViewById(R.id.tietPassword);
        buttonLogin = findViewById(R.id.buttonLogin);
        textViewRegister = findViewById(R.id.textViewRegister);
    }

    private void events() {
        buttonLogin.setOnClickListener(view -> goToLogin());

        // The login screen stays below, so going back from the register screen returns here.
        textViewRegister.setOnClickListener(view ->
                startActivity(new Intent(MainActivity.this, RegisterActivity.class)));
    }

    private void goToLogin() {
        String email = editTextEmail.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();

        // Same rule as the register form: only the first empty field gets an error.
        if (email.isEmpty()) {
            editTextEmail.setError("Debes ingresar tu correo");
        } else if (password.isEmpty()) {
            editTextPassword.setError("Debes ingresar tu contraseña");
        } else {
            doLogin(email, password);
        }
    }

    private void doLogin(String email, String password) {
        Dialog progressDialog = commonViewModel.showProgressDialog(MainActivity.this, "Iniciando sesión...");
        progressDialog.show();

        webServiceApi.doLogin(new RequestLogin(email, password)).enqueue(new Callback<ResponseLogin>() {
            @Override
            public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                progressDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    ResponseLogin responseLogin = response.body();
                    // 200 is a valid login; any other code (401 for wrong credentials) keeps the
                    // form and shows the server's message.
                    if (responseLogin.getCode() == 200) {
                        saveEmployee(responseLogin);
                        goToDashboard();
                    } else {
                        ResponseMessages.messageWarning(responseLogin.getMessage());
                    }
                } else {
                    ResponseMessages.messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseLogin> call, Throwable t) {
                progressDialog.dismiss();
                ResponseMessages.messageOnFailure();
            }
        });
    }

    /**
     * PREF_EMPLOYEE_JOBCENTER keeps the job centre and PREF_EMPLOYEE_JOBCENTER_ID the company, the
     * value the other screens send as "company". The login flag is written last.
     */
    private void saveEmployee(ResponseLogin responseLogin) {
        SharedPreferencesManager.setSomeIntegerValue("PREF_EMPLOYEE_USER_ID", responseLogin.getIdUser(), "EMPLOYEE_FILE");
        SharedPreferencesManager.setSomeIntegerValue("PREF_EMPLOYEE_ID", responseLogin.getIdEmployee(), "EMPLOYEE_FILE");
        SharedPreferencesManager.setSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER", responseLogin.getIdJobCenter(), "EMPLOYEE_FILE");
        SharedPreferencesManager.setSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER_ID", responseLogin.getIdCompany(), "EMPLOYEE_FILE");
        SharedPreferencesManager.setSomeBooleanValue("PREF_EMPLOYEE_SHOW_PRICE", responseLogin.isShowPrice(), "EMPLOYEE_FILE");
        SharedPreferencesManager.setSomeBooleanValue("PREF_EMPLOYEE_CREATE_QUOTE", responseLogin.isCreateQuote(), "EMPLOYEE_FILE");
        SharedPreferencesManager.setSomeBooleanValue("PREF_EMPLOYEE_IS_LOGIN", true, "EMPLOYEE_FILE");
    }

    private void goToDashboard() {
        startActivity(new Intent(MainActivity.this, DashboardActivity.class));
        finish();
    }
}
