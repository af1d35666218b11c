package com.norrevel.pestwareapp.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norrevel.pestwareapp.db.entity.SourcesOriginEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for SourcesOriginEntity rows in the source_origins table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SourceOriginDao_Impl implements SourceOriginDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SourcesOriginEntity> __insertionAdapterOfSourcesOriginEntity;

  public SourceOriginDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSourcesOriginEntity = new EntityInsertionAdapter<SourcesOriginEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given, with no nullif, and OR REPLACE overwrites the row already
        // stored under that id instead of failing.
        return "INSERT OR REPLACE INTO `source_origins` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SourcesOriginEntity value) {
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
  public void saveSourcesOrigin(List<SourcesOriginEntity> sourcesOrigin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any item keeps none of them.
      __insertionAdapterOfSourcesOriginEntity.insert(sourcesOrigin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SourcesOriginEntity>> loadSourcesOrigin() {
    final String _sql = "SELECT * FROM source_origins";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable re-runs after every write to source_origins and sends observers a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"source_origins"}, false, new Callable<List<SourcesOriginEntity>>() {
      @Override
      public List<SourcesOriginEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<SourcesOriginEntity> _result = new ArrayList<SourcesOriginEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SourcesOriginEntity _item;
            _item = new SourcesOriginEntity();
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
