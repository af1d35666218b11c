/*
 * Declares the back end's REST endpoints as a Retrofit interface. WebClientApi turns it into an
 * implementation bound to its base URL, OkHttp client and Gson converter. Each method only builds
 * a Call, and nothing goes over the network until the caller executes or enqueues it; a Call runs
 * once and must be cloned to repeat. Path placeholders are filled from the @Path arguments named
 * in each annotation, bodies are serialized to JSON by Gson, and responses are parsed into the
 * declared type.
 */
package com.norrevel.pestwareapp.api;

import com.google.gson.JsonObject;
import com.norrevel.pestwareapp.api.request.RequestAttendance;
import com.norrevel.pestwareapp.api.request.RequestBox;
import com.norrevel.pestwareapp.api.request.RequestChangePassword;
import com.norrevel.pestwareapp.api.request.RequestControlPlague;
import com.norrevel.pestwareapp.api.request.RequestDataPhoto;
import com.norrevel.pestwareapp.api.request.RequestDataPhotoControl;
import com.norrevel.pestwareapp.api.request.RequestExpressQuote;
import com.norrevel.pestwareapp.api.request.RequestFinishedService;
import com.norrevel.pestwareapp.api.request.RequestInspectionArea;
import com.norrevel.pestwareapp.api.request.RequestInspectionStation;
import com.norrevel.pestwareapp.api.request.RequestLogin;
import com.norrevel.pestwareapp.api.request.RequestPlaceConditions;
import com.norrevel.pestwareapp.api.request.RequestPlaceInspection;
import com.norrevel.pestwareapp.api.request.RequestRegister;
import com.norrevel.pestwareapp.api.request.RequestStartedService;
import com.norrevel.pestwareapp.api.request.RequestTokenFcm;
import com.norrevel.pestwareapp.api.request.ServiceJsonRequest;
import com.norrevel.pestwareapp.api.response.ExpenseJsonResponse;
import com.norrevel.pestwareapp.api.response.ResponseCommon;
import com.norrevel.pestwareapp.api.response.ResponseControlAreas;
import com.norrevel.pestwareapp.api.response.ResponseCustomersAreas;
import com.norrevel.pestwareapp.api.response.ResponseInitialHour;
import com.norrevel.pestwareapp.api.response.ResponseLogin;
import com.norrevel.pestwareapp.api.response.ResponseOrdersCustomer;
import com.norrevel.pestwareapp.api.response.ResponsePhotos;
import com.norrevel.pestwareapp.api.response.ResponsePhotosAWS;
import com.norrevel.pestwareapp.api.response.ResponsePlagueControl;
import com.norrevel.pestwareapp.api.response.ResponseRegister;
import com.norrevel.pestwareapp.api.response.ResponseStartService;
import com.norrevel.pestwareapp.api.response.ResponseStatus;
import com.norrevel.pestwareapp.api.response.ResponseTechnician;
import com.norrevel.pestwareapp.api.response.ResponseUploadPhoto;
import com.norrevel.pestwareapp.api.response.ResponseUserProfile;
import com.norrevel.pestwareapp.api.response.ResponseValidateQrArea;
import com.norrevel.pestwareapp.db.entity.ApplicationMethodEntity;
import com.norrevel.pestwareapp.db.entity.CustomerInspectionEntity;
import com.norrevel.pestwareapp.db.entity.EstablishmentTypesEntity;
import com.norrevel.pestwareapp.db.entity.ExpenseEntity;
import com.norrevel.pestwareapp.db.entity.ExpenseJsonEntity;
import com.norrevel.pestwareapp.db.entity.GradeInfestationEntity;
import com.norrevel.pestwareapp.db.entity.InspectionsEntity;
import com.norrevel.pestwareapp.db.entity.InventoryEntity;
import com.norrevel.pestwareapp.db.entity.MonitoringTreeEntity;
import com.norrevel.pestwareapp.db.entity.OrderCleaningsEntity;
import com.norrevel.pestwareapp.db.entity.PlagueCaptureEntity;
import com.norrevel.pestwareapp.db.entity.PlagueEntity;
import com.norrevel.pestwareapp.db.entity.PlagueLightEntity;
import com.norrevel.pestwareapp.db.entity.SourcesOriginEntity;
import com.norrevel.pestwareapp.model.ConceptExpense;
import com.norrevel.pestwareapp.model.MonitoringCondition;
import com.norrevel.pestwareapp.model.PaymentMethods;
import com.norrevel.pestwareapp.model.PaymentTypes;
import com.norrevel.pestwareapp.model.Product;
import com.norrevel.pestwareapp.model.Service;
import com.norrevel.pestwareapp.model.Voucher;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * None of these relative paths starts with a slash, so Retrofit resolves them beneath the base
 * URL's path; adding a leading slash would drop that prefix and resolve from the host root.
 */
