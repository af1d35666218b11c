/*
 * Gives screens one access point to twelve repositories, each created once in the constructor and
 * kept for the ViewModel's lifetime, plus helpers that build dialogs and tidy comma-separated
 * text. Nearly every method passes its arguments unchanged to one repository and returns that
 * repository's result as it is. The results are plain values or lists for services, service JSON,
 * expense JSON, offline photos, inspections, conditions, plague controls, cashe and area
 * inspections, and LiveData for the server calls on CommonRepository. The class keeps no state
 * beyond the repository references.
 */
package com.norrevel.pestwareapp.common;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;
import com.google.gson.JsonObject;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.request.ServiceJsonRequest;
import com.norrevel.pestwareapp.api.response.ResponseCommon;
import com.norrevel.pestwareapp.api.response.ResponsePhotos;
import com.norrevel.pestwareapp.db.ExpenseJsonRoomRepository;
import com.norrevel.pestwareapp.db.ServiceJsonRoomRepository;
import com.norrevel.pestwareapp.db.ServiceRoomRepository;
import com.norrevel.pestwareapp.db.entity.AreaInspectionsEntity;
import com.norrevel.pestwareapp.db.entity.CasheEntity;
import com.norrevel.pestwareapp.db.entity.ExpenseJsonEntity;
import com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity;
import com.norrevel.pestwareapp.db.entity.PlaceConditionCleaningEntity;
import com.norrevel.pestwareapp.db.entity.PlaceConditionEntity;
import com.norrevel.pestwareapp.db.entity.PlaceInspectionEntity;
import com.norrevel.pestwareapp.db.entity.PlaceInspectionPlaguesEntity;
import com.norrevel.pestwareapp.db.entity.PlagueControlApplicationMethodsEntity;
import com.norrevel.pestwareapp.db.entity.PlagueControlEntity;
import com.norrevel.pestwareapp.db.entity.PlagueControlProductsEntity;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.repository.AreaInspectionRoomRepository;
import com.norrevel.pestwareapp.repository.CasheRepository;
import com.norrevel.pestwareapp.repository.CommonRepository;
import com.norrevel.pestwareapp.repository.ExpenseRepository;
import com.norrevel.pestwareapp.repository.PhotoOfflineRepository;
import com.norrevel.pestwareapp.repository.PlaceConditionRepository;
import com.norrevel.pestwareapp.repository.PlaceInspectionRepository;
import com.norrevel.pestwareapp.repository.PlagueControlRepository;
import com.norrevel.pestwareapp.repository.ServiceRepository;

import java.util.ArrayList;
import java.util.List;

public class CommonViewModel extends AndroidViewModel {

    /**
     * CommonRepository, ExpenseRepository and ServiceRepository are built with no arguments; the
     * other nine receive the Application, which an AndroidViewModel may hold without keeping an
     * Activity alive.
     */
    private final CommonRepository commonRepository;
    private final ExpenseRepository expenseRepository;
    private final ServiceRoomRepository serviceRoomRepository;
    private final ServiceJsonRoomRepository serviceJsonRoomRepository;
    private final ExpenseJsonRoomRepository expenseJsonRoomRepository;
    private final PhotoOfflineRepository photoOfflineRepository;
    private final PlaceInspectionRepository placeInspectionRepository;
    private final PlaceConditionRepository placeConditionRepository;
    private final PlagueControlRepository plagueControlRepository;
    private final CasheRepository casheRepository;
    private final ServiceRepository serviceRepository;
    private final AreaInspectionRoomRepository areaInspectionRoomRepository;

    /**
     * Every repository is created eagerly, so all twelve exist even when a screen uses only one,
     * and an exception in any of their constructors stops the ViewModel from being created.
     */
    public CommonViewModel(@NonNull Application application) {
        super(application);
        this.commonRepository = new CommonRepository();
        this.expenseRepository = new ExpenseRepository();
        this.serviceRoomRepository = new ServiceRoomRepository(application);
        this.serviceJsonRoomRepository = new ServiceJsonRoomRepository(application);
        this.expenseJsonRoomRepository = new ExpenseJsonRoomRepository(application);
        this.photoOfflineRepository = new PhotoOfflineRepository(application);
        this.placeInspectionRepository = new PlaceInspectionRepository(application);
        this.placeConditionRepository = new PlaceConditionRepository(application);
        this.plagueControlRepository = new PlagueControlRepository(application);
        this.casheRepository = new CasheRepository(application);
        this.serviceRepository = new ServiceRepository();
        this.areaInspectionRoomRepository = new AreaInspectionRoomRepository(application);
    }

