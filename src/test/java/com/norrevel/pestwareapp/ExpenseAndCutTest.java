package com.norrevel.pestwareapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.material.textfield.TextInputEditText;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.entity.ExpenseJsonEntity;
import com.norrevel.pestwareapp.ui.expense.ExpenseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;


/**
 * "Mis Gastos" (list, create online and offline, detail), ExpenseActivity as the list's second
 * host, and "Realizar Corte", from the dashboard's tabs through the user's taps.
 *
 * The create dialog's file picker starts at the hard-coded /mnt, a system folder outside any
 * temporary area here, so no file is put there and picking a file is not driven.
 */
public class ExpenseAndCutTest extends HostTestBase {

    @Test
    public void expenseTabListsTheUsersExpenses() {
        // The expense list request is checked against the rows shown, and the rows' paid and
        // unpaid labels are checked as well.
        DashboardActivity dashboard = login();
        openExpenses(dashboard);

        assertRequest("GET", "expenses/byUser/101");
        View screen = dashboard.getWindow().getDecorView();
        assertShows(screen, "Mis Gastos");
        assertShows(screen, "OG-0901");
        assertShows(screen, "Gasolina");
        assertShows(screen, "$650.00");
        assertShows(screen, "Pagado");
        assertShows(screen, "OG-0902");
        assertShows(screen, "Guantes de nitrilo");
        assertShows(screen, "Sin pagar");
        // The list's answer is also cached in the expenses table, one row per expense shown.
        assertEquals(2, count("SELECT COUNT(*) FROM expenses"));
    }

