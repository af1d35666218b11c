/*
 * Drives the profile dialog, the attendance screen, the agenda, the express quote form and
 * registration through the same taps and typing a user would make, then checks both what the
 * screens show and what `backend` recorded: requests by method and path, stored files, and its
 * JSON state of users, attendance, quotations and services. Each test starts from `login()` or
 * from the login screen and reaches its screen through the private helpers in the lower half.
 * Those helpers run in a fixed order, because later ones read views that earlier ones opened. Any
 * check that depends on a server answer first waits on a condition through `waitUntil`.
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
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.abdeveloper.library.MultiSelectDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrevel.pestwareapp.ui.attendance.AttendanceActivity;
import com.norrevel.pestwareapp.ui.calendar.CalendarActivity;
import com.norrevel.pestwareapp.ui.login.MainActivity;
import com.norrevel.pestwareapp.ui.profile.ProfileDialogFragment;
import com.norrevel.pestwareapp.ui.profile.ProfileFirmDialogFragment;
import com.norrevel.pestwareapp.ui.quotation.ExpressQuoteActivity;
import com.norrevel.pestwareapp.ui.register.RegisterActivity;

import org.robolectric.annotation.GraphicsMode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

/** Profile, attendance, agenda, express quote and registration, from the start through the taps. */
public class ProfileAndMoreTest extends HostTestBase {

    // ----- profile -----

    @Test
    public void profileShowsTheSignedInUser() {
        // `openProfile` returns only after the "Miembro desde" label appears, so the texts checked
        // below are already filled from the profile answer.
        ProfileDialogFragment profile = openProfile(login());
        View view = profile.getView();
        assertShows(view, "Técnico aplicador");
        assertShows(view, "Centro de trabajo: Sucursal Monterrey");
        assertShows(view, "Miembro desde: 2021-03-15");
        assertShows(view, "Carlos Méndez Ruiz");
        assertShows(view, EMAIL);
        // The profile is fetched by the user id, 101. The signature and password requests further
        // down carry the employee id, 201, instead.
        assertRequest("GET", "session/user/profile/101");
    }

    @Test
    public void cameraOrGalleryPictureBecomesTheProfilePhoto() throws IOException {
        DashboardActivity dashboard = login();
        // The camera answer carries its picture as a bitmap in the "data" extra. Filling it blue
        // lets `photoColor` tell it apart from the red gallery picture used later.
        Bitmap thumbnail = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.BLUE);
        Intent camera = choosePhotoSource(dashboard, openProfile(dashboard), "Tomar Foto");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        answerAndClose(dashboard, camera, new Intent().putExtra("data", thumbnail));

        // Waits for exactly one photo POST and one upload before reopening the profile, so the
        // photo read next is the saved one.
        ProfileDialogFragment profile = reopenProfile(dashboard, 1);
        assertEquals(Color.BLUE, photoColor(profile, 1));
        // The stored path depends only on the user id, so the gallery picture below is written to
        // this same file.
        assertEquals("profile/photos/101.JPG", user(101).get("photo_url").getAsString());

        // A gallery picture replaces it: the file the media store names, sent as JPEG.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0007.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        galleryHolds(picture);
        Intent gallery = choosePhotoSource(dashboard, profile, "Desde Galería");
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        answerAndClose(dashboard, gallery, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        // The returned colour is ignored here. The call only waits for the second GET of the photo
        // file, which shows the profile re-read it after the second save.
        photoColor(reopenProfile(dashboard, 2), 2);
        byte[] stored = backend.file("profile/photos/101.JPG");
        // JPEG data begins with the bytes FF D8, so byte 1 identifies the format. The mask turns
        // the signed byte -40 into 216, which is 0xd8.
        assertEquals(0xd8, stored[1] & 0xff);
        Bitmap sent = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // A 64 by 48 result shows the whole gallery picture was sent, not a 48 by 48 thumbnail
        // like the camera one.
        assertEquals(64, sent.getWidth());
        assertEquals(48, sent.getHeight());
    }

