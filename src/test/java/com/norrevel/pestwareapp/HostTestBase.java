package com.norrevel.pestwareapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.provider.FirebaseInitProvider;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.ui.login.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import io.reactivex.schedulers.Schedulers;

/**
 * The host's part for the job tests: the back-end stand-in on a free local port with the app's
 * settings pointed at it, what a device does before the app runs, and the taps of a user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {

    public static final String EMAIL = "carlos.mendez@correo.test";
    public static final String PASSWORD = "Tecnico2024";

    protected static BackendStandIn backend;

    @BeforeClass
    public static void startHost() {
        // Retrofit hands its callbacks to the main looper only on the runtime it recognises by
        // this property; on a plain JVM it would call them on OkHttp's threads.
        System.setProperty("java.vm.name", "Dalvik");
        if (backend == null) {
            backend = BackendStandIn.start();
        }
        System.setProperty("pestware.api.url", backend.apiUrl());
        System.setProperty("pestware.finger.url", backend.fingerUrl());
        System.setProperty("pestware.storage.url", backend.filesUrl());
        online(true);
    }

    @Before
    public void resetHost() {
        backend.reset();
        online(true);
        Context context = RuntimeEnvironment.getApplication();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recordScreens);
        // A device starts the content providers of the manifest before the app; Robolectric
        // leaves that to the test.
        if (FirebaseApp.getApps(context).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class,
                    "com.norrevel.pestwareapp.firebaseinitprovider");
        }
        // The database, the realtime tree and FileProvider's resolved roots are process
        // singletons that outlive a test, while each test gets new app folders.
        ServiceRoomDatabase.getDatabase(context).clearAllTables();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    /**
     * Each test is a new run of the app, but the screens a test opened would go on answering Room
     * changes and their connectivity checks (on RxJava's threads) in the next one: they are
     * closed when the test ends, and those threads stopped.
     */
    @After
    public void closeScreens() {
        for (Activity activity : opened) {
            if (!activity.isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            }
        }
        Schedulers.shutdown();
        Schedulers.start();
    }

    private final List<Activity> opened = new ArrayList<>();

    private final Application.ActivityLifecycleCallbacks recordScreens = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            opened.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * The connectivity check pings a public host: with the JVM's http proxy aimed at the
     * stand-in it answers; without it the lookup fails and the app sees no internet.
     */
    protected static void online(boolean on) {
        if (on) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        } else {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /**
     * No network at all (false): the connectivity check gets no answer and the back end drops
     * every request, as on a device without a connection.
     */
    protected static void network(boolean on) {
        online(on);
        backend.setReachable(on);
    }

    // ----- the user's way through the app -----

    /** Opens the launcher and logs in as the active technician; returns the dashboard. */
    protected DashboardActivity login() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.tietEmail, EMAIL);
        type(main, R.id.tietPassword, PASSWORD);
        click(main, R.id.buttonLogin);
        return next(DashboardActivity.class);
    }

    /**
     * Picks a day in the dashboard's spinner (0 yesterday, 1 today, 2 tomorrow) once the list shown
     * has loaded, as a user does: every day's answer is kept in one table, which the last answer
     * to arrive replaces.
     */
    protected static void showDay(DashboardActivity dashboard, int day) {
        waitUntil("the list shown", () -> {
            RecyclerView list = dashboard.findViewById(R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        ((Spinner) dashboard.findViewById(R.id.spinnerFilterToolbar)).setSelection(day);
        idle();
    }

    /**
     * Waits for the app to start an activity of the given class and brings it up with the
     * intent the app built; intents of other classes started before it are passed over.
     */
    protected <T extends Activity> T next(Class<T> cls) {
        Intent[] found = new Intent[1];
        waitUntil("start of " + cls.getSimpleName(), () -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        T activity = Robolectric.buildActivity(cls, found[0]).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network and Room work on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void click(View view) {
        assertNotNull("view to tap", view);
        assertTrue("tapped view is not shown: " + view, view.isShown());
        assertTrue("tapped view is disabled: " + view, view.isEnabled());
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    protected static void type(View root, int id, String text) {
        TextView field = root.findViewById(id);
        assertNotNull("field " + id, field);
        field.setText(text);
    }

    /** Taps the dialog's button (AlertDialog.BUTTON_POSITIVE, ...). */
    protected static void clickButton(Dialog dialog, int which) {
        click(((androidx.appcompat.app.AlertDialog) dialog).getButton(which));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the dialog fragment with the given tag and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends DialogFragment> T dialogFragment(FragmentActivity activity, String tag) {
        Fragment[] found = new Fragment[1];
        waitUntil("dialog " + tag, () -> {
            found[0] = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return found[0] != null && found[0].getView() != null;
        });
        return (T) found[0];
    }

    /** The texts of the shown TextViews (buttons and fields included) under a view, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first view under root whose text is exactly this, or null. */
    protected static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog still showing that holds the view with this id, or null. */
    protected static Dialog shownDialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    protected static boolean showsText(View root, String text) {
        for (String shown : texts(root)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    protected static void assertShows(View root, String text) {
        assertTrue("expected \"" + text + "\" on screen, saw " + texts(root), showsText(root, text));
    }

    /**
     * The device's gallery: the media store answers every picture's DATA column with this file,
     * as it does for a picture the user picks there.
     */
    protected static void galleryHolds(File picture) {
        GalleryStandIn.path = picture.getAbsolutePath();
        Robolectric.setupContentProvider(GalleryStandIn.class, MediaStore.AUTHORITY);
    }

    public static class GalleryStandIn extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    protected static int countRequests(String method, String pathPart) {
        return backend.requests(method, pathPart).size();
    }

    protected static void assertRequest(String method, String pathPart) {
        assertEquals("requests " + method + " " + pathPart + " in " + backend.requests(), true,
                countRequests(method, pathPart) > 0);
    }
}
