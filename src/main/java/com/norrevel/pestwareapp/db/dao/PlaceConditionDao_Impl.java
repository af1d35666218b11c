/*
 * Implements PlaceConditionDao on a RoomDatabase for two tables. One is place_condition, whose
 * rows link to an event through id_event; the other is place_condition_cleaning, whose rows link
 * to a condition through id_place_condition. The constructor builds one adapter or shared
 * statement per write, holding its SQL and how entity fields bind to its placeholders. Each public
 * write method then runs its statement inside its own transaction. The transaction commits only if
 * no exception escapes. The two reads bind their argument to a pooled query, map cursor columns
 * back into entities by name, and always close the cursor and release the query. The condition
 * deletes touch only place_condition; cleaning rows are removed through their own statement keyed
 * by id_place_condition.
 */
package com.norrevel.pestwareapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norrevel.pestwareapp.db.entity.PlaceConditionCleaningEntity;
import com.norrevel.pestwareapp.db.entity.PlaceConditionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is final and set once in the constructor, so each adapter and shared statement is
 * bound to the same database for the life of this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaceConditionDao_Impl implements PlaceConditionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaceConditionEntity> __insertionAdapterOfPlaceConditionEntity;

  private final EntityInsertionAdapter<PlaceConditionCleaningEntity> __insertionAdapterOfPlaceConditionCleaningEntity;

  private final EntityDeletionOrUpdateAdapter<PlaceConditionEntity> __updateAdapterOfPlaceConditionEntity;

  private final EntityDeletionOrUpdateAdapter<PlaceConditionCleaningEntity> __updateAdapterOfPlaceConditionCleaningEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPlaceConditions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlaguesByConditionId;

  public PlaceConditionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaceConditionEntity = new EntityInsertionAdapter<PlaceConditionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set binds NULL
        // instead of key 0; an id of 7 is inserted as 7. OR ABORT makes a constraint clash, such
        // as a duplicate id, throw and undo this statement.
        return "INSERT OR ABORT INTO `place_condition` (`id`,`id_event`,`indications`,`restricted_access`,`commentary`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceConditionEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_event());
        stmt.bindLong(3, value.getIndications());
        if (value.getRestricted_access() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRestricted_access());
        }
        if (value.getCommentary() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommentary());
        }
      }
    };
    this.__insertionAdapterOfPlaceConditionCleaningEntity = new EntityInsertionAdapter<PlaceConditionCleaningEntity>(__db) {
      @Override
      public String createQuery() {
        // Same nullif rule as the condition insert: a cleaning entity with id 0 binds NULL for id.
        return "INSERT OR ABORT INTO `place_condition_cleaning` (`id`,`id_place_condition`,`id_cleaning`,`cleaning_name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceConditionCleaningEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_place_condition());
        stmt.bindLong(3, value.getId_cleaning());
        if (value.getCleaning_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCleaning_name());
        }
      }
    };
    this.__updateAdapterOfPlaceConditionEntity = new EntityDeletionOrUpdateAdapter<PlaceConditionEntity>(__db) {
      @Override
      public String createQuery() {
        // id appears in both SET and WHERE, and both get the entity's id, so the row keeps its
        // key. An id matching no row updates nothing and raises no error.
        return "UPDATE OR ABORT `place_condition` SET `id` = ?,`id_event` = ?,`indications` = ?,`restricted_access` = ?,`commentary` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceConditionEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_event());
        stmt.bindLong(3, value.getIndications());
        if (value.getRestricted_access() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRestricted_access());
        }
        if (value.getCommentary() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommentary());
        }
        // The sixth placeholder is the WHERE key. If an entity's id is changed in memory, both SET
        // and WHERE use the new value, so the stored row under the old id is missed.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__updateAdapterOfPlaceConditionCleaningEntity = new EntityDeletionOrUpdateAdapter<PlaceConditionCleaningEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `place_condition_cleaning` SET `id` = ?,`id_place_condition` = ?,`id_cleaning` = ?,`cleaning_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceConditionCleaningEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_place_condition());
        stmt.bindLong(3, value.getId_cleaning());
        if (value.getCleaning_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCleaning_name());
        }
        // The fifth placeholder is the WHERE key, with the same rule as the condition update.
        stmt.bindLong(5, value.getId());
      }
    };
    // Each SharedSQLiteStatement compiles its SQL once and hands the same statement out again.
    // Every acquire must be matched by a release, or later callers cannot reuse it.
    this.__preparedStmtOfDeleteAllPlaceConditions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM place_condition";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM place_condition WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByIdEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM place_condition WHERE id_event = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaguesByConditionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Targets the child table place_condition_cleaning, selecting rows by their
        // id_place_condition link rather than by their own id.
        final String _query = "DELETE FROM place_condition_cleaning WHERE id_place_condition = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PlaceConditionEntity placeCondition) {
    // Room check that rejects a blocking call made while a suspending transaction is in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back before the exception reaches the caller.
      __insertionAdapterOfPlaceConditionEntity.insert(placeCondition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertConditions(final PlaceConditionCleaningEntity plaguesPlaceCondition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaceConditionCleaningEntity.insert(plaguesPlaceCondition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PlaceConditionEntity placeCondition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here; 0 means no row had
      // that id.
      __updateAdapterOfPlaceConditionEntity.handle(placeCondition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateConditions(final PlaceConditionCleaningEntity plaguesPlaceCondition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPlaceConditionCleaningEntity.handle(plaguesPlaceCondition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPlaceConditions() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to its holder even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPlaceConditions.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause this empties place_condition entirely; cleaning rows are not named by
      // this statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPlaceConditions.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Binding on a reused statement replaces the argument left from the previous call.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByIdEvent(final int idEvent) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdEvent.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idEvent);
    __db.beginTransaction();
    try {
      // Removes every condition row for the event, however many exist. getPlaceConditionByIdEvent,
      // by contrast, returns only one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByIdEvent.release(_stmt);
    }
  }

  @Override
  public void deletePlaguesByConditionId(final int placeConditionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaguesByConditionId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, placeConditionId);
    __db.beginTransaction();
    try {
      // Deletes all cleaning rows of one condition; a condition with no cleaning rows simply
      // changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePlaguesByConditionId.release(_stmt);
    }
  }

  @Override
  public PlaceConditionEntity getPlaceConditionByIdEvent(final int idEvent) {
    final String _sql = "SELECT * FROM place_condition WHERE id_event = ?";
    // Takes a pooled query sized for one argument. The finally block releases it only after the
    // cursor is closed, since the cursor reads through it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idEvent);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their order in the table does not matter. A missing
      // column throws IllegalArgumentException instead of yielding index -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_event");
      final int _cursorIndexOfIndications = CursorUtil.getColumnIndexOrThrow(_cursor, "indications");
      final int _cursorIndexOfRestrictedAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "restricted_access");
      final int _cursorIndexOfCommentary = CursorUtil.getColumnIndexOrThrow(_cursor, "commentary");
      final PlaceConditionEntity _result;
      // Only the first row is read. If an event has condition rows 3 and 5, whichever SQLite
      // returns first comes back, since the query has no ORDER BY. No row yields null.
      if (_cursor.moveToFirst()) {
        final int _tmpId_event;
        _tmpId_event = _cursor.getInt(_cursorIndexOfIdEvent);
        final int _tmpIndications;
        _tmpIndications = _cursor.getInt(_cursorIndexOfIndications);
        final String _tmpRestricted_access;
        // Nullable text columns are checked with isNull so SQL NULL maps to Java null instead of a
        // conversion from getString.
        if (_cursor.isNull(_cursorIndexOfRestrictedAccess)) {
          _tmpRestricted_access = null;
        } else {
          _tmpRestricted_access = _cursor.getString(_cursorIndexOfRestrictedAccess);
        }
        final String _tmpCommentary;
        if (_cursor.isNull(_cursorIndexOfCommentary)) {
          _tmpCommentary = null;
        } else {
          _tmpCommentary = _cursor.getString(_cursorIndexOfCommentary);
        }
        // The constructor takes only the four non-key fields. The row's id, for example 12, is
        // copied afterwards through setId so the entity can later be updated or deleted by it.
        _result = new PlaceConditionEntity(_tmpId_event,_tmpIndications,_tmpRestricted_access,_tmpCommentary);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlaceConditionCleaningEntity> getConditionsByConditionId(final int placeConditionId) {
    final String _sql = "SELECT * FROM place_condition_cleaning WHERE id_place_condition = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, placeConditionId);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the bound query on the database and returns a cursor that the finally
    // block must close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdPlaceCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "id_place_condition");
      final int _cursorIndexOfIdCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cleaning");
      final int _cursorIndexOfCleaningName = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaning_name");
      // Capacity comes from the row count. No matching rows gives an empty list, never null.
      final List<PlaceConditionCleaningEntity> _result = new ArrayList<PlaceConditionCleaningEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final PlaceConditionCleaningEntity _item;
        final int _tmpId_place_condition;
        _tmpId_place_condition = _cursor.getInt(_cursorIndexOfIdPlaceCondition);
        final int _tmpId_cleaning;
        _tmpId_cleaning = _cursor.getInt(_cursorIndexOfIdCleaning);
        final String _tmpCleaning_name;
        if (_cursor.isNull(_cursorIndexOfCleaningName)) {
          _tmpCleaning_name = null;
        } else {
          _tmpCleaning_name = _cursor.getString(_cursorIndexOfCleaningName);
        }
        // Built from the three non-key columns, then given its row id through setId, as in the
        // condition lookup.
        _item = new PlaceConditionCleaningEntity(_tmpId_place_condition,_tmpId_cleaning,_tmpCleaning_name);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
