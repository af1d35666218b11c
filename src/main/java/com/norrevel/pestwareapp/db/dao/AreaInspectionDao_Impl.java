/*
 * Implements AreaInspectionDao over Room for the area_inspections table, turning
 * AreaInspectionsEntity objects into rows and rows back into objects. The constructor builds three
 * reusable statements on the shared RoomDatabase: an insert adapter, an update adapter keyed by
 * id, and a delete filtered by customer and inspection date. Each write method first asserts it is
 * not inside a suspending transaction. It then runs its statement inside a transaction and ends
 * that transaction in a finally block, so a thrown error rolls the write back. The two read
 * methods bind their arguments into a pooled RoomSQLiteQuery, walk the cursor into entities, then
 * close the cursor and release the query.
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

import com.norrevel.pestwareapp.db.entity.AreaInspectionsEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaInspectionDao_Impl implements AreaInspectionDao {
  // Every method works through this one database instance, for transactions, statements and
  // queries alike.
  private final RoomDatabase __db;

  // Built once in the constructor; its compiled statement is reused by every insert call.
  private final EntityInsertionAdapter<AreaInspectionsEntity> __insertionAdapterOfAreaInspectionsEntity;

  // Writes every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<AreaInspectionsEntity> __updateAdapterOfAreaInspectionsEntity;

  // One compiled delete statement, shared between calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AreaInspectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaInspectionsEntity = new EntityInsertionAdapter<AreaInspectionsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id was never set is inserted with
        // a NULL key, which SQLite replaces with the next rowid when id is an integer primary key.
        // OR ABORT makes a constraint conflict fail the statement with an exception.
        return "INSERT OR ABORT INTO `area_inspections` (`id`,`id_customer`,`id_order`,`id_area_node`,`area_node`,`parent`,`date_inspection`,`comments`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaInspectionsEntity value) {
        // Binding indexes follow the column order of the query above: 1 id, 2 id_customer, 3
        // id_order, 4 id_area_node, then the four strings.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_customer());
        stmt.bindLong(3, value.getId_order());
        stmt.bindLong(4, value.getId_area_node());
        // Strings may be null and are bound as SQL NULL; the int fields are always bound as
        // numbers.
        if (value.getArea_node() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArea_node());
        }
        if (value.getParent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParent());
        }
        if (value.getDate_inspection() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate_inspection());
        }
        if (value.getComments() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComments());
        }
      }
    };
    this.__updateAdapterOfAreaInspectionsEntity = new EntityDeletionOrUpdateAdapter<AreaInspectionsEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, id included, on the row found by the id in the ninth parameter; if no
        // row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `area_inspections` SET `id` = ?,`id_customer` = ?,`id_order` = ?,`id_area_node` = ?,`area_node` = ?,`parent` = ?,`date_inspection` = ?,`comments` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaInspectionsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_customer());
        stmt.bindLong(3, value.getId_order());
        stmt.bindLong(4, value.getId_area_node());
        if (value.getArea_node() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArea_node());
        }
        if (value.getParent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParent());
        }
        if (value.getDate_inspection() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate_inspection());
        }
        if (value.getComments() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComments());
        }
        // The same id again, this time for the WHERE clause, so the entity's own id selects the
        // row it overwrites.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows that match both the customer and the inspection date, not the whole
        // table.
        final String _query = "DELETE FROM area_inspections WHERE id_customer = ? and date_inspection = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(AreaInspectionsEntity taskEntity) {
    // Room check that the caller is not inside a suspending transaction; beginTransaction also
    // rejects the main thread unless the database allows main-thread queries.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    try {
      __insertionAdapterOfAreaInspectionsEntity.insert(taskEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(AreaInspectionsEntity areaInspectionsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and that count is dropped here; an entity whose
      // id matches no row leaves the table as it was.
      __updateAdapterOfAreaInspectionsEntity.handle(areaInspectionsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(int id_customer, String date_inspection) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    _stmt.bindLong(1, id_customer);
    // A null date is bound as NULL; because date_inspection = NULL is never true in SQL, nothing
    // is deleted in that case.
    if (date_inspection == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, date_inspection);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the statement can be handed out
      // to the next call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AreaInspectionsEntity> getAreaInspectionsByIdCustomer(int id_customer, int id_order,
      String date_inspection) {
    final String _sql = "SELECT * FROM area_inspections WHERE id_customer = ? AND id_order = ? AND date_inspection = ?";
    // Pooled query sized for three parameters, bound in the order customer, order, date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_customer);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id_order);
    _argIndex = 3;
    // A null date matches no row, so the result is then an empty list, never null.
    if (date_inspection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date_inspection);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_customer");
      final int _cursorIndexOfIdOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "id_order");
      final int _cursorIndexOfIdAreaNode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_area_node");
      final int _cursorIndexOfAreaNode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_node");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfDateInspection = CursorUtil.getColumnIndexOrThrow(_cursor, "date_inspection");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      // Sized to the row count; with no matching rows the loop never runs and the empty list is
      // returned.
      final List<AreaInspectionsEntity> _result = new ArrayList<AreaInspectionsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AreaInspectionsEntity _item;
        final int _tmpId_customer;
        _tmpId_customer = _cursor.getInt(_cursorIndexOfIdCustomer);
        final int _tmpId_order;
        _tmpId_order = _cursor.getInt(_cursorIndexOfIdOrder);
        final int _tmpId_area_node;
        _tmpId_area_node = _cursor.getInt(_cursorIndexOfIdAreaNode);
        final String _tmpArea_node;
        if (_cursor.isNull(_cursorIndexOfAreaNode)) {
          _tmpArea_node = null;
        } else {
          _tmpArea_node = _cursor.getString(_cursorIndexOfAreaNode);
        }
        final String _tmpParent;
        if (_cursor.isNull(_cursorIndexOfParent)) {
          _tmpParent = null;
        } else {
          _tmpParent = _cursor.getString(_cursorIndexOfParent);
        }
        final String _tmpDate_inspection;
        if (_cursor.isNull(_cursorIndexOfDateInspection)) {
          _tmpDate_inspection = null;
        } else {
          _tmpDate_inspection = _cursor.getString(_cursorIndexOfDateInspection);
        }
        final String _tmpComments;
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _cursor.getString(_cursorIndexOfComments);
        }
        // The constructor takes no id, so the id column is read separately and applied with setId
        // afterwards.
        _item = new AreaInspectionsEntity(_tmpId_customer,_tmpId_order,_tmpId_area_node,_tmpArea_node,_tmpParent,_tmpDate_inspection,_tmpComments);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query is released back to its pool whether the mapping
      // succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AreaInspectionsEntity getAreaInspectionByIdNode(int id_area_node, String date_inspection) {
    final String _sql = "SELECT * FROM area_inspections WHERE id_area_node = ? and date_inspection = ?";
    // Two parameters, the area node id and then the inspection date; a null date again matches
    // nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_area_node);
    _argIndex = 2;
    if (date_inspection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date_inspection);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_customer");
      final int _cursorIndexOfIdOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "id_order");
      final int _cursorIndexOfIdAreaNode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_area_node");
      final int _cursorIndexOfAreaNode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_node");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfDateInspection = CursorUtil.getColumnIndexOrThrow(_cursor, "date_inspection");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final AreaInspectionsEntity _result;
      // Only the first row is mapped. When several inspections share the node and date, the query
      // has no ORDER BY, so SQLite decides which one comes first.
      if(_cursor.moveToFirst()) {
        final int _tmpId_customer;
        _tmpId_customer = _cursor.getInt(_cursorIndexOfIdCustomer);
        final int _tmpId_order;
        _tmpId_order = _cursor.getInt(_cursorIndexOfIdOrder);
        final int _tmpId_area_node;
        _tmpId_area_node = _cursor.getInt(_cursorIndexOfIdAreaNode);
        final String _tmpArea_node;
        if (_cursor.isNull(_cursorIndexOfAreaNode)) {
          _tmpArea_node = null;
        } else {
          _tmpArea_node = _cursor.getString(_cursorIndexOfAreaNode);
        }
        final String _tmpParent;
        if (_cursor.isNull(_cursorIndexOfParent)) {
          _tmpParent = null;
        } else {
          _tmpParent = _cursor.getString(_cursorIndexOfParent);
        }
        final String _tmpDate_inspection;
        if (_cursor.isNull(_cursorIndexOfDateInspection)) {
          _tmpDate_inspection = null;
        } else {
          _tmpDate_inspection = _cursor.getString(_cursorIndexOfDateInspection);
        }
        final String _tmpComments;
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _cursor.getString(_cursorIndexOfComments);
        }
        _result = new AreaInspectionsEntity(_tmpId_customer,_tmpId_order,_tmpId_area_node,_tmpArea_node,_tmpParent,_tmpDate_inspection,_tmpComments);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        // No match, or a null date, yields null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
