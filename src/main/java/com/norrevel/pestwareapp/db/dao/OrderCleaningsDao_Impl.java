/*
 * Stores order cleaning entries, each an id and a name, in order_cleanings. saveOrderCleanings
 * writes a list in one transaction, and loadOrderCleanings exposes the whole table as LiveData
 * that reloads whenever the table changes.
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

import com.norrevel.pestwareapp.db.entity.OrderCleaningsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrderCleaningsDao_Impl implements OrderCleaningsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderCleaningsEntity> __insertionAdapterOfOrderCleaningsEntity;

  public OrderCleaningsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A null name is stored as SQL NULL; a row that clashes on a key is replaced rather than
    // rejected.
    this.__insertionAdapterOfOrderCleaningsEntity = new EntityInsertionAdapter<OrderCleaningsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `order_cleanings` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderCleaningsEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  /**
   * All or nothing: if any insert throws, the transaction ends without being marked successful and
   * every row from this call is rolled back.
   */
  @Override
  public void saveOrderCleanings(final List<OrderCleaningsEntity> cleaningsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderCleaningsEntity.insert(cleaningsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<OrderCleaningsEntity>> loadOrderCleanings() {
    final String _sql = "SELECT * FROM order_cleanings";
    // Kept until finalize, because the LiveData reruns this same query each time order_cleanings
    // is invalidated.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"order_cleanings"}, false, new Callable<List<OrderCleaningsEntity>>() {
      @Override
      public List<OrderCleaningsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<OrderCleaningsEntity> _result = new ArrayList<OrderCleaningsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderCleaningsEntity _item;
            // Built with the no-argument constructor and filled through setters, unlike the tree
            // entities; a NULL name reads back as null.
            _item = new OrderCleaningsEntity();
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

      // Releases the pooled query when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