    /**
     * Trims the input and then removes at most one trailing comma. For example, " a,b, " becomes
     * "a,b", "a,," becomes "a,", and "" stays "". A null argument throws NullPointerException at
     * the trim call.
     */
    public String convertFormatListPost(String stringToEvaluate) {
        String stringFormatAplicationMethods = stringToEvaluate.trim();
        // The length check keeps charAt from reading index -1 when the trimmed string is empty.
        if (stringFormatAplicationMethods != null && stringFormatAplicationMethods.length() > 0 && stringFormatAplicationMethods.charAt(stringFormatAplicationMethods.length() - 1) == ',') {
            stringFormatAplicationMethods = stringFormatAplicationMethods.substring(0, stringFormatAplicationMethods.length() - 1);
        }
        return stringFormatAplicationMethods;
    }

    /**
     * Returns the repository result directly rather than wrapped in LiveData, so, as far as this
     * class goes, the lookup runs on the calling thread; the same holds for every non-LiveData
     * getter below.
     */
    public ServiceEntity getServiceRoomById(int idService) {
        return serviceRoomRepository.getService(idService);
    }

    public List<ServiceEntity> getAllServicesRoom() {
        return serviceRoomRepository.getAllServices();
    }

    /**
     * This class gives no meaning to photos and passes it on as it is.
     */
    public void updateActivity(int idService, int photos) {
        serviceRoomRepository.updateActivity(idService, photos);
    }

    public void updateStatus(int idService, int status) {
        serviceRoomRepository.updateStatus(idService, status);
    }

    /**
     * Takes the same arguments as updateStatus but sends them to ServiceRepository instead of
     * ServiceRoomRepository, so the two methods reach different repositories.
     */
    public void updateStatusService(int idService, int status) {
        serviceRepository.updateStatus(idService, status);
    }

    /**
     * A third status writer on ServiceRoomRepository, kept apart from updateStatus by calling
     * updateOfflineStatus.
     */
    public void updateOfflineStatus(int idService, int status) {
        serviceRoomRepository.updateOfflineStatus(idService, status);
    }

