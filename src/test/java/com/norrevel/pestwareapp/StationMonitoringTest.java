/*
 * Robolectric tests that walk a technician through station monitoring and check the results
 * against HostTestBase's fake backend and the app's Room database. Each test logs in, starts
 * service 5004 and opens the monitoring tree from the service form. It then picks stations from
 * the manual list or by QR, fills the station form and checks the request bodies, the toasts and
 * the stored monitoring and photo rows. openTree fills the two fields that backToTree and the
 * later form clicks reuse, so it must run before them. The helpers at the bottom drive the
 * multi-select dialog fragments by tag, the activity spinner, the quantity alert dialogs, a camera
 * registered through the shadow package manager, and a QR bitmap drawn into the scanner view.
 */
package com.norrevel.pestwareapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.entity.MonitoringJsonEntity;
import com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity;
import com.norrevel.pestwareapp.ui.service.ServiceFormsActivity;
import com.norrevel.pestwareapp.ui.service.controlplague.ScannerViewActivity;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.StationMonitoringActivity;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.TreeMonitoringActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every test opens with openTree, so forms and treeController are set before any other helper or
 * step reads them.
 */
public class StationMonitoringTest extends HostTestBase {

    /** Service 5004 is service order 3004 (SERVICE_ID) with monitoring 61 of customer 401. */
    private static final int EVENT = 5004;
    /**
     * The monitoring row is keyed by ORDER, while offline photos are looked up by EVENT, so the
     * two ids are not interchangeable.
     */
    private static final int ORDER = 3004;

    /**
     * The service form that openTree starts; tests come back to it to reopen the tree and to
     * finish the service.
     */
    private ServiceFormsActivity forms;
    /**
     * Kept so backToTree can pause and resume the tree activity after a station form on top of it
     * closes.
     */
    private ActivityController<TreeMonitoringActivity> treeController;

    @Test
    public void treeShowsTheMonitoringAndExpandsAndCollapsesFromTheMenu() {
        TreeMonitoringActivity tree = openTree();
        // Opening the tree screen makes its own request for monitoring 61's tree, separate from
        // the form's earlier fetch.
        assertRequest("GET", "monitoring/tree/61");
        View screen = tree.getWindow().getDecorView();
        assertShows(screen, "M-401");
        // The tree starts collapsed, so only the root row is bound.
        assertEquals(Arrays.asList("Restaurante La Hacienda"), rows(tree));

        menu(tree, R.id.expand_all);
        // Fully expanded, the rows come depth first: each area's stations follow it before the
        // next area starts.
        assertEquals(Arrays.asList("Restaurante La Hacienda", "Sucursal Centro", "Cocina", "Cebadero 1", "Cebadero 2",
                "Almacén", "Trampa de captura 1", "Trampa de luz 1"), rows(tree));
        menu(tree, R.id.collapse_level);
        // Collapsing one level hides the deepest rows, the four stations, leaving 8 - 4 = 4 rows.
        assertEquals(Arrays.asList("Restaurante La Hacienda", "Sucursal Centro", "Cocina", "Almacén"), rows(tree));
        menu(tree, R.id.collapse_all);
        assertEquals(Arrays.asList("Restaurante La Hacienda"), rows(tree));
        menu(tree, R.id.expand_level);
        // Only the count is checked here, and it matches the eight rows of the fully expanded list
        // above.
        assertEquals(8, rows(tree).size());
    }

