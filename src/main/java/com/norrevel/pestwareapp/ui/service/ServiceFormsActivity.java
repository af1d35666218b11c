/*
 * Runs the on-site service form as five collapsible sections: place inspection, place conditions,
 * plague control, payment and customer signature. Each section saves its inputs in a local row
 * keyed by the event id read from shared preferences. onCreate loads the service row and wires
 * every section. For status 2 it also restores saved inputs and reports location, and last it
 * creates any missing section rows. Each section's save button validates, persists, collapses the
 * section and opens the next one. Finishing re-validates everything, merges a JSON payload into
 * the stored service JSON, then uploads it or leaves it pending according to the internet flag.
 */
package com.norrevel.pestwareapp.ui.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.sdsmdg.tastytoast.TastyToast;
import com.norrevel.pestwareapp.DashboardActivity;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.offline.UpdateServices;
import com.norrevel.pestwareapp.api.request.RequestStartedService;
import com.norrevel.pestwareapp.api.response.ResponseStatus;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.DateUtil;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.common.PhotoStorage;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.ApplicationMethodEntity;
import com.norrevel.pestwareapp.db.entity.CasheEntity;
import com.norrevel.pestwareapp.db.entity.GradeInfestationEntity;
import com.norrevel.pestwareapp.db.entity.MonitoringJsonEntity;
import com.norrevel.pestwareapp.db.entity.OrderCleaningsEntity;
import com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity;
import com.norrevel.pestwareapp.db.entity.PlaceConditionCleaningEntity;
import com.norrevel.pestwareapp.db.entity.PlaceConditionEntity;
import com.norrevel.pestwareapp.db.entity.PlaceInspectionEntity;
import com.norrevel.pestwareapp.db.entity.PlaceInspectionPlaguesEntity;
import com.norrevel.pestwareapp.db.entity.PlagueControlApplicationMethodsEntity;
import com.norrevel.pestwareapp.db.entity.PlagueControlEntity;
import com.norrevel.pestwareapp.db.entity.PlagueControlProductsEntity;
import com.norrevel.pestwareapp.db.entity.PlagueEntity;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.model.PaymentMethods;
import com.norrevel.pestwareapp.model.PaymentTypes;
import com.norrevel.pestwareapp.model.PlagueGrade;
import com.norrevel.pestwareapp.model.Product;
import com.norrevel.pestwareapp.model.ProductSelect;
import com.norrevel.pestwareapp.ui.expense.ExpenseViewModel;
import com.norrevel.pestwareapp.ui.service.box.BoxViewModel;
import com.norrevel.pestwareapp.ui.service.controlplague.ControlAreasActivity;
import com.norrevel.pestwareapp.ui.service.controlplague.ControlPlagueViewModel;
import com.norrevel.pestwareapp.ui.service.gallery.GalleryActivity;
import com.norrevel.pestwareapp.ui.service.inspection.InspectionViewModel;
import com.norrevel.pestwareapp.ui.service.sign.LockableNestedScrollView;
import com.norrevel.pestwareapp.ui.service.sign.SignViewModel;
import com.norrevel.pestwareapp.ui.service.sign.SignWidget;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.MonitoringViewModel;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.Tree.TreeViewModel;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.TreeMonitoringActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Section state lives in two places: the views hold what the technician is editing, and the
 * per-event rows behind commonViewModel hold what each save step last wrote. The finish flow reads
 * only the rows, so view edits reach the payload only because saveService first reruns the four
 * section validations, which persist the current view values. Plagues, cleanings, methods and
 * products are written to rows as soon as they are chosen, not at section save.
 */
public class ServiceFormsActivity extends AppCompatActivity {
    //UI
    ConstraintLayout expandableView, expandableViewCondition, expandableViewControl, expandableViewPayment, expandableViewSign;
    /**
     * textViewNumService and textViewInitialHour are looked up again in findViewsControl and
     * findViewsPayment. Because every lookup runs against the same content view, each one returns
     * the same widget, so the later assignments change nothing.
     */
    TextView textViewNumService, textViewInitialHour, textViewTotal, textViewCustomer, textViewDate, textViewNamePayment;
    /**
     * buttonFinishService is bound to R.id.buttonFinish and finishes the whole service through
     * saveService. buttonFinish, declared on the next line, is bound in findViewsSign to
     * R.id.buttonSaveSign and only saves the signature section. serviceFinish enables
     * buttonFinishService, and both finish outcomes in saveService disable it again.
     */
    Button arrowBtn, arrowBtnCondition, arrowBtnControl, arrowBtnPayment, arrowBtnSign, buttonNextInspection, buttonNextCondition, buttonFinishService, buttonExit, buttonShowAreas, buttonShowPhotos, fabAddArea;
    Button buttonFinish, buttonSyncInventory, buttonSelectMethods, buttonShowPhotosInspection, buttonShowPhotosCondition, buttonNextPayment, buttonSelectPlagues, buttonSelectCleaning, buttonNextControl;
    CardView expandableInspection, expandableConditions, expandableControl, expandablePayment, expandableSign;
    TextView textViewCompleteInspection, textViewCompleteConditions, textViewCompleteControl, textViewCompletePayment, textViewCompleteSign;
    ImageView imageViewCompleteInspection, imageViewCompleteConditions, imageViewCompleteControl, imageViewCompletePayment, imageViewCompleteSign;
    ImageView  imageViewScanner, imageViewFirm, imageViewAddPhotoInspection , imageViewAddPhotoCondition, imageViewBack, imageViewAddPhoto, imageViewEditSign;
    /**
     * editTextPlagues, editTextCleaning and editTextMethods show formatted summaries built from
     * stored rows rather than free text. The section checks treat an empty summary as "nothing
     * selected", so these fields must be refilled whenever the underlying rows change.
     */
    TextInputEditText editTextPlagues, editTextCleaning, editTextAreas, editTextCommentsInspection, editTextCommentsConditions, editTextRestricted, editTextArea, editTextMethods, editTextComments, tietAmount, tietComments, tietOtherName;
    CheckBox checkBoxIsPayment;
    Spinner spinnerIndications, spinnerProducts, spinnerMethods, spinnerMethodWay;
    LockableNestedScrollView myScrollView;
    /**
     * These catalog lists are replaced by the LiveData observers and are null until the first
     * emission arrives. gradeInfestationEntityList is handed as it stands to the plague-grade
     * adapter in showDialogPlaguesGrade, so opening that dialog before the grades load passes
     * null.
     */
    List<PlagueEntity> plagueEntityList;
    List<PlagueGrade> plagueGradeList;
    List<OrderCleaningsEntity> orderCleaningsEntityList;
    List<GradeInfestationEntity> gradeInfestationEntityList;
    List<ApplicationMethodEntity> applicationMethodEntityList;
    //ReciclerView Dialog
    RecyclerView recyclerViewPlaguesGrade;
    /**
     * Adapter for the plague-and-grade dialog. It is recreated on every showDialogPlaguesGrade
     * call over the shared plagueGradeList, so selection flags set on PlagueGrade items persist
     * between dialog openings.
     */
    MyPlagueGradeRecyclerViewAdapter myPlagueGradeRecyclerViewAdapter;
    /**
     * The observers clear and refill these MultiSelectModel lists in place instead of replacing
     * them. Any dialog built from them therefore sees the newest catalog, and a repeated emission
     * never duplicates entries.
     */
    ArrayList<MultiSelectModel> listOfPlagues;
    ArrayList<MultiSelectModel> listOfMethods;
    ArrayList<MultiSelectModel> listOfCleaning;
    ArrayList<MultiSelectModel> listGradesInfestation;
    /**
     * listItemsPlag and listItemsKey come from the products and products_key resource arrays.
     * checkedItemsPlag is a parallel flag array of the same length, and addNewControlPlague resets
     * it to all false.
     */
    String [] listItemsPlag;
    String [] listItemsKey;
    boolean[] checkedItemsPlag;
    /**
     * These ids are pre-checked when the matching MultiSelectDialog opens. On a resumed service,
     * setDataServiceContinue appends the ids found in the stored plague, cleaning and method rows,
     * so the dialogs reopen with the earlier choices ticked.
     */
    ArrayList<Integer> listPreSelectPlagues;
    ArrayList<Integer> listPreSelectCleanings;
    ArrayList<Integer> listPreSelectMethods;
    /**
     * Gets one grade number per confirmed grade dialog in alertGradeInfestation, which is the
     * spinner position plus one.
     */
    ArrayList<Integer> listSelectGradesInfestation;
    // View model
    private InspectionViewModel inspectionViewModel;
    /**
     * Single gateway for the local rows: service, section rows, child rows, photos and service
     * JSON. It also carries the photo upload request. The row reads used in this activity return
     * entities directly, so they can be called inside click handlers without observing.
     */
    CommonViewModel commonViewModel;
    private ControlPlagueViewModel controlPlagueViewModel;
    private BoxViewModel boxViewModel;
    private ExpenseViewModel expenseViewModel;
    private SignViewModel signViewModel;
    private MonitoringViewModel monitoringViewModel;
    //Conf y datos inicio
    String messageResponseValidator = "";
    String countryName = "";
    String regionName = "";
    String listSelectPlagues = "";
    String listSelectCleanings = "";
    String listGrades = "";
    /**
     * idJobCenter filters every catalog load: plagues, grades, cleanings, methods, products and
     * payment lists. idCompany goes into the monitoring intent and into the control and payment
     * JSON.
     */
    private int idCompany;
    private int idJobCenter;
    String listSelectPlaguesName = "";
    String listSelectCleaningsName = "";
    /**
     * Absolute path of the file created by createImageFile just before the camera intent starts.
     * The CAMERA_REQUEST branch of onActivityResult reads the captured image back from it, so it
     * must be set before every camera launch.
     */
    String mCurrentPhotoPath;
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;
    int idEvent;
    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     * COD_CAMERA then says which section the image belongs to.
     */
    private static final int CAMERA_REQUEST = 103;
    private static final int GALLERY_REQUEST = 104;
    /**
     * Section that the next camera or gallery image belongs to. The photo buttons set 1 for
     * inspection, 2 for conditions, 3 for control and 5 for the signature section before they open
     * showDialogPhoto. onActivityResult maps each value to an upload folder and an offline label;
     * no branch handles 4.
     */
    Integer COD_CAMERA = 1;
    /**
     * Target stream for saveImage; it is opened, written, flushed and closed within that one call.
     */
    OutputStream outputStream;
    //ReciclerView Product
    RecyclerView recyclerView;
    MyProductRecyclerViewAdapter myProductRecyclerViewAdapter;
    String listSelectMethods = "";
    String listSelectMethodsName = "";
    ArrayList<Integer> mPlagItems = new ArrayList<>();
    ArrayList<String> listItemsDose = new ArrayList<>();
    ArrayList<String> listItemsQuantity = new ArrayList<>();
    String itemPlaguicidas = "";
    String itemDose = "";
    String itemQuantity = "";
    String plaguicidasComplete = "";
    private int idEmployee;
    List<ProductSelect> productSelects = new ArrayList<>();
    /**
     * Drawing surface for the customer signature. serviceFinish turns its drawing cache into a
     * JPEG, and cleanSign clears it for a new signature.
     */
    private static SignWidget signWidget;
    Bitmap bitmap;
    String payment;
    private int idPaymentMethodStatic;
    private int idPaymentWayStatic;
    /**
     * Set to true by cleanSign. It makes serviceFinish delete the stored signature row and save
     * the new drawing. While it is false, an existing signature row is kept and later saves do not
     * replace it.
     */
    private boolean isReplaceFirm = false;
    /**
     * email holds the customer address from the service row; sendPDF sets it to "0" when that
     * address is empty. emailInput holds the extra address typed in the PDF dialog, with "0"
     * standing for a blank entry. Both go into the email request or into the stored JSON.
     */
    private String email, emailInput;
    private int idService;
    /**
     * Read from PREF_EMPLOYEE_SHOW_PRICE. When it is false, setDataViewPayment blanks the service
     * total.
     */
    private boolean isShowPrice;
    private TreeViewModel treeViewModel;
    /**
     * Both subscriptions are created in onResume and disposed in onPause, so they only live while
     * the activity is in the foreground.
     */
    private Disposable internetDisposable;
    private Disposable networkDisposable;
    private static final String TAG = "ReactiveNetwork";
    FusedLocationProviderClient fusedLocationProviderClient;
    ProductSelect deletedProductSelect = null;
    /**
     * Service row loaded by getServiceStarted. Nearly every setup step and handler reads it
     * (status, sharing flags, monitoring, folio, total, customer, email), so it must be loaded
     * before them.
     */
    private ServiceEntity serviceEntity;
    /**
     * jsonArrayPhotosInspection, jsonArrayPhotosCondition and jsonArrayPhotosSign are embedded
     * under the photos_inspection, photos_condition and photos_firm keys of the final service
     * JSON. addNewControlPlague swaps jsonArrayPhotos for a fresh array.
     */
    private JSONArray jsonArrayPhotos;
    private JSONArray jsonArrayPhotosSign;
    private JSONArray jsonArrayPhotosInspection;
    private JSONArray jsonArrayPhotosCondition;
    /**
     * saveService appends one control-plague object to this array each time the finish dialog is
     * confirmed. The whole array is then written under control_plague.
     */
    private JSONArray jsonArrayControlAreas;
    /**
     * Last value reported by the internet observer while the activity is resumed. It starts false,
     * so photos and finishes handled before the first emission take the offline path.
     */
    private boolean isInternet = false;
    /**
     * Filled from the last known location for a status-2 service and sent in the start-service
     * request. They stay empty when no location is available.
     */
    String latitude = "";
    String longitude = "";

