/*
 * Shared constants for the app: keys for passing values between screens and into stored
 * preferences, numeric codes for activities, payment states, filters and gallery types, settings
 * for a notification channel, and base addresses and folder paths for the web pages, API and photo
 * storage. Values are plain strings and ints, so any two sides of a hand-off must name the same
 * constant. Several numeric sets reuse the same small numbers, so a code is only meaningful
 * together with the set it came from.
 */
package com.norrevel.pestwareapp.common;

public class Constants {

    /**
     * The private constructor stops anyone from creating an instance, so every member is reached
     * through the class name.
     */
    private Constants(){}

    /**
     * Each ARG_ string is a key, and a value stored under one can only be read back with the same
     * text, so the strings must stay distinct from one another. They are distinct now, even though
     * three of them lack the ARG_ prefix in their text.
     */
    public static final String ARG_EVENT_ID = "EVENT_ID";
    public static final String ARG_SERVICE_ID = "SERVICE_ID";
    public static final String ARG_ID_ORDER_ENCODE = "ARG_ID_ORDER_ENCODE";
    public static final String ARG_COMPANY_ID = "ARG_COMPANY_ID";
    public static final String ARG_MONITORING_ID = "ARG_MONITORING_ID";
    public static final String ARG_PARENT = "ARG_PARENT";
    public static final String ARG_AREA = "ARG_AREA";
    public static final String ARG_ZONE = "ARG_ZONE";
    public static final String ARG_PERIMETER = "ARG_PERIMETER";
    public static final String ARG_PRICE_REINFORCEMENT = "ARG_PRICE_REINFORCEMENT";
    public static final String ARG_DATE_SERVICE_STARTED = "ARG_DATE_SERVICE_STARTED";
    public static final String ARG_IS_PAYMENT = "ARG_IS_PAYMENT";
    public static final String ARG_TYPE_MONITORING = "ARG_TYPE_MONITORING";
    public static final String ARG_TYPE_GALLERY = "ARG_TYPE_GALLERY";
    public static final String ARG_FILTER = "ARG_FILTER";
    public static final String ARG_FILTER_SERVICE_TYPE = "ARG_FILTER_SERVICE_TYPE";
    public static final String ARG_FILTER_SERVICE_STATUS = "ARG_FILTER_SERVICE_STATUS";
    public static final String ARG_FILTER_PAYMENT_STATUS = "ARG_FILTER_PAYMENT_STATUS";
    public static final String ARG_FILTER_START_DATE = "ARG_FILTER_START_DATE";
    public static final String ARG_FILTER_END_DATE = "ARG_FILTER_END_DATE";
    public static final String ARG_STATUS_SERVICE = "ARG_STATUS_SERVICE";
    public static final String ARG_DATA_PHOTO = "ARG_DATA_PHOTO";
    public static final String ARG_DATA_SCANNER_STATION = "ARG_DATA_SCANNER_STATION";
    public static final String ARG_CUSTOMER_ID = "ARG_CUSTOMER_ID";
    public static final String ARG_CUSTOMER = "ARG_CUSTOMER";
    public static final String ARG_EXPENSE_ID = "EXPENSE_ID";
    public static final String ARG_ADDRESS = "ARG_ADDRESS";
    public static final String ARG_PHONE = "ARG_PHONE";
    public static final String ARG_EMAIL = "ARG_EMAIL";

    /**
     * Activity codes run 1 to 5, and these same numbers also appear in the filter and gallery sets
     * below.
     */
    public static final int ACTIVITY_DETAIL = 1;
    public static final int ACTIVITY_INSPECTION= 2;
    public static final int ACTIVITY_CONTROL= 3;
    public static final int ACTIVITY_BOX= 4;
    public static final int ACTIVITY_SIGN= 5;

// PAYMENT TO SERVICE
    public static final int PAYMENT_NOT= 0;
    /**
     * Payment state codes run 0 to 2, with PAYMENT_NOT on the line above at 0 and the
     * partial-payment state at 1, between not paid and paid.
     */
    public static final int PAYMENT_ADEUDO= 1;
    public static final int PAYMENT_YES= 2;

// TIME TO DELAY
    public static final long DELAY_TIME_MILLIS = 3000L;

    // NOTIFICATION CHANNEL
    public static final CharSequence NOTIFICATION_TITLE = "WorkRequest Starting";

    /**
     * Android identifies a notification channel by this id, so changing the text creates a
     * separate channel instead of renaming the existing one.
     */
    public static final String CHANNEL_ID = "VERBOSE_NOTIFICATION";
    /**
     * Posting again with the same notification id replaces the earlier notification instead of
     * adding a second one.
     */
    public static final int NOTIFICATION_ID = 1;

