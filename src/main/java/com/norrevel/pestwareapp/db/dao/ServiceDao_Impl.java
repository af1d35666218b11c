/*
 * Keeps ServiceEntity rows in the service_detail table in step with the app by inserting,
 * overwriting, deleting and reading them through one RoomDatabase. The constructor builds an
 * insertion adapter, a full-row update adapter and six reusable single-purpose statements, all
 * bound to the same database. Each write method acquires its statement, binds parameters, runs it
 * inside its own transaction and hands the statement back. Each read runs a SELECT * and maps
 * columns back to fields by name. Full-row writes bind 33 entity fields in one fixed column order,
 * and the update adds the id as a 34th parameter for its WHERE clause. The delete-by-id and
 * single-column update methods filter on id_service instead, while reads rebuild entities through
 * a 31-argument constructor and then set id and initial_hour directly.
 */
package com.norrevel.pestwareapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norrevel.pestwareapp.db.entity.ServiceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ServiceDao with final fields that are all created once in the constructor, so each
 * instance reuses the same compiled statement wrappers for every call made on it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceDao_Impl implements ServiceDao {
  // Database that every adapter and statement below is built against; every transaction begun and
  // every query run in this class goes through it.
  private final RoomDatabase __db;

  // Reusable INSERT for a whole ServiceEntity; each call binds 33 parameters in the same column
  // order as its SQL text.
  private final EntityInsertionAdapter<ServiceEntity> __insertionAdapterOfServiceEntity;

  // Reusable full-row UPDATE keyed on the id column; each call binds 34 parameters, the last one
  // being the id that selects the row to overwrite.
  private final EntityDeletionOrUpdateAdapter<ServiceEntity> __updateAdapterOfServiceEntity;

  // Each SharedSQLiteStatement wraps one fixed SQL string; acquire hands out the compiled
  // statement and release returns it, so every method that acquires one releases it in a finally
  // block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllServices;

  // Deletes by id_service, not by the id column, so one call can remove several rows at once.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // The four update statements from here on each change a single column for every row matching
  // id_service, leaving all other columns as they are.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInitialHour;

  private final SharedSQLiteStatement __preparedStmtOfUpdateActivity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOfflineStatus;

  // Builds all eight wrappers up front against the same database; each one only supplies its SQL
  // through createQuery, and the actual binding happens later, either in bind or in the calling
  // method.
  public ServiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServiceEntity = new EntityInsertionAdapter<ServiceEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a duplicate key, fail this statement with
        // an exception instead of replacing the row. nullif(?, 0) stores NULL in place of an id of
        // 0, so an entity whose id is still 0 does not store 0 as its key, while an id of 7 is
        // stored as 7.
        return "INSERT OR ABORT INTO `service_detail` (`id`,`id_service`,`folio`,`id_event`,`date`,`hour`,`customer`,`establishment`,`cellphone`,`email`,`address`,`additionalAddress`,`plague`,`total`,`conditions`,`inhabitants`,`mascots`,`comments`,`username`,`color`,`initial_hour`,`status`,`payment`,`activity_status`,`priceReinforcement`,`monitoring`,`idCustomer`,`plaguesQuote`,`offline_status`,`idOrderEncoded`,`is_shared`,`is_main`,`inspection`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceEntity value) {
        // Parameter positions follow the column list exactly: position 1 is id, 13 is plague and
        // 33 is inspection. Moving a column in the SQL without moving its bind here would write
        // values into the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.id_service);
        // String fields may be null, and bindString refuses null, so each one branches to
        // bindNull; the same pattern repeats for every nullable String column that follows.
        if (value.folio == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.folio);
        }
        stmt.bindLong(4, value.id_event);
        if (value.date == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.date);
        }
        if (value.hour == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.hour);
        }
        if (value.customer == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customer);
        }
        if (value.establishment == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.establishment);
        }
        if (value.cellphone == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.cellphone);
        }
        if (value.email == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.email);
        }
        if (value.address == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.address);
        }
        if (value.additionalAddress == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.additionalAddress);
        }
        if (value.plague == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.plague);
        }
        if (value.total == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.total);
        }
        if (value.conditions == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.conditions);
        }
        if (value.inhabitants == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.inhabitants);
        }
        if (value.mascots == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.mascots);
        }
        if (value.comments == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.comments);
        }
        if (value.username == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.username);
        }
        if (value.color == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.color);
        }
        if (value.initial_hour == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.initial_hour);
        }
        // Primitive int fields cannot be null, so status, payment and activity_status bind
        // directly with no branch.
        stmt.bindLong(22, value.status);
        stmt.bindLong(23, value.payment);
        stmt.bindLong(24, value.activity_status);
        // priceReinforcement is the one double field and the only value bound with bindDouble.
        stmt.bindDouble(25, value.priceReinforcement);
        stmt.bindLong(26, value.monitoring);
        stmt.bindLong(27, value.idCustomer);
        if (value.plaguesQuote == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.plaguesQuote);
        }
        // offline_status is a plain int sitting between the two nullable strings plaguesQuote and
        // idOrderEncoded, so it needs no null check.
        stmt.bindLong(29, value.offline_status);
        if (value.idOrderEncoded == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.idOrderEncoded);
        }
        // The last three int fields fill positions 31 to 33, matching is_shared, is_main and
        // inspection at the end of the column list.
        stmt.bindLong(31, value.is_shared);
        stmt.bindLong(32, value.is_main);
        stmt.bindLong(33, value.inspection);
      }
    };
    this.__updateAdapterOfServiceEntity = new EntityDeletionOrUpdateAdapter<ServiceEntity>(__db) {
      @Override
      public String createQuery() {
        // SET lists all 33 columns including id itself, so the whole stored row is replaced by the
        // entity's values, and WHERE `id` = ? makes this a 34-parameter statement. OR ABORT turns
        // a constraint conflict into an exception rather than a silent skip.
        return "UPDATE OR ABORT `service_detail` SET `id` = ?,`id_service` = ?,`folio` = ?,`id_event` = ?,`date` = ?,`hour` = ?,`customer` = ?,`establishment` = ?,`cellphone` = ?,`email` = ?,`address` = ?,`additionalAddress` = ?,`plague` = ?,`total` = ?,`conditions` = ?,`inhabitants` = ?,`mascots` = ?,`comments` = ?,`username` = ?,`color` = ?,`initial_hour` = ?,`status` = ?,`payment` = ?,`activity_status` = ?,`priceReinforcement` = ?,`monitoring` = ?,`idCustomer` = ?,`plaguesQuote` = ?,`offline_status` = ?,`idOrderEncoded` = ?,`is_shared` = ?,`is_main` = ?,`inspection` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceEntity value) {
        // Positions 1 to 33 are bound exactly as in the insertion adapter, so both adapters must
        // change together if a column is added or reordered.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.id_service);
        if (value.folio == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.folio);
        }
        stmt.bindLong(4, value.id_event);
        if (value.date == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.date);
        }
        if (value.hour == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.hour);
        }
        if (value.customer == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customer);
        }
        if (value.establishment == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.establishment);
        }
        if (value.cellphone == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.cellphone);
        }
        if (value.email == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.email);
        }
        if (value.address == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.address);
        }
        if (value.additionalAddress == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.additionalAddress);
        }
        if (value.plague == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.plague);
        }
        if (value.total == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.total);
        }
        if (value.conditions == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.conditions);
        }
        if (value.inhabitants == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.inhabitants);
        }
        if (value.mascots == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.mascots);
        }
        if (value.comments == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.comments);
        }
        if (value.username == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.username);
        }
        if (value.color == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.color);
        }
        if (value.initial_hour == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.initial_hour);
        }
        stmt.bindLong(22, value.status);
        stmt.bindLong(23, value.payment);
        stmt.bindLong(24, value.activity_status);
        stmt.bindDouble(25, value.priceReinforcement);
        stmt.bindLong(26, value.monitoring);
        stmt.bindLong(27, value.idCustomer);
        if (value.plaguesQuote == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.plaguesQuote);
        }
        stmt.bindLong(29, value.offline_status);
        if (value.idOrderEncoded == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.idOrderEncoded);
        }
        stmt.bindLong(31, value.is_shared);
        stmt.bindLong(32, value.is_main);
        stmt.bindLong(33, value.inspection);
        // Position 34 feeds the WHERE clause with the same id bound at position 1, so the row is
        // found by its current id; if no row has that id, the statement changes nothing and raises
        // no error.
        stmt.bindLong(34, value.id);
      }
    };
    this.__preparedStmtOfDeleteAllServices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause and no parameters, so every row of service_detail is removed.
        final String _query = "DELETE FROM service_detail";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on id_service, so every row carrying that value is deleted; its single parameter
        // is bound in deleteById.
        final String _query = "DELETE FROM service_detail WHERE id_service = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInitialHour = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new initial_hour and parameter 2 is the id_service filter;
        // updateInitialHour binds them in that order.
        final String _query = "UPDATE service_detail SET initial_hour = ? WHERE id_service = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same two-parameter shape as the initial_hour update: the new activity_status first, the
        // id_service filter second.
        final String _query = "UPDATE service_detail SET activity_status = ? WHERE id_service = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // New status first, id_service filter second, bound in that order by updateStatus.
        final String _query = "UPDATE service_detail SET status = ? WHERE id_service = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOfflineStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // New offline_status first, id_service filter second, bound in that order by
        // updateOfflineStatus.
        final String _query = "UPDATE service_detail SET offline_status = ? WHERE id_service = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ServiceEntity service) {
    // Asserts that the caller is not inside a suspending transaction before any blocking work
    // starts on the database.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. setTransactionSuccessful is reached only if the
    // insert returned without throwing, and endTransaction in finally then commits, or rolls back
    // when the transaction was never marked successful.
    __db.beginTransaction();
    try {
      // The adapter binds all 33 fields and executes the INSERT; a constraint failure throws out
      // of here and skips setTransactionSuccessful.
      __insertionAdapterOfServiceEntity.insert(service);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ServiceEntity service) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 34 parameters and runs the UPDATE. Its count of changed rows is
      // discarded, so updating an entity whose id matches no row still returns normally.
      __updateAdapterOfServiceEntity.handle(service);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllServices() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, in
    // finally, so it goes back to the wrapper even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllServices.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which this method ignores, so an
      // already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllServices.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int id_service) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // id_service is bound before the transaction starts. Rows are matched by id_service, so
    // deleteById(12) removes every row whose id_service is 12 and ignores the id column.
    _stmt.bindLong(1, id_service);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void updateInitialHour(final String initial_hour, final int id_service) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInitialHour.acquire();
    int _argIndex = 1;
    // A null initial_hour is stored as SQL NULL through bindNull, so updateInitialHour(null, 12)
    // clears initial_hour on every row whose id_service is 12.
    if (initial_hour == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, initial_hour);
    }
    // Index 2 is the WHERE parameter; swapping the two indexes would filter on the new value
    // instead.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id_service);
    __db.beginTransaction();
    try {
      // As in the other write methods, the count of updated rows is dropped, so an id_service with
      // no rows leaves the table unchanged without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInitialHour.release(_stmt);
    }
  }

  @Override
  public void updateActivity(final int activity_status, final int id_service) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateActivity.acquire();
    int _argIndex = 1;
    // activity_status fills the SET parameter and id_service fills the WHERE parameter; both are
    // ints, so no null branch is needed.
    _stmt.bindLong(_argIndex, activity_status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id_service);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateActivity.release(_stmt);
    }
  }

  @Override
  public void updateStatus(final int status, final int id_service) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // updateStatus(2, 12) sets status to 2 on every row whose id_service is 12, leaving each row's
    // other columns untouched.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id_service);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void updateOfflineStatus(final int offline_status, final int id_service) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOfflineStatus.acquire();
    int _argIndex = 1;
    // offline_status goes to the SET parameter and id_service to the WHERE parameter, the same
    // order as the other single-column updates.
    _stmt.bindLong(_argIndex, offline_status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id_service);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOfflineStatus.release(_stmt);
    }
  }

  @Override
  public ServiceEntity getServiceDetail(final int id_service) {
    // Selects every column of rows whose id_service matches. There is no ORDER BY or LIMIT, so
    // when several rows share an id_service, only the first one the cursor yields is returned.
    final String _sql = "SELECT * FROM service_detail WHERE id_service = ?";
    // RoomSQLiteQuery.acquire takes a query object from Room's shared pool, sized for one
    // argument; it must be given back with release, which happens in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_service);
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil.query for the cursor as returned rather than a copied one,
    // and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name, so the mapping does not depend on the column order
      // of SELECT *. getColumnIndexOrThrow throws if a column is missing instead of reading the
      // wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdService = CursorUtil.getColumnIndexOrThrow(_cursor, "id_service");
      final int _cursorIndexOfFolio = CursorUtil.getColumnIndexOrThrow(_cursor, "folio");
      final int _cursorIndexOfIdEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_event");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfEstablishment = CursorUtil.getColumnIndexOrThrow(_cursor, "establishment");
      final int _cursorIndexOfCellphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAdditionalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalAddress");
      final int _cursorIndexOfPlague = CursorUtil.getColumnIndexOrThrow(_cursor, "plague");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
      final int _cursorIndexOfInhabitants = CursorUtil.getColumnIndexOrThrow(_cursor, "inhabitants");
      final int _cursorIndexOfMascots = CursorUtil.getColumnIndexOrThrow(_cursor, "mascots");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfInitialHour = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_hour");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfActivityStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_status");
      final int _cursorIndexOfPriceReinforcement = CursorUtil.getColumnIndexOrThrow(_cursor, "priceReinforcement");
      final int _cursorIndexOfMonitoring = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring");
      final int _cursorIndexOfIdCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "idCustomer");
      final int _cursorIndexOfPlaguesQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "plaguesQuote");
      final int _cursorIndexOfOfflineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_status");
      final int _cursorIndexOfIdOrderEncoded = CursorUtil.getColumnIndexOrThrow(_cursor, "idOrderEncoded");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
      final int _cursorIndexOfInspection = CursorUtil.getColumnIndexOrThrow(_cursor, "inspection");
      final ServiceEntity _result;
      // moveToFirst is false for an empty result, in which case the method returns null rather
      // than throwing.
      if (_cursor.moveToFirst()) {
        final int _tmpId_service;
        // Int and double columns are read directly with getInt or getDouble, while each nullable
        // String column is checked with isNull first and mapped to a Java null.
        _tmpId_service = _cursor.getInt(_cursorIndexOfIdService);
        final String _tmpFolio;
        if (_cursor.isNull(_cursorIndexOfFolio)) {
          _tmpFolio = null;
        } else {
          _tmpFolio = _cursor.getString(_cursorIndexOfFolio);
        }
        final int _tmpId_event;
        _tmpId_event = _cursor.getInt(_cursorIndexOfIdEvent);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpHour;
        if (_cursor.isNull(_cursorIndexOfHour)) {
          _tmpHour = null;
        } else {
          _tmpHour = _cursor.getString(_cursorIndexOfHour);
        }
        final String _tmpCustomer;
        if (_cursor.isNull(_cursorIndexOfCustomer)) {
          _tmpCustomer = null;
        } else {
          _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
        }
        final String _tmpEstablishment;
        if (_cursor.isNull(_cursorIndexOfEstablishment)) {
          _tmpEstablishment = null;
        } else {
          _tmpEstablishment = _cursor.getString(_cursorIndexOfEstablishment);
        }
        final String _tmpCellphone;
        if (_cursor.isNull(_cursorIndexOfCellphone)) {
          _tmpCellphone = null;
        } else {
          _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpAdditionalAddress;
        if (_cursor.isNull(_cursorIndexOfAdditionalAddress)) {
          _tmpAdditionalAddress = null;
        } else {
          _tmpAdditionalAddress = _cursor.getString(_cursorIndexOfAdditionalAddress);
        }
        final String _tmpPlague;
        if (_cursor.isNull(_cursorIndexOfPlague)) {
          _tmpPlague = null;
        } else {
          _tmpPlague = _cursor.getString(_cursorIndexOfPlague);
        }
        final String _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
        }
        final String _tmpConditions;
        if (_cursor.isNull(_cursorIndexOfConditions)) {
          _tmpConditions = null;
        } else {
          _tmpConditions = _cursor.getString(_cursorIndexOfConditions);
        }
        final String _tmpInhabitants;
        if (_cursor.isNull(_cursorIndexOfInhabitants)) {
          _tmpInhabitants = null;
        } else {
          _tmpInhabitants = _cursor.getString(_cursorIndexOfInhabitants);
        }
        final String _tmpMascots;
        if (_cursor.isNull(_cursorIndexOfMascots)) {
          _tmpMascots = null;
        } else {
          _tmpMascots = _cursor.getString(_cursorIndexOfMascots);
        }
        final String _tmpComments;
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _cursor.getString(_cursorIndexOfComments);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpPayment;
        _tmpPayment = _cursor.getInt(_cursorIndexOfPayment);
        final int _tmpActivity_status;
        _tmpActivity_status = _cursor.getInt(_cursorIndexOfActivityStatus);
        final double _tmpPriceReinforcement;
        _tmpPriceReinforcement = _cursor.getDouble(_cursorIndexOfPriceReinforcement);
        final int _tmpMonitoring;
        _tmpMonitoring = _cursor.getInt(_cursorIndexOfMonitoring);
        final int _tmpIdCustomer;
        _tmpIdCustomer = _cursor.getInt(_cursorIndexOfIdCustomer);
        final String _tmpPlaguesQuote;
        if (_cursor.isNull(_cursorIndexOfPlaguesQuote)) {
          _tmpPlaguesQuote = null;
        } else {
          _tmpPlaguesQuote = _cursor.getString(_cursorIndexOfPlaguesQuote);
        }
        final int _tmpOffline_status;
        _tmpOffline_status = _cursor.getInt(_cursorIndexOfOfflineStatus);
        final String _tmpIdOrderEncoded;
        if (_cursor.isNull(_cursorIndexOfIdOrderEncoded)) {
          _tmpIdOrderEncoded = null;
        } else {
          _tmpIdOrderEncoded = _cursor.getString(_cursorIndexOfIdOrderEncoded);
        }
        final int _tmpIs_shared;
        _tmpIs_shared = _cursor.getInt(_cursorIndexOfIsShared);
        final int _tmpIs_main;
        _tmpIs_main = _cursor.getInt(_cursorIndexOfIsMain);
        final int _tmpInspection;
        _tmpInspection = _cursor.getInt(_cursorIndexOfInspection);
        // The constructor takes 31 values in this exact order. id and initial_hour are not among
        // them, so they are assigned to the new object's fields just after.
        _result = new ServiceEntity(_tmpId_service,_tmpFolio,_tmpId_event,_tmpDate,_tmpHour,_tmpCustomer,_tmpEstablishment,_tmpCellphone,_tmpEmail,_tmpAddress,_tmpAdditionalAddress,_tmpPlague,_tmpTotal,_tmpConditions,_tmpInhabitants,_tmpMascots,_tmpComments,_tmpUsername,_tmpColor,_tmpStatus,_tmpPayment,_tmpActivity_status,_tmpPriceReinforcement,_tmpMonitoring,_tmpIdCustomer,_tmpPlaguesQuote,_tmpOffline_status,_tmpIdOrderEncoded,_tmpIs_shared,_tmpIs_main,_tmpInspection);
        // id and initial_hour are written straight into public fields after construction, because
        // the constructor has no parameters for them.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.initial_hour = _cursor.getString(_cursorIndexOfInitialHour);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen in finally, so both are
      // freed whether the mapping returns or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ServiceEntity> getAllServicesDetail() {
    // No filter and no ORDER BY, so every row is read, in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM service_detail";
    // Acquired from the pool with zero bound arguments, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdService = CursorUtil.getColumnIndexOrThrow(_cursor, "id_service");
      final int _cursorIndexOfFolio = CursorUtil.getColumnIndexOrThrow(_cursor, "folio");
      final int _cursorIndexOfIdEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_event");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfEstablishment = CursorUtil.getColumnIndexOrThrow(_cursor, "establishment");
      final int _cursorIndexOfCellphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAdditionalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalAddress");
      final int _cursorIndexOfPlague = CursorUtil.getColumnIndexOrThrow(_cursor, "plague");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
      final int _cursorIndexOfInhabitants = CursorUtil.getColumnIndexOrThrow(_cursor, "inhabitants");
      final int _cursorIndexOfMascots = CursorUtil.getColumnIndexOrThrow(_cursor, "mascots");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfInitialHour = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_hour");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfActivityStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_status");
      final int _cursorIndexOfPriceReinforcement = CursorUtil.getColumnIndexOrThrow(_cursor, "priceReinforcement");
      final int _cursorIndexOfMonitoring = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring");
      final int _cursorIndexOfIdCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "idCustomer");
      final int _cursorIndexOfPlaguesQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "plaguesQuote");
      final int _cursorIndexOfOfflineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_status");
      final int _cursorIndexOfIdOrderEncoded = CursorUtil.getColumnIndexOrThrow(_cursor, "idOrderEncoded");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
      final int _cursorIndexOfInspection = CursorUtil.getColumnIndexOrThrow(_cursor, "inspection");
      // The list is presized to the cursor's row count; an empty table yields an empty list, never
      // null.
      final List<ServiceEntity> _result = new ArrayList<ServiceEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // returns false after the last.
      while (_cursor.moveToNext()) {
        final ServiceEntity _item;
        final int _tmpId_service;
        _tmpId_service = _cursor.getInt(_cursorIndexOfIdService);
        final String _tmpFolio;
        if (_cursor.isNull(_cursorIndexOfFolio)) {
          _tmpFolio = null;
        } else {
          _tmpFolio = _cursor.getString(_cursorIndexOfFolio);
        }
        final int _tmpId_event;
        _tmpId_event = _cursor.getInt(_cursorIndexOfIdEvent);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpHour;
        if (_cursor.isNull(_cursorIndexOfHour)) {
          _tmpHour = null;
        } else {
          _tmpHour = _cursor.getString(_cursorIndexOfHour);
        }
        final String _tmpCustomer;
        if (_cursor.isNull(_cursorIndexOfCustomer)) {
          _tmpCustomer = null;
        } else {
          _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
        }
        final String _tmpEstablishment;
        if (_cursor.isNull(_cursorIndexOfEstablishment)) {
          _tmpEstablishment = null;
        } else {
          _tmpEstablishment = _cursor.getString(_cursorIndexOfEstablishment);
        }
        final String _tmpCellphone;
        if (_cursor.isNull(_cursorIndexOfCellphone)) {
          _tmpCellphone = null;
        } else {
          _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpAdditionalAddress;
        if (_cursor.isNull(_cursorIndexOfAdditionalAddress)) {
          _tmpAdditionalAddress = null;
        } else {
          _tmpAdditionalAddress = _cursor.getString(_cursorIndexOfAdditionalAddress);
        }
        final String _tmpPlague;
        if (_cursor.isNull(_cursorIndexOfPlague)) {
          _tmpPlague = null;
        } else {
          _tmpPlague = _cursor.getString(_cursorIndexOfPlague);
        }
        final String _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
        }
        final String _tmpConditions;
        if (_cursor.isNull(_cursorIndexOfConditions)) {
          _tmpConditions = null;
        } else {
          _tmpConditions = _cursor.getString(_cursorIndexOfConditions);
        }
        final String _tmpInhabitants;
        if (_cursor.isNull(_cursorIndexOfInhabitants)) {
          _tmpInhabitants = null;
        } else {
          _tmpInhabitants = _cursor.getString(_cursorIndexOfInhabitants);
        }
        final String _tmpMascots;
        if (_cursor.isNull(_cursorIndexOfMascots)) {
          _tmpMascots = null;
        } else {
          _tmpMascots = _cursor.getString(_cursorIndexOfMascots);
        }
        final String _tmpComments;
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _cursor.getString(_cursorIndexOfComments);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpPayment;
        _tmpPayment = _cursor.getInt(_cursorIndexOfPayment);
        final int _tmpActivity_status;
        _tmpActivity_status = _cursor.getInt(_cursorIndexOfActivityStatus);
        final double _tmpPriceReinforcement;
        _tmpPriceReinforcement = _cursor.getDouble(_cursorIndexOfPriceReinforcement);
        final int _tmpMonitoring;
        _tmpMonitoring = _cursor.getInt(_cursorIndexOfMonitoring);
        final int _tmpIdCustomer;
        _tmpIdCustomer = _cursor.getInt(_cursorIndexOfIdCustomer);
        final String _tmpPlaguesQuote;
        if (_cursor.isNull(_cursorIndexOfPlaguesQuote)) {
          _tmpPlaguesQuote = null;
        } else {
          _tmpPlaguesQuote = _cursor.getString(_cursorIndexOfPlaguesQuote);
        }
        final int _tmpOffline_status;
        _tmpOffline_status = _cursor.getInt(_cursorIndexOfOfflineStatus);
        final String _tmpIdOrderEncoded;
        if (_cursor.isNull(_cursorIndexOfIdOrderEncoded)) {
          _tmpIdOrderEncoded = null;
        } else {
          _tmpIdOrderEncoded = _cursor.getString(_cursorIndexOfIdOrderEncoded);
        }
        final int _tmpIs_shared;
        _tmpIs_shared = _cursor.getInt(_cursorIndexOfIsShared);
        final int _tmpIs_main;
        _tmpIs_main = _cursor.getInt(_cursorIndexOfIsMain);
        final int _tmpInspection;
        _tmpInspection = _cursor.getInt(_cursorIndexOfInspection);
        // Each item is built the same way as in getServiceDetail: 31 constructor values, then id
        // and initial_hour set on the fields.
        _item = new ServiceEntity(_tmpId_service,_tmpFolio,_tmpId_event,_tmpDate,_tmpHour,_tmpCustomer,_tmpEstablishment,_tmpCellphone,_tmpEmail,_tmpAddress,_tmpAdditionalAddress,_tmpPlague,_tmpTotal,_tmpConditions,_tmpInhabitants,_tmpMascots,_tmpComments,_tmpUsername,_tmpColor,_tmpStatus,_tmpPayment,_tmpActivity_status,_tmpPriceReinforcement,_tmpMonitoring,_tmpIdCustomer,_tmpPlaguesQuote,_tmpOffline_status,_tmpIdOrderEncoded,_tmpIs_shared,_tmpIs_main,_tmpInspection);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.initial_hour = _cursor.getString(_cursorIndexOfInitialHour);
        // Rows are appended in cursor order, so the list keeps the order in which the query
        // produced them.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released in finally, as in the single-row read, even
      // if mapping a row throws part way through.
      _cursor.close();
      _statement.release();
    }
  }
}
