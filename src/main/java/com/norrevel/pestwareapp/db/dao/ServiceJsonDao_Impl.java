/*
 * Implements ServiceJsonDao against one RoomDatabase. The constructor builds an insertion adapter
 * and four shared statements. Each write method then acquires its statement, binds the arguments,
 * executes it between beginTransaction and endTransaction, and releases it in finally. The two
 * reads build a pooled RoomSQLiteQuery and map cursor rows to ServiceJsonEntity through its
 * four-argument constructor. They close the cursor and release the query in finally. Every method
 * first calls assertNotSuspendingTransaction.
 */
package com.norrevel.pestwareapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the services_json table, one row per event id. Every method blocks the calling
 * thread, and each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceJsonDao_Impl implements ServiceJsonDao {
  // Shared by every method; all statements, transactions and cursors in this class go through it.
  private final RoomDatabase __db;

  // Used only by saveServiceJson; it binds an entity's four fields into the INSERT OR REPLACE
  // below.
  private final EntityInsertionAdapter<ServiceJsonEntity> __insertionAdapterOfServiceJsonEntity;

  // A SharedSQLiteStatement compiles its SQL once and lends the same statement out, so every
  // acquire needs a matching release, or later calls compile a fresh one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateService;

  private final SharedSQLiteStatement __preparedStmtOfUpdateActivityService;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusService;

  // Only defines SQL text and binding; nothing is compiled or run until a method first acquires a
  // statement.
  public ServiceJsonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServiceJsonEntity = new EntityInsertionAdapter<ServiceJsonEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is the event id and is bound as given, with no nullif. Saving an event that
        // already has a row replaces all four columns of it.
        return "INSERT OR REPLACE INTO `services_json` (`id`,`json`,`activity`,`status`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceJsonEntity value) {
        // With no nullif, an entity whose id is 0 is stored under key 0, and a second save with id
        // 0 overwrites that row.
        stmt.bindLong(1, value.id);
        // A null json becomes SQL NULL through bindNull, since bindString does not accept null.
        if (value.json == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.json);
        }
        // activity and status are ints, widened to long for bindLong, so no null branch is needed.
        stmt.bindLong(3, value.activity);
        stmt.bindLong(4, value.status);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM services_json WHERE id = ?";
        return _query;
      }
    };
    // The three updates below each change one column of the row with the given id. When no row
    // has that id, nothing is written and no row is created.
    this.__preparedStmtOfUpdateService = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE services_json SET json = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateActivityService = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE services_json SET activity = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusService = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE services_json SET status = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveServiceJson(final ServiceJsonEntity serviceJson) {
    // Throws when called from inside a suspending Room transaction, which this blocking method
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
      // back.
      __insertionAdapterOfServiceJsonEntity.insert(serviceJson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // Binding onto the shared statement overwrites whatever values the previous call left on it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The deleted-row count is dropped, so deleting an id that has no row is a silent no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is free for the next call, even after a failed
      // delete.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void updateService(final int id, final String json) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateService.acquire();
    int _argIndex = 1;
    // Placeholder 1 is json and placeholder 2 is id, in the order of the UPDATE text, which is the
    // reverse of the method's parameters.
    if (json == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, json);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // For example, updateService(7, text) runs UPDATE services_json SET json = text WHERE id = 7
      // and leaves activity and status as they were.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateService.release(_stmt);
    }
  }

  @Override
  public void updateActivityService(final int id, final int activity) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateActivityService.acquire();
    int _argIndex = 1;
    // Both values are ints, so unlike updateService there is no null check; activity takes
    // placeholder 1 and id takes placeholder 2.
    _stmt.bindLong(_argIndex, activity);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateActivityService.release(_stmt);
    }
  }

  @Override
  public void updateStatusService(final int id, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusService.acquire();
    int _argIndex = 1;
    // Same shape as updateActivityService: status goes to placeholder 1 and id to placeholder 2.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusService.release(_stmt);
    }
  }

  @Override
  public List<ServiceJsonEntity> loadServicesJson() {
    final String _sql = "SELECT * FROM services_json";
    // Taken from Room's query pool with zero arguments; the finally below returns it after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread; false asks for no copied cursor and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // An empty table gives an empty list, never null.
      final List<ServiceJsonEntity> _result = new ArrayList<ServiceJsonEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ServiceJsonEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpJson;
        // json is tested for NULL first, so a stored NULL reaches the entity as Java null.
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final int _tmpActivity;
        _tmpActivity = _cursor.getInt(_cursorIndexOfActivity);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // Constructor arguments follow table column order: id, json, activity, status.
        _item = new ServiceJsonEntity(_tmpId,_tmpJson,_tmpActivity,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the query goes back to the pool, on both the return path and the
      // throw path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ServiceJsonEntity getServiceJson(final int id) {
    final String _sql = "SELECT * FROM services_json WHERE id = ?";
    // Sized for one argument, the id bound at position 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final ServiceJsonEntity _result;
      // id is the primary key, so at most one row matches; none gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final int _tmpActivity;
        _tmpActivity = _cursor.getInt(_cursorIndexOfActivity);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result = new ServiceJsonEntity(_tmpId,_tmpJson,_tmpActivity,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
