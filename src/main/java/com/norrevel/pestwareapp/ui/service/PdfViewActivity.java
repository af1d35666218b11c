/*
 * Shows an order's PDF inside a WebView, with a close button that finishes the activity. It reads
 * the encoded order id and the document type from the launching intent, or from the saved state
 * after a recreation. Then it builds the PDF address for either the certificate or the service
 * report and loads it through an online document viewer.
 */
package com.norrevel.pestwareapp.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.norrevel.pestwareapp.R;

public class PdfViewActivity extends AppCompatActivity {
    String idOrderEncode, type;
    WebView webView;
    ImageView imageViewClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        // A null bundle means a fresh launch, so the values come from the intent; otherwise they
        // come from what onSaveInstanceState stored.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            idOrderEncode = intent.getStringExtra("idOrderEncode");
            type = intent.getStringExtra("type");
        } else {
            idOrderEncode = savedInstanceState.getString("idOrderEncode");
            type = savedInstanceState.getString("type");
        }

        webView = findViewById(R.id.webView);
        imageViewClose = findViewById(R.id.imageViewClose);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);

        // A plain WebViewClient keeps page loads and redirects inside this WebView instead of
        // handing them to an external browser.
        webView.setWebViewClient(new WebViewClient());

        String pdfLinkService = "https://app.example/order/" + idOrderEncode + "/PDF/service";
        String pdfLinkCertificate = "https://app.example/order/" + idOrderEncode + "/PDF";
        // Only the exact value "certificate" selects the certificate PDF; any other type, for
        // example "service", falls back to the service report.
        String pdf = (type.equals("certificate")) ? pdfLinkCertificate: pdfLinkService;

        // The PDF is shown through the Google Docs viewer
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + pdf);

        imageViewClose.setOnClickListener(v -> {
            finish();
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate so a recreated activity reloads the same
        // document.
        outState.putString("idOrderEncode", idOrderEncode);
        outState.putString("type", type);
    }
}
