/*
 * Implements CasheDao over Room for the cashes table, turning CasheEntity objects into rows of ten
 * columns and back. The constructor prepares an insert adapter, an update adapter keyed by id, and
 * three shared delete statements: one for the whole table, one by id and one by id_event. Every
 * write follows the same order: assert the caller is not in a suspending transaction, bind, open a
 * transaction, execute, mark it successful, then end it in a finally block so a failure rolls
 * back. getCashesByIdEvent reads at most one row through a pooled query.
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

import com.norrevel.pestwareapp.db.entity.CasheEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CasheDao_Impl implements CasheDao {
  // Every method uses this database for its transactions and queries.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CasheEntity> __insertionAdapterOfCasheEntity;

  private final EntityDeletionOrUpdateAdapter<CasheEntity> __updateAdapterOfCasheEntity;

  // Each delete has its own shared statement, compiled once and handed out through acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCashes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdEvent;

  public CasheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCasheEntity = new EntityInsertionAdapter<CasheEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity is inserted with a NULL key, which
        // SQLite replaces with the next rowid when id is an integer primary key. A conflict on any
        // constraint aborts with an exception.
        return "INSERT OR ABORT INTO `cashes` (`id`,`id_event`,`id_payment_way`,`id_payment_method`,`payment_way_position`,`payment_method_position`,`amount`,`commentary`,`is_payment`,`other_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CasheEntity value) {
        // Parameters 1 to 6 are the id and the five int fields, 7 and 8 the nullable amount and
        // commentary strings, 9 is_payment and 10 other_name.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_event());
        stmt.bindLong(3, value.getId_payment_way());
        stmt.bindLong(4, value.getId_payment_method());
        stmt.bindLong(5, value.getPayment_way_position());
        stmt.bindLong(6, value.getPayment_method_position());
        // amount is a String in the entity and is stored as text, or as NULL when absent.
        if (value.getAmount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAmount());
        }
        if (value.getCommentary() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCommentary());
        }
        // is_payment is an int bound as a number, so any value, not only 0 or 1, is written
        // unchanged.
        stmt.bindLong(9, value.getIs_payment());
        if (value.getOther_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOther_name());
        }
      }
    };
    this.__updateAdapterOfCasheEntity = new EntityDeletionOrUpdateAdapter<CasheEntity>(__db) {
      @Override
      public String createQuery() {
        // Overwrites all ten columns of the row whose current id equals the entity's id; an
        // unknown id changes nothing.
        return "UPDATE OR ABORT `cashes` SET `id` = ?,`id_event` = ?,`id_payment_way` = ?,`id_payment_method` = ?,`payment_way_position` = ?,`payment_method_position` = ?,`amount` = ?,`commentary` = ?,`is_payment` = ?,`other_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CasheEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_event());
        stmt.bindLong(3, value.getId_payment_way());
        stmt.bindLong(4, value.getId_payment_method());
        stmt.bindLong(5, value.getPayment_way_position());
        stmt.bindLong(6, value.getPayment_method_position());
        if (value.getAmount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAmount());
        }
        if (value.getCommentary() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCommentary());
        }
        stmt.bindLong(9, value.getIs_payment());
        if (value.getOther_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOther_name());
        }
        // The eleventh parameter repeats the id for the WHERE clause.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllCashes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the whole table, with no filter.
        final String _query = "DELETE FROM cashes";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cashes WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByIdEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for the event, however many there are.
        final String _query = "DELETE FROM cashes WHERE id_event = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(CasheEntity cashe) {
    __db.assertNotSuspendingTransaction();
    // An insert failure skips setTransactionSuccessful, so endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCasheEntity.insert(cashe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CasheEntity cashe) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed; that count is ignored.
      __updateAdapterOfCasheEntity.handle(cashe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCashes() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after it, so it returns for reuse even when the delete fails.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCashes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCashes.release(_stmt);
    }
  }

  @Override
  public void deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // An id that matches no row deletes nothing and raises no error.
    _stmt.bindLong(_argIndex, id);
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
  public void deleteByIdEvent(int idEvent) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdEvent.acquire();
    int _argIndex = 1;
    // Bound before the transaction opens; the delete then runs inside it.
    _stmt.bindLong(_argIndex, idEvent);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByIdEvent.release(_stmt);
    }
  }

  @Override
  public CasheEntity getCashesByIdEvent(int idEvent) {
    final String _sql = "SELECT * FROM cashes WHERE id_event = ?";
    // Pooled query with one parameter, released back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idEvent);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name before reading; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_event");
      final int _cursorIndexOfIdPaymentWay = CursorUtil.getColumnIndexOrThrow(_cursor, "id_payment_way");
      final int _cursorIndexOfIdPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "id_payment_method");
      final int _cursorIndexOfPaymentWayPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_way_position");
      final int _cursorIndexOfPaymentMethodPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_position");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCommentary = CursorUtil.getColumnIndexOrThrow(_cursor, "commentary");
      final int _cursorIndexOfIsPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "is_payment");
      final int _cursorIndexOfOtherName = CursorUtil.getColumnIndexOrThrow(_cursor, "other_name");
      final CasheEntity _result;
      // Only the first matching row becomes an entity. If several rows share the id_event, the
      // rest are ignored, and with no ORDER BY SQLite decides which one is returned.
      if(_cursor.moveToFirst()) {
        final int _tmpId_event;
        _tmpId_event = _cursor.getInt(_cursorIndexOfIdEvent);
        final int _tmpId_payment_way;
        _tmpId_payment_way = _cursor.getInt(_cursorIndexOfIdPaymentWay);
        final int _tmpId_payment_method;
        _tmpId_payment_method = _cursor.getInt(_cursorIndexOfIdPaymentMethod);
        final int _tmpPayment_way_position;
        _tmpPayment_way_position = _cursor.getInt(_cursorIndexOfPaymentWayPosition);
        final int _tmpPayment_method_position;
        _tmpPayment_method_position = _cursor.getInt(_cursorIndexOfPaymentMethodPosition);
        final String _tmpAmount;
        // Text columns are checked for NULL first, so a missing value becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        final String _tmpCommentary;
        if (_cursor.isNull(_cursorIndexOfCommentary)) {
          _tmpCommentary = null;
        } else {
          _tmpCommentary = _cursor.getString(_cursorIndexOfCommentary);
        }
        final int _tmpIs_payment;
        _tmpIs_payment = _cursor.getInt(_cursorIndexOfIsPayment);
        final String _tmpOther_name;
        if (_cursor.isNull(_cursorIndexOfOtherName)) {
          _tmpOther_name = null;
        } else {
          _tmpOther_name = _cursor.getString(_cursorIndexOfOtherName);
        }
        // The id is not a constructor argument, so it is read last and set with setId.
        _result = new CasheEntity(_tmpId_event,_tmpId_payment_way,_tmpId_payment_method,_tmpPayment_method_position,_tmpPayment_way_position,_tmpAmount,_tmpCommentary,_tmpIs_payment,_tmpOther_name);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        // When the event has no row, the result is null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