    @Test
    public void stationsPickedFromTheListAreRecordedForTheServiceAndMarkedOk() throws Exception {
        TreeMonitoringActivity tree = openTree();
        StationMonitoringActivity station = pick(tree, "Cebadero 1");
        View form = station.getWindow().getDecorView();
        for (String shown : new String[]{"Cebadero 1", "M-401", "Restaurante La Hacienda", "Sucursal Centro", "Cocina", "Sin consumo"}) {
            assertShows(form, shown);
        }
        // The save is only sent to the server once the form's own ping has set its connection
        // flag.
        waitForInternet(station);
        conditions(station, "En buen estado");
        click(station, R.id.buttonSaveMonitoring);
        waitUntil("station saved", () -> station.isFinishing());
        assertEquals("Estación guardada correctamente.", lastToast());
        // The monitoring row is written after the form has finished, so the test polls for it
        // rather than reading it at once.
        waitUntil("monitoring row", () -> monitoringRow() != null);
        // The " --OK--" marks checked below only show after the tree is brought back to the front.
        backToTree();

        // a second one without connection
        online(false);
        StationMonitoringActivity second = pick(tree, "Cebadero 2");
        conditions(second, "Sucia");
        activity(second, "Consumo total");
        click(second, R.id.buttonSaveMonitoring);
        // An offline save finishes the form right away, without a server round trip, so no wait is
        // needed.
        assertTrue(second.isFinishing());
        backToTree();

        menu(tree, R.id.expand_all);
        assertEquals(Arrays.asList("Restaurante La Hacienda", "Sucursal Centro", "Cocina", "Cebadero 1 --OK--", "Cebadero 2 --OK--",
                "Almacén", "Trampa de captura 1", "Trampa de luz 1"), rows(tree));
        click(tree, R.id.button2);
        Dialog list = multiSelect(tree, "multiSelectDialogStations");
        // The manual list now offers only the two stations that were not recorded yet.
        assertEquals(Arrays.asList("Estaciones a Monitorear", "Trampa de captura 1", "Trampa de luz 1", "Cancelar", "Aceptar"),
                texts(list.getWindow().getDecorView()));
        clickButton(list, DialogInterface.BUTTON_NEGATIVE);

        // the service's monitoring row, which the finish sends as "monitoring", holds both
        JSONArray recorded = new JSONArray(monitoringRow().json);
        assertEquals(2, recorded.length());
        assertEquals("Cebadero 1", recorded.getJSONObject(0).getString("station"));
        assertEquals("true", recorded.getJSONObject(0).getString("isOnline"));
        assertEquals("Cebadero 2", recorded.getJSONObject(1).getString("station"));
        assertEquals("false", recorded.getJSONObject(1).getString("isOnline"));
        assertEquals("Consumo total", recorded.getJSONObject(1).getString("activity"));
        // Only the first save reached the server; the offline one stays in the row alone.
        assertEquals(1, countRequests("POST", "services/monitoring/station/store/only"));

        click(tree, R.id.button3);
        // The toast and the finish show the tree's third button closes the inspection.
        assertEquals("Inspección Guardada.", lastToast());
        assertTrue(tree.isFinishing());

        // opened again from the service's form, the tree shows them done at once
        click(forms, R.id.imageViewScanQr);
        // The tree is rebuilt from the stored monitoring row, not from the earlier activity
        // instance.
        TreeMonitoringActivity again = next(TreeMonitoringActivity.class);
        waitUntil("tree", () -> !rows(again).isEmpty());
        menu(again, R.id.expand_all);
        assertTrue(rows(again).containsAll(Arrays.asList("Cebadero 1 --OK--", "Cebadero 2 --OK--", "Trampa de captura 1")));
    }

    @Test
    public void recordedStationsReachTheFinishedService() throws Exception {
        TreeMonitoringActivity tree = openTree();
        StationMonitoringActivity station = pick(tree, "Cebadero 1");
        waitForInternet(station);
        conditions(station, "En buen estado");
        click(station, R.id.buttonSaveMonitoring);
        waitUntil("monitoring row", () -> monitoringRow() != null);
        backToTree();
        click(tree, R.id.button3);

        // The other sections of the service must be complete before finishing is allowed, so the
        // shared helper fills them.
        ServiceFormsTest.fillEverything(forms);
        click(forms, R.id.buttonFinish);
        ServiceFormsTest.clickAppButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("package", () -> countRequests("POST", "services/package/json") == 1);
        // The package body is JSON whose "json" member is itself a JSON string, so it is parsed
        // twice: by Gson here and by org.json on the next line.
        JsonObject sent = JsonParser.parseString(backend.requests("POST", "services/package/json").get(0).body).getAsJsonObject();
        JSONArray monitoring = new JSONObject(sent.get("json").getAsString()).getJSONArray("monitoring");
        assertEquals(1, monitoring.length());
        assertEquals("Cebadero 1", monitoring.getJSONObject(0).getString("station"));
        assertEquals("true", monitoring.getJSONObject(0).getString("isOnline"));
    }

