/*
 * Runs a camera QR scanner and accepts a decoded text only when it contains "M-". It splits that
 * text on commas and hands the pieces to StationMonitoringActivity, together with the service,
 * employee, company and event ids this activity received. The camera preview starts in onResume
 * and its resources are released in onPause, so the scanner holds them only while in the
 * foreground. After a hand-off the activity finishes, so going back does not return to the
 * scanner.
 */
package com.norrevel.pestwareapp.ui.service.controlplague;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.StationMonitoringActivity;

public class ScannerViewActivity extends AppCompatActivity {
    private int idService;
    private int idEmployee;
    private int idCompany;
    private int idEvent;

    /**
     * Created in onCreate; onResume and onPause both dereference it, so they rely on onCreate
     * having run first.
     */
    private CodeScanner mCodeScanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_view);
        // Without extras the four ids stay 0 and are forwarded as 0.
        if (getIntent().getExtras() != null) {
            idService = getIntent().getExtras().getInt("SERVICE_ID");
            idEmployee = getIntent().getExtras().getInt("PREF_EMPLOYEE_ID");
            idCompany = getIntent().getExtras().getInt("ARG_COMPANY_ID");
            idEvent = getIntent().getExtras().getInt("EVENT_ID");
        }

        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(this, scannerView);
        // The callback body runs through runOnUiThread because it shows Toasts and may start an
        // activity.
        mCodeScanner.setDecodeCallback(result -> runOnUiThread(() -> {
            // Any text containing "M-" anywhere passes, e.g. "M-12,A,3"; every other text only
            // shows the invalid-code Toast and nothing is launched.
            if (result.getText().contains("M-")) {
                decodeQr(result.getText());
            } else {
                Toast.makeText(this, "Código invalido", Toast.LENGTH_SHORT).show();
            }
        }));
        // Tapping the scanner view calls startPreview again, so the user can restart scanning by
        // hand.
        scannerView.setOnClickListener(view -> mCodeScanner.startPreview());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCodeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        // Resources are released before super.onPause, so the camera is freed as the activity
        // leaves the foreground.
        mCodeScanner.releaseResources();
        super.onPause();
    }

    private void decodeQr(String result) {
        try {
            // E.g. "M-12,A,3" becomes {"M-12", "A", "3"}, which is forwarded whole as a String
            // array under ARG_DATA_SCANNER_STATION.
            String[] dataQr = result.split(",");
            if (dataQr.length == 0) {
                Toast.makeText(this, "Código invalido", Toast.LENGTH_SHORT).show();
            }
            Intent monitoringLightSampling = new Intent(this, StationMonitoringActivity.class);
            monitoringLightSampling.putExtra("ARG_DATA_SCANNER_STATION", dataQr);
            monitoringLightSampling.putExtra("SERVICE_ID", idService);
            monitoringLightSampling.putExtra("PREF_EMPLOYEE_ID", idEmployee);
            monitoringLightSampling.putExtra("ARG_COMPANY_ID", idCompany);
            monitoringLightSampling.putExtra("EVENT_ID", idEvent);
            // The monitoring type is fixed to "camara" for every scan started from here.
            monitoringLightSampling.putExtra("ARG_TYPE_MONITORING", "camara");
            startActivity(monitoringLightSampling);
            // Finishing removes the scanner from the back stack once the monitoring screen has
            // been launched.
            finish();
        } catch (ArrayIndexOutOfBoundsException e) {
            Toast.makeText(this, "Código invalido", Toast.LENGTH_SHORT).show();
        }
    }
}
