/*
 * Runs the main screen for a signed-in employee: a toolbar, a bottom chip navigation bar that
 * swaps fragments into nav_host_fragment, a spinner and a filters dialog that build filtered
 * service lists, and a badge fed by Firebase Realtime Database counters. onCreate reads the
 * employee, user and job-center ids from shared preferences, gets the view models, and then starts
 * the profile, permission, view, listener, version and catalog steps in a fixed order. While the
 * activity is resumed it observes internet connectivity, and each time a connection is reported it
 * pushes stored offline expenses and opens a dialog listing offline services, whose photos the
 * user uploads one at a time. The servicesOffline list is shared between checkPendingServices and
 * the adapter created in showDialogUploadOfflineServices. Counter listeners are kept in a map so
 * onDestroy can detach every one of them.
 */
package com.norrevel.pestwareapp;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aminography.primecalendar.civil.CivilCalendar;
import com.aminography.primedatepicker.picker.PrimeDatePicker;
import com.aminography.primedatepicker.picker.callback.RangeDaysPickCallback;
import com.aminography.primedatepicker.picker.theme.LightThemeFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.DialogOnAnyDeniedMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.sdsmdg.tastytoast.TastyToast;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.offline.UpdateExpenses;
import com.norrevel.pestwareapp.api.response.ResponseCommon;
import com.norrevel.pestwareapp.api.response.ResponseUploadPhoto;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.common.PhotoStorage;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.ExpenseJsonEntity;
import com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.ui.areas.TreeAreaActivity;
import com.norrevel.pestwareapp.ui.cut.CutFragment;
import com.norrevel.pestwareapp.ui.expense.ExpenseFragment;
import com.norrevel.pestwareapp.ui.expense.ExpenseViewModel;
import com.norrevel.pestwareapp.ui.home.HomeFragment;
import com.norrevel.pestwareapp.ui.login.MainActivity;
import com.norrevel.pestwareapp.ui.profile.ProfileDialogFragment;
import com.norrevel.pestwareapp.ui.profile.ProfileViewModel;
import com.norrevel.pestwareapp.ui.service.MyPhotoOfflineRecyclerViewAdapter;
import com.norrevel.pestwareapp.ui.service.MyServiceOfflineRecyclerViewAdapter;
import com.norrevel.pestwareapp.ui.service.ServiceFragment;
import com.norrevel.pestwareapp.ui.service.ServiceViewModel;
import com.norrevel.pestwareapp.ui.service.controlplague.ControlPlagueViewModel;
import com.norrevel.pestwareapp.ui.service.detail.DetailViewModel;
import com.norrevel.pestwareapp.ui.service.gallery.IRecyclerViewClickListenerPhoto;
import com.norrevel.pestwareapp.ui.service.gallery.IRecyclerViewClickListenerService;
import com.norrevel.pestwareapp.ui.service.inspection.InspectionViewModel;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.MonitoringViewModel;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.Tree.TreeViewModel;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.inspections.InspectionFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as one half of the Dexter permission listener: checkPermissions wraps this instance,
 * with its empty callbacks, together with a denial dialog listener.
 */
public class DashboardActivity extends AppCompatActivity implements MultiplePermissionsListener {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Obtained from the WebClientApi singleton in onCreate; webServiceApi is the Retrofit-style
     * service it hands out and is used for the version check and photo uploads.
     */
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;

    ChipNavigationBar navigation;
    TextView textViewTitle;
    ImageView imageViewFilters;
    ImageView imageViewClose;
    Spinner spinnerFilter;
    CircleImageView imageButtonAvatar;
    FloatingActionButton fabCreateExpense;
    RecyclerView recyclerView;
    RecyclerView recyclerViewPhotos;
    Toolbar toolbar;

    /**
     * Both adapters are rebuilt each time their dialog opens; the service adapter must exist
     * before checkPendingServices calls notifyDataSetChanged on it.
     */
    MyServiceOfflineRecyclerViewAdapter myServiceOfflineRecyclerViewAdapter;
    MyPhotoOfflineRecyclerViewAdapter myPhotoOfflineRecyclerViewAdapter;
    ServiceViewModel serviceViewModel;
    ExpenseViewModel expenseViewModel;
    //View models
    private ProfileViewModel profileViewModel;
    private CommonViewModel commonViewModel;
    private InspectionViewModel inspectionViewModel;
    private ControlPlagueViewModel controlPlagueViewModel;
    private MonitoringViewModel monitoringViewModel;
    private TreeViewModel treeViewModel;
    //Database realtime
    private DatabaseReference databaseReference;
    /**
     * Maps each counter's DatabaseReference to the listener attached to it, so onDestroy can call
     * removeEventListener on exactly those pairs; each counter name yields its own child reference
     * and so its own entry.
     */
    private final Map<DatabaseReference, ValueEventListener> counterListeners = new HashMap<>();

    //Filters dialog
    int serviceStatus = 0;
    /**
     * serviceStatus, serviceType and paymentStatus start at 0 and keep their last chip-derived
     * value between openings of the filters dialog, because eventsDialogFilters only writes a
     * field when a chip in that group is checked.
     */
    int serviceType = 0;
    int paymentStatus = 0;
    Chip chipFinish;
    Chip chipStart;
    Chip chipCancel;
    Chip chipAllStatus;
    Chip chipService;
    Chip chipReinforcement;
    Chip chipWarranty;
    Chip chipTracing;
    Chip chipAllType;
    Chip chipPayment;
    Chip chipDebt;
    Chip chipCredit;
    Chip chipAllPayment;

    /**
     * Assigned in checkPermissions to a composite of this activity and a dialog-on-denial
     * listener, then passed to Dexter.
     */
    MultiplePermissionsListener multiplePermissionsListener;

    int typeList = 1;

    /**
     * All three ids come from the "EMPLOYEE_FILE" preferences in onCreate and must be read before
     * any call that builds a query or Firebase path from them.
     */
    int idUser;
    int idEmployee;
    int idJobCenter;

    //Lists
    List<ServiceEntity> servicesOffline = new ArrayList<>();
    /**
     * servicesOffline is the same list instance the service adapter displays, so it is cleared and
     * refilled in place; photosOffline is replaced with a fresh query result for each photos
     * dialog.
     */
    List<PhotoOfflineEntity> photosOffline = new ArrayList<>();