    @Test
    public void stationScannedByItsQrOpensItsFormAndKeepsTheServiceEvent() throws Exception {
        TreeMonitoringActivity tree = openTree();
        // This icon opens the QR scanner instead of the manual list.
        click(tree, R.id.imageView23);
        ScannerViewActivity scanner = next(ScannerViewActivity.class);

        // a code that is not a station's is refused and the scanner stays
        show(scanner, "CLIENTE-401");
        // A code that does not have the station sticker's form is refused with a toast, and the
        // scanner keeps running.
        assertEquals("Código invalido", lastToast());
        assertFalse(scanner.isFinishing());

        // the station's sticker, then a tap on the view to scan again
        show(scanner, backend.stationQr(707));
        // The scanner reads the shown image only when its view is tapped.
        click(scanner, R.id.scanner_view);
        assertTrue(scanner.isFinishing());
        StationMonitoringActivity station = next(StationMonitoringActivity.class);
        View form = station.getWindow().getDecorView();
        for (String shown : new String[]{"Trampa de captura 1", "M-401", "Restaurante La Hacienda", "Sucursal Centro", "Almacén",
                "Seleccionar Especies Capturadas", "Sin capturas"}) {
            assertShows(form, shown);
        }

        // a photo taken online goes to the server's station folder at once
        waitForInternet(station);
        takePhoto(station);
        waitUntil("station photo", () -> countRequests("POST", "services/photo/station/upload") == 1);
        JsonObject sent = JsonParser.parseString(backend.requests("POST", "services/photo/station/upload").get(0).body).getAsJsonObject();
        assertEquals("707", sent.get("id_station").getAsString());
        assertTrue(sent.get("route").getAsString().startsWith("services/stations/"));
        // The route sent in the body is also the path under which the backend stores the picture.
        waitUntil("stored picture", () -> backend.file(sent.get("route").getAsString()) != null);
        // An online photo leaves no offline row behind.
        assertTrue(photos().isEmpty());

        // without a network it is kept for this service's pending list
        network(false);
        waitUntil("no connection", () -> !ReflectionHelpers.<Boolean>getField(station, "isInternet"));
        takePhoto(station);
        waitUntil("offline photo", () -> !photos().isEmpty());
        PhotoOfflineEntity photo = photos().get(0);
        assertEquals("Monitoreo de Estaciones", photo.getSection());
        assertEquals("707", photo.getId_station());
        // The count is still one, so the second photo was only kept locally.
        assertEquals(1, countRequests("POST", "services/photo/station/upload"));
    }

    /** Each kind of trap offers its own species, whichever was opened first. */
    @Test
    public void lightAndCaptureTrapsOfferOnlyTheirOwnSpecies() {
        TreeMonitoringActivity tree = openTree();
        StationMonitoringActivity light = pick(tree, "Trampa de luz 1");
        // The list is read once it holds a species of this trap kind, since the catalog loads
        // asynchronously.
        assertEquals(Arrays.asList("Mosca doméstica", "Mosquito", "Polilla", "Palomilla"), offered(light, "Polilla"));
        // This icon closes the form without saving (the same icon finishes the bait form in the
        // refusal test).
        click(light, R.id.imageView15);
        backToTree();

        StationMonitoringActivity capture = pick(tree, "Trampa de captura 1");
        assertEquals(Arrays.asList("Ratón doméstico", "Rata de techo", "Cucaracha", "Grillo"), offered(capture, "Grillo"));
    }