    /**
     * Builds the dialog but does not show it, so the caller must call show(). Because
     * setCancelable(false) blocks dismissal by the back button and by tapping outside, the caller
     * must also call dismiss() itself.
     */
    public Dialog showProgressDialog(Context context, String message) {
        Dialog progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog_progress);
        // Throws NullPointerException if custom_dialog_progress has no view with the id
        // progress_tv.
        final TextView text = (TextView) progressDialog.findViewById(R.id.progress_tv);
        text.setText(message);
        text.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        // The one-argument setTextSize uses scaled pixels, so this sets 19sp.
        text.setTextSize(19);
        // The check skips the background change when the dialog has no window; the transparent
        // background leaves only the layout's own content visible.
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
        }
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * Sets the limits so the user picks between one entry and every entry of list; the dialog is
     * only configured here, not displayed. An empty list sets the upper limit to 0, below the
     * lower limit of 1.
     */
    public MultiSelectDialog showMuliSelectDialog(ArrayList<MultiSelectModel> list, String titulo) {
        return new MultiSelectDialog()
                .title(titulo) //setting title for dialog
                .titleSize(25)
                .positiveText("Aceptar")
                .negativeText("Cancelar")
                .setMinSelectionLimit(1)
                .setMaxSelectionLimit(list.size())
                .multiSelectList(list); // the multi select model list with ids and name

    }

    /**
     * Matches showMuliSelectDialog except that the upper limit is 1, and since the minimum is also
     * 1, exactly one entry must be chosen.
     */
    public MultiSelectDialog showSelectDialog(ArrayList<MultiSelectModel> list, String titulo) {
        return new MultiSelectDialog()
                .title(titulo) //setting title for dialog
                .titleSize(25)
                .positiveText("Aceptar")
                .negativeText("Cancelar")
                .setMinSelectionLimit(1)
                .setMaxSelectionLimit(1)
                .multiSelectList(list); // the multi select model list with ids and name

    }

    /**
     * Returns the repository's MutableLiveData unchanged; isFirmaEndServices is passed on without
     * being read here.
     */
    public MutableLiveData<Boolean> uploadPhotoRepo(JsonObject jsonObject, boolean isFirmaEndServices) {
        return commonRepository.uploadPhoto(jsonObject, isFirmaEndServices);
    }

    /**
     * progressDialog is only passed along; this method neither shows nor dismisses it.
     */
    public LiveData<List<ResponsePhotos>> getPhotosByType(int idEvent, Dialog progressDialog, int photoType) {
        return commonRepository.getPhotosByType(idEvent, progressDialog, photoType);
    }

    /**
     * Writes through ServiceJsonRoomRepository, a separate repository from the
     * ServiceRoomRepository used by the ServiceEntity methods above, and both are keyed here by an
     * int service id.
     */
    public void saveServiceJson(ServiceJsonEntity serviceJsonEntity) {
        serviceJsonRoomRepository.insert(serviceJsonEntity);
    }

    public ServiceJsonEntity getServiceJson(int idService) {
        return serviceJsonRoomRepository.getService(idService);
    }

    public void updateActivityServiceJson(int idService, int photos) {
        serviceJsonRoomRepository.updateActivityService(idService, photos);
    }

    public void updateStatusServiceJson(int idService, int status) {
        serviceJsonRoomRepository.updateStatusService(idService, status);
    }

    public List<ServiceJsonEntity> getAllServiceJson() {
        return serviceJsonRoomRepository.getAllServicesJson();
    }

    /**
     * Replaces the stored text for idService with serviceString; any parsing or checking of that
     * string is left to callers.
     */
    public void updateServiceJson(int idService, String serviceString) {
        serviceJsonRoomRepository.updateService(idService, serviceString);
    }

    public void deleteServiceJson(int idService) {
        serviceJsonRoomRepository.deleteService(idService);
    }

    /**
     * Sends the request through CommonRepository and returns its LiveData, so the result reaches
     * observers of that object rather than coming back as a plain value.
     */
    public MutableLiveData<ResponseCommon> saveServiceInToServer(ServiceJsonRequest serviceJsonRequest) {
        return commonRepository.saveServiceInToServer(serviceJsonRequest);
    }

    /**
     * The only insert in this class that returns a value: the long produced by
     * ExpenseJsonRoomRepository.insert.
     */
    public long saveExpenseJson(ExpenseJsonEntity expenseJsonEntity) {
        return expenseJsonRoomRepository.insert(expenseJsonEntity);
    }

    public List<ExpenseJsonEntity> getAllExpenseJson() {
        return expenseJsonRoomRepository.getAllExpensesJson();
    }

    /**
     * Deletes through ExpenseJsonRoomRepository, while deleteExpenseRoom below goes through
     * ExpenseRepository, so each call touches only its own repository.
     */
    public void deleteExpenseJson(int idExpense) {
        expenseJsonRoomRepository.deleteExpense(idExpense);
    }

    public void deleteExpenseRoom(int idExpense) {
        expenseRepository.deleteExpense(idExpense);
    }

    public void savePhotoOffline(PhotoOfflineEntity photoEntity) {
        photoOfflineRepository.insert(photoEntity);
    }

    /**
     * Takes section first and idEvent second, the reverse of the order used by
     * getAllPhotosForCountByEvent below.
     */
    public List<PhotoOfflineEntity> getPhotosBySection(String section, int idEvent) {
        return photoOfflineRepository.getPhotosBySection(section,idEvent);
    }

    public List<PhotoOfflineEntity> getAllPhotosByEvent(int idEvent) {
        return photoOfflineRepository.getAllPhotosByEvent(idEvent);
    }
    /**
     * Takes photoType as a String here, while getPhotosByType above takes it as an int.
     */
    public List<PhotoOfflineEntity> getAllPhotosForCountByEvent(int idEvent,String photoType) {
        return photoOfflineRepository.getAllPhotosForCountByEvent(idEvent,photoType);
    }

    /**
     * Returns a single PhotoOfflineEntity for the event, unlike the photo queries above that
     * return lists.
     */
    public PhotoOfflineEntity getFirmByEvent(int idEvent) {
        return photoOfflineRepository.getFirmByEvent(idEvent);
    }

    public PhotoOfflineEntity getPhotoById(int idPhoto) {
        return photoOfflineRepository.getPhotoById(idPhoto);
    }

    public void deletePhoto(int idPhoto) {
        photoOfflineRepository.deletePhoto(idPhoto);
    }

    /**
     * Inspection rows are found, updated and deleted by event id, while their plague rows below
     * are addressed by the inspection id.
     */
    public void createPlaceInspection(PlaceInspectionEntity placeInspectionEntity) {
        placeInspectionRepository.insert(placeInspectionEntity);
    }

    public PlaceInspectionEntity getPlaceInspectionByIdEvent(int idEvent) {
        return placeInspectionRepository.getPlaceInspectionByIdEvent(idEvent);
    }

    public void updatePlaceInspection(PlaceInspectionEntity placeInspectionEntity) {
        placeInspectionRepository.updatePlaceInspection(placeInspectionEntity);
    }

    public void deletePlaceInspectionByIdEvent(int idEvent) {
        placeInspectionRepository.deletePlaceInspectionByIdEvent(idEvent);
    }

    public void createPlaceInspectionPlagues(PlaceInspectionPlaguesEntity placeInspectionPlaguesEntity) {
        placeInspectionRepository.insertPlagues(placeInspectionPlaguesEntity);
    }

    public void deletePlaguesByInspectionId(int idInspection) {
        placeInspectionRepository.deletePlaguesByInspectionId(idInspection);
    }

    public List<PlaceInspectionPlaguesEntity> getPlaguesByInspectionId(int idInspection) {
        return placeInspectionRepository.getPlaguesByInspectionId(idInspection);
    }

    //BODEGA
    public void createPlaceCondition(PlaceConditionEntity placeConditionEntity) {
        // Condition rows are found and deleted by event id, and their cleaning rows by the
        // condition id.
        placeConditionRepository.insert(placeConditionEntity);
    }

    public PlaceConditionEntity getPlaceConditionByIdEvent(int idEvent) {
        return placeConditionRepository.getPlaceConditionByIdEvent(idEvent);
    }

    public void updatePlaceCondition(PlaceConditionEntity placeConditionEntity) {
        placeConditionRepository.updatePlaceCondition(placeConditionEntity);
    }

    public void createPlaceConditionCleaning(PlaceConditionCleaningEntity placeConditionCleaningEntity) {
        placeConditionRepository.insertCleanings(placeConditionCleaningEntity);
    }

    /**
     * Passes the id to the repository's deleteConditionsByConditionId, so the repository's own
     * names call these cleaning rows conditions.
     */
    public void deleteCleaningsByConditionId(int idCondition) {
        placeConditionRepository.deleteConditionsByConditionId(idCondition);
    }

    /**
     * Reads through getConditionsByConditionId, the read-side counterpart of the delete mapping
     * above.
     */
    public List<PlaceConditionCleaningEntity> getCleaningByConditionId(int idCondition) {
        return placeConditionRepository.getConditionsByConditionId(idCondition);
    }

    public void deletePlaceConditionByIdEvent(int idEvent) {
        placeConditionRepository.deletePlaceConditionByEventId(idEvent);
    }

    //CONTROL
    public void createPlagueControl(PlagueControlEntity plagueControlEntity) {
        // Control rows are found by their own id or by event id, and their application methods and
        // products by the control id.
        plagueControlRepository.insert(plagueControlEntity);
    }

    public void updatePlagueControl(PlagueControlEntity plagueControlEntity) {
        plagueControlRepository.updatePlagueControl(plagueControlEntity);
    }

    public void deletePlagueControlByIdEvent(int idEvent){
        plagueControlRepository.deleteControlByIdEvent(idEvent);
    }

    public PlagueControlEntity getPlagueControlById(int idPlagueControl) {
        return plagueControlRepository.getPlagueControlById(idPlagueControl);
    }

    /**
     * Returns every control for the event, while getPlagueControlByEventId below returns a single
     * entity.
     */
    public List<PlagueControlEntity> getPlagueControlsByEventId(int idEvent) {
        return plagueControlRepository.getPlagueControlsByEventId(idEvent);
    }
    public PlagueControlEntity getPlagueControlByEventId(int idEvent) {
        return plagueControlRepository.getPlagueControlByEventId(idEvent);
    }

    public void createControlApplicationMethod(PlagueControlApplicationMethodsEntity plagueControlApplicationMethodsEntity) {
        plagueControlRepository.insertApplicationMethod(plagueControlApplicationMethodsEntity);
    }

    /**
     * The argument is a control id and goes to deleteApplicationMethodsByControlId.
     */
    public void deleteControlApplicationMethodsByConditionId(int idControl) {
        plagueControlRepository.deleteApplicationMethodsByControlId(idControl);
    }

    public List<PlagueControlApplicationMethodsEntity> getApplicationMethodsByControlId(int idControl) {
        return plagueControlRepository.getApplicationMethodsByControlId(idControl);
    }

    public void createControlProduct(PlagueControlProductsEntity plagueControlProductsEntity) {
        plagueControlRepository.insertProduct(plagueControlProductsEntity);
    }

    public void updateControlProduct(PlagueControlProductsEntity plagueControlProductsEntity) {
        plagueControlRepository.updateControlProduct(plagueControlProductsEntity);
    }

    /**
     * Also takes a control id, which goes to deleteProductsByControlId.
     */
    public void deleteControlProductsByConditionId(int idControl) {
        plagueControlRepository.deleteProductsByControlId(idControl);
    }

    /**
     * Passes both ids in the order given; which product row matches is decided by the repository's
     * deleteProductById.
     */
    public void deleteControlProductById(int idPlagueControl, int idApplicationMethodSite) {
        plagueControlRepository.deleteProductById(idPlagueControl,idApplicationMethodSite);
    }

    public List<PlagueControlProductsEntity> getControlProductsByControlId(int idControl) {
        return plagueControlRepository.getProductsByControlId(idControl);
    }

    //MONITOREO DE RODENTES
    public void createCashe(CasheEntity casheEntity) {
        // Cashe rows are read, updated and deleted through their event id or the entity itself.
        casheRepository.insert(casheEntity);
    }

    public CasheEntity getCasheByIdEvent(int idEvent) {
        return casheRepository.getCasheByIdEvent(idEvent);
    }

    public void updateCashe(CasheEntity casheEntity) {
        casheRepository.updateCashe(casheEntity);
    }

    public void deleteCasheByIdEvent(int idEvent){
        casheRepository.deleteByIdEvent(idEvent);
    }
    //MONITOREO DE INSECTOS
    public void createAreaInspection(AreaInspectionsEntity areaInspectionsEntity) {
        // Area inspections are looked up by node and day, listed by customer, floor and day, and
        // deleted by customer and day.
        areaInspectionRoomRepository.insert(areaInspectionsEntity);
    }

    public void updateAreaInspection(AreaInspectionsEntity areaInspectionsEntity) {
        areaInspectionRoomRepository.updateAreaInspection(areaInspectionsEntity);
    }

    /**
     * idDay is a String here, and the repository receives it unchanged.
     */
    public AreaInspectionsEntity getAreaInspectionByNodeAndDate(int idNode, String idDay) {
        return areaInspectionRoomRepository.getAreaInspectionByNodeAndDate(idNode, idDay);
    }

    public List<AreaInspectionsEntity> getAreasInspectionByCustomerAndDate(int idCustomer, int idFloor, String idDay) {
        return areaInspectionRoomRepository.getAreasInspectionByCustomerAndDate(idCustomer, idFloor, idDay);
    }
    /**
     * Takes no floor, unlike getAreasInspectionByCustomerAndDate, so only the customer and day
     * reach the repository.
     */
    public void deleteAllAreasInspectionByCustomerAndDate(int idCustomer, String idDay) {
        areaInspectionRoomRepository.deleteInspectionsByCustomerAndDate(idCustomer,idDay);
    }

}
