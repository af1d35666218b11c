/*
 * Robolectric tests that drive the service detail dialog and the list row's bottom-sheet menu,
 * then check the Room rows, the recorded backend requests, the toasts and the started intents
 * those actions produce. Each test logs in, finds a customer's row on the dashboard list, and acts
 * through the dialogs the app opens. The private helpers at the end scroll the list to reach rows,
 * open the detail or the menu, and tap the framework's calendar and time picker. They also
 * register fake handler apps for VIEW links and pull started intents from the application's queue.
 * That queue is consumed as it is read, so each intent can be checked only once.
 */
package com.norrevel.pestwareapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CalendarView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.ui.service.PdfViewActivity;
import com.norrevel.pestwareapp.ui.service.ServiceFormsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import backend.BackendStandIn;

/**
 * Event ids 500x pair with order ids 300x in the assertions: on the login day Restaurante La
 * Hacienda is event 5004 and order 3004, and on the day showDay(dashboard, 0) shows it is event
 * 5001 and order 3001.
 */
public class ServiceDetailTest extends HostTestBase {

    @Test
    public void startingAScheduledServiceRecordsItAndOpensTheForms() throws Exception {
        DashboardActivity dashboard = login();
        View detail = openDetail(dashboard, "Restaurante La Hacienda");
        assertShows(detail, "Rata de noruega");
        click(detail, R.id.buttonStart);
        assertShows(latestDialog().getWindow().getDecorView(), "¿Desea Comenzar el servicio de Restaurante La Hacienda?");
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        // The row is polled rather than read at once, because it may not exist yet right after the
        // tap.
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
        assertTrue(ShadowToast.showedToast("Servicio comenzado."));
        next(ServiceFormsActivity.class);
    }

    @Test
    public void continuingAStartedServiceKeepsItsStartAndOpensTheForms() throws Exception {
        // Alimentos del Valle is already started, so one tap on start goes through with no confirm
        // dialog, and the saved JSON still carries a start_event.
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
        // Before the service is started the check-in button is hidden; it is checked again after
        // the start below.
        assertEquals(View.GONE, detail.findViewById(R.id.button8).getVisibility());
        click(detail, R.id.buttonStart);
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The forms save the place inspection of the event when they open; back to the list.
        ServiceFormsActivity forms = next(ServiceFormsActivity.class);
        click(forms, R.id.imageViewBack);
        assertNotNull(db().placeInspectionDao().getPlaceInspectionByIdEvent(5004));

        // Reopening the detail shows the started state: start reads "Continuar con el servicio",
        // cancel is hidden and check-in can be tapped.
        detail = openDetail(dashboard, "Restaurante La Hacienda");
        assertEquals("Continuar con el servicio", ((TextView) detail.findViewById(R.id.buttonStart)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.buttonCancel).getVisibility());
        click(detail, R.id.button8);

        // The permission toast does not stop the check-in. The PUT still goes out, with empty
        // strings for latitude and longitude.
        assertTrue(ShadowToast.showedToast("No tienes habilitado el permiso de ubicación."));
        waitUntil("check-in answer", () -> ShadowToast.showedToast("Check-in registrado correctamente."));
        JsonObject sent = body(backend.requests("PUT", "services/event/checkin/5004").get(0));
        assertEquals(2, sent.get("status").getAsInt());
        assertEquals("", sent.get("latitude").getAsString());
        assertEquals("", sent.get("longitude").getAsString());
        // Exactly one stored check-in for event 5004 shows the PUT reached the backend once.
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
        // The cancel goes out as a POST whose body holds the event id and the services_json
        // content as a string under "json", so that string is parsed a second time below.
        JsonObject sent = body(backend.requests("POST", "services/package/json/canceled").get(0));
        assertEquals(5004, sent.get("id").getAsInt());
        JSONObject json = new JSONObject(sent.get("json").getAsString());
        assertEquals(3, json.getInt("status"));
        assertEquals("El cliente canceló", json.getString("motive"));
        assertEquals("Llamó para reprogramar", json.getString("comments"));
        assertEquals(3004, json.getInt("service_id"));
        assertEquals(3, backend.serviceStatus(5004));
        assertTrue(ShadowToast.showedToast("Servicio cancelado."));
        // The upload went through: the pending row is gone and the local copy is marked done
        // (UpdateServices gives it 4 after either upload).
        assertNull(db().serviceJsonDao().getServiceJson(5004));
        assertEquals(4, db().serviceDao().getServiceDetail(3004).status);
        // The progress dialog must be dismissed once the upload answers, not just hidden behind
        // the list.
        assertFalse(progressShown("Cancelando servicio..."));
        // The label is polled because the list row refreshes after the new activity has started.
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

        // The detail is closed first so the next row tap opens a fresh DetailDialogFragment.
        click(detail, R.id.imageViewCloseDialogDetailService);
        detail = openDetail(dashboard, "Alimentos del Valle");
        assertShows(detail, "Certificado");
        click(detail, R.id.buttonCancel);
        assertPdf("order", backend.service(5002).get("id_order_encode").getAsString(), "/PDF/service");
    }

