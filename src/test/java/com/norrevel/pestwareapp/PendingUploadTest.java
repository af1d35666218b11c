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
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.ui.login.MainActivity;
import com.norrevel.pestwareapp.ui.service.ServiceFormsActivity;
import com.norrevel.pestwareapp.ui.service.controlplague.ControlPlagueActivity;
import com.norrevel.pestwareapp.ui.service.inspection.InspectionActivity;
import com.norrevel.pestwareapp.ui.service.sign.SignActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.BackendStandIn;

/**
 * Work done without connection (services finished or cancelled, photos, expenses) and sent from
 * the dashboard when the connection returns. "Offline" here is what a device without network
 * has: the connectivity ping gets no answer and the back end cannot be reached.
 */
public class PendingUploadTest extends HostTestBase {

    /** Today's service of María Fernanda Garza, on credit: order 3006, event 5007. */
    private static final int ORDER = 3006;
    private static final int EVENT = 5007;

    /**
     * A service finished through the step-by-step screens while offline stays in services_json;
     * when the connection returns the dashboard lists it, and "Subir" sends it: the back end gets
     * the service, service_detail is marked uploaded and the stored JSON goes.
     */
    @Test
    public void serviceFinishedOfflineIsListedAndUploadedWhenTheConnectionReturns() throws Exception {
        startService("María Fernanda Garza");
        network(false);
        finishStepByStep();
        assertTrue(ShadowToast.showedToast("El servicio se guardará cuando tenga una conexión a internet."));
        next(DashboardActivity.class);
        assertEquals(4, serviceJsonStatus(EVENT));
        assertEquals(1, backend.serviceStatus(EVENT));

        network(true);
        RecyclerView pending = pendingServices();
        View row = pending.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1, pending.getAdapter().getItemCount());
        assertShows(row, "María Fernanda Garza");
        assertShows(row, "(0 fotos)");
        click(row, R.id.button10);
        waitUntil("service sent", () -> serviceJson(EVENT) == null);

