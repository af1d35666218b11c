package com.norrevel.pestwareapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.ui.service.PdfViewActivity;
import com.norrevel.pestwareapp.ui.service.ServiceFormsActivity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

public class ServiceDetailTest extends HostTestBase {

    @Test
    public void startingAScheduledServiceRecordsItAndOpensTheForms() throws Exception {
        DashboardActivity dashboard = login();
        View detail = openDetail(dashboard, "Restaurante La Hacienda");
        assertShows(detail, "Rata de noruega");
        click(detail, R.id.buttonStart);
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        waitUntil("services_json row", () -> db().serviceJsonDao().getServiceJson(5004) != null);
        ServiceJsonEntity json = db().serviceJsonDao().getServiceJson(5004);
        assertEquals(2, json.status);
        JSONObject saved = new JSONObject(json.json);
        assertEquals(2, saved.getInt("status"));
        assertEquals(3004, saved.getInt("service_id"));
        ServiceEntity service = db().serviceDao().getServiceDetail(3004);
        assertEquals(2, service.status);
        assertEquals(2, service.activity_status);
        assertEquals(saved.getString("start_event"), service.initial_hour);
        next(ServiceFormsActivity.class);
    }

    @Test
    public void continuingAStartedServiceKeepsItsStartAndOpensTheForms() throws Exception {
        DashboardActivity dashboard = login();
        View detail = openDetail(dashboard, "Alimentos del Valle");
        click(detail, R.id.buttonStart);

        waitUntil("services_json row", () -> db().serviceJsonDao().getServiceJson(5005) != null);
        JSONObject saved = new JSONObject(db().serviceJsonDao().getServiceJson(5005).json);
        assertEquals(2, saved.getInt("status"));
        assertEquals(3005, saved.getInt("service_id"));
        assertTrue(saved.has("start_event"));
        next(ServiceFormsActivity.class);
    }

    @Test
    public void checkInWithoutLocationPermissionSendsEmptyCoordinates() throws Exception {
        DashboardActivity dashboard = login();
        View detail = openDetail(dashboard, "Restaurante La Hacienda");
        assertEquals(View.GONE, detail.findViewById(R.id.button8).getVisibility());
        click(detail, R.id.buttonStart);
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The forms save the place inspection of the event when they open; back to the list.
        ServiceFormsActivity forms = next(ServiceFormsActivity.class);
        click(forms, R.id.imageViewBack);
        assertNotNull(db().placeInspectionDao().getPlaceInspectionByIdEvent(5004));

        detail = openDetail(dashboard, "Restaurante La Hacienda");
        assertEquals("Continuar con el servicio", ((TextView) detail.findViewById(R.id.buttonStart)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.buttonCancel).getVisibility());
        click(detail, R.id.button8);

        assertTrue(ShadowToast.showedToast("No tienes habilitado el permiso de ubicación."));
        waitUntil("check-in answer", () -> ShadowToast.showedToast("Check-in registrado correctamente."));
        JsonObject sent = body(backend.requests("PUT", "services/event/checkin/5004").get(0));
        assertEquals(2, sent.get("status").getAsInt());
        assertEquals("", sent.get("latitude").getAsString());
        assertEquals("", sent.get("longitude").getAsString());
        assertEquals(1, backend.service(5004).getAsJsonArray("_checkins").size());
    }

    @Test
    public void cancellingAServiceUploadsTheMotiveAndTheListShowsItCancelled() throws Exception {
        DashboardActivity dashboard = login();
        View detail = openDetail(dashboard, "Restaurante La Hacienda");
        click(detail, R.id.buttonCancel);
        Dialog confirm = latestDialog();
        ((Spinner) confirm.findViewById(R.id.spinnerMotive)).setSelection(1);
        type(confirm.getWindow().getDecorView(), R.id.tietComments, "Llamó para reprogramar");
        clickButton(confirm, DialogInterface.BUTTON_POSITIVE);

        DashboardActivity list = next(DashboardActivity.class);
        JsonObject sent = body(backend.requests("POST", "services/package/json/canceled").get(0));
        assertEquals(5004, sent.get("id").getAsInt());
        JSONObject json = new JSONObject(sent.get("json").getAsString());
        assertEquals(3, json.getInt("status"));
        assertEquals("El cliente canceló", json.getString("motive"));
        assertEquals("Llamó para reprogramar", json.getString("comments"));
        assertEquals(3004, json.getInt("service_id"));
        assertEquals(3, backend.serviceStatus(5004));
        assertTrue(ShadowToast.showedToast("Servicio cancelado."));
        // The upload went through: the pending row is gone and the local copy is updated.
        assertNull(db().serviceJsonDao().getServiceJson(5004));
        assertEquals(4, db().serviceDao().getServiceDetail(3004).status);
        assertFalse(progressShown(dashboard));
        waitUntil("the cancelled label", () -> showsText(row(list, "Restaurante La Hacienda"), "Cancelado"));
    }

    @Test
    public void finishedAndCancelledServicesOpenTheirPdfs() {
        DashboardActivity dashboard = login();
        showDay(dashboard, 0);
        View detail = openDetail(dashboard, "Restaurante La Hacienda");
        assertEquals(View.GONE, detail.findViewById(R.id.button8).getVisibility());
        click(detail, R.id.buttonStart);
        assertPdf("certificate", backend.service(5001).get("id_order_encode").getAsString(), "/PDF");
        click(detail, R.id.buttonCancel);
        assertPdf("order", backend.service(5001).get("id_order_encode").getAsString(), "/PDF/service");

        click(detail, R.id.imageViewCloseDialogDetailService);
        detail = openDetail(dashboard, "Alimentos del Valle");
        assertShows(detail, "Certificado");
        click(detail, R.id.buttonCancel);
        assertPdf("order", backend.service(5002).get("id_order_encode").getAsString(), "/PDF/service");
    }

    // ----- the user's way to a service -----

    private static ServiceRoomDatabase db() {
        return ServiceRoomDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    /** The list's row of this customer, once the list shows it. */
    private static View row(DashboardActivity dashboard, String customer) {
        View[] found = new View[1];
        waitUntil("row of " + customer, () -> {
            RecyclerView list = dashboard.findViewById(R.id.list);
            if (list == null) {
                return false;
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                TextView name = child.findViewById(R.id.nameTextView);
                if (name != null && customer.contentEquals(name.getText())) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the customer's row and returns the detail dialog's view. */
    private static View openDetail(DashboardActivity dashboard, String customer) {
        click(row(dashboard, customer));
        return dialogFragment(dashboard, "DetailDialogFragment").getView();
    }

    /** Picks the day in the toolbar's spinner (0 yesterday, 1 today, 2 tomorrow). */
    private static void showDay(DashboardActivity dashboard, int day) {
        Spinner spinner = dashboard.findViewById(R.id.spinnerFilterToolbar);
        spinner.setSelection(day);
        idle();
    }

    private void assertPdf(String type, String encoded, String suffix) {
        PdfViewActivity pdf = next(PdfViewActivity.class);
        assertEquals(type, pdf.getIntent().getStringExtra("type"));
        assertEquals(encoded, pdf.getIntent().getStringExtra("idOrderEncode"));
        String url = shadowOf((WebView) pdf.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/order/" + encoded + suffix));
    }

    private static JsonObject body(BackendStandIn.Received request) {
        return JsonParser.parseString(request.body).getAsJsonObject();
    }

    /** Whether a progress dialog of the app is still on screen over the activity. */
    private static boolean progressShown(DashboardActivity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.progress_tv) != null) {
                return true;
            }
        }
        return false;
    }
}
