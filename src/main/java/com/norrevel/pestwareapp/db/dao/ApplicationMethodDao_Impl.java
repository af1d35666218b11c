/*
 * Implements the application method DAO on SQLite. A batch save runs its inserts inside one
 * transaction, and a read returns LiveData that runs a query on the application_methods table
 * again whenever that table changes.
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

import com.norrevel.pestwareapp.db.entity.ApplicationMethodEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationMethodDao_Impl implements ApplicationMethodDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ApplicationMethodEntity> __insertionAdapterOfApplicationMethodEntity;

  public ApplicationMethodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means that saving an entity whose id already exists overwrites that row
    // instead of failing, so saving the same list twice leaves the same rows.
    this.__insertionAdapterOfApplicationMethodEntity = new EntityInsertionAdapter<ApplicationMethodEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `application_methods` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApplicationMethodEntity value) {
        stmt.bindLong(1, value.getId());
        // A null name is bound as SQL NULL, because a string cannot be bound as null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  @Override
  public void saveApplicationMethods(List<ApplicationMethodEntity> applicationMethodEntity) {
    // Either the whole list is committed or, if an insert throws, nothing is, since endTransaction
    // rolls back when setTransactionSuccessful was not reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfApplicationMethodEntity.insert(applicationMethodEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ApplicationMethodEntity>> loadApplicationMethods() {
    final String _sql = "SELECT * FROM application_methods";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query is not wrapped in its own transaction. The invalidation
    // tracker reruns call() after writes to application_methods, such as saveApplicationMethods
    // above.
    return __db.getInvalidationTracker().createLiveData(new String[] {"application_methods"}, false, new Callable<List<ApplicationMethodEntity>>() {
      @Override
      public List<ApplicationMethodEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The list is presized to the row count; an empty table gives an empty list, not null.
          final List<ApplicationMethodEntity> _result = new ArrayList<ApplicationMethodEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ApplicationMethodEntity _item;
            _item = new ApplicationMethodEntity();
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

      // The pooled statement is released only when this callable is garbage collected, because the
      // LiveData may rerun the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
