/*
 * Stores and reads Voucher rows of the vouchers table through Room, using the RoomDatabase passed
 * to the constructor. saveVouchers writes a whole list inside one transaction with a prepared
 * INSERT OR REPLACE that binds id and name for each item, so an incoming row whose key already
 * exists overwrites the stored one. loadVouchers returns LiveData from the invalidation tracker,
 * which reruns the SELECT when vouchers changes and maps each cursor row into a new Voucher.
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

import com.norrevel.pestwareapp.model.Voucher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class VoucherDao_Impl implements VoucherDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Voucher> __insertionAdapterOfVoucher;

  public VoucherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoucher = new EntityInsertionAdapter<Voucher>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `vouchers` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Voucher value) {
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so a missing name is bound as SQL NULL, and
        // loadVouchers reads it back as null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  @Override
  public void saveVouchers(List<Voucher> vouchers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // the list is saved whole or not at all; an empty list commits nothing.
    try {
      __insertionAdapterOfVoucher.insert(vouchers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Voucher>> loadVouchers() {
    final String _sql = "SELECT * FROM vouchers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming vouchers here makes any write to that table mark this query stale, so the Callable
    // runs again while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vouchers"}, false, new Callable<List<Voucher>>() {
      @Override
      public List<Voucher> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<Voucher> _result = new ArrayList<Voucher>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Voucher _item;
            _item = new Voucher();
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

      @Override
      protected void finalize() {
        // Hands the pooled query back to RoomSQLiteQuery only when the Callable is collected,
        // because the LiveData may run it many times.
        _statement.release();
      }
    });
  }
}
