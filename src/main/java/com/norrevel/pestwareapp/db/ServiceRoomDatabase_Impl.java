/*
 * Connects the service database to SQLite through Room. It supplies the SQL that creates, drops
 * and empties 34 tables, checks an existing file's tables column by column against the expected
 * schema, registers those tables with an invalidation tracker, and hands out 28 DAO objects.
 * createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite helper factory. Room
 * then calls that delegate's hooks to create, migrate, validate and open the file at schema
 * version 54. Each DAO accessor builds its implementation on first call, passing this database,
 * and caches it in a volatile field guarded by this object's lock.
 */
package com.norrevel.pestwareapp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.norrevel.pestwareapp.db.dao.ApplicationMethodDao;
import com.norrevel.pestwareapp.db.dao.ApplicationMethodDao_Impl;
import com.norrevel.pestwareapp.db.dao.AreaInspectionDao;
import com.norrevel.pestwareapp.db.dao.AreaInspectionDao_Impl;
import com.norrevel.pestwareapp.db.dao.CasheDao;
import com.norrevel.pestwareapp.db.dao.CasheDao_Impl;
import com.norrevel.pestwareapp.db.dao.ConceptDao;
import com.norrevel.pestwareapp.db.dao.ConceptDao_Impl;
import com.norrevel.pestwareapp.db.dao.CustomerInspectionDao;
import com.norrevel.pestwareapp.db.dao.CustomerInspectionDao_Impl;
import com.norrevel.pestwareapp.db.dao.EstablishmentTypeDao;
import com.norrevel.pestwareapp.db.dao.EstablishmentTypeDao_Impl;
import com.norrevel.pestwareapp.db.dao.EventDao;
import com.norrevel.pestwareapp.db.dao.EventDao_Impl;
import com.norrevel.pestwareapp.db.dao.ExpenseDao;
import com.norrevel.pestwareapp.db.dao.ExpenseDao_Impl;
import com.norrevel.pestwareapp.db.dao.ExpenseJsonDao;
import com.norrevel.pestwareapp.db.dao.ExpenseJsonDao_Impl;
import com.norrevel.pestwareapp.db.dao.GradeInfestationDao;
import com.norrevel.pestwareapp.db.dao.GradeInfestationDao_Impl;
import com.norrevel.pestwareapp.db.dao.InspectionsDao;
import com.norrevel.pestwareapp.db.dao.InspectionsDao_Impl;
import com.norrevel.pestwareapp.db.dao.InventoryDao;
import com.norrevel.pestwareapp.db.dao.InventoryDao_Impl;
import com.norrevel.pestwareapp.db.dao.MonitoringConditionDao;
import com.norrevel.pestwareapp.db.dao.MonitoringConditionDao_Impl;
import com.norrevel.pestwareapp.db.dao.MonitoringDao;
import com.norrevel.pestwareapp.db.dao.MonitoringDao_Impl;
import com.norrevel.pestwareapp.db.dao.MonitoringTreeDao;
import com.norrevel.pestwareapp.db.dao.MonitoringTreeDao_Impl;
import com.norrevel.pestwareapp.db.dao.OrderCleaningsDao;
import com.norrevel.pestwareapp.db.dao.OrderCleaningsDao_Impl;
import com.norrevel.pestwareapp.db.dao.PaymentMethodDao;
import com.norrevel.pestwareapp.db.dao.PaymentMethodDao_Impl;
import com.norrevel.pestwareapp.db.dao.PaymentTypeDao;
import com.norrevel.pestwareapp.db.dao.PaymentTypeDao_Impl;
import com.norrevel.pestwareapp.db.dao.PhotoOfflineDao;
import com.norrevel.pestwareapp.db.dao.PhotoOfflineDao_Impl;
import com.norrevel.pestwareapp.db.dao.PlaceConditionDao;
import com.norrevel.pestwareapp.db.dao.PlaceConditionDao_Impl;
import com.norrevel.pestwareapp.db.dao.PlaceInspectionDao;
import com.norrevel.pestwareapp.db.dao.PlaceInspectionDao_Impl;
import com.norrevel.pestwareapp.db.dao.PlagueControlDao;
import com.norrevel.pestwareapp.db.dao.PlagueControlDao_Impl;
import com.norrevel.pestwareapp.db.dao.PlagueDao;
import com.norrevel.pestwareapp.db.dao.PlagueDao_Impl;
import com.norrevel.pestwareapp.db.dao.ProductDao;
import com.norrevel.pestwareapp.db.dao.ProductDao_Impl;
import com.norrevel.pestwareapp.db.dao.ServiceDao;
import com.norrevel.pestwareapp.db.dao.ServiceDao_Impl;
import com.norrevel.pestwareapp.db.dao.ServiceJsonDao;
import com.norrevel.pestwareapp.db.dao.ServiceJsonDao_Impl;
import com.norrevel.pestwareapp.db.dao.SourceOriginDao;
import com.norrevel.pestwareapp.db.dao.SourceOriginDao_Impl;
import com.norrevel.pestwareapp.db.dao.VoucherDao;
import com.norrevel.pestwareapp.db.dao.VoucherDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceRoomDatabase_Impl extends ServiceRoomDatabase {
  // Each DAO field starts null and its accessor fills it at most once. volatile makes the object
  // written inside the synchronized block visible to threads that read the field without the lock,
  // and the accessors' unlocked fast-path null check depends on that.
  private volatile ServiceDao _serviceDao;

  private volatile EventDao _eventDao;

  private volatile PlagueDao _plagueDao;

  private volatile GradeInfestationDao _gradeInfestationDao;

  private volatile OrderCleaningsDao _orderCleaningsDao;

  private volatile ApplicationMethodDao _applicationMethodDao;

  private volatile ProductDao _productDao;

  private volatile PaymentMethodDao _paymentMethodDao;

  private volatile PaymentTypeDao _paymentTypeDao;

  private volatile ServiceJsonDao _serviceJsonDao;

  private volatile ExpenseJsonDao _expenseJsonDao;

  private volatile ExpenseDao _expenseDao;

  private volatile VoucherDao _voucherDao;

  private volatile ConceptDao _conceptDao;

  private volatile InventoryDao _inventoryDao;

  private volatile MonitoringDao _monitoringDao;

  private volatile MonitoringConditionDao _monitoringConditionDao;

  private volatile CustomerInspectionDao _customerInspectionDao;

  private volatile InspectionsDao _inspectionsDao;

  private volatile MonitoringTreeDao _monitoringTreeDao;

  private volatile EstablishmentTypeDao _establishmentTypeDao;

  private volatile SourceOriginDao _sourceOriginDao;

  private volatile PhotoOfflineDao _photoOfflineDao;

  private volatile PlaceInspectionDao _placeInspectionDao;

  private volatile PlaceConditionDao _placeConditionDao;

  private volatile PlagueControlDao _plagueControlDao;

  private volatile CasheDao _casheDao;

  private volatile AreaInspectionDao _areaInspectionDao;

  // Room calls this once while initialising the database, with the builder's configuration. The
  // helper returned here is what getOpenHelper() later hands back, so clearAllTables and the DAOs
  // reach the file through it. Building the helper does not open the file; opening happens on the
  // first readable or writable database request.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper wraps the delegate and decides which hook runs. On a new file it runs
    // createAllTables and then onCreate. On a version change it runs the configured migrations or,
    // if the builder allows it, dropAllTables followed by createAllTables. On every open it
    // compares the hash stored in room_master_table with the first string passed after the
    // delegate, and also accepts the second string as an alternate match. The 54 is the schema
    // version that SQLite's user_version is checked against.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(54) {
      // Runs when the file holds no schema, inside the creation transaction that SQLite's open
      // helper wraps around onCreate. IF NOT EXISTS keeps a statement from failing when its table
      // is already present. The column lists here must agree exactly in type, nullability and
      // primary key with the maps built in onValidateSchema. Migrated or prepackaged files are
      // checked against those maps, so a drift between the two makes an otherwise sound file fail
      // validation.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // 33 columns. With AUTOINCREMENT, SQLite records the highest id issued in sqlite_sequence
        // and does not hand it out again, even after clearAllTables deletes every row. For
        // example, if ids 1 to 5 existed before the delete, the next insert gets 6. total is TEXT
        // here, while events stores its total as REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_service` INTEGER NOT NULL, `folio` TEXT, `id_event` INTEGER NOT NULL, `date` TEXT, `hour` TEXT, `customer` TEXT, `establishment` TEXT, `cellphone` TEXT, `email` TEXT, `address` TEXT, `additionalAddress` TEXT, `plague` TEXT, `total` TEXT, `conditions` TEXT, `inhabitants` TEXT, `mascots` TEXT, `comments` TEXT, `username` TEXT, `color` TEXT, `initial_hour` TEXT, `status` INTEGER NOT NULL, `payment` INTEGER NOT NULL, `activity_status` INTEGER NOT NULL, `priceReinforcement` REAL NOT NULL, `monitoring` INTEGER NOT NULL, `idCustomer` INTEGER NOT NULL, `plaguesQuote` TEXT, `offline_status` INTEGER NOT NULL, `idOrderEncoded` TEXT, `is_shared` INTEGER NOT NULL, `is_main` INTEGER NOT NULL, `inspection` INTEGER NOT NULL)");
        // id is declared without NOT NULL, so the validation map marks it nullable. It is still a
        // single INTEGER primary key and therefore a rowid alias, so inserting NULL makes SQLite
        // assign the next rowid. Of the 46 columns, only is_shared, is_main and inspection are NOT
        // NULL, and those three need a value on every insert because none has a default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER, `title` TEXT, `idEmployee` INTEGER, `initialHour` TEXT, `finalHour` TEXT, `initialDate` TEXT, `customer` TEXT, `cellphone` TEXT, `colony` TEXT, `establishmentName` TEXT, `total` REAL, `street` TEXT, `addressNumber` TEXT, `plague` TEXT, `color` TEXT, `idServiceOrder` TEXT, `idSo` INTEGER, `observations` TEXT, `status` INTEGER, `userScheduleService` TEXT, `email` TEXT, `warranty` INTEGER, `reinforcement` INTEGER, `tracing` INTEGER, `type` TEXT, `address` TEXT, `aditionalAddress` TEXT, `date` TEXT, `hour` TEXT, `totalC` TEXT, `etiqueta` TEXT, `etiquetaPayment` TEXT, `etiquetaColor` TEXT, `payment` INTEGER, `conditions` TEXT, `inhabitants` TEXT, `mascots` TEXT, `priceReinforcement` REAL, `monitoring` INTEGER, `idCustomer` INTEGER, `plaguesQuote` TEXT, `idOrderEncode` TEXT, `is_shared` INTEGER NOT NULL, `is_main` INTEGER NOT NULL, `inspection` INTEGER NOT NULL, `technician` TEXT, PRIMARY KEY(`id`))");
        // First of fourteen two-column id/name tables. The id has no AUTOINCREMENT, so when SQLite
        // assigns one itself it may reuse the id of a deleted highest row. An insert that supplies
        // an existing id conflicts with the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plagues` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // The same id/name shape as plagues. place_inspection_plagues keeps its own id_grade and
        // grade_name columns. No foreign key ties those columns to this table, so changing a name
        // here does not alter rows stored there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `infestation_degrees` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // place_condition_cleaning stores id_cleaning alongside its own cleaning_name text, so
        // reading a condition's cleanings does not require a join against this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_cleanings` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // Its rows are mirrored by id_application_method and application_method_name in
        // plague_controls_application_methods. Deleting a row here leaves those link rows in
        // place, because the schema declares no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `application_methods` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // plague_controls_products refers to products through id_product plus its own
        // product_name. inventory, by contrast, holds a product TEXT column with no id at all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // cashes stores both id_payment_method and payment_method_position. An id here can
        // therefore be read back either way, and the two stored numbers are independent values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_methods` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // Stored as payment_ways, although the validation message below pairs it with a class
        // named PaymentTypes. The table name in this statement, in dropAllTables, in
        // clearAllTables and in the tracker list must stay identical.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_ways` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // The id is supplied rather than autoincremented. json is nullable TEXT, while activity
        // and status are NOT NULL integers that need a value on every insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `services_json` (`id` INTEGER NOT NULL, `json` TEXT, `activity` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // 16 columns. The INTEGER primary key id sits beside a separate idExpense TEXT column.
        // total is REAL NOT NULL while amount is nullable TEXT, and concept and voucher are stored
        // as text rather than as ids into concepts or vouchers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `expenses` (`id` INTEGER NOT NULL, `idExpense` TEXT, `name` TEXT, `description` TEXT, `date` TEXT, `concept` TEXT, `total` REAL NOT NULL, `creditDays` INTEGER NOT NULL, `voucher` TEXT, `createdAt` TEXT, `accountStatus` INTEGER NOT NULL, `typePayment` TEXT, `status` INTEGER NOT NULL, `amount` TEXT, `color` TEXT, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A plain id/name table. expenses.voucher is TEXT, so nothing here is linked to expenses
        // by id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vouchers` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // A plain id/name table. expenses.concept is a TEXT column, not a key into this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `concepts` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // Three columns. idService is NOT NULL, so every row needs a service number, while the
        // json payload itself may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `monitoring` (`id` INTEGER NOT NULL, `idService` INTEGER NOT NULL, `json` TEXT, PRIMARY KEY(`id`))");
        // One of the two AUTOINCREMENT tables holding only an id and a value; here the value is
        // nullable json text. Ids keep rising after deletes because of the sqlite_sequence record.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `expenses_json` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `json` TEXT)");
        // An id/name table read through the MonitoringConditionDao accessor below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `monitoring_conditions` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // stock is INTEGER while stockOtherUnits and total are REAL, all NOT NULL. product and
        // unit are free text that may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inventory` (`id` INTEGER NOT NULL, `stock` INTEGER NOT NULL, `stockOtherUnits` REAL NOT NULL, `total` REAL NOT NULL, `product` TEXT, `unit` TEXT, PRIMARY KEY(`id`))");
        // Nine columns. countInspections and idCustomer are NOT NULL integers, and idInspection is
        // TEXT even though other id columns in this table are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customers_inspection` (`id` INTEGER NOT NULL, `idCustomer` INTEGER NOT NULL, `customerName` TEXT, `address` TEXT, `date` TEXT, `hour` TEXT, `idInspection` TEXT, `phone` TEXT, `countInspections` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Despite the similar name, this table is separate from customers_inspection and has no
        // count column. idInspection and idMonitoring are TEXT here, and detail holds nullable
        // text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inspections_customer` (`id` INTEGER NOT NULL, `idInspection` TEXT, `idMonitoring` TEXT, `customerName` TEXT, `date` TEXT, `hour` TEXT, `detail` TEXT, PRIMARY KEY(`id`))");
        // id_node and parent are both TEXT while id is INTEGER. No index exists on parent, so a
        // lookup by parent value scans the table. id_monitoring, id_company and id_type_area are
        // NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `monitoring_tree` (`id` INTEGER NOT NULL, `id_monitoring` INTEGER NOT NULL, `id_company` INTEGER NOT NULL, `id_node` TEXT, `parent` TEXT, `text` TEXT, `id_type_area` INTEGER NOT NULL, `parent_text` TEXT, PRIMARY KEY(`id`))");
        // An id/name table with no accessor in this class named after it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plagues_capture` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // Same shape as plagues_capture and plagues, but kept as a distinct table with its own
        // name in every list in this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plagues_light` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // A plain id/name table, read through establishmentTypeDao.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `establishment_types` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // A plain id/name table, read through sourceOriginDao.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `source_origins` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT id. id_event is a NOT NULL INTEGER while id_station is nullable TEXT. url,
        // path and image_encoded are independent nullable columns, so a row may carry any mix of
        // them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photos_offline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_event` INTEGER NOT NULL, `url` TEXT, `path` TEXT, `image_encoded` TEXT, `section` TEXT, `id_station` TEXT)");
        // Each row is keyed by an AUTOINCREMENT id and carries a NOT NULL id_event. Nothing makes
        // id_event unique, so several inspection rows can share one event.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `place_inspection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_event` INTEGER NOT NULL, `nesting_areas` TEXT, `commentary` TEXT)");
        // Child rows point at place_inspection through id_place_inspection, but no foreign key
        // exists. Removing a place_inspection row does not remove its plague rows here, and
        // inserting a row with an unknown parent id is not rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `place_inspection_plagues` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_place_inspection` INTEGER NOT NULL, `id_plague` INTEGER NOT NULL, `id_grade` INTEGER NOT NULL, `plague_name` TEXT, `grade_name` TEXT)");
        // indications is a NOT NULL INTEGER and restricted_access is nullable TEXT. As in
        // place_inspection, id_event is not unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `place_condition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_event` INTEGER NOT NULL, `indications` INTEGER NOT NULL, `restricted_access` TEXT, `commentary` TEXT)");
        // Links to place_condition by id_place_condition without a foreign key. The database does
        // not check that the parent row exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `place_condition_cleaning` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_place_condition` INTEGER NOT NULL, `id_cleaning` INTEGER NOT NULL, `cleaning_name` TEXT)");
        // The same three-column shape after id as place_inspection, with control_areas in place of
        // nesting_areas.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plague_controls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_event` INTEGER NOT NULL, `control_areas` TEXT, `commentary` TEXT)");
        // A child table of plague_controls through id_plague_control, with no foreign key or
        // index. Queries filtering on id_plague_control read every row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plague_controls_application_methods` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_plague_control` INTEGER NOT NULL, `id_application_method` INTEGER NOT NULL, `application_method_name` TEXT)");
        // The second child table of plague_controls. dose and quantity are TEXT, so any arithmetic
        // on them needs parsing in code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plague_controls_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_plague_control` INTEGER NOT NULL, `id_product` INTEGER NOT NULL, `product_name` TEXT, `dose` TEXT, `quantity` TEXT)");
        // Ten columns. The ids of a payment way and method are stored together with their list
        // positions, and amount is TEXT. is_payment is a NOT NULL integer, so inserts need it set
        // explicitly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cashes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_event` INTEGER NOT NULL, `id_payment_way` INTEGER NOT NULL, `id_payment_method` INTEGER NOT NULL, `payment_way_position` INTEGER NOT NULL, `payment_method_position` INTEGER NOT NULL, `amount` TEXT, `commentary` TEXT, `is_payment` INTEGER NOT NULL, `other_name` TEXT)");
        // Eight columns. id_customer, id_order and id_area_node are NOT NULL integers, while
        // area_node, parent and date_inspection are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_inspections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_customer` INTEGER NOT NULL, `id_order` INTEGER NOT NULL, `id_area_node` INTEGER NOT NULL, `area_node` TEXT, `parent` TEXT, `date_inspection` TEXT, `comments` TEXT)");
        // Room's bookkeeping table. It sits outside the 34 app tables, so it is not dropped by
        // dropAllTables, emptied by clearAllTables or listed in the invalidation tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row and overwrites any earlier hash.
        // This string must equal the identity hash passed to RoomOpenHelper at the end of
        // createOpenHelper; otherwise the next open fails its integrity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94ca4d0dbc261fd8532316c4474e0948')");
      }

      // Used when Room falls back to a destructive migration, after which createAllTables rebuilds
      // the schema. It drops the 34 app tables but leaves room_master_table, whose hash row
      // createAllTables then replaces. The drop order carries no meaning because no table declares
      // a foreign key.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `service_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `plagues`");
        _db.execSQL("DROP TABLE IF EXISTS `infestation_degrees`");
        _db.execSQL("DROP TABLE IF EXISTS `order_cleanings`");
        _db.execSQL("DROP TABLE IF EXISTS `application_methods`");
        _db.execSQL("DROP TABLE IF EXISTS `products`");
        _db.execSQL("DROP TABLE IF EXISTS `payment_methods`");
        _db.execSQL("DROP TABLE IF EXISTS `payment_ways`");
        _db.execSQL("DROP TABLE IF EXISTS `services_json`");
        _db.execSQL("DROP TABLE IF EXISTS `expenses`");
        _db.execSQL("DROP TABLE IF EXISTS `vouchers`");
        _db.execSQL("DROP TABLE IF EXISTS `concepts`");
        _db.execSQL("DROP TABLE IF EXISTS `monitoring`");
        _db.execSQL("DROP TABLE IF EXISTS `expenses_json`");
        _db.execSQL("DROP TABLE IF EXISTS `monitoring_conditions`");
        _db.execSQL("DROP TABLE IF EXISTS `inventory`");
        _db.execSQL("DROP TABLE IF EXISTS `customers_inspection`");
        _db.execSQL("DROP TABLE IF EXISTS `inspections_customer`");
        _db.execSQL("DROP TABLE IF EXISTS `monitoring_tree`");
        _db.execSQL("DROP TABLE IF EXISTS `plagues_capture`");
        _db.execSQL("DROP TABLE IF EXISTS `plagues_light`");
        _db.execSQL("DROP TABLE IF EXISTS `establishment_types`");
        _db.execSQL("DROP TABLE IF EXISTS `source_origins`");
        _db.execSQL("DROP TABLE IF EXISTS `photos_offline`");
        _db.execSQL("DROP TABLE IF EXISTS `place_inspection`");
        _db.execSQL("DROP TABLE IF EXISTS `place_inspection_plagues`");
        _db.execSQL("DROP TABLE IF EXISTS `place_condition`");
        _db.execSQL("DROP TABLE IF EXISTS `place_condition_cleaning`");
        _db.execSQL("DROP TABLE IF EXISTS `plague_controls`");
        _db.execSQL("DROP TABLE IF EXISTS `plague_controls_application_methods`");
        _db.execSQL("DROP TABLE IF EXISTS `plague_controls_products`");
        _db.execSQL("DROP TABLE IF EXISTS `cashes`");
        _db.execSQL("DROP TABLE IF EXISTS `area_inspections`");
        // mCallbacks may be null when the builder received no callbacks. Callbacks hear of the
        // data loss only after every drop above has run.
        if (mCallbacks != null) {
          // The size is read once before the loop, so a callback appended to the list during the
          // loop is not called in this pass.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file. It does no table work itself, and only lets
      // builder callbacks act, for example to seed rows.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including after creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set, and the invalidation tracker initialised, before any callback runs. A
        // callback that queries or observes tables through this database therefore finds both
        // ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run. It removes the triggers Room uses to keep FTS content tables
      // in sync, so migration SQL can alter tables. None of the tables created above is a virtual
      // FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks tables in the same order they are created and returns at the first mismatch. One
      // run therefore reports at most one bad table, and fixing it may reveal the next. A table
      // missing from the file reads back with no columns, so it fails as well. RoomOpenHelper
      // turns a false result into an exception that carries this message, and the open stops.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 33 matches the 33 columns put below. The other maps in this method
        // follow the same rule, for example 46 for events and 2 for each id/name table.
        final HashMap<String, TableInfo.Column> _columnsServiceDetail = new HashMap<String, TableInfo.Column>(33);
        // Column arguments, in order: name, declared type, NOT NULL flag, position in the primary
        // key (1 for the sole key column, 0 otherwise), default value (none anywhere here), and
        // where the definition came from.
        _columnsServiceDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("id_service", new TableInfo.Column("id_service", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("folio", new TableInfo.Column("folio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("id_event", new TableInfo.Column("id_event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("hour", new TableInfo.Column("hour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("customer", new TableInfo.Column("customer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("establishment", new TableInfo.Column("establishment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("cellphone", new TableInfo.Column("cellphone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("additionalAddress", new TableInfo.Column("additionalAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("plague", new TableInfo.Column("plague", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("total", new TableInfo.Column("total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("conditions", new TableInfo.Column("conditions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("inhabitants", new TableInfo.Column("inhabitants", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("mascots", new TableInfo.Column("mascots", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("initial_hour", new TableInfo.Column("initial_hour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("payment", new TableInfo.Column("payment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("activity_status", new TableInfo.Column("activity_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("priceReinforcement", new TableInfo.Column("priceReinforcement", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("monitoring", new TableInfo.Column("monitoring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("idCustomer", new TableInfo.Column("idCustomer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("plaguesQuote", new TableInfo.Column("plaguesQuote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("offline_status", new TableInfo.Column("offline_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("idOrderEncoded", new TableInfo.Column("idOrderEncoded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("is_shared", new TableInfo.Column("is_shared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("is_main", new TableInfo.Column("is_main", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceDetail.put("inspection", new TableInfo.Column("inspection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set means the expected table has no foreign keys. A foreign key added to the
        // live table would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceDetail = new HashSet<TableInfo.ForeignKey>(0);
        // The expected table declares no indices. TableInfo.read reports indices found on the
        // file, so one created by hand on this table would also produce a mismatch.
        final HashSet<TableInfo.Index> _indicesServiceDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceDetail = new TableInfo("service_detail", _columnsServiceDetail, _foreignKeysServiceDetail, _indicesServiceDetail);
        // Reads the file's actual column, key and index metadata for the table. This is the Found
        // side of the message.
        final TableInfo _existingServiceDetail = TableInfo.read(_db, "service_detail");
        if (! _infoServiceDetail.equals(_existingServiceDetail)) {
          // The message names the table, the class it is expected to map to, and both schema
          // descriptions, so the log shows exactly which column differs.
          return new RoomOpenHelper.ValidationResult(false, "service_detail(com.norrevel.pestwareapp.db.entity.ServiceEntity).\n"
                  + " Expected:\n" + _infoServiceDetail + "\n"
                  + " Found:\n" + _existingServiceDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(46);
        // The NOT NULL flag is false and the primary-key position is 1, mirroring the events
        // CREATE statement, which omits NOT NULL on id. Setting either side to true without the
        // other breaks validation.
        _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("idEmployee", new TableInfo.Column("idEmployee", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("initialHour", new TableInfo.Column("initialHour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("finalHour", new TableInfo.Column("finalHour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("initialDate", new TableInfo.Column("initialDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("customer", new TableInfo.Column("customer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("cellphone", new TableInfo.Column("cellphone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("colony", new TableInfo.Column("colony", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("establishmentName", new TableInfo.Column("establishmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("total", new TableInfo.Column("total", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("addressNumber", new TableInfo.Column("addressNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("plague", new TableInfo.Column("plague", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("idServiceOrder", new TableInfo.Column("idServiceOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("idSo", new TableInfo.Column("idSo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("observations", new TableInfo.Column("observations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("userScheduleService", new TableInfo.Column("userScheduleService", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("warranty", new TableInfo.Column("warranty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("reinforcement", new TableInfo.Column("reinforcement", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("tracing", new TableInfo.Column("tracing", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("aditionalAddress", new TableInfo.Column("aditionalAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("hour", new TableInfo.Column("hour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("totalC", new TableInfo.Column("totalC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("etiqueta", new TableInfo.Column("etiqueta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("etiquetaPayment", new TableInfo.Column("etiquetaPayment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("etiquetaColor", new TableInfo.Column("etiquetaColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("payment", new TableInfo.Column("payment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("conditions", new TableInfo.Column("conditions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("inhabitants", new TableInfo.Column("inhabitants", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("mascots", new TableInfo.Column("mascots", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("priceReinforcement", new TableInfo.Column("priceReinforcement", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("monitoring", new TableInfo.Column("monitoring", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("idCustomer", new TableInfo.Column("idCustomer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("plaguesQuote", new TableInfo.Column("plaguesQuote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("idOrderEncode", new TableInfo.Column("idOrderEncode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These three are the only NOT NULL columns in events. Changing the nullability of any of
        // them needs the CREATE statement changed to match.
        _columnsEvents.put("is_shared", new TableInfo.Column("is_shared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("is_main", new TableInfo.Column("is_main", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("inspection", new TableInfo.Column("inspection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // technician is the last of the 46 columns. A column added to events must be added both
        // here and in the CREATE statement.
        _columnsEvents.put("technician", new TableInfo.Column("technician", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (! _infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.norrevel.pestwareapp.model.Service).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        // The check for the first id/name table. Only id as a NOT NULL key at position 1 and a
        // nullable name TEXT column will match.
        final HashMap<String, TableInfo.Column> _columnsPlagues = new HashMap<String, TableInfo.Column>(2);
        _columnsPlagues.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlagues.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlagues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlagues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlagues = new TableInfo("plagues", _columnsPlagues, _foreignKeysPlagues, _indicesPlagues);
        final TableInfo _existingPlagues = TableInfo.read(_db, "plagues");
        if (! _infoPlagues.equals(_existingPlagues)) {
          return new RoomOpenHelper.ValidationResult(false, "plagues(com.norrevel.pestwareapp.db.entity.PlagueEntity).\n"
                  + " Expected:\n" + _infoPlagues + "\n"
                  + " Found:\n" + _existingPlagues);
        }
        // infestation_degrees must show the same two columns. A name column declared NOT NULL in
        // the file would fail this check.
        final HashMap<String, TableInfo.Column> _columnsInfestationDegrees = new HashMap<String, TableInfo.Column>(2);
        _columnsInfestationDegrees.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfestationDegrees.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfestationDegrees = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInfestationDegrees = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfestationDegrees = new TableInfo("infestation_degrees", _columnsInfestationDegrees, _foreignKeysInfestationDegrees, _indicesInfestationDegrees);
        final TableInfo _existingInfestationDegrees = TableInfo.read(_db, "infestation_degrees");
        if (! _infoInfestationDegrees.equals(_existingInfestationDegrees)) {
          return new RoomOpenHelper.ValidationResult(false, "infestation_degrees(com.norrevel.pestwareapp.db.entity.GradeInfestationEntity).\n"
                  + " Expected:\n" + _infoInfestationDegrees + "\n"
                  + " Found:\n" + _existingInfestationDegrees);
        }
        // order_cleanings is checked with the same two-column map.
        final HashMap<String, TableInfo.Column> _columnsOrderCleanings = new HashMap<String, TableInfo.Column>(2);
        _columnsOrderCleanings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderCleanings.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderCleanings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderCleanings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderCleanings = new TableInfo("order_cleanings", _columnsOrderCleanings, _foreignKeysOrderCleanings, _indicesOrderCleanings);
        final TableInfo _existingOrderCleanings = TableInfo.read(_db, "order_cleanings");
        if (! _infoOrderCleanings.equals(_existingOrderCleanings)) {
          return new RoomOpenHelper.ValidationResult(false, "order_cleanings(com.norrevel.pestwareapp.db.entity.OrderCleaningsEntity).\n"
                  + " Expected:\n" + _infoOrderCleanings + "\n"
                  + " Found:\n" + _existingOrderCleanings);
        }
        // application_methods is checked the same way. Its result message names
        // ApplicationMethodEntity.
        final HashMap<String, TableInfo.Column> _columnsApplicationMethods = new HashMap<String, TableInfo.Column>(2);
        _columnsApplicationMethods.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationMethods.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApplicationMethods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApplicationMethods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApplicationMethods = new TableInfo("application_methods", _columnsApplicationMethods, _foreignKeysApplicationMethods, _indicesApplicationMethods);
        final TableInfo _existingApplicationMethods = TableInfo.read(_db, "application_methods");
        if (! _infoApplicationMethods.equals(_existingApplicationMethods)) {
          return new RoomOpenHelper.ValidationResult(false, "application_methods(com.norrevel.pestwareapp.db.entity.ApplicationMethodEntity).\n"
                  + " Expected:\n" + _infoApplicationMethods + "\n"
                  + " Found:\n" + _existingApplicationMethods);
        }
        // products is checked the same way.
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(2);
        _columnsProducts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(_db, "products");
        if (! _infoProducts.equals(_existingProducts)) {
          // The class named here sits in the model package, as it does for events,
          // payment_methods, payment_ways, vouchers, concepts and monitoring_conditions. The other
          // tables map to classes in db.entity.
          return new RoomOpenHelper.ValidationResult(false, "products(com.norrevel.pestwareapp.model.Product).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        // payment_methods is checked with the two-column map.
        final HashMap<String, TableInfo.Column> _columnsPaymentMethods = new HashMap<String, TableInfo.Column>(2);
        _columnsPaymentMethods.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethods = new TableInfo("payment_methods", _columnsPaymentMethods, _foreignKeysPaymentMethods, _indicesPaymentMethods);
        final TableInfo _existingPaymentMethods = TableInfo.read(_db, "payment_methods");
        if (! _infoPaymentMethods.equals(_existingPaymentMethods)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_methods(com.norrevel.pestwareapp.model.PaymentMethods).\n"
                  + " Expected:\n" + _infoPaymentMethods + "\n"
                  + " Found:\n" + _existingPaymentMethods);
        }
        // The map is for payment_ways. The message below names PaymentTypes, which helps when
        // matching the log text to the table.
        final HashMap<String, TableInfo.Column> _columnsPaymentWays = new HashMap<String, TableInfo.Column>(2);
        _columnsPaymentWays.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentWays.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentWays = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentWays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentWays = new TableInfo("payment_ways", _columnsPaymentWays, _foreignKeysPaymentWays, _indicesPaymentWays);
        final TableInfo _existingPaymentWays = TableInfo.read(_db, "payment_ways");
        if (! _infoPaymentWays.equals(_existingPaymentWays)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_ways(com.norrevel.pestwareapp.model.PaymentTypes).\n"
                  + " Expected:\n" + _infoPaymentWays + "\n"
                  + " Found:\n" + _existingPaymentWays);
        }
        // Four columns. activity and status must be NOT NULL in the file, and json must be
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsServicesJson = new HashMap<String, TableInfo.Column>(4);
        _columnsServicesJson.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesJson.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesJson.put("activity", new TableInfo.Column("activity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesJson.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServicesJson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServicesJson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServicesJson = new TableInfo("services_json", _columnsServicesJson, _foreignKeysServicesJson, _indicesServicesJson);
        final TableInfo _existingServicesJson = TableInfo.read(_db, "services_json");
        if (! _infoServicesJson.equals(_existingServicesJson)) {
          return new RoomOpenHelper.ValidationResult(false, "services_json(com.norrevel.pestwareapp.db.entity.ServiceJsonEntity).\n"
                  + " Expected:\n" + _infoServicesJson + "\n"
                  + " Found:\n" + _existingServicesJson);
        }
        // The capacity of 16 matches the sixteen expense columns. total, creditDays,
        // accountStatus, status and updated are the NOT NULL ones.
        final HashMap<String, TableInfo.Column> _columnsExpenses = new HashMap<String, TableInfo.Column>(16);
        _columnsExpenses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("idExpense", new TableInfo.Column("idExpense", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("concept", new TableInfo.Column("concept", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("creditDays", new TableInfo.Column("creditDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("voucher", new TableInfo.Column("voucher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("accountStatus", new TableInfo.Column("accountStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("typePayment", new TableInfo.Column("typePayment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpenses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpenses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpenses = new TableInfo("expenses", _columnsExpenses, _foreignKeysExpenses, _indicesExpenses);
        final TableInfo _existingExpenses = TableInfo.read(_db, "expenses");
        if (! _infoExpenses.equals(_existingExpenses)) {
          return new RoomOpenHelper.ValidationResult(false, "expenses(com.norrevel.pestwareapp.db.entity.ExpenseEntity).\n"
                  + " Expected:\n" + _infoExpenses + "\n"
                  + " Found:\n" + _existingExpenses);
        }
        // vouchers is checked with the two-column map.
        final HashMap<String, TableInfo.Column> _columnsVouchers = new HashMap<String, TableInfo.Column>(2);
        _columnsVouchers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVouchers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVouchers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVouchers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVouchers = new TableInfo("vouchers", _columnsVouchers, _foreignKeysVouchers, _indicesVouchers);
        final TableInfo _existingVouchers = TableInfo.read(_db, "vouchers");
        if (! _infoVouchers.equals(_existingVouchers)) {
          return new RoomOpenHelper.ValidationResult(false, "vouchers(com.norrevel.pestwareapp.model.Voucher).\n"
                  + " Expected:\n" + _infoVouchers + "\n"
                  + " Found:\n" + _existingVouchers);
        }
        // concepts is checked with the two-column map. The message names ConceptExpense.
        final HashMap<String, TableInfo.Column> _columnsConcepts = new HashMap<String, TableInfo.Column>(2);
        _columnsConcepts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConcepts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConcepts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConcepts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConcepts = new TableInfo("concepts", _columnsConcepts, _foreignKeysConcepts, _indicesConcepts);
        final TableInfo _existingConcepts = TableInfo.read(_db, "concepts");
        if (! _infoConcepts.equals(_existingConcepts)) {
          return new RoomOpenHelper.ValidationResult(false, "concepts(com.norrevel.pestwareapp.model.ConceptExpense).\n"
                  + " Expected:\n" + _infoConcepts + "\n"
                  + " Found:\n" + _existingConcepts);
        }
        // Three columns, with idService required NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMonitoring = new HashMap<String, TableInfo.Column>(3);
        _columnsMonitoring.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitoring.put("idService", new TableInfo.Column("idService", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitoring.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonitoring = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMonitoring = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonitoring = new TableInfo("monitoring", _columnsMonitoring, _foreignKeysMonitoring, _indicesMonitoring);
        final TableInfo _existingMonitoring = TableInfo.read(_db, "monitoring");
        if (! _infoMonitoring.equals(_existingMonitoring)) {
          return new RoomOpenHelper.ValidationResult(false, "monitoring(com.norrevel.pestwareapp.db.entity.MonitoringJsonEntity).\n"
                  + " Expected:\n" + _infoMonitoring + "\n"
                  + " Found:\n" + _existingMonitoring);
        }
        // Two columns. id is NOT NULL at key position 1, even though the table uses AUTOINCREMENT,
        // which the comparison does not check.
        final HashMap<String, TableInfo.Column> _columnsExpensesJson = new HashMap<String, TableInfo.Column>(2);
        _columnsExpensesJson.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesJson.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpensesJson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpensesJson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpensesJson = new TableInfo("expenses_json", _columnsExpensesJson, _foreignKeysExpensesJson, _indicesExpensesJson);
        final TableInfo _existingExpensesJson = TableInfo.read(_db, "expenses_json");
        if (! _infoExpensesJson.equals(_existingExpensesJson)) {
          return new RoomOpenHelper.ValidationResult(false, "expenses_json(com.norrevel.pestwareapp.db.entity.ExpenseJsonEntity).\n"
                  + " Expected:\n" + _infoExpensesJson + "\n"
                  + " Found:\n" + _existingExpensesJson);
        }
        // monitoring_conditions is checked with the two-column map.
        final HashMap<String, TableInfo.Column> _columnsMonitoringConditions = new HashMap<String, TableInfo.Column>(2);
        _columnsMonitoringConditions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitoringConditions.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonitoringConditions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMonitoringConditions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonitoringConditions = new TableInfo("monitoring_conditions", _columnsMonitoringConditions, _foreignKeysMonitoringConditions, _indicesMonitoringConditions);
        final TableInfo _existingMonitoringConditions = TableInfo.read(_db, "monitoring_conditions");
        if (! _infoMonitoringConditions.equals(_existingMonitoringConditions)) {
          return new RoomOpenHelper.ValidationResult(false, "monitoring_conditions(com.norrevel.pestwareapp.model.MonitoringCondition).\n"
                  + " Expected:\n" + _infoMonitoringConditions + "\n"
                  + " Found:\n" + _existingMonitoringConditions);
        }
        // Six columns. stock is expected as INTEGER and stockOtherUnits as REAL, both NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsInventory = new HashMap<String, TableInfo.Column>(6);
        _columnsInventory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("stock", new TableInfo.Column("stock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("stockOtherUnits", new TableInfo.Column("stockOtherUnits", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("product", new TableInfo.Column("product", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventory = new TableInfo("inventory", _columnsInventory, _foreignKeysInventory, _indicesInventory);
        final TableInfo _existingInventory = TableInfo.read(_db, "inventory");
        if (! _infoInventory.equals(_existingInventory)) {
          return new RoomOpenHelper.ValidationResult(false, "inventory(com.norrevel.pestwareapp.db.entity.InventoryEntity).\n"
                  + " Expected:\n" + _infoInventory + "\n"
                  + " Found:\n" + _existingInventory);
        }
        // The capacity of 9 matches the nine columns. idCustomer and countInspections are the
        // required ones.
        final HashMap<String, TableInfo.Column> _columnsCustomersInspection = new HashMap<String, TableInfo.Column>(9);
        _columnsCustomersInspection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomersInspection.put("idCustomer", new TableInfo.Column("idCustomer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomersInspection.put("customerName", new TableInfo.Column("customerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomersInspection.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomersInspection.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomersInspection.put("hour", new TableInfo.Column("hour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomersInspection.put("idInspection", new TableInfo.Column("idInspection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomersInspection.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomersInspection.put("countInspections", new TableInfo.Column("countInspections", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomersInspection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomersInspection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomersInspection = new TableInfo("customers_inspection", _columnsCustomersInspection, _foreignKeysCustomersInspection, _indicesCustomersInspection);
        final TableInfo _existingCustomersInspection = TableInfo.read(_db, "customers_inspection");
        if (! _infoCustomersInspection.equals(_existingCustomersInspection)) {
          return new RoomOpenHelper.ValidationResult(false, "customers_inspection(com.norrevel.pestwareapp.db.entity.CustomerInspectionEntity).\n"
                  + " Expected:\n" + _infoCustomersInspection + "\n"
                  + " Found:\n" + _existingCustomersInspection);
        }
        // Seven columns, all nullable except the id.
        final HashMap<String, TableInfo.Column> _columnsInspectionsCustomer = new HashMap<String, TableInfo.Column>(7);
        _columnsInspectionsCustomer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspectionsCustomer.put("idInspection", new TableInfo.Column("idInspection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspectionsCustomer.put("idMonitoring", new TableInfo.Column("idMonitoring", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspectionsCustomer.put("customerName", new TableInfo.Column("customerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspectionsCustomer.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspectionsCustomer.put("hour", new TableInfo.Column("hour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspectionsCustomer.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspectionsCustomer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInspectionsCustomer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInspectionsCustomer = new TableInfo("inspections_customer", _columnsInspectionsCustomer, _foreignKeysInspectionsCustomer, _indicesInspectionsCustomer);
        final TableInfo _existingInspectionsCustomer = TableInfo.read(_db, "inspections_customer");
        if (! _infoInspectionsCustomer.equals(_existingInspectionsCustomer)) {
          return new RoomOpenHelper.ValidationResult(false, "inspections_customer(com.norrevel.pestwareapp.db.entity.InspectionsEntity).\n"
                  + " Expected:\n" + _infoInspectionsCustomer + "\n"
                  + " Found:\n" + _existingInspectionsCustomer);
        }
        // Eight columns. id_monitoring, id_company and id_type_area must be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMonitoringTree = new HashMap<String, TableInfo.Column>(8);
        _columnsMonitoringTree.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitoringTree.put("id_monitoring", new TableInfo.Column("id_monitoring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitoringTree.put("id_company", new TableInfo.Column("id_company", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitoringTree.put("id_node", new TableInfo.Column("id_node", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitoringTree.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitoringTree.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitoringTree.put("id_type_area", new TableInfo.Column("id_type_area", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitoringTree.put("parent_text", new TableInfo.Column("parent_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonitoringTree = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMonitoringTree = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonitoringTree = new TableInfo("monitoring_tree", _columnsMonitoringTree, _foreignKeysMonitoringTree, _indicesMonitoringTree);
        final TableInfo _existingMonitoringTree = TableInfo.read(_db, "monitoring_tree");
        if (! _infoMonitoringTree.equals(_existingMonitoringTree)) {
          return new RoomOpenHelper.ValidationResult(false, "monitoring_tree(com.norrevel.pestwareapp.db.entity.MonitoringTreeEntity).\n"
                  + " Expected:\n" + _infoMonitoringTree + "\n"
                  + " Found:\n" + _existingMonitoringTree);
        }
        // plagues_capture is checked with the two-column map.
        final HashMap<String, TableInfo.Column> _columnsPlaguesCapture = new HashMap<String, TableInfo.Column>(2);
        _columnsPlaguesCapture.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaguesCapture.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaguesCapture = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaguesCapture = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaguesCapture = new TableInfo("plagues_capture", _columnsPlaguesCapture, _foreignKeysPlaguesCapture, _indicesPlaguesCapture);
        final TableInfo _existingPlaguesCapture = TableInfo.read(_db, "plagues_capture");
        if (! _infoPlaguesCapture.equals(_existingPlaguesCapture)) {
          return new RoomOpenHelper.ValidationResult(false, "plagues_capture(com.norrevel.pestwareapp.db.entity.PlagueCaptureEntity).\n"
                  + " Expected:\n" + _infoPlaguesCapture + "\n"
                  + " Found:\n" + _existingPlaguesCapture);
        }
        // plagues_light is checked with the two-column map.
        final HashMap<String, TableInfo.Column> _columnsPlaguesLight = new HashMap<String, TableInfo.Column>(2);
        _columnsPlaguesLight.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaguesLight.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaguesLight = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaguesLight = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaguesLight = new TableInfo("plagues_light", _columnsPlaguesLight, _foreignKeysPlaguesLight, _indicesPlaguesLight);
        final TableInfo _existingPlaguesLight = TableInfo.read(_db, "plagues_light");
        if (! _infoPlaguesLight.equals(_existingPlaguesLight)) {
          return new RoomOpenHelper.ValidationResult(false, "plagues_light(com.norrevel.pestwareapp.db.entity.PlagueLightEntity).\n"
                  + " Expected:\n" + _infoPlaguesLight + "\n"
                  + " Found:\n" + _existingPlaguesLight);
        }
        // establishment_types is checked with the two-column map.
        final HashMap<String, TableInfo.Column> _columnsEstablishmentTypes = new HashMap<String, TableInfo.Column>(2);
        _columnsEstablishmentTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstablishmentTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEstablishmentTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEstablishmentTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEstablishmentTypes = new TableInfo("establishment_types", _columnsEstablishmentTypes, _foreignKeysEstablishmentTypes, _indicesEstablishmentTypes);
        final TableInfo _existingEstablishmentTypes = TableInfo.read(_db, "establishment_types");
        if (! _infoEstablishmentTypes.equals(_existingEstablishmentTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "establishment_types(com.norrevel.pestwareapp.db.entity.EstablishmentTypesEntity).\n"
                  + " Expected:\n" + _infoEstablishmentTypes + "\n"
                  + " Found:\n" + _existingEstablishmentTypes);
        }
        // source_origins is checked with the two-column map. The message names
        // SourcesOriginEntity.
        final HashMap<String, TableInfo.Column> _columnsSourceOrigins = new HashMap<String, TableInfo.Column>(2);
        _columnsSourceOrigins.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceOrigins.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSourceOrigins = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSourceOrigins = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSourceOrigins = new TableInfo("source_origins", _columnsSourceOrigins, _foreignKeysSourceOrigins, _indicesSourceOrigins);
        final TableInfo _existingSourceOrigins = TableInfo.read(_db, "source_origins");
        if (! _infoSourceOrigins.equals(_existingSourceOrigins)) {
          return new RoomOpenHelper.ValidationResult(false, "source_origins(com.norrevel.pestwareapp.db.entity.SourcesOriginEntity).\n"
                  + " Expected:\n" + _infoSourceOrigins + "\n"
                  + " Found:\n" + _existingSourceOrigins);
        }
        // Seven columns. Only id and id_event are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPhotosOffline = new HashMap<String, TableInfo.Column>(7);
        _columnsPhotosOffline.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotosOffline.put("id_event", new TableInfo.Column("id_event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotosOffline.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotosOffline.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotosOffline.put("image_encoded", new TableInfo.Column("image_encoded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotosOffline.put("section", new TableInfo.Column("section", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotosOffline.put("id_station", new TableInfo.Column("id_station", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotosOffline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhotosOffline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhotosOffline = new TableInfo("photos_offline", _columnsPhotosOffline, _foreignKeysPhotosOffline, _indicesPhotosOffline);
        final TableInfo _existingPhotosOffline = TableInfo.read(_db, "photos_offline");
        if (! _infoPhotosOffline.equals(_existingPhotosOffline)) {
          return new RoomOpenHelper.ValidationResult(false, "photos_offline(com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity).\n"
                  + " Expected:\n" + _infoPhotosOffline + "\n"
                  + " Found:\n" + _existingPhotosOffline);
        }
        // Four columns, with id_event required.
        final HashMap<String, TableInfo.Column> _columnsPlaceInspection = new HashMap<String, TableInfo.Column>(4);
        _columnsPlaceInspection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceInspection.put("id_event", new TableInfo.Column("id_event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceInspection.put("nesting_areas", new TableInfo.Column("nesting_areas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceInspection.put("commentary", new TableInfo.Column("commentary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceInspection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaceInspection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaceInspection = new TableInfo("place_inspection", _columnsPlaceInspection, _foreignKeysPlaceInspection, _indicesPlaceInspection);
        final TableInfo _existingPlaceInspection = TableInfo.read(_db, "place_inspection");
        if (! _infoPlaceInspection.equals(_existingPlaceInspection)) {
          return new RoomOpenHelper.ValidationResult(false, "place_inspection(com.norrevel.pestwareapp.db.entity.PlaceInspectionEntity).\n"
                  + " Expected:\n" + _infoPlaceInspection + "\n"
                  + " Found:\n" + _existingPlaceInspection);
        }
        // Six columns. id_place_inspection, id_plague and id_grade are NOT NULL, and the two name
        // columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsPlaceInspectionPlagues = new HashMap<String, TableInfo.Column>(6);
        _columnsPlaceInspectionPlagues.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceInspectionPlagues.put("id_place_inspection", new TableInfo.Column("id_place_inspection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceInspectionPlagues.put("id_plague", new TableInfo.Column("id_plague", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceInspectionPlagues.put("id_grade", new TableInfo.Column("id_grade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceInspectionPlagues.put("plague_name", new TableInfo.Column("plague_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceInspectionPlagues.put("grade_name", new TableInfo.Column("grade_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceInspectionPlagues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaceInspectionPlagues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaceInspectionPlagues = new TableInfo("place_inspection_plagues", _columnsPlaceInspectionPlagues, _foreignKeysPlaceInspectionPlagues, _indicesPlaceInspectionPlagues);
        final TableInfo _existingPlaceInspectionPlagues = TableInfo.read(_db, "place_inspection_plagues");
        if (! _infoPlaceInspectionPlagues.equals(_existingPlaceInspectionPlagues)) {
          return new RoomOpenHelper.ValidationResult(false, "place_inspection_plagues(com.norrevel.pestwareapp.db.entity.PlaceInspectionPlaguesEntity).\n"
                  + " Expected:\n" + _infoPlaceInspectionPlagues + "\n"
                  + " Found:\n" + _existingPlaceInspectionPlagues);
        }
        // Five columns. indications is expected to be a NOT NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsPlaceCondition = new HashMap<String, TableInfo.Column>(5);
        _columnsPlaceCondition.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCondition.put("id_event", new TableInfo.Column("id_event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCondition.put("indications", new TableInfo.Column("indications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCondition.put("restricted_access", new TableInfo.Column("restricted_access", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCondition.put("commentary", new TableInfo.Column("commentary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceCondition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaceCondition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaceCondition = new TableInfo("place_condition", _columnsPlaceCondition, _foreignKeysPlaceCondition, _indicesPlaceCondition);
        final TableInfo _existingPlaceCondition = TableInfo.read(_db, "place_condition");
        if (! _infoPlaceCondition.equals(_existingPlaceCondition)) {
          return new RoomOpenHelper.ValidationResult(false, "place_condition(com.norrevel.pestwareapp.db.entity.PlaceConditionEntity).\n"
                  + " Expected:\n" + _infoPlaceCondition + "\n"
                  + " Found:\n" + _existingPlaceCondition);
        }
        // Four columns, with both link ids required.
        final HashMap<String, TableInfo.Column> _columnsPlaceConditionCleaning = new HashMap<String, TableInfo.Column>(4);
        _columnsPlaceConditionCleaning.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceConditionCleaning.put("id_place_condition", new TableInfo.Column("id_place_condition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceConditionCleaning.put("id_cleaning", new TableInfo.Column("id_cleaning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceConditionCleaning.put("cleaning_name", new TableInfo.Column("cleaning_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceConditionCleaning = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaceConditionCleaning = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaceConditionCleaning = new TableInfo("place_condition_cleaning", _columnsPlaceConditionCleaning, _foreignKeysPlaceConditionCleaning, _indicesPlaceConditionCleaning);
        final TableInfo _existingPlaceConditionCleaning = TableInfo.read(_db, "place_condition_cleaning");
        if (! _infoPlaceConditionCleaning.equals(_existingPlaceConditionCleaning)) {
          return new RoomOpenHelper.ValidationResult(false, "place_condition_cleaning(com.norrevel.pestwareapp.db.entity.PlaceConditionCleaningEntity).\n"
                  + " Expected:\n" + _infoPlaceConditionCleaning + "\n"
                  + " Found:\n" + _existingPlaceConditionCleaning);
        }
        // Four columns, with id_event required.
        final HashMap<String, TableInfo.Column> _columnsPlagueControls = new HashMap<String, TableInfo.Column>(4);
        _columnsPlagueControls.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlagueControls.put("id_event", new TableInfo.Column("id_event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlagueControls.put("control_areas", new TableInfo.Column("control_areas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlagueControls.put("commentary", new TableInfo.Column("commentary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlagueControls = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlagueControls = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlagueControls = new TableInfo("plague_controls", _columnsPlagueControls, _foreignKeysPlagueControls, _indicesPlagueControls);
        final TableInfo _existingPlagueControls = TableInfo.read(_db, "plague_controls");
        if (! _infoPlagueControls.equals(_existingPlagueControls)) {
          return new RoomOpenHelper.ValidationResult(false, "plague_controls(com.norrevel.pestwareapp.db.entity.PlagueControlEntity).\n"
                  + " Expected:\n" + _infoPlagueControls + "\n"
                  + " Found:\n" + _existingPlagueControls);
        }
        // Four columns. id_plague_control and id_application_method must be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPlagueControlsApplicationMethods = new HashMap<String, TableInfo.Column>(4);
        _columnsPlagueControlsApplicationMethods.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlagueControlsApplicationMethods.put("id_plague_control", new TableInfo.Column("id_plague_control", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlagueControlsApplicationMethods.put("id_application_method", new TableInfo.Column("id_application_method", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlagueControlsApplicationMethods.put("application_method_name", new TableInfo.Column("application_method_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlagueControlsApplicationMethods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlagueControlsApplicationMethods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlagueControlsApplicationMethods = new TableInfo("plague_controls_application_methods", _columnsPlagueControlsApplicationMethods, _foreignKeysPlagueControlsApplicationMethods, _indicesPlagueControlsApplicationMethods);
        final TableInfo _existingPlagueControlsApplicationMethods = TableInfo.read(_db, "plague_controls_application_methods");
        if (! _infoPlagueControlsApplicationMethods.equals(_existingPlagueControlsApplicationMethods)) {
          return new RoomOpenHelper.ValidationResult(false, "plague_controls_application_methods(com.norrevel.pestwareapp.db.entity.PlagueControlApplicationMethodsEntity).\n"
                  + " Expected:\n" + _infoPlagueControlsApplicationMethods + "\n"
                  + " Found:\n" + _existingPlagueControlsApplicationMethods);
        }
        // Six columns. dose and quantity are expected as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsPlagueControlsProducts = new HashMap<String, TableInfo.Column>(6);
        _columnsPlagueControlsProducts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlagueControlsProducts.put("id_plague_control", new TableInfo.Column("id_plague_control", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlagueControlsProducts.put("id_product", new TableInfo.Column("id_product", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlagueControlsProducts.put("product_name", new TableInfo.Column("product_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlagueControlsProducts.put("dose", new TableInfo.Column("dose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlagueControlsProducts.put("quantity", new TableInfo.Column("quantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlagueControlsProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlagueControlsProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlagueControlsProducts = new TableInfo("plague_controls_products", _columnsPlagueControlsProducts, _foreignKeysPlagueControlsProducts, _indicesPlagueControlsProducts);
        final TableInfo _existingPlagueControlsProducts = TableInfo.read(_db, "plague_controls_products");
        if (! _infoPlagueControlsProducts.equals(_existingPlagueControlsProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "plague_controls_products(com.norrevel.pestwareapp.db.entity.PlagueControlProductsEntity).\n"
                  + " Expected:\n" + _infoPlagueControlsProducts + "\n"
                  + " Found:\n" + _existingPlagueControlsProducts);
        }
        // The capacity of 10 matches the ten columns. Six of them, including both positions and
        // is_payment, are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCashes = new HashMap<String, TableInfo.Column>(10);
        _columnsCashes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashes.put("id_event", new TableInfo.Column("id_event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashes.put("id_payment_way", new TableInfo.Column("id_payment_way", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashes.put("id_payment_method", new TableInfo.Column("id_payment_method", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashes.put("payment_way_position", new TableInfo.Column("payment_way_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashes.put("payment_method_position", new TableInfo.Column("payment_method_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashes.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashes.put("commentary", new TableInfo.Column("commentary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashes.put("is_payment", new TableInfo.Column("is_payment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashes.put("other_name", new TableInfo.Column("other_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCashes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCashes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCashes = new TableInfo("cashes", _columnsCashes, _foreignKeysCashes, _indicesCashes);
        final TableInfo _existingCashes = TableInfo.read(_db, "cashes");
        if (! _infoCashes.equals(_existingCashes)) {
          return new RoomOpenHelper.ValidationResult(false, "cashes(com.norrevel.pestwareapp.db.entity.CasheEntity).\n"
                  + " Expected:\n" + _infoCashes + "\n"
                  + " Found:\n" + _existingCashes);
        }
        // The last table checked. Eight columns, three of them NOT NULL link ids.
        final HashMap<String, TableInfo.Column> _columnsAreaInspections = new HashMap<String, TableInfo.Column>(8);
        _columnsAreaInspections.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaInspections.put("id_customer", new TableInfo.Column("id_customer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaInspections.put("id_order", new TableInfo.Column("id_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaInspections.put("id_area_node", new TableInfo.Column("id_area_node", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaInspections.put("area_node", new TableInfo.Column("area_node", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaInspections.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaInspections.put("date_inspection", new TableInfo.Column("date_inspection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaInspections.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaInspections = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaInspections = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaInspections = new TableInfo("area_inspections", _columnsAreaInspections, _foreignKeysAreaInspections, _indicesAreaInspections);
        final TableInfo _existingAreaInspections = TableInfo.read(_db, "area_inspections");
        if (! _infoAreaInspections.equals(_existingAreaInspections)) {
          return new RoomOpenHelper.ValidationResult(false, "area_inspections(com.norrevel.pestwareapp.db.entity.AreaInspectionsEntity).\n"
                  + " Expected:\n" + _infoAreaInspections + "\n"
                  + " Found:\n" + _existingAreaInspections);
        }
        // Reached only when all 34 tables match. The null message is unused on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty because there are no FTS tables whose sync triggers would need re-creating
      // after migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "94ca4d0dbc261fd8532316c4474e0948", "353e1e6032c4a4b19b235444bb4a9fda");
    // configuration.name is the builder's database name. A null name gives an in-memory database
    // with SQLite's framework helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder. Changing it swaps the SQLite implementation without
    // touching the delegate above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observers can only watch the 34 tables named here. Asking the tracker for a table that is not
  // listed raises an error. The two empty maps mean there are no FTS shadow tables and no database
  // views to resolve.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "service_detail","events","plagues","infestation_degrees","order_cleanings","application_methods","products","payment_methods","payment_ways","services_json","expenses","vouchers","concepts","monitoring","expenses_json","monitoring_conditions","inventory","customers_inspection","inspections_customer","monitoring_tree","plagues_capture","plagues_light","establishment_types","source_origins","photos_offline","place_inspection","place_inspection_plagues","place_condition","place_condition_cleaning","plague_controls","plague_controls_application_methods","plague_controls_products","cashes","area_inspections");
  }

  // Deletes every row from all 34 tables in one transaction, then checkpoints and compacts the
  // file. It keeps the schema and room_master_table.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Fetching the writable database may create, migrate or open the file first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction starts through RoomDatabase rather than _db, so Room's invalidation
      // bookkeeping runs with it.
      super.beginTransaction();
      // The delete order does not matter because no foreign keys exist. DELETE leaves
      // sqlite_sequence untouched, so AUTOINCREMENT tables such as cashes keep counting from their
      // previous highest id.
      _db.execSQL("DELETE FROM `service_detail`");
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `plagues`");
      _db.execSQL("DELETE FROM `infestation_degrees`");
      _db.execSQL("DELETE FROM `order_cleanings`");
      _db.execSQL("DELETE FROM `application_methods`");
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `payment_methods`");
      _db.execSQL("DELETE FROM `payment_ways`");
      _db.execSQL("DELETE FROM `services_json`");
      _db.execSQL("DELETE FROM `expenses`");
      _db.execSQL("DELETE FROM `vouchers`");
      _db.execSQL("DELETE FROM `concepts`");
      _db.execSQL("DELETE FROM `monitoring`");
      _db.execSQL("DELETE FROM `expenses_json`");
      _db.execSQL("DELETE FROM `monitoring_conditions`");
      _db.execSQL("DELETE FROM `inventory`");
      _db.execSQL("DELETE FROM `customers_inspection`");
      _db.execSQL("DELETE FROM `inspections_customer`");
      _db.execSQL("DELETE FROM `monitoring_tree`");
      _db.execSQL("DELETE FROM `plagues_capture`");
      _db.execSQL("DELETE FROM `plagues_light`");
      _db.execSQL("DELETE FROM `establishment_types`");
      _db.execSQL("DELETE FROM `source_origins`");
      _db.execSQL("DELETE FROM `photos_offline`");
      _db.execSQL("DELETE FROM `place_inspection`");
      _db.execSQL("DELETE FROM `place_inspection_plagues`");
      _db.execSQL("DELETE FROM `place_condition`");
      _db.execSQL("DELETE FROM `place_condition_cleaning`");
      _db.execSQL("DELETE FROM `plague_controls`");
      _db.execSQL("DELETE FROM `plague_controls_application_methods`");
      _db.execSQL("DELETE FROM `plague_controls_products`");
      _db.execSQL("DELETE FROM `cashes`");
      _db.execSQL("DELETE FROM `area_inspections`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back. Every table then
      // keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even after a failed delete, so the checkpoint and the VACUUM
      // attempt happen in both cases.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file before compaction. The
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had an outer transaction open,
      // endTransaction only closed the nested one, so the check is true and the file is not
      // compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking. The fast path reads the volatile field without a lock. Only on null
  // does it take the lock, re-check and construct, so at most one ServiceDao_Impl is created even
  // when threads race.
  @Override
  public ServiceDao serviceDao() {
    if (_serviceDao != null) {
      return _serviceDao;
    } else {
      // Every accessor locks on this same object, so creating one DAO briefly blocks the
      // first-time creation of any other.
      synchronized(this) {
        // The re-check is needed because another thread may have filled the field while this one
        // waited for the lock. Without it, a second instance would replace the first.
        if(_serviceDao == null) {
          // The implementation receives this database and issues its queries through it, so it
          // shares the open helper and invalidation tracker created above.
          _serviceDao = new ServiceDao_Impl(this);
        }
        return _serviceDao;
      }
    }
  }

  // Same lazy construction as serviceDao. The EventDao_Impl built here lives as long as this
  // database object.
  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  // After its first call, this accessor returns the cached PlagueDao_Impl without locking.
  @Override
  public PlagueDao plagueDao() {
    if (_plagueDao != null) {
      return _plagueDao;
    } else {
      synchronized(this) {
        if(_plagueDao == null) {
          _plagueDao = new PlagueDao_Impl(this);
        }
        return _plagueDao;
      }
    }
  }

  // The instance is built once under the shared lock and reused after that.
  @Override
  public GradeInfestationDao gradeInfestationDao() {
    if (_gradeInfestationDao != null) {
      return _gradeInfestationDao;
    } else {
      synchronized(this) {
        if(_gradeInfestationDao == null) {
          _gradeInfestationDao = new GradeInfestationDao_Impl(this);
        }
        return _gradeInfestationDao;
      }
    }
  }

  // Lazily constructed, then served from the volatile field.
  @Override
  public OrderCleaningsDao orderCleaningsDao() {
    if (_orderCleaningsDao != null) {
      return _orderCleaningsDao;
    } else {
      synchronized(this) {
        if(_orderCleaningsDao == null) {
          _orderCleaningsDao = new OrderCleaningsDao_Impl(this);
        }
        return _orderCleaningsDao;
      }
    }
  }

  // The first call builds the instance and later calls return it unchanged.
  @Override
  public ApplicationMethodDao applicationMethodDao() {
    if (_applicationMethodDao != null) {
      return _applicationMethodDao;
    } else {
      synchronized(this) {
        if(_applicationMethodDao == null) {
          _applicationMethodDao = new ApplicationMethodDao_Impl(this);
        }
        return _applicationMethodDao;
      }
    }
  }

  // The same caching as the other accessors, keyed to the _productDao field.
  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  // The cached field is reused, with construction only on the first request.
  @Override
  public PaymentMethodDao paymentMethodDao() {
    if (_paymentMethodDao != null) {
      return _paymentMethodDao;
    } else {
      synchronized(this) {
        if(_paymentMethodDao == null) {
          _paymentMethodDao = new PaymentMethodDao_Impl(this);
        }
        return _paymentMethodDao;
      }
    }
  }

  // Returns one PaymentTypeDao_Impl per database instance.
  @Override
  public PaymentTypeDao paymentTypeDao() {
    if (_paymentTypeDao != null) {
      return _paymentTypeDao;
    } else {
      synchronized(this) {
        if(_paymentTypeDao == null) {
          _paymentTypeDao = new PaymentTypeDao_Impl(this);
        }
        return _paymentTypeDao;
      }
    }
  }

  // Creation happens under this object's monitor, and later reads are lock-free.
  @Override
  public ServiceJsonDao serviceJsonDao() {
    if (_serviceJsonDao != null) {
      return _serviceJsonDao;
    } else {
      synchronized(this) {
        if(_serviceJsonDao == null) {
          _serviceJsonDao = new ServiceJsonDao_Impl(this);
        }
        return _serviceJsonDao;
      }
    }
  }

  // Lazily built on the first call, then reused.
  @Override
  public ExpenseJsonDao expenseJsonDao() {
    if (_expenseJsonDao != null) {
      return _expenseJsonDao;
    } else {
      synchronized(this) {
        if(_expenseJsonDao == null) {
          _expenseJsonDao = new ExpenseJsonDao_Impl(this);
        }
        return _expenseJsonDao;
      }
    }
  }

  // A single cached ExpenseDao_Impl is returned.
  @Override
  public ExpenseDao expenseDao() {
    if (_expenseDao != null) {
      return _expenseDao;
    } else {
      synchronized(this) {
        if(_expenseDao == null) {
          _expenseDao = new ExpenseDao_Impl(this);
        }
        return _expenseDao;
      }
    }
  }

  // Built once and kept in _voucherDao.
  @Override
  public VoucherDao voucherDao() {
    if (_voucherDao != null) {
      return _voucherDao;
    } else {
      synchronized(this) {
        if(_voucherDao == null) {
          _voucherDao = new VoucherDao_Impl(this);
        }
        return _voucherDao;
      }
    }
  }

  // The first request constructs the instance, and the field holds it after that.
  @Override
  public ConceptDao conceptDao() {
    if (_conceptDao != null) {
      return _conceptDao;
    } else {
      synchronized(this) {
        if(_conceptDao == null) {
          _conceptDao = new ConceptDao_Impl(this);
        }
        return _conceptDao;
      }
    }
  }

  // The same double-checked pattern, backed by _inventoryDao.
  @Override
  public InventoryDao inventoryDao() {
    if (_inventoryDao != null) {
      return _inventoryDao;
    } else {
      synchronized(this) {
        if(_inventoryDao == null) {
          _inventoryDao = new InventoryDao_Impl(this);
        }
        return _inventoryDao;
      }
    }
  }

  // One MonitoringDao_Impl is shared by all callers of this database.
  @Override
  public MonitoringDao monitoringDao() {
    if (_monitoringDao != null) {
      return _monitoringDao;
    } else {
      synchronized(this) {
        if(_monitoringDao == null) {
          _monitoringDao = new MonitoringDao_Impl(this);
        }
        return _monitoringDao;
      }
    }
  }

  // Created under the shared lock on first use.
  @Override
  public MonitoringConditionDao monitoringConditionDao() {
    if (_monitoringConditionDao != null) {
      return _monitoringConditionDao;
    } else {
      synchronized(this) {
        if(_monitoringConditionDao == null) {
          _monitoringConditionDao = new MonitoringConditionDao_Impl(this);
        }
        return _monitoringConditionDao;
      }
    }
  }

  // Lazily constructed and cached.
  @Override
  public CustomerInspectionDao customerInspectionDao() {
    if (_customerInspectionDao != null) {
      return _customerInspectionDao;
    } else {
      synchronized(this) {
        if(_customerInspectionDao == null) {
          _customerInspectionDao = new CustomerInspectionDao_Impl(this);
        }
        return _customerInspectionDao;
      }
    }
  }

  // After creation, this accessor returns _inspectionsDao without synchronizing.
  @Override
  public InspectionsDao inspectionsDao() {
    if (_inspectionsDao != null) {
      return _inspectionsDao;
    } else {
      synchronized(this) {
        if(_inspectionsDao == null) {
          _inspectionsDao = new InspectionsDao_Impl(this);
        }
        return _inspectionsDao;
      }
    }
  }

  // Built once, then returned from the volatile field.
  @Override
  public MonitoringTreeDao monitoringTreeDao() {
    if (_monitoringTreeDao != null) {
      return _monitoringTreeDao;
    } else {
      synchronized(this) {
        if(_monitoringTreeDao == null) {
          _monitoringTreeDao = new MonitoringTreeDao_Impl(this);
        }
        return _monitoringTreeDao;
      }
    }
  }

  // Lazy, single construction under this object's lock.
  @Override
  public EstablishmentTypeDao establishmentTypeDao() {
    if (_establishmentTypeDao != null) {
      return _establishmentTypeDao;
    } else {
      synchronized(this) {
        if(_establishmentTypeDao == null) {
          _establishmentTypeDao = new EstablishmentTypeDao_Impl(this);
        }
        return _establishmentTypeDao;
      }
    }
  }

  // Returns the one cached SourceOriginDao_Impl.
  @Override
  public SourceOriginDao sourceOriginDao() {
    if (_sourceOriginDao != null) {
      return _sourceOriginDao;
    } else {
      synchronized(this) {
        if(_sourceOriginDao == null) {
          _sourceOriginDao = new SourceOriginDao_Impl(this);
        }
        return _sourceOriginDao;
      }
    }
  }

  // The first call constructs the instance, and later calls skip the lock.
  @Override
  public PhotoOfflineDao photoOfflineDao() {
    if (_photoOfflineDao != null) {
      return _photoOfflineDao;
    } else {
      synchronized(this) {
        if(_photoOfflineDao == null) {
          _photoOfflineDao = new PhotoOfflineDao_Impl(this);
        }
        return _photoOfflineDao;
      }
    }
  }

  // Cached in _placeInspectionDao after the first request.
  @Override
  public PlaceInspectionDao placeInspectionDao() {
    if (_placeInspectionDao != null) {
      return _placeInspectionDao;
    } else {
      synchronized(this) {
        if(_placeInspectionDao == null) {
          _placeInspectionDao = new PlaceInspectionDao_Impl(this);
        }
        return _placeInspectionDao;
      }
    }
  }

  // The same lazy, locked creation as the other accessors.
  @Override
  public PlaceConditionDao placeConditionDao() {
    if (_placeConditionDao != null) {
      return _placeConditionDao;
    } else {
      synchronized(this) {
        if(_placeConditionDao == null) {
          _placeConditionDao = new PlaceConditionDao_Impl(this);
        }
        return _placeConditionDao;
      }
    }
  }

  // One PlagueControlDao_Impl per database object.
  @Override
  public PlagueControlDao plagueControlDao() {
    if (_plagueControlDao != null) {
      return _plagueControlDao;
    } else {
      synchronized(this) {
        if(_plagueControlDao == null) {
          _plagueControlDao = new PlagueControlDao_Impl(this);
        }
        return _plagueControlDao;
      }
    }
  }

  // Built on first use and reused through _casheDao.
  @Override
  public CasheDao casheDao() {
    if (_casheDao != null) {
      return _casheDao;
    } else {
      synchronized(this) {
        if(_casheDao == null) {
          _casheDao = new CasheDao_Impl(this);
        }
        return _casheDao;
      }
    }
  }

  // The last accessor, created once under the lock and then returned without it.
  @Override
  public AreaInspectionDao areaInspectionDao() {
    if (_areaInspectionDao != null) {
      return _areaInspectionDao;
    } else {
      synchronized(this) {
        if(_areaInspectionDao == null) {
          _areaInspectionDao = new AreaInspectionDao_Impl(this);
        }
        return _areaInspectionDao;
      }
    }
  }
}
