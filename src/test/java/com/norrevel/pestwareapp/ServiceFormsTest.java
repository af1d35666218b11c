/*
 * Drives ServiceFormsActivity the way a technician would: it logs in, opens a day's service from
 * the dashboard list and its detail dialog, fills the cards, takes photos and finishes the service
 * online or offline. After each step, tests read the Room tables through raw SQL and the requests
 * the back end received, so they check both what was stored and what was sent. The private helpers
 * carry the UI steps in the order a user would tap. Many helpers wait with waitUntil or
 * flushWrites, because catalogs, inserts and uploads complete off the main thread and a check made
 * too early would see nothing.
 */
package com.norrevel.pestwareapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.ui.service.MyServiceRecyclerViewAdapter;
import com.norrevel.pestwareapp.ui.service.ServiceFormsActivity;
import com.norrevel.pestwareapp.ui.service.controlplague.ControlAreasActivity;
import com.norrevel.pestwareapp.ui.service.detail.DetailDialogFragment;
import com.norrevel.pestwareapp.ui.service.gallery.FullScreenActivity;
import com.norrevel.pestwareapp.ui.service.gallery.GalleryActivity;
import com.norrevel.pestwareapp.ui.login.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendStandIn;

/**
 * Filling in and finishing a started service in ServiceFormsActivity: its five cards, the photos
 * and the finish, online and offline. Graphics are native so that photos and the signature are
 * real JPEGs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceFormsTest extends HostTestBase {

    /**
     * Customer whose service of today most tests open; openService finds its dashboard row by this
     * text, and the signature card is expected to show it.
     */
    private static final String HACIENDA = "Restaurante La Hacienda";

    // ----- the five cards -----

    @Test
    public void placeInspectionStoresThePlaguesWithTheirGradesTheNestingAreasAndComments() {
        // startService returns only after openService has seen the catalogs and the cashes row
        // loaded, so the pickers used below already have data.
        ServiceFormsActivity forms = startService(HACIENDA);

        selectPlagues(forms, "Cucaracha alemana", "Alto", "Rata de noruega", "Medio");
        // The field joins each plague with its grade as "plague: grade", with ", " between pairs,
        // in the order they were picked.
        assertEquals("Cucaracha alemana: Alto, Rata de noruega: Medio", text(forms, R.id.tietPlagues));
        type(forms, R.id.tietNestedAreas, "Zoclos de cocina, bodega");
        // The spaces around the comment are typed on purpose: the stored commentary checked below
        // has none.
        type(forms, R.id.tietCommentsInspection, " Rastros de excremento ");
        click(forms, R.id.buttonNextInspection);

        // One place_inspection row for event 5004, holding the nesting areas and the trimmed
        // comment exactly as typed.
        assertEquals(rowsOf(row("Zoclos de cocina, bodega", "Rastros de excremento")),
                rows("SELECT nesting_areas, commentary FROM place_inspection WHERE id_event = ?", 5004));
        // Ordered by p.id, so rows come back in the order they were saved. rows() returns every
        // column as text, so ids read as "1" and "3". The grade ids show how the picks were
        // stored: Alto as 3 and Medio as 2.
        assertEquals(rowsOf(row("1", "3", "Cucaracha alemana", "Alto"), row("3", "2", "Rata de noruega", "Medio")),
                rows("SELECT p.id_plague, p.id_grade, p.plague_name, p.grade_name FROM place_inspection_plagues p"
                        + " JOIN place_inspection i ON i.id = p.id_place_inspection WHERE i.id_event = ? ORDER BY p.id", 5004));
        // Once saved, the card shows its complete mark, and the conditions card's clean button is
        // visible, which means the next card opened.
        assertTrue(forms.findViewById(R.id.imageViewCompleteInspection).isShown());
        assertTrue(forms.findViewById(R.id.buttonOrderClean).isShown());

        // Choosing again opens with the stored plagues ticked and replaces them.
        click(forms, R.id.arrowBtn);
        // Only one pair is passed this time, so tick unticks the rat and leaves the cockroach.
        selectPlagues(forms, "Cucaracha alemana", "Bajo");
        assertEquals("Cucaracha alemana: Bajo", text(forms, R.id.tietPlagues));
        // The query has no event filter, so one row across the whole table shows that the two
        // earlier rows were replaced, not added to. Bajo is stored as grade 1.
        assertEquals(rowsOf(row("1", "1")), rows("SELECT id_plague, id_grade FROM place_inspection_plagues"));
    }

    @Test
    public void placeConditionsStoreTheIndicationsCleaningsRestrictedAccessAndComments() {
        ServiceFormsActivity forms = startService(HACIENDA);
        click(forms, R.id.arrowBtnCond);

        // This indication is stored as the value 3 in the row checked below.
        select(forms, R.id.spinnerIndications, "No se siguieron las indicaciones");
        click(forms, R.id.buttonOrderClean);
        // The cleanings dialog uses the same tag as the methods picker further down, so tick finds
        // both by "multiSelectDialogCleaning".
        tick(forms, "multiSelectDialogCleaning", "Orden", "Humedad");
        assertEquals("Orden, Humedad", text(forms, R.id.tietOrderClean));
        type(forms, R.id.tietAccessRestricted, "Cuarto de máquinas");
        type(forms, R.id.tietCommentsConditions, "Fuga en lavabo");
        click(forms, R.id.buttonNextConditions);

        // Restricted access and comment land in the same place_condition row as the indication.
        assertEquals(rowsOf(row("3", "Cuarto de máquinas", "Fuga en lavabo")),
                rows("SELECT indications, restricted_access, commentary FROM place_condition WHERE id_event = ?", 5004));
        // Orden and Humedad are stored with cleaning ids 1 and 4, in saving order.
        assertEquals(rowsOf(row("1", "Orden"), row("4", "Humedad")),
                rows("SELECT c.id_cleaning, c.cleaning_name FROM place_condition_cleaning c"
                        + " JOIN place_condition p ON p.id = c.id_place_condition WHERE p.id_event = ? ORDER BY c.id", 5004));
        assertTrue(forms.findViewById(R.id.imageViewCompleteConditions).isShown());
        // The area field being shown means saving the conditions opened the control card.
        assertTrue(forms.findViewById(R.id.tietArea).isShown());
    }

    @Test
    public void plagueControlStoresAreasMethodsCommentsAndProductsThatCanBeEditedDeletedAndRestored() {
        ServiceFormsActivity forms = startService(HACIENDA);
        click(forms, R.id.arrowBtnControl);

        type(forms, R.id.tietArea, "Cocina y almacén");
        click(forms, R.id.buttonSelectMethod);
        tick(forms, "multiSelectDialogCleaning", "Aspersión", "Gel");
        assertEquals("Aspersión, Gel", text(forms, R.id.tietMethods));
        // Each product is picked from the spinner and then confirmed through its own dose and
        // quantity dialog.
        addProduct(forms, "Gel cucarachicida", "5 g", "2");
        addProduct(forms, "Cipermetrina 20%", "10 ml/L", "1");
        // Ordered by id_product, so Cipermetrina (id 1) comes before the gel (id 2), although the
        // gel was added first.
        String products = "SELECT p.id_product, p.product_name, p.dose, p.quantity FROM plague_controls_products p"
                + " JOIN plague_controls c ON c.id = p.id_plague_control WHERE c.id_event = ? ORDER BY p.id_product";
        assertEquals(rowsOf(row("1", "Cipermetrina 20%", "10 ml/L", "1"), row("2", "Gel cucarachicida", "5 g", "2")), rows(products, 5004));

        RecyclerView list = forms.findViewById(R.id.recyclerView2);
        // The list keeps the order of adding, so position 0 is the gel. The edit below changes its
        // dose from 5 g to 6 g and its quantity from 2 to 3.
        click(list.findViewHolderForAdapterPosition(0).itemView, R.id.buttonEdit);
        android.app.AlertDialog edit = (android.app.AlertDialog) latestDialog();
        // The edit dialog is a platform AlertDialog, so its fields are reached through its
        // window's decor view.
        type(edit.getWindow().getDecorView(), R.id.editTextDosis, "6 g");
        type(edit.getWindow().getDecorView(), R.id.editTextCantidad, "3");
        click(edit.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(showsText(list, "6 g"));
        // The stored row changes on the dialog's OK, before the card itself is saved.
        assertEquals(rowsOf(row("1", "Cipermetrina 20%", "10 ml/L", "1"), row("2", "Gel cucarachicida", "6 g", "3")), rows(products, 5004));

        // Position 1 is Cipermetrina. The swipe drops it from the list and its row at once, which
        // leaves only the gel.
        swipeLeft(list, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(rowsOf(row("2", "Gel cucarachicida", "6 g", "3")), rows(products, 5004));
        // The undo action appears after the swipe's animation, so the test waits for its text
        // instead of looking once.
        waitUntil("undo", () -> showsText(forms.getWindow().getDecorView(), "Deshacer"));
        click(viewWithText(forms.getWindow().getDecorView(), "Deshacer"));
        // The list gets the item back at once. The stored row returns later, so the next line
        // waits for two rows before comparing values.
        assertEquals(2, list.getAdapter().getItemCount());
        waitUntil("restored product", () -> rows(products, 5004).size() == 2);
        // The restored rows match those before the swipe, including the gel's edited dose and
        // quantity.
        assertEquals(rowsOf(row("1", "Cipermetrina 20%", "10 ml/L", "1"), row("2", "Gel cucarachicida", "6 g", "3")), rows(products, 5004));

        type(forms, R.id.tietCommentsControl, "Aplicación en zoclos");
        // Saving the card writes the areas and the comment into plague_controls, and writes the
        // picked methods into their own table.
        click(forms, R.id.buttonSaveControl);
        assertEquals(rowsOf(row("Cocina y almacén", "Aplicación en zoclos")),
                rows("SELECT control_areas, commentary FROM plague_controls WHERE id_event = ?", 5004));
        // Methods are ordered by their row id: Aspersión is stored as method 1 and Gel as method
        // 3.
        assertEquals(rowsOf(row("1", "Aspersión"), row("3", "Gel")),
                rows("SELECT m.id_application_method, m.application_method_name FROM plague_controls_application_methods m"
                        + " JOIN plague_controls c ON c.id = m.id_plague_control WHERE c.id_event = ? ORDER BY m.id", 5004));
        assertTrue(forms.findViewById(R.id.imageViewCompleteControl).isShown());
        // The total field being shown means the payment card opened after the control card.
        assertTrue(forms.findViewById(R.id.tietTotal).isShown());
    }

    @Test
    public void plagueControlListsTheControlAreasOfTheOrderAndSyncsTheInventory() {
        ServiceFormsActivity forms = startService(HACIENDA);
        click(forms, R.id.arrowBtnControl);

        // The request count is taken before the tap, so the wait below asks for exactly one more
        // request than the screen's own load made.
        int before = countRequests("GET", "services/products/all/12/201");
        // Clears earlier toasts so that showedToast can only match the toast from this refresh.
        ShadowToast.reset();
        click(forms, R.id.button7);
        // button7 refreshes the inventory. The wait needs both the new products request and its
        // confirmation toast.
        waitUntil("inventory", () -> countRequests("GET", "services/products/all/12/201") == before + 1
                && ShadowToast.showedToast("Inventario actualizado."));
        Spinner products = forms.findViewById(R.id.spinnerProducts);
        // Five entries, with the prompt line first and selected after the refresh.
        assertEquals(5, products.getCount());
        assertEquals("Seleccione el plaguicida utilizado:", products.getSelectedItem().toString());

        click(forms, R.id.buttonShowAreas);
        ControlAreasActivity areas = next(ControlAreasActivity.class);
        RecyclerView list = areas.findViewById(R.id.recyclerViewAreas);
        // The areas screen fills its list in the background, so the test polls until the single
        // area of this order is listed.
        waitUntil("control areas", () -> list.getAdapter().getItemCount() == 1);
        assertRequest("GET", "services/areascontrol/all/3004");
        assertShows(list, "Perímetro exterior");
    }

    @Test
    public void paymentCardStoresMethodWayAmountCommentsThePaidBoxAndItsPhoto() {
        ServiceFormsActivity forms = startService(HACIENDA);
        click(forms, R.id.arrowBtnPayment);

        type(forms, R.id.tietTotal, "1800");
        type(forms, R.id.tietComments, "Pago a 15 días");
        // Method and way are picked right before the save, since select explains that a new
        // catalog resets each spinner.
        select(forms, R.id.spinnerMethodPayment, "Transferencia");
        select(forms, R.id.spinnerTypePayment, "Crédito");
        click(forms, R.id.buttonSaveBox);
        // Column order matters for the expected row: method id, way id, their spinner positions,
        // amount, comment and the paid flag.
        String cash = "SELECT id_payment_method, id_payment_way, payment_method_position, payment_way_position, amount,"
                + " commentary, is_payment FROM cashes WHERE id_event = ?";
        // Transferencia is stored as method 2 at spinner position 1 and Crédito as way 2 at
        // position 1. With the paid box unticked, is_payment is 2.
        assertEquals(rowsOf(row("2", "2", "1", "1", "1800", "Pago a 15 días", "2")), rows(cash, 5004));
        // Saving the box also moves the service detail's activity_status to 5.
        assertEquals("5", rows("SELECT activity_status FROM service_detail WHERE id_event = ?", 5004).get(0).get(0));
        assertTrue(forms.findViewById(R.id.imageViewCompletePayment).isShown());
        // The visible signature pad shows that the signature card opened next.
        assertTrue(forms.findViewById(R.id.signWidget).isShown());

        // The photo of the payment is taken from the card that follows and goes to the cash folder.
        waitForInternet(forms);
        takePhoto(forms, R.id.imageViewAddPhotoSign);
        // One upload request is expected. Its route's bytes are fetched back from the back end and
        // checked for the JPEG start marker.
        waitUntil("upload", () -> countRequests("POST", "services/photo/upload") == 1);
        JsonObject photo = body(backend.requests("POST", "services/photo/upload").get(0));
        assertEquals("services/cash/", photo.get("folder").getAsString());
        assertTrue(isJpeg(backend.file(photo.get("route").getAsString())));

        click(forms, R.id.arrowBtnPayment);
        // Ticking the paid box zeroes the total field, as the next line checks.
        click(forms, R.id.checkBoxIsPayment);
        assertEquals("0", text(forms, R.id.tietTotal));
        // The spinners are picked again before this save for the same reason as before the first
        // save.
        select(forms, R.id.spinnerMethodPayment, "Transferencia");
        select(forms, R.id.spinnerTypePayment, "Crédito");
        click(forms, R.id.buttonSaveBox);
        // The same cashes row is updated, with no second row. The amount becomes 0 and is_payment
        // becomes 1 with the box ticked.
        assertEquals(rowsOf(row("2", "2", "1", "1", "0", "Pago a 15 días", "1")), rows(cash, 5004));
    }

    @Test
    public void signatureDrawsClearsAndIsSavedAsTheCustomerSignatureWithTheOtherName() {
        ServiceFormsActivity forms = startService(HACIENDA);
        click(forms, R.id.arrowBtnSign);
        // The signature card shows the customer's name.
        assertShows(forms.findViewById(R.id.expandableViewSign), HACIENDA);
        // Finish stays disabled until a signature has been saved.
        assertFalse(forms.findViewById(R.id.buttonFinish).isEnabled());

        View pad = forms.findViewById(R.id.signWidget);
        // Three points give a down at (20,20), one move to (200,120) and an up at (400,60).
        draw(pad, 20, 20, 200, 120, 400, 60);
        type(forms, R.id.tietOtherName, "Juan Pérez");
        click(forms, R.id.buttonSaveSign);
        // The saved signature is kept as Base64 in photos_offline under the section "Firma del
        // Cliente", before any finish.
        String firm = "SELECT image_encoded FROM photos_offline WHERE id_event = ? AND section = ?";
        assertEquals(1, rows(firm, 5004, "Firma del Cliente").size());
        // Any stroke leaves pixels with a red channel under 100 on the pad.
        assertTrue("strokes in the saved signature", darkPixels(rows(firm, 5004, "Firma del Cliente").get(0).get(0)) > 0);
        // The other name goes into the cashes row, not into the photo row.
        assertEquals("Juan Pérez", rows("SELECT other_name FROM cashes WHERE id_event = ?", 5004).get(0).get(0));
        assertTrue(forms.findViewById(R.id.imageViewCompleteSign).isShown());
        assertTrue(forms.findViewById(R.id.buttonFinish).isEnabled());

        // Signing again: the pad is cleared and the new (blank) drawing replaces the stored one.
        click(forms, R.id.arrowBtnSign);
        // The edit icon asks before clearing. Confirming clears the pad, so the save that follows
        // stores a blank drawing.
        click(forms, R.id.imageViewEditSign);
        clickAppButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        click(forms, R.id.buttonSaveSign);
        // Still exactly one row for the section, and its image has no dark pixels, so the blank
        // drawing replaced the strokes instead of being added beside them.
        assertEquals(1, rows(firm, 5004, "Firma del Cliente").size());
        assertEquals(0, darkPixels(rows(firm, 5004, "Firma del Cliente").get(0).get(0)));
    }

    @Test
    public void sharedSecondaryTechnicianWorksWithoutThePaymentCardAndFinishesWithoutTheEmail() {
        backend.setUserStatus(102, "1");
        // This test logs in through the login screen with its own account instead of using
        // startService, so the service opens as that technician sees it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.tietEmail, "luis.ortega@correo.test");
        type(main, R.id.tietPassword, "Auxiliar2024");
        click(main, R.id.buttonLogin);
        ServiceFormsActivity forms = openService(next(DashboardActivity.class), 1, "Alimentos del Valle");
        waitForInternet(forms);
        // For this technician the payment card is invisible, so the flow below moves from control
        // straight to signing.
        assertEquals(View.INVISIBLE, forms.findViewById(R.id.expandablePayment).getVisibility());

        selectPlagues(forms, "Hormiga", "Medio");
        type(forms, R.id.tietNestedAreas, "Patio");
        click(forms, R.id.buttonNextInspection);
        click(forms, R.id.buttonOrderClean);
        tick(forms, "multiSelectDialogCleaning", "Limpieza");
        click(forms, R.id.buttonNextConditions);
        // fillControl saves the control card. With the payment card hidden, the signature pad is
        // the next thing shown.
        fillControl(forms);
        assertTrue("signing follows the control card", forms.findViewById(R.id.signWidget).isShown());
        draw(forms.findViewById(R.id.signWidget), 20, 20, 200, 120);
        click(forms, R.id.buttonSaveSign);
        click(forms, R.id.buttonFinish);
        // Confirms the finish dialog. The send runs in the background, hence the wait on the
        // toast.
        clickAppButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        waitUntil("package", () -> ShadowToast.showedToast("Servicio Finalizado."));
        JsonObject sent = body(backend.requests("POST", "services/package/json").get(0));
        assertEquals(5006, sent.get("id").getAsInt());
        // The package's json field is itself a JSON string, so it is parsed again to reach
        // payment_box.
        JsonObject box = JsonParser.parseString(sent.get("json").getAsString()).getAsJsonObject().getAsJsonObject("payment_box");
        // The payment box still travels in the package, with amount_received empty because no
        // payment was entered.
        assertEquals("", box.get("amount_received").getAsString());
        // The back end now has status 4 for event 5006, the dashboard opens, the forms close and
        // no mail request is made.
        assertEquals(4, backend.serviceStatus(5006));
        next(DashboardActivity.class);
        assertTrue(forms.isFinishing());
        assertEquals(0, countRequests("GET", "services/order/sendmail"));
    }

    @Test
    public void paymentCardIsHiddenForAnInspection() {
        // Day 2 is tomorrow in the toolbar filter.
        ServiceFormsActivity forms = startService(2, "Alimentos del Valle");
        assertEquals(View.INVISIBLE, forms.findViewById(R.id.expandablePayment).getVisibility());
    }

    // ----- photos -----

    @Test
    public void onlinePhotoIsUploadedToItsSectionAndShownInTheGalleryAndFullScreen() {
        ServiceFormsActivity forms = startService(HACIENDA);
        // Without this wait the screen could still take its offline branch and keep the photo
        // locally instead of uploading it.
        waitForInternet(forms);

        // The add-photo button of the indications card. Its upload goes to the place_inspections
        // folder under id 3004.
        takePhoto(forms, R.id.imageViewAddPhotoIndications);
        waitUntil("upload", () -> countRequests("POST", "services/photo/upload") == 1);
        JsonObject upload = body(backend.requests("POST", "services/photo/upload").get(0));
        assertEquals("services/place_inspections/", upload.get("folder").getAsString());
        assertEquals(3004, upload.get("id").getAsInt());
        String route = upload.get("route").getAsString();
        // The route keeps the folder prefix and ends in an upper-case .JPG.
        assertTrue(route.startsWith("services/place_inspections/") && route.endsWith(".JPG"));
        assertTrue("a JPEG reached the back end", isJpeg(backend.file(route)));
        // An online upload leaves nothing in photos_offline.
        assertEquals(0, count("SELECT COUNT(*) FROM photos_offline"));

        click(forms, R.id.buttonShowPhotosInspection);
        GalleryActivity gallery = next(GalleryActivity.class);
        RecyclerView grid = gallery.findViewById(R.id.recyclerPictures);
        // The grid's adapter is null until the gallery's photo list arrives, so both the adapter
        // and its count are polled.
        waitUntil("gallery", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        assertRequest("GET", "services/photos/all/order/section/3004/place_inspections");
        idle();
        // Each gallery item is labelled by its source: "Online" here, "Offline" in the next test.
        assertShows(grid, "Online");
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        FullScreenActivity full = next(FullScreenActivity.class);
        // Full screen receives a single image: the back end's files URL followed by the upload
        // route.
        assertEquals(Arrays.asList(backend.filesUrl() + route), Arrays.asList(full.getIntent().getStringArrayExtra("IMAGES")));
        assertEquals(1, ((ViewPager) full.findViewById(R.id.viewpager)).getAdapter().getCount());
        // Turned: the screen is built again from its saved state.
        FullScreenActivity turned = Robolectric.buildActivity(FullScreenActivity.class, full.getIntent()).setup().recreate().get();
        assertEquals(1, ((ViewPager) turned.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void offlinePhotoIsKeptAsAFileAndARowAndShownInTheGalleryAndFullScreen() {
        // Offline before the screen starts, so the connectivity check never answers yes and the
        // photo is kept on the device.
        online(false);
        ServiceFormsActivity forms = startService(HACIENDA);
        click(forms, R.id.arrowBtnCond);

        takePhoto(forms, R.id.imageViewAddPhotoConditions);
        // The row is written in the background, so the test waits for it before reading.
        waitUntil("kept photo", () -> count("SELECT COUNT(*) FROM photos_offline") == 1);
        List<List<String>> photos = rows("SELECT id_event, section, path, url, image_encoded FROM photos_offline");
        assertEquals(1, photos.size());
        // The first two columns are event 5004 and the section name of the conditions card.
        assertEquals(row("5004", "Condiciones del lugar"), photos.get(0).subList(0, 2));
        File file = new File(photos.get(0).get(2));
        // Offline photos go under the app's files dir, in a folder named after the section.
        assertEquals(new File(forms.getFilesDir(), "PestWareApp/Photos/place_conditions"), file.getParentFile());
        assertTrue("the kept file", file.isFile() && file.length() > 0);
        // The path and url columns hold the same local path while offline.
        assertEquals(photos.get(0).get(2), photos.get(0).get(3));
        // image_encoded holds the photo's JPEG bytes as Base64.
        assertTrue(isJpeg(Base64.decode(photos.get(0).get(4), Base64.DEFAULT)));
        // No upload is attempted while offline.
        assertEquals(0, countRequests("POST", "services/photo/upload"));

        click(forms, R.id.buttonShowPhotosConditions);
        GalleryActivity gallery = next(GalleryActivity.class);
        RecyclerView grid = gallery.findViewById(R.id.recyclerPictures);
        waitUntil("gallery", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        idle();
        assertShows(grid, "Offline");
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        FullScreenActivity full = next(FullScreenActivity.class);
        // Offline, full screen receives the local file path instead of a URL.
        assertEquals(Arrays.asList(file.getPath()), Arrays.asList(full.getIntent().getStringArrayExtra("IMAGES")));
    }

    // ----- finishing -----

    @Test
    public void finishOnlineUploadsTheSignatureAndThePackageClearsTheTablesAndMailsThePdf() {
        ServiceFormsActivity forms = startService(HACIENDA);
        waitForInternet(forms);
        // fillEverything completes every card and saves the signature, so the finish is allowed.
        fillEverything(forms);

        click(forms, R.id.buttonFinish);
        clickAppButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("package", () -> ShadowToast.showedToast("Servicio Finalizado."));

        // No other photo was taken, so the first upload is the signature, sent to the firms folder
        // together with the other name.
        JsonObject firm = body(backend.requests("POST", "services/photo/upload").get(0));
        assertEquals("services/firms/", firm.get("folder").getAsString());
        assertEquals("Juan Pérez", firm.get("other_name").getAsString());
        assertTrue(isJpeg(backend.file(firm.get("route").getAsString())));
        JsonObject sent = body(backend.requests("POST", "services/package/json").get(0));
        assertEquals(5004, sent.get("id").getAsInt());
        // The package's json field is a JSON string parsed again and compared with what
        // fillEverything entered.
        assertPackage(JsonParser.parseString(sent.get("json").getAsString()).getAsJsonObject());
        // Status 4 is set both on the back end and in the local service_detail row.
        assertEquals(4, backend.serviceStatus(5004));
        assertEquals("4", rows("SELECT status FROM service_detail WHERE id_event = ?", 5004).get(0).get(0));
        // After a successful send, each section table and both tables kept for offline use are
        // empty.
        for (String table : new String[]{"place_inspection", "place_condition", "plague_controls", "cashes", "services_json", "photos_offline"}) {
            assertEquals(table, 0, count("SELECT COUNT(*) FROM " + table));
        }
        // The finish button is disabled once the service has been sent.
        assertFalse(forms.findViewById(R.id.buttonFinish).isEnabled());

        // The dialog after the send offers the PDF by mail to the customer's stored address and
        // takes one more address.
        android.app.AlertDialog pdf = (android.app.AlertDialog) latestDialog();
        assertShows(pdf.getWindow().getDecorView(), "Enviar certificado por correo electrónico a: contacto@lahacienda.test");
        type(pdf.getWindow().getDecorView(), R.id.tietEmail, "gerencia@lahacienda.test");
        click(pdf.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("mail", () -> countRequests("GET", "services/order/sendmail/app") == 1);
        // The mail request's path carries the customer's address, then the typed one, then 3004.
        assertRequest("GET", "services/order/sendmail/app/contacto@lahacienda.test/gerencia@lahacienda.test/3004");
        next(DashboardActivity.class);
        // The forms close and the dashboard opens.
        assertTrue(forms.isFinishing());
    }

    @Test
    public void finishOnlineKeepsTheSignatureWhenItsUploadFails() {
        ServiceFormsActivity forms = startService(HACIENDA);
        waitForInternet(forms);
        fillEverything(forms);

        // The back end becomes unreachable only after filling, so the signature upload at finish
        // is what fails.
        backend.setReachable(false);
        click(forms, R.id.buttonFinish);
        clickAppButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The failure falls back to the same message shown for an offline finish.
        waitUntil("kept for later", () -> ShadowToast.showedToast("El servicio se guardará cuando tenga una conexión a internet."));
        idle();
        // The signature stays in photos_offline so it can be sent later.
        assertEquals(1, count("SELECT COUNT(*) FROM photos_offline WHERE id_event = ? AND section = ?", 5004, "Firma del Cliente"));
    }

    @Test
    public void finishOfflineKeepsTheServiceFinishedLocallyWithTheEmailAddressesInItsJson() {
        online(false);
        ServiceFormsActivity forms = startService(HACIENDA);
        fillEverything(forms);

        click(forms, R.id.buttonFinish);
        clickAppButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("El servicio se guardará cuando tenga una conexión a internet."));
        // The services_json row for event 5004 has both status and activity set to 4.
        assertEquals(rowsOf(row("4", "4")), rows("SELECT status, activity FROM services_json WHERE id = ?", 5004));
        assertEquals("4", rows("SELECT status FROM service_detail WHERE id_event = ?", 5004).get(0).get(0));
        // The events row keyed by idSo 3004 is marked 4 as well.
        assertEquals("4", rows("SELECT status FROM events WHERE idSo = ?", 3004).get(0).get(0));
        assertEquals(1, count("SELECT COUNT(*) FROM photos_offline WHERE id_event = ? AND section = ?", 5004, "Firma del Cliente"));
        // The section tables are cleared, but services_json and photos_offline are kept for a
        // later send, unlike the online finish.
        for (String table : new String[]{"place_inspection", "place_condition", "plague_controls", "cashes"}) {
            assertEquals(table, 0, count("SELECT COUNT(*) FROM " + table));
        }

        // The mail dialog still appears offline. Its addresses are written into the stored JSON
        // instead of being mailed.
        android.app.AlertDialog pdf = (android.app.AlertDialog) latestDialog();
        type(pdf.getWindow().getDecorView(), R.id.tietEmail, "gerencia@lahacienda.test");
        click(pdf.getButton(DialogInterface.BUTTON_POSITIVE));
        JsonObject json = storedJson(5004);
        assertPackage(json);
        assertEquals("contacto@lahacienda.test", json.get("customer_email").getAsString());
        assertEquals("gerencia@lahacienda.test", json.get("input_email").getAsString());
        // Neither the package nor a mail request reached the back end.
        assertEquals(0, countRequests("POST", "services/package/json"));
        assertEquals(0, countRequests("GET", "services/order/sendmail"));
        next(DashboardActivity.class);
    }

    // ----- rules the finish rests on -----

    @Test
    public void finishIsRefusedUntilEverySectionIsComplete() {
        ServiceFormsActivity forms = startService(HACIENDA);
        // Saving a signature enables Finish while every other card is still empty.
        click(forms, R.id.arrowBtnSign);
        draw(forms.findViewById(R.id.signWidget), 20, 20, 200, 120);
        click(forms, R.id.buttonSaveSign);

        // The checks fail in this order: plagues, nesting areas, cleanings, control areas,
        // methods, products, then the amount. Each field filled in lets the next check be the one
        // that fails.
        finishExpecting(forms, "Debes seleccionar las plagas.");
        selectPlagues(forms, "Hormiga", "Bajo");
        finishExpecting(forms, null);
        // Some checks only mark the field with an error, so finishExpecting gets null and expects
        // just the general toast.
        assertEquals("Debes ingresar al menos una area de anidamiento.", error(forms, R.id.tietNestedAreas));
        type(forms, R.id.tietNestedAreas, "Jardín");
        finishExpecting(forms, null);
        assertEquals("Debes seleccionar orden y limpieza.", error(forms, R.id.tietOrderClean));
        click(forms, R.id.arrowBtnCond);
        click(forms, R.id.buttonOrderClean);
        tick(forms, "multiSelectDialogCleaning", "Limpieza");
        finishExpecting(forms, null);
        assertEquals("Debes ingresar las áreas a controlar", error(forms, R.id.tietArea));
        click(forms, R.id.arrowBtnControl);
        type(forms, R.id.tietArea, "Jardín");
        finishExpecting(forms, "Selecciona por lo menos un método de aplicación");
        click(forms, R.id.buttonSelectMethod);
        tick(forms, "multiSelectDialogCleaning", "Espolvoreo");
        finishExpecting(forms, "Selecciona por lo menos un plaguicida aplicado");
        addProduct(forms, "Bloque raticida", "1 pza", "4");
        finishExpecting(forms, null);
        // The amount check fails while no total has been typed.
        assertEquals("El importe debe ser mayor o igual a cero", error(forms, R.id.tietTotal));
        click(forms, R.id.arrowBtnPayment);
        type(forms, R.id.tietTotal, "1800");

        // A product whose dose was emptied by editing passes the cards but not the stored check.
        RecyclerView list = forms.findViewById(R.id.recyclerView2);
        // Position 0 is the only product in the list, the rat bait block.
        click(list.findViewHolderForAdapterPosition(0).itemView, R.id.buttonEdit);
        android.app.AlertDialog edit = (android.app.AlertDialog) latestDialog();
        type(edit.getWindow().getDecorView(), R.id.editTextDosis, "");
        click(edit.getButton(DialogInterface.BUTTON_POSITIVE));
        // With every card passing, Finish still refuses because the stored data is checked, and
        // only the general toast appears.
        finishExpecting(forms, "Faltan datos por ingresar.");
        assertEquals(0, countRequests("POST", "services/package/json"));
        // No package request was made, and services_json keeps status 2.
        assertEquals("2", rows("SELECT status FROM services_json WHERE id = ?", 5004).get(0).get(0));
    }

    @Test
    public void finishingAContinuedSharedServiceTwiceKeepsOneValuePerKey() {
        online(false);
        // Offline. For this account the second customer's service of today shows its payment card.
        ServiceFormsActivity forms = startService(1, "Alimentos del Valle");
        assertEquals(View.VISIBLE, forms.findViewById(R.id.expandablePayment).getVisibility());
        fillEverything(forms);
        click(forms, R.id.buttonFinish);
        // The confirm dialog warns that the helper technicians must also finish the service.
        assertShows(latestDialog().getWindow().getDecorView(), "deberás solicitar a los técnicos auxiliares que finalicen");
        clickAppButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // BUTTON_NEGATIVE declines the dialog shown after the confirmation.
        clickAppButton(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        DashboardActivity dashboard = next(DashboardActivity.class);

        // The same service is opened, filled and finished a second time.
        forms = openService(dashboard, 1, "Alimentos del Valle");
        fillEverything(forms);
        click(forms, R.id.buttonFinish);
        clickAppButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Values were replaced, not joined: other_name is one string, monitoring is an empty
        // array, control_plague has one entry and place_inspection is one object.
        JsonObject json = storedJson(5005);
        assertEquals("Juan Pérez", json.get("other_name").getAsString());
        assertTrue(json.get("monitoring").isJsonArray() && json.getAsJsonArray("monitoring").size() == 0);
        assertEquals(1, json.getAsJsonArray("control_plague").size());
        assertTrue(json.get("place_inspection").isJsonObject());
    }

    // ----- the user's way to a started service and through its cards -----

    /** From the launcher to the forms of today's service of this customer, through its row and the detail dialog's start. */
    private ServiceFormsActivity startService(String customer) {
        return startService(1, customer);
    }

    /** As above, for the day of the toolbar's filter (0 yesterday, 1 today, 2 tomorrow). */
    private ServiceFormsActivity startService(int day, String customer) {
        return openService(login(), day, customer);
    }

    /**
     * Taps the customer's row of that day and the detail dialog's start (confirming when asked),
     * then waits until the screen has its section records and catalogs.
     */
    private ServiceFormsActivity openService(DashboardActivity dashboard, int day, String customer) {
        // The filter is changed only when it differs, so showDay is skipped for the day already
        // shown.
        if (((Spinner) dashboard.findViewById(R.id.spinnerFilterToolbar)).getSelectedItemPosition() != day) {
            showDay(dashboard, day);
        }
        // A one-element array lets the lambda hand the found row back out.
        View[] row = new View[1];
        waitUntil("the row of " + customer, () -> {
            // The list is a new view each time the day changes.
            RecyclerView list = dashboard.findViewById(R.id.list);
            // Each position is scrolled into view and settled before its holder is read, because a
            // position off screen has no holder.
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                // The list first shows what Room kept, then the back end's answer.
                if (holder != null && showsText(holder.itemView, customer)
                        && ((MyServiceRecyclerViewAdapter.ViewHolder) holder).mItem.getStatus()
                        == backend.serviceStatus(((MyServiceRecyclerViewAdapter.ViewHolder) holder).mItem.getId())) {
                    row[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        click(row[0]);
        DetailDialogFragment detail = dialogFragment(dashboard, "DetailDialogFragment");
        // The dialog count before the start tap shows whether a confirmation appeared after it.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(detail.getView(), R.id.buttonStart);
        // A programmed service asks first; a started one opens straight away.
        if (ShadowDialog.getShownDialogs().size() > dialogs) {
            clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        }
        // Request counts are taken before the forms open, so the wait needs requests made by this
        // screen.
        int products = countRequests("GET", "services/products/all/");
        int methods = countRequests("GET", "services/payment/methods/");
        ServiceFormsActivity forms = next(ServiceFormsActivity.class);
        // The screen is ready once both catalogs were requested, a cashes row exists, four lists
        // read by reflection are not empty and three spinners have adapters.
        waitUntil("the section records and catalogs", () ->
                countRequests("GET", "services/products/all/") > products
                        && countRequests("GET", "services/payment/methods/") > methods
                        && count("SELECT COUNT(*) FROM cashes") == 1
                        && !((List<?>) field(forms, "listOfPlagues")).isEmpty()
                        && !((List<?>) field(forms, "listGradesInfestation")).isEmpty()
                        && !((List<?>) field(forms, "listOfCleaning")).isEmpty()
                        && !((List<?>) field(forms, "listOfMethods")).isEmpty()
                        && ((Spinner) forms.findViewById(R.id.spinnerProducts)).getAdapter() != null
                        && ((Spinner) forms.findViewById(R.id.spinnerMethodPayment)).getAdapter() != null
                        && ((Spinner) forms.findViewById(R.id.spinnerTypePayment)).getAdapter() != null);
        return forms;
    }

    /**
     * The screen takes the offline branches until its connectivity check has answered once; with
     * online(false) it never answers yes.
     */
    private static void waitForInternet(ServiceFormsActivity forms) {
        // Polls the screen's private isInternet flag until it reads true.
        waitUntil("internet", () -> (Boolean) field(forms, "isInternet"));
    }

    /** All five cards, in order, through their Next buttons, and the signature saved (the station test uses it too). */
    static void fillEverything(ServiceFormsActivity forms) {
        selectPlagues(forms, "Cucaracha alemana", "Alto", "Rata de noruega", "Medio");
        type(forms, R.id.tietNestedAreas, "Zoclos de cocina");
        type(forms, R.id.tietCommentsInspection, "Rastros de excremento");
        click(forms, R.id.buttonNextInspection);

        // This indication is stored as 2 in the package, as assertPackage expects.
        select(forms, R.id.spinnerIndications, "Se siguieron parcialmente");
        click(forms, R.id.buttonOrderClean);
        tick(forms, "multiSelectDialogCleaning", "Orden", "Humedad");
        type(forms, R.id.tietAccessRestricted, "Cuarto de máquinas");
        type(forms, R.id.tietCommentsConditions, "Fuga en lavabo");
        click(forms, R.id.buttonNextConditions);

        fillControl(forms);

        type(forms, R.id.tietTotal, "1800");
        type(forms, R.id.tietComments, "Pagado completo");
        // Efectivo and Contado travel as method 1 and way 1. The paid box stays unticked, so
        // payment is 2.
        select(forms, R.id.spinnerMethodPayment, "Efectivo");
        select(forms, R.id.spinnerTypePayment, "Contado");
        click(forms, R.id.buttonSaveBox);

        // The same three-point stroke as the signature test, followed by the other name.
        draw(forms.findViewById(R.id.signWidget), 20, 20, 200, 120, 400, 60);
        type(forms, R.id.tietOtherName, "Juan Pérez");
        click(forms, R.id.buttonSaveSign);
    }

    private static void fillControl(ServiceFormsActivity forms) {
        // One area, two methods and one product, saved with the card. The test in which the
        // payment card is hidden uses it as well.
        type(forms, R.id.tietArea, "Cocina");
        click(forms, R.id.buttonSelectMethod);
        tick(forms, "multiSelectDialogCleaning", "Aspersión", "Gel");
        addProduct(forms, "Gel cucarachicida", "5 g", "2");
        type(forms, R.id.tietCommentsControl, "Aplicación en zoclos");
        click(forms, R.id.buttonSaveControl);
    }

    /** What fillEverything entered, as the package JSON carries it. */
    private static void assertPackage(JsonObject json) {
        JsonObject inspection = json.getAsJsonObject("place_inspection");
        // Ids and names are joined with ", " in picking order: plagues 1 and 3, with grades 3
        // (Alto) and 2 (Medio).
        assertEquals("1, 3", inspection.get("plagues").getAsString());
        assertEquals("Cucaracha alemana, Rata de noruega", inspection.get("plagues_name").getAsString());
        assertEquals("3, 2", inspection.get("grades_infestation").getAsString());
        assertEquals("Zoclos de cocina", inspection.get("nesting_areas").getAsString());
        assertEquals("Rastros de excremento", inspection.get("commentary").getAsString());
        JsonObject condition = json.getAsJsonObject("place_condition");
        assertEquals(2, condition.get("indications").getAsInt());
        assertEquals("1, 4", condition.get("cleanings").getAsString());
        assertEquals("Orden, Humedad", condition.get("cleanings_name").getAsString());
        assertEquals("Cuarto de máquinas", condition.get("restricted_access").getAsString());
        // control_plague is an array, and fillEverything saves a single control.
        JsonObject control = json.getAsJsonArray("control_plague").get(0).getAsJsonObject();
        assertEquals("Cocina", control.get("control_areas").getAsString());
        assertEquals("1, 3", control.get("application_methods").getAsString());
        assertEquals("Aspersión, Gel", control.get("methods_name").getAsString());
        // products carries only the gel's id 2, together with its dose and quantity.
        assertEquals("2", control.get("products").getAsString());
        assertEquals("5 g", control.get("dose").getAsString());
        assertEquals("2", control.get("quantity").getAsString());
        assertEquals(201, control.get("id_employee").getAsInt());
        assertEquals(7, control.get("id_company").getAsInt());
        JsonObject box = json.getAsJsonObject("payment_box");
        // Efectivo and Contado arrive as ids 1 and 1. payment 2 matches the unticked paid box.
        assertEquals(1, box.get("id_payment_method").getAsInt());
        assertEquals(1, box.get("id_payment_way").getAsInt());
        assertEquals("1800", box.get("amount_received").getAsString());
        assertEquals(2, box.get("payment").getAsInt());
        assertEquals("Juan Pérez", json.get("other_name").getAsString());
        assertEquals(2, json.get("status").getAsInt());
        // Start and finish times are only checked for presence, since their values change from run
        // to run.
        assertTrue(json.has("start_event") && json.has("finish_event"));
        assertTrue(json.get("monitoring").isJsonArray());
    }

    /**
     * Leaves just these plagues ticked in the multi-select and answers each grade dialog that
     * follows, topmost first; the arguments are pairs of plague and grade.
     */
    private static void selectPlagues(ServiceFormsActivity forms, String... plagueGrades) {
        List<String> pairs = Arrays.asList(plagueGrades);
        List<String> plagues = new ArrayList<>();
        // Even indices hold plagues and odd ones grades: for (A, Alto, B, Medio) the plagues list
        // is [A, B].
        for (int i = 0; i < plagueGrades.length; i += 2) plagues.add(plagueGrades[i]);
        click(forms, R.id.buttonSelectPlagues);
        // Dialogs shown after this count are the ones that the ticking opened.
        int before = ShadowDialog.getShownDialogs().size();
        tick(forms, "multiSelectDialogPlague", plagues.toArray(new String[0]));
        List<Dialog> gradeDialogs = new ArrayList<>();
        // Only AlertDialogs titled "Grado de Infestación: …" are counted, and one is expected per
        // plague.
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size())) {
            if (dialog instanceof android.app.AlertDialog
                    && String.valueOf(shadowOf((android.app.AlertDialog) dialog).getTitle()).startsWith("Grado de Infestación: ")) {
                gradeDialogs.add(dialog);
            }
        }
        assertEquals(plagues.size(), gradeDialogs.size());
        // Walks backward, so the most recent grade dialog, which sits on top, is answered first.
        for (int d = gradeDialogs.size() - 1; d >= 0; d--) {
            android.app.AlertDialog dialog = (android.app.AlertDialog) gradeDialogs.get(d);
            String title = shadowOf(dialog).getTitle().toString();
            // Example: the title "Grado de Infestación: Rata de noruega" yields "Rata de noruega",
            // found at index 2 of the pairs, so the grade is at index 3, "Medio".
            String grade = pairs.get(pairs.indexOf(title.substring(title.indexOf(": ") + 2)) + 1);
            Spinner spinner = dialog.findViewById(R.id.gradeInfestation);
            // Every matching entry is selected. With unique labels that is the one grade.
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i).toString().equals(grade)) spinner.setSelection(i);
            }
            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    /** Leaves just the named boxes of the multi-select dialog with this tag ticked and submits it. */
    private static void tick(ServiceFormsActivity forms, String tag, String... names) {
        DialogFragment[] found = new DialogFragment[1];
        waitUntil("dialog " + tag, () -> {
            // Right after the tap the fragment may not exist or may not show its dialog yet, so it
            // is polled.
            found[0] = (DialogFragment) forms.getSupportFragmentManager().findFragmentByTag(tag);
            return found[0] != null && found[0].getDialog() != null && found[0].getDialog().isShowing();
        });
        Dialog dialog = found[0].getDialog();
        List<String> wanted = Arrays.asList(names);
        for (CheckBox box : checkBoxes(dialog.getWindow().getDecorView())) {
            // A box is clicked only when its state differs from the wanted one. Unnamed boxes that
            // were ticked get unticked, named ones get ticked, and names with no box are ignored.
            if (box.isChecked() != wanted.contains(box.getText().toString())) click(box);
        }
        clickButton(dialog, DialogInterface.BUTTON_POSITIVE);
        // The rows written on submit are flushed before the caller checks the tables.
        flushWrites();
    }

    /** Picks the product in the spinner and answers its dose and quantity dialog. */
    private static void addProduct(ServiceFormsActivity forms, String product, String dose, String quantity) {
        int dialogs = ShadowDialog.getShownDialogs().size();
        waitUntil("dose dialog of " + product, () -> {
            // A dialog counts as the dose dialog only when it appeared after the baseline and
            // holds editTextDosis.
            if (ShadowDialog.getShownDialogs().size() > dialogs && latestDialog().findViewById(R.id.editTextDosis) != null) return true;
            // The pick opens the dialog when the spinner lays out, unless a new catalog came first.
            select(forms, R.id.spinnerProducts, product);
            return false;
        });
        android.app.AlertDialog dialog = (android.app.AlertDialog) latestDialog();
        type(dialog.getWindow().getDecorView(), R.id.editTextDosis, dose);
        type(dialog.getWindow().getDecorView(), R.id.editTextCantidad, quantity);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Like tick, waits for the product row write before returning.
        flushWrites();
    }

    /**
     * The app writes the rows of its choices with AsyncTasks, which run one after another on one
     * thread: a task queued behind them marks the point where they are stored, as they would be
     * before a user's next tap on a device.
     */
    private static void flushWrites() {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one after another, so this countDown can only run after every
        // write queued before it.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        try {
            // The test fails if the queue has not drained within 15 seconds.
            assertTrue("background writes", done.await(15, java.util.concurrent.TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            // An interrupt while waiting becomes a test failure.
            throw new AssertionError(e);
        }
        idle();
    }

    /**
     * Picks the item; the screen sets a new adapter (back at the first item) each time a catalog
     * arrives, so a pick is made right before the tap that saves it.
     */
    private static void select(Activity activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        assertTrue("spinner is not shown", spinner.isShown());
        // The first entry whose text matches exactly is selected.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                return;
            }
        }
        // An item that is not in the spinner fails the test and names the item.
        throw new AssertionError(item + " is not in the spinner");
    }

    /** Taps Finalizar Servicio and checks that it is refused, with this warning (null: a field error only). */
    private static void finishExpecting(ServiceFormsActivity forms, String warning) {
        // Toasts are reset so that only those from this tap count.
        ShadowToast.reset();
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(forms, R.id.buttonFinish);
        if (warning != null) {
            assertTrue("warning " + warning, ShadowToast.showedToast(warning));
        }
        // The general toast is expected on every refusal, with or without a specific warning.
        assertTrue(ShadowToast.showedToast("Faltan datos por ingresar."));
        // An unchanged dialog count means no finish confirmation opened.
        assertEquals("no finish dialog", dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** The camera app answers the app's capture intent after writing a small JPEG to the file the app named. */
    private static void takePhoto(ServiceFormsActivity forms, int buttonId) {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        // Registers a camera for ACTION_IMAGE_CAPTURE so that the app's lookup of a capture
        // activity finds one.
        shadowOf(forms.getPackageManager()).addResolveInfoForIntent(capture, camera);

        click(forms, buttonId);
        // Picks the first item of the source dialog that the photo button opens.
        shadowOf((android.app.AlertDialog) latestDialog()).clickOnItem(0);
        idle();
        ShadowActivity.IntentForResult started = shadowOf(forms).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // EXTRA_OUTPUT is the content URI that the app created. Its authority must be the app's
        // own package.
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.norrevel.pestwareapp", output.getAuthority());
        // The file is written to the app's external pictures dir under the URI's last path
        // segment, where the app is expected to find the photo.
        File file = new File(forms.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        // A solid 64×48 picture compressed at quality 90, so the file holds real JPEG bytes.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 120, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Answers RESULT_OK with an empty data intent, since a capture given EXTRA_OUTPUT leaves
        // its image in that file.
        shadowOf(forms).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** A finger stroke on the view through the given points. */
    private static void draw(View pad, float... xy) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        // Moves cover every point between the first and the last. For six values, i=2 gives one
        // move at (200,120) at t+20 and the up at (400,60) comes at t+60. For four values there is
        // no move, and the up comes at the second point at t+40.
        for (int i = 2; i < xy.length - 2; i += 2) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        idle();
    }

    /** A slow finger swipe to the left over the row at this position, then the swipe's animation. */
    private static void swipeLeft(RecyclerView list, int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // The gesture runs along the vertical middle of the row.
        float y = item.getTop() + item.getHeight() / 2f;
        // The finger starts at 90% of the list's width. For a width of 1000, start is 900 and the
        // moves step to 810, 720, … 0, one every 100 ms.
        float start = list.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, start, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * step, MotionEvent.ACTION_MOVE, start - start * step / 10f, y, 0));
        }
        // Lifts at x = 0 at 1100 ms, after the last move, so the whole gesture is slow and wide.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 0, y, 0));
        // Runs the main looper two seconds ahead so that the swipe's animation and its removal
        // complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps a button of a platform AlertDialog (HostTestBase.clickButton takes the AppCompat one). */
    static void clickAppButton(Dialog dialog, int which) {
        click(((android.app.AlertDialog) dialog).getButton(which));
    }

    /**
     * Depth-first walk that collects every CheckBox in the tree, itself included, in layout order.
     */
    private static List<CheckBox> checkBoxes(View view) {
        List<CheckBox> out = new ArrayList<>();
        if (view instanceof CheckBox) out.add((CheckBox) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(checkBoxes(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String error(Activity activity, int id) {
        // Returns null when the field has no error set.
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    // ----- what the app stored and what the back end received -----

    private static List<List<String>> rows(String sql, Object... args) {
        List<List<String>> out = new ArrayList<>();
        // Opens the Room database's readable SQLite handle and binds args to the ? placeholders in
        // order.
        try (Cursor c = ServiceRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .getOpenHelper().getReadableDatabase().query(sql, args)) {
            while (c.moveToNext()) {
                List<String> row = new ArrayList<>();
                // Each column is read with getString, so numbers come back as text and SQL NULL as
                // null.
                for (int i = 0; i < c.getColumnCount(); i++) row.add(c.getString(i));
                out.add(row);
            }
        }
        return out;
    }

    private static int count(String sql, Object... args) {
        // First column of the first row, parsed as an int, which suits COUNT(*) queries.
        return Integer.parseInt(rows(sql, args).get(0).get(0));
    }

    private static List<String> row(String... values) {
        return Arrays.asList(values);
    }

    @SafeVarargs
    private static List<List<String>> rowsOf(List<String>... rows) {
        return Arrays.asList(rows);
    }

    private static JsonObject storedJson(int eventId) {
        // Reads the json column of the services_json row with this id. A missing row makes get(0)
        // throw.
        return JsonParser.parseString(rows("SELECT json FROM services_json WHERE id = ?", eventId).get(0).get(0)).getAsJsonObject();
    }

    private static JsonObject body(BackendStandIn.Received request) {
        // Parses a received request's body as a JSON object.
        return JsonParser.parseString(request.body).getAsJsonObject();
    }

    private static boolean isJpeg(byte[] bytes) {
        // JPEG data begin with the bytes FF D8. The & 0xff turns Java's signed bytes into 0–255
        // before comparing.
        return bytes != null && bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
    }

    /** Pixels of the Base64 JPEG that are clearly darker than the white pad. */
    private static int darkPixels(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        assertTrue(isJpeg(bytes));
        // Decodes the image so that its pixels can be counted; a null bitmap fails the test.
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertNotNull(image);
        int dark = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // A pixel counts as dark when its red channel is under 100.
                if (Color.red(image.getPixel(x, y)) < 100) dark++;
            }
        }
        return dark;
    }

    /** A private field of the screen, for waiting on what it loads in the background. */
    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only in the target's own class, not in its superclasses; a
            // missing name fails the test.
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