    @Test
    public void captureStationFormIsSavedOnline() throws Exception {
        TreeMonitoringActivity tree = openTree();
        StationMonitoringActivity station = pick(tree, "Trampa de captura 1");
        waitForInternet(station);
        conditions(station, "Dañada", "Sucia");
        // The picked conditions are shown joined by ", " in the order they were ticked.
        assertShows(station.getWindow().getDecorView(), "Dañada, Sucia");
        activity(station, "De 1 a 5 insectos");
        species(station, "Ratón doméstico", "Grillo");
        // Each picked species opens its own quantity dialog, answered here one by one.
        quantity("Ratón doméstico", "2");
        quantity("Grillo", "5");
        type(station, R.id.tietComments, "Trampa movida por limpieza");
        type(station, R.id.tietActions, "Se reubicó la trampa");
        click(station, R.id.buttonSaveMonitoring);
        waitUntil("station saved", () -> station.isFinishing());

        // The body of the first station store request is the form that was just saved.
        JsonObject sent = JsonParser.parseString(backend.requests("POST", "services/monitoring/station/store/only").get(0).body).getAsJsonObject();
        assertEquals("61", sent.get("id_monitoring").getAsString());
        assertEquals(201, sent.get("id_technician").getAsInt());
        assertEquals("Trampa de captura 1", sent.get("station").getAsString());
        assertEquals("707", sent.get("id_node").getAsString());
        // orderId carries the service order 3004, not the event 5004.
        assertEquals(ORDER, sent.get("orderId").getAsInt());
        // Conditions and plagues are sent as ids joined by ", ": ticking "Dañada" and "Sucia"
        // gives "2, 3", and the two species give "11, 14".
        assertEquals("2, 3", sent.get("conditions").getAsString());
        assertEquals("De 1 a 5 insectos", sent.get("activity").getAsString());
        assertEquals("11, 14", sent.get("plagues").getAsString());
        // The quantities line up with the plagues list by position: 2 for the first id, 5 for the
        // second.
        assertEquals("2, 5", sent.get("quantity").getAsString());
        assertEquals("Trampa movida por limpieza", sent.get("comments").getAsString());
        assertEquals("Se reubicó la trampa", sent.get("actions").getAsString());

        waitUntil("monitoring row", () -> monitoringRow() != null);
        JSONObject stored = new JSONArray(monitoringRow().json).getJSONObject(0);
        assertEquals("true", stored.getString("isOnline"));
        // The stored copy also keeps the station's parent area, which the request body is not
        // checked for.
        assertEquals("Almacén", stored.getString("parent"));
        assertEquals("11, 14", stored.getString("plagues"));
    }

    @Test
    public void lightStationFormIsKeptOfflineWithItsPhoto() throws Exception {
        TreeMonitoringActivity tree = openTree();
        // Going offline before picking makes the form save locally from the start.
        online(false);
        StationMonitoringActivity station = pick(tree, "Trampa de luz 1");
        conditions(station, "Obstruida");
        activity(station, "Más de 20 insectos");
        species(station, "Polilla");
        quantity("Polilla", "30");
        type(station, R.id.tietComments, "Lámpara fundida");
        takePhoto(station);
        waitUntil("offline photo", () -> !photos().isEmpty());
        click(station, R.id.buttonSaveMonitoring);
        assertTrue(station.isFinishing());
        assertEquals("Datos guardados.", lastToast());

        // Nothing was sent; the row is the only record of this station.
        assertEquals(0, countRequests("POST", "services/monitoring/station/store/only"));
        waitUntil("monitoring row", () -> monitoringRow() != null);
        JSONObject stored = new JSONArray(monitoringRow().json).getJSONObject(0);
        assertEquals("false", stored.getString("isOnline"));
        assertEquals("Trampa de luz 1", stored.getString("station"));
        assertEquals("708", stored.getString("id_node"));
        assertEquals("Almacén", stored.getString("parent"));
        // A single condition gives a single id with no separator.
        assertEquals("5", stored.getString("conditions"));
        assertEquals("Más de 20 insectos", stored.getString("activity"));
        assertEquals("23", stored.getString("plagues"));
        assertEquals("30", stored.getString("quantity"));
        assertEquals("Lámpara fundida", stored.getString("comments"));
        PhotoOfflineEntity photo = photos().get(0);
        assertEquals("708", photo.getId_station());
        // The offline photo row points at a file that exists on disk, the one takePhoto wrote.
        assertTrue(new File(photo.getPath()).exists());
    }

