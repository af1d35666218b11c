/*
 * Robolectric tests drive a logged-in dashboard through the inspections tab and through push
 * messages, using HostTestBase's login, click, waitUntil, idle and backend. The inspection tests
 * check what the RecyclerViews show, what Room holds (read with strings()) and which GET requests
 * the back end received. The push tests hand a RemoteMessage to MyFirebaseMessagingService. They
 * then read technician 201's Realtime Database node through counters() and the one posted
 * notification through onlyNotification(). Each test sets up and checks its own data.
 */
package com.norrevel.pestwareapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;
import com.norrevel.pestwareapp.api.fcm.MyFirebaseMessagingService;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.ui.login.MainActivity;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.inspections.InspectionsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The customers' inspection history and the push messages. */
public class InspectionsAndPushTest extends HostTestBase {

    // ----- inspections -----

    @Test
    public void theInspectionsTabListsTheCustomersWithInspections() {
        DashboardActivity dashboard = login();
        click(dashboard, R.id.navigation_tracing);

        // rows() waits until the adapter holds exactly two items, then joins each row's texts with
        // " | ". Each contains() check can therefore match any text shown in that row.
        List<String> rows = rows(dashboard.findViewById(R.id.listCustomersInspection), 2);
        // The last-inspection date expected is the string form of the back end's today minus seven
        // days.
        assertTrue(rows.get(0), rows.get(0).contains("CL-401") && rows.get(0).contains("Restaurante La Hacienda")
                && rows.get(0).contains("2 Inspecciones") && rows.get(0).contains("I-1102")
                && rows.get(0).contains(backend.today().minusDays(7).toString()));
        assertTrue(rows.get(1), rows.get(1).contains("CL-403") && rows.get(1).contains("María Fernanda Garza")
                && rows.get(1).contains("1 Inspecciones"));
        assertRequest("GET", "monitoring/inspections/customers/201");
        // SQLite's || builds one string per row, such as "401 2 I-1102" for customer 401 with 2
        // inspections whose latest is I-1102. ORDER BY idCustomer makes the comparison independent
        // of insertion order.
        assertEquals(Arrays.asList("401 2 I-1102", "403 1 I-1103"),
                strings("SELECT idCustomer || ' ' || countInspections || ' ' || idInspection FROM customers_inspection ORDER BY idCustomer"));
    }

    @Test
    public void aCustomerOpensItsInspections() {
        DashboardActivity dashboard = login();
        click(dashboard, R.id.navigation_tracing);
        RecyclerView customers = dashboard.findViewById(R.id.listCustomersInspection);
        rows(customers, 2);

        // Position 0 is CL-401, so its dialog is expected to request customer/401.
        click(customers.findViewHolderForAdapterPosition(0).itemView);
        InspectionsFragment dialog = dialogFragment(dashboard, "InspectionsFragment");

        List<String> rows = rows(dialog.getView().findViewById(R.id.listInspections), 2);
        assertTrue(rows.get(0), rows.get(0).contains("I-1102") && rows.get(0).contains("M-401")
                && rows.get(0).contains("Restaurante La Hacienda") && rows.get(0).contains("Cebadero 1, Trampa de captura 1"));
        assertTrue(rows.get(1), rows.get(1).contains("I-1101") && rows.get(1).contains(backend.today().minusDays(14).toString()));
        assertRequest("GET", "monitoring/inspections/customer/401");
        // Room is read ordered by id, so I-1101 comes first here even though the list shows I-1102
        // first.
        assertEquals(Arrays.asList("1101 I-1101 M-401", "1102 I-1102 M-401"),
                strings("SELECT id || ' ' || idInspection || ' ' || idMonitoring FROM inspections_customer ORDER BY id"));

        // The Dialog is kept before closing, because the fragment is removed afterwards and could
        // no longer hand it over.
        android.app.Dialog shown = dialog.getDialog();
        click(dialog.getView(), R.id.imageView17);
        assertFalse(shown.isShowing());
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("InspectionsFragment"));

