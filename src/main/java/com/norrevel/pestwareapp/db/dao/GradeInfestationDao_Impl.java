/*
 * Saves and observes infestation_degrees rows through Room. A batch save goes through one insert
 * adapter inside a single transaction. The load returns LiveData whose query re-runs whenever Room
 * reports that the infestation_degrees table changed, so saving a new list pushes fresh results to
 * observers.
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

import com.norrevel.pestwareapp.db.entity.GradeInfestationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GradeInfestationDao_Impl implements GradeInfestationDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<GradeInfestationEntity> insertionAdapter;

  public GradeInfestationDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<GradeInfestationEntity>(db) {
      @Override
      public String createQuery() {
        // Unlike the expense insert there is no nullif, so the id is written as given, 0 included;
        // a row with a conflicting key is replaced rather than failing.
        return "INSERT OR REPLACE INTO `infestation_degrees` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GradeInfestationEntity value) {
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
  public void saveGradesInfestation(List<GradeInfestationEntity> gradesInfestation) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All entities go in under one transaction, so a failure on any of them rolls back the whole
      // list.
      insertionAdapter.insert(gradesInfestation);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<GradeInfestationEntity>> loadGradesInfestation() {
    final String _sql = "SELECT * FROM infestation_degrees";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query is not wrapped in a transaction. Room runs the callable off
    // the main thread when the LiveData is first observed and again after each committed change to
    // the named table.
    return db.getInvalidationTracker().createLiveData(new String[]{"infestation_degrees"}, false, new Callable<List<GradeInfestationEntity>>() {
      @Override
      public List<GradeInfestationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<GradeInfestationEntity> _result = new ArrayList<GradeInfestationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GradeInfestationEntity _item;
            _item = new GradeInfestationEntity();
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

      // The query statement is acquired once and reused by every re-run of call, so it is released
      // only when the callable itself is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
