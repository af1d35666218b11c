/*
 * Scans a QR code, treats its text as the area node id and asks the server, together with the
 * logged-in employee id, whether that node can be inspected. With code 200 and the inspection flag
 * set, it passes the node id, the area details from the response and the customer and service ids
 * it received to AreaFormActivity under the keys that activity reads, then closes itself. With
 * code 200 but no inspection flag, it returns to the dashboard. The camera preview starts in
 * onResume and is released in onPause, following the activity lifecycle.
 */
package com.norrevel.pestwareapp.ui.areas;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.norrevel.pestwareapp.DashboardActivity;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.response.ResponseValidateQrArea;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScannerAreaActivity extends AppCompatActivity {

    private CodeScanner mCodeScanner;
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;

    int idEmployee, idCustomer, idService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_area);

        // Customer and service ids are not used here; they are only passed through to the form.
        if (getIntent().getExtras() != null) {
            idCustomer = getIntent().getExtras().getInt("ARG_CUSTOMER_ID");
            idService = getIntent().getExtras().getInt("SERVICE_ID");
        }

        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
        idEmployee = SharedPreferencesManager
                .getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE");

        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(this, scannerView);
        // runOnUiThread moves the handling of each decoded text onto the main thread, where the
        // request is enqueued and activities are started.
        mCodeScanner.setDecodeCallback(result -> runOnUiThread(() ->  {

            String strDataQrCode = result.getText(); //Guardar contenido.
            decodeQr(strDataQrCode);
        }));
        // Tapping the view restarts the preview, for example to scan again after a decode or a
        // warning.
        scannerView.setOnClickListener(view -> {
            mCodeScanner.startPreview();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCodeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        // The camera is released before super.onPause so it is freed while the activity is in the
        // background; onResume starts it again.
        mCodeScanner.releaseResources();
        super.onPause();
    }

    /**
     * The raw QR text is sent unchanged, with no local format check; AreaFormActivity later parses
     * it as an integer.
     */
    private void decodeQr(String idNode) {
        webServiceApi.validateQrArea(idNode, idEmployee)
                .enqueue(new Callback<ResponseValidateQrArea>() {
            @Override
            public void onResponse(Call<ResponseValidateQrArea> call, Response<ResponseValidateQrArea> response) {
                if (response.isSuccessful()) {
                    // Any code other than 200 keeps the scanner open with the server's warning,
                    // while an unsuccessful HTTP status shows a generic message instead.
                    if (response.body().getCode() == 200) {
                        if (response.body().isInspection()) {
                            ResponseMessages.messageSuccess(response.body().getMessage());

                            String customer = response.body().getCustomer();
                            String area = response.body().getArea();
                            String zone = response.body().getZone();
                            String perimeter = response.body().getPerimeter();

                            Intent intent = new Intent(ScannerAreaActivity.this,
                                    AreaFormActivity.class);
                            intent.putExtra("ARG_DATA_SCANNER_STATION", idNode);
                            intent.putExtra("ARG_CUSTOMER", customer);
                            intent.putExtra("ARG_AREA", area);
                            intent.putExtra("ARG_ZONE", zone);
                            intent.putExtra("ARG_PERIMETER", perimeter);
                            intent.putExtra("ARG_CUSTOMER_ID", idCustomer);
                            intent.putExtra("SERVICE_ID", idService);
                            startActivity(intent);
                            finish();

                        } else {
                            // With code 200 but no inspection flag, the server message is still
                            // shown as a success and the user is sent to the dashboard.
                            ResponseMessages.messageSuccess(response.body().getMessage());
                            /*Se regresa al home*/
                            Intent intent = new Intent(ScannerAreaActivity.this,
                                    DashboardActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        ResponseMessages.messageWarning(response.body().getMessage());
                    }
                } else {
                    ResponseMessages.messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseValidateQrArea> call, Throwable t) {
                ResponseMessages.messageOnFailure();
            }
        });
    }
}