    @Test
    public void recordingAPaymentSendsTheBoxAndSettlesTheService() {
        DashboardActivity dashboard = login();
        menuAction(openMenu(dashboard, "Restaurante La Hacienda"), "Registrar Pago");
        View box = dialogFragment(dashboard, "BoxDialogFragment").getView();
        Spinner methods = box.findViewById(R.id.spinnerMethodPayment);
        Spinner ways = box.findViewById(R.id.spinnerTypePayment);
        // The catalogs fill in after the dialog opens, so the test waits for 4 methods and 2 ways
        // before selecting.
        waitUntil("payment catalogs", () -> methods.getCount() == 4 && ways.getCount() == 2);
        // The spinners list what Room holds.
        assertEquals(4, rows("payment_methods"));
        assertEquals(2, rows("payment_ways"));
        // Spinner positions map to catalog ids one higher: method position 1 ("Transferencia") is
        // sent as id_payment_method 2, and way position 0 as id_payment_way 1.
        methods.setSelection(1);
        ways.setSelection(0);
        assertEquals("Transferencia", methods.getSelectedItem().toString());
        assertShows(box, "$1,800.00");
        type(box, R.id.tietTotal, "1800");
        type(box, R.id.tietComments, "Pago completo");
        click(box, R.id.buttonSaveBox);

        next(DashboardActivity.class);
        JsonObject sent = body(backend.requests("POST", "services/save/box").get(0));
        assertEquals(3004, sent.get("id_service_order").getAsInt());
        assertEquals(5004, sent.get("id_event").getAsInt());
        // Company 7 is also the last path segment of the reinforcement request below.
        assertEquals(7, sent.get("id_company").getAsInt());
        assertEquals(2, sent.get("id_payment_method").getAsInt());
        assertEquals(1, sent.get("id_payment_way").getAsInt());
        assertEquals("1800", sent.get("amount_received").getAsString());
        assertEquals("Pago completo", sent.get("commentary").getAsString());
        // The service is marked paid both in the sent body ("2" as a string) and in the backend's
        // stored payment field (2 as a number).
        assertEquals("2", sent.get("payment").getAsString());
        assertEquals(2, backend.servicePayment(5004));
        assertTrue(ShadowToast.showedToast("Datos Guardados."));
        assertFalse(progressShown("Guardando Datos..."));
    }

    @Test
    public void callAndMapOpenTheDialerAndTheMap() {
        // Registers an app that accepts the maps link, so the VIEW intent below has an activity to
        // resolve to.
        handler("com.maps.test", "http", "maps.google.co.in");
        DashboardActivity dashboard = login();
        menuAction(openMenu(dashboard, "Restaurante La Hacienda"), "Llamar al Cliente");
        Intent call = startedIntent(Intent.ACTION_DIAL);
        // The dial intent carries the customer's phone as a tel: URI; WhatsApp below uses the same
        // number with 52 in front.
        assertEquals("tel:8112345678", call.getDataString());
        // The menu icon keeps a local copy of the row, as a row tap does.
        assertEquals(5004, db().serviceDao().getServiceDetail(3004).id_event);

        menuAction(openMenu(dashboard, "Restaurante La Hacienda"), "Ver en el Mapa");
        Intent map = startedIntent(Intent.ACTION_VIEW);
        // The address is percent-encoded in UTF-8: spaces become %20, commas %2C, and "ó" the two
        // bytes %C3%B3.
        assertEquals("http://maps.google.co.in/maps?q=Av.%20Constituci%C3%B3n%201450%2C%20Centro%2C%20Monterrey%2C%20N.L.", map.getDataString());
    }

