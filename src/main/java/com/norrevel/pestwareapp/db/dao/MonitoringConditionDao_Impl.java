/*
 * Persists MonitoringCondition model objects in the monitoring_conditions table through Room. A
 * batch save writes the list in one transaction. The load returns LiveData that re-runs its query
 * after each change to that table, rebuilding objects with the no-argument constructor and
 * setters.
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

import com.norrevel.pestwareapp.model.MonitoringCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MonitoringConditionDao_Impl implements MonitoringConditionDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<MonitoringCondition> insertionAdapter;

  public MonitoringConditionDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<MonitoringCondition>(db) {
      @Override
      public String createQuery() {
        // The id is written as given, 0 included, and a row with a conflicting key is replaced
        // rather than failing.
        return "INSERT OR REPLACE INTO `monitoring_conditions` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonitoringCondition value) {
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
  public void saveMonitoringCondition(List<MonitoringCondition> monitoringConditions) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // A failure on any element rolls back every insert made in this call.
      insertionAdapter.insert(monitoringConditions);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MonitoringCondition>> loadMonitoringConditions() {
    final String _sql = "SELECT * FROM monitoring_conditions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-run after every committed write to monitoring_conditions, including
    // saveMonitoringCondition, so observers see the saved list without reloading.
    return db.getInvalidationTracker().createLiveData(new String[]{"monitoring_conditions"}, false, new Callable<List<MonitoringCondition>>() {
      @Override
      public List<MonitoringCondition> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<MonitoringCondition> _result = new ArrayList<MonitoringCondition>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MonitoringCondition _item;
            // Fields are filled by setters after construction; only id and name are read, matching
            // the two columns the insert writes.
            _item = new MonitoringCondition();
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

      // Released only when the callable is garbage-collected, since the same statement serves
      // every re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
