/*
 * Stores and reads place-inspection rows and the plague rows that belong to them through a Room
 * database, as the implementation of PlaceInspectionDao. The constructor builds one adapter or
 * reusable statement per write operation, and each public method wraps exactly one of them in its
 * own transaction. Plague rows point at their inspection through id_place_inspection, but nothing
 * here links the two tables: deleting an inspection leaves its plague rows in place unless
 * deletePlaguesByInspectionId is also called. insert returns nothing, so a caller must read the
 * new inspection back, for example with getPlaceInspectionByIdEvent, before it can give plague
 * rows that id.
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

import com.norrevel.pestwareapp.db.entity.PlaceInspectionEntity;
import com.norrevel.pestwareapp.db.entity.PlaceInspectionPlaguesEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaceInspectionDao_Impl implements PlaceInspectionDao {
  // The database every statement runs on; all adapters and shared statements below are bound to
  // it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaceInspectionEntity> __insertionAdapterOfPlaceInspectionEntity;

  private final EntityInsertionAdapter<PlaceInspectionPlaguesEntity> __insertionAdapterOfPlaceInspectionPlaguesEntity;

  private final EntityDeletionOrUpdateAdapter<PlaceInspectionEntity> __updateAdapterOfPlaceInspectionEntity;

  private final EntityDeletionOrUpdateAdapter<PlaceInspectionPlaguesEntity> __updateAdapterOfPlaceInspectionPlaguesEntity;

  // Shared statements compile once and are reused: acquire hands out the compiled statement and
  // release returns it, so each caller must release after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPlaceInspections;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlaguesByInspectionId;

  public PlaceInspectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaceInspectionEntity = new EntityInsertionAdapter<PlaceInspectionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id was never set leaves the key to
        // the database instead of storing 0. OR ABORT makes a constraint violation throw, which
        // rolls back the surrounding transaction.
        return "INSERT OR ABORT INTO `place_inspection` (`id`,`id_event`,`nesting_areas`,`commentary`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlaceInspectionEntity entity) {
        // The position numbers must match the column order in createQuery; ints are widened to
        // long by bindLong.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getId_event());
        // Null strings need bindNull because bindString does not take null.
        if (entity.getNesting_areas() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNesting_areas());
        }
        if (entity.getCommentary() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCommentary());
        }
      }
    };
    this.__insertionAdapterOfPlaceInspectionPlaguesEntity = new EntityInsertionAdapter<PlaceInspectionPlaguesEntity>(__db) {
      @Override
      public String createQuery() {
        // Same pattern as the inspection insert: id 0 becomes NULL, and the other five values
        // follow the column list in order.
        return "INSERT OR ABORT INTO `place_inspection_plagues` (`id`,`id_place_inspection`,`id_plague`,`id_grade`,`plague_name`,`grade_name`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          PlaceInspectionPlaguesEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getId_place_inspection());
        statement.bindLong(3, entity.getId_plague());
        statement.bindLong(4, entity.getId_grade());
        if (entity.getPlague_name() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPlague_name());
        }
        if (entity.getGrade_name() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGrade_name());
        }
      }
    };
    this.__updateAdapterOfPlaceInspectionEntity = new EntityDeletionOrUpdateAdapter<PlaceInspectionEntity>(__db) {
      @Override
      public String createQuery() {
        // The entity's id is bound both as the new id and in the WHERE clause, so the row matched
        // is the one whose id equals entity.getId(); if no row has that id, nothing changes and no
        // error is raised.
        return "UPDATE OR ABORT `place_inspection` SET `id` = ?,`id_event` = ?,`nesting_areas` = ?,`commentary` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlaceInspectionEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getId_event());
        if (entity.getNesting_areas() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNesting_areas());
        }
        if (entity.getCommentary() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCommentary());
        }
        // Parameter 5 is the WHERE key, which must equal the id already stored in the row.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__updateAdapterOfPlaceInspectionPlaguesEntity = new EntityDeletionOrUpdateAdapter<PlaceInspectionPlaguesEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `place_inspection_plagues` SET `id` = ?,`id_place_inspection` = ?,`id_plague` = ?,`id_grade` = ?,`plague_name` = ?,`grade_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          PlaceInspectionPlaguesEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getId_place_inspection());
        statement.bindLong(3, entity.getId_plague());
        statement.bindLong(4, entity.getId_grade());
        if (entity.getPlague_name() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPlague_name());
        }
        if (entity.getGrade_name() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGrade_name());
        }
        // Parameter 7 is the WHERE key; parameters 1 to 6 follow the SET list.
        statement.bindLong(7, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllPlaceInspections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties place_inspection only; rows in place_inspection_plagues stay.
        final String _query = "DELETE FROM place_inspection";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes just the inspection row; its plague rows are untouched.
        final String _query = "DELETE FROM place_inspection WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByIdEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM place_inspection WHERE id_event = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaguesByInspectionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every plague row tied to one inspection, the only delete here that reaches that
        // table.
        final String _query = "DELETE FROM place_inspection_plagues WHERE id_place_inspection = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(PlaceInspectionEntity model) {
    // Room raises an error here if the call is made inside a suspending transaction, so these
    // blocking methods must not be used there.
    __db.assertNotSuspendingTransaction();
    // Each call gets its own transaction, so calling insert and then insertPlagues does not group
    // them; a failure in the second leaves the first committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaceInspectionEntity.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; an exception from insert
      // skips it and the write is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertPlagues(PlaceInspectionPlaguesEntity plagues) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaceInspectionPlaguesEntity.insert(plagues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PlaceInspectionEntity placeInspection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity; a missing row is not an error.
      __updateAdapterOfPlaceInspectionEntity.handle(placeInspection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePlagues(PlaceInspectionPlaguesEntity plague) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPlaceInspectionPlaguesEntity.handle(plague);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPlaceInspections() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPlaceInspections.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPlaceInspections.release(_stmt);
    }
  }

  @Override
  public void deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Parameter 1 is the single placeholder in DELETE ... WHERE id = ?.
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
  public void deleteByIdEvent(int id_event) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdEvent.acquire();
    int _argIndex = 1;
    // Removes every inspection with this event id, however many rows match.
    _stmt.bindLong(_argIndex, id_event);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByIdEvent.release(_stmt);
    }
  }

  @Override
  public void deletePlaguesByInspectionId(int id_place_inspection) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaguesByInspectionId.acquire();
    int _argIndex = 1;
    // Deleting by an id with no plague rows simply affects zero rows.
    _stmt.bindLong(_argIndex, id_place_inspection);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePlaguesByInspectionId.release(_stmt);
    }
  }

  @Override
  public PlaceInspectionEntity getPlaceInspectionByIdEvent(int id_event) {
    final String _sql = "SELECT * FROM place_inspection WHERE id_event = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_event);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, without being copied and without a cancellation signal; false
    // means no copy.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails fast if the table lacks an expected column instead of reading
      // a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_event");
      final int _cursorIndexOfNestingAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "nesting_areas");
      final int _cursorIndexOfCommentary = CursorUtil.getColumnIndexOrThrow(_cursor, "commentary");
      final PlaceInspectionEntity _result;
      // Only the first matching row is read; if several inspections share the event id, the rest
      // are ignored, and with no match the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId_event;
        _tmpId_event = _cursor.getInt(_cursorIndexOfIdEvent);
        final String _tmpNesting_areas;
        _tmpNesting_areas = _cursor.getString(_cursorIndexOfNestingAreas);
        final String _tmpCommentary;
        _tmpCommentary = _cursor.getString(_cursorIndexOfCommentary);
        // The constructor takes no id, so the key is set afterwards from the id column.
        _result = new PlaceInspectionEntity(_tmpId_event,_tmpNesting_areas,_tmpCommentary);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlaceInspectionPlaguesEntity> getPlaguesByInspectionId(int id_place_inspection) {
    final String _sql = "SELECT * FROM place_inspection_plagues WHERE id_place_inspection = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_place_inspection);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdPlaceInspection = CursorUtil.getColumnIndexOrThrow(_cursor, "id_place_inspection");
      final int _cursorIndexOfIdPlague = CursorUtil.getColumnIndexOrThrow(_cursor, "id_plague");
      final int _cursorIndexOfIdGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "id_grade");
      final int _cursorIndexOfPlagueName = CursorUtil.getColumnIndexOrThrow(_cursor, "plague_name");
      final int _cursorIndexOfGradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_name");
      // The list is sized from the row count and starts empty, so no matches yields an empty list,
      // never null.
      final List<PlaceInspectionPlaguesEntity> _result = new ArrayList<PlaceInspectionPlaguesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaceInspectionPlaguesEntity _item;
        final int _tmpId_place_inspection;
        // getInt on a NULL column gives 0 on SQLite cursors, while getString below gives null.
        _tmpId_place_inspection = _cursor.getInt(_cursorIndexOfIdPlaceInspection);
        final int _tmpId_plague;
        _tmpId_plague = _cursor.getInt(_cursorIndexOfIdPlague);
        final int _tmpId_grade;
        _tmpId_grade = _cursor.getInt(_cursorIndexOfIdGrade);
        final String _tmpPlague_name;
        _tmpPlague_name = _cursor.getString(_cursorIndexOfPlagueName);
        final String _tmpGrade_name;
        _tmpGrade_name = _cursor.getString(_cursorIndexOfGradeName);
        _item = new PlaceInspectionPlaguesEntity(_tmpId_place_inspection,_tmpId_plague,_tmpId_grade,_tmpPlague_name,_tmpGrade_name);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // As with the inspection, the id is set after construction because the constructor has no
        // id parameter.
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