    @Test
    public void stationFormRefusesMissingConditionsSpeciesAndQuantities() {
        TreeMonitoringActivity tree = openTree();
        StationMonitoringActivity bait = pick(tree, "Cebadero 1");
        click(bait, R.id.buttonSaveMonitoring);
        // The form checks conditions first and refuses to save while none are ticked.
        assertEquals("Debes seleccionar las condiciones de la estación.", lastToast());
        assertFalse(bait.isFinishing());
        click(bait, R.id.imageView15);
        assertTrue(bait.isFinishing());

        StationMonitoringActivity capture = pick(tree, "Trampa de captura 1");
        conditions(capture, "En buen estado");
        click(capture, R.id.buttonSaveMonitoring);
        assertEquals("Debes seleccionar las especies capturadas.", lastToast());
        species(capture, "Cucaracha");
        // An empty quantity is refused inside the dialog with its own toast.
        quantity("Cucaracha", "");
        assertEquals("Debes ingresar la cantidad.", lastToast());
        click(capture, R.id.buttonSaveMonitoring);
        // The refused quantity leaves the species unrecorded, so the save is still blocked on
        // species.
        assertEquals("Debes seleccionar las especies capturadas.", lastToast());
        assertFalse(capture.isFinishing());

        assertEquals(0, countRequests("POST", "services/monitoring/station/store/only"));
        assertNull(monitoringRow());
    }

    @Test
    public void stationTheServerRefusesIsNotRecorded() throws Exception {
        TreeMonitoringActivity tree = openTree();
        click(tree, R.id.imageView23);
        ScannerViewActivity scanner = next(ScannerViewActivity.class);
        // the sticker of a station that is no longer in the monitoring
        show(scanner, backend.stationQr(704).replace("Cebadero 1", "Cebadero 9").replaceAll(",704$", ",799"));
        StationMonitoringActivity station = next(StationMonitoringActivity.class);
        waitForInternet(station);
        conditions(station, "Faltante");
        click(station, R.id.buttonSaveMonitoring);
        // The wait covers both the request and the server's refusal toast, since the toast comes
        // only after the answer.
        waitUntil("answer", () -> countRequests("POST", "services/monitoring/station/store/only") == 1
                && "La estación no existe en el monitoreo.".equals(lastToast()));
        assertFalse(station.isFinishing());
        // A refused station is neither closed nor written to the monitoring row.
        assertNull(monitoringRow());
    }

    // ----- the way to the tree and through it -----

    /** Logs in, starts today's service 5004 from its row and opens the plague-control card's QR icon. */
    private TreeMonitoringActivity openTree() {
        forms = startService5004();
        // The form fetches the service's monitoring tree as it opens; the tree screen draws what
        // its first answer holds, so a user waits for the form to load before tapping the icon.
        waitUntil("the form's monitoring tree", () -> {
            // The cursor is closed by try-with-resources on each poll; any row in monitoring_tree
            // means the form's fetch has been stored.
            try (android.database.Cursor c = ServiceRoomDatabase.getDatabase(forms).query("SELECT id FROM monitoring_tree", null)) {
                return c.getCount() > 0;
            }
        });
        // The arrow comes before the QR icon, following the path the Javadoc describes through the
        // plague-control card.
        click(forms, R.id.arrowBtnControl);
        click(forms, R.id.imageViewScanQr);
        // The controller is kept, unlike with next(), because backToTree needs it.
        treeController = nextController(TreeMonitoringActivity.class);
        TreeMonitoringActivity tree = treeController.get();
        // Rows appear only after the tree's own request answers, so an empty list means still
        // loading.
        waitUntil("tree of monitoring 61", () -> !rows(tree).isEmpty());
        return tree;
    }

