/*
 * Stores expense records as raw JSON strings in the expenses_json table through Room. One insert
 * adapter and two reusable statements are built once in the constructor and shared by every later
 * call. Each write runs in its own transaction, after checking that no suspending transaction is
 * open. Reads build ExpenseJsonEntity objects by passing the json column to the constructor and
 * then setting id. The reads are synchronous and return plain values, so the caller chooses the
 * thread.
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

import com.norrevel.pestwareapp.db.entity.ExpenseJsonEntity;

import java.util.ArrayList;
import java.util.List;

public final class ExpenseJsonDao_Impl implements ExpenseJsonDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ExpenseJsonEntity> insertionAdapter;

  /**
   * Reused across calls through acquire and release, so each use must release it in a finally
   * block.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement updateExpenseStatement;

  public ExpenseJsonDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<ExpenseJsonEntity>(db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity not yet saved reaches the table without
        // a key of its own and the database picks one. A non-zero id that matches an existing row
        // makes OR REPLACE overwrite that row instead.
        return "INSERT OR REPLACE INTO `expenses_json` (`id`,`json`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpenseJsonEntity value) {
        stmt.bindLong(1, value.id);
        if (value.json == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.json);
        }
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM expenses_json WHERE id = ?";
        return _query;
      }
    };
    this.updateExpenseStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE expenses_json SET json = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long saveExpenseJson(ExpenseJsonEntity monitoringJson) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The result is the row id of the insert, which for a zero id is the key the database
      // assigned. endTransaction in the finally block commits it, or rolls it back if the insert
      // threw.
      long _result = insertionAdapter.insertAndReturnId(monitoringJson);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteById(int id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Release comes after the transaction ends and also runs when the delete throws, so the
      // shared statement is never left checked out. An id with no row deletes nothing and raises
      // no error.
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void updateExpense(int idDB, String json) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateExpenseStatement.acquire();
    int _argIndex = 1;
    // Binding order follows the SQL: json is parameter 1 and the id is parameter 2, and a null
    // json stores NULL. An id with no row changes nothing and, unlike saveExpenseJson, inserts
    // nothing.
    if (json == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, json);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, idDB);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateExpenseStatement.release(_stmt);
    }
  }

  @Override
  public List<ExpenseJsonEntity> loadExpensesJson() {
    final String _sql = "SELECT * FROM expenses_json";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      // Sized from the cursor's row count; an empty table yields an empty list, never null.
      final List<ExpenseJsonEntity> _result = new ArrayList<ExpenseJsonEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ExpenseJsonEntity _item;
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item = new ExpenseJsonEntity(_tmpJson);
        // The constructor takes only the json, so the key has to be set afterwards for later
        // deleteById or updateExpense calls to target this row.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ExpenseJsonEntity getExpenseJson(int id) {
    final String _sql = "SELECT * FROM expenses_json WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final ExpenseJsonEntity _result;
      // Only the first row is read; with no row for the id the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _result = new ExpenseJsonEntity(_tmpJson);
        _result.id = _cursor.getInt(_cursorIndexOfId);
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