    /**
     * Native graphics mode makes drawing produce real pixels, so the saved signature holds ink and
     * background that the pixel checks below can tell apart.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawnSignatureBecomesTheProfileSignature() {
        DashboardActivity dashboard = login();
        click(openProfile(dashboard).getView(), R.id.buttonFirm);
        ProfileFirmDialogFragment firm = dialogFragment(dashboard, "ProfileFirmDialogFragment");
        View pad = firm.getView().findViewById(R.id.signWidgetFirmProfile);
        // The pad has zero width until layout. A stroke before then would end at negative
        // coordinates, because its end point is the width minus 20.
        waitUntil("signature pad laid out", () -> pad.getWidth() > 0);
        // The diagonal runs from 20,20 to width-20,height-20 and so passes through the centre,
        // where the ink check samples.
        stroke(pad, 20, 20, pad.getWidth() - 20, pad.getHeight() - 20);
        click(firm.getView(), R.id.buttonSaveFirm);

        waitUntil("signature saved", () -> countRequests("POST", "session/user/firm/201") > 0
                && backend.file("profile/firms/201.JPG") != null);
        // After a save the signature dialog removes itself from the fragment manager.
        assertNull("signature dialog closed", dashboard.getSupportFragmentManager().findFragmentByTag("ProfileFirmDialogFragment"));
        Bitmap stored = BitmapFactory.decodeByteArray(backend.file("profile/firms/201.JPG"), 0,
                backend.file("profile/firms/201.JPG").length);
        // The stored width equals the pad width, so the picture is saved at the pad's size rather
        // than scaled.
        assertEquals(pad.getWidth(), stored.getWidth());
        // Red below 100 at the centre means dark ink lies on the stroke. Red above 200 five pixels
        // in from the top right, which the diagonal never reaches, means a light background.
        assertTrue("stroke", Color.red(stored.getPixel(stored.getWidth() / 2, stored.getHeight() / 2)) < 100);
        assertTrue("paper", Color.red(stored.getPixel(stored.getWidth() - 5, 5)) > 200);

        // Closing and reopening makes the profile show the signature as fetched from the server,
        // which the GET of the file below confirms.
        closeProfile(dashboard);
        ProfileDialogFragment profile = openProfile(dashboard);
        ImageView shown = profile.getView().findViewById(R.id.imageViewFirm);
        waitUntil("signature shown", () -> shown.getDrawable() instanceof BitmapDrawable);
        assertRequest("GET", "/files/profile/firms/201.JPG");
    }

    @Test
    public void passwordChangeNeedsEightCharacters() {
        DashboardActivity dashboard = login();
        click(openProfile(dashboard).getView(), R.id.buttonUpdateProfile);
        Dialog dialog = latestDialog();

        // " Clave12 " is 9 characters long but only 7 without its spaces. A 9-character value
        // would pass a plain length check, so the rejection shows the value is trimmed before it
        // is counted.
        type(dialog.getWindow().getDecorView(), R.id.editTextPassword, " Clave12 ");
        click(dialog.getWindow().getDecorView(), R.id.buttonChangePassword);
        EditText field = dialog.findViewById(R.id.editTextPassword);
        assertEquals("La contraseña debe ser mayor a 8 caracteres.", String.valueOf(field.getError()));
        // A rejected password sends no request at all.
        assertEquals(0, countRequests("POST", "session/user/change/password"));

        // "Clave2025" has 9 characters, one more than the limit, so it is accepted.
        type(dialog.getWindow().getDecorView(), R.id.editTextPassword, "Clave2025");
        click(dialog.getWindow().getDecorView(), R.id.buttonChangePassword);
        waitUntil("password changed", () -> !dialog.isShowing());
        assertEquals("Contraseña actualizada correctamente.", lastToast());
        // The new password lands on user 101, although the request below identifies the employee
        // as 201.
        assertEquals("Clave2025", user(101).get("password").getAsString());
        assertTrue(backend.requests("POST", "session/user/change/password").get(0).body.contains("\"id_employee\":201"));
    }

    // ----- attendance -----

    @Test
    public void attendanceRegistersAnExitWithTheCode() {
        DashboardActivity dashboard = login();
        click(openHome(dashboard), R.id.buttonAttendance);
        AttendanceActivity attendance = next(AttendanceActivity.class);
        ((Spinner) attendance.findViewById(R.id.spinnerType)).setSelection(1);
        // The code is typed with spaces around it on purpose, and the exit is still recorded.
        type(attendance, R.id.tietCode, " 4821 ");
        click(attendance, R.id.buttonSave);

        // A successful save starts the dashboard and finishes the attendance screen.
        next(DashboardActivity.class);
        assertTrue(attendance.isFinishing());
        assertEquals("Salida registrada correctamente.", lastToast());
        JsonObject record = backend.state().getAsJsonArray("attendance").get(0).getAsJsonObject();
        assertEquals(201, record.get("id_employee").getAsInt());
        assertEquals("Salida", record.get("type").getAsString());
    }

    @Test
    public void attendanceWithAWrongCodeShowsTheServerAnswer() {
        DashboardActivity dashboard = login();
        click(openHome(dashboard), R.id.buttonAttendance);
        AttendanceActivity attendance = next(AttendanceActivity.class);
        // Saving with an empty code only sets the field error and sends nothing.
        click(attendance, R.id.buttonSave);
        assertEquals("Debes ingresar el código.", String.valueOf(((EditText) attendance.findViewById(R.id.tietCode)).getError()));
        assertEquals(0, countRequests("POST", "attendance/register"));

        // The server refuses "1234". Its message is shown as a toast and the screen stays open.
        type(attendance, R.id.tietCode, "1234");
        click(attendance, R.id.buttonSave);
        waitUntil("answer", () -> "El código de asistencia no es válido.".equals(lastToast()));
        assertFalse(attendance.isFinishing());
        assertTrue(backend.requests("POST", "attendance/register").get(0).body.contains("\"type\":\"Entrada\""));
        // After a refusal the state has no "attendance" entry at all, not even an empty list.
        assertNull(backend.state().get("attendance"));
    }

    // ----- agenda -----

    @Test
    public void agendaListsTheServicesOfTheChosenDayAndOpensTheQuote() {
        DashboardActivity dashboard = login();
        click(openHome(dashboard), R.id.buttonCalendar);
        CalendarActivity agenda = next(CalendarActivity.class);
        View screen = agenda.getWindow().getDecorView();
        RecyclerView events = agenda.findViewById(R.id.recyclerViewEvents);
        // The list fills asynchronously from the request for the current day. Three services are
        // expected there.
        waitUntil("today's services", () -> events.getAdapter().getItemCount() == 3);
        assertShows(screen, "Restaurante La Hacienda");
        assertShows(screen, "08:00 - ");

        LocalDate tomorrow = backend.today().plusDays(1);
        pickDay(agenda.findViewById(R.id.calendarView3), tomorrow);
        // The path is built without zero padding, so month 3 and day 5 give "-3-5", not "-03-05".
        // The trailing 12 and 101 match the job center id and the user id used elsewhere in these
        // tests.
        String day = "services/all/day/" + tomorrow.getYear() + "-" + tomorrow.getMonthValue() + "-"
                + tomorrow.getDayOfMonth() + "/12/101";
        waitUntil("request of " + day, () -> countRequests("GET", day) > 0);
        waitUntil("tomorrow's services", () -> events.getAdapter().getItemCount() == 2);
        assertShows(screen, "María Fernanda Garza");
        // The services of the previous day are gone, so the list is replaced, not appended to.
        assertFalse(showsText(screen, "Restaurante La Hacienda"));

        // This icon on the agenda opens the express quote form.
        click(agenda, R.id.imageView29);
        next(ExpressQuoteActivity.class);
    }

    // ----- express quote -----

    @Test
    public void expressQuoteOnlySaved() {
        ExpressQuoteActivity quote = openQuote();
        fillQuote(quote);
        click(quote, R.id.buttonOnlySave);

        waitUntil("quote saved", quote::isFinishing);
        assertEquals("Cotización guardada correctamente.", lastToast());
        JsonObject sent = quotation();
        // A quote that is only saved has no schedule: no start date ("na") and employee 0.
        assertFalse(sent.get("isSchedule").getAsBoolean());
        assertEquals("Panadería San Pedro", sent.get("customerName").getAsString());
        // These are the catalog ids behind the chosen "Restaurante" and "Volante" entries. The
        // plagues are sent as their ids joined with ", ".
        assertEquals(2, sent.get("establishmentId").getAsInt());
        assertEquals(4, sent.get("sourceOriginId").getAsInt());
        assertEquals("1, 5", sent.get("plagues").getAsString());
        assertEquals("1500", sent.get("total").getAsString());
        assertEquals("na", sent.get("initialDate").getAsString());
        assertEquals(0, sent.get("employeeId").getAsInt());
        // The quote records the employee id 201 as its user, together with the job center and the
        // company.
        assertEquals(201, sent.get("userId").getAsInt());
        assertEquals(12, sent.get("jobCenterId").getAsInt());
        assertEquals(7, sent.get("companyId").getAsInt());
    }

    @Test
    public void expressQuoteScheduledForATechnician() {
        ExpressQuoteActivity quote = openQuote();
        fillQuote(quote);
        click(quote, R.id.buttonSchedule);
        AlertDialog schedule = (AlertDialog) latestDialog();
        View form = schedule.getWindow().getDecorView();
        // The schedule form repeats the quote total with a "$" in front.
        assertShows(form, "$1500");
        Spinner technicians = schedule.findViewById(R.id.spinnerTechnicians);
        // Technicians load asynchronously. The one selected by default is the signed-in
        // technician.
        waitUntil("technicians", () -> technicians.getAdapter() != null && technicians.getAdapter().getCount() > 0);
        assertEquals("Carlos Méndez Ruiz", technicians.getSelectedItem().toString());

        LocalDate day = backend.today().plusDays(2);
        pickDay(schedule.findViewById(R.id.calendarView2), day);
        pickTime(schedule.findViewById(R.id.textViewInitialHour), 9, 30);
        pickTime(schedule.findViewById(R.id.textViewFinalHour), 14, 0);
        // The end hour 14:00 is shown in 12-hour form, while the request and the stored service
        // below use 24-hour "09:30" and "09:30 - 14:00".
        assertShows(form, "02:00 PM");
        // This icon confirms the schedule form and opens a yes/no question first. Only its
        // positive button sends the quote.
        click(schedule.findViewById(R.id.imageView14));
        AlertDialog confirm = (AlertDialog) latestDialog();
        assertShows(confirm.getWindow().getDecorView(), "¿Está seguro de agendar el servicio?");
        clickButton(confirm, DialogInterface.BUTTON_POSITIVE);

        waitUntil("quote scheduled", quote::isFinishing);
        assertEquals("Servicio programado correctamente.", lastToast());
        JsonObject sent = quotation();
        assertTrue(sent.get("isSchedule").getAsBoolean());
        // Scheduling sends the chosen technician's id, 201, where an unscheduled quote sends 0.
        assertEquals(201, sent.get("employeeId").getAsInt());
        assertEquals("09:30", sent.get("initialHour").getAsString());
        JsonObject service = serviceOf("Panadería San Pedro");
        assertEquals(day.toString(), service.get("initial_date").getAsString());
        assertEquals("09:30 - 14:00", service.get("hour").getAsString());
        assertEquals(201, service.get("id_employee").getAsInt());
    }

    @Test
    public void expressQuoteRefusesAMissingFieldPlagueOrHour() {
        ExpressQuoteActivity quote = openQuote();
        // With every field empty, the first error appears on the customer name.
        click(quote, R.id.buttonOnlySave);
        assertEquals("Debes ingresar el nombre del cliente.",
                String.valueOf(((EditText) quote.findViewById(R.id.tietCustomerName)).getError()));

        type(quote, R.id.tietCustomerName, "Panadería San Pedro");
        type(quote, R.id.tietCustomerPhone, "8112345678");
        type(quote, R.id.tietCustomerStreet, "Av. Juárez");
        type(quote, R.id.tietCustomerNumber, "120");
        type(quote, R.id.tietCustomerColony, "Centro");
        type(quote, R.id.tietTotal, "1500");
        // All the text fields are filled but no plague is chosen, so scheduling stops with a
        // toast.
        click(quote, R.id.buttonSchedule);
        assertEquals("Debes seleccionar por lo menos una plaga.", lastToast());

        choosePlagues(quote, "Cucaracha alemana");
        click(quote, R.id.buttonSchedule);
        AlertDialog schedule = (AlertDialog) latestDialog();
        // Only a start hour is set, with no day and no end hour. The form refuses, stays open and
        // sends no quotation.
        pickTime(schedule.findViewById(R.id.textViewInitialHour), 9, 0);
        click(schedule.findViewById(R.id.imageView14));
        assertEquals("Selecciona la fecha y hora del servicio.", lastToast());
        assertTrue(schedule.isShowing());
        assertFalse(quote.isFinishing());
        assertEquals(0, countRequests("POST", "quotation/create"));
    }

    // ----- registration -----

    @Test
    public void registrationSendsTheLocationAndReturnsToTheLogin() {
        RegisterActivity register = openRegister();
        fillRegister(register, "ana.lopez@correo.test", "Fumiga2025");
        click(register, R.id.buttonRegister);

        next(MainActivity.class);
        assertTrue(register.isFinishing());
        assertEquals("¡Bienvenido a PestWare App!", lastToast());
        // The location lookup is requested during registration. The city and latitude in the
        // register request come from its answer.
        assertRequest("GET", "/finger/json");
        JsonObject sent = newUser("ana.lopez@correo.test").getAsJsonObject("_register");
        assertEquals("Fumigaciones López", sent.get("company").getAsString());
        assertEquals("Monterrey", sent.get("city").getAsString());
        // The latitude is compared within 1e-6, since it arrives as a JSON number.
        assertEquals(25.6866, sent.get("latitude").getAsDouble(), 1e-6);

        // The new account logs in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.tietEmail, "ana.lopez@correo.test");
        type(main, R.id.tietPassword, "Fumiga2025");
        click(main, R.id.buttonLogin);
        next(DashboardActivity.class);
    }

    @Test
    public void registrationWithoutTheLocationStillSends() {
        // The lookup URL comes from a system property. It is pointed at port 1 on the loopback
        // address, where nothing listens, so the lookup fails, and it is restored in finally for
        // the other tests.
        String finger = System.getProperty("pestware.finger.url");
        System.setProperty("pestware.finger.url", "http://127.0.0.1:1/");
        try {
            RegisterActivity register = openRegister();
            fillRegister(register, "ana.lopez@correo.test", "Fumiga2025");
            click(register, R.id.buttonRegister);
            next(MainActivity.class);
        } finally {
            System.setProperty("pestware.finger.url", finger);
        }
        JsonObject sent = newUser("ana.lopez@correo.test").getAsJsonObject("_register");
        // With no location the request still goes out, with an empty city and a latitude of 0.
        assertEquals("", sent.get("city").getAsString());
        assertEquals(0, sent.get("latitude").getAsDouble(), 0);
    }

    @Test
    public void registrationRefusesAShortPasswordOrATakenEmail() {
        RegisterActivity register = openRegister();
        // "Fumiga7" has 7 characters, which is too short, so only the field error appears and
        // nothing is sent.
        fillRegister(register, "ana.lopez@correo.test", "Fumiga7");
        click(register, R.id.buttonRegister);
        assertEquals("La contreaseña debe ser mayor a 8 caracteres",
                String.valueOf(((EditText) register.findViewById(R.id.tietPassword)).getError()));

        // EMAIL is the address of the account that `login()` signs in with, so the server refuses
        // it as already registered.
        fillRegister(register, EMAIL, "Fumiga2025");
        click(register, R.id.buttonRegister);
        waitUntil("refusal", () -> "Algo salio mal, intenta de nuevo.".equals(lastToast()));
        // After the refusal the register button is visible again and the screen stays open for
        // another try.
        assertTrue(register.findViewById(R.id.buttonRegister).isShown());
        assertFalse(register.isFinishing());
        // Exactly one register request is counted, because the short password attempt above never
        // reached the server.
        assertEquals(1, countRequests("POST", "session/register"));
    }

    // ----- the user's way -----

    private static ProfileDialogFragment openProfile(DashboardActivity dashboard) {
        // Tapping the toolbar photo opens the profile dialog. The wait ends when the "Miembro
        // desde" text appears, which happens only once the profile answer is shown.
        click(dashboard, R.id.imageViewToolbarPhoto);
        ProfileDialogFragment profile = dialogFragment(dashboard, "ProfileDialogFragment");
        waitUntil("profile", () -> showsText(profile.getView(), "Miembro desde"));
        return profile;
    }

    private static void closeProfile(DashboardActivity dashboard) {
        ProfileDialogFragment profile = dialogFragment(dashboard, "ProfileDialogFragment");
        click(profile.getView(), R.id.imageViewCloseDialog);
        // Waits until the fragment is gone from the manager, not just hidden, so a later
        // `openProfile` finds a new one.
        waitUntil("profile closed", () -> dashboard.getSupportFragmentManager().findFragmentByTag("ProfileDialogFragment") == null);
    }

    /** Taps the profile photo, picks the source and returns the intent the app started for it. */
    private static Intent choosePhotoSource(DashboardActivity dashboard, ProfileDialogFragment profile, String option) {
        click(profile.getView(), R.id.imageViewAvatar);
        // The photo source chooser is a platform AlertDialog, unlike the appcompat AlertDialog
        // imported for the other dialogs, which is why its full name is used.
        ListView options = ((android.app.AlertDialog) latestDialog()).getListView();
        for (int i = 0; i < options.getCount(); i++) {
            if (option.contentEquals((CharSequence) options.getItemAtPosition(i))) {
                shadowOf(options).performItemClick(i);
                idle();
                // The returned intent is the one started for a result, so callers can check its
                // action and later answer that very request.
                return shadowOf(dashboard).getNextStartedActivityForResult().intent;
            }
        }
        // Fails when no item of the chooser matches the option text exactly.
        throw new AssertionError("no option " + option);
    }

