/*
 * Implements ExpenseDao over one RoomDatabase. The constructor builds an insertion statement and a
 * delete statement tied to __db. Each write method wraps its statement in begin, mark-successful
 * and end calls, so a throw rolls it back. Each read acquires a query, binds any argument once,
 * and hands a Callable to the invalidation tracker, which runs it while observed and again after
 * every change to expenses. The Callable maps cursor rows by column name into the sixteen-argument
 * ExpenseEntity constructor, and the query is released only in finalize, because every re-run
 * needs it.
 */
package com.norrevel.pestwareapp.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norrevel.pestwareapp.db.entity.ExpenseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for ExpenseEntity rows in the expenses table. Writes block the caller and run in their
 * own transaction; the two reads are observable LiveData.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpenseDao_Impl implements ExpenseDao {
  // The database that every statement, transaction and LiveData here is tied to. It is set once in
  // the constructor.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE SQL and the bind logic, and Room reuses the compiled statement
  // across calls.
  private final EntityInsertionAdapter<ExpenseEntity> __insertionAdapterOfExpenseEntity;

  // Used by deleteById, which must acquire it and release it in finally so that later calls can
  // reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only builds the two statement holders. No SQL runs until a method first acquires them.
  public ExpenseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // One adapter serves both saveExpenses and saveExpense, since both replace on a clashing id.
    this.__insertionAdapterOfExpenseEntity = new EntityInsertionAdapter<ExpenseEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given, with no nullif: the table has no AUTOINCREMENT, and an expense
        // saved on the device already carries the id of its expenses_json row.
        return "INSERT OR REPLACE INTO `expenses` (`id`,`idExpense`,`name`,`description`,`date`,`concept`,`total`,`creditDays`,`voucher`,`createdAt`,`accountStatus`,`typePayment`,`status`,`amount`,`color`,`updated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indices 1 to 16 follow the column list above, which is also the constructor's order.
      @Override
      public void bind(SupportSQLiteStatement stmt, ExpenseEntity value) {
        // getId is an int widened to a long and always bound, so an id of 0 is stored as 0 rather
        // than given a new key.
        stmt.bindLong(1, value.getId());
        // Each String column is null-checked first. A null field goes in as SQL NULL, and
        // getString in the readers gives it back as null.
        if (value.getIdExpense() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdExpense());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        if (value.getConcept() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConcept());
        }
        // total is a float widened to double here and read back with getFloat, so the value
        // round-trips, for example 12.5 stays 12.5.
        stmt.bindDouble(7, value.getTotal());
        // creditDays, accountStatus, status and updated are primitives, so they are always bound
        // and never NULL, and an unset field is stored as 0.
        stmt.bindLong(8, value.getCreditDays());
        if (value.getVoucher() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVoucher());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedAt());
        }
        stmt.bindLong(11, value.getAccountStatus());
        if (value.getTypePayment() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTypePayment());
        }
        stmt.bindLong(13, value.getStatus());
        // amount is text, unlike total, and is stored exactly as the given string, with no numeric
        // parsing.
        if (value.getAmount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAmount());
        }
        if (value.getColor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getColor());
        }
        // Index 16 fills the last placeholder, so adding a column means changing the SQL, this
        // bind and both readers together.
        stmt.bindLong(16, value.getUpdated());
      }
    };
    // Has one placeholder, which deleteById binds to the expense id.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM expenses WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveExpenses(List<ExpenseEntity> expenses) {
    // Room's guard against calling this blocking write from within a suspending transaction. It
    // runs before any transaction starts.
    __db.assertNotSuspendingTransaction();
    // beginTransaction sits before try, so endTransaction in finally only runs for a transaction
    // that did begin.
    __db.beginTransaction();
    try {
      // The whole list commits together or not at all.
      __insertionAdapterOfExpenseEntity.insert(expenses);
      // Reached only if the insert did not throw. endTransaction commits when this flag is set and
      // rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveExpense(ExpenseEntity expense) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same adapter and replace rule as the list form. On a clashing id, the stored row
      // is deleted and the new one inserted.
      __insertionAdapterOfExpenseEntity.insert(expense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ExpenseEntity>> loadExpenses() {
    final String _sql = "SELECT * FROM expenses";
    // Has zero bind arguments. The query comes from Room's pool and goes back only through
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Every write to expenses, including deleteById, makes this list run again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"expenses"}, false, new Callable<List<ExpenseEntity>>() {
      @Override
      public List<ExpenseEntity> call() throws Exception {
        // Runs on every re-run of the callable, so each emission comes from a fresh query, not a
        // cached list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, so column order in SELECT * does
          // not matter. A missing column throws rather than reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "idExpense");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfConcept = CursorUtil.getColumnIndexOrThrow(_cursor, "concept");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfCreditDays = CursorUtil.getColumnIndexOrThrow(_cursor, "creditDays");
          final int _cursorIndexOfVoucher = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "accountStatus");
          final int _cursorIndexOfTypePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "typePayment");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          // Sized to the row count. An empty table yields an empty list, never null.
          final List<ExpenseEntity> _result = new ArrayList<ExpenseEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop
          // after the last row.
          while(_cursor.moveToNext()) {
            final ExpenseEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpIdExpense;
            _tmpIdExpense = _cursor.getString(_cursorIndexOfIdExpense);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpConcept;
            _tmpConcept = _cursor.getString(_cursorIndexOfConcept);
            final float _tmpTotal;
            // total is read as a float, the type written at bind, so the value round-trips.
            _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
            final int _tmpCreditDays;
            _tmpCreditDays = _cursor.getInt(_cursorIndexOfCreditDays);
            final String _tmpVoucher;
            _tmpVoucher = _cursor.getString(_cursorIndexOfVoucher);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final int _tmpAccountStatus;
            _tmpAccountStatus = _cursor.getInt(_cursorIndexOfAccountStatus);
            final String _tmpTypePayment;
            _tmpTypePayment = _cursor.getString(_cursorIndexOfTypePayment);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpAmount;
            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final int _tmpUpdated;
            _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated);
            // Arguments follow the constructor's order, which is also the INSERT column order.
            // Swapping two arguments of the same type would still compile but mix up the fields.
            _item = new ExpenseEntity(_tmpId,_tmpIdExpense,_tmpName,_tmpDescription,_tmpDate,_tmpConcept,_tmpTotal,_tmpCreditDays,_tmpVoucher,_tmpCreatedAt,_tmpAccountStatus,_tmpTypePayment,_tmpStatus,_tmpAmount,_tmpColor,_tmpUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, but the statement stays acquired for the next
          // re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to Room's pool once the callable is garbage-collected, which is the
        // only point where it is released.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ExpenseEntity> getExpenseById(final int idExpense) {
    final String _sql = "SELECT * FROM expenses WHERE id = ?";
    // Has one bind argument, filled below before the callable is built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // idExpense is bound once here and reused on every re-run.
    _statement.bindLong(_argIndex, idExpense);
    // Tracks the whole expenses table, so a write to any row, not just this id, makes the query
    // run again and emit.
    return __db.getInvalidationTracker().createLiveData(new String[]{"expenses"}, false, new Callable<ExpenseEntity>() {
      @Override
      public ExpenseEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "idExpense");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfConcept = CursorUtil.getColumnIndexOrThrow(_cursor, "concept");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfCreditDays = CursorUtil.getColumnIndexOrThrow(_cursor, "creditDays");
          final int _cursorIndexOfVoucher = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "accountStatus");
          final int _cursorIndexOfTypePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "typePayment");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final ExpenseEntity _result;
          // No row with this id gives null to the observers.
          if(_cursor.moveToFirst()) {
            // Only the first row is read. id is the replace key, so at most one row can match.
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpIdExpense;
            _tmpIdExpense = _cursor.getString(_cursorIndexOfIdExpense);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpConcept;
            _tmpConcept = _cursor.getString(_cursorIndexOfConcept);
            final float _tmpTotal;
            _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
            final int _tmpCreditDays;
            _tmpCreditDays = _cursor.getInt(_cursorIndexOfCreditDays);
            final String _tmpVoucher;
            _tmpVoucher = _cursor.getString(_cursorIndexOfVoucher);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final int _tmpAccountStatus;
            _tmpAccountStatus = _cursor.getInt(_cursorIndexOfAccountStatus);
            final String _tmpTypePayment;
            _tmpTypePayment = _cursor.getString(_cursorIndexOfTypePayment);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpAmount;
            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final int _tmpUpdated;
            _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated);
            _result = new ExpenseEntity(_tmpId,_tmpIdExpense,_tmpName,_tmpDescription,_tmpDate,_tmpConcept,_tmpTotal,_tmpCreditDays,_tmpVoucher,_tmpCreatedAt,_tmpAccountStatus,_tmpTypePayment,_tmpStatus,_tmpAmount,_tmpColor,_tmpUpdated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteById(final int idExpense) {
    // Same guard as the save methods, checked before the statement is acquired.
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement, or a new one if another call is holding it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Bound before the transaction begins. bindLong overwrites whatever value the reused statement
    // held.
    _stmt.bindLong(_argIndex, idExpense);
    __db.beginTransaction();
    try {
      // An id with no row deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      // Reached only after the delete ran. A throw leaves this unset, and endTransaction then
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction in finally, so the statement is handed back for reuse even
      // when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }
}
