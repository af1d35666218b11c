/*
 * Drives the area-inspection screens end to end under Robolectric: each test logs in, opens the
 * areas tab, picks a customer and an order through the app's own dialogs, then reaches an area
 * form from the station list or from a scanned QR bitmap. The assertions check the requests the
 * app sent, the toasts it showed, the back end's stored state and the rows written to Room.
 * Activities started by the app are not run on their own: follow takes each Intent from the
 * application's started-activity queue and builds that screen, so a test must follow every screen
 * it needs before acting on it. The back end listens on a port and loads its data from a JSON
 * seed, which restartBackend can swap for one test.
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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.abdeveloper.library.MultiSelectDialog;
import com.budiyev.android.codescanner.CodeScannerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norrevel.pestwareapp.common.DateUtil;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.AreaInspectionDao;
import com.norrevel.pestwareapp.db.entity.AreaInspectionsEntity;
import com.norrevel.pestwareapp.ui.areas.AreaFormActivity;
import com.norrevel.pestwareapp.ui.areas.ScannerAreaActivity;
import com.norrevel.pestwareapp.ui.areas.TreeAreaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/**
 * backend is a static field that restartBackend replaces, so a test that restarts it must bring
 * the default one back on the same port before it ends, as the finally block below does.
 */
public class AreaInspectionTest extends HostTestBase {

    @Test
    public void customerAndOrderLoadTheAreaTree() {
        ActivityController<TreeAreaActivity> tree = openAreasTab();
        TreeAreaActivity activity = tree.get();

        pickCustomerAndOrder(activity);

        // Picking the customer and order issues these three GETs: the customer list, the orders of
        // customer 402, then area tree 81.
        assertRequest("GET", "area/inspections/customers/by/12");
        assertRequest("GET", "area/inspections/areas/orders/402");
        assertRequest("GET", "area/inspections/areas/tree/81");
        View screen = activity.getWindow().getDecorView();
        assertShows(screen, "A-402");
        // Only rows on screen can be tapped, so each parent is opened before the rows under it;
        // the three area names below appear only once both zones are open.
        expand(activity, "Alimentos del Valle", "Planta Apodaca", "Producción", "Oficinas");
        assertShows(screen, "Línea de envasado");
        assertShows(screen, "Bodega de materia prima");
        assertShows(screen, "Recepción");
    }

    @Test
    public void areaPickedFromTheListOpensItsForm() {
        TreeAreaActivity tree = openAreasTab().get();
        pickCustomerAndOrder(tree);

        click(tree, R.id.button2);
        // The list path sends the same validation request as a scan (node 804, technician 201), so
        // both paths lead to the same form.
        choose(multiSelect(tree, "multiSelectDialogStations"), "Producción - Línea de envasado");

        AreaFormActivity form = follow(AreaFormActivity.class).get();
        assertRequest("GET", "area/validate/qr/804/201");
        assertEquals("Código válido, puedes iniciar la inspección del área.", lastToast());
        assertFormShows(form, "Línea de envasado");
    }

    @Test
    public void areaScannedByItsQrOpensItsForm() {
        TreeAreaActivity tree = openAreasTab().get();
        pickCustomerAndOrder(tree);

        ScannerAreaActivity scanner = scan(tree, "804");

        AreaFormActivity form = follow(AreaFormActivity.class).get();
        assertRequest("GET", "area/validate/qr/804/201");
        assertTrue(scanner.isFinishing());
        assertFormShows(form, "Línea de envasado");
    }

    @Test
    public void unknownQrShowsTheServerMessageAndOpensNoForm() {
        TreeAreaActivity tree = openAreasTab().get();
        pickCustomerAndOrder(tree);

        ScannerAreaActivity scanner = scan(tree, "999");

        // The toast comes from the server's reply, so it is polled rather than read right after
        // the scan.
        waitUntil("answer", () -> "El código QR no corresponde a ningún área registrada.".equals(lastToast()));
        // The scanner stays open after a refused code, and no form is started.
        assertFalse(scanner.isFinishing());
        assertFalse(started().contains(AreaFormActivity.class.getName()));
    }