    /**
     * The picture comes back from the camera or the gallery and the user closes the profile
     * before the back end answers, as on a slow network: holding the stand-in's lock (each
     * request is served under it) keeps the answers back until the profile is closed.
     */
    private static void answerAndClose(DashboardActivity dashboard, Intent started, Intent result) {
        synchronized (backend) {
            shadowOf(dashboard).receiveResult(started, Activity.RESULT_OK, result);
            // `closeProfile` waits for the dialog to go while requests are still held, so the
            // photo save has to finish after its dialog is gone.
            closeProfile(dashboard);
        }
    }

    /** Waits for the given number of saved pictures and opens the profile again. */
    private static ProfileDialogFragment reopenProfile(DashboardActivity dashboard, int saved) {
        // Both counts must equal `saved` exactly. With `saved` 2 this waits for the second photo
        // POST and the second upload.
        waitUntil("photo saved", () -> countRequests("POST", "session/user/photo/101") == saved
                && countRequests("POST", "services/photo/upload") == saved);
        return openProfile(dashboard);
    }

    /** Waits for the profile to show its photo for the given time and returns its top-left colour. */
    private static int photoColor(ProfileDialogFragment profile, int times) {
        ImageView view = profile.getView().findViewById(R.id.imageViewAvatar);
        waitUntil("photo shown", () -> view.getDrawable() instanceof BitmapDrawable
                && countRequests("GET", "/files/profile/photos/101.JPG") >= times);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }

