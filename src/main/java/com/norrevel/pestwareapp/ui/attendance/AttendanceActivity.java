/*
 * Registers an employee's attendance entry or exit. The screen reads a code typed by the user and
 * a type chosen in a spinner, then posts them with the stored employee id to the web service and
 * reacts to the reply with toasts. onCreate must set up the API client and read the id before
 * events() wires the buttons, because the save listener uses both. A reply whose body code is 200
 * sends the user to the dashboard and closes this screen. Any other outcome keeps the screen open
 * so the user can retry.
 */
package com.norrevel.pestwareapp.ui.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.sdsmdg.tastytoast.TastyToast;
import com.norrevel.pestwareapp.DashboardActivity;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.RequestAttendance;
import com.norrevel.pestwareapp.api.response.ResponseCommon;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceActivity extends AppCompatActivity {

    ImageView imageViewClose;
    Spinner spinnerType;
    private TextInputEditText editTextCode;
    private Button buttonSave;

    int idEmployee;
    WebServiceApi webServiceApi;
    WebClientApi webClientApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
        // The employee id is read once at creation from the employee preferences file and is sent
        // as a decimal string in the request.
        idEmployee = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE");
        findViews();
        events();
    }

    private void findViews() {
        imageViewClose = findViewById(R.id.imageViewClose);
        spinnerType = findViewById(R.id.spinnerType);
        editTextCode = findViewById(R.id.tietCode);
        buttonSave = findViewById(R.id.buttonSave);
    }

    private void events() {
        // Closing only finishes this activity, which returns the user to whatever screen started
        // it.
        imageViewClose.setOnClickListener(view -> {
            finish();
        });

        buttonSave.setOnClickListener(view -> {
            // requireNonNull throws NullPointerException if the field has no Editable. Trimming
            // makes a code made only of spaces count as empty.
            String code = Objects.requireNonNull(editTextCode.getText()).toString().trim();
            // Spinner position 1 maps to "Salida" and every other position maps to "Entrada",
            // including 0 and an unselected -1. For example, position 0 gives 1, which is not 2,
            // so the type is "Entrada".
            String type = (spinnerType.getSelectedItemPosition() + 1) == 2 ? "Salida" : "Entrada";
            if (code.isEmpty()) {
                editTextCode.setError("Debes ingresar el código.");
            } else {
                RequestAttendance requestAttendance = new RequestAttendance(Integer.toString(idEmployee), type, code);
                webServiceApi.attendanceRegister(requestAttendance).enqueue(new Callback<ResponseCommon>() {
                    @Override
                    public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                        if (response.isSuccessful()) {
                            // HTTP success alone is not enough: the body's own code must also
                            // equal 200. The body's message is shown in either case.
                            if (Objects.requireNonNull(response.body()).getCode() == 200) {
                                TastyToast.makeText(getApplicationContext(), response.body().getMessage(), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                                // The dashboard is started before finishing, so the user lands
                                // there instead of on the previous screen.
                                startActivity(new Intent(AttendanceActivity.this, DashboardActivity.class));
                                finish();
                            } else
                                TastyToast.makeText(getApplicationContext(), response.body().getMessage(), TastyToast.LENGTH_LONG, TastyToast.WARNING);
                        } else
                            TastyToast.makeText(getApplicationContext(), "Algo salio mal, intenta de nuevo.", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                    }

                    @Override
                    public void onFailure(Call<ResponseCommon> call, Throwable t) {
                        TastyToast.makeText(getApplicationContext(), "Error de conexión.", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                });
            }
        });
    }
}