    @Test
    public void areaFormSavesPlaguesGradesCommentsAndPhotoAndTheTreeMarksTheArea() {
        ActivityController<TreeAreaActivity> treeController = openAreasTab();
        TreeAreaActivity tree = treeController.get();
        pickCustomerAndOrder(tree);
        // The tree is stopped as it would be under the form, so the later restart and resume run
        // the path that redraws it with the saved inspection.
        treeController.pause().stop();
        AreaFormActivity form = scanIntoForm(tree, "804");

        // plagues, each with its grade: the first plague's dialog is answered first
        click(form, R.id.button5);
        choose(multiSelect(form, "multiSelectDialogPlague"), "Cucaracha alemana", "Hormiga");
        // The chosen plague names are shown joined by ", " in the order they were checked.
        assertShows(form.getWindow().getDecorView(), "Cucaracha alemana, Hormiga");
        answerGrade("Grado de Infestación: Cucaracha alemana", "Alto");
        answerGrade("Grado de Infestación: Hormiga", "Bajo");
        type(form, R.id.tietComments, "Excremento de roedor junto a la línea.");

        takePhoto(form);
        waitUntil("photo upload", () -> countRequests("POST", "area/inspections/photo") > 0);
        // Only the first photo request is read; its body carries the node, the technician and the
        // storage route.
        JsonObject photo = JsonParser.parseString(backend.requests("POST", "area/inspections/photo").get(0).body).getAsJsonObject();
        assertEquals("804", photo.get("nodeId").getAsString());
        assertEquals(201, photo.get("technicianId").getAsInt());
        assertTrue(photo.get("route").getAsString().startsWith("services/inspections_areas/"));
        // The route must name a non-empty file on the back end, so the JPEG bytes really arrived,
        // not just the metadata.
        assertTrue(backend.file(photo.get("route").getAsString()).length > 0);

        click(form, R.id.buttonSaveMonitoring);
        waitUntil("form closed", form::isFinishing);
        assertEquals("Inspección del área guardada correctamente.", lastToast());
        JsonObject saved = backend.state().getAsJsonArray("area_inspections").get(0).getAsJsonObject();
        assertEquals("804", saved.get("id_area_node").getAsString());
        assertEquals(201, saved.get("id_technician").getAsInt());
        assertEquals(3002, saved.get("id_order").getAsInt());
        // Ids are joined with ", " in selection order, so position i in grades belongs to plague
        // i: here plague 1 goes with grade 3 and plague 5 with grade 1.
        assertEquals("1, 5", saved.get("plagues").getAsString());
        assertEquals("3, 1", saved.get("grades").getAsString());
        assertEquals("Excremento de roedor junto a la línea.", saved.get("comments").getAsString());

        AreaInspectionDao dao = ServiceRoomDatabase.getDatabase(form).areaInspectionDao();
        // The Room row is keyed by node and today's date and is polled, since it can land after
        // the form has closed.
        waitUntil("area_inspections row", () -> dao.getAreaInspectionByIdNode(804, DateUtil.getDateToday()) != null);
        AreaInspectionsEntity row = dao.getAreaInspectionByIdNode(804, DateUtil.getDateToday());
        assertEquals(402, row.getId_customer());
        assertEquals(3002, row.getId_order());
        assertEquals("Línea de envasado", row.getArea_node());
        assertEquals("Producción", row.getParent());
        assertEquals("Excremento de roedor junto a la línea.", row.getComments());

        // back on the tree
        treeController.restart().resume();
        idle();
        expand(tree, "Alimentos del Valle", "Planta Apodaca", "Producción");
        // The "--OK--" suffix is how the tree marks an area already inspected today.
        assertShows(tree.getWindow().getDecorView(), "Línea de envasado --OK--");
    }

    // ----- rules and error paths the jobs rest on -----

    @Test
    public void withoutCustomerAndOrderTheTreeOnlyWarns() {
        TreeAreaActivity tree = openAreasTab().get();

        // imageView23 is the QR button and button2 the list button; each must stop at a toast
        // while nothing is picked.
        click(tree, R.id.imageView23);
        assertEquals("Debes seleccionar a un cliente y una orden de servicio.", lastToast());
        click(tree, R.id.button2);
        assertEquals("Debes seleccionar a un cliente.", lastToast());
        assertFalse(started().contains(ScannerAreaActivity.class.getName()));
        // No multi-select fragment was added, so the list dialog never opened.
        assertNull(tree.getSupportFragmentManager().findFragmentByTag("multiSelectDialogStations"));
    }

