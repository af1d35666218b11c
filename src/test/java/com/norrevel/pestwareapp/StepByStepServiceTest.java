package com.norrevel.pestwareapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.ui.service.box.BoxActivity;
import com.norrevel.pestwareapp.ui.service.controlplague.ControlPlagueActivity;
import com.norrevel.pestwareapp.ui.service.gallery.GalleryActivity;
import com.norrevel.pestwareapp.ui.service.inspection.InspectionActivity;
import com.norrevel.pestwareapp.ui.service.sign.SignActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.BackendStandIn;

/**
 * The step-by-step way through a service: inspection and conditions, plague control, payment or
 * signature, each screen started the way the one before starts it.
 */
public class StepByStepServiceTest extends HostTestBase {

    /** Today's service of Restaurante La Hacienda: order 3004, event 5004, unpaid (payment 0). */
    private static final int ORDER = 3004;
    private static final int EVENT = 5004;

    /**
     * Inspection and conditions (with a camera photo), two plague-control areas, the payment of
     * an unpaid service, the signature, then the certificate by e-mail: each section lands in
     * services_json and the back end receives the finished, paid service.
     */
    @Test
    public void inspectionControlPaymentAndSignatureFinishTheService() throws Exception {
        startServiceFromDashboard("Restaurante La Hacienda");

        InspectionActivity inspection = openInspection();
        takePhoto(inspection, R.id.imageViewAddPhotoIndications);
        fillInspection(inspection);
        click(inspection, R.id.buttonSaveInspection);

        ControlPlagueActivity control = next(ControlPlagueActivity.class);
        // A first area through "save and add another area", then the last one with save.
        fillControlArea(control, "Cocina", "Gel", "Gel cucarachicida");
        click(control, R.id.floatingActionButtonAddArea);
        press(topDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", ((TextView) control.findViewById(R.id.tietArea)).getText().toString());
        fillControlArea(control, "Almacén", "Cebo granulado", "Bloque raticida");
        click(control, R.id.buttonSaveControl);

        BoxActivity box = next(BoxActivity.class);
        waitUntil("payment catalogs", () -> loaded(box, R.id.spinnerMethodPayment) && loaded(box, R.id.spinnerTypePayment));
        type(box, R.id.tietTotal, "1800");
        click(box, R.id.checkBoxIsPayment);
        click(box, R.id.buttonSaveBox);

        SignActivity sign = next(SignActivity.class);
        assertShows(sign.getWindow().getDecorView(), "Restaurante La Hacienda");
        signOn(sign.findViewById(R.id.signWidget));
        click(sign, R.id.buttonSaveSign);
        press(topDialog(), DialogInterface.BUTTON_POSITIVE);
        Dialog pdf = pdfDialog();
        assertShows(pdf.getWindow().getDecorView(), "contacto@lahacienda.test");
        type(pdf.getWindow().getDecorView(), R.id.tietEmail, "gerencia@lahacienda.test");
        press(pdf, DialogInterface.BUTTON_POSITIVE);
        next(DashboardActivity.class);

        // What the screens merged into the service's JSON, section by section, as the back end
        // received it; the stored copy goes once it is sent.
        assertNull(serviceJson());
        JSONObject json = new JSONObject(backend.requests("POST", "services/package/json").get(0).body);
        json = new JSONObject(json.getString("json"));
        assertEquals(ORDER, json.getInt("service_id"));
        JSONObject place = json.getJSONObject("place_inspection");
        assertEquals("1, 5", place.getString("plagues"));
        assertEquals("2, 3", place.getString("grades_infestation"));
        assertEquals("Cocina y almacén", place.getString("nesting_areas"));
        assertEquals("4", json.getJSONObject("place_condition").getString("cleanings"));
        assertEquals("Bodega cerrada", json.getJSONObject("place_condition").getString("restricted_access"));
        assertEquals(1, json.getJSONArray("photos_inspection").length());
        assertTrue(new File(json.getJSONArray("photos_inspection").getJSONObject(0).getString("url")).isFile());
        JSONArray areas = json.getJSONArray("control_plague");
        assertEquals(2, areas.length());
        assertEquals("Cocina", areas.getJSONObject(0).getString("control_areas"));
        assertEquals("3", areas.getJSONObject(0).getString("application_methods"));
        assertEquals("2", areas.getJSONObject(0).getString("products"));
        assertEquals("Almacén", areas.getJSONObject(1).getString("control_areas"));
        assertEquals("3", areas.getJSONObject(1).getString("products"));
        JSONObject payment = json.getJSONObject("payment_box");
        assertEquals("1800", payment.getString("amount_received"));
        assertEquals("1", payment.getString("payment"));
        assertEquals(EVENT, payment.getInt("id_event"));
        assertTrue(new File(json.getString("firm")).isFile());
        assertEquals(4, ServiceRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .serviceDao().getServiceDetail(ORDER).getStatus());

        // The back end received the service and the certificate request.
        assertEquals(4, backend.serviceStatus(EVENT));
        assertEquals(2, backend.servicePayment(EVENT));
        assertRequest("GET", "services/order/sendmail/app/contacto@lahacienda.test/gerencia@lahacienda.test/" + ORDER);
    }

    /**
     * A service on credit (payment 1) goes from plague control straight to the signature; a first
     * finish without network keeps it, and finishing again, after leaving the certificate dialog
     * with back, sends each signature key once instead of a list of both attempts.
     */
    @Test
    public void serviceOnCreditSkipsPaymentAndAFinishRepeatedReplacesTheSignature() throws Exception {
        // Event 5007, on credit (payment 1).
        startServiceFromDashboard("María Fernanda Garza");
        InspectionActivity inspection = openInspection();
        fillInspection(inspection);
        click(inspection, R.id.buttonSaveInspection);
        ControlPlagueActivity control = next(ControlPlagueActivity.class);
        fillControlArea(control, "Recámaras", "Aspersión", "Cipermetrina 20%");
        click(control, R.id.buttonSaveControl);

        SignActivity sign = next(SignActivity.class);
        signOn(sign.findViewById(R.id.signWidget));
        backend.setReachable(false);
        click(sign, R.id.buttonSaveSign);
        press(topDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("kept offline", () -> ShadowToast.showedToast("El servicio se guardará cuando tenga una conexión a internet."));
        pdfDialog().onBackPressed();
        idle();
        backend.setReachable(true);
        click(sign, R.id.buttonSaveSign);
        press(topDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("sent", () -> countRequests("POST", "services/package/json") == 1);

        List<BackendStandIn.Received> posts = backend.requests("POST", "services/package/json");
        JsonObject last = JsonParser.parseString(JsonParser.parseString(posts.get(0).body)
                .getAsJsonObject().get("json").getAsString()).getAsJsonObject();
        assertTrue(last.get("firm").isJsonPrimitive());
        assertTrue(last.get("finish_event").isJsonPrimitive());
        assertTrue(last.get("customer_email").isJsonPrimitive());
        assertEquals(0, last.get("photos_firm").getAsJsonArray().size());
        assertFalse(last.has("payment_box"));
        assertEquals(4, backend.serviceStatus(5007));
    }

    /**
     * Each "show photos" button opens the gallery of its own section of this service: the server's
     * pictures of the order in that section and the pictures kept offline for this event.
     */
    @Test
    public void showPhotosOpensTheGalleryOfTheScreensSection() throws Exception {
        startServiceFromDashboard("Restaurante La Hacienda");
        // Pictures kept offline earlier (the forms screen keeps them by section and event), one
        // of them for another event.
        keptOffline(EVENT, "Inspección del lugar");
        keptOffline(EVENT, "Control de plagas");
        keptOffline(5005, "Inspección del lugar");

        InspectionActivity inspection = openInspection();
        click(inspection, R.id.buttonShowPhotosInspection);
        assertGallery(ORDER, "place_inspections", 1);
        click(inspection, R.id.buttonShowPhotosConditions);
        assertGallery(ORDER, "place_conditions", 0);

        fillInspection(inspection);
        click(inspection, R.id.buttonSaveInspection);
        ControlPlagueActivity control = next(ControlPlagueActivity.class);
        click(control, R.id.buttonShowPhotos);
        assertGallery(ORDER, "plague_controls", 1);
    }

    private void assertGallery(int order, String section, int offlinePictures) {
        backend.clearRequests();
        GalleryActivity gallery = next(GalleryActivity.class);
        RecyclerView grid = gallery.findViewById(R.id.recyclerPictures);
        waitUntil("pictures of " + section, () -> grid.getAdapter() != null);
        assertRequest("GET", "services/photos/all/order/section/" + order + "/" + section);
        assertEquals(offlinePictures, grid.getAdapter().getItemCount());
        if (offlinePictures > 0) {
            assertShows(grid, "Offline");
        }
    }

    /** A picture file with its photos_offline row, as the app keeps a picture taken offline. */
    private static void keptOffline(int event, String section) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "offline-" + event + "-" + section.hashCode() + ".jpeg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ServiceRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).photoOfflineDao().insert(
                new PhotoOfflineEntity(event, file.getPath(), file.getPath(), "", section, "0"));
    }

    // ----- the screens' forms -----

    private static void fillInspection(InspectionActivity inspection) {
        pick(inspection, R.id.buttonSelectPlagues, "multiSelectDialogPlague", "Cucaracha alemana", "Hormiga");
        // One grade dialog per plague, the first plague's on top: Medio, then Alto.
        answerGrade(1);
        answerGrade(2);
        type(inspection, R.id.tietNestedAreas, "Cocina y almacén");
        type(inspection, R.id.tietComments, "Rastros en zoclos");
        pick(inspection, R.id.buttonOrderClean, "multiSelectDialogCleaning", "Humedad");
        type(inspection, R.id.tietAccessRestricted, "Bodega cerrada");
    }

    private static void fillControlArea(ControlPlagueActivity control, String area, String method, String product) {
        type(control, R.id.tietArea, area);
        pick(control, R.id.buttonSelectMethod, "multiSelectDialogCleaning", method);
        chooseProduct(control, product, "5 ml", "2");
        type(control, R.id.tietCommentsControl, "Aplicación en " + area);
    }

    // ----- the user's way to a started service -----

    private DashboardActivity startServiceFromDashboard(String customer) {
        DashboardActivity dashboard = login();
        RecyclerView list = dashboard.findViewById(R.id.list);
        View[] row = new View[1];
        waitUntil("row of " + customer, () -> (row[0] = rowShowing(list, customer)) != null);
        click(row[0]);
        DialogFragment detail = dialogFragment(dashboard, "DetailDialogFragment");
        click(detail.getView(), R.id.buttonStart);
        press(topDialog(), DialogInterface.BUTTON_POSITIVE);
        return dashboard;
    }

    /** The activity's code reads every id from the preferences, so its Intent carries none. */
    private InspectionActivity openInspection() {
        InspectionActivity activity = Robolectric.buildActivity(InspectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InspectionActivity.class)).setup().get();
        idle();
        return activity;
    }