public interface WebServiceApi {

    /**
     * Posts the request object as the JSON body. A non-2xx status still reaches onResponse with a
     * null body, so callers must check isSuccessful before reading the ResponseLogin.
     */
    @POST("session/login")
    Call<ResponseLogin> doLogin(@Body RequestLogin jsonObect);

    @POST("session/register")
    Call<ResponseRegister> doRegister(@Body RequestRegister jsonObect);

    /**
     * For example, getTodayServices(7) requests services/today/employee/7 under the base URL. No
     * date is sent, so the server decides which day counts as today, yesterday or tomorrow.
     */
    @GET("services/today/employee/{idEmployee}")
    Call<List<Service>> getTodayServices(@Path("idEmployee") int idEmployee);

    @GET("services/yesterday/employee/{idEmployee}")
    Call<List<Service>> getYesterdayServices(@Path("idEmployee") int idEmployee);

    @GET("services/tomorrow/employee/{idEmployee}")
    Call<List<Service>> getTomorrowServices(@Path("idEmployee") int idEmployee);

    @GET("services/all/employee/{idEmployee}/{serviceStatus}/{serviceType}/{paymentStatus}/{startDate}/{endDate}")
    Call<List<Service>> getAllServices(@Path("idEmployee") int idEmployee,
                                       @Path("serviceStatus") int serviceStatus,
                                       @Path("serviceType") int serviceType,
                                       @Path("paymentStatus") int paymentStatus,
                                       @Path("startDate") String startDate,
                                       @Path("endDate") String endDate);

    /**
     * The canceled and finished lists use the same employee-plus-date-range shape as
     * getAllServices, without the status, type and payment filters.
     */
    @GET("services/canceled/employee/{idEmployee}/{startDate}/{endDate}")
    Call<List<Service>> getCanceledServices(@Path("idEmployee") int idEmployee,
                                            @Path("startDate") String startDate,
                                            @Path("endDate") String endDate);

    @GET("services/finished/employee/{idEmployee}/{startDate}/{endDate}")
    Call<List<Service>> getFinishedServices(@Path("idEmployee") int idEmployee,
                                            @Path("startDate") String startDate,
                                            @Path("endDate") String endDate);

    /**
     * getPlaguesCapture, getPlagues and getPlaguesLight share one URL template and differ only in
     * element type. Gson parses the same JSON into whichever entity class the caller chooses and
     * ignores fields that class lacks.
     */
    @GET("services/plagues/all/{idCompany}/{type}")
    Call<List<PlagueCaptureEntity>> getPlaguesCapture(@Path("idCompany") int idCompany,
                                                      @Path("type") int type);

    @GET("services/plagues/all/{idCompany}/{type}")
    Call<List<PlagueEntity>> getPlagues(@Path("idCompany") int idCompany,
                                        @Path("type") int type);

    @GET("services/plagues/all/{idCompany}/{type}")
    Call<List<PlagueLightEntity>> getPlaguesLight(@Path("idCompany") int idCompany,
                                                  @Path("type") int type);

    /**
     * These catalog lookups are keyed by company id, and their elements are parsed directly into
     * classes from the db.entity package.
     */
    @GET("services/application/methods/{idCompany}")
    Call<List<ApplicationMethodEntity>> getApplicationMethods(@Path("idCompany") int idCompany);

    @GET("services/grades/infestation/all/{idCompany}")
    Call<List<GradeInfestationEntity>> getGradesInfestation(@Path("idCompany") int idCompany);

    /**
     * Saving and canceling post the same ServiceJsonRequest type to different URLs. They answer
     * with ResponseCommon and ResponseStatus respectively, so one Callback type cannot serve both.
     */
    @POST("services/package/json")
    Call<ResponseCommon> saveServiceInToServer(@Body ServiceJsonRequest requestService);

