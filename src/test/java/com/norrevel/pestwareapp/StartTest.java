/*
 * Drives the app under Robolectric, through HostTestBase's helpers and its backend object, from
 * the login form to the dashboard's lists, filters and bottom tabs. Most tests begin with login(),
 * which returns the dashboard, then call rows() to wait until the service list has loaded before
 * acting on it. Tests share state through the Room database, the EMPLOYEE_FILE preferences, the
 * Firebase tree and the backend's request log. The private helpers at the end do the work a finger
 * would: they query Room, pick spinner entries, fill the search and range dialogs and drag the
 * list for a refresh.
 */
package com.norrevel.pestwareapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.ui.areas.TreeAreaActivity;
import com.norrevel.pestwareapp.ui.cut.CutFragment;
import com.norrevel.pestwareapp.ui.expense.ExpenseCreateDialogFragment;
import com.norrevel.pestwareapp.ui.expense.ExpenseFragment;
import com.norrevel.pestwareapp.ui.home.HomeFragment;
import com.norrevel.pestwareapp.ui.login.MainActivity;
import com.norrevel.pestwareapp.ui.service.ServiceFragment;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.inspections.InspectionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Log in, the dashboard, the service lists and filters, and the bottom tabs. */
public class StartTest extends HostTestBase {

    // ----- log in -----