    private static View openHome(DashboardActivity dashboard) {
        // Home is opened through the bottom navigation. The wait ends when the home buttons exist,
        // and `idle` lets pending work finish before the tap.
        dashboard.findViewById(R.id.navigation_home).performClick();
        waitUntil("Más Opciones", () -> dashboard.findViewById(R.id.buttonAttendance) != null);
        idle();
        return dashboard.getWindow().getDecorView();
    }

    private ExpressQuoteActivity openQuote() {
        DashboardActivity dashboard = login();
        click(openHome(dashboard), R.id.buttonExpressQuote);
        ExpressQuoteActivity quote = next(ExpressQuoteActivity.class);
        Spinner establishments = quote.findViewById(R.id.spinnerTypeService);
        Spinner sources = quote.findViewById(R.id.spinnerSourceOrigin);
        // Both catalogs must hold their 5 entries before a test picks "Restaurante" or "Volante".
        waitUntil("catalogs", () -> establishments.getAdapter() != null && establishments.getAdapter().getCount() == 5
                && sources.getAdapter() != null && sources.getAdapter().getCount() == 5);
        // The private list is read reflectively. The plague button can only offer choices once
        // this list is filled.
        waitUntil("plagues", () -> !((List<?>) ReflectionHelpers.getField(quote, "listOfPlagues")).isEmpty());
        return quote;
    }