    /**
     * The channel name and the description below are the texts the user sees for this channel in
     * the system notification settings.
     */
    public static final CharSequence VERBOSE_NOTIFICATION_CHANNEL_NAME =
            "Verbose WorkManager Notifications";

    public static String VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION =
            "Shows notifications whenever work starts";

    //TRACING
    public static final String COMMAND_PING = "ping -i 5000 -c 1 www.webapp.example";

    //TYPE RECYCLER
    public static final int SERVICE_LIST_ALL = 1;

    // TYPE FILTER SERVICE
    public static final int ALL_TYPE = 5;
    /**
     * Service type filter codes: ALL_TYPE on the line above is 5, the specific types run 6 to 9,
     * and STATION sits apart at 4. STATION has the same value as CANCELED_STATUS, so type and
     * status codes cannot be told apart by number alone.
     */
    public static final int SERVICE_TYPE = 6;
    public static final int REINFORCEMENT_TYPE = 7;
    public static final int WARRANTY_TYPE = 8;
    public static final int TRACING_TYPE = 9;
    public static final int STATION = 4;

    // STATUS FILTER SERVICE
    public static final int ALL_STATUS = 1;
    /**
     * Status filter codes run 1 to 4, with ALL_STATUS on the line above at 1, the same value as
     * SERVICE_LIST_ALL.
     */
    public static final int FINISHED_STATUS = 2;
    public static final int STARTED_STATUS = 3;
    public static final int CANCELED_STATUS = 4;

    // STATUS FILTER PAYMENT
    public static final int ALL_STATUS_PAYMENT = 10;
    /**
     * Payment filter codes run 10 to 13, a range that no other filter set here uses.
     */
    public static final int PAYMENT_STATUS_PAYMENT = 11;
    public static final int DEBT_STATUS_PAYMENT = 12;
    public static final int CREDIT_STATUS_PAYMENT = 13;

    // URLs APP WEB
    public static final String WEB_URL_QUOTATIONS = "https://webapp.example/index_register";
    /**
     * These pages share one host with FILE_ROUTE_BASE_PHOTO and API_BASE_URL, so moving the host
     * means editing each of these strings.
     */
    public static final String WEB_URL_CUTS = "https://webapp.example/pays/cut";
    public static final String WEB_URL_TRAINING = "https://webapp.example/training/study";
    public static final String WEB_URL_INVENTORY = "https://webapp.example/inventory/index";
    public static final String WEB_URL_SCHEDULE = "https://webapp.example/service/schedule";

    /**
     * The string ends partway through the phone query value, so anything appended becomes part of
     * that same value, directly after the digits already there.
     */
    public static final String URI_API_WHATSAPP = "https://api.whatsapp.com/send?phone=52";

    //ROUTE BACKEND
    public static final String FILE_ROUTE_BASE_PHOTO = "https://webapp.example/";
    /**
     * The production and development bases differ only by host and end in a slash. The FOLDER_
     * paths below also end in a slash, so base plus folder plus file name joins with no extra
     * separator.
     */
    public static final String FILE_ROUTE_BASE_PHOTO_DEV = "https://test.webapp.example/";
    public static final String FOLDER_PHOTO_FIRMS = "services/firms/";
    public static final String FOLDER_PHOTO_CASH = "services/cash/";
    public static final String FOLDER_PHOTO_EXPENSES = "services/expenses/";
    public static final String FOLDER_PHOTO_MONITORING = "services/stations/";
    public static final String FOLDER_PHOTO_PROFILE = "profile/photos/";
    public static final String FOLDER_PHOTO_PROFILE_FIRM = "profile/firms/";
    public static final String FOLDER_PHOTO_INSPECTION = "services/place_inspections/";
    public static final String FOLDER_PHOTO_CONDITIONS = "services/place_conditions/";
    public static final String FOLDER_PHOTO_AREAS = "services/inspections_areas/";
    public static final String FOLDER_PHOTO_CONTROL = "services/plague_controls/";