    /**
     * Builds the form in a fixed order. Views and listeners come first, then the service row, then
     * each section's lookups, data and events, then restoration for a resumed service, and last
     * initDB. Steps that read serviceEntity (setDataViewInspection, setDataViewPayment,
     * setDataViewSign, the status and sharing checks) depend on getServiceStarted having run
     * first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_forms);
        // webServiceApi is taken from the shared WebClientApi instance and is used here only for
        // the startService request.
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
        // Expandable view
        findViewsExpandable();
        // Also wires buttonFinishService to saveService and both back controls to onBackPressed.
        eventsExpandable();
        //Inicializa
        listOfPlagues = new ArrayList<>();
        // These lists must exist before getDataForMultiSelectDialog registers observers that clear
        // and fill them, and before setDataServiceContinue appends pre-selected ids.
        plagueGradeList = new ArrayList<>();
        listOfCleaning = new ArrayList<>();
        listGradesInfestation = new ArrayList<>();
        listPreSelectPlagues = new ArrayList<>();
        listPreSelectCleanings = new ArrayList<>();
        listSelectGradesInfestation = new ArrayList<>();
        jsonArrayPhotosInspection = new JSONArray();
        jsonArrayPhotosCondition = new JSONArray();
        // The service and event ids come from shared preferences, not from the intent extras.
        // idEvent keys every section row, child row, signature photo and service JSON read or
        // written in this activity.
        idService = SharedPreferencesManager.getSomeIntegerValue("SERVICE_ID", "SERVICE_FILE");
        idCompany = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER_ID", "EMPLOYEE_FILE");
        idJobCenter = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER", "EMPLOYEE_FILE");
        idEvent = SharedPreferencesManager.getSomeIntegerValue("EVENT_ID", "SERVICE_FILE");
        isShowPrice =  SharedPreferencesManager.getSomeBooleanValue("PREF_EMPLOYEE_SHOW_PRICE", "EMPLOYEE_FILE");

        // The view models are created before getServiceStarted runs because that method reads
        // through commonViewModel.
        inspectionViewModel = ViewModelProviders.of(this).get(InspectionViewModel.class);
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        monitoringViewModel = ViewModelProviders.of(this).get(MonitoringViewModel.class);
        //Inicia
        getServiceStarted(idService);

        // Inspection
        getDataForMultiSelectDialog(idJobCenter);
        // The observers above fill the lists asynchronously, so these view steps do not wait for
        // them. A dialog opened early simply shows whatever has arrived by then.
        findViewsInspection();
        setDataViewInspection();
        eventsInspection();
        // Control
        listOfMethods = new ArrayList<>();
        // checkedItemsPlag gets one flag per entry in the products array. For example, five
        // products give flags[0..4], all false.
        listItemsPlag = getResources().getStringArray(R.array.products);
        listItemsKey = getResources().getStringArray(R.array.products_key);
        checkedItemsPlag = new boolean[listItemsPlag.length];

        // The adapter holds productSelects by reference. Every add or remove on that list must be
        // followed by a notify call, as alertProduct, onSwiped and setDataServiceContinue do.
        recyclerView = findViewById(R.id.recyclerView2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myProductRecyclerViewAdapter = new MyProductRecyclerViewAdapter(this, productSelects);
        recyclerView.setAdapter(myProductRecyclerViewAdapter);
        // Attaches simpleCallback so product rows can be swiped. A left swipe deletes a product,
        // with undo.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        jsonArrayPhotos = new JSONArray();
        jsonArrayControlAreas = new JSONArray();
        listPreSelectMethods = new ArrayList<>();
        // idEmployee selects the technician's product inventory in showListinSpinnerProducts and
        // is passed on to monitoring and the control JSON.
        idEmployee = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE");
        controlPlagueViewModel = ViewModelProviders.of(this).get(ControlPlagueViewModel.class);
        getDataForMultiSelectDialogControl(idJobCenter);
        findViewsControl();
        setDataView();
        showListinSpinnerProducts();
        eventsControl();
        //Payment
        boxViewModel = ViewModelProviders.of(this).get(BoxViewModel.class);
        // Both payment spinners are filled from expenseViewModel observers. Until those emit, the
        // spinners have no adapter, and validationsInputsPayment fails because getSelectedItem is
        // null.
        expenseViewModel = ViewModelProviders.of(this).get(ExpenseViewModel.class);
        findViewsPayment();
        showListinSpinnerPaymentMethod();
        showListinSpinnerPaymentWay();
        eventsPayment();
        setDataViewPayment();
        //Signing
        signViewModel = ViewModelProviders.of(this).get(SignViewModel.class);
        // Signature section setup reads serviceEntity for the customer name, address line and
        // email.
        jsonArrayPhotosSign = new JSONArray();
        findViewsSign();
        eventsSign();
        setDataViewSign();
        //Monitoring Tree
        treeViewModel = ViewModelProviders.of(this).get(TreeViewModel.class);
        // A monitoring id of 0 means the customer has no monitoring; the scanner button reports
        // that with a warning. The observer body is empty, so this call matters only for whatever
        // getTreeByMonitoring does while it is observed.
        if(serviceEntity.getMonitoring()!=0){
            treeViewModel.getTreeByMonitoring(serviceEntity.getMonitoring()).observe(this, treeEntityResource -> {
            });
        }


        // For a service with status 2, the stored section rows are loaded back into the views and
        // the device location is sent to the server. This runs before initDB, so restoration only
        // sees rows saved earlier and skips any section without one.
        if(serviceEntity.getStatus() == 2){
            setDataServiceContinue();
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
            // The start-service request is sent only on a pass where fine location was already
            // granted. The else branch only asks for the permission with request code 44.
            if (ActivityCompat.checkSelfPermission(ServiceFormsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {


                // getLastLocation can complete with a null location. In that case no startService
                // request is made and latitude and longitude stay empty.
                fusedLocationProviderClient.getLastLocation()
                        .addOnCompleteListener(task -> {
                            Location location = task.getResult();
                            if (location != null) {
                                latitude = String.valueOf(location.getLatitude());
                                longitude = String.valueOf(location.getLongitude());

                                RequestStartedService requestService = new RequestStartedService(
                                        2,
                                        latitude,
                                        longitude
                                );

                                // The request carries status 2 and the coordinates as strings.
                                // StartServiceCallback handles the response.
                                webServiceApi.startService(idEvent, requestService).enqueue(new StartServiceCallback(ServiceFormsActivity.this));
                            }
                        });


            }
            else {
                ActivityCompat.requestPermissions(ServiceFormsActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 44);
            }


        }


        //Si es un servicio compartido y no es el servicio principal, no debe mostrar seccion pago o si es inspección
        if((serviceEntity.getIs_shared() == 1 && serviceEntity.getIs_main()==0)||(serviceEntity.getInspection() == 1)){
            // Hides payment for a secondary technician on a shared service and for inspection
            // services. INVISIBLE keeps the card's space in the layout. The same test makes
            // buttonNextControl jump straight to the signature section, and
            // validationsInputsPayment and validateDataService then stop requiring an amount.
            expandablePayment.setVisibility(View.INVISIBLE);
        }

        //Inicializa DB
        initDB();


    }
    /**
     * Subscribes to connectivity every time the activity comes to the foreground, on the io
     * scheduler with results on the main thread. onPause releases both subscriptions.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Consumer<Connectivity> Observer
        networkDisposable = ReactiveNetwork.observeNetworkConnectivity(getApplicationContext())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connectivity -> {
                        connectivity.state();
                        connectivity.typeName();
                    });

        // The only writer of isInternet. Each emission overwrites it on the main thread, where the
        // photo and finish handlers read it.
        internetDisposable = ReactiveNetwork
                    .observeInternetConnectivity()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isConnectedToInternet -> {
                        isInternet = isConnectedToInternet;
                    });

    }
    // Dispose Observable
    @Override
    protected void onPause() {
        // Disposing here pairs with the subscriptions made in onResume. isInternet keeps its last
        // value while paused.
        super.onPause();
        safelyDispose(networkDisposable, internetDisposable);
    }
    /**
     * Skips null entries and ones already disposed, so it works whether or not onResume created a
     * subscription.
     */
    private void safelyDispose(Disposable... disposables) {
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        }
    }
    /**
     * Refills all five sections from rows keyed by idEvent. Each section is skipped when its row
     * is absent. Saved plague, cleaning and method ids are appended to the pre-selection lists so
     * the multi-select dialogs reopen with them checked.
     */
    private void setDataServiceContinue() {
        PlaceInspectionEntity placeInspectionEntity = commonViewModel.getPlaceInspectionByIdEvent(idEvent);
        if(placeInspectionEntity!= null){
            List<PlaceInspectionPlaguesEntity> plagueInspections = commonViewModel.getPlaguesByInspectionId(placeInspectionEntity.getId());
            StringBuilder plagues = new StringBuilder();
            for (int i=0; i< plagueInspections.size(); i++){
                listPreSelectPlagues.add(plagueInspections.get(i).getId_plague());
                // Builds "name: grade, " for each stored plague. For example, two rows give "A:
                // High, B: Low, ", which convertFormatListPost turns into the display text.
                plagues.append(plagueInspections.get(i).getPlague_name()).append(": ").append(plagueInspections.get(i).getGrade_name()).append(", ");
            }
            String  plaguesFormatList = commonViewModel.convertFormatListPost(plagues.toString());
            editTextAreas.setText(placeInspectionEntity.getNesting_areas());
            editTextPlagues.setText(plaguesFormatList);
            editTextCommentsInspection.setText(placeInspectionEntity.getCommentary());
        }

        PlaceConditionEntity placeConditionEntity = commonViewModel.getPlaceConditionByIdEvent(idEvent);
        if(placeConditionEntity != null){
            List<PlaceConditionCleaningEntity> cleaningList = commonViewModel.getCleaningByConditionId(placeConditionEntity.getId());
            StringBuilder cleanings = new StringBuilder();
            for (int i=0; i< cleaningList.size(); i++){
                listPreSelectCleanings.add(cleaningList.get(i).getId_cleaning());
                cleanings.append(cleaningList.get(i).getCleaning_name()).append(", ");
            }
            String cleaningListFormat = commonViewModel.convertFormatListPost(cleanings.toString());
            editTextRestricted.setText(placeConditionEntity.getRestricted_access());
            editTextCommentsConditions.setText(placeConditionEntity.getCommentary());
            editTextCleaning.setText(cleaningListFormat);
            // Indications are stored one-based, because validationsInputsConditions saves position
            // + 1, so one is subtracted here. initDB's default of 1 maps back to spinner position
            // 0.
            spinnerIndications.setSelection(placeConditionEntity.getIndications() - 1);
        }

        PlagueControlEntity plagueControlEntity = commonViewModel.getPlagueControlByEventId(idEvent);
        if(plagueControlEntity != null){
            List<PlagueControlApplicationMethodsEntity> plagueControlApplicationMethodsEntityList =
                    commonViewModel.getApplicationMethodsByControlId(plagueControlEntity.getId());

            StringBuilder methods = new StringBuilder();
            for (int i=0; i< plagueControlApplicationMethodsEntityList.size(); i++){
                listPreSelectMethods.add(plagueControlApplicationMethodsEntityList.get(i).getId_application_method());
                methods.append(plagueControlApplicationMethodsEntityList.get(i).getApplication_method_name()).append(", ");
            }
            String methodsListFormat = commonViewModel.convertFormatListPost(methods.toString());
            editTextArea.setText(plagueControlEntity.getControl_areas());
            editTextMethods.setText(methodsListFormat);
            editTextComments.setText(plagueControlEntity.getCommentary());

            List<PlagueControlProductsEntity> plagueControlProductsEntities = commonViewModel.getControlProductsByControlId(plagueControlEntity.getId());
            // Each stored product row becomes a ProductSelect in the shared list.
            // notifyDataSetChanged then redraws the recycler, which has been bound to that list
            // since onCreate.
            if(plagueControlProductsEntities != null){
                for(PlagueControlProductsEntity productsEntity: plagueControlProductsEntities){
                    ProductSelect product = new ProductSelect(
                            productsEntity.getId_product(),
                            productsEntity.getProduct_name(),
                            productsEntity.getDose(),
                            productsEntity.getQuantity()
                    );
                    productSelects.add(product);
                }
                myProductRecyclerViewAdapter.notifyDataSetChanged();
            }
        }

        CasheEntity casheEntity = commonViewModel.getCasheByIdEvent(idEvent);
        if(casheEntity != null){
            // Rebuilds the payment spinners and restores the saved positions. Positions are
            // indexes into the loaded list, so they restore the right entry only if the list order
            // matches the time of saving. showListinSpinnerPaymentMethod also sets an adapter; the
            // observer that runs last decides which one the spinner ends up with.
            expenseViewModel.loadPaymentMethodData(idJobCenter).observe(this, listResource ->  {
                if (listResource.data != null) {
                    ArrayAdapter<PaymentMethods> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listResource.data);
                    spinnerMethods.setAdapter(adapter);
                    spinnerMethods.setSelection(casheEntity.getPayment_method_position());
                }
            });
            expenseViewModel.loadMethodWaydData(idJobCenter).observe(this, listResource ->  {
                if (listResource.data != null) {
                    ArrayAdapter<PaymentTypes> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listResource.data);
                    spinnerMethodWay.setAdapter(adapter);
                    spinnerMethodWay.setSelection(casheEntity.getPayment_way_position());
                }
            });

            tietAmount.setText(casheEntity.getAmount());
            tietComments.setText(casheEntity.getCommentary());
            // is_payment 1 means checked; any other value, including initDB's 2, leaves the box
            // unchecked. The listener from eventsPayment is already attached, so checking the box
            // here replaces the amount just filled in with "0".
            int isPayment = casheEntity.getIs_payment();
            boolean isCheked = false;
            if(isPayment == 1){
                isCheked=true;
            }
            checkBoxIsPayment.setChecked(isCheked);
            tietOtherName.setText(casheEntity.getOther_name());

        }

        PhotoOfflineEntity photoOfflineEntity = commonViewModel.getFirmByEvent(idEvent);
        if(photoOfflineEntity!= null){
            // The signature is stored as Base64 JPEG bytes. Glide loads the decoded array into the
            // preview, and both listener callbacks return false, so Glide handles success and
            // failure as usual.
            byte[] decodedString = Base64.decode(photoOfflineEntity.getImage_encoded(), Base64.DEFAULT);
            imageViewFirm.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(decodedString)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageViewFirm);
        }
    }
    /**
     * Drag flags of 0 turn off reordering; only left and right swipes are recognised. A left swipe
     * removes the product from the list and from the control rows, and offers undo. A right swipe
     * only redraws the row, which puts it back in place.
     */
    ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT)
    {
        @Override
        public boolean onMove( @NonNull RecyclerView recyclerView,  @NonNull RecyclerView.ViewHolder viewHolder,  @NonNull RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped( @NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            int position = viewHolder.getAdapterPosition();
            if(direction == ItemTouchHelper.LEFT){
                // The swiped product is kept in a field so the Snackbar's undo action can insert
                // it again at the same position.
                deletedProductSelect = productSelects.get(position);
                PlagueControlEntity plagueControlEntity = commonViewModel.getPlagueControlByEventId(idEvent);
                List<PlagueControlProductsEntity> plaguesProductList = commonViewModel.getControlProductsByControlId(plagueControlEntity.getId());
                if(!plaguesProductList.isEmpty()){
                    for(PlagueControlProductsEntity productsEntity : plaguesProductList){
                        // Deletes the stored product rows of this control whose product id matches
                        // the swiped item. The rows are re-read here because the in-memory list
                        // holds no row ids.
                        if(productsEntity.getId_product()== deletedProductSelect.getId()){
                            commonViewModel.deleteControlProductById(plagueControlEntity.getId(), productsEntity.getId_product());
                        }
                    }
                }

                productSelects.remove(position);
                myProductRecyclerViewAdapter.notifyItemRemoved(position);
                Snackbar snackbar = Snackbar.make(recyclerView, deletedProductSelect.getName(), Snackbar.LENGTH_LONG);
                snackbar.setAction("Deshacer", v -> {
                    // Undo puts the item back in the list and creates a new product row with the
                    // same id, name, dose and quantity under the same control row.
                    productSelects.add(position, deletedProductSelect);
                    myProductRecyclerViewAdapter.notifyItemInserted(position);

                    PlagueControlProductsEntity productsEntity = new PlagueControlProductsEntity(plagueControlEntity.getId(),
                            deletedProductSelect.getId(),
                            deletedProductSelect.getName(),
                            deletedProductSelect.getDosis(),
                            deletedProductSelect.getQuantity()
                    );
                    commonViewModel.createControlProduct(productsEntity);

                });
                snackbar.show();
            }
            else {
                myProductRecyclerViewAdapter.notifyItemChanged(position);
            }
        }
    };
    //EXPANDABLE VIEW (ACORDION)
    @SuppressLint("RestrictedApi")
    public void findViewsExpandable() {
        // Binds the five section cards, their collapsible bodies, arrows, completion labels and
        // icons, and the scroll view.
        expandableInspection = findViewById(R.id.expandableInspection);
        expandableConditions = findViewById(R.id.expandableConditions);
        expandableControl = findViewById(R.id.expandableControlPlagues);
        expandablePayment = findViewById(R.id.expandablePayment);
        expandableSign = findViewById(R.id.expandableSignCustomer);

        expandableView = findViewById(R.id.expandableView);
        expandableViewCondition = findViewById(R.id.expandableViewCond);
        expandableViewControl = findViewById(R.id.expandableViewControl);
        expandableViewPayment = findViewById(R.id.expandableViewPayment);
        expandableViewSign = findViewById(R.id.expandableViewSign);

        arrowBtn = findViewById(R.id.arrowBtn);
        arrowBtnCondition = findViewById(R.id.arrowBtnCond);
        arrowBtnControl = findViewById(R.id.arrowBtnControl);
        arrowBtnPayment = findViewById(R.id.arrowBtnPayment);
        arrowBtnSign = findViewById(R.id.arrowBtnSign);
        buttonFinishService = findViewById(R.id.buttonFinish);
        buttonExit = findViewById(R.id.buttonExit);

        textViewCompleteInspection = findViewById(R.id.desc);
        textViewCompleteConditions = findViewById(R.id.descCond);
        textViewCompleteControl = findViewById(R.id.descControl);
        textViewCompletePayment = findViewById(R.id.descPayment);
        textViewCompleteSign = findViewById(R.id.descSign);

        imageViewCompleteInspection = findViewById(R.id.imageViewCompleteInspection);
        imageViewCompleteConditions = findViewById(R.id.imageViewCompleteConditions);
        imageViewCompleteControl = findViewById(R.id.imageViewCompleteControl);
        imageViewCompletePayment = findViewById(R.id.imageViewCompletePayment);
        imageViewCompleteSign = findViewById(R.id.imageViewCompleteSign);
        imageViewBack = findViewById(R.id.imageViewBack);

        myScrollView = findViewById(R.id.scrollService);
    }

    /**
     * Each arrow toggles its section body between GONE and VISIBLE, animating the card with
     * AutoTransition and swapping the arrow icon. The section save handlers repeat these same
     * three steps to close one section and open the next.
     */
    public void eventsExpandable() {
        arrowBtn.setOnClickListener(v -> {
            if(expandableView.getVisibility() == View.GONE){
                TransitionManager.beginDelayedTransition(expandableInspection, new AutoTransition());
                expandableView.setVisibility(View.VISIBLE);
                arrowBtn.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            }
            else {
                TransitionManager.beginDelayedTransition(expandableInspection, new AutoTransition());
                expandableView.setVisibility(View.GONE);
                arrowBtn.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
            }
        });

        arrowBtnCondition.setOnClickListener(v -> {
            if(expandableViewCondition.getVisibility() == View.GONE){
                TransitionManager.beginDelayedTransition(expandableConditions, new AutoTransition());
                expandableViewCondition.setVisibility(View.VISIBLE);
                arrowBtnCondition.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            }
            else {
                TransitionManager.beginDelayedTransition(expandableConditions, new AutoTransition());
                expandableViewCondition.setVisibility(View.GONE);
                arrowBtnCondition.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
            }
        });

        arrowBtnControl.setOnClickListener(v -> {
            if(expandableViewControl.getVisibility() == View.GONE){
                TransitionManager.beginDelayedTransition(expandableControl, new AutoTransition());
                expandableViewControl.setVisibility(View.VISIBLE);
                arrowBtnControl.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            }
            else {
                TransitionManager.beginDelayedTransition(expandableControl, new AutoTransition());
                expandableViewControl.setVisibility(View.GONE);
                arrowBtnControl.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
            }
        });

        arrowBtnPayment.setOnClickListener(v -> {
            if(expandableViewPayment.getVisibility() == View.GONE){
                TransitionManager.beginDelayedTransition(expandablePayment, new AutoTransition());
                expandableViewPayment.setVisibility(View.VISIBLE);
                arrowBtnPayment.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            }
            else {
                TransitionManager.beginDelayedTransition(expandablePayment, new AutoTransition());
                expandableViewPayment.setVisibility(View.GONE);
                arrowBtnPayment.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
            }
        });

        arrowBtnSign.setOnClickListener(v -> {
            if(expandableViewSign.getVisibility() == View.GONE){
                TransitionManager.beginDelayedTransition(expandableSign, new AutoTransition());
                expandableViewSign.setVisibility(View.VISIBLE);
                arrowBtnSign.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            }
            else {
                TransitionManager.beginDelayedTransition(expandableSign, new AutoTransition());
                expandableViewSign.setVisibility(View.GONE);
                arrowBtnSign.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
            }
        });
        // The exit button and the back image both go through onBackPressed, so they behave like
        // the system back key.
        buttonExit.setOnClickListener(v->{
            onBackPressed();
        });

        imageViewBack.setOnClickListener(v-> {
            onBackPressed();
        });
        buttonFinishService.setOnClickListener(v -> {
            saveService();
        });
    }

    //INSPECTION TAB
    private void getServiceStarted(int i) {

        // Reads the service row directly. onCreate relies on it being non-null, since the code
        // that follows dereferences serviceEntity without checking.
        serviceEntity = commonViewModel.getServiceRoomById(i);

    }
    /**
     * Registers three observers for the job-center catalogs: plagues, infestation grades and
     * order-and-cleaning items. Each clears and rebuilds its target lists on every emission, so
     * repeated emissions never duplicate entries.
     */
    private void getDataForMultiSelectDialog(int idJobCenter) {
        //Lista de Plagas
        inspectionViewModel.getPlagues(idJobCenter).observe(this, listResource -> {
            // Each plague also becomes a PlagueGrade with grade 0, an empty grade name and
            // selected false. showDialogPlaguesGrade starts from this state.
            plagueEntityList = listResource.data;
            if (plagueEntityList != null) {
                listOfPlagues.clear();
                plagueGradeList.clear();
                for (PlagueEntity plagueEntity : listResource.data) {
                    MultiSelectModel model = new MultiSelectModel(plagueEntity.getId(), plagueEntity.getName());
                    listOfPlagues.add(model);

                    PlagueGrade plagueGrade = new PlagueGrade(plagueEntity.getId(), 0, plagueEntity.getName(), "", false);
                    plagueGradeList.add(plagueGrade);

                }
            }
        });
        //Lista de Grados de Infestación
        inspectionViewModel.getGradesInfestation(idJobCenter).observe(this, listResource -> {
            gradeInfestationEntityList = listResource.data;
            if (gradeInfestationEntityList != null) {
                listGradesInfestation.clear();
                for (GradeInfestationEntity gradeInfestationEntity : listResource.data) {
                    MultiSelectModel model = new MultiSelectModel(gradeInfestationEntity.getId(), gradeInfestationEntity.getName());
                    listGradesInfestation.add(model);
                }
            }
        });
        //Lista Orden y limpieza
        inspectionViewModel.getOrderCleanings(idJobCenter).observe(this, listResource -> {
            orderCleaningsEntityList = listResource.data;
            if (orderCleaningsEntityList != null) {
                listOfCleaning.clear();
                for (OrderCleaningsEntity orderCleaningsEntity : listResource.data) {
                    MultiSelectModel model = new MultiSelectModel(orderCleaningsEntity.getId(), orderCleaningsEntity.getName());
                    listOfCleaning.add(model);
                }
            }
        });
    }
    /**
     * Binds the inspection and conditions widgets, including the QR scanner image that
     * eventsControl later wires to monitoring.
     */
    @SuppressLint("RestrictedApi")
    private void findViewsInspection() {
        imageViewAddPhotoInspection = findViewById(R.id.imageViewAddPhotoIndications);
        imageViewAddPhotoCondition = findViewById(R.id.imageViewAddPhotoConditions);
        imageViewScanner = findViewById(R.id.imageViewScanQr);
        textViewNumService = findViewById(R.id.textViewNumService);
        textViewInitialHour = findViewById(R.id.textViewInitialHour);
        buttonNextInspection = findViewById(R.id.buttonNextInspection);
        buttonNextCondition = findViewById(R.id.buttonNextConditions);
        buttonSelectPlagues = findViewById(R.id.buttonSelectPlagues);
        buttonSelectCleaning = findViewById(R.id.buttonOrderClean);
        buttonShowPhotosInspection = findViewById(R.id.buttonShowPhotosInspection);
        buttonShowPhotosCondition = findViewById(R.id.buttonShowPhotosConditions);

        editTextPlagues = findViewById(R.id.tietPlagues);
        editTextCleaning = findViewById(R.id.tietOrderClean);
        editTextAreas = findViewById(R.id.tietNestedAreas);
        editTextCommentsInspection = findViewById(R.id.tietCommentsInspection);
        editTextRestricted = findViewById(R.id.tietAccessRestricted);
        editTextCommentsConditions = findViewById(R.id.tietCommentsConditions);

        spinnerIndications = findViewById(R.id.spinnerIndications);
    }
    private void setDataViewInspection() {
        // The start time comes from the start_event key of the stored service JSON. A missing key
        // or unparseable JSON raises JSONException and shows a warning instead.
        ServiceJsonEntity serviceJsonEntity = commonViewModel.getServiceJson(idEvent);
        if(serviceJsonEntity != null){
            try {
                JSONObject jsonObject = new JSONObject(serviceJsonEntity.json);
                textViewInitialHour.setText(jsonObject.get("start_event").toString());
            } catch (JSONException e) {
                ResponseMessages.messageWarning("No se pudo cargar la hora inicio.");
            }
        }
        textViewNumService.setText(serviceEntity.getFolio());
    }
    private void setDataViewPayment(){
        // Shows the service total, then blanks it when the employee may not see prices.
        textViewTotal.setText(serviceEntity.total);
        if(!isShowPrice){
            textViewTotal.setText("");
        }
    }
    /**
     * Wires the inspection and conditions sections. The photo buttons set COD_CAMERA to 1 or 2
     * before opening the chooser. The multi-select buttons open dialogs pre-checked with the
     * stored ids and hand the result to their selection listeners.
     */
    private void eventsInspection(){
        imageViewAddPhotoInspection.setOnClickListener(v -> {
            COD_CAMERA = 1;
            showDialogPhoto();
        });
        imageViewAddPhotoCondition.setOnClickListener(v -> {
            COD_CAMERA = 2;
            showDialogPhoto();
        });

        buttonSelectPlagues.setOnClickListener(v -> {
            MultiSelectDialog multiSelectDialog = commonViewModel.showMuliSelectDialog(listOfPlagues, "Seleccionar Plagas");
            multiSelectDialog.preSelectIDsList(listPreSelectPlagues);
            multiSelectDialog.onSubmit(new PlagueSelectionListener(this));
            multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialogPlague");

        });
        buttonSelectCleaning.setOnClickListener(v -> {
            MultiSelectDialog multiSelectDialog = commonViewModel.showMuliSelectDialog(listOfCleaning, "Seleccionar Orden y Limpieza");
            multiSelectDialog.preSelectIDsList(listPreSelectCleanings);
            multiSelectDialog.onSubmit(new CleaningSelectionListener(this));
            multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialogCleaning");

        });
        // Gallery type 1 shows inspection photos, type 2 conditions photos, and buttonShowPhotos
        // uses 3 for control. These numbers match the COD_CAMERA values for the same sections.
        buttonShowPhotosInspection.setOnClickListener(v -> {
            Intent galleryIntent = new Intent(this, GalleryActivity.class);
            galleryIntent.putExtra("SERVICE_ID", idService);
            galleryIntent.putExtra("EVENT_ID", idEvent);
            galleryIntent.putExtra("ARG_TYPE_GALLERY", 1);
            startActivity(galleryIntent);
        });

        buttonShowPhotosCondition.setOnClickListener(v -> {
                Intent galleryIntent = new Intent(this, GalleryActivity.class);
                galleryIntent.putExtra("SERVICE_ID", idService);
                galleryIntent.putExtra("EVENT_ID", idEvent);
                galleryIntent.putExtra("ARG_TYPE_GALLERY", 2);
                startActivity(galleryIntent);
            });

        // validationsInputsInspection also writes the nesting areas and comment to the inspection
        // row. A passing check therefore saves the section before the inspection card closes and
        // the conditions card opens.
        buttonNextInspection.setOnClickListener(view -> {
            boolean isNext = validationsInputsInspection();
            if(isNext){
                ResponseMessages.messageOnResponseSuccessful("Datos guardados.");
                TransitionManager.beginDelayedTransition(expandableInspection, new AutoTransition());
                expandableView.setVisibility(View.GONE);
                arrowBtn.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
                textViewCompleteInspection.setVisibility(View.VISIBLE);
                imageViewCompleteInspection.setVisibility(View.VISIBLE);
                TransitionManager.beginDelayedTransition(expandableConditions, new AutoTransition());
                expandableViewCondition.setVisibility(View.VISIBLE);
                arrowBtnCondition.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            }
            else {
                ResponseMessages.messageWarning("Faltan campos por completar.");
            }
        });
        // On failure no toast appears here; validationsInputsConditions marks the cleaning field
        // with an error instead.
        buttonNextCondition.setOnClickListener(v -> {
            boolean isNext = validationsInputsConditions();
            if(isNext){
                ResponseMessages.messageOnResponseSuccessful("Datos guardados.");
                TransitionManager.beginDelayedTransition(expandableConditions, new AutoTransition());
                expandableViewCondition.setVisibility(View.GONE);
                arrowBtnCondition.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
                textViewCompleteConditions.setVisibility(View.VISIBLE);
                imageViewCompleteConditions.setVisibility(View.VISIBLE);
                TransitionManager.beginDelayedTransition(expandableControl, new AutoTransition());
                expandableViewControl.setVisibility(View.VISIBLE);
                arrowBtnControl.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            }
        });
    }
    private void showDialogPlaguesGrade(){
        //alert pop up
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        // Full-screen dialog listing plagueGradeList through its own adapter. The width and height
        // are set to MATCH_PARENT on the window after show.
        View mView = getLayoutInflater().inflate(R.layout.custom_dialog_plagues_grade, null);
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        ImageView imageViewCancel = mView.findViewById(R.id.imageView32);
        ImageView imageViewAceptar = mView.findViewById(R.id.imageView22);
        ResponseMessages.messageSuccess(String.valueOf(plagueGradeList.size()));
        recyclerViewPlaguesGrade = mView.findViewById(R.id.recyclerViewPlaguesGrade);
        recyclerViewPlaguesGrade.setLayoutManager(new LinearLayoutManager(this));
        myPlagueGradeRecyclerViewAdapter = new MyPlagueGradeRecyclerViewAdapter(this, plagueGradeList, gradeInfestationEntityList);

        recyclerViewPlaguesGrade.setAdapter(myPlagueGradeRecyclerViewAdapter);

        // Accept joins the selected items as "plague: grade " and shows the text. It requires at
        // least one selection and leaves the dialog open; only the cancel image dismisses it.
        imageViewAceptar.setOnClickListener(v -> {
            if(myPlagueGradeRecyclerViewAdapter.getSelected().size() > 0){
                String plagues="";
                List<PlagueGrade> listselect = myPlagueGradeRecyclerViewAdapter.getSelected();
                for (PlagueGrade plague : listselect) {
                    plagues += plague.getPlagueName() + ": " + plague.getGradeName() + " ";
                }
                ResponseMessages.messageSuccess(plagues.trim());
            }
            else {
                ResponseMessages.messageWarning("Debes seleccionar por lo menos una plaga.");
            }
        });

        imageViewCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }
    public void showDialogPhoto() {

        // Options are matched by their label text in onClick, so a label must be changed in both
        // places.
        final CharSequence[] options = { "Tomar Foto", "Desde Galería", "Cancelar" };
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Seleccione una opción:");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Tomar Foto")) {
                    // The camera app writes the full-size image to the FileProvider URI of a file
                    // created first, and mCurrentPhotoPath then points at it. Nothing happens when
                    // no camera activity resolves, and no intent is sent when the file cannot be
                    // created.
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                        } catch (IOException ex) {
                            // Error occurred while creating the File
                            Toast.makeText(ServiceFormsActivity.this, "Error al crear file image", Toast.LENGTH_SHORT).show();
                        }
                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            Uri photoURI = FileProvider.getUriForFile(ServiceFormsActivity.this,
                                    "com.norrevel.pestwareapp",
                                    photoFile);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(takePictureIntent, CAMERA_REQUEST);
                        }
                    }
                }
                else if (options[item].equals("Desde Galería")) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK); //Constante para obtener una imagen de un almacén.
                    startActivityForResult(intent, GALLERY_REQUEST);
                } else if (options[item].equals("Cancelar")) {
                    dialog.dismiss();
                }

            }
        });
        builder.show();
    }
    /**
     * Asks for the infestation grade of one plague, and the dialog cannot be cancelled, only
     * confirmed. On OK it stores a plague row under the event's inspection row. When isSelected is
     * true it rebuilds editTextPlagues from every stored plague row, not just the new one.
     */
    public void alertGradeInfestation(String plagueName, int idPlague, boolean isSelected){

        android.app.AlertDialog.Builder gradeInfestationAlert = new android.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.custom_dialog_grade, null);
        gradeInfestationAlert.setView(view);
        Spinner gradeInfestation = view.findViewById(R.id.gradeInfestation);
        String[] gradeNames = new String[listGradesInfestation.size()];
        for (int i=0; i< listGradesInfestation.size(); i++){
            gradeNames[i] = listGradesInfestation.get(i).getName();
        }

        // The spinner lists grade names in the order of listGradesInfestation, as delivered by the
        // grades observer.
        ArrayAdapter<String> gradeInfestationArrayAdapter = new ArrayAdapter<String>(ServiceFormsActivity.this, android.R.layout.simple_list_item_1,gradeNames);
        gradeInfestation.setAdapter(gradeInfestationArrayAdapter);
        gradeInfestationAlert.setTitle("Grado de Infestación: "+plagueName);
        gradeInfestationAlert.setCancelable(false);
        gradeInfestationAlert.setPositiveButton("Ok", (dialogInterface, x) -> {
            // The stored grade id is the spinner position plus one, so the grade list order must
            // match ids 1, 2, 3 and so on. For example, picking the third entry stores 3.
            int selectedGrade = gradeInfestation.getSelectedItemPosition() + 1;
            //Guardar grado seleccionado y plaga en una lista
            listSelectGradesInfestation.add(selectedGrade);
            PlaceInspectionEntity placeInspectionEntity = commonViewModel.getPlaceInspectionByIdEvent(idEvent);
            if(placeInspectionEntity != null){
                PlaceInspectionPlaguesEntity plaguesEntity = new PlaceInspectionPlaguesEntity(
                        placeInspectionEntity.getId(),
                        idPlague,
                        selectedGrade,
                        plagueName,
                        gradeInfestation.getSelectedItem().toString()
                );
                commonViewModel.createPlaceInspectionPlagues(plaguesEntity);

                //Generar una nueva actualización del campo plaga grado
                if(isSelected){
                    // Waits one second on the current thread before re-reading the plague rows.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    List<PlaceInspectionPlaguesEntity> plagueInspectionsNew = commonViewModel.getPlaguesByInspectionId(placeInspectionEntity.getId());
                    StringBuilder plagues = new StringBuilder();
                    for (PlaceInspectionPlaguesEntity plague: plagueInspectionsNew ){
                        plagues.append(plague.getPlague_name()).append(": ").append(plague.getGrade_name()).append(", ");
                    }
                    String  plaguesFormatList = commonViewModel.convertFormatListPost(plagues.toString());
                    editTextPlagues.setText(plaguesFormatList);

                }
            }


        });
        android.app.AlertDialog dialog = gradeInfestationAlert.create();
        dialog.show();
    }
    private boolean validationsInputsInspection(){
        // Plagues and areas must be non-empty after trimming; comments are optional. Passing
        // values are written to the inspection row, and areas is saved as typed. The method
        // returns true even when the row is missing, and then nothing is saved.
        String plagues = editTextPlagues.getText().toString();
        String areas = editTextAreas.getText().toString();
        String comments = editTextCommentsInspection.getText().toString().trim();
        if(plagues.trim().isEmpty()){
            ResponseMessages.messageWarning("Debes seleccionar las plagas.");
            return false;
        }
        else if(areas.trim().isEmpty()){
            editTextAreas.setError("Debes ingresar al menos una area de anidamiento.");
            return false;
        }

        PlaceInspectionEntity placeInspectionEntity = commonViewModel.getPlaceInspectionByIdEvent(idEvent);
        if(placeInspectionEntity != null){
            placeInspectionEntity.setNesting_areas(areas);
            placeInspectionEntity.setCommentary(comments);
            commonViewModel.updatePlaceInspection(placeInspectionEntity);
        }
        return true;
    }
    private boolean validationsInputsConditions(){
        // The cleaning summary is the only required field. The indication is stored as spinner
        // position + 1, which setDataServiceContinue later reverses.
        String cleanings = editTextCleaning.getText().toString().trim();
        String comments = editTextCommentsConditions.getText().toString().trim();
        String restricted = editTextRestricted.getText().toString().trim();
        int indications = spinnerIndications.getSelectedItemPosition() + 1;

        if(cleanings.trim().isEmpty()){
            editTextCleaning.setError("Debes seleccionar orden y limpieza.");
            return false;
        }
        PlaceConditionEntity placeConditionEntity = commonViewModel.getPlaceConditionByIdEvent(idEvent);
        if(placeConditionEntity != null){
            placeConditionEntity.setIndications(indications);
            placeConditionEntity.setRestricted_access(restricted);
            placeConditionEntity.setCommentary(comments);
            commonViewModel.updatePlaceCondition(placeConditionEntity);
        }
        return true;
    }





    //CONTROL TAB
    @SuppressLint("RestrictedApi")
    private void findViewsControl() {
        // Binds the control-section widgets, including the product spinner, the inventory sync
        // button and the add-area button.
        imageViewAddPhoto = findViewById(R.id.imageViewAddPhotoControl);
        textViewNumService = findViewById(R.id.textViewNumService);
        textViewInitialHour = findViewById(R.id.textViewInitialHour);
        editTextArea = findViewById(R.id.tietArea);
        editTextComments = findViewById(R.id.tietCommentsControl);
        editTextMethods = findViewById(R.id.tietMethods);

        buttonSelectMethods = findViewById(R.id.buttonSelectMethod);
        buttonShowPhotos = findViewById(R.id.buttonShowPhotos);
        buttonShowAreas = findViewById(R.id.buttonShowAreas);
        buttonNextControl = findViewById(R.id.buttonSaveControl);
        buttonSyncInventory = findViewById(R.id.button7);
        spinnerProducts = findViewById(R.id.spinnerProducts);
        fabAddArea = findViewById(R.id.floatingActionButtonAddArea);
    }
    /**
     * Rebuilds listOfMethods on every emission of the job center's application methods.
     * buttonSelectMethods offers this list.
     */
    private void getDataForMultiSelectDialogControl(int idJobCenter) {
        //Lista Métodos aplicación
        controlPlagueViewModel.getApplicationMethods(idJobCenter).observe(this, listResource -> {
            applicationMethodEntityList = listResource.data;
            if (applicationMethodEntityList != null) {
                listOfMethods.clear();
                for (ApplicationMethodEntity applicationMethodEntity : listResource.data) {
                    MultiSelectModel model = new MultiSelectModel(applicationMethodEntity.getId(), applicationMethodEntity.getName());
                    listOfMethods.add(model);
                }
            }
        });
    }
    private void setDataView() {
        int payment = serviceEntity.payment;
    }
    /**
     * Puts a placeholder Product with id 0 at index 0 ahead of the inventory. The spinner listener
     * ignores position 0, so resetting the adapter never opens the dose dialog. Each emission also
     * shows the "inventory updated" message.
     */
    private void showListinSpinnerProducts() {
        controlPlagueViewModel.getAllProducts(idJobCenter, idEmployee).observe(this, listResource ->  {
            if (listResource.data != null ) {
                List<Product> productList = new ArrayList<>();
                productList.add(0, new Product(0, "Seleccione el plaguicida utilizado:"));
                productList.addAll(listResource.data);
                ArrayAdapter<Product> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, productList);
                spinnerProducts.setAdapter(adapter);
                ResponseMessages.messageSuccess("Inventario actualizado.");
            }
        });
    }
    /**
     * Wires the control section: photos with COD_CAMERA 3, monitoring scanner, method selection,
     * section save, photo and area screens, product picking, and inventory reload.
     */
    private void eventsControl() {
        imageViewAddPhoto.setOnClickListener(v -> {
            COD_CAMERA = 3;
            showDialogPhoto();
        });
        imageViewScanner.setOnClickListener(v -> {

            // The tree monitoring screen opens only when the service has a monitoring id. It gets
            // the service, event, employee, company, monitoring and customer ids as extras.
            if(serviceEntity.getMonitoring()==0){
                ResponseMessages.messageWarning("Este cliente no cuenta con un monitoreo.");
            }
            else{
                treeViewModel.getTreeByMonitoring(serviceEntity.getMonitoring()).observe(this, treeEntityResource -> {
                });
                Intent intent = new Intent(ServiceFormsActivity.this, TreeMonitoringActivity.class);
                intent.putExtra("SERVICE_ID", idService);
                intent.putExtra("EVENT_ID", idEvent);
                intent.putExtra("PREF_EMPLOYEE_ID", idEmployee);
                intent.putExtra("ARG_COMPANY_ID", idCompany);
                intent.putExtra("ARG_MONITORING_ID", serviceEntity.getMonitoring());
                intent.putExtra("ARG_CUSTOMER_ID", serviceEntity.getIdCustomer());
                startActivity(intent);
            }

        });

        buttonSelectMethods.setOnClickListener(view -> {
            MultiSelectDialog multiSelectDialog = commonViewModel.showMuliSelectDialog(listOfMethods, "Seleccionar Métodos de aplicación");
            multiSelectDialog.preSelectIDsList(listPreSelectMethods);
            multiSelectDialog.onSubmit(new ApplicationMethodSelectionListener(this));
            multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialogCleaning");
        });
        fabAddArea.setOnClickListener(v-> {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setMessage("¿Desea guardar y agregar una nueva área?");
            builder.setNegativeButton("No", (dialogInterface, x) -> {

            });
            builder.show();

        });
        // After a passing control check, shared-secondary and inspection services skip the hidden
        // payment card and open the signature section; all others open payment.
        buttonNextControl.setOnClickListener(view -> {
            boolean siguiente = validationsInputsControl();
            if(siguiente){
                TransitionManager.beginDelayedTransition(expandableControl, new AutoTransition());
                expandableViewControl.setVisibility(View.GONE);
                arrowBtnControl.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
                textViewCompleteControl.setVisibility(View.VISIBLE);
                imageViewCompleteControl.setVisibility(View.VISIBLE);
                if((serviceEntity.getIs_shared()==1 && serviceEntity.getIs_main()==0) || (serviceEntity.getInspection() == 1) ) {
                    TransitionManager.beginDelayedTransition(expandableSign, new AutoTransition());
                    expandableViewSign.setVisibility(View.VISIBLE);
                    arrowBtnSign.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
                }
                else {
                    TransitionManager.beginDelayedTransition(expandablePayment, new AutoTransition());
                    expandableViewPayment.setVisibility(View.VISIBLE);
                    arrowBtnPayment.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
                }
            }
        });
        buttonShowPhotos.setOnClickListener(view -> {
            Intent galleryIntent = new Intent(this, GalleryActivity.class);
            galleryIntent.putExtra("SERVICE_ID", idService);
            galleryIntent.putExtra("EVENT_ID", idEvent);
            galleryIntent.putExtra("ARG_TYPE_GALLERY", 3);
            startActivity(galleryIntent);
        });
        buttonShowAreas.setOnClickListener(view -> {
            Intent intent = new Intent(this, ControlAreasActivity.class);
            startActivity(intent);

        });
        // A Spinner reports a selection only when it changes. Adding the same product twice in a
        // row therefore needs another entry to be picked in between.
        spinnerProducts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if(position != 0){
                    Product product = (Product) spinnerProducts.getSelectedItem();
                    alertProduct(product);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        buttonSyncInventory.setOnClickListener(v -> {
            showListinSpinnerProducts();
        });
    }
    /**
     * Asks for the dose and quantity of the chosen product. With either field empty it shows an
     * error and adds nothing. Otherwise it appends to productSelects and the dose and quantity
     * lists, creates a product row under the event's control row (which initDB creates), and
     * rebuilds plaguicidasComplete.
     */
    public void alertProduct(Product product){
        //Alerta para solicitar dosis y cantidad
        android.app.AlertDialog.Builder plaguicidaAlert = new android.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.custom_dialog_plaguicida, null);
        plaguicidaAlert.setView(view);
        EditText dosageAddTextView = view.findViewById(R.id.editTextDosis);
        EditText quantityAddTextView = view.findViewById(R.id.editTextCantidad);
        plaguicidaAlert.setCancelable(false);
        plaguicidaAlert.setPositiveButton("Ok", (dialogInterface, x) -> {
            if (dosageAddTextView.getText().toString().isEmpty() || quantityAddTextView.getText().toString().isEmpty()){
                ResponseMessages.messageError("Ingresa la dosis y cantidad.");
            }
            else {
                ProductSelect productSelect = new ProductSelect(product.getId(), product.getName(), dosageAddTextView.getText().toString().trim(), quantityAddTextView.getText().toString().trim());
                productSelects.add(productSelect);
                listItemsDose.add(dosageAddTextView.getText().toString().trim());
                listItemsQuantity.add(quantityAddTextView.getText().toString().trim());
                PlagueControlEntity plagueControlEntity = commonViewModel.getPlagueControlByEventId(idEvent);
                PlagueControlProductsEntity productsEntity = new PlagueControlProductsEntity(
                        plagueControlEntity.getId(),
                        product.getId(),
                        product.getName(),
                        productSelect.getDosis(),
                        productSelect.getQuantity()
                );
                commonViewModel.createControlProduct(productsEntity);
                plaguicidasComplete = "";
                // Builds "name: dose-quantity, " for every selected product. For example, two
                // items give "X: 10-2, Y: 5-1, ", which is then passed through
                // convertFormatListPost.
                for (int x2=0; x2<productSelects.size(); x2++){
                    plaguicidasComplete = plaguicidasComplete + productSelects.get(x2).getName()+ ": "
                            + productSelects.get(x2).getDosis()
                            + "-"
                            + productSelects.get(x2).getQuantity()
                            + ", ";
                }
                plaguicidasComplete = commonViewModel.convertFormatListPost(plaguicidasComplete);
                myProductRecyclerViewAdapter.notifyDataSetChanged();

            }
        });
        android.app.AlertDialog dialog = plaguicidaAlert.create();
        dialog.show();

    }
    /**
     * Resets the control inputs and the in-memory product state for a new area. The photo array
     * starts fresh and the product spinner reloads; stored rows are not touched.
     */
    private void addNewControlPlague() {
        editTextArea.setText("");
        editTextMethods.setText("");
        editTextComments.setText("");
        plaguicidasComplete = "";
        itemPlaguicidas = "";
        itemQuantity = "";
        itemDose = "";
        productSelects.clear();
        listItemsDose.clear();
        listItemsQuantity.clear();
        for (int i = 0; i < checkedItemsPlag.length; i++) {
            checkedItemsPlag[i] = false;
            mPlagItems.clear();
        }
        jsonArrayPhotos = new JSONArray();
        showListinSpinnerProducts();
        editTextArea.requestFocus();
    }
    /**
     * Requires areas text and a method summary. It then checks the stored product rows, not the
     * in-memory list, for at least one entry. Only after all three pass does it write areas and
     * comment to the control row.
     */
    private boolean validationsInputsControl() {

        String areas = editTextArea.getText().toString().trim();
        String methods = editTextMethods.getText().toString().trim();
        String comment = editTextComments.getText().toString().trim();

        if (areas.isEmpty()) {
            editTextArea.setError("Debes ingresar las áreas a controlar");
            return false;
        }
        else if (methods.isEmpty()) {
            ResponseMessages.messageWarning("Selecciona por lo menos un método de aplicación");
            return false;
        }

        PlagueControlEntity plagueControlEntity = commonViewModel.getPlagueControlByEventId(idEvent);

        List<PlagueControlProductsEntity> plagueControlProductsRoomEntity = commonViewModel.getControlProductsByControlId(plagueControlEntity.getId());
        if(plagueControlProductsRoomEntity.isEmpty()){
            ResponseMessages.messageWarning("Selecciona por lo menos un plaguicida aplicado");
            return false;
        }
        //Update
        plagueControlEntity.setControl_areas(areas);
        plagueControlEntity.setCommentary(comment);
        commonViewModel.updatePlagueControl(plagueControlEntity);
        return true;

    }



    //PAYMENT TAB
    @SuppressLint("RestrictedApi")
    private void findViewsPayment() {
        // Binds the payment widgets and the total label.
        buttonNextPayment = findViewById(R.id.buttonSaveBox);
        spinnerMethods = findViewById(R.id.spinnerMethodPayment);
        spinnerMethodWay = findViewById(R.id.spinnerTypePayment);
        tietAmount = findViewById(R.id.tietTotal);
        tietComments = findViewById(R.id.tietComments);
        checkBoxIsPayment = findViewById(R.id.checkBoxIsPayment);

        textViewNumService = findViewById(R.id.textViewNumService);
        textViewInitialHour = findViewById(R.id.textViewInitialHour);
        textViewTotal = findViewById(R.id.textViewTotal);
    }

    private void eventsPayment(){
        // A passing payment check saves the payment row and marks the service activity as 5. It
        // then closes payment and opens the signature section. The single warning text covers both
        // a missing amount and missing spinner data.
        buttonNextPayment.setOnClickListener(v -> {
            boolean isSaveCashBox = validationsInputsPayment();
            if(isSaveCashBox){
                ResponseMessages.messageOnResponseSuccessful("Datos guardados.");
                commonViewModel.updateActivity(5, idService);

                TransitionManager.beginDelayedTransition(expandablePayment, new AutoTransition());
                expandableViewPayment.setVisibility(View.GONE);
                arrowBtnPayment.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
                textViewCompletePayment.setVisibility(View.VISIBLE);
                imageViewCompletePayment.setVisibility(View.VISIBLE);
                TransitionManager.beginDelayedTransition(expandableSign, new AutoTransition());
                expandableViewSign.setVisibility(View.VISIBLE);
                arrowBtnSign.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);


            }
            else {
                ResponseMessages.messageWarning("Debes seleccionar un método y forma de pago.");
            }

        });

        // Checking the box sets the amount to "0" and unchecking clears it, so the amount always
        // has to be re-entered after unchecking.
        checkBoxIsPayment.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(isChecked){
                tietAmount.setText("0");
            }
            else {
                tietAmount.setText("");
            }
        });
    }

    /**
     * Fills the payment-method spinner whenever the job center's list emits;
     * setDataServiceContinue may later restore a saved position.
     */
    private void showListinSpinnerPaymentMethod() {
        expenseViewModel.loadPaymentMethodData(idJobCenter).observe(this, listResource ->  {
            if (listResource.data != null) {
                ArrayAdapter<PaymentMethods> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listResource.data);
                spinnerMethods.setAdapter(adapter);
            }
        });
    }
    /**
     * Fills the payment-way spinner the same way as the payment-method spinner.
     */
    private void showListinSpinnerPaymentWay() {
        expenseViewModel.loadMethodWaydData(idJobCenter).observe(this, listResource ->  {
            if (listResource.data != null) {
                ArrayAdapter<PaymentTypes> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listResource.data);
                spinnerMethodWay.setAdapter(adapter);
            }
        });
    }
    /**
     * The amount is required unless the service is a secondary on a shared service or an
     * inspection. For example, shared=1 and main=0 skips the check, while shared=0 with
     * inspection=0 requires it. Saving needs the payment row and both spinner selections;
     * otherwise it returns false and nothing is stored.
     */
    private boolean validationsInputsPayment() {
        String amount = tietAmount.getText().toString().trim();
        String commentary = tietComments.getText().toString().trim();
        boolean isChecked = checkBoxIsPayment.isChecked();

        //El importe es obligatorio si el servicio no es compartido secundario y no es inspección
        if((serviceEntity.getIs_shared() == 0 || serviceEntity.getIs_main() == 1) && serviceEntity.getInspection() == 0){

            if(amount.isEmpty()){
                tietAmount.setError("El importe debe ser mayor o igual a cero");
                return false;
            }
        }
        CasheEntity casheEntity = commonViewModel.getCasheByIdEvent(idEvent);
        // Garantias
        int cod_isPayment=2;
        // is_payment is 1 when the box is checked and 2 otherwise, matching initDB's default and
        // the mapping used when restoring.
        if(isChecked){
           cod_isPayment=1;
        }
        PaymentMethods paymentMethodSelect = (PaymentMethods) spinnerMethods.getSelectedItem();
        PaymentTypes typeSelect = (PaymentTypes) spinnerMethodWay.getSelectedItem();
        if(casheEntity != null && paymentMethodSelect!=null && typeSelect != null){
            casheEntity.setId_payment_method(paymentMethodSelect.getId());
            casheEntity.setId_payment_way(typeSelect.getId());
            casheEntity.setPayment_method_position(spinnerMethods.getSelectedItemPosition());
            casheEntity.setPayment_way_position(spinnerMethodWay.getSelectedItemPosition());
            casheEntity.setAmount(amount);
            casheEntity.setCommentary(commentary);
            casheEntity.setIs_payment(cod_isPayment);
            commonViewModel.updateCashe(casheEntity);
            return true;
        }
        else {
            return false;
        }
    }





    //SING TAB
    @SuppressLint("RestrictedApi")
    private void findViewsSign() {
        // Binds the signature widgets. imageViewAddPhoto is re-bound here to the signature photo
        // button, so eventsControl must have attached its listener to the control button first.
        imageViewEditSign = findViewById(R.id.imageViewEditSign);
        imageViewFirm = findViewById(R.id.imageView31);
        imageViewAddPhoto = findViewById(R.id.imageViewAddPhotoSign);
        signWidget = findViewById(R.id.signWidget);
        tietOtherName = findViewById(R.id.tietOtherName);
        textViewCustomer = findViewById(R.id.textViewCustomer);
        textViewDate = findViewById(R.id.textViewDateNow);
        buttonFinish = findViewById(R.id.buttonSaveSign);
    }

    /**
     * The photo button sets COD_CAMERA to 5, which onActivityResult files under the cash folder
     * and the payment label.
     */
    private void eventsSign(){
        imageViewAddPhoto.setOnClickListener(v -> {
            COD_CAMERA = 5;
            showDialogPhoto();
        });
        imageViewEditSign.setOnClickListener(v -> cleanSign());

        buttonFinish.setOnClickListener(view -> serviceFinish());
    }

    /**
     * After confirmation it hides the stored signature preview and prepares the widget for a new
     * drawing. It flags the replacement for serviceFinish.
     */
    private void cleanSign() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Nueva Firma");
        builder.setMessage("¿Desea borrar la firma actual y volver a firmar?");
        builder.setPositiveButton("Aceptar", (dialogInterface, x) -> {
            isReplaceFirm = true;
            imageViewFirm.setVisibility(View.GONE);
            signWidget.NuevoDibujo();
            dialogInterface.dismiss();
        });
        builder.setNegativeButton("Cancelar", (dialogInterface, x) -> dialogInterface.cancel());
        builder.show();
    }

    private void setDataViewSign(){
        // The date label combines the service's additional address with the current date from
        // signViewModel.
        String additionalAddress = serviceEntity.getAdditionalAddress() + " " + signViewModel.getDataNow() ;
        textViewCustomer.setText(serviceEntity.getCustomer());
        textViewDate.setText(additionalAddress);
        email = serviceEntity.getEmail();
    }
    /**
     * Saves the other-name field to the payment row, which initDB created, then captures the
     * signature widget as a JPEG at quality 70 in Base64. A signature row is written only when
     * none exists or a replacement was requested; the old row is deleted first. Finally it enables
     * the whole-service finish button.
     */
    private void serviceFinish(){

        String otherName = tietOtherName.getText().toString().trim();
        CasheEntity casheEntity = commonViewModel.getCasheByIdEvent(idEvent);
        casheEntity.setOther_name(otherName);
        commonViewModel.updateCashe(casheEntity);

        signWidget.setDrawingCacheEnabled(true);
        bitmap =  signWidget.getDrawingCache();


        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        String imageEnconded = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        //Guarda la imagen Offline si no hay foto previas
        // O si sustituye la firma previa por una nueva

        PhotoOfflineEntity photoOfflineEntity = commonViewModel.getFirmByEvent(idEvent);
        if(photoOfflineEntity == null || isReplaceFirm) {
            if(photoOfflineEntity != null){
                commonViewModel.deletePhoto(photoOfflineEntity.getId());
            }
            PhotoOfflineEntity photo = new PhotoOfflineEntity(idEvent, "url", "photoPath", imageEnconded, "Firma del Cliente", "0");
            commonViewModel.savePhotoOffline(photo);
        }
        signWidget.destroyDrawingCache();
        ResponseMessages.messageOnResponseSuccessful("Datos guardados.");
        TransitionManager.beginDelayedTransition(expandableSign, new AutoTransition());
        expandableViewSign.setVisibility(View.GONE);
        arrowBtnSign.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
        textViewCompleteSign.setVisibility(View.VISIBLE);
        imageViewCompleteSign.setVisibility(View.VISIBLE);
        buttonFinishService.setEnabled(true);
    }
    /**
     * Offers to email the certificate. With send true it requests the email from the server at
     * once. With send false it writes customer_email and input_email into the stored service JSON
     * so they go with the pending upload. Either choice and cancel all end on the dashboard.
     */
    private void sendPDF(String emailA, boolean send){

        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.custom_dialog_send_pdf, null);
        mBuilder.setView(mView);

        TextInputEditText tietEmail =  mView.findViewById(R.id.tietEmail);
        TextView title = mView.findViewById(R.id.textViewTitleEmail);
        
        // An empty customer address is replaced with "0"; blank typed input becomes "0" in the
        // positive handler.
        if(!emailA.isEmpty()){
            title.setText("Enviar certificado por correo electrónico a: " + emailA);
        }
        else {
            title.setText("Enviar certificado por correo electrónico a:");
            email = "0";
        }
        mBuilder.setTitle("Enviar PDF");
        mBuilder.setPositiveButton("Enviar", (dialogInterface, x) -> {

            emailInput = tietEmail.getText().toString().trim();
            if(emailInput.isEmpty()){
                emailInput = "0";
            }

            if(send){
                sendEmailToCustomer();
            }
            else {
                try {
                    ServiceJsonEntity serviceJsonEntity = commonViewModel.getServiceJson(idEvent);
                    if(serviceJsonEntity != null){
                        JSONObject jsonObject = new JSONObject(serviceJsonEntity.json);
                        // The keys are removed before accumulate because org.json accumulate turns
                        // an existing value into an array. Once removed, accumulate acts like put.
                        jsonObject.remove("customer_email");
                        jsonObject.remove("input_email");
                        jsonObject.accumulate("customer_email", email.trim());
                        jsonObject.accumulate("input_email", emailInput.trim());
                        //Actualiza JSON
                        commonViewModel.updateServiceJson(idEvent, jsonObject.toString());
                    }
                } catch (JSONException e) {
                    startActivity(new Intent(this, DashboardActivity.class));
                    finish();
                    e.printStackTrace();
                    return;
                }
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
            }




        });
        mBuilder.setNegativeButton("Cancelar", (dialogInterface, x) -> {

            startActivity(new Intent(this, DashboardActivity.class));
            finish();

        });

        android.app.AlertDialog dialog = mBuilder.create();
        dialog.show();


    }
    /**
     * Both outcomes open the dashboard and finish. The status string "ok" only separates the
     * branches.
     */
    private void sendEmailToCustomer() {
        signViewModel.senPdfByEmail(
                email.trim(),
                emailInput.trim(),
                idService
        ).observe(this, responseStatus ->  {
            if(responseStatus.getStatus().equals("ok")){
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
            }
            else {
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
            }
        });

    }
    /**
     * The section checks run in order and stop at the first failure. Each passing check persists
     * its views into the rows. validateDataService then re-checks the stored rows, and a confirm
     * dialog starts the finish; the main technician also sees a note about shared orders.
     */
    private void saveService() {
        //Validar que todos los fomularios esten con datos
        if(validationsInputsInspection() && validationsInputsConditions() && validationsInputsControl() && validationsInputsPayment())
        {
            //Validar que todos los datos y registros esten completos y estructurar JSON
            boolean isValid = validateDataService();
            // Both failure paths show the same generic warning; the specific reason is only left
            // in messageResponseValidator.
            if(isValid){
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setTitle("Finalizar Servicio");
                builder.setMessage(
                        (
                                serviceEntity.getIs_main()==1 ?
                                        "Para enviar el certificado en este momento, deberás solicitar a los técnicos auxiliares que finalicen su orden de servicio antes que tu." +
                                                "\n\nDe lo contrario el certificado y la orden de servicio solo incluirán la información de las ordenes finaizadas." +
                                                "\n\nEn caso de que los servicios sean offline, se podrá descargar el certificado y orden actualizado más tarde, una vez finalizado las ordenes pendientes." +
                                                "\n\n\n"
                                        :""
                        )+
                                "¿Desea finalizar el servicio?");

                builder.setPositiveButton("Finalizar", (dialogInterface, x) -> {
                    // Every section row is read again here. validateDataService has just confirmed
                    // that each one exists.
                    PlaceInspectionEntity placeInspectionEntity = commonViewModel.getPlaceInspectionByIdEvent(idEvent);
                    PlaceConditionEntity placeConditionEntity = commonViewModel.getPlaceConditionByIdEvent(idEvent);
                    PlagueControlEntity plagueControlEntity = commonViewModel.getPlagueControlByEventId(idEvent);
                    CasheEntity casheEntity = commonViewModel.getCasheByIdEvent(idEvent);

                    List<PlaceInspectionPlaguesEntity> plaguesEntityList = commonViewModel.getPlaguesByInspectionId(placeInspectionEntity.getId());
                    List<PlaceConditionCleaningEntity> cleaningEntityList = commonViewModel.getCleaningByConditionId(placeConditionEntity.getId());
                    List<PlagueControlApplicationMethodsEntity> applicationMethodEntityList = commonViewModel.getApplicationMethodsByControlId(plagueControlEntity.getId());
                    List<PlagueControlProductsEntity> productsEntityList = commonViewModel.getControlProductsByControlId(plagueControlEntity.getId());

                    StringBuilder plagues = new StringBuilder();
                    StringBuilder plaguesName = new StringBuilder();
                    StringBuilder grades = new StringBuilder();
                    StringBuilder cleanings = new StringBuilder();
                    StringBuilder cleaningsName = new StringBuilder();
                    StringBuilder methods = new StringBuilder();
                    StringBuilder methodsName = new StringBuilder();
                    StringBuilder products = new StringBuilder();
                    StringBuilder doses = new StringBuilder();
                    StringBuilder quantities = new StringBuilder();

                    // All three builders append in the same loop, so the nth entries line up. For
                    // example, plagues 3 and 7 with grades 2 and 1 give "3, 7, " and "2, 1, "
                    // before formatting.
                    for (PlaceInspectionPlaguesEntity plague: plaguesEntityList ){
                        plagues.append(plague.getId_plague()).append(", ");
                        plaguesName.append(plague.getPlague_name()).append(", ");
                        grades.append(plague.getId_grade()).append(", ");
                    }
                    for (PlaceConditionCleaningEntity cleaning: cleaningEntityList ){
                        cleanings.append(cleaning.getId_cleaning()).append(", ");
                        cleaningsName.append(cleaning.getCleaning_name()).append(", ");
                    }
                    for (PlagueControlApplicationMethodsEntity method: applicationMethodEntityList ){
                        methods.append(method.getId_application_method()).append(", ");
                        methodsName.append(method.getApplication_method_name()).append(", ");
                    }
                    for (PlagueControlProductsEntity product: productsEntityList ){
                        products.append(product.getId_product()).append(", ");
                        doses.append(product.getDose()).append(", ");
                        quantities.append(product.getQuantity()).append(", ");
                    }

                    //limpiar datos

                    String plaguesFormatList = commonViewModel.convertFormatListPost(plagues.toString());
                    // Each joined list goes through convertFormatListPost before being placed in
                    // the JSON, the same formatting used for the on-screen summaries.
                    String plaguesNameFormatList = commonViewModel.convertFormatListPost(plaguesName.toString());
                    String gradesFormatList = commonViewModel.convertFormatListPost(grades.toString());
                    String cleaningsFormatList = commonViewModel.convertFormatListPost(cleanings.toString());
                    String cleaningsNameFormatList = commonViewModel.convertFormatListPost(cleaningsName.toString());
                    String methodsFormatList = commonViewModel.convertFormatListPost(methods.toString());
                    String methodsNameFormatList = commonViewModel.convertFormatListPost(methodsName.toString());
                    String productsFormatList = commonViewModel.convertFormatListPost(products.toString());
                    String dosesFormatList = commonViewModel.convertFormatListPost(doses.toString());
                    String quantitiesFormatList = commonViewModel.convertFormatListPost(quantities.toString());

                    //Dialogo de progreso
                    Dialog dialog = commonViewModel.showProgressDialog(this, "Finalizando Servicio...");
                    // The progress dialog stays open until one of the finish branches, or a JSON
                    // error, dismisses it.
                    dialog.show();

                    JSONObject placeInspectionJson = new JSONObject();
                    JSONObject placeConditionJson = new JSONObject();
                    JSONObject controlPlagueJson = new JSONObject();
                    JSONObject paymentBoxJson = new JSONObject();

                    MonitoringJsonEntity monitoringJsonEntity;
                    JSONArray monitoringList;
                    try {
                        //JSON INSPECCTION
                        placeInspectionJson.put("id_service_order", idService);
                        placeInspectionJson.put("plagues", plaguesFormatList);
                        placeInspectionJson.put("plagues_name", plaguesNameFormatList);
                        placeInspectionJson.put("grades_infestation", gradesFormatList);
                        placeInspectionJson.put("nesting_areas", placeInspectionEntity.getNesting_areas());
                        placeInspectionJson.put("commentary", placeInspectionEntity.getCommentary());
                        //JSON CONDITIONE PLACE
                        placeConditionJson.put("id_service_order", idService);
                        placeConditionJson.put("indications", placeConditionEntity.getIndications());
                        placeConditionJson.put("cleanings", cleaningsFormatList);
                        placeConditionJson.put("cleanings_name", cleaningsNameFormatList);
                        placeConditionJson.put("restricted_access", placeConditionEntity.getRestricted_access());
                        placeConditionJson.put("commentary", placeConditionEntity.getCommentary());
                        //JSON CONTROL PLAGUE
                        controlPlagueJson.put("id_service_order", idService);
                        controlPlagueJson.put("id_employee", idEmployee);
                        controlPlagueJson.put("id_company", idCompany);
                        controlPlagueJson.put("control_areas", plagueControlEntity.getControl_areas());
                        controlPlagueJson.put("application_methods", methodsFormatList);
                        controlPlagueJson.put("methods_name", methodsNameFormatList);
                        controlPlagueJson.put("products", productsFormatList);
                        controlPlagueJson.put("dose", dosesFormatList);
                        controlPlagueJson.put("quantity", quantitiesFormatList);
                        controlPlagueJson.put("commentary", plagueControlEntity.getCommentary());
                        controlPlagueJson.put("is_new_area", false);
                        // The control object is appended to the shared array, which is written
                        // whole under control_plague.
                        jsonArrayControlAreas.put(controlPlagueJson);
                        //JSON PAYMENT SERVICE
                        paymentBoxJson.put("id_service_order", idService);
                        paymentBoxJson.put("id_event", serviceEntity.id_event);
                        paymentBoxJson.put("id_company", idCompany);
                        paymentBoxJson.put("id_payment_method", casheEntity.getId_payment_method());
                        paymentBoxJson.put("id_payment_way", casheEntity.getId_payment_way());
                        paymentBoxJson.put("amount_received", casheEntity.getAmount());
                        paymentBoxJson.put("commentary", casheEntity.getCommentary());
                        paymentBoxJson.put("payment", casheEntity.getIs_payment());

                        //JSON MONITORING
                        monitoringJsonEntity = monitoringViewModel.getMonitoringByIdService(idService);
                        // The monitoring list starts as an empty array. It is replaced below only
                        // when stored monitoring JSON exists and parses.
                        monitoringList = new JSONArray();

                    } catch (JSONException e) {
                        dialog.dismiss();
                        ResponseMessages.messageError("Algo salio mal, intenta de nuevo.");
                        e.printStackTrace();
                        return;
                    }
                    //Si el monitoreo no se puede leer se envía una lista vacía
                    if(monitoringJsonEntity != null){
                        try {
                            monitoringList = new JSONArray(monitoringJsonEntity.json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        //Convertir toda la información a formato JSON
                        //Buscamos si ya existe el servicio guardado en la DB
                        ServiceJsonEntity serviceJsonEntity = commonViewModel.getServiceJson(idEvent);
                        // When no service JSON is stored, nothing is merged, but the status
                        // updates below still run.
                        if(serviceJsonEntity!= null){
                            JSONObject totalJson = new JSONObject(serviceJsonEntity.json);
                            // Every key about to be written is removed first so accumulate stores
                            // a single value rather than building an array.
                            totalJson.remove("place_inspection");
                            totalJson.remove("photos_inspection");
                            totalJson.remove("place_condition");
                            totalJson.remove("photos_condition");
                            totalJson.remove("control_plague");
                            totalJson.remove("payment_box");
                            totalJson.remove("photos_firm");
                            totalJson.remove("firm");
                            totalJson.remove("customer_email");
                            totalJson.remove("input_email");
                            totalJson.remove("finish_event");
                            totalJson.remove("other_name");
                            totalJson.remove("monitoring");
                            totalJson.accumulate("place_inspection", placeInspectionJson);
                            totalJson.accumulate("photos_inspection", jsonArrayPhotosInspection);
                            totalJson.accumulate("place_condition", placeConditionJson);
                            totalJson.accumulate("photos_condition", jsonArrayPhotosCondition);
                            totalJson.accumulate("control_plague", jsonArrayControlAreas);
                            totalJson.accumulate("payment_box", paymentBoxJson);
                            totalJson.accumulate("photos_firm", jsonArrayPhotosSign);
                            totalJson.accumulate("firm", "path");
                            // Both email keys start as 0 here. The offline branch of sendPDF may
                            // later replace them with real addresses.
                            totalJson.accumulate("customer_email", 0);
                            totalJson.accumulate("input_email", 0);
                            totalJson.accumulate("other_name", casheEntity.getOther_name());
                            totalJson.accumulate("finish_event", DateUtil.getHourNow());
                            totalJson.accumulate("monitoring", monitoringList);
                            //Actualiza JSON
                            commonViewModel.updateServiceJson(idEvent, totalJson.toString());

                        }

                        //Estado 4 corresponde a JSON ready
                        commonViewModel.updateActivityServiceJson(idEvent, 4);
                        // Both the activity and status fields of the service JSON row are set to 4
                        // before the upload attempt.
                        commonViewModel.updateStatusServiceJson(idEvent, 4);
                        if(isInternet){
                            //Guardar la firma despues del proceso de finalizar el servicio
                            PhotoOfflineEntity photoOfflineEntity = commonViewModel.getFirmByEvent(idEvent);
                            CasheEntity cashe =  commonViewModel.getCasheByIdEvent(idEvent);
                            // The signature row is deleted once the server has taken its upload; a
                            // failed upload keeps it for the pending upload. other_name comes from
                            // the casheEntity read when the dialog opened; cashe is only used as a
                            // presence check.
                            if(photoOfflineEntity != null && cashe != null){
                                uploadFirmInToServer(null, "services/firms/", photoOfflineEntity.getImage_encoded(), casheEntity.getOther_name())
                                        .observeForever(uploaded -> commonViewModel.deletePhoto(photoOfflineEntity.getId()));
                            }

                            // UpdateServices uploads the stored service JSON and reports success
                            // through the returned LiveData; its outcome picks one of the two
                            // branches below.
                            MutableLiveData<Boolean> isProcess = new UpdateServices(commonViewModel, idEvent, idService).saveServicesInToServer(false);
                            isProcess.observe(this, isSuccess -> {
                                if(isSuccess){
                                    dialog.dismiss();
                                    TastyToast.makeText(MyApp.getContext(), "Servicio Finalizado.", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);

                                    clearDB();
                                    buttonFinishService.setEnabled(false);

                                    // Si hay registros offline de firma una vez finalizado el servicio
                                    // se actualizara estatus en 4
                                    List<PhotoOfflineEntity> photoOfflineEntities = commonViewModel.getAllPhotosForCountByEvent(idEvent,"Firma del Cliente");
                                    // On success, any signature photo rows still stored for the
                                    // event mark the service offline (1) and finished (4), and the
                                    // JSON is kept. With none left, the JSON row is deleted.
                                    if(photoOfflineEntities.size()>0){
                                        //Convertir servicio a offline y guarda estatus del activity = 4
                                        //Estado 1 corresponde a Offline
                                        commonViewModel.updateOfflineStatus(1, idService);
                                        //Estado 4 corresponde a FINALIZADO
                                        commonViewModel.updateStatus(4, idService);
                                        commonViewModel.updateStatusService(4, idService);
                                    }
                                    else {
                                        //Elimina el JSON
                                        commonViewModel.deleteServiceJson(idEvent);
                                    }

                                    // Only a non-shared service or the main technician of a shared
                                    // one gets the PDF dialog; secondary technicians return
                                    // straight to the dashboard.
                                    if(serviceEntity.getIs_shared()== 0  || serviceEntity.getIs_main() == 1){
                                        sendPDF(email, true);
                                    }
                                    else {
                                        startActivity(new Intent(this, DashboardActivity.class));
                                        finish();
                                    }



                                }
                                else {
                                    // On upload failure the service is marked finished while its
                                    // JSON stays stored. The PDF dialog then runs in offline mode
                                    // so typed addresses are saved into that JSON.
                                    commonViewModel.updateStatus(4, idService);
                                    commonViewModel.updateStatusService(4, idService);
                                    dialog.dismiss();
                                    TastyToast.makeText(MyApp.getContext(), "El servicio se guardará cuando tenga una conexión a internet.", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                                    clearDB();
                                    buttonFinishService.setEnabled(false);

                                    if(serviceEntity.getIs_shared()== 0 || serviceEntity.getIs_main() == 1){
                                        sendPDF(email, false);
                                    }
                                    else {
                                        startActivity(new Intent(this, DashboardActivity.class));
                                        finish();
                                    }


                                }
                            });

                        }
                        else {
                            // Without internet the finish follows the same path as a failed
                            // upload: status 4, JSON kept, PDF dialog in offline mode.
                            commonViewModel.updateStatus(4, idService);
                            commonViewModel.updateStatusService(4, idService);
                            dialog.dismiss();
                            TastyToast.makeText(MyApp.getContext(), "El servicio se guardará cuando tenga una conexión a internet.", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                            clearDB();
                            buttonFinishService.setEnabled(false);

                            if(serviceEntity.getIs_shared() == 0 || serviceEntity.getIs_main() == 1){
                                sendPDF(email, false);
                            }
                            else {
                                startActivity(new Intent(this, DashboardActivity.class));
                                finish();
                            }

                        }

                    } catch (JSONException e) {
                        dialog.dismiss();
                        ResponseMessages.messageError("Algo salio mal, intenta de nuevo.");
                        e.printStackTrace();
                    }

                });

                builder.setNegativeButton("Cancelar", (dialogInterface, x) -> dialogInterface.cancel());
                builder.show();
            }
            else {
                ResponseMessages.messageWarning("Faltan datos por ingresar.");
            }
        }
        else {
            ResponseMessages.messageWarning("Faltan datos por ingresar.");
        }

    }
    /**
     * Second pass over the stored rows only. For each section it checks that the row exists and
     * has its required children: plagues and nesting areas, cleanings, control areas, methods and
     * products with dose and quantity, and the amount when payment applies. The first failure sets
     * the message and returns false.
     */
    private boolean validateDataService(){

        PlaceInspectionEntity placeInspectionEntity = commonViewModel.getPlaceInspectionByIdEvent(idEvent);
        PlaceConditionEntity placeConditionEntity = commonViewModel.getPlaceConditionByIdEvent(idEvent);
        PlagueControlEntity plagueControlEntity = commonViewModel.getPlagueControlByEventId(idEvent);
        CasheEntity casheEntity = commonViewModel.getCasheByIdEvent(idEvent);

        if(placeInspectionEntity== null){
            messageResponseValidator = "Debes completar la sección Inspección del lugar.";
            return false;
        }
        else {

            List<PlaceInspectionPlaguesEntity> plagues = commonViewModel.getPlaguesByInspectionId(placeInspectionEntity.getId());
            if(plagues.isEmpty()){
                messageResponseValidator = "Debes ingresar las plagas de Inspección del Lugar.";
                return false;
            }

            // initDB creates the inspection row with empty strings, so this fails unless the
            // inspection section has been saved since.
            if(placeInspectionEntity.getNesting_areas().isEmpty()){
                messageResponseValidator = "Debes ingresar las áreas de anidamiento en Inspección del Lugar.";
                return false;
            }
        }

        if(placeConditionEntity == null){
            messageResponseValidator = "Debes completar la sección Condiciones del lugar.";
            return false;
        }
        else {

            List<PlaceConditionCleaningEntity> cleanings = commonViewModel.getCleaningByConditionId(placeConditionEntity.getId());
            if(cleanings.isEmpty()){
                messageResponseValidator = "Debes ingresar las condiciones del lugar.";
                return false;
            }

        }

        if(plagueControlEntity == null ){
            messageResponseValidator = "Debes completar la sección Control de plagas.";
            return false;
        }
        else {

            if(plagueControlEntity.getControl_areas().isEmpty()){
                messageResponseValidator = "Debes ingresar una área a controlar en Control de Plagas.";
                return false;
            }

            List<PlagueControlApplicationMethodsEntity> methods = commonViewModel.getApplicationMethodsByControlId(plagueControlEntity.getId());
            if(methods.isEmpty()){
                messageResponseValidator = "Debes ingresar los métodos de aplicación en Control de Plagas";
                return false;
            }

            List<PlagueControlProductsEntity> products = commonViewModel.getControlProductsByControlId(plagueControlEntity.getId());
            if(products.isEmpty()){
                messageResponseValidator = "Debes ingresar los plaguicidas en Control de Plagas";
                return false;
            }
            else {
                for (PlagueControlProductsEntity productsEntity : products) {

                    // A stored product with an empty dose or quantity fails the whole check with
                    // the same message as having no products.
                    if (productsEntity.getDose().isEmpty() || productsEntity.getQuantity().isEmpty()) {
                        messageResponseValidator = "Debes ingresar los plaguicidas en Control de Plagas";
                        return false;
                    }


                }
            }

        }

        if(casheEntity == null){
            messageResponseValidator = "Debes completar la sección Pago del Servicio.";
            return false;
        }
        else {
            //Validar si el servicio no es compartido y no es inspección
            if ((serviceEntity.getIs_shared() == 0 || serviceEntity.getIs_main() == 1) && (serviceEntity.getInspection() == 0)) {
                // The amount rule mirrors validationsInputsPayment: it applies unless the service
                // is a shared secondary or an inspection.
                if (casheEntity.getAmount().isEmpty()) {
                    messageResponseValidator = "Debes ingresar el importe recibido en Pago del Servicio";
                    return false;
                }
            }

        }

        return true;
    }




    //Multimedia
    //CAMERA
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing happens unless the result is RESULT_OK. The progress dialog is created up front
        // but shown only in the offline camera branches.
        super.onActivityResult(requestCode, resultCode, data);
        Dialog dialog = commonViewModel.showProgressDialog(this, "Guardando Foto...");

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST:
                    try {
                        if (data != null) {
                            String encodedImage = "";
                            Uri selectedImage = data.getData();
                            String[] filePath = {MediaStore.Images.Media.DATA};
                            // Resolves the picked URI to a file path through the DATA column. The
                            // bitmap itself is read from the URI and sent as a JPEG at quality 75
                            // in Base64.
                            Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                            if (null != c) {
                                try {
                                // If the cursor is empty, getString throws. The catch below
                                // reports that, and no photo is saved.
                                c.moveToFirst();
                                int columnIndex = c.getColumnIndex(filePath[0]);
                                String picturePath = c.getString(columnIndex);
                                Bitmap bitMap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitMap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                                encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                                // Each section code chooses a server folder for an online upload,
                                // or an offline photo row with a section label. The offline row
                                // keeps the picked path twice, once with double quotes stripped.
                                if (COD_CAMERA == 1) {
                                    if(isInternet){
                                        uploadPhotoInToServer(null, "services/place_inspections/", encodedImage);
                                    }
                                    else {
                                        String cleanPath = picturePath.replace("\"", "");
                                        PhotoOfflineEntity photo = new PhotoOfflineEntity(idEvent, cleanPath, picturePath, encodedImage, "Inspección del lugar", "0");
                                        commonViewModel.savePhotoOffline(photo);
                                        ResponseMessages.messageSuccess("Foto Guardada");
                                    }

                                }
                                else if (COD_CAMERA == 2) {
                                    if(isInternet){
                                        uploadPhotoInToServer(null, "services/place_conditions/", encodedImage);
                                    }
                                    else {
                                        String cleanPath = picturePath.replace("\"", "");
                                        PhotoOfflineEntity photo = new PhotoOfflineEntity(idEvent, cleanPath, picturePath, encodedImage, "Condiciones del lugar", "0");
                                        commonViewModel.savePhotoOffline(photo);
                                        ResponseMessages.messageSuccess("Foto Guardada");
                                    }

                                }
                                else if (COD_CAMERA == 3) {
                                    if(isInternet){
                                        uploadPhotoInToServer(null, "services/plague_controls/", encodedImage);
                                    }
                                    else {
                                        String cleanPath = picturePath.replace("\"", "");
                                        PhotoOfflineEntity photo = new PhotoOfflineEntity(idEvent, cleanPath, picturePath, encodedImage, "Control de plagas", "0");
                                        commonViewModel.savePhotoOffline(photo);
                                        ResponseMessages.messageSuccess("Foto Guardada");
                                    }

                                }
                                else if (COD_CAMERA == 5) {
                                    if (isInternet){
                                        uploadPhotoInToServer(null, "services/cash/", encodedImage);
                                    }
                                    else {
                                        String cleanPath = picturePath.replace("\"", "");
                                        PhotoOfflineEntity photo = new PhotoOfflineEntity(idEvent, cleanPath, picturePath, encodedImage, "Pago del servicio", "0");
                                        commonViewModel.savePhotoOffline(photo);
                                        ResponseMessages.messageSuccess("Foto Guardada");
                                    }

                                }

                                } finally {
                                    c.close();
                                }
                            }
                        }
                    } catch (Exception e) {
                        dialog.dismiss();
                        ResponseMessages.messageError("No se pudo guardar la foto.");
                        e.printStackTrace();
                    }
                    break;
                case CAMERA_REQUEST:
                    try {
                        String encodedImage = "";
                        // Loads the file the camera wrote to mCurrentPhotoPath. The EXIF
                        // orientation tag, defaulting to 0, decides the rotation: 6 rotates 90
                        // degrees, 3 rotates 180 and 8 rotates 270. Any other value leaves the
                        // bitmap as captured.
                        File file = new File(mCurrentPhotoPath);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.fromFile(file));
                        ExifInterface exif = new ExifInterface(mCurrentPhotoPath);
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                        switch (orientation) {
                            case 6:
                                bitmap = rotateImage(bitmap, 90f, "90");
                                break;
                            case 3:
                                bitmap = rotateImage(bitmap, 180f, "180");
                                break;
                            case 8:
                                bitmap = rotateImage(bitmap, 270f, "270");
                                break;
                        }
                        if (bitmap != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // The camera image is sent as a JPEG at quality 70 in Base64, slightly
                            // lower than the gallery path.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                            encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);


                            if (COD_CAMERA == 1) {
                                if(isInternet){
                                    uploadPhotoInToServer(null,"services/place_inspections/", encodedImage );
                                }
                                else {
                                    // Offline camera photos are first written by PhotoStorage,
                                    // which receives the progress dialog. A row is saved only when
                                    // it returns a route.
                                    dialog.show();
                                    // Utilizar almacenamiento Offline
                                    String route = PhotoStorage.saveToInternalStorage(bitmap,"place_inspections", dialog );
                                    if(route != null){
                                        String cleanRoute = route.replace("\"", "");
                                        PhotoOfflineEntity photo = new PhotoOfflineEntity(idEvent, cleanRoute, route, encodedImage, "Inspección del lugar", "0");
                                        commonViewModel.savePhotoOffline(photo);
                                    }

                                }

                            }
                            else if (COD_CAMERA == 2) {
                                if(isInternet){
                                    uploadPhotoInToServer(null, "services/place_conditions/", encodedImage);
                                }
                                else {
                                    dialog.show();
                                    String route = PhotoStorage.saveToInternalStorage(bitmap,"place_conditions", dialog );
                                    if(route != null){
                                        String cleanRoute = route.replace("\"", "");
                                        PhotoOfflineEntity photo = new PhotoOfflineEntity(idEvent, cleanRoute, route, encodedImage, "Condiciones del lugar", "0");
                                        commonViewModel.savePhotoOffline(photo);
                                    }

                                }

                            }
                            else if (COD_CAMERA == 3) {
                                if(isInternet){
                                    uploadPhotoInToServer(null, "services/plague_controls/", encodedImage);
                                }
                                else {
                                    dialog.show();
                                    String route = PhotoStorage.saveToInternalStorage(bitmap,"plague_controls", dialog );
                                    if(route != null){
                                        String cleanRoute = route.replace("\"", "");
                                        PhotoOfflineEntity photo = new PhotoOfflineEntity(idEvent, cleanRoute, route, encodedImage, "Control de plagas", "0");
                                        commonViewModel.savePhotoOffline(photo);
                                    }
                                }

                            }
                            else if (COD_CAMERA == 5) {
                                if (isInternet){
                                    uploadPhotoInToServer(null, "services/cash/", encodedImage);
                                }
                                else {
                                    dialog.show();
                                    String route = PhotoStorage.saveToInternalStorage(bitmap,"services/cash/", dialog );
                                    if(route != null){
                                        String cleanRoute = route.replace("\"", "");
                                        PhotoOfflineEntity photo = new PhotoOfflineEntity(idEvent, cleanRoute, route, encodedImage, "Pago del servicio", "0");
                                        commonViewModel.savePhotoOffline(photo);
                                    }
                                }

                            }

                        }
                    } catch (Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }

                    break;
            }
        }

    }

    /**
     * Rotates with a Matrix; createBitmap computes the new bounds, so a 4000x3000 image turned 90
     * degrees comes back 3000x4000. The filter flag smooths the resampling.
     */
    public static Bitmap rotateImage(Bitmap source, float angle, String tag) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }
    /**
     * Creates a uniquely named JPEG file in the app's own external Pictures directory and records
     * its path for the camera result. createTempFile adds random characters after the timestamp
     * prefix.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save the file path for use in onActivityResult
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }
    /**
     * Uploads a Base64 image taken from img or, when img is null, loaded from route. The file name
     * is the current millisecond count, so the route sent is folder + millis + ".JPG", for example
     * "services/cash/<millis>.JPG". The upload result is not observed here.
     */
    private void uploadPhotoInToServer(String route, String folder, String img) {
        //Accion para subir foto a DB
        try{
            String imageString;
            if(img == null){
                imageString = PhotoStorage.loadImageFromStorage(route);
            }
            else {
                imageString = img;
            }
            JsonObject paramObject = new JsonObject();
            String name = String.valueOf(Calendar.getInstance().getTimeInMillis());
            String dir = folder + name + ".JPG";
            paramObject.addProperty("name", name);
            paramObject.addProperty("image", imageString);
            paramObject.addProperty("folder", folder);
            paramObject.addProperty("route", dir);
            paramObject.addProperty("id", idService);


            //Rquest server
            commonViewModel.uploadPhotoRepo(paramObject, true);

        }catch (JsonIOException e){
            ResponseMessages.messageWarning("Error al intentar enviar la foto.");
            Log.e("JSONObject Here", e.toString());
        }

    }
    /**
     * Same request as uploadPhotoInToServer plus other_name, but it returns the upload LiveData.
     * If building the request throws, the returned LiveData never receives a value, so observers
     * such as the signature delete in saveService never run.
     */
    private MutableLiveData<Boolean> uploadFirmInToServer(String route, String folder, String img, String name) {
        MutableLiveData<Boolean> uploaded = new MutableLiveData<>();
        //Accion para subir foto a DB
        try{
            String imageString;
            if(img == null){
                imageString = PhotoStorage.loadImageFromStorage(route);
            }
            else {
                imageString = img;
            }
            JsonObject paramObject = new JsonObject();
            String nameImg = String.valueOf(Calendar.getInstance().getTimeInMillis());
            String dir = folder + nameImg + ".JPG";
            paramObject.addProperty("name", nameImg);
            paramObject.addProperty("image", imageString);
            paramObject.addProperty("folder", folder);
            paramObject.addProperty("route", dir);
            paramObject.addProperty("id", idService);
            paramObject.addProperty("other_name", name);

            //Rquest server
            uploaded = commonViewModel.uploadPhotoRepo(paramObject, true);

        }
        catch (JsonIOException e){
            ResponseMessages.messageWarning("Error al intentar enviar la foto.");
            Log.e("JSONObject Here", e.toString());
        }
        return uploaded;
    }
    /**
     * Writes the bitmap as a quality-100 JPEG, named by the current millisecond count, into a
     * PestWareApp folder on shared external storage, creating that folder once. It returns the
     * target path, or null when the folder cannot be created.
     */
    private String saveImage(Bitmap bitmap, String r) {
        String saveImagePath = null;
        File f = new File(Environment.getExternalStorageDirectory(), "PestWareApp/");
        boolean success = true;
        if (!f.exists()) {
            success = f.mkdir();
        }
        if (success) {
            Date date = new Date();
            String imageName = date.getTime() + ".jpg";
            File imageFile = new File(f, imageName);
            saveImagePath = imageFile.getAbsolutePath();
            try {
                outputStream = new FileOutputStream(imageFile);
            } catch (FileNotFoundException e) {
                Toast.makeText(this, "File not found", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            Toast.makeText(this, "Successfuly Saved", Toast.LENGTH_SHORT).show();
            try {
                outputStream.flush();
            } catch (IOException e) {
                Toast.makeText(this, "flush", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            try {
                outputStream.close();
            } catch (IOException e) {
                Toast.makeText(this, "close", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "No se pudo crear el directorio", Toast.LENGTH_SHORT).show();
        }

        return saveImagePath;
    }

    //DB
    private void initDB(){
        //Si no existe Inspeccion de Lugar crea registro
        PlaceInspectionEntity placeInspectionEntity = commonViewModel.getPlaceInspectionByIdEvent(idEvent);
        // Creates any missing section row with blank defaults. Conditions start with indication 1,
        // and payment starts with is_payment 2 (unchecked), zeros for the other numeric fields and
        // empty texts. Later handlers such as alertProduct, serviceFinish and the section checks
        // read these rows, so they must exist before the user acts.
        if(placeInspectionEntity == null){
            PlaceInspectionEntity place =  new PlaceInspectionEntity(idEvent, "", "");
            commonViewModel.createPlaceInspection(place);
        }
        //Si no existe Condiciones del Lugar crea registro
        PlaceConditionEntity placeConditionEntity = commonViewModel.getPlaceConditionByIdEvent(idEvent);
        if(placeConditionEntity == null){
            PlaceConditionEntity place = new PlaceConditionEntity(idEvent, 1,"", "");
            commonViewModel.createPlaceCondition(place);
        }
        //Si no existe Control de plagas crea registro
        PlagueControlEntity plagueControlEntity = commonViewModel.getPlagueControlByEventId(idEvent);
        if(plagueControlEntity == null){
            PlagueControlEntity place = new PlagueControlEntity(idEvent,"", "");
            commonViewModel.createPlagueControl(place);
        }
        //Si no existe Pago del servicio crea registro
        CasheEntity casheEntity = commonViewModel.getCasheByIdEvent(idEvent);
        if(casheEntity == null){
            CasheEntity place = new CasheEntity(
                    idEvent,
                    0,
                    0,
                    0,
                    0,
                    "",
                    "",
                    2,
                    ""
            );
            commonViewModel.createCashe(place);
        }
    }
    /**
     * Removes the four section rows for the event once a finish has been recorded. Opening the
     * same event again would make initDB create blank rows.
     */
    private void clearDB(){
        PlaceInspectionEntity placeInspectionEntity = commonViewModel.getPlaceInspectionByIdEvent(idEvent);
        if(placeInspectionEntity != null){
            commonViewModel.deletePlaceInspectionByIdEvent(idEvent);
        }
        PlaceConditionEntity placeConditionEntity = commonViewModel.getPlaceConditionByIdEvent(idEvent);
        if(placeConditionEntity !=null){
            commonViewModel.deletePlaceConditionByIdEvent(idEvent);
        }
        PlagueControlEntity plagueControlEntity = commonViewModel.getPlagueControlByEventId(idEvent);
        if(plagueControlEntity != null){
            commonViewModel.deletePlagueControlByIdEvent(idEvent);
        }
        CasheEntity casheEntity = commonViewModel.getCasheByIdEvent(idEvent);
        if(casheEntity != null){
            commonViewModel.deleteCasheByIdEvent(idEvent);
        }

    }
}