    @Test
    public void formWithoutPlaguesIsNotSent() {
        AreaFormActivity form = openForm("805");

        click(form, R.id.buttonSaveMonitoring);

        assertEquals("Debes seleccionar las plagas.", lastToast());
        // The check happens before any request: no POST reaches the back end.
        assertEquals(0, countRequests("POST", "area/inspections"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void refusedOrUnansweredSaveLeavesTheFormUsable() throws IOException {
        AreaFormActivity form = openForm("805");
        click(form, R.id.button5);
        choose(multiSelect(form, "multiSelectDialogPlague"), "Termita");
        answerGrade("Grado de Infestación: Termita", "Medio");
        // The port is kept so that the restarted back end answers at the address the app is
        // already using.
        int port = backend.port();
        try {
            // the office took the area out of the customer's tree while the form was open
            restartBackend(port, seedWithout(805));
            click(form, R.id.buttonSaveMonitoring);
            waitUntil("refusal", () -> "El área no existe.".equals(lastToast()));
            assertFormUsable(form);

            // the server does not answer
            backend.stop();
            click(form, R.id.buttonSaveMonitoring);
            waitUntil("failure", () -> "Problemas de conexión. Intentelo de nuevo.".equals(lastToast()));
            assertFormUsable(form);
        } finally {
            // Restores the project's seed on the same port, so tests that run later see the normal
            // data again.
            restartBackend(port, null);
        }
    }

    @Test
    public void areaInspectedTodayIsNotInspectedAgain() {
        TreeAreaActivity tree = openAreasTab().get();
        pickCustomerAndOrder(tree);
        AreaFormActivity form = scanIntoForm(tree, "807");
        click(form, R.id.button5);
        choose(multiSelect(form, "multiSelectDialogPlague"), "Hormiga");
        answerGrade("Grado de Infestación: Hormiga", "Bajo");
        click(form, R.id.buttonSaveMonitoring);
        waitUntil("form closed", form::isFinishing);

        // The second scan of the same node must be stopped before any form opens.
        ScannerAreaActivity scanner = scan(tree, "807");

        waitUntil("answer", () -> "Esta área ya fue inspeccionada hoy.".equals(lastToast()));
        // The scanner closes and sends the user to the dashboard instead of the form.
        assertTrue(scanner.isFinishing());
        List<String> started = started();
        assertTrue(started.contains(DashboardActivity.class.getName()));
        assertFalse(started.contains(AreaFormActivity.class.getName()));
        // Exactly one inspection is stored, so the second scan created nothing.
        assertEquals(1, backend.state().getAsJsonArray("area_inspections").size());
    }

    // ----- the user's way to the areas -----

    /** Logs in and taps the areas tab; returns the screen the tab opens, driven by its controller. */
    private ActivityController<TreeAreaActivity> openAreasTab() {
        DashboardActivity dashboard = login();
        click(dashboard, R.id.navigation_areas);
        // The dashboard starts TreeAreaActivity as a new screen, which has to be followed to get
        // it.
        return follow(TreeAreaActivity.class);
    }

    /** As next(Class), but hands back the controller, to pause and resume the screen later. */
    private <T extends Activity> ActivityController<T> follow(Class<T> cls) {
        // A one-element array lets the lambda hand the Intent back out.
        Intent[] found = new Intent[1];
        waitUntil("start of " + cls.getSimpleName(), () -> {
            Intent intent;
            // The queue is drained as it is searched: Intents for other classes are discarded, so
            // a screen started before the wanted one can no longer be followed afterwards.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // setup runs create, start, resume and makes the window visible, so views can be found and
        // clicked at once.
        ActivityController<T> controller = Robolectric.buildActivity(cls, found[0]).setup();
        idle();
        return controller;
    }

    /** Customer "Alimentos del Valle" from the customer dialog, then the first of its orders. */
    private void pickCustomerAndOrder(TreeAreaActivity activity) {
        // the customers load in the background: until they are in, the dialog lists none
        MultiSelectDialog[] customers = new MultiSelectDialog[1];
        // The dialog lists whatever customers were loaded when it opened, so each try reopens it
        // and checks again.
        waitUntil("customers", () -> {
            click(activity, R.id.buttonSelectPlagues);
            customers[0] = multiSelect(activity, "multiSelectDialogCustomers");
            if (texts(customers[0].getDialog().getWindow().getDecorView()).contains("Alimentos del Valle")) {
                return true;
            }
            // Dismissed before the next try, so dialogs do not stack up while the customers are
            // still loading.
            customers[0].dismiss();
            return false;
        });
        choose(customers[0], "Alimentos del Valle");

        // Choosing a customer opens the order dialog, the newest dialog shown.
        AlertDialog orders = (AlertDialog) latestDialog();
        Spinner spinner = orders.findViewById(R.id.spinnerServiceOrder);
        waitUntil("orders", () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 0);
        // The first order listed must be OS-3002, the order id the saved inspection is later
        // expected to carry.
        assertTrue(spinner.getSelectedItem().toString().endsWith(" - OS-3002"));
        clickButton(orders, DialogInterface.BUTTON_POSITIVE);
        // Done only once the tree header shows the customer and the tree has rows to tap.
        waitUntil("area tree", () -> showsText(activity.getWindow().getDecorView(), "Alimentos del Valle")
                && treeRows(activity).getAdapter().getItemCount() > 0);
    }

    /** Tab, customer and order, and the area's QR: the area form. */
    private AreaFormActivity openForm(String qr) {
        TreeAreaActivity tree = openAreasTab().get();
        pickCustomerAndOrder(tree);
        return scanIntoForm(tree, qr);
    }

    /**
     * Scans the area's QR and follows to its form, once the form has asked for its plague and
     * grade catalogs: by then it lists what Room holds (the dashboard stored them at the start).
     */
    private AreaFormActivity scanIntoForm(TreeAreaActivity tree, String qr) {
        // The catalogs must already be in Room before the scan, since the form lists what Room
        // holds.
        waitUntil("catalogs in Room", () -> rows(tree, "plagues") > 0 && rows(tree, "infestation_degrees") > 0);
        // The request counts are taken before the scan, so the wait below can tell that the form's
        // own catalog requests have been sent.
        int plagues = countRequests("GET", "services/plagues/all/");
        int grades = countRequests("GET", "services/grades/infestation/all/");
        scan(tree, qr);
        AreaFormActivity form = follow(AreaFormActivity.class).get();
        waitUntil("form catalogs", () -> countRequests("GET", "services/plagues/all/") > plagues
                && countRequests("GET", "services/grades/infestation/all/") > grades);
        // Lets the catalog answers fill the form before the test touches it.
        idle();
        return form;
    }

    private static int rows(Context context, String table) {
        // COUNT(*) always returns one row, so moveToFirst succeeds and an empty table gives 0.
        try (Cursor cursor = ServiceRoomDatabase.getDatabase(context).query("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** The classes of the activities the app has started since the last look. */
    private static List<String> started() {
        List<String> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An Intent without a component is kept as "", so the list holds one entry for each
            // screen started.
            started.add(intent.getComponent() == null ? "" : intent.getComponent().getClassName());
        }
        return started;
    }

    /** The answer came, no dialog blocks the form, it stays open and nothing was stored. */
    private static void assertFormUsable(AreaFormActivity form) {
        // Every dialog shown during the test is checked, so a progress dialog left open fails the
        // assertion.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("a dialog still blocks the form", dialog.isShowing());
        }
        assertFalse(form.isFinishing());
        // Pending work runs first, so a late Room write would show up in the check below.
        idle();
        assertNull(ServiceRoomDatabase.getDatabase(form).areaInspectionDao().getAreaInspectionByIdNode(805, DateUtil.getDateToday()));
    }

    /** The back end stops and starts again on the same port, from this seed file (null: the project's seed). */
    private static void restartBackend(int port, Path seed) {
        backend.stop();
        if (seed != null) {
            // The property is read only while the back end starts, so it is set just for this
            // start.
            System.setProperty("pestware.backend.data", seed.toString());
        }
        try {
            backend = BackendStandIn.start(port);
        } finally {
            // Cleared even when the start fails, so later starts go back to the project's seed.
            System.clearProperty("pestware.backend.data");
        }
    }

    /** The project's seed without the area node with this entity id. */
    private static Path seedWithout(int nodeId) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Area nodes of tree 81 are matched on their "id" field.
        JsonArray tree = seed.getAsJsonObject("area_trees").getAsJsonArray("81");
        for (int i = 0; i < tree.size(); i++) {
            if (tree.get(i).getAsJsonObject().get("id").getAsInt() == nodeId) {
                tree.remove(i);
            }
        }
        Path file = Files.createTempFile("seed", ".json");
        // The temporary seed is deleted when the JVM exits.
        file.toFile().deleteOnExit();
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Taps the QR button of the tree and shows the scanner a QR code of the text. */
    private ScannerAreaActivity scan(TreeAreaActivity tree, String text) {
        click(tree, R.id.imageView23);
        ScannerAreaActivity scanner = follow(ScannerAreaActivity.class).get();
        CodeScannerView view = scanner.findViewById(R.id.scanner_view);
        view.setImageBitmap(qr(text));
        // Lets the scanner's answer and any screen it starts run before the scanner is returned.
        idle();
        return scanner;
    }

    private static Bitmap qr(String text) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        } catch (WriterException e) {
            throw new AssertionError(e);
        }
        // The size is read back from the matrix and not taken from the 300 requested.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: (x, y) goes to y * width + x, so with width 300
                // the point (2, 1) is entry 302.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static void assertFormShows(AreaFormActivity form, String area) {
        View screen = form.getWindow().getDecorView();
        // These five views hold the area, the customer, the site, the zone and today's date.
        assertEquals(area, ((TextView) form.findViewById(R.id.textView54)).getText().toString());
        assertEquals("Alimentos del Valle", ((TextView) form.findViewById(R.id.textView56)).getText().toString());
        assertEquals("Planta Apodaca", ((TextView) form.findViewById(R.id.textView62)).getText().toString());
        assertEquals("Producción", ((TextView) form.findViewById(R.id.textView64)).getText().toString());
        assertShows(screen, DateUtil.getDateToday());
    }

    /** Picks the grade in the grade dialog with that title and taps Ok. */
    private static void answerGrade(String title, String grade) {
        android.app.AlertDialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Among the showing dialogs, the last one with this exact title is used.
            if (shown.isShowing() && shown instanceof android.app.AlertDialog
                    && title.contentEquals(shadowOf((android.app.AlertDialog) shown).getTitle())) {
                dialog = (android.app.AlertDialog) shown;
            }
        }
        assertNotNull("dialog " + title, dialog);
        Spinner spinner = dialog.findViewById(R.id.gradeInfestation);
        // -1 stays only when no spinner entry matches the grade, which the assertion turns into a
        // failure.
        int position = -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (grade.equals(spinner.getAdapter().getItem(i).toString())) {
                position = i;
            }
        }
        assertTrue("grade " + grade, position >= 0);
        spinner.setSelection(position);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** "Tomar Foto" in the photo dialog; a camera app writes a picture into the file it was given. */
    private static void takePhoto(AreaFormActivity form) {
        ComponentName camera = new ComponentName("com.example.camara", "com.example.camara.CameraActivity");
        ShadowPackageManager packages = shadowOf(form.getPackageManager());
        // A camera activity that handles ACTION_IMAGE_CAPTURE is registered, so the app's capture
        // Intent has somewhere to go.
        packages.addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(camera, filter);

        click(form, R.id.imageView24);
        // Item 0 of the photo dialog is "Tomar Foto".
        shadowOf((android.app.AlertDialog) latestDialog()).clickOnItem(0);
        idle();
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written where the app will read it: the app's Pictures directory, under
        // the name that the output Uri ends with.
        File file = new File(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.rgb(120, 90, 60));
            // A plain 640×480 JPEG, so the file the app uploads is not empty.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // RESULT_OK with no data, as a camera app that wrote to EXTRA_OUTPUT would return.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    /**
     * The multi-select dialog builds its dialog in onCreateDialog and has no fragment view, so
     * dialogFragment(activity, tag) would wait for it in vain.
     */
    private static MultiSelectDialog multiSelect(FragmentActivity activity, String tag) {
        MultiSelectDialog[] found = new MultiSelectDialog[1];
        waitUntil("dialog " + tag, () -> {
            found[0] = (MultiSelectDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
            // Found only once the fragment exists and its dialog is actually showing.
            return found[0] != null && found[0].getDialog() != null && found[0].getDialog().isShowing();
        });
        return found[0];
    }

    /** Checks the named entries of a multi-select dialog and submits it. */
    private static void choose(MultiSelectDialog dialog, String... names) {
        for (String name : names) {
            // Every name must be found and checked before submitting; a missing entry fails with
            // its name.
            assertTrue("no entry " + name, check(dialog.getDialog().getWindow().getDecorView(), name));
        }
        click(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Searches depth first and checks only the first CheckBox whose text matches.
     */
    private static boolean check(View view, String name) {
        if (view instanceof CheckBox && name.contentEquals(((CheckBox) view).getText())) {
            ((CheckBox) view).setChecked(true);
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (check(group.getChildAt(i), name)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static RecyclerView treeRows(Activity activity) {
        android.view.ViewGroup container = activity.findViewById(R.id.container);
        // The tree's RecyclerView is the first child of the container.
        return (RecyclerView) container.getChildAt(0);
    }

    /** Taps the tree rows with these labels, in order, to open them. */
    private static void expand(Activity activity, String... labels) {
        RecyclerView rows = treeRows(activity);
        for (String label : labels) {
            // Laid out again before each search, since opening a row adds rows below it.
            layOut(rows);
            View row = null;
            for (int i = 0; i < rows.getChildCount(); i++) {
                // If several rows show the label, the last one found is tapped.
                if (showsText(rows.getChildAt(i), label)) {
                    row = rows.getChildAt(i);
                }
            }
            assertNotNull("tree row " + label + " in " + texts(rows), row);
            click(row);
        }
        layOut(rows);
    }

    /** The rows a tall screen shows. */
    private static void layOut(RecyclerView rows) {
        // Exact 1080×4000 specs make the RecyclerView lay out all the rows a tall screen would
        // show.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
    }
}