        assertEquals(4, backend.serviceStatus(EVENT));
        JsonObject sent = sentPackage(EVENT);
        assertEquals(ORDER, sent.get("service_id").getAsInt());
        assertEquals("Recámaras", sent.getAsJsonArray("control_plague").get(0).getAsJsonObject().get("control_areas").getAsString());
        ServiceEntity detail = serviceDetail(ORDER);
        assertEquals(4, detail.getStatus());
        assertEquals(1, detail.getOffline_status());
        assertFalse(row.findViewById(R.id.button10).isEnabled());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView27).getVisibility());
    }

    /**
     * Services cancelled offline from the detail dialog are listed when the connection returns:
     * "Subir" sends one as a cancellation, "Borrar" removes the other from the device without
     * sending it; on the next reconnection nothing is pending.
     */
    @Test
    public void servicesCancelledOfflineAreUploadedOrDeleted() {
        DashboardActivity start = login();
        waitUntil("today's services", () -> rowShowing(start.findViewById(R.id.list), "Alimentos del Valle") != null);
        network(false);
        DashboardActivity dashboard = cancelService(start, "Restaurante La Hacienda", "Cliente ausente");
        dashboard = cancelService(dashboard, "Alimentos del Valle", "Reprogramar");
        assertEquals(3, serviceJsonStatus(5004));
        assertEquals(3, serviceJsonStatus(5005));

        network(true);
        RecyclerView pending = pendingServices();
        assertEquals(2, pending.getAdapter().getItemCount());
        View first = pending.findViewHolderForAdapterPosition(0).itemView;
        View second = pending.findViewHolderForAdapterPosition(1).itemView;
        assertShows(first, "Restaurante La Hacienda");
        assertShows(second, "Alimentos del Valle");

        click(first, R.id.button10);
        waitUntil("cancellation sent", () -> serviceJson(5004) == null);
        assertEquals(3, backend.serviceStatus(5004));
        assertEquals("Cliente ausente", sentPackage(5004).get("comments").getAsString());
        assertEquals(4, serviceDetail(3004).getStatus());

        click(second, R.id.button11);
        press(topDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, pending.getAdapter().getItemCount());
        assertNull(serviceJson(5005));
        assertEquals(2, backend.serviceStatus(5005));
        assertEquals(1, countRequests("POST", "services/package/json"));

        click(pending.getRootView(), R.id.imageView22);
        reconnect(dashboard);
        assertNull("no pending dialog", shownDialogWith(R.id.recyclerViewServicesOffline));
    }

    /**
     * An expense saved while offline (with its photo) waits in expenses_json; when the connection
     * returns the dashboard sends it to expenses/create, uploads its photo and deletes its rows.
     */
    @Test
    public void expenseSavedOfflineIsSentWithItsPhotoWhenTheConnectionReturns() {
        DashboardActivity dashboard = login();
        navigation(dashboard, R.id.navigation_warranty);
        click(dashboard, R.id.floatingActionButton);
        DialogFragment form = dialogFragment(dashboard, "ExpenseCreateDialogFragment");
        View view = form.getView();
        waitUntil("expense catalogs", () -> loaded(view, R.id.spinnerConcept) && loaded(view, R.id.spinnerMethodPayment)
                && loaded(view, R.id.spinnerWay) && loaded(view, R.id.spinnerTypeVoucher));

        network(false);
        type(view, R.id.tietNameExpense, "Gasolina ruta norte");
        type(view, R.id.tietDescription, "Carga completa");
        type(view, R.id.tietArticle, "Magna");
        type(view, R.id.tietAmount, "650");
        click(view, R.id.imageViewAddPhoto);
        android.app.AlertDialog choose = (android.app.AlertDialog) topDialog();
        choose.getListView().performItemClick(choose.getListView().getChildAt(0), 0, 0);
        idle();
        Intent camera = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        Bitmap thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(dashboard).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        idle();
        click(view, R.id.buttonSaveExpense);
        waitUntil("expense kept", () -> db().expenseJsonDao().loadExpensesJson().size() == 1);
        assertTrue(ShadowToast.showedToast("El gasto se guardará cuando tenga una conexión a internet."));
        int kept = db().expenseJsonDao().loadExpensesJson().get(0).getId();
        // the local row is written in the background after the kept JSON
        waitUntil("its local row", () -> countRows("expenses WHERE id = ?", kept) == 1);
        String photo = JsonParser.parseString(db().expenseJsonDao().loadExpensesJson().get(0).json)
                .getAsJsonObject().get("photos_expenses").getAsString();
        assertTrue(new File(photo).isFile());

        leave(dashboard);
        network(true);
        reopenApp();
        waitUntil("expense sent", () -> db().expenseJsonDao().loadExpensesJson().isEmpty()
                && countRequests("POST", "services/photo/upload") == 1);
        assertTrue(ShadowToast.showedToast("Gastos actualizados correctamente."));
        JsonObject sent = JsonParser.parseString(JsonParser.parseString(backend.requests("POST", "expenses/create").get(0).body)
                .getAsJsonObject().get("json").getAsString()).getAsJsonObject();
        assertEquals("Gasolina ruta norte", sent.get("expense_name").getAsString());
        assertEquals("650", sent.get("mount").getAsString());
        JsonObject upload = JsonParser.parseString(backend.requests("POST", "services/photo/upload").get(0).body).getAsJsonObject();
        assertEquals("services/expenses/", upload.get("folder").getAsString());
        assertEquals(createdExpenseId("Gasolina ruta norte"), upload.get("id").getAsInt());
        assertNotNull(backend.file(upload.get("route").getAsString()));
        assertEquals(0, countRows("expenses WHERE id = ?", kept));
    }

    /**
     * Photos kept offline by the forms screen and the station screen wait in photos_offline. The
     * service goes up first (with the customer's signature); then its photos dialog uploads them
     * one by one, each to its own folder and endpoint, or deletes one with its file; when none
     * remain the service's stored JSON goes and the dialog closes.
     */
    @Test
    public void pendingPhotosOfAServiceUploadOneByOneOrAreDeleted() throws Exception {
        startService("María Fernanda Garza");
        network(false);
        ServiceFormsActivity forms = next(ServiceFormsActivity.class);
        takeFormsPhoto(forms, R.id.imageViewAddPhotoIndications);
        click(forms, R.id.arrowBtnCond);
        takeFormsPhoto(forms, R.id.imageViewAddPhotoConditions);
        click(forms, R.id.arrowBtnSign);
        signOn(forms.findViewById(R.id.signWidget));
        click(forms, R.id.buttonSaveSign);
        leave(forms);
        // The station screen keeps a picture taken offline with its station id (as
        // StationMonitoringTest takes one); its row is put in Room as that screen stores it.
        keptOffline(EVENT, "Monitoreo de Estaciones", "12");
        waitUntil("photos kept", () -> db().photoOfflineDao().getAllPhotosByEvent(EVENT).size() == 4);
        finishStepByStep();
        next(DashboardActivity.class);

        network(true);
        RecyclerView pending = pendingServices();
        View row = pending.findViewHolderForAdapterPosition(0).itemView;
        assertShows(row, "(3 fotos)");
        assertFalse(row.findViewById(R.id.button15).isEnabled());
        click(row, R.id.button10);
        waitUntil("service and signature sent", () -> serviceDetail(ORDER).getOffline_status() == 1
                && db().photoOfflineDao().getFirmByEvent(EVENT, "Firma del Cliente") == null);
        JsonObject firm = upload("services/photo/upload", 0);
        assertEquals("services/firms/", firm.get("folder").getAsString());
        assertEquals(ORDER, firm.get("id").getAsInt());
        assertNotNull(backend.file(firm.get("route").getAsString()));
        assertEquals(4, backend.serviceStatus(EVENT));
        assertNotNull("kept while photos are pending", serviceJson(EVENT));

        click(row, R.id.button15);
        RecyclerView photos = pendingPhotos(3);
        assertShows(rowAt(photos, 0), "Inspección del lugar");
        assertShows(rowAt(photos, 1), "Condiciones del lugar");
        assertShows(rowAt(photos, 2), "Monitoreo de Estaciones");
        List<PhotoOfflineEntity> kept = db().photoOfflineDao().getAllPhotosByEvent(EVENT);

        View conditions = rowAt(photos, 1);
        click(conditions, R.id.button6);
        press(topDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(kept.get(1).getPath()).exists());
        assertNull(db().photoOfflineDao().getPhotoById(kept.get(1).getId()));
        assertFalse(conditions.findViewById(R.id.button12).isEnabled());

        View inspection = rowAt(photos, 0);
        click(inspection, R.id.button12);
        waitUntil("inspection photo sent", () -> db().photoOfflineDao().getPhotoById(kept.get(0).getId()) == null);
        JsonObject photo = upload("services/photo/upload", 1);
        assertEquals("services/place_inspections/", photo.get("folder").getAsString());
        assertEquals(ORDER, photo.get("id").getAsInt());
        assertNotNull(backend.file(photo.get("route").getAsString()));
        assertFalse(new File(kept.get(0).getPath()).exists());
        assertEquals(View.VISIBLE, inspection.findViewById(R.id.imageView26).getVisibility());
        assertNotNull(serviceJson(EVENT));

        click(rowAt(photos, 2), R.id.button12);
        waitUntil("station photo sent", () -> serviceJson(EVENT) == null);
        JsonObject stationPhoto = upload("services/photo/station/upload", 0);
        assertEquals("services/stations/", stationPhoto.get("folder").getAsString());
        assertEquals("12", stationPhoto.get("id_station").getAsString());
        assertNotNull(backend.file(stationPhoto.get("route").getAsString()));
        assertTrue(db().photoOfflineDao().getAllPhotosByEvent(EVENT).isEmpty());
        assertFalse(photos.isShown());
        assertFalse(row.findViewById(R.id.button15).isEnabled());
        assertFalse(row.findViewById(R.id.button11).isEnabled());
    }

    /**
     * A customer's signature still pending after its service went up (its own upload failed) is
     * offered in the photos dialog and goes to the signatures' folder. The stand-in cannot fail
     * one of the two requests "Subir" sends, so that signature row, and the station picture
     * (see above), are put in Room as the forms and station screens store them.
     */
    @Test
    public void aSignatureLeftPendingGoesToTheSignaturesFolder() throws Exception {
        startService("María Fernanda Garza");
        network(false);
        keptOffline(EVENT, "Monitoreo de Estaciones", "12");
        finishStepByStep();
        next(DashboardActivity.class);
        network(true);
        View row = pendingServices().findViewHolderForAdapterPosition(0).itemView;
        click(row, R.id.button10);
        waitUntil("service sent", () -> row.findViewById(R.id.button15).isEnabled());
        keptOffline(EVENT, "Firma del Cliente", "0");

        click(row, R.id.button15);
        View signature = rowAt(pendingPhotos(2), 1);
        assertShows(signature, "Firma del Cliente");
        click(signature, R.id.button12);
        waitUntil("signature sent", () -> db().photoOfflineDao().getFirmByEvent(EVENT, "Firma del Cliente") == null);
        JsonObject firm = upload("services/photo/upload", 0);
        assertEquals("services/firms/", firm.get("folder").getAsString());
        assertTrue(firm.get("route").getAsString().startsWith("services/firms/"));
        assertNotNull(backend.file(firm.get("route").getAsString()));
    }

    // ----- the user's way to pending work -----

    /** Cancels the customer's service from its detail dialog and follows the app to the new dashboard. */
    private DashboardActivity cancelService(DashboardActivity dashboard, String customer, String comments) {
        RecyclerView list = dashboard.findViewById(R.id.list);
        View[] row = new View[1];
        waitUntil("row of " + customer, () -> (row[0] = rowShowing(list, customer)) != null);
        click(row[0]);
        DialogFragment detail = dialogFragment(dashboard, "DetailDialogFragment");
        click(detail.getView(), R.id.buttonCancel);
        Dialog cancel = topDialog();
        type(cancel.getWindow().getDecorView(), R.id.tietComments, comments);
        press(cancel, DialogInterface.BUTTON_POSITIVE);
        waitUntil("cancellation kept", () -> serviceJson(eventOf(customer)) != null
                && serviceJson(eventOf(customer)).getStatus() == 3);
        leave(dashboard);
        return next(DashboardActivity.class);
    }

    private static int eventOf(String customer) {
        return customer.equals("Restaurante La Hacienda") ? 5004 : customer.equals("Alimentos del Valle") ? 5005 : EVENT;
    }

    /** Logs in, opens the customer's service and starts it; the dashboard goes to the back. */
    private void startService(String customer) {
        DashboardActivity dashboard = login();
        waitForCatalogs();
        RecyclerView list = dashboard.findViewById(R.id.list);
        View[] row = new View[1];
        waitUntil("row of " + customer, () -> (row[0] = rowShowing(list, customer)) != null);
        click(row[0]);
        DialogFragment detail = dialogFragment(dashboard, "DetailDialogFragment");
        click(detail.getView(), R.id.buttonStart);
        press(topDialog(), DialogInterface.BUTTON_POSITIVE);
        leave(dashboard);
    }

    /**
     * Inspection, one plague-control area (saved with "add another area", then closed with the area
     * field left empty) and the signature of a service on credit.
     */
    private void finishStepByStep() {
        InspectionActivity inspection = Robolectric.buildActivity(InspectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InspectionActivity.class)).setup().get();
        idle();
        pick(inspection, R.id.buttonSelectPlagues, "multiSelectDialogPlague", "Cucaracha alemana");
        answerGrade(1);
        type(inspection, R.id.tietNestedAreas, "Closets");
        type(inspection, R.id.tietComments, "Rastros en cajones");
        pick(inspection, R.id.buttonOrderClean, "multiSelectDialogCleaning", "Humedad");
        type(inspection, R.id.tietAccessRestricted, "Ninguno");
        click(inspection, R.id.buttonSaveInspection);
        leave(inspection);

        ControlPlagueActivity control = next(ControlPlagueActivity.class);
        type(control, R.id.tietArea, "Recámaras");
        pick(control, R.id.buttonSelectMethod, "multiSelectDialogCleaning", "Aspersión");
        chooseProduct(control, "Cipermetrina 20%");
        type(control, R.id.tietCommentsControl, "Aplicación en recámaras");
        click(control, R.id.floatingActionButtonAddArea);
        press(topDialog(), DialogInterface.BUTTON_POSITIVE);
        click(control, R.id.buttonSaveControl);
        leave(control);

        SignActivity sign = next(SignActivity.class);
        signOn(sign.findViewById(R.id.signWidget));
        click(sign, R.id.buttonSaveSign);
        press(topDialog(), DialogInterface.BUTTON_POSITIVE);
        Dialog pdf = pdfDialog();
        press(pdf, DialogInterface.BUTTON_POSITIVE);
        leave(sign);
    }

    /** Picks "Tomar Foto" for the forms screen's icon and answers the camera with a picture in its file. */
    private static void takeFormsPhoto(ServiceFormsActivity forms, int icon) throws Exception {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camara";
        camera.activityInfo.name = "camara.Captura";
        shadowOf(forms.getPackageManager()).addResolveInfoForIntent(capture, camera);
        click(forms, icon);
        android.app.AlertDialog choose = (android.app.AlertDialog) topDialog();
        choose.getListView().performItemClick(choose.getListView().getChildAt(0), 0, 0);
        idle();
        Intent shot = shadowOf(forms).getNextStartedActivityForResult().intent;
        assertNotNull(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        for (File file : forms.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) {
            if (file.length() == 0) {
                writePicture(file);
            }
        }
        shadowOf(forms).receiveResult(shot, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** A picture file with its photos_offline row, as the app keeps a picture taken offline. */
    private static void keptOffline(int event, String section, String station) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), event + "-" + section.hashCode() + ".jpeg");
        byte[] jpeg = writePicture(file);
        db().photoOfflineDao().insert(new PhotoOfflineEntity(event, file.getPath(),
                file.getPath(), Base64.encodeToString(jpeg, Base64.DEFAULT), section, station));
    }

    private static byte[] writePicture(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 90, 40));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes.toByteArray());
        }
        return bytes.toByteArray();
    }

    /** The catalogs the dashboard keeps in Room for working offline. */
    private static void waitForCatalogs() {
        waitUntil("catalogs in Room", () -> countRows("plagues") > 0 && countRows("infestation_degrees") > 0
                && countRows("order_cleanings") > 0 && countRows("application_methods") > 0 && countRows("products") > 0);
    }

    private static int countRows(String table, Object... args) {
        try (android.database.Cursor c = ServiceRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + table, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    // ----- the screens -----

    /** The activity goes to the back, as it does on a device when the app opens another screen. */
    private static void leave(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        idle();
    }

    /**
     * The dashboard comes back to the front with internet: its connectivity check runs again,
     * and after two pings its answer has surely been handled.
     */
    private static void reconnect(DashboardActivity dashboard) {
        leave(dashboard);
        backend.clearRequests();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dashboard);
        waitUntil("two pings", () -> countRequests("GET", "generate_204") >= 2);
        idle();
    }

    /** The technician opens the app again: the stored session goes straight to a new dashboard. */
    private DashboardActivity reopenApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return next(DashboardActivity.class);
    }

    private static void navigation(DashboardActivity dashboard, int item) {
        dashboard.findViewById(item).performClick();
        idle();
    }

    private static boolean loaded(View root, int spinner) {
        Spinner view = root.findViewById(spinner);
        return view.getAdapter() != null && view.getCount() > 0;
    }

    /** The list of the photos dialog of a pending service, with its rows laid out. */
    private static RecyclerView pendingPhotos(int count) {
        RecyclerView[] list = new RecyclerView[1];
        waitUntil("pending photos", () -> {
            Dialog dialog = topDialog();
            list[0] = dialog == null ? null : dialog.findViewById(R.id.recyclerViewPhotosOffline);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == count
                    && list[0].findViewHolderForAdapterPosition(0) != null;
        });
        return list[0];
    }

    /** The row at the position, scrolled into view. */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The body of the n-th request to the endpoint. */
    private static JsonObject upload(String endpoint, int n) {
        return JsonParser.parseString(backend.requests("POST", endpoint).get(n).body).getAsJsonObject();
    }

    /** The list of the pending-services dialog the dashboard shows once it sees internet. */
    private static RecyclerView pendingServices() {
        RecyclerView[] list = new RecyclerView[1];
        waitUntil("pending services", () -> {
            Dialog dialog = topDialog();
            list[0] = dialog == null ? null : dialog.findViewById(R.id.recyclerViewServicesOffline);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0
                    && list[0].findViewHolderForAdapterPosition(0) != null;
        });
        return list[0];
    }

    // ----- taps -----

    private static void chooseProduct(ControlPlagueActivity control, String product) {
        Spinner products = control.findViewById(R.id.spinnerProducts);
        waitUntil("products", () -> products.getAdapter() != null && products.getCount() > 1);
        for (int i = 0; i < products.getCount(); i++) {
            if (products.getItemAtPosition(i).toString().equals(product)) {
                products.setSelection(i);
            }
        }
        idle();
        Dialog dialog = topDialog();
        type(dialog.getWindow().getDecorView(), R.id.editTextDosis, "5 ml");
        type(dialog.getWindow().getDecorView(), R.id.editTextCantidad, "2");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    // ----- what the app stored and the back end received -----

    private static ServiceRoomDatabase db() {
        return ServiceRoomDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    private static ServiceJsonEntity serviceJson(int event) {
        return db().serviceJsonDao().getServiceJson(event);
    }

    private static int serviceJsonStatus(int event) {
        return serviceJson(event).getStatus();
    }

    private static ServiceEntity serviceDetail(int order) {
        return db().serviceDao().getServiceDetail(order);
    }

    /** The id the back end gave to the expense with this name. */
    private static int createdExpenseId(String name) {
        for (JsonElement expense : backend.state().getAsJsonArray("expenses")) {
            if (name.equals(expense.getAsJsonObject().get("name").getAsString())) {
                return expense.getAsJsonObject().get("id").getAsInt();
            }
        }
        throw new AssertionError("no expense " + name);
    }

    /** The service JSON of the last services/package/json request for the event. */
    private static JsonObject sentPackage(int event) {
        List<BackendStandIn.Received> posts = backend.requests("POST", "services/package/json");
        JsonObject last = null;
        for (BackendStandIn.Received post : posts) {
            JsonObject body = JsonParser.parseString(post.body).getAsJsonObject();
            if (body.get("id").getAsInt() == event) {
                last = JsonParser.parseString(body.get("json").getAsString()).getAsJsonObject();
            }
        }
        assertNotNull("package of event " + event, last);
        return last;
    }

    // ----- taps -----

    /** The row showing the text, scrolling the list down to it. */
    private static View rowShowing(RecyclerView list, String text) {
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
    private static void pick(FragmentActivity activity, int button, String tag, String... names) {
        waitUntil("choices " + String.join(", ", names), () -> {
            click(activity, button);
            DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            assertNotNull("dialog " + tag, fragment);
            Dialog dialog = fragment.getDialog();
            int found = 0;
            for (String name : names) {
                CheckBox box = (CheckBox) viewWithText(dialog.getWindow().getDecorView(), name);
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

    /** Picks the grade at this position in the topmost grade dialog and confirms it. */
    private static void answerGrade(int position) {
        Dialog dialog = topDialog();
        Spinner grades = dialog.findViewById(R.id.gradeInfestation);
        assertTrue("grades loaded", grades.getCount() > position);
        grades.setSelection(position);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** The certificate dialog the signature screen shows once the service is sent. */
    private static Dialog pdfDialog() {
        Dialog[] found = new Dialog[1];
        waitUntil("certificate dialog", () -> {
            found[0] = topDialog();
            return found[0] != null && found[0].findViewById(R.id.tietEmail) != null;
        });
        return found[0];
    }

    /** A stroke across the pad, as a finger draws it. */
    private static void signOn(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 40, 0));
        idle();
    }

    /** The dialog shown last among those still showing, or null. */
    private static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Taps a button of a framework or AppCompat AlertDialog. */
    private static void press(Dialog dialog, int which) {
        assertTrue("dialog shown", dialog.isShowing());
        Button button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        click(button);
    }
}
