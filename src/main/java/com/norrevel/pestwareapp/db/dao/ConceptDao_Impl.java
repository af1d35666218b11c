/*
 * Implements ConceptDao over Room for the concepts table. saveConcepts writes a list of
 * ConceptExpense rows in one transaction. loadConcepts returns LiveData that reruns the full-table
 * query whenever the invalidation tracker reports a change to concepts.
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

import com.norrevel.pestwareapp.model.ConceptExpense;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConceptDao_Impl implements ConceptDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConceptExpense> __insertionAdapterOfConceptExpense;

  public ConceptDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConceptExpense = new EntityInsertionAdapter<ConceptExpense>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here: the id is bound as given, and OR REPLACE deletes any existing
        // row that clashes on a unique key before inserting the new one.
        return "INSERT OR REPLACE INTO `concepts` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConceptExpense value) {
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
  public void saveConcepts(List<ConceptExpense> concepts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so if any item fails, none of them are
      // kept.
      __insertionAdapterOfConceptExpense.insert(concepts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ConceptExpense>> loadConcepts() {
    final String _sql = "SELECT * FROM concepts";
    // The query has no parameters, and the same instance is reused on every rerun of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false marks the query as not needing a transaction; the callable reruns each time the
    // concepts table is invalidated while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"concepts"}, false, new Callable<List<ConceptExpense>>() {
      @Override
      public List<ConceptExpense> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<ConceptExpense> _result = new ArrayList<ConceptExpense>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConceptExpense _item;
            // Each row is built with the no-arg constructor and filled in through setters.
            _item = new ConceptExpense();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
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
        // The pooled query is returned only when this callable is garbage collected, because the
        // LiveData may run it again at any time.
        _statement.release();
      }
    });
  }
}