    // ----- taps -----

    /** The row showing the text, scrolling the list down to it. */
    static View rowShowing(RecyclerView list, String text) {
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            list.scrollToPosition(position);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null && showsText(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /**
     * Opens the multi-select dialog of the button and checks the named choices. The dialog lists
     * what the screen has loaded when it opens; until the catalog is there it is closed and
     * opened again.
     */
    static void pick(FragmentActivity activity, int button, String tag, String... names) {
        waitUntil("choices " + String.join(", ", names), () -> {
            click(activity, button);
            DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            assertNotNull("dialog " + tag, fragment);
            Dialog dialog = fragment.getDialog();
            int found = 0;
            for (String name : names) {
                CheckBox box = checkBox(dialog.getWindow().getDecorView(), name);
                if (box != null) {
                    box.setChecked(true);
                    found++;
                }
            }
            if (found < names.length) {
                fragment.dismiss();
                idle();
                return false;
            }
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            return true;
        });
    }

    private static CheckBox checkBox(View view, String text) {
        if (view instanceof CheckBox && text.contentEquals(((CheckBox) view).getText())) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = checkBox(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the grade at this position in the topmost grade dialog and confirms it. */
    static void answerGrade(int position) {
        Dialog dialog = topDialog();
        Spinner grades = dialog.findViewById(R.id.gradeInfestation);
        assertTrue("grades loaded", grades.getCount() > position);
        grades.setSelection(position);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private static void chooseProduct(ControlPlagueActivity control, String product, String dose, String quantity) {
        Spinner products = control.findViewById(R.id.spinnerProducts);
        waitUntil("products", () -> products.getAdapter() != null && products.getCount() > 1);
        for (int i = 0; i < products.getCount(); i++) {
            if (products.getItemAtPosition(i).toString().equals(product)) {
                products.setSelection(i);
            }
        }
        idle();
        Dialog dialog = topDialog();
        type(dialog.getWindow().getDecorView(), R.id.editTextDosis, dose);
        type(dialog.getWindow().getDecorView(), R.id.editTextCantidad, quantity);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private static boolean loaded(FragmentActivity activity, int spinner) {
        Spinner view = activity.findViewById(spinner);
        return view.getAdapter() != null && view.getCount() > 0;
    }

    /** Picks "Tomar Foto" for the icon and answers the camera with a thumbnail. */
    private static void takePhoto(Activity activity, int icon) {
        click(activity, icon);
        android.app.AlertDialog choose = (android.app.AlertDialog) topDialog();
        ListView options = choose.getListView();
        options.performItemClick(options.getChildAt(0), 0, 0);
        idle();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.rgb(120, 90, 40));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        idle();
    }

    /** The certificate dialog the signature screen shows once the service is sent. */
    static Dialog pdfDialog() {
        Dialog[] found = new Dialog[1];
        waitUntil("certificate dialog", () -> {
            found[0] = topDialog();
            return found[0] != null && found[0].findViewById(R.id.tietEmail) != null;
        });
        return found[0];
    }

    /** A stroke across the pad, as a finger draws it. */
    static void signOn(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 40, 0));
        idle();
    }

    /** The dialog shown last among those still showing, or null. */
    static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Taps a button of a framework or AppCompat AlertDialog. */
    static void press(Dialog dialog, int which) {
        assertTrue("dialog shown", dialog.isShowing());
        Button button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        click(button);
    }

    // ----- what the app stored -----

    private static ServiceJsonEntity serviceJson() {
        return ServiceRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).serviceJsonDao().getServiceJson(EVENT);
    }
}