    @Test
    public void logInStoresTheEmployeeAndOpensTheDashboard() {
        // The ids checked below reappear across this class: user 101 in the profile path and
        // setUserStatus, and employee 201 in every service path and in the Firebase node
        // technicians/201.
        DashboardActivity dashboard = login();
        assertEquals(101, (int) SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_USER_ID", "EMPLOYEE_FILE"));
        assertEquals(201, (int) SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE"));
        assertEquals(12, (int) SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER", "EMPLOYEE_FILE"));
        assertEquals(7, (int) SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER_ID", "EMPLOYEE_FILE"));
        assertTrue(SharedPreferencesManager.getSomeBooleanValue("PREF_EMPLOYEE_IS_LOGIN", "EMPLOYEE_FILE"));
        // Exactly one login POST is expected, and its body must carry the email that was typed.
        assertEquals(1, countRequests("POST", "session/login"));
        assertTrue(backend.requests("POST", "session/login").get(0).body.contains(EMAIL));
        assertShows(dashboard.getWindow().getDecorView(), "Mis Servicios");
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        // setup() takes the activity through create, start and resume, so the form's views exist
        // and accept typing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.tietEmail, EMAIL);
        type(main, R.id.tietPassword, "otra");
        click(main, R.id.buttonLogin);
        // The toast only appears after the server answers, so the test polls for it instead of
        // reading it at once.
        waitUntil("message", () -> lastToast() != null);
        assertEquals("Correo o contraseña incorrectos.", lastToast());
        // A failed login must leave the form open and start no activity, and the login flag must
        // stay false.
        assertFalse(main.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(SharedPreferencesManager.getSomeBooleanValue("PREF_EMPLOYEE_IS_LOGIN", "EMPLOYEE_FILE"));
        assertShows(main.getWindow().getDecorView(), "Iniciar sesión");
    }

    @Test
    public void anEmptyFieldIsRefusedWithoutAsking() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both fields are empty here, but only the email gets an error, so the email is checked
        // first and the check stops at it.
        click(main, R.id.buttonLogin);
        assertEquals("Debes ingresar tu correo", ((TextView) main.findViewById(R.id.tietEmail)).getError().toString());
        assertNull(((TextView) main.findViewById(R.id.tietPassword)).getError());

        type(main, R.id.tietEmail, EMAIL);
        click(main, R.id.buttonLogin);
        assertEquals("Debes ingresar tu contraseña", ((TextView) main.findViewById(R.id.tietPassword)).getError().toString());
        // Neither click sent a request, because both were refused before any call to the server.
        assertEquals(0, countRequests("POST", "session/login"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void reopeningTheAppSkipsTheForm() {
        login();
        // Clearing the log makes the final count see only this second launch.
        backend.clearRequests();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the login flag stored, the new launcher finishes itself without inflating the form,
        // so the email field is null.
        assertTrue(main.isFinishing());
        assertNull(main.findViewById(R.id.tietEmail));
        // The dashboard is started directly, and no new login POST is sent.
        next(DashboardActivity.class);
        assertEquals(0, countRequests("POST", "session/login"));
    }

    // ----- the dashboard -----

    @Test
    @SuppressWarnings("unchecked")
    public void theDashboardAsksPermissionsFetchesCatalogsShowsBadgesAndChecksTheVersion() throws Exception {
        // Without this reset, Dexter's static state from an earlier test could keep this dashboard
        // from starting its own permission request.
        freshDexter();
        // Seeds employee 201's realtime counters before login, with only Seguimiento non-zero, so
        // the badge should read 2.
        Map<String, Object> counters = new HashMap<>();
        counters.put("Servicio", 0);
        counters.put("Refuerzo", 0);
        counters.put("Garantia", 0);
        counters.put("Seguimiento", 2);
        FirebaseDatabase.getInstance().getReference().child("technicians/201").setValue(counters);

        DashboardActivity dashboard = login();

        // the badge of the services tab shows the realtime counter, and follows its changes
        View servicesTab = dashboard.findViewById(R.id.navigation_services);
        // While the badge shows, the tab's only visible text is the count, not its label.
        assertEquals(Arrays.asList("2"), texts(servicesTab));
        FirebaseDatabase.getInstance().getReference().child("technicians/201/Seguimiento").setValue(5);
        // idle() lets the Firebase change reach the listener and the badge before the text is
        // read.
        idle();
        assertEquals(Arrays.asList("5"), texts(servicesTab));
        // opening the services tab clears the counters and the badge
        click(servicesTab);
        // After the click the badge is gone, and the label is the tab's only text.
        assertEquals(Arrays.asList("Mis Servicios"), texts(servicesTab));
        Map<String, Object> cleared = new HashMap<>();
        // The assertion follows without waiting, so this single read must deliver its value before
        // then. Firebase returns whole numbers as Long, hence the 0L values.
        FirebaseDatabase.getInstance().getReference().child("technicians/201").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                cleared.putAll((Map<String, Object>) snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L), Arrays.asList(cleared.get("Servicio"), cleared.get("Refuerzo"),
                cleared.get("Garantia"), cleared.get("Seguimiento")));

        // the four permissions are asked through Dexter's activity; denying them explains why
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // peekNextStartedActivity leaves the intent queued, so next() below can still start
        // DexterActivity from it.
        assertNotNull("permission request", ask);
        // resolveActivity is non-null only when the manifest declares an activity for the intent.
        assertNotNull("DexterActivity is declared", RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(ask, 0));
        DexterActivity dexter = next(DexterActivity.class);
        // Robolectric records the permissions the activity last asked for, along with the request
        // code used below.
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)));
        // Answers every requested permission with DENIED, under the same request code, as the
        // system would.
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked, denied);
        // Denial opens a dialog that explains the need for the permissions, shown asynchronously.
        waitUntil("explanation", () -> latestDialog() != null && latestDialog().isShowing());
        assertShows(latestDialog().getWindow().getDecorView(), "Los permisos solicitados son necesarios para el uso de la camara.");

        // catalogs of the job centre land in Room
        waitUntil("catalogs", () -> count("SELECT COUNT(*) FROM payment_ways") == 2
                && count("SELECT COUNT(*) FROM monitoring_conditions") == 5
                && count("SELECT COUNT(*) FROM application_methods") == 5
                && count("SELECT COUNT(*) FROM order_cleanings") == 4
                && count("SELECT COUNT(*) FROM infestation_degrees") == 3
                && count("SELECT COUNT(*) FROM payment_methods") == 4
                && count("SELECT COUNT(*) FROM plagues") == 8
                && count("SELECT COUNT(*) FROM products") > 0);
        // Each catalog holds a name only once. count() binds the name as a query argument.
        assertEquals(1, count("SELECT COUNT(*) FROM plagues WHERE name = ?", "Chinche de cama"));
        assertEquals(1, count("SELECT COUNT(*) FROM payment_methods WHERE name = ?", "Transferencia"));

        // the version check: the seed's version is the app's, so no update is offered
        assertRequest("GET", "session/app/version/28");
        // Version 28 matches, so no shown dialog contains the update button.
        assertNull(shownDialogWith(R.id.buttonUpdateApp));
        // the profile is read for the avatar and the active check
        assertRequest("GET", "session/user/profile/101");
    }

    @Test
    public void aUserDeactivatedLaterIsSentBackToTheLogin() {
        // The user is deactivated only after a successful login, so the stored login flag is still
        // true at the next launch.
        login();
        backend.setUserStatus(101, "0");

        // The launcher skips the form and opens the dashboard, whose profile check sees status "0"
        // and sends the user back to the form.
        Robolectric.buildActivity(MainActivity.class).setup();
        next(DashboardActivity.class);
        MainActivity form = next(MainActivity.class);

        // Returning to the form clears the login flag, and this form stays open.
        assertFalse(SharedPreferencesManager.getSomeBooleanValue("PREF_EMPLOYEE_IS_LOGIN", "EMPLOYEE_FILE"));
        assertFalse(form.isFinishing());
        assertNotNull(form.findViewById(R.id.tietEmail));
        assertShows(form.getWindow().getDecorView(), "Iniciar sesión");
    }

    /** An answer other than 200 offers the update (the seed's own version: see above). */
    @Test
    public void aNewerVersionOnTheServerOffersTheUpdate() {
        // The app asks for version 28, as the path checked above shows, so a 29 on the server
        // offers an update.
        backend.setAppVersion(29);
        DashboardActivity dashboard = login();
        waitUntil("update dialog", () -> shownDialogWith(R.id.buttonUpdateApp) != null);
        // The update dialog does not stop the list of today's services from loading.
        assertEquals(3, rows(dashboard, 3).size());
    }

    // ----- service lists -----

    @Test
    public void theToolbarSpinnerShowsYesterdayTodayAndTomorrow() {
        DashboardActivity dashboard = login();
        // Every expected date comes from the backend's today, so the rows do not depend on the
        // clock of the machine running the test.
        LocalDate today = backend.today();

        // Spinner position 1, today, is the default. Rows come in order of start hour, the same
        // order as the ids query.
        List<String> rows = rows(dashboard, 3);
        assertTrue(rows.get(0), rows.get(0).contains("Restaurante La Hacienda") && rows.get(0).contains("Programado")
                && rows.get(0).contains(today.toString()));
        assertTrue(rows.get(1), rows.get(1).contains("Alimentos del Valle") && rows.get(1).contains("Comenzado"));
        assertTrue(rows.get(2), rows.get(2).contains("María Fernanda Garza"));
        assertRequest("GET", "services/today/employee/201");
        // Room's events table holds only the day currently shown: 5004, 5005 and 5007 today, then
        // 5001 to 5003 for yesterday and 5008 and 5009 for tomorrow.
        assertEquals(Arrays.asList(5004, 5005, 5007), ids("SELECT id FROM events ORDER BY initialHour"));

        // Position 0 is yesterday and position 2 is tomorrow; each choice sends its own GET and
        // replaces the stored events.
        select(dashboard, 0);
        rows = rows(dashboard, 3);
        assertTrue(rows.get(0), rows.get(0).contains("Restaurante La Hacienda") && rows.get(0).contains("Finalizado")
                && rows.get(0).contains(today.minusDays(1).toString()));
        assertTrue(rows.get(1), rows.get(1).contains("Cancelado"));
        assertRequest("GET", "services/yesterday/employee/201");
        assertEquals(Arrays.asList(5001, 5002, 5003), ids("SELECT id FROM events ORDER BY initialHour"));

        select(dashboard, 2);
        rows = rows(dashboard, 2);
        assertTrue(rows.get(0), rows.get(0).contains("María Fernanda Garza") && rows.get(0).contains("Pagado")
                && rows.get(0).contains(today.plusDays(1).toString()));
        assertTrue(rows.get(1), rows.get(1).contains("Alimentos del Valle"));
        assertRequest("GET", "services/tomorrow/employee/201");
        assertEquals(Arrays.asList(5008, 5009), ids("SELECT id FROM events ORDER BY initialHour"));
    }

    @Test
    public void pullToRefreshAsksTheServerAgain() throws Exception {
        DashboardActivity dashboard = login();
        // Waiting for the first load makes sure before counts the first request, so the refresh
        // adds exactly one.
        rows(dashboard, 3);
        int before = countRequests("GET", "services/today/employee/201");

        SwipeRefreshLayout swipe = dashboard.findViewById(R.id.swiperefreshlayout);
        // pull() already waits for the drag to set refreshing; the two waits below cover the reply
        // and the end of the spinner.
        pull(swipe);

        waitUntil("second request", () -> countRequests("GET", "services/today/employee/201") == before + 1);
        waitUntil("refresh done", () -> !swipe.isRefreshing());
        assertEquals(3, rows(dashboard, 3).size());
        // After the refresh, events still holds 3 rows, so the answer replaced the table rather
        // than adding to it.
        assertEquals(3, count("SELECT COUNT(*) FROM events"));
    }

    @Test
    public void theDateRangeChoicesListTheServicesOfTheRange() {
        DashboardActivity dashboard = login();
        rows(dashboard, 3);
        LocalDate today = backend.today();

        // Position 3 opens the range picker. Yesterday to tomorrow gives 3 + 3 + 2 = 8 rows,
        // listed newest day first.
        select(dashboard, 3);
        pickRange(dashboard, today.minusDays(1), today.plusDays(1));
        List<String> rows = rows(dashboard, 8);
        assertTrue(rows.get(0), rows.get(0).contains(today.plusDays(1).toString()));
        assertTrue(rows.get(7), rows.get(7).contains(today.minusDays(1).toString()));
        assertRequest("GET", "services/all/employee/201/1/5/10/" + today.minusDays(1) + "/" + today.plusDays(1));
        assertEquals(8, count("SELECT COUNT(*) FROM events"));

        // rows() alone could be met by a table a different request filled, so this also checks the
        // request and the stored ids.
        select(dashboard, 4);
        pickRange(dashboard, today, today);
        waitUntil("today's range stored", () -> countRequests("GET", "services/all/employee/201/1/5/10/" + today + "/" + today) == 1
                && ids("SELECT id FROM events ORDER BY initialHour").equals(Arrays.asList(5004, 5005, 5007)));
        assertEquals(3, rows(dashboard, 3).size());
    }

    @Test
    public void theFiltersDialogListsTheServicesOfItsChoices() {
        DashboardActivity dashboard = login();
        rows(dashboard, 3);
        LocalDate today = backend.today();

        // The filters dialog shows chips; imageView8 accepts them, and the range picker then opens
        // for the dates.
        click(dashboard, R.id.imageViewFilters);
        Dialog filters = latestDialog();
        View view = filters.getWindow().getDecorView();
        assertShows(view, "Cancelados");
        click(view, R.id.chipCancel);
        click(view, R.id.imageView8);
        pickRange(dashboard, today.minusDays(1), today.plusDays(1));

        // Only the cancelled event 5002 is left in Room, and the request path carries other values
        // than the default listing's.
        waitUntil("cancelled services stored", () -> ids("SELECT id FROM events").equals(Arrays.asList(5002)));
        List<String> rows = rows(dashboard, 1);
        assertTrue(rows.get(0), rows.get(0).contains("Alimentos del Valle") && rows.get(0).contains("Cancelado"));
        assertRequest("GET", "services/all/employee/201/4/5/10/" + today.minusDays(1) + "/" + today.plusDays(1));
        // Accepting the filters closes their dialog.
        assertFalse(filters.isShowing());

        // a new dialog starts from "all" again; the only warranty is tomorrow's, already paid
        click(dashboard, R.id.imageViewFilters);
        view = latestDialog().getWindow().getDecorView();
        click(view, R.id.chipWarranty);
        click(view, R.id.chipPayment);
        click(view, R.id.imageView8);
        pickRange(dashboard, today.minusDays(1), today.plusDays(1));
        // This waits on Room first; per the comment below, the list can show the old row before
        // the answer is drawn.
        waitUntil("paid warranties stored", () -> ids("SELECT id FROM events").equals(Arrays.asList(5008)));
        // the list first shows the table as the last choice left it (one row too), then the answer
        waitUntil("paid warranties shown", () -> showsText(dashboard.findViewById(R.id.list), "María Fernanda Garza"));
        rows = rows(dashboard, 1);
        assertTrue(rows.get(0), rows.get(0).contains("María Fernanda Garza") && rows.get(0).contains("Pagado"));
        // Warranty and payment chips change two of the path's values compared with the default.
        assertRequest("GET", "services/all/employee/201/1/8/11/" + today.minusDays(1) + "/" + today.plusDays(1));
    }

    /** "Buscar" filters the list on screen by customer name; an empty search shows all. */
    @Test
    public void theSearchKeepsOnlyTheCustomersRows() {
        DashboardActivity dashboard = login();
        rows(dashboard, 3);

        // A lowercase "hacienda" still matches "Restaurante La Hacienda", so the match ignores
        // case. No request is checked because the filtering happens on screen.
        search(dashboard, "hacienda");
        List<String> rows = rows(dashboard, 1);
        assertTrue(rows.get(0), rows.get(0).contains("Restaurante La Hacienda"));

        // An empty search brings back the 3 rows of today.
        search(dashboard, "");
        assertEquals(3, rows(dashboard, 3).size());
    }

    // ----- the bottom tabs -----

    @Test
    public void eachBottomTabOpensItsScreen() {
        DashboardActivity dashboard = login();
        // The services list is loaded first, so the last step's count of 3 tests a return to the
        // same list.
        rows(dashboard, 3);
        TextView title = dashboard.findViewById(R.id.textViewToolbar);
        View fab = dashboard.findViewById(R.id.floatingActionButton);

        click(dashboard, R.id.navigation_tracing);
        assertEquals("Control de Inspecciones", title.getText().toString());
        assertTrue(shown(dashboard) instanceof InspectionFragment);
        // The toolbar's day spinner is hidden outside the services tab.
        assertEquals(View.GONE, dashboard.findViewById(R.id.spinnerFilterToolbar).getVisibility());

        click(dashboard, R.id.navigation_reinforcement);
        assertEquals("Realizar Corte", title.getText().toString());
        assertTrue(shown(dashboard) instanceof CutFragment);
        assertShows(dashboard.findViewById(R.id.nav_host_fragment), "Realizar corte");

        click(dashboard, R.id.navigation_warranty);
        assertEquals("Mis Gastos", title.getText().toString());
        assertTrue(shown(dashboard) instanceof ExpenseFragment);
        assertEquals(View.VISIBLE, fab.getVisibility());
        click(fab);
        // The floating button opens the expense form as a dialog fragment under this tag.
        ExpenseCreateDialogFragment create = dialogFragment(dashboard, "ExpenseCreateDialogFragment");
        assertNotNull(create);
        // Dismissing the dialog and idling completes the fragment transaction before the next tab
        // is clicked.
        create.dismiss();
        idle();

        click(dashboard, R.id.navigation_home);
        assertEquals("Más Opciones", title.getText().toString());
        assertTrue(shown(dashboard) instanceof HomeFragment);
        // The floating button shows only on the expenses tab.
        assertEquals(View.GONE, fab.getVisibility());
        assertShows(dashboard.findViewById(R.id.nav_host_fragment), "Registrar asistencia");

        click(dashboard, R.id.navigation_areas);
        // Areas opens its own activity instead of a fragment, so the dashboard's title keeps "Más
        // Opciones".
        next(TreeAreaActivity.class);
        assertEquals("Más Opciones", title.getText().toString());

        click(dashboard, R.id.navigation_services);
        assertEquals("Mis Servicios", title.getText().toString());
        assertTrue(shown(dashboard) instanceof ServiceFragment);
        // Back on services, the spinner and the 3 rows return, and the button is hidden again.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.spinnerFilterToolbar).getVisibility());
        assertEquals(View.GONE, fab.getVisibility());
        assertEquals(3, rows(dashboard, 3).size());
    }

    // ----- helpers of this class -----

    /** Dexter keeps its request state in a static; a device starts each launch in a new process. */
    private static void freshDexter() throws Exception {
        // Reads Dexter's private static field named instance through reflection and sets it to
        // null.
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Returns the first column of the first row, with args bound to the ? marks. COUNT(*) always
     * yields one row, so moveToFirst finds it. The cursor is closed by the try.
     */
    private static int count(String sql, Object... args) {
        try (Cursor cursor = ServiceRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).query(sql, args)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /**
     * Collects the first column of each row in the order the query returns them. Without ORDER BY
     * this is SQLite's order, so callers compare unordered queries only against one id.
     */
    private static List<Integer> ids(String sql) {
        List<Integer> out = new ArrayList<>();
        try (Cursor cursor = ServiceRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).query(sql, null)) {
            while (cursor.moveToNext()) {
                out.add(cursor.getInt(0));
            }
        }
        return out;
    }

    private static Fragment shown(DashboardActivity dashboard) {
        // The fragment currently placed in the nav host container, which changes with each bottom
        // tab.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Picks a toolbar spinner entry as a tap on the drop-down would. */
    private static void select(DashboardActivity dashboard, int position) {
        Spinner spinner = dashboard.findViewById(R.id.spinnerFilterToolbar);
        spinner.setSelection(position);
        // setSelection posts the item-selected callback, and idle() runs it along with the fetch
        // it starts.
        idle();
    }

    /** Waits for the service list to hold n rows and returns the texts each row shows. */
    private static List<String> rows(DashboardActivity dashboard, int n) {
        // Waits for exactly n items, so a list still holding another day's rows keeps the wait
        // going.
        waitUntil(n + " services", () -> {
            RecyclerView list = dashboard.findViewById(R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == n;
        });
        RecyclerView list = dashboard.findViewById(R.id.list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // RecyclerView binds only rows on screen, so each position is scrolled to and laid out
            // before its holder is read. A null holder fails the test.
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            assertNotNull("row " + i, holder);
            out.add(String.join(" | ", texts(holder.itemView)));
        }
        // Scrolls back to the top so later taps and checks see the first rows.
        list.scrollToPosition(0);
        idle();
        return out;
    }

    /** The filters icon, its search icon, the typed name and "Buscar". */
    private static void search(DashboardActivity dashboard, String name) {
        click(dashboard, R.id.imageViewFilters);
        // The search icon opens a second dialog, so latestDialog() is read again after the click.
        click(latestDialog().getWindow().getDecorView(), R.id.imageViewSearch);
        Dialog search = latestDialog();
        type(search.getWindow().getDecorView(), R.id.editTextSearch, name);
        clickButton(search, AlertDialog.BUTTON_POSITIVE);
    }

    /** Sets the two days on the range picker the app opened and accepts. */
    private static void pickRange(DashboardActivity dashboard, LocalDate from, LocalDate to) {
        // A one-element array lets the lambda hand the found fragment out of the wait.
        DialogFragment[] picker = new DialogFragment[1];
        waitUntil("range picker", () -> {
            // The picker is found by the tag the app gives it; its dialog must already be showing.
            picker[0] = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("SOME_TAG");
            return picker[0] != null && picker[0].getDialog() != null && picker[0].getDialog().isShowing();
        });
        Dialog dialog = picker[0].getDialog();
        List<DatePicker> days = new ArrayList<>();
        findDatePickers(dialog.getWindow().getDecorView(), days);
        // The dialog must hold exactly two pickers, start and end, in layout order.
        assertEquals(2, days.size());
        // DatePicker months start at 0, so March, month value 3, is set as 2.
        days.get(0).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        days.get(1).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        clickButton(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    private static void findDatePickers(View view, List<DatePicker> out) {
        // Does not descend into a DatePicker, so its inner views cannot add more matches.
        if (view instanceof DatePicker) {
            out.add((DatePicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findDatePickers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * A finger drag down the list, far enough to start the refresh. On release the spinner moves
     * into place with a view animation whose end notifies the app; nothing draws frames here, so
     * that end is delivered by hand.
     */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Drags from y 10 to y 810 down the middle of the layout, in 20 moves of 40 px 10 ms
        // apart, then lifts at 300 ms.
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 20; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 810, 0));
        // Lifting after the drag sets refreshing, before any animation has run.
        assertTrue("the drag starts the refresh", swipe.isRefreshing());
        // Fetches the private listener field and calls its onAnimationEnd with a null animation,
        // which stands in for the end of the animation that never runs here.
        Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        end.setAccessible(true);
        ((Animation.AnimationListener) end.get(swipe)).onAnimationEnd(null);
        // idle() runs the refresh work that the animation end starts.
        idle();
    }
}
