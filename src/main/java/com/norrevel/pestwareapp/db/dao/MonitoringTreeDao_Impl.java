/*
 * Persists a tree of monitoring nodes in the monitoring_tree table, each row holding its id, the
 * monitoring and company it belongs to, a node key, a parent key and display text. Writes go
 * through a shared insertion adapter or a reused DELETE statement, each inside a transaction. Two
 * readers return LiveData that Room's invalidation tracker reloads whenever monitoring_tree
 * changes, while the two single-node lookups block on the caller's thread. All four readers map
 * rows the same way, passing every column to the entity's eight-argument constructor.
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

import com.norrevel.pestwareapp.db.entity.MonitoringTreeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MonitoringTreeDao_Impl implements MonitoringTreeDao {
  private final RoomDatabase __db;

  /**
   * Used by saveTree; builds one INSERT OR REPLACE statement and binds each entity's eight fields
   * in column order.
   */
  private final EntityInsertionAdapter<MonitoringTreeEntity> __insertionAdapterOfMonitoringTreeEntity;

  /**
   * Compiled DELETE reused across deleteById calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public MonitoringTreeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMonitoringTreeEntity = new EntityInsertionAdapter<MonitoringTreeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `monitoring_tree` (`id`,`id_monitoring`,`id_company`,`id_node`,`parent`,`text`,`id_type_area`,`parent_text`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonitoringTreeEntity value) {
        // Columns 1 to 3 and 7 are ints bound directly; the four String columns fall back to
        // bindNull, because bindString rejects null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_monitoring());
        stmt.bindLong(3, value.getId_company());
        if (value.getId_node() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId_node());
        }
        if (value.getParent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParent());
        }
        if (value.getText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getText());
        }
        stmt.bindLong(7, value.getId_type_area());
        if (value.getParent_text() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParent_text());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM monitoring_tree WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction, so either every node is stored or, if any insert
   * throws, none are; a node that clashes on a key replaces the stored row. An empty list commits
   * with no change.
   */
  @Override
  public void saveTree(final List<MonitoringTreeEntity> monitoringList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMonitoringTreeEntity.insert(monitoringList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes rows whose id column matches; rows that point to the node through parent are not
   * touched, so its children stay in the table.
   */
  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the finally block, so the statement goes back even when
      // the delete fails.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Returns LiveData over every node; Room runs the query on its query executor once the LiveData
   * is observed and runs it again after each write that invalidates monitoring_tree.
   */
  @Override
  public LiveData<List<MonitoringTreeEntity>> loadTree() {
    final String _sql = "SELECT * FROM monitoring_tree";
    // This pooled query lives as long as the LiveData, because call() reruns it on every
    // invalidation and so cannot release it after a single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false runs each refresh outside a transaction; only monitoring_tree is watched for
    // changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"monitoring_tree"}, false, new Callable<List<MonitoringTreeEntity>>() {
      @Override
      public List<MonitoringTreeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdMonitoring = CursorUtil.getColumnIndexOrThrow(_cursor, "id_monitoring");
          final int _cursorIndexOfIdCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "id_company");
          final int _cursorIndexOfIdNode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_node");
          final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfIdTypeArea = CursorUtil.getColumnIndexOrThrow(_cursor, "id_type_area");
          final int _cursorIndexOfParentText = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_text");
          final List<MonitoringTreeEntity> _result = new ArrayList<MonitoringTreeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MonitoringTreeEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpId_monitoring;
            _tmpId_monitoring = _cursor.getInt(_cursorIndexOfIdMonitoring);
            final int _tmpId_company;
            _tmpId_company = _cursor.getInt(_cursorIndexOfIdCompany);
            final String _tmpId_node;
            // Nullable text columns come back as null through getString without an isNull check,
            // while a NULL in an int column reads as 0.
            _tmpId_node = _cursor.getString(_cursorIndexOfIdNode);
            final String _tmpParent;
            _tmpParent = _cursor.getString(_cursorIndexOfParent);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final int _tmpId_type_area;
            _tmpId_type_area = _cursor.getInt(_cursorIndexOfIdTypeArea);
            final String _tmpParent_text;
            _tmpParent_text = _cursor.getString(_cursorIndexOfParentText);
            // Arguments must follow the constructor's order; swapping two ints or two Strings here
            // would still compile but would put the data in the wrong fields.
            _item = new MonitoringTreeEntity(_tmpId,_tmpId_monitoring,_tmpId_company,_tmpId_node,_tmpParent,_tmpText,_tmpId_type_area,_tmpParent_text);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the query object is released in finalize.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage-collected, returning the pooled query once no LiveData
      // can rerun it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same as loadTree but limited to one monitoring. The id is bound once up front, so every
   * refresh reuses it: getTreeById(5) keeps emitting only rows with id_monitoring 5. A change to
   * any monitoring_tree row still triggers a rerun, not just changes to rows for 5.
   */
  @Override
  public LiveData<List<MonitoringTreeEntity>> getTreeById(final int idMonitoring) {
    final String _sql = "SELECT * FROM monitoring_tree WHERE id_monitoring = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idMonitoring);
    return __db.getInvalidationTracker().createLiveData(new String[] {"monitoring_tree"}, false, new Callable<List<MonitoringTreeEntity>>() {
      @Override
      public List<MonitoringTreeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdMonitoring = CursorUtil.getColumnIndexOrThrow(_cursor, "id_monitoring");
          final int _cursorIndexOfIdCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "id_company");
          final int _cursorIndexOfIdNode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_node");
          final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfIdTypeArea = CursorUtil.getColumnIndexOrThrow(_cursor, "id_type_area");
          final int _cursorIndexOfParentText = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_text");
          final List<MonitoringTreeEntity> _result = new ArrayList<MonitoringTreeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MonitoringTreeEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpId_monitoring;
            _tmpId_monitoring = _cursor.getInt(_cursorIndexOfIdMonitoring);
            final int _tmpId_company;
            _tmpId_company = _cursor.getInt(_cursorIndexOfIdCompany);
            final String _tmpId_node;
            _tmpId_node = _cursor.getString(_cursorIndexOfIdNode);
            final String _tmpParent;
            _tmpParent = _cursor.getString(_cursorIndexOfParent);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final int _tmpId_type_area;
            _tmpId_type_area = _cursor.getInt(_cursorIndexOfIdTypeArea);
            final String _tmpParent_text;
            _tmpParent_text = _cursor.getString(_cursorIndexOfParentText);
            _item = new MonitoringTreeEntity(_tmpId,_tmpId_monitoring,_tmpId_company,_tmpId_node,_tmpParent,_tmpText,_tmpId_type_area,_tmpParent_text);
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

  /**
   * Blocking lookup by node key that returns the first matching row, or null when none matches. A
   * null idNode binds SQL NULL, and because NULL = NULL is not true in SQL, that matches no row
   * and the method returns null.
   */
  @Override
  public MonitoringTreeEntity getNodeByIdNode(final String idNode) {
    final String _sql = "SELECT * FROM monitoring_tree WHERE id_node = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idNode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idNode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdMonitoring = CursorUtil.getColumnIndexOrThrow(_cursor, "id_monitoring");
      final int _cursorIndexOfIdCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "id_company");
      final int _cursorIndexOfIdNode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_node");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIdTypeArea = CursorUtil.getColumnIndexOrThrow(_cursor, "id_type_area");
      final int _cursorIndexOfParentText = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_text");
      final MonitoringTreeEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpId_monitoring;
        _tmpId_monitoring = _cursor.getInt(_cursorIndexOfIdMonitoring);
        final int _tmpId_company;
        _tmpId_company = _cursor.getInt(_cursorIndexOfIdCompany);
        final String _tmpId_node;
        _tmpId_node = _cursor.getString(_cursorIndexOfIdNode);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final int _tmpId_type_area;
        _tmpId_type_area = _cursor.getInt(_cursorIndexOfIdTypeArea);
        final String _tmpParent_text;
        _tmpParent_text = _cursor.getString(_cursorIndexOfParentText);
        _result = new MonitoringTreeEntity(_tmpId,_tmpId_monitoring,_tmpId_company,_tmpId_node,_tmpParent,_tmpText,_tmpId_type_area,_tmpParent_text);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking lookup on the id column, with the argument bound as text. A null id binds SQL NULL,
   * which matches nothing, so the result is null, as it is when no row has that id.
   */
  @Override
  public MonitoringTreeEntity getNodeById(final String id) {
    final String _sql = "SELECT * FROM monitoring_tree WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdMonitoring = CursorUtil.getColumnIndexOrThrow(_cursor, "id_monitoring");
      final int _cursorIndexOfIdCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "id_company");
      final int _cursorIndexOfIdNode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_node");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIdTypeArea = CursorUtil.getColumnIndexOrThrow(_cursor, "id_type_area");
      final int _cursorIndexOfParentText = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_text");
      final MonitoringTreeEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpId_monitoring;
        _tmpId_monitoring = _cursor.getInt(_cursorIndexOfIdMonitoring);
        final int _tmpId_company;
        _tmpId_company = _cursor.getInt(_cursorIndexOfIdCompany);
        final String _tmpId_node;
        _tmpId_node = _cursor.getString(_cursorIndexOfIdNode);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final int _tmpId_type_area;
        _tmpId_type_area = _cursor.getInt(_cursorIndexOfIdTypeArea);
        final String _tmpParent_text;
        _tmpParent_text = _cursor.getString(_cursorIndexOfParentText);
        _result = new MonitoringTreeEntity(_tmpId,_tmpId_monitoring,_tmpId_company,_tmpId_node,_tmpParent,_tmpText,_tmpId_type_area,_tmpParent_text);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
