package com.norrevel.pestwareapp.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norrevel.pestwareapp.model.PaymentTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for PaymentTypes rows in the payment_ways table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentTypeDao_Impl implements PaymentTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PaymentTypes> __insertionAdapterOfPaymentTypes;

  public PaymentTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentTypes = new EntityInsertionAdapter<PaymentTypes>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given, with no nullif, and OR REPLACE overwrites the row already
        // stored under that id instead of failing.
        return "INSERT OR REPLACE INTO `payment_ways` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentTypes value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  @Override
  public void savePaymentTypes(List<PaymentTypes> paymentTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any item keeps none of them.
      __insertionAdapterOfPaymentTypes.insert(paymentTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PaymentTypes>> loadPaymentTypes() {
    final String _sql = "SELECT * FROM payment_ways";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable re-runs after every write to payment_ways and sends observers a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"payment_ways"}, false, new Callable<List<PaymentTypes>>() {
      @Override
      public List<PaymentTypes> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<PaymentTypes> _result = new ArrayList<PaymentTypes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PaymentTypes _item;
            _item = new PaymentTypes();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused by every re-run, so it is released only when the callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