        // The next customer shows its own inspections only
        click(customers.findViewHolderForAdapterPosition(1).itemView);
        InspectionsFragment next = dialogFragment(dashboard, "InspectionsFragment");
        rows = rows(next.getView().findViewById(R.id.listInspections), 1);
        assertTrue(rows.get(0), rows.get(0).contains("I-1103") && rows.get(0).contains("María Fernanda Garza"));
        // There is no ORDER BY because only one row is expected. After opening customer 403, the
        // table holds its inspection alone and none of customer 401's.
        assertEquals(Arrays.asList("1103 I-1103"), strings("SELECT id || ' ' || idInspection FROM inspections_customer"));
    }

    // ----- push messages -----

    @Test
    public void aPushRaisesItsCounterAndTheBadgeAndNotifies() throws Exception {
        DashboardActivity dashboard = login();
        // Starting all four counters at zero makes the single increment below show as exactly 1.
        setCounters(0, 0, 0, 0);

        push("Nuevo Servicio asignado", "Restaurante La Hacienda, mañana 08:00");

        // The counter write lands asynchronously, so this polls until Servicio reads 1. Firebase
        // returns whole numbers as Long, hence 1L.
        waitUntil("counter", () -> Long.valueOf(1).equals(counters().get("Servicio")));
        assertEquals(Arrays.asList(1L, 0L, 0L, 0L), counterValues());
        // The badge on the services navigation item is expected to show the new count.
        assertEquals(Arrays.asList("1"), texts(dashboard.findViewById(R.id.navigation_services)));

        Notification notification = onlyNotification();
        assertEquals("Nuevo Servicio asignado", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Restaurante La Hacienda, mañana 08:00", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.default_notification_channel_id),
                notification.getChannelId());

        // tapping it opens the launcher, which goes on to the dashboard of the stored session
        PendingIntent tap = notification.contentIntent;
        // The shadow exposes the wrapped Intent without firing the PendingIntent.
        Intent opens = shadowOf(tap).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue((opens.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Sending starts the launcher first, which is then expected to forward to a dashboard.
        tap.send();
        next(MainActivity.class);
        next(DashboardActivity.class);
    }

    @Test
    public void aPushForAnAbsentTechnicianNodeCreatesTheFourCounters() throws Exception {
        login();

        // No setCounters here, so the node read back before this push is absent.
        push("Nuevo Refuerzo programado", "María Fernanda Garza, hoy 15:00");

        waitUntil("node", () -> counters().size() == 4);
        // All four counters come back as 0, Refuerzo included, even though this title carries
        // "Refuerzo".
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L), counterValues());
        assertNotNull(onlyNotification());
    }

    @Test
    public void aReminderOnlyVibrates() throws Exception {
        login();
        // Non-zero starting values make any change by the reminder visible.
        setCounters(2, 0, 1, 0);

        push("Aviso Recordatorio de servicio", "Servicio en 30 minutos");

        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) RuntimeEnvironment.getApplication()
                .getSystemService(Context.VIBRATOR_SERVICE));
        // The shadow records the last vibration length, in milliseconds.
        assertEquals(1000, vibrator.getMilliseconds());
        // Running pending work first means the unchanged counters are not merely writes still in
        // flight.
        idle();
        assertEquals(Arrays.asList(2L, 0L, 1L, 0L), counterValues());
        assertEquals("Aviso Recordatorio de servicio", onlyNotification().extras.getString(Notification.EXTRA_TITLE));

        // a one-word title names no counter: the message is only shown
        push("Aviso", "Revisa tu agenda");
        // onlyNotification() still finds exactly one notification, now titled "Aviso". The second
        // push therefore takes the first one's place in the manager's list.
        assertEquals(Arrays.asList(2L, 0L, 1L, 0L), counterValues());
        assertEquals("Aviso", onlyNotification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aNewTokenIsPostedWithTheUser() {
        login();
        // Clearing login's requests means the count below starts from zero.
        backend.clearRequests();

        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-dispositivo-1");

        // The POST is sent off the test thread, so this polls for it.
        waitUntil("token", () -> countRequests("POST", "session/fcm/token") == 1);
        String body = backend.requests("POST", "session/fcm/token").get(0).body;
        assertTrue(body, body.contains("\"id_user\":101") && body.contains("\"device_token\":\"token-dispositivo-1\""));
        // The back end keeps tokens keyed by the user id as a string.
        assertEquals("token-dispositivo-1", backend.state().getAsJsonObject("fcm_tokens").get("101").getAsString());
    }

    // ----- helpers of this class -----

    /** A notification message as the library hands it to the app's service. */
    private static void push(String title, String body) {
        Bundle bundle = new Bundle();
        // The gcm.n.e flag marks the bundle as a notification message. The library then exposes
        // gcm.n.title and gcm.n.body as the notification's title and body.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        // Each push gets a freshly created service instance. idle() then runs whatever it posted.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(bundle));
        idle();
    }

    private static void setCounters(int service, int reinforcement, int warranty, int tracing) {
        Map<String, Object> counters = new HashMap<>();
        counters.put("Servicio", service);
        counters.put("Refuerzo", reinforcement);
        counters.put("Garantia", warranty);
        counters.put("Seguimiento", tracing);
        // setValue replaces the whole node, so any key not in the map is removed.
        FirebaseDatabase.getInstance().getReference().child("technicians/201").setValue(counters);
        idle();
    }

    /** The technician's node as a listener reads it (empty when absent). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> counters() {
        // A one-element array lets the anonymous listener store its result, since a captured local
        // must be effectively final.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child("technicians/201").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // value[0] is read right after registering. If onDataChange has not run yet, or the node
        // is absent, the result is an empty map, which the waitUntil callers simply poll again.
        return value[0] == null ? new HashMap<>() : (Map<String, Object>) value[0];
    }

    /** Servicio, Refuerzo, Garantia, Seguimiento. */
    private static List<Object> counterValues() {
        Map<String, Object> counters = counters();
        // The order is fixed and a missing key yields null, so a partial node shows up as nulls in
        // the list.
        return Arrays.asList(counters.get("Servicio"), counters.get("Refuerzo"), counters.get("Garantia"), counters.get("Seguimiento"));
    }

    private static Notification onlyNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be posted, or the test fails here rather than reading the
        // wrong one.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static List<String> strings(String sql) {
        List<String> out = new ArrayList<>();
        // try-with-resources closes the cursor. Each row contributes column 0 as a string.
        try (Cursor cursor = ServiceRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).query(sql, null)) {
            while (cursor.moveToNext()) {
                out.add(cursor.getString(0));
            }
        }
        return out;
    }

    /** Waits for the list to hold n rows and returns the texts each row shows. */
    private static List<String> rows(RecyclerView list, int n) {
        // Waiting for exactly n items makes a longer list fail the wait rather than being cut
        // short.
        waitUntil(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // A holder exists only for laid-out positions, so each row is scrolled into view and
            // laid out by idle() before it is fetched.
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            assertNotNull("row " + i, holder);
            out.add(String.join(" | ", texts(holder.itemView)));
        }
        return out;
    }
}