    private ServiceFormsActivity startService5004() {
        DashboardActivity dashboard = login();
        RecyclerView list = dashboard.findViewById(R.id.list);
        waitUntil("today's services", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View row = null;
        // Only the laid-out children are searched, so the service's row has to be on screen among
        // today's services.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), "Restaurante La Hacienda")) {
                row = list.getChildAt(i);
                break;
            }
        }
        // On failure the message lists the texts of the whole list to show what was there.
        assertNotNull("row of service 5004 in " + texts(list), row);
        click(row);
        // The tapped row opens a detail dialog fragment, found by its tag.
        DialogFragment detail = dialogFragment(dashboard, "DetailDialogFragment");
        click(detail.getView(), R.id.buttonStart);
        // Starting a service asks for confirmation in a second dialog.
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        return next(ServiceFormsActivity.class);
    }

    /** Like next(), but keeps the controller so the test can bring the activity back to the front. */
    private <T extends Activity> ActivityController<T> nextController(Class<T> cls) {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] found = new Intent[1];
        waitUntil("start of " + cls.getSimpleName(), () -> {
            Intent intent;
            // Intents for other activities are drained and dropped until one for cls turns up.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // setup() takes the activity through create, start and resume, so it is in front and drawn
        // before the test touches it.
        ActivityController<T> controller = Robolectric.buildActivity(cls, found[0]).setup();
        idle();
        return controller;
    }

    /** The texts of the tree's rows, top to bottom (scrolling to each). */
    private static List<String> rows(TreeMonitoringActivity tree) {
        idle();
        // The tree's RecyclerView is the first child of the container, not a view with its own id.
        RecyclerView rv = (RecyclerView) ((ViewGroup) tree.findViewById(R.id.container)).getChildAt(0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle();
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            out.add(((TextView) row.findViewById(R.id.node_name_view)).getText().toString());
        }
        return out;
    }

    /**
     * The menu item is fired through the shadow, then the looper is idled so the tree redraws
     * before rows() reads it.
     */
    private static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    /** Waits for the multi-select dialog fragment with this tag and returns its dialog. */
    private static Dialog multiSelect(FragmentActivity activity, String tag) {
        Dialog[] found = new Dialog[1];
        waitUntil("dialog " + tag, () -> {
            DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            found[0] = fragment == null ? null : fragment.getDialog();
            return found[0] != null && found[0].isShowing();
        });
        return found[0];
    }

    /**
     * The option is matched by the checkbox's exact text, and the first match is clicked; if none
     * matches, the error lists every text in the dialog.
     */
    private static void check(Dialog dialog, String name) {
        for (View v : dialog.getWindow().getDecorView().getTouchables()) {
            if (v instanceof CheckBox && ((CheckBox) v).getText().toString().equals(name)) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no option " + name + " in " + texts(dialog.getWindow().getDecorView()));
    }

    /** Back on the tree after a station form closed. */
    private void backToTree() {
        treeController.pause().resume();
        idle();
    }

    /** Picks one station from the manual list and returns its form. */
    private StationMonitoringActivity pick(TreeMonitoringActivity tree, String name) {
        click(tree, R.id.button2);
        Dialog list = multiSelect(tree, "multiSelectDialogStations");
        check(list, name);
        clickButton(list, DialogInterface.BUTTON_POSITIVE);
        return next(StationMonitoringActivity.class);
    }

    /** The form learns about the connection from its ping; a user waits for it too. */
    private static void waitForInternet(StationMonitoringActivity station) {
        waitUntil("connection", () -> ReflectionHelpers.<Boolean>getField(station, "isInternet"));
    }

    /**
     * Ticks the named conditions in the dialog tagged multiSelectDialogConditions.
     */
    private static void conditions(StationMonitoringActivity station, String... names) {
        choose(station, R.id.buttonSelectConditions, "multiSelectDialogConditions", names);
    }

    /**
     * Ticks the named species in the dialog tagged multiSelectDialogPlague.
     */
    private static void species(StationMonitoringActivity station, String... names) {
        choose(station, R.id.buttonSelectInsects, "multiSelectDialogPlague", names);
    }

    /**
     * Opens a multi-select from its button and submits these options. While its catalog is still
     * loading the dialog comes up empty; the user closes it and tries again.
     */
    private static void choose(FragmentActivity activity, int button, String tag, String... names) {
        waitUntil(Arrays.toString(names) + " in " + tag, () -> {
            click(activity, button);
            Dialog dialog = multiSelect(activity, tag);
            if (!showsText(dialog.getWindow().getDecorView(), names[0])) {
                clickButton(dialog, DialogInterface.BUTTON_NEGATIVE);
                return false;
            }
            for (String name : names) {
                check(dialog, name);
            }
            clickButton(dialog, DialogInterface.BUTTON_POSITIVE);
            return true;
        });
    }

    /** The species the form's list offers once it holds this one; the list is closed again. */
    private static List<String> offered(StationMonitoringActivity station, String species) {
        List<String> out = new ArrayList<>();
        waitUntil(species + " offered", () -> {
            click(station, R.id.buttonSelectInsects);
            Dialog dialog = multiSelect(station, "multiSelectDialogPlague");
            out.clear();
            for (View v : dialog.getWindow().getDecorView().getTouchables()) {
                if (v instanceof CheckBox) {
                    out.add(((CheckBox) v).getText().toString());
                }
            }
            clickButton(dialog, DialogInterface.BUTTON_NEGATIVE);
            return out.contains(species);
        });
        return out;
    }

    /** Answers the quantity dialog of one captured species. */
    private static void quantity(String plague, String quantity) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.AlertDialog && d.isShowing()
                    && ("Cantidad de: " + plague).equals(String.valueOf(shadowOf((android.app.AlertDialog) d).getTitle()))) {
                type(d.getWindow().getDecorView(), R.id.tietQuantity, quantity);
                click(((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
                return;
            }
        }
        throw new AssertionError("no quantity dialog for " + plague);
    }

    /**
     * The option is matched by toString on each spinner item, and the looper is idled after
     * setSelection so the selection listener runs.
     */
    private static void activity(StationMonitoringActivity station, String option) {
        Spinner spinner = station.findViewById(R.id.spinnerActivity);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(option)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no activity " + option);
    }

    /** The photo icon, "Tomar Foto", and a camera app that writes a picture where it was asked to. */
    private static void takePhoto(StationMonitoringActivity station) throws Exception {
        ComponentName camera = new ComponentName("com.camara.prueba", "com.camara.prueba.CamaraActivity");
        shadowOf(station.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(station.getPackageManager()).addIntentFilterForActivity(camera, filter);
        click(station, R.id.imageViewAddPhotoMonitoring);
        // The first item of the photo-source dialog is the "Tomar Foto" choice.
        shadowOf((android.app.AlertDialog) latestDialog()).clickOnItem(0);
        idle();
        ShadowActivity.IntentForResult request;
        // Other activities started for a result are skipped; the assertion fails if the queue runs
        // out before a capture intent is found.
        do {
            request = shadowOf(station).getNextStartedActivityForResult();
            assertNotNull("camera intent", request);
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction()));
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A plain 40 by 30 green bitmap is enough, written as a JPEG at quality 90.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        // the file the app's FileProvider path "my_images" maps the uri to
        File file = new File(station.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with null data is delivered because the picture already sits at the
        // EXTRA_OUTPUT location.
        shadowOf(station).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
    }

    /** Shows the image of a QR code with this text to the scanner's camera. */
    private static void show(ScannerViewActivity scanner, String text) throws Exception {
        // The text is encoded into a 300 by 300 matrix, then each cell is copied to a pixel, black
        // where the matrix is set and white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ((ImageView) scanner.findViewById(R.id.scanner_view)).setImageBitmap(image);
        idle();
    }

    /**
     * Offline photo rows are looked up by the event id, 5004.
     */
    private static List<PhotoOfflineEntity> photos() {
        return ServiceRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).photoOfflineDao().getAllPhotosByEvent(EVENT);
    }

    /**
     * The service's single monitoring JSON row is looked up by the order id, 3004; it is null
     * until a station is saved.
     */
    private static MonitoringJsonEntity monitoringRow() {
        return ServiceRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).monitoringDao().getMonitoringJson(ORDER);
    }
}