    // STORAGE AWS BUCKET
    public static final String AWS_STORAGE_PUBLIC = "https://public-bucket.example/";
    /**
     * Unlike the FOLDER_ paths above, these folder names have no trailing slash, so a separator
     * must be added when joining them to AWS_STORAGE_PUBLIC or to a file name.
     */
    public static final String STORAGE_FOLDER_PHOTO_CONDITIONS = "place_conditions";
    public static final String STORAGE_FOLDER_PHOTO_EXPENSES = "expenses";
    public static final String STORAGE_FOLDER_PHOTO_FIRMS = "firms";
    public static final String STORAGE_FOLDER_PHOTO_INSPECTION = "place_inspections";
    public static final String STORAGE_FOLDER_PHOTO_CONTROL = "plague_controls";
    public static final String STORAGE_FOLDER_PHOTO_MONITORING = "monitoring";

    //FILES STORAGE LOCAL
    public static final String PREF_SYMBOL_COUNTRY = "PREF_SYMBOL_COUNTRY";

    //TYPE GALLERY
    public static final int TYPE_GALLERY_PHOTOS_CONDITIONS = 2;
    /**
     * Gallery types are 1 for inspection, 2 for conditions and 3 for control, which is not their
     * order in the source, so compare against the constants rather than their position.
     */
    public static final int TYPE_GALLERY_PHOTOS_INSPECTION = 1;
    public static final int TYPE_GALLERY_PHOTOS_CONTROL = 3;

    //TYPE IMAGES
    public static final String FILE_EXTENSION = ".JPG";
    public static final int CAPTURE = 5;

    //Key Result
    public static final String KEY_IMAGE_URI = "KEY_IMAGE_URI";
    //Work Manager
    static final String TAG_OUTPUT = "OUTPUT";
    /**
     * These two have no public modifier, so only classes in this package can read them, while
     * OUTPUT_PATH below is public.
     */
    static final String IMAGE_MANIPULATION_WORK_NAME = "image_manipulation_work";
    public static final String OUTPUT_PATH = "blur_filter_outputs";

    // API
    public static final String API_BASE_URL = "https://webapp.example/api/js/";
    /**
     * Both bases end in a slash, so relative endpoint paths are appended without adding one.
     * API_URL_EXPENSE_MULTIPART names the production host directly and is not built from
     * API_BASE_URL.
     */
    public static final String API_BASE_URL_DEVELOP = "https://test.webapp.example/api/js/";
    public static final String API_URL_EXPENSE_MULTIPART = "https://webapp.example/api/js/services/expense/save";
    public static final String DOWNLOAD_CERTIFICATE_URL = "https://webapp.example/order/";

// FILES
    public static final String RESPONSES_FILE = "RESPONSES_FILE";
    public static final String SERVICE_FILE = "SERVICE_FILE";

//Shared Preferences
    public static final String APP_SETTINGS_FILE = "APP_SETTINGS";
    /**
     * APP_SETTINGS_FILE and EMPLOYEE_FILE name preference files and are meant for the
     * FILE_PREFERENCE argument of SharedPreferencesManager. The PREF_ keys name entries inside a
     * file, so the same key under a different file name reads a separate value.
     */
    public static final String EMPLOYEE_FILE = "EMPLOYEE_FILE";
    public static final String PREF_EMPLOYEE_SHOW_PRICE = "PREF_EMPLOYEE_SHOW_PRICE";
    public static final String PREF_EMPLOYEE_ROLE = "PREF_EMPLOYEE_ROLE";
    public static final String PREF_EMPLOYEE_JOBCENTER_ID = "PREF_EMPLOYEE_JOBCENTER_ID";
    public static final String PREF_EMPLOYEE_JOBCENTER = "PREF_EMPLOYEE_JOBCENTER";
    public static final String PREF_EMPLOYEE_JOBTITLE = "PREF_EMPLOYEE_JOBTITLE";
    public static final String PREF_EMPLOYEE_CREATED = "PREF_EMPLOYEE_CREATED";
    public static final String PREF_EMPLOYEE_NAME = "PREF_EMPLOYEE_NAME";
    public static final String PREF_EMPLOYEE_USER_ID = "PREF_EMPLOYEE_USER_ID";
    /**
     * If these are written with setSomeBooleanValue, a missing entry reads back as false through
     * getSomeBooleanValue.
     */
    public static final String PREF_EMPLOYEE_IS_LOGIN = "PREF_EMPLOYEE_IS_LOGIN";
    public static final String PREF_EMPLOYEE_IS_INTRO = "PREF_EMPLOYEE_IS_INTRO";
    public static final String PREF_EMPLOYEE_EMAIL = "PREF_EMPLOYEE_EMAIL";
    public static final String PREF_EMPLOYEE_ID = "PREF_EMPLOYEE_ID";
    public static final String PREF_EMPLOYEE_CREATE_QUOTE = "PREF_EMPLOYEE_CREATE_QUOTE";



}
