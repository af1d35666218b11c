/*
 * Keeps three lists of plague names in Room, each in its own two-column table of id and name. Each
 * list gets the same pair of calls: a save that replaces rows by id inside one transaction, and an
 * observable load of the whole table. Each table has its own insertion adapter, built once in the
 * constructor, and its own LiveData query that watches only that table. Saves block the caller,
 * while loads run their query when the LiveData needs data and again after writes to the table it
 * watches.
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

import com.norrevel.pestwareapp.db.entity.PlagueCaptureEntity;
import com.norrevel.pestwareapp.db.entity.PlagueEntity;
import com.norrevel.pestwareapp.db.entity.PlagueLightEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the three plague lookup tables: plagues, plagues_light and plagues_capture. Each
 * list has its own insertion adapter and its own observable query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlagueDao_Impl implements PlagueDao {
  // Shared by all three adapters, the three loads and the three saves.
  private final RoomDatabase __db;

  // Built once and reused for every savePlagues call; it binds id, then name.
  private final EntityInsertionAdapter<PlagueEntity> __insertionAdapterOfPlagueEntity;

  // Same shape as the plagues adapter, but it writes to plagues_light.
  private final EntityInsertionAdapter<PlagueLightEntity> __insertionAdapterOfPlagueLightEntity;

  private final EntityInsertionAdapter<PlagueCaptureEntity> __insertionAdapterOfPlagueCaptureEntity;

  public PlagueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlagueEntity = new EntityInsertionAdapter<PlagueEntity>(__db) {
      @Override
      public String createQuery() {
        // Like the other lookups, the id is bound as given and OR REPLACE overwrites a plague
        // already stored under that id.
        return "INSERT OR REPLACE INTO `plagues` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlagueEntity value) {
        // The id is taken from the entity as it is, so each row keeps the id it was given rather
        // than receiving a new key.
        stmt.bindLong(1, value.getId());
        // A null name is stored as SQL NULL rather than being passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__insertionAdapterOfPlagueLightEntity = new EntityInsertionAdapter<PlagueLightEntity>(__db) {
      @Override
      public String createQuery() {
        // Same replace rule as plagues: a plagues_light row whose id is already stored overwrites
        // the stored row.
        return "INSERT OR REPLACE INTO `plagues_light` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlagueLightEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__insertionAdapterOfPlagueCaptureEntity = new EntityInsertionAdapter<PlagueCaptureEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `plagues_capture` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlagueCaptureEntity value) {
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
  public LiveData<List<PlagueEntity>> loadPlagues() {
    final String _sql = "SELECT * FROM plagues";
    // The query has no arguments and is kept for as long as the LiveData lives, so finalize
    // releases it, not each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs after every write to plagues; the other two plague tables do not refresh it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"plagues"}, false, new Callable<List<PlagueEntity>>() {
      @Override
      public List<PlagueEntity> call() throws Exception {
        // Each run closes its cursor but keeps the query, because the LiveData may call the
        // callable again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<PlagueEntity> _result = new ArrayList<PlagueEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlagueEntity _item;
            _item = new PlagueEntity();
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

      // Returns the pooled query once the callable is garbage collected, after the LiveData no
      // longer holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void savePlagues(List<PlagueEntity> plagues) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: all of it or none of it.
      __insertionAdapterOfPlagueEntity.insert(plagues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PlagueLightEntity>> loadPlaguesLight() {
    final String _sql = "SELECT * FROM plagues_light";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches plagues_light alone, so writes through savePlagues or savePlaguesCapture do not
    // re-run it; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"plagues_light"}, false, new Callable<List<PlagueLightEntity>>() {
      @Override
      public List<PlagueLightEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<PlagueLightEntity> _result = new ArrayList<PlagueLightEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlagueLightEntity _item;
            _item = new PlagueLightEntity();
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
        _statement.release();
      }
    });
  }

  @Override
  public void savePlaguesLight(List<PlagueLightEntity> plagues) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All light plagues go in together; if one insert throws, endTransaction rolls back the rows
      // already written.
      __insertionAdapterOfPlagueLightEntity.insert(plagues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PlagueCaptureEntity>> loadPlaguesCapture() {
    final String _sql = "SELECT * FROM plagues_capture";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches plagues_capture only and, like the other two loads, rebuilds the whole list on each
    // refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"plagues_capture"}, false, new Callable<List<PlagueCaptureEntity>>() {
      @Override
      public List<PlagueCaptureEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<PlagueCaptureEntity> _result = new ArrayList<PlagueCaptureEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlagueCaptureEntity _item;
            _item = new PlagueCaptureEntity();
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
        _statement.release();
      }
    });
  }

  @Override
  public void savePlaguesCapture(List<PlagueCaptureEntity> plagues) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing transaction as the other two saves.
      __insertionAdapterOfPlagueCaptureEntity.insert(plagues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
