/*
 * Caches customer inspections in the inspections_customer table through Room, with a batch save, a
 * statement that clears the whole table, and a LiveData load sorted by date. Each write runs in
 * its own transaction after checking that no suspending transaction is open. Because the load
 * watches the same table, both a save and a delete send observers a fresh list. To replace the
 * cache with a new set, call deleteInspections before saveInspections; a save alone keeps rows
 * whose ids are absent from the new list.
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

import com.norrevel.pestwareapp.db.entity.InspectionsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InspectionsDao_Impl implements InspectionsDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<InspectionsEntity> insertionAdapter;

  private final SharedSQLiteStatement preparedStmtOfDeleteInspections;

  public InspectionsDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<InspectionsEntity>(db) {
      @Override
      public String createQuery() {
        // Parameter order here must match bind below: id, idInspection, idMonitoring,
        // customerName, date, hour, detail. The id is bound as given with no nullif, and a row
        // with a conflicting key is replaced.
        return "INSERT OR REPLACE INTO `inspections_customer` (`id`,`idInspection`,`idMonitoring`,`customerName`,`date`,`hour`,`detail`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InspectionsEntity value) {
        stmt.bindLong(1, value.getId());
        // Each text field binds NULL when its getter returns null, because bindString does not
        // accept null.
        if (value.getIdInspection() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdInspection());
        }
        if (value.getIdMonitoring() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdMonitoring());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomerName());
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
        if (value.getDetail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDetail());
        }
      }
    };
    this.preparedStmtOfDeleteInspections = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause: every customer's cached inspections go.
        return "DELETE FROM inspections_customer";
      }
    };
  }

  @Override
  public void saveInspections(List<InspectionsEntity> inspections) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // One transaction covers the whole list, so an exception on any entity rolls back every
      // insert in this call.
      insertionAdapter.insert(inspections);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteInspections() {
    db.assertNotSuspendingTransaction();
    // The statement has no parameters, so it runs straight after acquire with nothing bound.
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteInspections.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after the transaction closes, even on failure, so the shared statement can be
      // handed out again.
      preparedStmtOfDeleteInspections.release(_stmt);
    }
  }

  @Override
  public LiveData<List<InspectionsEntity>> loadInspections() {
    // date holds text, so DESC sorts by string comparison. This gives newest first only when the
    // stored format puts larger units first, such as a year-first format.
    final String _sql = "SELECT * FROM inspections_customer ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching inspections_customer ties this LiveData to saveInspections and deleteInspections:
    // each committed write there re-runs call.
    return db.getInvalidationTracker().createLiveData(new String[]{"inspections_customer"}, false, new Callable<List<InspectionsEntity>>() {
      @Override
      public List<InspectionsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdInspection = CursorUtil.getColumnIndexOrThrow(_cursor, "idInspection");
          final int _cursorIndexOfIdMonitoring = CursorUtil.getColumnIndexOrThrow(_cursor, "idMonitoring");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final List<InspectionsEntity> _result = new ArrayList<InspectionsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InspectionsEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpIdInspection;
            _tmpIdInspection = _cursor.getString(_cursorIndexOfIdInspection);
            final String _tmpIdMonitoring;
            _tmpIdMonitoring = _cursor.getString(_cursorIndexOfIdMonitoring);
            final String _tmpCustomerName;
            _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpHour;
            _tmpHour = _cursor.getString(_cursorIndexOfHour);
            final String _tmpDetail;
            _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            // The entity is built through its seven-argument constructor in column order, so a new
            // column must be added both here and in bind.
            _item = new InspectionsEntity(_tmpId,_tmpIdInspection,_tmpIdMonitoring,_tmpCustomerName,_tmpDate,_tmpHour,_tmpDetail);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement serves every re-run of call and is released only when the callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