    @Test
    public void rowOpensTheExpenseDetail() throws InterruptedException {
        DashboardActivity dashboard = login();
        RecyclerView list = openExpenses(dashboard);

        // rowWithText only searches attached children, which openExpenses has already waited for.
        click(rowWithText(list, "OG-0902"));

        DialogFragment detail = dialogFragment(dashboard, "ExpenseDetailDialogFragment");
        View view = detail.getView();
        // The detail fills in asynchronously, so the looper is pumped until its text arrives.
        waitUntil("the expense in the detail", () -> showsText(view, "Guantes de nitrilo"));
        for (String text : new String[]{"OG-0902", "Caja de 100 piezas", "Material de trabajo", "Transferencia",
                "$230.50", "Nota de venta", "17:40", "Sin pagar", "Sin capturar"}) {
            assertShows(view, text);
        }
        click(view, R.id.imageViewClose);
        assertFalse(detail.isAdded());
        // Closed, it no longer watches the row: deleting it, as an upload of a pending expense
        // does, leaves the dashboard running.
        ServiceRoomDatabase.getDatabase(dashboard).clearAllTables();
        // Twenty rounds of a 25 ms sleep plus idle() give Room's change notifications about half a
        // second to reach the main thread, so anything they set off runs inside this test.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            idle();
        }
    }

    @Test
    public void createExpenseOnlineSendsItWithCreditDaysAndCameraPhoto() {
        DashboardActivity dashboard = login();
        RecyclerView list = openExpenses(dashboard);
        // The count is taken before the form opens, so the reload after the first save can be
        // awaited later as a request beyond asked + 1.
        int asked = countRequests("GET", "services/payment/types/");
        View form = openCreateDialog(dashboard);

        type(form, R.id.tietNameExpense, "Comida en ruta");
        type(form, R.id.tietDescription, "Comida del equipo en Apodaca");
        type(form, R.id.tietArticle, "Tortas y refrescos");
        type(form, R.id.tietAmount, "150.5");
        choose(form, R.id.spinnerConcept, "Alimentos");
        choose(form, R.id.spinnerMethodPayment, "Tarjeta");
        choose(form, R.id.spinnerWay, "Crédito");
        // Choosing "Crédito" opens a dialog for the credit days, which the idle() in choose() has
        // already shown.
        AlertDialog credit = (AlertDialog) latestDialog();
        type(credit.getWindow().getDecorView(), R.id.tietDaysCredit, "30");
        clickButton(credit, AlertDialog.BUTTON_POSITIVE);
        choose(form, R.id.spinnerTypeVoucher, "Ticket");

        click(form, R.id.imageViewAddPhoto);
        assertShows(form, "Archivo seleccionado");
        // Item 0 of the photo chooser starts the camera. The offline test uses item 1 for the
        // gallery.
        shadowOf((android.app.AlertDialog) latestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result carries a thumbnail bitmap in the "data" extra. The app saves it as
        // the only file in the expenses photo folder.
        shadowOf(dashboard).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        idle();
        File[] photos = new File(dashboard.getFilesDir(), "PestWareApp/Photos/expenses").listFiles();
        assertEquals(1, photos.length);

        click(form, R.id.buttonSaveExpense);
        waitUntil("the saved message", () -> "Gasto guardado correctamente.".equals(lastToast()));

        // The first recorded create request is unwrapped by sentExpense, whose body nests the
        // expense as JSON text.
        JsonObject sent = sentExpense(backend.requests("POST", "expenses/create").get(0).body);
        assertEquals("Comida en ruta", sent.get("expense_name").getAsString());
        assertEquals("Comida del equipo en Apodaca", sent.get("description").getAsString());
        assertEquals("Tortas y refrescos", sent.get("article").getAsString());
        assertEquals("150.5", sent.get("mount").getAsString());
        assertEquals(2, sent.get("id_concept").getAsInt());
        assertEquals(3, sent.get("id_method").getAsInt());
        assertEquals(2, sent.get("id_method_way").getAsInt());
        assertEquals("30", sent.get("days_credit").getAsString());
        assertEquals(3, sent.get("id_voucher").getAsInt());
        assertEquals(201, sent.get("id_user").getAsInt());
        assertEquals(7, sent.get("companie").getAsInt());
        // With a camera photo, isFile is "0" and photos_expenses holds the saved file's absolute
        // path.
        assertEquals("0", sent.get("isFile").getAsString());
        assertEquals(photos[0].getAbsolutePath(), sent.get("photos_expenses").getAsString());
        // The server named the photo back, so the app uploads it for the new expense.
        waitUntil("the photo upload", () -> countRequests("POST", "services/photo/upload") == 1);
        JsonObject upload = JsonParser.parseString(backend.requests("POST", "services/photo/upload").get(0).body).getAsJsonObject();
        assertEquals("services/expenses/", upload.get("folder").getAsString());
        assertEquals(lastExpense().get("id").getAsInt(), upload.get("id").getAsInt());
        // After a successful save the form clears its fields and nothing is queued for later.
        assertEquals("", ((TextInputEditText) form.findViewById(R.id.tietNameExpense)).getText().toString());
        assertEquals(0, count("SELECT COUNT(*) FROM expenses_json"));

        // The next expense in the same form, with no photo and no credit, carries
        // neither over from the first.
        catalogsLoaded(form, asked + 1);
        type(form, R.id.tietNameExpense, "Casetas");
        type(form, R.id.tietArticle, "Peaje");
        type(form, R.id.tietAmount, "85");
        click(form, R.id.buttonSaveExpense);
        waitUntil("the second expense", () -> countRequests("POST", "expenses/create") == 2);
        JsonObject second = sentExpense(backend.requests("POST", "expenses/create").get(1).body);
        assertEquals("Casetas", second.get("expense_name").getAsString());
        // With no photo and no credit, both fields fall back to "0" and no file key is sent.
        assertEquals("0", second.get("photos_expenses").getAsString());
        assertEquals("0", second.get("days_credit").getAsString());
        assertFalse(second.has("file"));

        // Closing the form reloads the list, which now holds the new expenses.
        click(form, R.id.imageViewClose);
        // Two rows from the start plus the two created make four.
        waitUntil("the new rows", () -> list.getAdapter().getItemCount() == 4);
        assertShows(list, "Comida en ruta");
        // The fourth row is scrolled into place because assertShows only reads shown views.
        list.scrollToPosition(3);
        idle();
        assertShows(list, "Casetas");
        assertShows(list, lastExpense().get("id_expense").getAsString());
    }

    @Test
    public void createExpenseWithoutNetworkKeepsItWithItsLocalFolio() {
        DashboardActivity dashboard = login();
        RecyclerView list = openExpenses(dashboard);
        View form = openCreateDialog(dashboard);

        type(form, R.id.tietNameExpense, "Caseta");
        type(form, R.id.tietArticle, "Autopista a Saltillo");
        type(form, R.id.tietAmount, "99.9");
        choose(form, R.id.spinnerConcept, "Casetas");
        choose(form, R.id.spinnerWay, "Crédito");
        AlertDialog credit = (AlertDialog) latestDialog();
        type(credit.getWindow().getDecorView(), R.id.tietDaysCredit, "15");
        clickButton(credit, AlertDialog.BUTTON_POSITIVE);
        // The gallery provider must be registered before the pick, so the app's DATA lookup finds
        // the PNG.
        galleryPicture();
        click(form, R.id.imageViewAddPhoto);
        shadowOf((android.app.AlertDialog) latestDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // GalleryStandIn answers every query with the same path, so the Uri's id does not matter.
        shadowOf(dashboard).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle();
        File[] photos = new File(dashboard.getFilesDir(), "PestWareApp/Photos/expenses").listFiles();
        assertEquals(1, photos.length);
        // The stored photo is the picture the gallery's Uri leads to (the host's decoder makes
        // up a 100x100 one for a path it cannot read).
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photos[0].getAbsolutePath(), bounds);
        // 48x36 is the size galleryPicture wrote, so the stored photo was read from the picked
        // file.
        assertEquals("48x36", bounds.outWidth + "x" + bounds.outHeight);

        network(false);
        click(form, R.id.buttonSaveExpense);
        waitUntil("the kept message",
                () -> "El gasto se guardará cuando tenga una conexión a internet.".equals(lastToast()));

        // The expense is queued as JSON text in expenses_json and will be sent later.
        List<ExpenseJsonEntity> kept = ServiceRoomDatabase.getDatabase(dashboard).expenseJsonDao().loadExpensesJson();
        assertEquals(1, kept.size());
        JsonObject json = JsonParser.parseString(kept.get(0).json).getAsJsonObject();
        assertEquals("Caseta", json.get("expense_name").getAsString());
        assertEquals("99.9", json.get("mount").getAsString());
        assertEquals(4, json.get("id_concept").getAsInt());
        assertEquals("15", json.get("days_credit").getAsString());
        assertEquals(photos[0].getAbsolutePath(), json.get("photos_expenses").getAsString());
        waitUntil("the local row", () -> list.getChildCount() == 3);
        // The local list row shares its id with the queued entry. It carries a placeholder folio
        // until the server assigns one.
        try (Cursor c = ServiceRoomDatabase.getDatabase(dashboard).query(
                "SELECT idExpense, name, concept, total, amount, typePayment, creditDays FROM expenses WHERE id = ?",
                new Object[]{kept.get(0).getId()})) {
            assertTrue(c.moveToFirst());
            assertEquals("OG-####", c.getString(0));
            assertEquals("Caseta", c.getString(1));
            assertEquals("Casetas", c.getString(2));
            // total is stored as a number, while amount is display text built from the typed
            // amount.
            assertEquals(99.9, c.getDouble(3), 0.001);
            assertEquals("$99.9", c.getString(4));
            // The payment spinner was left untouched, and the row records "Efectivo".
            assertEquals("Efectivo", c.getString(5));
            assertEquals(15, c.getInt(6));
        }
        assertShows(list, "OG-####");
        assertShows(list, "Caseta");
    }

    @Test
    public void createExpenseRefusesMissingNameArticleOrAmount() {
        DashboardActivity dashboard = login();
        openExpenses(dashboard);
        // Validation needs no catalogs, so the form is used without waiting for them to load.
        click(dashboard, R.id.floatingActionButton);
        View form = dialogFragment(dashboard, "ExpenseCreateDialogFragment").getView();
        TextInputEditText name = form.findViewById(R.id.tietNameExpense);
        TextInputEditText article = form.findViewById(R.id.tietArticle);
        TextInputEditText amount = form.findViewById(R.id.tietAmount);

        // Each save attempt reports only the first missing field, checked in the order name,
        // article, amount.
        click(form, R.id.buttonSaveExpense);
        assertEquals("Debes ingresar el nombre del gasto.", String.valueOf(name.getError()));
        type(form, R.id.tietNameExpense, "Hospedaje");
        click(form, R.id.buttonSaveExpense);
        assertEquals("Debes ingresar un artículo o concepto.", String.valueOf(article.getError()));
        // An article of only spaces counts as missing.
        type(form, R.id.tietArticle, "   ");
        click(form, R.id.buttonSaveExpense);
        assertEquals("Debes ingresar un artículo o concepto.", String.valueOf(article.getError()));
        type(form, R.id.tietArticle, "Hotel");
        click(form, R.id.buttonSaveExpense);
        assertEquals("Debes ingresar el monto del concepto", String.valueOf(amount.getError()));
        // A refused save neither sends nor queues anything.
        assertEquals(0, countRequests("POST", "expenses/create"));
        assertEquals(0, count("SELECT COUNT(*) FROM expenses_json"));
    }

    @Test
    public void expenseActivityShowsTheList() {
        login();
        // ExpenseActivity is built directly with Robolectric after login rather than started from
        // the dashboard, and it shows the same two rows.
        ExpenseActivity activity = Robolectric.buildActivity(ExpenseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listExpense);
        waitUntil("the expense rows", () -> list.getChildCount() == 2);
        assertShows(list, "Gasolina");
        assertShows(list, "Guantes de nitrilo");
    }

    @Test
    public void cashCutIsMadeOnceThenThereIsNothingToCut() {
        DashboardActivity dashboard = login();
        click(dashboard, R.id.navigation_reinforcement);
        assertShows(dashboard.getWindow().getDecorView(), "Realizar Corte");

        click(dashboard, R.id.buttonExecuteCut);
        AlertDialog confirm = (AlertDialog) latestDialog();
        // The negative button cancels the cut without any request.
        clickButton(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, countRequests("POST", "services/cut/create"));

        click(dashboard, R.id.buttonExecuteCut);
        clickButton((AlertDialog) latestDialog(), AlertDialog.BUTTON_POSITIVE);
        waitUntil("the cut message", () -> "Corte realizado.".equals(lastToast()));
        assertRequest("POST", "services/cut/create/201");
        assertEquals(1, backend.state().getAsJsonArray("cuts").size());
        assertEquals(5001, backend.state().getAsJsonArray("cuts").get(0).getAsJsonObject()
                .getAsJsonArray("events").get(0).getAsInt());

        click(dashboard, R.id.buttonExecuteCut);
        clickButton((AlertDialog) latestDialog(), AlertDialog.BUTTON_POSITIVE);
        waitUntil("the empty message", () -> "No hay servicios para realizar corte.".equals(lastToast()));
        assertEquals(2, countRequests("POST", "services/cut/create/201"));
        assertEquals(1, backend.state().getAsJsonArray("cuts").size());
    }

    // ----- helpers -----

    private RecyclerView openExpenses(DashboardActivity dashboard) {
        // The tapped navigation item is the one that shows listExpense.
        click(dashboard, R.id.navigation_warranty);
        RecyclerView list = dashboard.findViewById(R.id.listExpense);
        assertNotNull(list);
        // Waiting for both the adapter count and the laid-out children means later text lookups
        // see the rows.
        waitUntil("the expense rows", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        return list;
    }

    /**
     * Taps the dashboard's button and waits for the form's four catalogs. Each spinner is filled
     * from Room and filled again once its request is answered, and a refill drops the choice, so
     * the form counts as ready when the form's requests went out, every spinner holds entries and
     * none was refilled for a second.
     */
    private View openCreateDialog(DashboardActivity dashboard) {
        // The count is taken before the tap, so only the request this form makes satisfies
        // catalogsLoaded.
        int asked = countRequests("GET", "services/payment/types/");
        click(dashboard, R.id.floatingActionButton);
        View form = dialogFragment(dashboard, "ExpenseCreateDialogFragment").getView();
        catalogsLoaded(form, asked);
        return form;
    }

    /** The form's catalogs are asked again after these many requests and have settled. */
    private static void catalogsLoaded(View form, int asked) {
        Spinner[] spinners = {form.findViewById(R.id.spinnerMethodPayment), form.findViewById(R.id.spinnerWay),
                form.findViewById(R.id.spinnerConcept), form.findViewById(R.id.spinnerTypeVoucher)};
        // seen keeps the adapter instance last observed per spinner. A different instance means
        // the spinner was refilled.
        Object[] seen = new Object[spinners.length];
        // This is an array so the lambda can move the quiet-period start.
        long[] quietSince = {System.currentTimeMillis()};
        waitUntil("the form's catalogs", () -> {
            // The payment-types request must exceed asked, while the vouchers and concepts
            // requests need only have happened once.
            boolean filled = countRequests("GET", "services/payment/types/") > asked
                    && countRequests("GET", "services/expense/vouchers/") > 0
                    && countRequests("GET", "services/expense/concepts/") > 0;
            for (int i = 0; i < spinners.length; i++) {
                // A refill restarts the quiet clock. For example, a refill at 0.4 s delays
                // readiness until after 1.4 s, within waitUntil's 15 s limit.
                if (spinners[i].getAdapter() != seen[i]) {
                    seen[i] = spinners[i].getAdapter();
                    quietSince[0] = System.currentTimeMillis();
                }
                filled &= seen[i] != null && spinners[i].getCount() > 0;
            }
            // Ready means all requests went out, every spinner has entries, and no adapter has
            // changed for more than one second.
            return filled && System.currentTimeMillis() - quietSince[0] > 1000;
        });
    }

    /** Picks the spinner's entry with this text, as a user tapping it would. */
    private static void choose(View form, int id, String text) {
        Spinner spinner = form.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Entries are matched by their exact String.valueOf text.
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                // idle() lets the selection listener run, for example to open the credit-days
                // dialog.
                idle();
                return;
            }
        }
        // An absent entry fails with the text and the spinner id.
        throw new AssertionError(text + " not in spinner " + id);
    }

    /** The expense the app sent, from the request body {id, json} whose json is text. */
    private static JsonObject sentExpense(String body) {
        // The body's "json" field is a string, so it is parsed a second time into an object.
        String json = JsonParser.parseString(body).getAsJsonObject().get("json").getAsString();
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static JsonObject lastExpense() {
        com.google.gson.JsonArray expenses = backend.state().getAsJsonArray("expenses");
        return expenses.get(expenses.size() - 1).getAsJsonObject();
    }

    /**
     * A picture in the host's media store: a file in the app's cache (a temporary folder here)
     * and the provider a gallery Uri is looked up in.
     */
    private static void galleryPicture() {
        // The 48x36 PNG is written to the app's cache folder, and galleryHolds points the media
        // store provider at it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0007.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(48, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        galleryHolds(file);
    }


    private static View rowWithText(RecyclerView list, String text) {
        // Only attached children are searched, so rows scrolled off screen are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists the texts that were visible in the list.
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    private static int count(String sql) {
        // This is a raw query through Room's helper. The first column of the first row is the
        // count.
        try (Cursor c = ServiceRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .query(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