    @Test
    public void sendingThePdfByEmailUsesTheTypedAddressOrZero() {
        DashboardActivity dashboard = login();
        showDay(dashboard, 0);
        menuAction(openMenu(dashboard, "Restaurante La Hacienda"), "Enviar PDF por Correo");
        android.app.AlertDialog send = (android.app.AlertDialog) latestDialog();
        assertShows(send.getWindow().getDecorView(), "contacto@lahacienda.test");
        type(send.getWindow().getDecorView(), R.id.tietEmail, "gerencia@lahacienda.test");
        click(send.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the e-mail answer", () -> ShadowToast.showedToast("¡Certificado enviado!"));
        // Path order: the customer's stored address, then the typed one, then order id 3001.
        assertRequest("GET", "services/order/sendmail/app/contacto@lahacienda.test/gerencia@lahacienda.test/3001");

        // A customer without an address and no typed one: "0" for both.
        menuAction(openMenu(dashboard, "María Fernanda Garza"), "Enviar PDF por Correo");
        send = (android.app.AlertDialog) latestDialog();
        click(send.getButton(DialogInterface.BUTTON_POSITIVE));
        // With no stored address and nothing typed, both address segments are sent as "0".
        waitUntil("the second e-mail", () -> countRequests("GET", "services/order/sendmail/app/0/0/3003") == 1);
        // Two mails in the backend state, one for each send, show that neither request was
        // repeated.
        assertEquals(2, backend.state().getAsJsonArray("mails").size());
    }

    @Test
    public void whatsAppShareOpensTheChatWithBothPdfLinks() {
        handler("com.whatsapp", "https", "api.whatsapp.com");
        DashboardActivity dashboard = login();
        showDay(dashboard, 0);
        menuAction(openMenu(dashboard, "Restaurante La Hacienda"), "Enviar PDF por WhatsApp");
        Intent share = startedIntent(Intent.ACTION_VIEW);
        String encoded = backend.service(5001).get("id_order_encode").getAsString();
        // The text is not URL-encoded: the spaces and the newline between the two links appear
        // literally in the data string.
        assertEquals("https://api.whatsapp.com/send?phone=528112345678&text=Descargar Certificado: https://orders.example/order/"
                + encoded + "/PDF\n \nDescargar Orden de Servicio: https://orders.example/order/" + encoded + "/PDF/service",
                share.getDataString());
    }

    @Test
    public void schedulingAReinforcementPostsTheDayAndHours() {
        DashboardActivity dashboard = login();
        showDay(dashboard, 0);
        menuAction(openMenu(dashboard, "Restaurante La Hacienda"), "Programar Refuerzo");
        View form = latestDialog().getWindow().getDecorView();
        // The form shows the order's reinforcement price, which the created service later carries
        // as its total of 650.0.
        assertShows(form, "$650.0");
        // The day the calendar opens on counts as picked.
        LocalDate shown = Instant.ofEpochMilli(((CalendarView) form.findViewById(R.id.calendarView2)).getDate())
                .atZone(ZoneId.systemDefault()).toLocalDate();
        // Year, month and day are joined without zero padding, so month 3 is "3", not "03",
        // matching the path the app sends.
        String day = shown.getYear() + "-" + shown.getMonthValue() + "-" + shown.getDayOfMonth();
        pickHour(form, R.id.textViewInitialHour, 18, 0);
        pickHour(form, R.id.textViewFinalHour, 19, 30);
        // The end hour 19:30 is displayed in 12-hour form.
        assertShows(form, "07:30 PM");
        click(form, R.id.imageView14);
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        waitUntil("the reinforcement answer", () -> ShadowToast.showedToast("Refuerzo programado."));
        // The path holds order 3001, the day, then both hours in 24-hour HH:mm form, then 201 and
        // company 7.
        assertRequest("POST", "services/reinforcement/create/3001/" + day + "/18:00/19:30/201/7");
        JsonObject created = null;
        // The loop keeps the last service that has _of_order, which is the one the POST just
        // created.
        for (JsonElement e : backend.state().getAsJsonArray("services")) {
            if (e.getAsJsonObject().has("_of_order")) {
                created = e.getAsJsonObject();
            }
        }
        assertNotNull(created);
        assertEquals(3001, created.get("_of_order").getAsInt());
        assertEquals("18:00", created.get("initial_hour").getAsString());
        assertEquals(650.0, created.get("total").getAsDouble(), 0);
    }

    @Test
    public void theMenuRefusesWhatTheServiceStateDoesNotAllow() {
        DashboardActivity dashboard = login();
        // On the login day this service is not finished, so e-mailing its PDF is refused.
        menuAction(openMenu(dashboard, "Restaurante La Hacienda"), "Enviar PDF por Correo");
        assertEquals("¡El servicio aún no esta finalizado! ", lastToast());

        showDay(dashboard, 0);
        menuAction(openMenu(dashboard, "Restaurante La Hacienda"), "Registrar Pago");
        assertEquals("¡El servicio ya se encuentra pagado! ", lastToast());
        menuAction(openMenu(dashboard, "Alimentos del Valle"), "Registrar Pago");
        assertEquals("¡El servicio esta cancelado! ", lastToast());
        // handler() is not called in this test, so no app accepts the WhatsApp link and the share
        // is refused.
        menuAction(openMenu(dashboard, "Restaurante La Hacienda"), "Enviar PDF por WhatsApp");
        assertEquals("WhatsApp no esta instalado en tu dispositivo.", lastToast());
        menuAction(openMenu(dashboard, "María Fernanda Garza"), "Programar Refuerzo");
        assertEquals("¡Este servicio no aplica refuerzo! ", lastToast());

        // None of the refusals may have opened a dialog, launched a VIEW intent or sent mail.
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("BoxDialogFragment"));
        Intent started;
        // Drains every intent started so far; none may be a VIEW.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(Intent.ACTION_VIEW, started.getAction());
        }
        assertEquals(0, countRequests("GET", "services/order/sendmail"));
    }

    @Test
    public void aReinforcementNeedsItsHoursAndAFreeSlot() {
        DashboardActivity dashboard = login();
        showDay(dashboard, 0);
        menuAction(openMenu(dashboard, "Restaurante La Hacienda"), "Programar Refuerzo");
        Dialog form = latestDialog();
        pickHour(form.getWindow().getDecorView(), R.id.textViewInitialHour, 8, 30);
        click(form.getWindow().getDecorView(), R.id.imageView14);
        // With only the start hour picked, the form shows a toast and stays open.
        assertEquals("Selecciona la fecha y hora del refuerzo.", lastToast());
        assertTrue(form.isShowing());

        // Today at that time the technician already has a service.
        pickHour(form.getWindow().getDecorView(), R.id.textViewFinalHour, 9, 0);
        pickToday(form.getWindow().getDecorView());
        click(form.getWindow().getDecorView(), R.id.imageView14);
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("the conflict answer", () -> ShadowToast.showedToast("Ya se encuentra un servicio en ese horario."));
        // The backend's services list still holds 9 entries, so no reinforcement was created.
        assertEquals(9, backend.state().getAsJsonArray("services").size());
    }

    // ----- the user's way to a service -----

    private static ServiceRoomDatabase db() {
        // Looked up on each call instead of being kept in a field.
        return ServiceRoomDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    /** The list's row of this customer, once the list shows it. */
    private static View row(DashboardActivity dashboard, String customer) {
        // A one-slot array carries the match out of the lambda, since a lambda can only capture
        // effectively final locals.
        View[] found = new View[1];
        waitUntil("row of " + customer, () -> {
            RecyclerView list = dashboard.findViewById(R.id.list);
            // Before the list is laid out or has its adapter, this attempt fails and the wait goes
            // on.
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            // Rows below the screen's end exist only once the list is scrolled to them.
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                list.scrollToPosition(position);
                // Lets layout run after the scroll so the children reflect the new position.
                idle();
                for (int i = 0; i < list.getChildCount(); i++) {
                    View child = list.getChildAt(i);
                    TextView name = child.findViewById(R.id.nameTextView);
                    // Only the rows attached right now are checked; contentEquals compares against
                    // the CharSequence without converting it.
                    if (name != null && customer.contentEquals(name.getText())) {
                        found[0] = child;
                        return true;
                    }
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

    private static int rows(String table) {
        // try-with-resources closes the cursor; the count is the number of rows in the table.
        try (Cursor cursor = db().query("SELECT * FROM " + table, null)) {
            return cursor.getCount();
        }
    }

    /** Taps the row's menu icon and returns the bottom sheet's view. */
    private static View openMenu(DashboardActivity dashboard, String customer) {
        click(row(dashboard, customer), R.id.imageViewShowMenu);
        return dialogFragment(dashboard, "BottomModalServiceFragment").getView();
    }

    /** Taps the bottom sheet's action with this title (a row of the NavigationView's list). */
    private static void menuAction(View sheet, String title) {
        View item = viewWithText(sheet, title);
        // On failure, the message lists every text in the sheet so a renamed action is easy to
        // spot.
        assertNotNull("menu action " + title + " in " + texts(sheet), item);
        // The title is a text inside the item; the walk climbs to the nearest ancestor that has a
        // click listener and taps that one.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        click(item);
    }

    /** The next intent the app started with this action; others started before it are passed over. */
    private static Intent startedIntent(String action) {
        Intent intent;
        // Each getNextStartedActivity call removes the intent from the queue, so non-matching
        // intents are gone after this returns.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        throw new AssertionError("no " + action + " started");
    }

    /**
     * Host setup: an installed app whose activity opens VIEW links of this scheme and host, as
     * a maps app or WhatsApp does on a device.
     */
    private static void handler(String pkg, String scheme, String host) {
        // The activity class name is the package name plus ".Main".
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents sent with startActivity carry CATEGORY_DEFAULT, so the filter must
        // declare it to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        // A null port lets the authority match any port.
        filter.addDataAuthority(host, null);
        pm.addIntentFilterForActivity(component, filter);
    }

    /** Taps today's day on the CalendarView of the form; returns the day as the app sends it. */
    private static String pickToday(View form) {
        // LocalDate.now uses the system default zone, as the calendar does.
        LocalDate today = LocalDate.now();
        // Host setup: the framework's clock under the host starts in 1970, so the calendar is
        // turned to the month a device's calendar would open on.
        ((CalendarView) form.findViewById(R.id.calendarView2)).setDate(System.currentTimeMillis());
        idle();
        View month = monthOf(form, today);
        assertNotNull("calendar month", month);
        try {
            Rect bounds = new Rect();
            // getBoundsForDay is looked up by reflection on the month view and fills bounds with
            // the day cell's rectangle; the tap goes to its center.
            month.getClass().getMethod("getBoundsForDay", int.class, Rect.class).invoke(month, today.getDayOfMonth(), bounds);
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same point, 50 ms apart, form a single tap.
            month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY(), 0));
            month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY(), 0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
        // Formatted the same unpadded way as the reinforcement path.
        return today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth();
    }

    /** The calendar's page of this day's month (the framework's SimpleMonthView). */
    private static View monthOf(View view, LocalDate day) {
        // The month page is matched by its simple class name and read through reflection, not
        // through a public type.
        if (view.getClass().getSimpleName().equals("SimpleMonthView")) {
            try {
                Field month = view.getClass().getDeclaredField("mMonth");
                Field year = view.getClass().getDeclaredField("mYear");
                month.setAccessible(true);
                year.setAccessible(true);
                // mMonth is zero-based, hence the +1: a stored 2 matches getMonthValue 3.
                return month.getInt(view) + 1 == day.getMonthValue() && year.getInt(view) == day.getYear() ? view : null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // Depth-first search that returns the first page matching both month and year, or null if
        // none does.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = monthOf(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the hour field, sets the time on the picker it opens and accepts it. */
    private static void pickHour(View form, int field, int hour, int minute) {
        click(form, field);
        // The picker the field just opened is the newest dialog.
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        // The hour is in 24-hour form, so 19 with 30 is 19:30.
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void assertPdf(String type, String encoded, String suffix) {
        // The next started activity must be the PDF viewer; its extras and the URL its WebView
        // loaded are checked.
        PdfViewActivity pdf = next(PdfViewActivity.class);
        assertEquals(type, pdf.getIntent().getStringExtra("type"));
        assertEquals(encoded, pdf.getIntent().getStringExtra("idOrderEncode"));
        String url = shadowOf((WebView) pdf.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL is the failure message, so a mismatch shows what was actually loaded.
        assertTrue(url, url.endsWith("/order/" + encoded + suffix));
    }

    private static JsonObject body(BackendStandIn.Received request) {
        // The request body must be a JSON object; parsing throws otherwise.
        return JsonParser.parseString(request.body).getAsJsonObject();
    }

    /** Whether a progress dialog of the app is still on screen over the activity. */
    /** Whether a progress dialog with that message is still up (other screens have their own). */
    private static boolean progressShown(String message) {
        // Dialogs are recorded once shown, so isShowing filters out those already dismissed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs without a progress_tv view are passed over.
            TextView text = dialog.findViewById(R.id.progress_tv);
            if (dialog.isShowing() && text != null && message.contentEquals(text.getText())) {
                return true;
            }
        }
        return false;
    }
}