    @POST("services/package/json/canceled")
    Call<ResponseStatus> cancelServiceInToServer(@Body ServiceJsonRequest requestService);

    /**
     * Stores one station inspection by itself, apart from the packaged service JSON above.
     */
    @POST("services/monitoring/station/store/only")
    Call<ResponseCommon> saveStationInspection(@Body RequestInspectionStation requestService);

    @GET("monitoring/conditions/{idCompany}")
    Call<List<MonitoringCondition>> getMonitoringConditions(@Path("idCompany") int idCompany);

    /**
     * The tree arrives as a List of MonitoringTreeEntity. getAreasTree returns the same element
     * type for area inspections.
     */
    @GET("monitoring/tree/{idMonitoring}")
    Call<List<MonitoringTreeEntity>> getMonitoringTree(@Path("idMonitoring") int idMonitoring);

    /**
     * Keyed by order id, unlike the company-keyed catalogs above.
     */
    @GET("services/areascontrol/all/{idOrder}")
    Call<List<ResponseControlAreas>> getControlAreas(@Path("idOrder") int idOrder);

    @POST("services/control/plague")
    Call<ResponsePlagueControl> saveControlPlague(@Body RequestControlPlague requestService);

    @GET("session/user/profile/{idUser}")
    Call<ResponseUserProfile> getUserProfile(@Path("idUser") int idUser);

    @POST("session/user/photo/{idUser}")
    Call<Void> saveDataPhotoProfile(@Path("idUser") int idUser);

    @POST("session/user/firm/{idUser}")
    Call<Void> saveDataFirmProfile(@Path("idUser") int idUser);

    /**
     * startService and checkIn both PUT a RequestStartedService. The first targets a service id
     * and the second an event id; the id goes in the path and the rest goes in the body.
     */
    @PUT("services/event/status/{idService}")
    Call<ResponseStartService> startService(@Path("idService") int idService, @Body RequestStartedService requestStartedService);

    @POST("services/firm/picture")
    Call<ResponseStatus> finishedService(@Body RequestFinishedService requestFinishedService);

    /**
     * section is a free String placed in the path. It is URL-encoded, so spaces or slashes in it
     * do not split the URL.
     */
    @GET("services/photos/all/order/section/{idService}/{section}")
    Call<List<ResponsePhotosAWS>> getPhotosBySectionAndOrder(@Path("idService") int idService, @Path("section") String section);

    @POST("services/cash/picture")
    Call<ResponseStatus> saveDataPhotoBox(@Body RequestDataPhoto requestDataPhoto);

    @PUT("services/event/checkin/{eventId}")
    Call<ResponseCommon> checkIn(@Path("eventId") int eventId, @Body RequestStartedService requestStartedService);

    /**
     * The condition and inspection photo posts return Call<Void>. Only saveDataPhotoControl hands
     * data back, as a ResponsePlagueControl.
     */
    @POST("services/condition/picture")
    Call<Void> saveDataPhotoCondition(@Body RequestDataPhoto requestDataPhoto);

    @POST("services/condition/place")
    Call<ResponseStatus> savePlaceConditions(@Body RequestPlaceConditions placeConditions);

    @POST("services/inspection/place")
    Call<ResponseStatus> savePlaceIndications(@Body RequestPlaceInspection placeInspection);

    @GET("services/initial/hour/{idEvent}")
    Call<ResponseInitialHour> getInitialHourService(@Path("idEvent") int idEvent);

    @POST("attendance/register")
    Call<ResponseCommon> attendanceRegister(@Body RequestAttendance attendance);

    /**
     * The condition, inspection and control photo listings differ only in one path segment, and
     * all three parse into ResponsePhotos. getPhotosBySectionAndOrder instead names the section in
     * the path and returns ResponsePhotosAWS.
     */
    @GET("services/condition/place/pictures/{idService}")
    Call<List<ResponsePhotos>> getPhotosCondition(@Path("idService") int idService);

    @GET("services/inspection/place/pictures/{idService}")
    Call<List<ResponsePhotos>> getPhotosInspection(@Path("idService") int idService);

    @GET("services/control/place/pictures/{idService}")
    Call<List<ResponsePhotos>> getPhotosControl(@Path("idService") int idService);