    private static void fillQuote(ExpressQuoteActivity quote) {
        type(quote, R.id.tietCustomerName, "Panadería San Pedro");
        type(quote, R.id.tietCustomerPhone, "8112345678");
        type(quote, R.id.tietCustomerStreet, "Av. Juárez");
        type(quote, R.id.tietCustomerNumber, "120");
        type(quote, R.id.tietCustomerColony, "Centro");
        select(quote.findViewById(R.id.spinnerTypeService), "Restaurante");
        select(quote.findViewById(R.id.spinnerSourceOrigin), "Volante");
        choosePlagues(quote, "Cucaracha alemana", "Hormiga");
        type(quote, R.id.tietTotal, "1500");
    }

    private static void choosePlagues(ExpressQuoteActivity quote, String... names) {
        click(quote, R.id.buttonPlagues);
        // A one-element array lets the wait condition hand back the dialog it found.
        MultiSelectDialog[] found = new MultiSelectDialog[1];
        waitUntil("plague dialog", () -> {
            found[0] = (MultiSelectDialog) quote.getSupportFragmentManager().findFragmentByTag("multiSelectDialogPlague");
            return found[0] != null && found[0].getDialog() != null && found[0].getDialog().isShowing();
        });
        MultiSelectDialog dialog = found[0];
        for (String name : names) {
            assertTrue("no plague " + name, check(dialog.getDialog().getWindow().getDecorView(), name));
        }
        // The positive button commits the checked plagues to the form.
        click(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static boolean check(View view, String name) {
        // Searches the view tree depth first and checks only the first check box whose text
        // matches. It returns false if none matches.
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

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are matched by their `toString`, and `idle` delivers the selection to the
            // screen's listener before returning.
            if (item.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /**
     * Picks the day on the calendar. Its month grid is not laid out on this host, so the pick is
     * handed to the calendar's date listener the way the grid hands a tapped day to it.
     */
    private static void pickDay(CalendarView calendar, LocalDate day) {
        Object delegate = ReflectionHelpers.getField(calendar, "mDelegate");
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        // The listener takes months from zero, so March, which is month 3 here, is passed as 2.
        listener.onSelectedDayChange(calendar, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        idle();
    }

    private static void pickTime(View label, int hour, int minute) {
        click(label);
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        // Sets the picker and presses its positive button, which passes the time to the app the
        // same way a user's confirmation would.
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void stroke(View pad, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        // Sends DOWN at the start, then ten MOVEs 10 ms apart, each a tenth further along the
        // line, so i = 5 lands on the midpoint. UP follows at 120 ms at the end point.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    private RegisterActivity openRegister() {
        // Registration is reached the user's way, from a freshly built login screen through its
        // register link.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.textViewRegister);
        return next(RegisterActivity.class);
    }

    /**
     * Every field except the email and the password holds fixed values, which the registration
     * tests check on the stored user.
     */
    private static void fillRegister(RegisterActivity register, String email, String password) {
        type(register, R.id.tietCompany, "Fumigaciones López");
        type(register, R.id.tietContact, "Ana López");
        type(register, R.id.tietPhone, "8187654321");
        type(register, R.id.tietEmail, email);
        type(register, R.id.tietPassword, password);
    }

    // ----- what the back end holds -----

    private static JsonObject user(int idUser) {
        // Looks the user up by "id_user", which is 101 for the signed-in account, and fails when
        // no user matches.
        for (JsonElement e : backend.state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id_user").getAsInt() == idUser) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + idUser);
    }

    private static JsonObject newUser(String email) {
        // Looks users up by email, because a newly registered account's id is not known to the
        // test.
        for (JsonElement e : backend.state().getAsJsonArray("users")) {
            if (email.equals(e.getAsJsonObject().get("email").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + email);
    }

    private static JsonObject quotation() {
        // Checks that exactly one quotation was stored, so a duplicate send also fails the test.
        JsonArray quotations = backend.state().getAsJsonArray("quotations");
        assertEquals(1, quotations.size());
        return quotations.get(0).getAsJsonObject();
    }

    private static JsonObject serviceOf(String customer) {
        // Returns the first service whose customer name matches, and fails when there is none.
        for (JsonElement e : backend.state().getAsJsonArray("services")) {
            if (customer.equals(e.getAsJsonObject().get("customer").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no service for " + customer);
    }

}
