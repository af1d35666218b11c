/*
 * Stores monitoring records as JSON text tied to a service id in the monitoring table, working on
 * the RoomDatabase passed to the constructor. Each write (insert-or-replace, delete by idService,
 * update by idService) runs in its own transaction. The delete and update reuse shared compiled
 * statements that are acquired, bound and released around each call. The two readers run blocking
 * SELECTs on the caller's thread and map each cursor row to a MonitoringJsonEntity, copying id in
 * after construction.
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

import com.norrevel.pestwareapp.db.entity.MonitoringJsonEntity;

import java.util.ArrayList;
import java.util.List;

public final class MonitoringDao_Impl implements MonitoringDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MonitoringJsonEntity> __insertionAdapterOfMonitoringJsonEntity;

  /**
   * Compiled DELETE reused across calls; it is acquired before binding and released after the
   * transaction so the next caller can take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Compiled UPDATE, shared the same way as the delete statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMonitoring;

  public MonitoringDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds id, idService and json in column order; OR REPLACE makes a row that clashes on a key
    // be deleted and replaced instead of raising an error.
    this.__insertionAdapterOfMonitoringJsonEntity = new EntityInsertionAdapter<MonitoringJsonEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `monitoring` (`id`,`idService`,`json`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonitoringJsonEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.idService);
        // A null json is stored as SQL NULL, because bindString does not accept null.
        if (value.json == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.json);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM monitoring WHERE idService = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMonitoring = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE monitoring SET json = ? WHERE idService = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity inside a transaction; if insert throws, endTransaction runs without
   * setTransactionSuccessful and the write is rolled back.
   */
  @Override
  public void saveMonitoringJson(final MonitoringJsonEntity json) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMonitoringJsonEntity.insert(json);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Matches on idService, not on the row id: deleteById(7) removes every record for service 7 and
   * does nothing when there is none.
   */
  @Override
  public void deleteById(final int idService) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idService);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in the finally block after endTransaction, so the shared statement is returned
      // even when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Overwrites json on all rows with the given idService and never inserts; updateMonitoring(12,
   * text) binds text to the first placeholder and 12 to the second, and changes zero rows if
   * service 12 has no record.
   */
  @Override
  public void updateMonitoring(final int idService, final String json) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMonitoring.acquire();
    int _argIndex = 1;
    if (json == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, json);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, idService);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMonitoring.release(_stmt);
    }
  }

  /**
   * Returns every row in a new list, which is empty when the table is empty; the list is sized
   * from the cursor count up front.
   */
  @Override
  public List<MonitoringJsonEntity> loadMonitoringJson() {
    final String _sql = "SELECT * FROM monitoring";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdService = CursorUtil.getColumnIndexOrThrow(_cursor, "idService");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final List<MonitoringJsonEntity> _result = new ArrayList<MonitoringJsonEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MonitoringJsonEntity _item;
        final int _tmpIdService;
        _tmpIdService = _cursor.getInt(_cursorIndexOfIdService);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        // The constructor takes only idService and json, so the row id is set on the object
        // afterwards.
        _item = new MonitoringJsonEntity(_tmpIdService,_tmpJson);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object; neither it nor the cursor may be used after this point.
      _statement.release();
    }
  }

  /**
   * Returns the first row with the given idService, or null when none exists; the query has no
   * ORDER BY, so with several matches SQLite decides which row comes first.
   */
  @Override
  public MonitoringJsonEntity getMonitoringJson(final int schedulesService) {
    final String _sql = "SELECT * FROM monitoring WHERE idService = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, schedulesService);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdService = CursorUtil.getColumnIndexOrThrow(_cursor, "idService");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final MonitoringJsonEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIdService;
        _tmpIdService = _cursor.getInt(_cursorIndexOfIdService);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        _result = new MonitoringJsonEntity(_tmpIdService,_tmpJson);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.id = _tmpId;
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