    @POST("services/inspection/picture")
    Call<Void> saveDataPhotoInspection(@Body RequestDataPhoto requestDataPhoto);

    @POST("services/control/picture")
    Call<ResponsePlagueControl> saveDataPhotoControl(@Body RequestDataPhotoControl requestDataPhotoControl);

    /**
     * With Call<Void>, only the HTTP status shows whether the server accepted the token.
     */
    @POST("session/fcm/token")
    Call<Void> postTokenFcm(@Body RequestTokenFcm requestTokenFcm);

    @GET("monitoring/inspections/customer/{customerId}")
    Call<List<InspectionsEntity>> getInspectionsByCustomer(@Path("customerId") int customerId);

    /**
     * Keyed by technician id, where getInspectionsByCustomer is keyed by customer id; the two also
     * parse into different entity classes.
     */
    @GET("monitoring/inspections/customers/{technicianId}")
    Call<List<CustomerInspectionEntity>>  getCustomersInspectionByUser(@Path("technicianId") int technicianId);

    /**
     * Expenses are read as ExpenseEntity but created by posting an ExpenseJsonEntity, which is
     * answered with an ExpenseJsonResponse.
     */
    @GET("expenses/byUser/{idUser}")
    Call<List<ExpenseEntity>> getExpensesByUser(@Path("idUser") int idUser);

    @POST("expenses/create")
    Call<ExpenseJsonResponse> saveExpenseInToServer(@Body ExpenseJsonEntity requestExpenseJson);

    @GET("services/expense/vouchers/{idCompany}")
    Call<List<Voucher>> getAllVouchers(@Path("idCompany") int idCompany);

    @GET("services/expense/concepts/{idCompany}")
    Call<List<ConceptExpense>> getAllConceptsExpense(@Path("idCompany") int idCompany);

    /**
     * Needs both ids, with the company first and the employee second as in the path.
     */
    @GET("services/products/all/{idCompany}/{idEmployee}")
    Call<List<Product>> getAllProducts(@Path("idCompany") int idCompany, @Path("idEmployee") int idEmployee);

    @POST("quotation/create")
    Call<ResponseCommon> saveExpressQuote(@Body RequestExpressQuote requestOrder);

    /**
     * getPaymentTypes and getAllPaymentWays share this URL and element type. getPaymentMethods and
     * getAllPaymentMethods do the same, so each pair returns identical data.
     */
    @GET("services/payment/types/{idCompany}")
    Call<List<PaymentTypes>> getPaymentTypes(@Path("idCompany") int idCompany);

    @GET("services/payment/methods/{idCompany}")
    Call<List<PaymentMethods>> getPaymentMethods(@Path("idCompany") int idCompany);

    @POST("services/save/box")
    Call<ResponseStatus> savePaymentBox(@Body RequestBox requestBox);

    @GET("inventory/byEmployee/{idEmployee}")
    Call<List<InventoryEntity>> getInventoryByEmployee(@Path("idEmployee") int idEmployee);

    @GET("services/cleanings/order/{idCompany}")
    Call<List<OrderCleaningsEntity>> getOrderCleanings(@Path("idCompany") int idCompany);

    /**
     * The server encodes the integer id, and the result comes back inside ResponseCommon instead
     * of being computed on the device.
     */
    @GET("common/tools/encode/{id}")
    Call<ResponseCommon> encodeId(@Path("id") int id);

    /**
     * Same request and result type as getPaymentMethods.
     */
    @GET("services/payment/methods/{idCompany}")
    Call<List<PaymentMethods>> getAllPaymentMethods(@Path("idCompany") int idCompany);

    @GET("services/payment/types/{idCompany}")
    Call<List<PaymentTypes>> getAllPaymentWays(@Path("idCompany") int idCompany);

    @POST("services/cut/create/{user}")
    Call<ResponseStatus> createCut(@Path("user") int user);

    /**
     * The placeholder emailInput is bound to the parameter named identification. Retrofit matches
     * by annotation value, so renaming the Java parameter is harmless, but renaming the annotation
     * value breaks the URL. Both email strings are URL-encoded into the path.
     */
    @GET("services/order/sendmail/app/{email}/{emailInput}/{idService}")
    Call<ResponseStatus> sendPdfByEmail(@Path("email") String email,
                                        @Path("emailInput") String identification,
                                        @Path("idService") int idService);

