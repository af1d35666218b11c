/*
 * Stores customers for inspection in SQLite and reads them back for the screens. saveCustomers
 * writes a whole list through one precompiled insert-or-replace statement inside a transaction.
 * loadCustomers returns LiveData that reruns a full-table select each time the
 * customers_inspection table is invalidated, such as after a save. Both methods share only the
 * RoomDatabase and the insertion adapter, which are set once in the constructor.
 */
package com.norrevel.pestwareapp.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norrevel.pestwareapp.db.entity.CustomerInspectionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for CustomerInspectionEntity rows in the customers_inspection table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerInspectionDao_Impl implements CustomerInspectionDao {
  private final RoomDatabase __db;

  // The adapter is built once and reused for each save; bind fills the nine placeholders of
  // createQuery in their order, so a column added to the query needs a bind at the same position.
  private final EntityInsertionAdapter<CustomerInspectionEntity> __insertionAdapterOfCustomerInspectionEntity;

  public CustomerInspectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerInspectionEntity = new EntityInsertionAdapter<CustomerInspectionEntity>(__db) {
      @Override
      public String createQuery() {
        // The id comes from the server and is bound as given, so a customer already stored under
        // that id has all nine columns replaced.
        return "INSERT OR REPLACE INTO `customers_inspection` (`id`,`idCustomer`,`customerName`,`address`,`date`,`hour`,`idInspection`,`phone`,`countInspections`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerInspectionEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdCustomer());
        // bindString does not accept null, so each nullable String is bound with bindNull instead
        // and reads back as null.
        if (value.getCustomerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomerName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        if (value.getHour() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHour());
        }
        // idInspection is TEXT in the table, unlike idCustomer.
        if (value.getIdInspection() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIdInspection());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        // countInspections and both ids are primitive ints, bound as longs with no null case.
        stmt.bindLong(9, value.getCountInspections());
      }
    };
  }

  @Override
  public void saveCustomers(List<CustomerInspectionEntity> customers) {
    // This throws if called from within a suspending transaction, before any row is written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All customers in the list commit together or not at all.
      __insertionAdapterOfCustomerInspectionEntity.insert(customers);
      // Without this mark, endTransaction rolls the batch back; an empty list still commits,
      // writing nothing.
      __db.setTransactionSuccessful();
    } finally {
      // This sits in finally so a failing insert still closes the transaction, undoing the rows
      // already written.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CustomerInspectionEntity>> loadCustomers() {
    final String _sql = "SELECT * FROM customers_inspection";
    // The query has no parameters, hence zero bound arguments; the same statement object is reused
    // on every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracked name must be the table's real name, customers_inspection; InvalidationTracker
    // rejects a name it does not know.
    return __db.getInvalidationTracker().createLiveData(new String[]{"customers_inspection"}, false, new Callable<List<CustomerInspectionEntity>>() {
      @Override
      public List<CustomerInspectionEntity> call() throws Exception {
        // This runs on every invalidation; the false flag reads the cursor directly instead of
        // copying it, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per run; a column missing from the table makes this
          // throw rather than read a wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "idCustomer");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfIdInspection = CursorUtil.getColumnIndexOrThrow(_cursor, "idInspection");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCountInspections = CursorUtil.getColumnIndexOrThrow(_cursor, "countInspections");
          // The list is sized to the row count; an empty table yields an empty list, not null.
          final List<CustomerInspectionEntity> _result = new ArrayList<CustomerInspectionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomerInspectionEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpIdCustomer;
            _tmpIdCustomer = _cursor.getInt(_cursorIndexOfIdCustomer);
            final String _tmpCustomerName;
            _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpHour;
            _tmpHour = _cursor.getString(_cursorIndexOfHour);
            final String _tmpIdInspection;
            _tmpIdInspection = _cursor.getString(_cursorIndexOfIdInspection);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final int _tmpCountInspections;
            _tmpCountInspections = _cursor.getInt(_cursorIndexOfCountInspections);
            // The argument order must match the constructor: six of the arguments are Strings and
            // a swap would still compile.
            _item = new CustomerInspectionEntity(_tmpId,_tmpIdCustomer,_tmpCustomerName,_tmpAddress,_tmpDate,_tmpHour,_tmpIdInspection,_tmpPhone,_tmpCountInspections);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here frees the cursor even when a read throws midway.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is kept for all reruns of this LiveData's query and goes back to the
        // shared pool only when the callable is finalized.
        _statement.release();
      }
    });
  }
}