    //Observers events
    private Disposable networkDisposable;
    /**
     * Both subscriptions are created in onResume and disposed in onPause, so connectivity
     * callbacks run only while the activity is in the foreground.
     */
    private Disposable internetDisposable;
    private boolean isInternet = false;

    /**
     * Sets up the screen; the order matters because later steps use fields filled by earlier ones.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        //Get the Firebase instance id token
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            // The instance-id task result is only logged here; a failure returns early after
            // logging the exception.
            if (!task.isSuccessful()) {
                Log.d(TAG, "getInstanceId failed", task.getException());
                return;
            }
            Log.d(TAG, "getInstanceId succeeded");
        });
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
        // View models come from ViewModelProviders.of(this), so they are scoped to this activity
        // and survive configuration changes.
        serviceViewModel = ViewModelProviders.of(this).get(ServiceViewModel.class);
        expenseViewModel = ViewModelProviders.of(this).get(ExpenseViewModel.class);
        databaseReference = FirebaseDatabase.getInstance().getReference();
        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        inspectionViewModel = ViewModelProviders.of(this).get(InspectionViewModel.class);
        controlPlagueViewModel = ViewModelProviders.of(this).get(ControlPlagueViewModel.class);
        monitoringViewModel = ViewModelProviders.of(this).get(MonitoringViewModel.class);
        treeViewModel = ViewModelProviders.of(this).get(TreeViewModel.class);

        // The ids are read before isCheckUserActive, getPhotoProfile, getChangeCountNotification
        // and updateCatalogsRoom, all of which build queries or paths from them.
        idUser = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_USER_ID", "EMPLOYEE_FILE");
        idEmployee = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE");
        idJobCenter = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER", "EMPLOYEE_FILE");

        isCheckUserActive();
        // getPhotoProfile runs before findViews, but its LiveData observer is only called once the
        // activity is started, by which time findViews has assigned imageButtonAvatar.
        getPhotoProfile();
        checkPermissions();
        // findViews must run before customSpinnerToolbar and events, which use the views it
        // assigns.
        findViews();
        // The adapter is installed before events() so the spinner already holds its entries when
        // events() selects index 1.
        customSpinnerToolbar();
        events();
        getChangeCountNotification();
        isCheckVersionApp();
        updateCatalogsRoom();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network-state stream is subscribed on the io scheduler and delivered on the main
        // thread; its values are read inside the callback and not stored.
        networkDisposable = ReactiveNetwork.observeNetworkConnectivity(getApplicationContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectivity -> {
                    connectivity.state();
                    connectivity.typeName();
                });

        // Each emission updates isInternet; a true value starts both offline passes, so every
        // reconnect reported while resumed runs checkPendingServices and checkPendingExpenses
        // again.
        internetDisposable = ReactiveNetwork.observeInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnected -> {
                    isInternet = isConnected;
                    if (isConnected) {
                        checkPendingServices();
                        checkPendingExpenses();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the subscriptions made in onResume so a paused activity gets no connectivity
        // callbacks.
        safelyDispose(networkDisposable, internetDisposable);
    }

    @Override
    protected void onDestroy() {
        // Detaches every counter listener registered by listenCounter before super.onDestroy, so
        // Firebase stops calling into views of a destroyed activity; the map is then cleared.
        for (Map.Entry<DatabaseReference, ValueEventListener> entry : counterListeners.entrySet())
            entry.getKey().removeEventListener(entry.getValue());
        counterListeners.clear();
        super.onDestroy();
    }

    /**
     * Skips null handles and handles already disposed, so calling it with either subscription
     * missing or finished does nothing harmful.
     */
    private void safelyDispose(Disposable... disposables) {
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed())
                disposable.dispose();
        }
    }

    /**
     * Observes the profile for idUser; each non-null result stores the show-price and create-quote
     * flags in preferences and, when the photo path is non-empty, loads the avatar.
     */
    private void getPhotoProfile() {
        profileViewModel.getProfile(idUser).observe(this, resProfile -> {
            if (resProfile != null) {
                SharedPreferencesManager.setSomeBooleanValue("PREF_EMPLOYEE_SHOW_PRICE", resProfile.isShowPrice(), "EMPLOYEE_FILE");
                SharedPreferencesManager.setSomeBooleanValue("PREF_EMPLOYEE_CREATE_QUOTE", resProfile.isCreate_quote(), "EMPLOYEE_FILE");
                // An empty photo path leaves the avatar as it is instead of loading from the bare
                // base URL.
                if (!resProfile.getPhotoUrl().isEmpty()) {
                    // The URL is a base read from a system property with a built-in fallback,
                    // followed by the profile's photo path; disk and memory caches are both
                    // skipped so a changed photo is fetched again on every load.
                    Glide.with(this)
                            .load(System.getProperty("pestware.storage.url", "https://storage.example/") + resProfile.getPhotoUrl())
                            .dontAnimate()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(imageButtonAvatar);
                }
            }
        });
    }

    /**
     * Looks up the toolbar views and the navigation bar and installs the toolbar as the support
     * action bar.
     */
    private void findViews() {
        toolbar = findViewById(R.id.toolbar);
        imageButtonAvatar = findViewById(R.id.imageViewToolbarPhoto);
        textViewTitle = findViewById(R.id.textViewToolbar);
        spinnerFilter = findViewById(R.id.spinnerFilterToolbar);
        imageViewFilters = findViewById(R.id.imageViewFilters);
        fabCreateExpense = findViewById(R.id.floatingActionButton);
        navigation = findViewById(R.id.nav_view);
        setSupportActionBar(toolbar);
    }

    /**
     * Wires the navigation bar, avatar, spinner, filters icon and expense button to their
     * handlers.
     */
    private void events() {
        navigation.setOnItemSelectedListener(onItemSelectedListener);

        imageButtonAvatar.setOnClickListener(view -> {
            new ProfileDialogFragment()
                    .show(getSupportFragmentManager(), "ProfileDialogFragment");
        });

        // The selection is set before the listener is attached, so index 1 is the spinner's
        // starting choice.
        spinnerFilter.setSelection(1);
        // Spinner positions 0 to 2 open a list at once; positions 3 and 4 first open a date-range
        // picker and open the list only when a range is picked.
        spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The first argument of ServiceFragment.newInstance is the spinner position; the
                // next three are the default filter values 1, 5 and 10 and the two dates are null
                // for positions 0 to 2.
                Fragment fragment = null;
                if (position == 0)
                    fragment = ServiceFragment.newInstance(0, 1, 5, 10, null, null);
                if (position == 1)
                    fragment = ServiceFragment.newInstance(1, 1, 5, 10, null, null);
                if (position == 2)
                    fragment = ServiceFragment.newInstance(2, 1, 5, 10, null, null);
                if (position == 3) {
                    // The picked days are turned into strings with getShortDateString, split on
                    // "/" and rejoined with "-", so a short date "a/b/c" becomes "a-b-c"; the
                    // split must give at least three parts.
                    RangeDaysPickCallback daysPickCallback = (startSelectedDay, endSelectedDay) -> {
                        String[] separadaStart = startSelectedDay.getShortDateString().split("/");
                        String[] separadaEnd = endSelectedDay.getShortDateString().split("/");
                        Fragment newFragment = ServiceFragment.newInstance(
                                3,
                                1,
                                5,
                                10,
                                separadaStart[0] + "-" + separadaStart[1] + "-" + separadaStart[2],
                                separadaEnd[0] + "-" + separadaEnd[1] + "-" + separadaEnd[2]);
                        // This transaction runs inside the picker callback, so the list for
                        // position 3 replaces the fragment only after a range is chosen;
                        // dismissing the picker leaves the current list in place.
                        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, newFragment).commit();
                    };
                    // fragment stays null on this path, so the check at the end of the method does
                    // not replace anything yet.
                    filterByRangeDate(daysPickCallback);
                }
                if (position == 4) {
                    RangeDaysPickCallback daysPickCallback = (startSelectedDay, endSelectedDay) -> {
                        String[] separadaStart = startSelectedDay.getShortDateString().split("/");
                        String[] separadaEnd = endSelectedDay.getShortDateString().split("/");
                        Fragment newFragment = ServiceFragment.newInstance(
                                4,
                                1,
                                5,
                                10,
                                separadaStart[0] + "-" + separadaStart[1] + "-" + separadaStart[2],
                                separadaEnd[0] + "-" + separadaEnd[1] + "-" + separadaEnd[2]);
                        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, newFragment).commit();
                    };
                    filterByRangeDate(daysPickCallback);
                }
                // Only positions 0 to 2 reach here with a fragment; other positions either defer
                // to the picker callback or do nothing.
                if (fragment != null)
                    getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // The filters icon is visible only while the services tab is selected, because every other
        // tab hides it.
        imageViewFilters.setOnClickListener(view -> showDialogFilters());

        // The expense button is shown only on the expenses tab; creating the expense is handed to
        // ExpenseViewModel with this activity as context.
        fabCreateExpense.setOnClickListener(view -> expenseViewModel.showCreateDialog(DashboardActivity.this));
    }

    /**
     * Shows a range-day picker on a civil calendar with Monday as the first day and hands the
     * chosen range to the given callback.
     */
    private void filterByRangeDate(RangeDaysPickCallback daysPickCallback) {
        CivilCalendar calendar = new CivilCalendar();
        // Overrides four colors of the light theme so the selection bar and picked days use the
        // app's primary and dark primary colors.
        LightThemeFactory lightThemeFactory = new LightThemeFactory() {
            @Override
            public int getSelectionBarBackgroundColor() {
                return super.getColor(R.color.colorPrimary);
            }

            @Override
            public int getCalendarViewPickedDayInRangeBackgroundColor() {
                return super.getColor(R.color.colorPrimary);
            }

            @Override
            public int getSelectionBarRangeDaysItemBackgroundColor() {
                return super.getColor(R.color.colorPrimaryDark);
            }

            @Override
            public int getCalendarViewPickedDayBackgroundColor() {
                return super.getColor(R.color.colorPrimaryDark);
            }
        };
        // The picker is shown through the support fragment manager, so it is a dialog fragment
        // that calls back on the main thread.
        PrimeDatePicker.Companion.dialogWith(calendar)
                .pickRangeDays(daysPickCallback)
                .firstDayOfWeek(Calendar.MONDAY)
                .applyTheme(lightThemeFactory)
                .build()
                .show(getSupportFragmentManager(), "SOME_TAG");
    }

    /**
     * Opens the full-screen filters dialog; choosing a date range applies the checked chips and
     * opens a filtered list, the search icon opens the text search and the close icon dismisses.
     */
    private void showDialogFilters() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(DashboardActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.custom_dialog_filters, null);

        mBuilder.setView(mView);

        AlertDialog dialogBuilder = mBuilder.create();
        dialogBuilder.show();

        // The window attributes are copied from the shown dialog and then set to match the parent
        // in width and height, making the dialog fill the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogBuilder.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogBuilder.getWindow().setAttributes(layoutParams);

        ImageView imageViewClose = mView.findViewById(R.id.imageViewClose);
        ImageView imageViewSearch = mView.findViewById(R.id.imageViewSearch);
        ImageView imageView8 = mView.findViewById(R.id.imageView8);

        // Tapping this icon is the only way the chosen filters are applied; the chip state is read
        // when a range is picked, not when chips are tapped.
        imageView8.setOnClickListener(view -> {
            RangeDaysPickCallback daysPickCallback = (startSelectedDay, endSelectedDay) -> {
                // The chips are looked up and read inside the picker callback, so the values match
                // what is checked at the moment the range is chosen.
                findViewsDialogFilters(mView);
                eventsDialogFilters();
                String[] separadaStart = startSelectedDay.getShortDateString().split("/");
                String[] separadaEnd = endSelectedDay.getShortDateString().split("/");
                String dateStart = separadaStart[0] + "-" + separadaStart[1] + "-" + separadaStart[2];
                String dateEnd = separadaEnd[0] + "-" + separadaEnd[1] + "-" + separadaEnd[2];
                // Unlike the spinner lists, this list is opened with a first argument of 0
                // together with the three filter values and both dates.
                Fragment newFragment = ServiceFragment.newInstance(0, serviceStatus, serviceType, paymentStatus, dateStart, dateEnd);
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, newFragment).commit();
                // The filters dialog closes only after the new list is committed; cancelling the
                // picker leaves the dialog open.
                dialogBuilder.dismiss();
            };
            filterByRangeDate(daysPickCallback);
        });

        // Search works on the list already on screen and does not depend on the filters chosen in
        // this dialog.
        imageViewSearch.setOnClickListener(view -> {
            showDialogSearch();
        });

        imageViewClose.setOnClickListener(view -> {
            dialogBuilder.dismiss();
        });
    }

    /**
     * Binds the chip fields to the views inside the given dialog layout; eventsDialogFilters reads
     * these fields, so this must be called first with the same view.
     */
    private void findViewsDialogFilters(View view) {
        chipFinish = view.findViewById(R.id.chipFinish);
        chipStart = view.findViewById(R.id.chipStart);
        chipCancel = view.findViewById(R.id.chipCancel);
        chipAllStatus = view.findViewById(R.id.chipAllStatus);
        chipService = view.findViewById(R.id.chipService);
        chipReinforcement = view.findViewById(R.id.chipReinforcement);
        chipWarranty = view.findViewById(R.id.chipWarranty);
        chipTracing = view.findViewById(R.id.chipTracing);
        chipAllType = view.findViewById(R.id.chipAllService);
        chipPayment = view.findViewById(R.id.chipPayment);
        chipDebt = view.findViewById(R.id.chipAdeudo);
        chipCredit = view.findViewById(R.id.chipCredito);
        chipAllPayment = view.findViewById(R.id.chipAllPayment);
    }

    /**
     * Maps checked chips to numeric codes: status 1 to 4, type 5 to 9 and payment 10 to 13; within
     * a group a later check overwrites an earlier one, so if both the all-status and finish chips
     * were checked serviceStatus ends as 2.
     */
    private void eventsDialogFilters() {
        // A group with no checked chip keeps its previous value, which is 0 the first time.
        if (chipAllStatus.isChecked()) {
            serviceStatus = 1;
        }
        if (chipFinish.isChecked()) {
            serviceStatus = 2;
        }
        if (chipStart.isChecked()) {
            serviceStatus = 3;
        }
        if (chipCancel.isChecked()) {
            serviceStatus = 4;
        }
        if (chipAllType.isChecked()) {
            serviceType = 5;
        }
        if (chipService.isChecked()) {
            serviceType = 6;
        }
        if (chipReinforcement.isChecked()) {
            serviceType = 7;
        }
        if (chipWarranty.isChecked()) {
            serviceType = 8;
        }
        if (chipTracing.isChecked()) {
            serviceType = 9;
        }
        if (chipAllPayment.isChecked()) {
            paymentStatus = 10;
        }
        if (chipPayment.isChecked()) {
            paymentStatus = 11;
        }
        if (chipDebt.isChecked()) {
            paymentStatus = 12;
        }
        if (chipCredit.isChecked()) {
            paymentStatus = 13;
        }
    }

    /**
     * Shows a text search dialog whose search button filters the adapter of the on-screen list
     * with the entered text.
     */
    private void showDialogSearch() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(DashboardActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.custom_dialog_search, null);
        mBuilder.setView(mView);
        // The text is read when the button is pressed, not when the dialog opens.
        TextView editTextSearch = mView.findViewById(R.id.editTextSearch);
        mBuilder.setPositiveButton("Buscar", (dialog, which) -> {
            // The filters icon is shown only on the services tab, so the list on screen is the
            // services list.
            RecyclerView recyclerView = findViewById(R.id.list);
            ((Filterable) recyclerView.getAdapter()).getFilter().filter(editTextSearch.getText());
        });
        // The empty handler still closes the dialog, because AlertDialog buttons dismiss it after
        // their handler runs.
        mBuilder.setNegativeButton("Salir", (dialogInterface, i) -> {

        });
        AlertDialog dialogBuilder = mBuilder.create();
        dialogBuilder.show();
    }

    /**
     * Fills the spinner from the filter_array resource; the order of that array decides which
     * position the spinner listener receives.
     */
    private void customSpinnerToolbar() {
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(this, R.array.filter_array, R.layout.color_spinner_layout);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        spinnerFilter.setAdapter(adapter);
    }

    /**
     * Rebuilds the list of offline services that can be uploaded and shows it in a dialog; called
     * on each reported reconnect while resumed.
     */
    private void checkPendingServices() {
        // Cleared first so a repeated pass does not add the same services again to the list the
        // adapter shows.
        servicesOffline.clear();
        List<ServiceJsonEntity> listPendingServices = commonViewModel.getAllServiceJson();
        // The dialog is shown before the loop because it creates the adapter that the loop
        // notifies; it opens for any non-empty stored list, even if no entry has status 3, 4 or 5,
        // and then lists nothing.
        if (!listPendingServices.isEmpty()) {
            showDialogUploadOfflineServices();
            for (int i = 0; i < listPendingServices.size(); i++) {
                ServiceJsonEntity serviceJsonEntity = listPendingServices.get(i);
                // Only stored services with status 3, 4 or 5 are listed; others stay stored and
                // are skipped in this pass.
                if ((serviceJsonEntity.getStatus() == 4 ||
                        serviceJsonEntity.getStatus() == 3 ||
                        serviceJsonEntity.getStatus() == 5)) {
                    int id_service = 0;
                    JSONObject jObjError;
                    // The stored JSON is parsed to read its "service_id"; if parsing fails the id
                    // stays 0 and the lookup below uses 0.
                    try {
                        jObjError = new JSONObject(serviceJsonEntity.json);
                        id_service = (Integer) jObjError.get("service_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The local service row is fetched through DetailViewModel by that id and
                    // added as returned, so the list can hold whatever the lookup gives for an id
                    // it does not find.
                    ServiceEntity serviceEntity = ViewModelProviders.of(DashboardActivity.this).get(DetailViewModel.class).getServiceRoomById(id_service);
                    servicesOffline.add(serviceEntity);
                    // Called after each addition so the open dialog shows services as they are
                    // found.
                    myServiceOfflineRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sends every stored expense to the server, removes each one accepted with result 200 and
     * reports the overall outcome with one progress dialog and a toast.
     */
    private void checkPendingExpenses() {
        List<ExpenseJsonEntity> listPendingExpenses = commonViewModel.getAllExpenseJson();
        if (!listPendingExpenses.isEmpty()) {
            Dialog dialog = commonViewModel.showProgressDialog(DashboardActivity.this, "Guardando gastos pendientes...");
            dialog.show();
            // Counts the results still outstanding; held in a one-element array so the lambda
            // below can decrement it. With three expenses and results 200, 500, 200 the count goes
            // 2, 1, 0; the 500 dismisses the dialog, so the last success finds it closed and no
            // success toast is shown.
            final int[] remaining = {listPendingExpenses.size()};
            for (int i = 0; i < listPendingExpenses.size(); i++) {
                ExpenseJsonEntity expenseJsonEntity = listPendingExpenses.get(i);
                // Each expense gets its own LiveData observed with this activity as owner, so
                // results arrive on the main thread in the order the uploads finish.
                new UpdateExpenses(commonViewModel).saveExpenseInToServer(expenseJsonEntity).observe(this, integer -> {
                    // Decremented before the result is checked, so failures also count toward
                    // reaching zero.
                    remaining[0]--;
                    if (integer == 200) {
                        // An accepted expense is deleted both from its local row and from its
                        // stored JSON by the same id; a rejected one keeps both and is sent again
                        // on the next pass.
                        commonViewModel.deleteExpenseRoom(expenseJsonEntity.getId());
                        commonViewModel.deleteExpenseJson(expenseJsonEntity.getId());
                        // The dialog is dismissed with the success toast only once every
                        // expense of the pass has reported and none has failed.
                        if (remaining[0] == 0 && dialog.isShowing()) {
                            dialog.dismiss();
                            TastyToast.makeText(MyApp.getContext(), "Gastos actualizados correctamente.", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                        }
                    } else {
                        // Any failed result closes the progress dialog at once, even while other
                        // uploads are still pending.
                        dialog.dismiss();
                        TastyToast.makeText(MyApp.getContext(), "No ha sido posible guardar los gastos pendientes.", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                    }
                });
            }
        }
    }

    /**
     * Subscribes to the catalog queries for this job center and employee; every observer body is
     * empty, so the activity uses none of the results and the only effect is whatever each view
     * model does when the data is requested.
     */
    private void updateCatalogsRoom() {
        controlPlagueViewModel.getAllProducts(idJobCenter, idEmployee).observe(this, resProducts -> {

        });
        inspectionViewModel.getPlagues(idJobCenter).observe(this, resPlagues -> {

        });
        inspectionViewModel.getGradesInfestation(idJobCenter).observe(this, resGradesGradation -> {

        });
        inspectionViewModel.getOrderCleanings(idJobCenter).observe(this, resOrderCleanings -> {

        });
        controlPlagueViewModel.getApplicationMethods(idJobCenter).observe(this, resApplicationMethods -> {

        });
        expenseViewModel.loadPaymentMethodData(idJobCenter).observe(this, resPayments -> {

        });
        expenseViewModel.loadMethodWaydData(idJobCenter).observe(this, resSemaphore -> {

        });
        monitoringViewModel.loadMonitoringConditionsData(idJobCenter).observe(this, resMonitoringConditions -> {

        });

        // A tree query is observed for each local service whose monitoring value is not 0, one per
        // such service.
        for (ServiceEntity serviceEntity : commonViewModel.getAllServicesRoom()) {
            if (serviceEntity.getMonitoring() != 0) {
                treeViewModel.getTreeByMonitoring(serviceEntity.getMonitoring()).observe(this, resTree -> {

                });
            }
        }
    }

    /**
     * Handles taps on the bottom navigation: sets the title and toolbar controls for the chosen
     * item and puts its fragment into nav_host_fragment.
     */
    private ChipNavigationBar.OnItemSelectedListener onItemSelectedListener = new ChipNavigationBar.OnItemSelectedListener() {
        @Override
        public void onItemSelected(int id) {
            // Read up front so the services list reopens with the spinner's current position as
            // its first argument.
            int selectedItemView = spinnerFilter.getSelectedItemPosition();
            Fragment fragment = null;
            switch (id) {
                case R.id.navigation_services:
                    textViewTitle.setText("Mis Servicios");
                    changeVisibilitySpinnerFilter();
                    typeList = 1;
                    // The services list uses the default filter values 1, 5 and 10 with no dates,
                    // so filters from the dialog are not carried over here.
                    fragment = ServiceFragment.newInstance(selectedItemView, 1, 5, 10, null, null);
                    // Opening the services tab resets all four Firebase counters to 0; the counter
                    // listeners then receive "0" and dismiss the badge, and the badge is also
                    // dismissed locally right away.
                    setDefaultNotifications("Servicio");
                    setDefaultNotifications("Refuerzo");
                    setDefaultNotifications("Garantia");
                    setDefaultNotifications("Seguimiento");
                    navigation.dismissBadge(R.id.navigation_services);
                    fabCreateExpense.setVisibility(View.GONE);
                    break;
                case R.id.navigation_areas:
                    // This item opens a separate activity and leaves fragment null, so the
                    // fragment currently shown stays in place.
                    Intent intent = new Intent(DashboardActivity.this, TreeAreaActivity.class);
                    startActivity(intent);
                    break;
                case R.id.navigation_tracing:
                    textViewTitle.setText("Control de Inspecciones");
                    spinnerFilter.setVisibility(View.GONE);
                    imageViewFilters.setVisibility(View.GONE);
                    fabCreateExpense.setVisibility(View.GONE);
                    fragment = new InspectionFragment();
                    break;
                case R.id.navigation_reinforcement:
                    textViewTitle.setText("Realizar Corte");
                    spinnerFilter.setVisibility(View.GONE);
                    imageViewFilters.setVisibility(View.GONE);
                    fabCreateExpense.setVisibility(View.GONE);
                    fragment = new CutFragment();
                    break;
                case R.id.navigation_warranty:
                    textViewTitle.setText("Mis Gastos");
                    spinnerFilter.setVisibility(View.GONE);
                    imageViewFilters.setVisibility(View.GONE);
                    fabCreateExpense.setVisibility(View.VISIBLE);
                    changeVisibilityFabButton();
                    fragment = new ExpenseFragment();
                    break;
                case R.id.navigation_home:
                    textViewTitle.setText("Más Opciones");
                    spinnerFilter.setVisibility(View.GONE);
                    imageViewFilters.setVisibility(View.GONE);
                    fabCreateExpense.setVisibility(View.GONE);
                    fragment = new HomeFragment();
                    break;
            }
            // Item ids that match no case, and the areas item, leave the current fragment
            // unchanged.
            if (fragment != null){
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.nav_host_fragment, fragment)
                        .commit();
            }
        }
    };

    /**
     * Makes the spinner and the filters icon visible again if either is gone; used when returning
     * to the services tab.
     */
    protected void changeVisibilitySpinnerFilter() {
        if (spinnerFilter.getVisibility() == View.GONE)
            spinnerFilter.setVisibility(View.VISIBLE);
        if (imageViewFilters.getVisibility() == View.GONE)
            imageViewFilters.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the expense button visible if it is gone.
     */
    protected void changeVisibilityFabButton() {
        if (fabCreateExpense.getVisibility() == View.GONE)
            fabCreateExpense.setVisibility(View.VISIBLE);
        if (fabCreateExpense.getVisibility() == View.GONE)
            fabCreateExpense.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the employee's technician node once and, only if it exists, sets the given counter
     * child to 0.
     */
    private void setDefaultNotifications(String nameCounter) {
        databaseReference.child("technicians").child(String.valueOf(idEmployee)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull final DataSnapshot dataSnapshot) {
                // A missing node is not created, so no counters are written for an employee
                // without one.
                if (dataSnapshot.exists()) {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put(nameCounter, 0);
                    // updateChildren changes only the named key and leaves the node's other
                    // children as they are.
                    databaseReference.child("technicians").child(String.valueOf(idEmployee)).updateChildren(stringObjectMap);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * All four counters drive the single badge on the services tab, and whichever counter changed
     * last decides it. A "0" in one dismisses the badge even if another is nonzero. The listeners
     * stay attached until the activity is destroyed and fire on every change.
     */
    private void listenCounter(String nameCounter, ValueEventListener listener) {
        // Each counter lives at technicians/<idEmployee>/<counter name>.
        DatabaseReference reference = databaseReference.child("technicians").child(String.valueOf(idEmployee)).child(nameCounter);
        reference.addValueEventListener(listener);
        // Recorded here so onDestroy can remove the same listener from the same reference.
        counterListeners.put(reference, listener);
    }

    /**
     * Registers one listener per counter name; the four listeners do the same thing and differ
     * only in the counter they watch.
     */
    private void getChangeCountNotification() {
        listenCounter("Servicio", new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing counter leaves the badge unchanged.
                if (snapshot.exists()) {
                    // The stored value is compared as text, so a number 0 and the string "0" both
                    // dismiss the badge; any other value is parsed as an int and must be an
                    // integer string.
                    String valueCounter = snapshot.getValue().toString();
                    if (valueCounter.equals("0"))
                        navigation.dismissBadge(R.id.navigation_services);
                    else
                        navigation.showBadge(R.id.navigation_services, Integer.parseInt(valueCounter));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        listenCounter("Refuerzo", new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    String valueCounter = snapshot.getValue().toString();
                    if (valueCounter.equals("0"))
                        navigation.dismissBadge(R.id.navigation_services);
                    else
                        navigation.showBadge(R.id.navigation_services, Integer.parseInt(valueCounter));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        listenCounter("Garantia", new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    String valueCounter = snapshot.getValue().toString();
                    if (valueCounter.equals("0"))
                        navigation.dismissBadge(R.id.navigation_services);
                    else
                        navigation.showBadge(R.id.navigation_services, Integer.parseInt(valueCounter));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        listenCounter("Seguimiento", new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    String valueCounter = snapshot.getValue().toString();
                    if (valueCounter.equals("0"))
                        navigation.dismissBadge(R.id.navigation_services);
                    else
                        navigation.showBadge(R.id.navigation_services, Integer.parseInt(valueCounter));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Asks for camera, fine location and external storage read and write permissions through
     * Dexter, with a dialog that explains the camera need when any is denied.
     */
    private void checkPermissions() {
        DialogOnAnyDeniedMultiplePermissionsListener dialogOnAnyDeniedMultiplePermissionsListener =
                DialogOnAnyDeniedMultiplePermissionsListener.Builder
                        .withContext(DashboardActivity.this)
                        .withTitle("Permisos")
                        .withMessage("Los permisos solicitados son necesarios para el uso de la camara.")
                        .withButtonText("Aceptar Permisos")
                        .withIcon(R.mipmap.ic_launcher)
                        .build();

        // The composite passes each Dexter callback to both this activity and the denial dialog
        // listener.
        multiplePermissionsListener
                = new CompositeMultiplePermissionsListener(this,
                dialogOnAnyDeniedMultiplePermissionsListener);

        // check() starts the request as soon as onCreate reaches it, before the views are wired.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).withListener(multiplePermissionsListener).check();
    }

    /**
     * Opens a full-screen dialog listing servicesOffline and creates the adapter that
     * checkPendingServices notifies; tapping a service opens its photo upload dialog.
     */
    private void showDialogUploadOfflineServices() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(DashboardActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.custom_dialog_upload_services, null);

        mBuilder.setView(mView);

        AlertDialog dialogBuilder = mBuilder.create();
        dialogBuilder.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogBuilder.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogBuilder.getWindow().setAttributes(layoutParams);

        // imageViewClose is a field that each upload dialog reassigns; each close listener is set
        // right away and captures its own dialog, so the later reassignment does not affect it.
        imageViewClose = mView.findViewById(R.id.imageView22);

        // The row's three buttons are passed on so the photo dialog can disable them once the
        // service has no photos left.
        IRecyclerViewClickListenerService recyclerViewClickListenerService = (itemView, position, buttonDelete, buttonUpload, buttonPhotos) -> {
            showDialogUploadOfflinePhotos(position, buttonDelete, buttonUpload, buttonPhotos);
        };

        recyclerView = mView.findViewById(R.id.recyclerViewServicesOffline);
        recyclerView.setLayoutManager(new LinearLayoutManager(DashboardActivity.this));
        // The adapter is given the servicesOffline list itself, so later changes to that list show
        // after notifyDataSetChanged.
        myServiceOfflineRecyclerViewAdapter = new MyServiceOfflineRecyclerViewAdapter(DashboardActivity.this, servicesOffline, recyclerViewClickListenerService);
        recyclerView.setAdapter(myServiceOfflineRecyclerViewAdapter);

        imageViewClose.setOnClickListener(view -> dialogBuilder.dismiss());
    }

    /**
     * Opens a full-screen dialog of the stored photos for the tapped service's event; tapping a
     * photo uploads it and updates both its own row and the service row.
     */
    private void showDialogUploadOfflinePhotos(int position, Button buttonDelete, Button buttonUpload, Button buttonPhotos) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(DashboardActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.custom_dialog_upload_photos, null);

        mBuilder.setView(mView);

        AlertDialog dialogBuilder = mBuilder.create();
        dialogBuilder.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogBuilder.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogBuilder.getWindow().setAttributes(layoutParams);

        imageViewClose = mView.findViewById(R.id.imageView22);

        // The position indexes servicesOffline, so it must still be the list the service dialog
        // was built from; a null entry opens the dialog with no photo list.
        ServiceEntity serviceEntity = servicesOffline.get(position);
        if (serviceEntity != null) {
            // Runs when a photo row is tapped; it chooses the server folder from the photo's
            // section and starts the upload.
            IRecyclerViewClickListenerPhoto recyclerViewClickListenerPhoto = (itemView, position1, photoOfflineEntity, imageViewOK, buttonDelete1) -> {
                Button button = itemView.findViewById(R.id.button12);
                // The upload button is disabled before the request so it cannot be tapped twice;
                // the upload re-enables it on failure.
                button.setEnabled(false);
                photoOfflineEntity.getPath();
                String section = photoOfflineEntity.getSection();
                String base64 = photoOfflineEntity.getImage_encoded();
                //Server folder by photo section; the last matching section wins
                String folder = "";
                if (section.equals("Inspección del lugar")) {
                    folder = "services/place_inspections/";
                }
                if (section.equals("Condiciones del lugar")) {
                    folder = "services/place_conditions/";
                }
                if (section.equals("Control de plagas")) {
                    folder = "services/plague_controls/";
                }
                if (section.equals("Pago del servicio")) {
                    folder = "services/cash/";
                }
                if (section.equals("Firma del Cliente")) {
                    folder = "services/firms/";
                }
                if (section.equals("Monitoreo de Estaciones")) {
                    folder = "services/stations/";
                }
                // A section that matches none of the names leaves the folder empty; the photo
                // row's delete button, this dialog and the service row's three buttons are passed
                // so the upload can disable them and close the dialog when nothing is left.
                uploadPhotoInToServer(folder, base64, serviceEntity.getId_service(), button, photoOfflineEntity, imageViewOK, buttonDelete1, dialogBuilder, buttonDelete, buttonUpload, buttonPhotos);
            };
            // photosOffline is replaced with the photos stored for this event and passed to the
            // new adapter.
            photosOffline = commonViewModel.getAllPhotosByEvent(serviceEntity.getId_event());
            recyclerViewPhotos = mView.findViewById(R.id.recyclerViewPhotosOffline);
            recyclerViewPhotos.setLayoutManager(new LinearLayoutManager(DashboardActivity.this));
            myPhotoOfflineRecyclerViewAdapter = new MyPhotoOfflineRecyclerViewAdapter(DashboardActivity.this, photosOffline, recyclerViewClickListenerPhoto);
            recyclerViewPhotos.setAdapter(myPhotoOfflineRecyclerViewAdapter);
        }

        imageViewClose.setOnClickListener(view -> dialogBuilder.dismiss());
    }

    /**
     * Uploads one stored photo; a photo with station id "0" goes to the general upload with the
     * chosen folder, any other goes to the station upload with a fixed folder and its station id.
     */
    private void uploadPhotoInToServer(String folder, String base64, int id_service, Button button, PhotoOfflineEntity photoOfflineEntity, ImageView imageViewOK, Button buttonDelete, AlertDialog dialogBuilder, Button buttonUpload, Button buttonDelete1, Button buttonPhotos) {
        try {
            // The progress dialog is shown before the request and dismissed in each response and
            // failure callback.
            Dialog dialog = commonViewModel.showProgressDialog(DashboardActivity.this, "Subiendo foto pendiente...");
            dialog.show();
            // The station id is compared as text with "0"; it must not be null.
            if (photoOfflineEntity.getId_station().equals("0")) {
                JsonObject jsonObjectPhoto = new JsonObject();
                // The file name is the current time in milliseconds, so for a time of 1000 and
                // folder "services/cash/" the name is "1000" and the route
                // "services/cash/1000.JPG".
                String timeTamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
                String photoName = timeTamp + ".JPG";
                String route = folder + photoName;
                jsonObjectPhoto.addProperty("name", timeTamp);
                jsonObjectPhoto.addProperty("image", base64);
                jsonObjectPhoto.addProperty("folder", folder);
                jsonObjectPhoto.addProperty("route", route);
                jsonObjectPhoto.addProperty("id", id_service);

                // enqueue runs the request off the main thread and delivers its callbacks on the
                // main thread, where the views are updated.
                webServiceApi.uploadPhoto(jsonObjectPhoto).enqueue(new Callback<ResponseCommon>() {
                    @Override
                    public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                        // The general upload counts as accepted only when the HTTP call succeeds
                        // and the body's code is 200.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            button.setEnabled(false);
                            buttonDelete.setEnabled(false);
                            imageViewOK.setVisibility(View.VISIBLE);
                            //Once the image is upload on the server, please delete if the photo is in the local storage
                            boolean deletePhoto = PhotoStorage.deleteImageToInternalStorage(photoOfflineEntity.getPath());
                            // The local file is deleted first, then the photo's row; the success
                            // message says whether the file deletion worked.
                            commonViewModel.deletePhoto(photoOfflineEntity.getId());
                            // Queried again after the deletion, so an empty result means this was
                            // the event's last stored photo.
                            List<PhotoOfflineEntity> listOfPhotos = commonViewModel.getAllPhotosByEvent(photoOfflineEntity.getId_event());
                            // With no photos left, the service's stored JSON for the event is
                            // removed, the service row's three buttons are disabled and the photos
                            // dialog is closed.
                            if (listOfPhotos.isEmpty()) {
                                commonViewModel.deleteServiceJson(photoOfflineEntity.getId_event());
                                buttonUpload.setEnabled(false);
                                buttonDelete1.setEnabled(false);
                                buttonPhotos.setEnabled(false);
                                dialogBuilder.dismiss();
                            }
                            dialog.dismiss();
                            if (deletePhoto)
                                ResponseMessages.messageSuccess(response.body().getMessage());
                            else
                                ResponseMessages.messageSuccess("Foto Subida y aún almacenada.");
                        } else {
                            dialog.dismiss();
                            // Re-enabling the photo's button lets the user retry; the stored photo
                            // and file are left untouched.
                            button.setEnabled(true);
                            if (response.body() != null)
                                ResponseMessages.messageWarning(response.body().getMessage());
                            else
                                ResponseMessages.messageOnFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseCommon> call, Throwable t) {
                        dialog.dismiss();
                        button.setEnabled(true);
                        ResponseMessages.messageOnFailure();
                        t.printStackTrace();
                    }
                });
            } else {
                // Builds the same payload as the general path, but with the fixed station folder
                // and the photo's station id added.
                JsonObject jsonObjectPhoto = new JsonObject();
                String timeTamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
                String photoName = timeTamp + ".JPG";
                String route = "services/stations/" + photoName;
                jsonObjectPhoto.addProperty("name", timeTamp);
                jsonObjectPhoto.addProperty("image", base64);
                jsonObjectPhoto.addProperty("folder", "services/stations/");
                jsonObjectPhoto.addProperty("route", route);
                jsonObjectPhoto.addProperty("id", id_service);
                jsonObjectPhoto.addProperty("id_station", photoOfflineEntity.getId_station());

                webServiceApi.uploadPhotoOnlyStation(jsonObjectPhoto).enqueue(new Callback<ResponseUploadPhoto>() {
                    @Override
                    public void onResponse(Call<ResponseUploadPhoto> call, Response<ResponseUploadPhoto> response) {
                        // The station upload counts as accepted only when the HTTP call succeeds
                        // and the body's success field is 1.
                        if (response.isSuccessful() && response.body().getSuccess() == 1) {
                            button.setEnabled(false);
                            buttonDelete.setEnabled(false);
                            imageViewOK.setVisibility(View.VISIBLE);
                            //Once the image is upload on the server, please delete if the photo is in the local storage
                            boolean deletePhoto = PhotoStorage.deleteImageToInternalStorage(photoOfflineEntity.getPath());
                            commonViewModel.deletePhoto(photoOfflineEntity.getId());
                            List<PhotoOfflineEntity> listOfPhotos = commonViewModel.getAllPhotosByEvent(photoOfflineEntity.getId_event());
                            if (listOfPhotos.isEmpty()) {
                                commonViewModel.deleteServiceJson(photoOfflineEntity.getId_event());
                                buttonUpload.setEnabled(false);
                                buttonDelete1.setEnabled(false);
                                buttonPhotos.setEnabled(false);
                                dialogBuilder.dismiss();
                            }
                            dialog.dismiss();
                            if (deletePhoto)
                                ResponseMessages.messageSuccess(response.body().getMessage());
                            else
                                ResponseMessages.messageSuccess("Foto Subida y aún almacenada.");
                        } else {
                            dialog.dismiss();
                            button.setEnabled(true);
                            if (response.body() != null)
                                ResponseMessages.messageWarning(response.body().getMessage());
                            else
                                ResponseMessages.messageOnFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseUploadPhoto> call, Throwable t) {
                        dialog.dismiss();
                        button.setEnabled(true);
                        ResponseMessages.messageOnFailure();
                    }
                });
            }

        } catch (JsonIOException ex) {
            ResponseMessages.messageWarning("Error al intentar enviar la foto.");
        }

    }

    /**
     * Observes the profile for idUser; a status of "0" clears the stored login flag and starts the
     * login activity.
     */
    private void isCheckUserActive() {
        profileViewModel.getProfile(idUser).observe(this, resUser -> {
            // The status is compared as text, and a null profile is ignored.
            if (resUser != null && resUser.getStatus().equals("0")) {
                SharedPreferencesManager.setSomeBooleanValue("PREF_EMPLOYEE_IS_LOGIN", false, "EMPLOYEE_FILE");
                Intent intent = new Intent(DashboardActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks the server to validate the app version and offers an update when it does not accept it.
     */
    private void isCheckVersionApp() {
        webServiceApi.validateCurrentVersionApp(28).enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Any code other than 200 in a successful response opens the update dialog; an
                    // unsuccessful response or empty body does nothing, and a network failure
                    // shows the generic failure message.
                    if (response.body().getCode() != 200) showDialogUpdateApp();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                ResponseMessages.messageOnFailure();
            }
        });
    }

    /**
     * Shows a full-width update dialog with a button that opens the app's store page and a close
     * icon.
     */
    private void showDialogUpdateApp() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(DashboardActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.custom_dialog_update_app, null);

        mBuilder.setView(mView);

        AlertDialog dialogBuilder = mBuilder.create();
        dialogBuilder.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogBuilder.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the other dialogs, the height wraps its content instead of filling the screen.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogBuilder.getWindow().setAttributes(layoutParams);

        ImageView imageViewClose = mView.findViewById(R.id.imageView30);
        Button buttonUpdateApp = mView.findViewById(R.id.buttonUpdateApp);

        buttonUpdateApp.setOnClickListener(view -> {
            // Opens the store listing with an ACTION_VIEW intent; the dialog stays open behind it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norrevel.pestwareapp")));
        });

        // Closing only dismisses the dialog, so the user can keep using the app without updating.
        imageViewClose.setOnClickListener(view -> dialogBuilder.dismiss());
    }

    /**
     * Left empty; denials are reported by the dialog listener that shares the composite with this
     * activity.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {

    }

    /**
     * Left empty; the composite also passes this report to the dialog listener, which shows its
     * dialog when any permission is denied.
     */
    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

    }

}