    /**
     * The arguments follow the path order of date, job center and user, unlike the employee-first
     * service queries above.
     */
    @GET("services/all/day/{date}/{jobCenter}/{userId}")
    Call<List<Service>> getAllServicesByDate(@Path("date") String date,
                                             @Path("jobCenter") int idJobCenter,
                                             @Path("userId") int userId);

    /**
     * The version code travels in the path as an int, the same type as BuildConfig.VERSION_CODE;
     * the server's answer comes back in ResponseCommon.
     */
    @GET("session/app/version/{code}")
    Call<ResponseCommon> validateCurrentVersionApp(@Path("code") int versionCode);

    /**
     * The photo uploads take a raw Gson JsonObject, which Gson writes unchanged, so the caller
     * builds the JSON by hand. The station upload answers with ResponseUploadPhoto and the general
     * one with ResponseCommon.
     */
    @POST("services/photo/station/upload")
    Call<ResponseUploadPhoto> uploadPhotoOnlyStation(@Body JsonObject requestImages);

    @POST("services/photo/upload")
    Call<ResponseCommon> uploadPhoto(@Body JsonObject requestImages);

    /**
     * Everything, including the date and both hours, travels in six path segments of a POST with
     * no body. Each String is URL-encoded, and a null argument makes Retrofit throw before any
     * request is built.
     */
    @POST("services/reinforcement/create/{idOrder}/{date}/{initialHour}/{finalHour}/{user}/{company}")
    Call<ResponseStatus> createReinforcement(@Path("idOrder") int idOrder,
                                             @Path("date") String date,
                                             @Path("initialHour") String initialHour,
                                             @Path("finalHour") String finalHour,
                                             @Path("user") int user,
                                             @Path("company") int company);

    /**
     * Both saving an area inspection and validating a QR code answer with ResponseValidateQrArea.
     */
    @POST("area/inspections")
    Call<ResponseValidateQrArea> saveAreaInspection(@Body RequestInspectionArea requestInspectionArea);

    /**
     * The placeholder employeeId takes the parameter named userId. nodeId is a String, so it is
     * URL-encoded into the path.
     */
    @GET("area/validate/qr/{nodeId}/{employeeId}")
    Call<ResponseValidateQrArea> validateQrArea(@Path("nodeId") String nodeId, @Path("employeeId")int userId);

    /**
     * Returns the same element type as getMonitoringTree, but under the area inspections path,
     * keyed by the id given.
     */
    @GET("area/inspections/areas/tree/{id}")
    Call<List<MonitoringTreeEntity>> getAreasTree(@Path("id") int id);

    /**
     * The quotation lookups are keyed by job center id, not company id.
     */
    @GET("quotation/establishments/{idJobCenter}")
    Call<List<EstablishmentTypesEntity>> getEstablishmentTypes(@Path("idJobCenter") int idJobCenter);

    @GET("quotation/sources/{idJobCenter}")
    Call<List<SourcesOriginEntity>> getSourcesOrigin(@Path("idJobCenter") int idJobCenter);

    @GET("quotation/technicians/{idJobCenter}")
    Call<List<ResponseTechnician>> getTechnicians(@Path("idJobCenter") int idJobCenter);

    @POST("area/inspections/photo")
    Call<ResponseCommon> uploadPhotoOnlyArea(@Body JsonObject requestImages);

    @GET("area/inspections/customers/by/{jobCenterId}")
    Call<List<ResponseCustomersAreas>> getCustomersWithAreasByJobCenterId(@Path("jobCenterId") int jobCenterId);

    /**
     * Keyed by customer id, the same kind of id as the customerId parameters elsewhere in this
     * interface.
     */
    @GET("area/inspections/areas/orders/{customerId}")
    Call<List<ResponseOrdersCustomer>> getOrdersByCustomer(@Path("customerId") int customerId);

    /**
     * Posts RequestChangePassword as JSON. As with every call here, a rejected change arrives as a
     * non-2xx response in onResponse, while onFailure is reached only when no response is received
     * or it cannot be parsed.
     */
    @POST("session/user/change/password")
    Call<ResponseCommon> changePasswordEmployee(@Body RequestChangePassword requestChangePassword);
}
