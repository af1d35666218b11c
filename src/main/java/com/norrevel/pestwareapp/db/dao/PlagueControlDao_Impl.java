/*
 * Implements PlagueControlDao on a Room database over three tables. The first is plague_controls,
 * whose rows carry an event id; the other two are plague_controls_application_methods and
 * plague_controls_products, whose rows point to a control through id_plague_control. The
 * constructor builds the insertion adapters, update adapters and reusable delete statements once,
 * all bound to the same RoomDatabase, and the DAO methods only run them. Each write runs in its
 * own transaction, which is committed only if the statement finishes without throwing. Each read
 * binds its argument into a pooled query, maps each cursor row to an entity by column name, then
 * closes the cursor and returns the query to the pool.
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

import com.norrevel.pestwareapp.db.entity.PlagueControlApplicationMethodsEntity;
import com.norrevel.pestwareapp.db.entity.PlagueControlEntity;
import com.norrevel.pestwareapp.db.entity.PlagueControlProductsEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PlagueControlDao_Impl implements PlagueControlDao {
  /**
   * Shared by every adapter and statement below. Each public method asserts that it is not inside
   * a suspending transaction before using it.
   */
  private final RoomDatabase __db;

  /**
   * One insertion adapter per table. Each holds the INSERT text and binds the entity's getters to
   * the placeholders in the order of the column list.
   */
  private final EntityInsertionAdapter<PlagueControlEntity> __insertionAdapterOfPlagueControlEntity;

  private final EntityInsertionAdapter<PlagueControlApplicationMethodsEntity> __insertionAdapterOfPlagueControlApplicationMethodsEntity;

  private final EntityInsertionAdapter<PlagueControlProductsEntity> __insertionAdapterOfPlagueControlProductsEntity;

  /**
   * Update adapters find a row by its id and rewrite every column, including id itself, which is
   * set to the value it already has.
   */
  private final EntityDeletionOrUpdateAdapter<PlagueControlEntity> __updateAdapterOfPlagueControlEntity;

  private final EntityDeletionOrUpdateAdapter<PlagueControlApplicationMethodsEntity> __updateAdapterOfPlagueControlApplicationMethodsEntity;

  private final EntityDeletionOrUpdateAdapter<PlagueControlProductsEntity> __updateAdapterOfPlagueControlProductsEntity;

  /**
   * Delete statements compiled once and reused. A caller acquires one, binds it and must release
   * it; the delete methods below release in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPlagueControls;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteApplicationMethodsByControlId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProductsByControlId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProductById;

  public PlagueControlDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlagueControlEntity = new EntityInsertionAdapter<PlagueControlEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity that was never given an id is
        // inserted with a NULL id rather than 0, while a nonzero id is stored as given. OR ABORT
        // makes a constraint clash, such as a duplicate id, throw instead of writing the row.
        return "INSERT OR ABORT INTO `plague_controls` (`id`,`id_event`,`control_areas`,`commentary`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlagueControlEntity value) {
        // Placeholder indexes follow the column list: 1 id, 2 id_event, 3 control_areas, 4
        // commentary.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_event());
        // Null text is bound as SQL NULL explicitly instead of being passed to bindString. The
        // same check guards every nullable text column below.
        if (value.getControl_areas() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getControl_areas());
        }
        if (value.getCommentary() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCommentary());
        }
      }
    };
    this.__insertionAdapterOfPlagueControlApplicationMethodsEntity = new EntityInsertionAdapter<PlagueControlApplicationMethodsEntity>(__db) {
      @Override
      public String createQuery() {
        // Same 0-to-NULL id rule as the control insert, followed by the control id, the method id
        // and the method name.
        return "INSERT OR ABORT INTO `plague_controls_application_methods` (`id`,`id_plague_control`,`id_application_method`,`application_method_name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          PlagueControlApplicationMethodsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_plague_control());
        stmt.bindLong(3, value.getId_application_method());
        if (value.getApplication_method_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApplication_method_name());
        }
      }
    };
    this.__insertionAdapterOfPlagueControlProductsEntity = new EntityInsertionAdapter<PlagueControlProductsEntity>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: id with the 0-to-NULL rule, the control and product ids, then
        // product_name, dose and quantity as text, each of which may be NULL.
        return "INSERT OR ABORT INTO `plague_controls_products` (`id`,`id_plague_control`,`id_product`,`product_name`,`dose`,`quantity`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlagueControlProductsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_plague_control());
        stmt.bindLong(3, value.getId_product());
        if (value.getProduct_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProduct_name());
        }
        if (value.getDose() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDose());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuantity());
        }
      }
    };
    this.__updateAdapterOfPlagueControlEntity = new EntityDeletionOrUpdateAdapter<PlagueControlEntity>(__db) {
      @Override
      public String createQuery() {
        // Five values are bound: the four columns, then the id again for the WHERE clause. If no
        // row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `plague_controls` SET `id` = ?,`id_event` = ?,`control_areas` = ?,`commentary` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlagueControlEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_event());
        if (value.getControl_areas() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getControl_areas());
        }
        if (value.getCommentary() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCommentary());
        }
        // The second id binding feeds the WHERE clause. For example, an entity with id 7 runs SET
        // id = 7 … WHERE id = 7.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__updateAdapterOfPlagueControlApplicationMethodsEntity = new EntityDeletionOrUpdateAdapter<PlagueControlApplicationMethodsEntity>(__db) {
      @Override
      public String createQuery() {
        // Same pattern as above: four column values, then the id again at index 5 to find the row.
        return "UPDATE OR ABORT `plague_controls_application_methods` SET `id` = ?,`id_plague_control` = ?,`id_application_method` = ?,`application_method_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          PlagueControlApplicationMethodsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_plague_control());
        stmt.bindLong(3, value.getId_application_method());
        if (value.getApplication_method_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApplication_method_name());
        }
        // Index 5 is the WHERE id, bound after the four column values.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__updateAdapterOfPlagueControlProductsEntity = new EntityDeletionOrUpdateAdapter<PlagueControlProductsEntity>(__db) {
      @Override
      public String createQuery() {
        // Six column values, then the id at index 7 for the WHERE clause.
        return "UPDATE OR ABORT `plague_controls_products` SET `id` = ?,`id_plague_control` = ?,`id_product` = ?,`product_name` = ?,`dose` = ?,`quantity` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlagueControlProductsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_plague_control());
        stmt.bindLong(3, value.getId_product());
        if (value.getProduct_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProduct_name());
        }
        if (value.getDose() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDose());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuantity());
        }
        // Index 7 is the WHERE id, so the product row is found by its own id and not by the
        // control/product pair.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllPlagueControls = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Names only plague_controls. This statement does not touch the application method and
        // product tables.
        final String _query = "DELETE FROM plague_controls";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM plague_controls WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByIdEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every control that belongs to one event, whether there are zero, one or several.
        final String _query = "DELETE FROM plague_controls WHERE id_event = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteApplicationMethodsByControlId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears all application method rows linked to one control. It is the counterpart of
        // deleteProductsByControlId for the products table.
        final String _query = "DELETE FROM plague_controls_application_methods WHERE id_plague_control = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProductsByControlId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM plague_controls_products WHERE id_plague_control = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProductById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by the pair of control id and product id, not by the row's own id. Every row
        // with that pair is removed, including duplicates.
        final String _query = "DELETE FROM plague_controls_products WHERE id_plague_control = ? AND id_product = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(PlagueControlEntity plagueControl) {
    // The insert gets its own transaction, and endTransaction commits it only if
    // setTransactionSuccessful was reached. If the insert throws, the write is rolled back and the
    // exception reaches the caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlagueControlEntity.insert(plagueControl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertApplicationMethod(
      PlagueControlApplicationMethodsEntity applicationMethod) {
    // Same transaction pattern as insert, applied to an application method row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlagueControlApplicationMethodsEntity.insert(applicationMethod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProduct(PlagueControlProductsEntity product) {
    // Same transaction pattern as insert, applied to a product row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlagueControlProductsEntity.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PlagueControlEntity plagueControl) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE. The number of changed rows it returns is
      // discarded here, so a missing row goes unnoticed.
      __updateAdapterOfPlagueControlEntity.handle(plagueControl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateApplicationMethod(
      PlagueControlApplicationMethodsEntity applicationMethod) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the application method UPDATE; the affected-row count is discarded, as in update.
      __updateAdapterOfPlagueControlApplicationMethodsEntity.handle(applicationMethod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProduct(PlagueControlProductsEntity product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the product UPDATE; the affected-row count is discarded, as in update.
      __updateAdapterOfPlagueControlProductsEntity.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPlagueControls() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally only after
    // the transaction ends, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPlagueControls.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPlagueControls.release(_stmt);
    }
  }

  @Override
  public void deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Arguments are bound before the transaction begins; bindLong takes the int id widened to
    // long.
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
  public void deleteByIdEvent(int idEvent) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdEvent.acquire();
    int _argIndex = 1;
    // The event id fills the single placeholder in the WHERE id_event clause.
    _stmt.bindLong(_argIndex, idEvent);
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
  public void deleteApplicationMethodsByControlId(int idPlagueControl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApplicationMethodsByControlId.acquire();
    int _argIndex = 1;
    // The control id fills the single placeholder.
    _stmt.bindLong(_argIndex, idPlagueControl);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteApplicationMethodsByControlId.release(_stmt);
    }
  }

  @Override
  public void deleteProductsByControlId(int idPlagueControl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductsByControlId.acquire();
    int _argIndex = 1;
    // The control id fills the single placeholder.
    _stmt.bindLong(_argIndex, idPlagueControl);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProductsByControlId.release(_stmt);
    }
  }

  @Override
  public void deleteProductById(int idPlagueControl, int idProduct) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductById.acquire();
    int _argIndex = 1;
    // Index 1 is the control id and index 2 is the product id, in the same order as the WHERE
    // clause.
    _stmt.bindLong(_argIndex, idPlagueControl);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, idProduct);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProductById.release(_stmt);
    }
  }

  @Override
  public PlagueControlEntity getPlagueControlById(int id) {
    // A pooled query with one argument slot. It is released in finally, after the cursor is
    // closed.
    final String _sql = "SELECT * FROM plague_controls WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query at once and returns a cursor. No cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, because SELECT * leaves their order to the
      // table definition. A missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_event");
      final int _cursorIndexOfControlAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "control_areas");
      final int _cursorIndexOfCommentary = CursorUtil.getColumnIndexOrThrow(_cursor, "commentary");
      final PlagueControlEntity _result;
      // Only the first row is read. An id with no row gives null, so callers must check the
      // result.
      if(_cursor.moveToFirst()) {
        final int _tmpId_event;
        _tmpId_event = _cursor.getInt(_cursorIndexOfIdEvent);
        final String _tmpControl_areas;
        _tmpControl_areas = _cursor.getString(_cursorIndexOfControlAreas);
        final String _tmpCommentary;
        _tmpCommentary = _cursor.getString(_cursorIndexOfCommentary);
        // The constructor takes no id, so the id is set afterwards from its own column.
        _result = new PlagueControlEntity(_tmpId_event,_tmpControl_areas,_tmpCommentary);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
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
  public List<PlagueControlEntity> getPlagueControlsByIdEvent(int idEvent) {
    final String _sql = "SELECT * FROM plague_controls WHERE id_event = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idEvent);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_event");
      final int _cursorIndexOfControlAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "control_areas");
      final int _cursorIndexOfCommentary = CursorUtil.getColumnIndexOrThrow(_cursor, "commentary");
      // The capacity comes from the row count. An event with no controls gives an empty list,
      // never null.
      final List<PlagueControlEntity> _result = new ArrayList<PlagueControlEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlagueControlEntity _item;
        final int _tmpId_event;
        _tmpId_event = _cursor.getInt(_cursorIndexOfIdEvent);
        final String _tmpControl_areas;
        _tmpControl_areas = _cursor.getString(_cursorIndexOfControlAreas);
        final String _tmpCommentary;
        _tmpCommentary = _cursor.getString(_cursorIndexOfCommentary);
        _item = new PlagueControlEntity(_tmpId_event,_tmpControl_areas,_tmpCommentary);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PlagueControlEntity getPlagueControlByIdEvent(int idEvent) {
    // Same SQL as getPlagueControlsByIdEvent, but only the first row is mapped. With several
    // controls for one event, which one is returned depends on SQLite's row order, because the
    // query has no ORDER BY.
    final String _sql = "SELECT * FROM plague_controls WHERE id_event = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idEvent);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_event");
      final int _cursorIndexOfControlAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "control_areas");
      final int _cursorIndexOfCommentary = CursorUtil.getColumnIndexOrThrow(_cursor, "commentary");
      final PlagueControlEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId_event;
        _tmpId_event = _cursor.getInt(_cursorIndexOfIdEvent);
        final String _tmpControl_areas;
        _tmpControl_areas = _cursor.getString(_cursorIndexOfControlAreas);
        final String _tmpCommentary;
        _tmpCommentary = _cursor.getString(_cursorIndexOfCommentary);
        _result = new PlagueControlEntity(_tmpId_event,_tmpControl_areas,_tmpCommentary);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        // No control for this event gives null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlagueControlApplicationMethodsEntity> getApplicationMethodsByControlId(
      int idPlagueControl) {
    // Returns every method row for one control. A control with none gives an empty list.
    final String _sql = "SELECT * FROM plague_controls_application_methods WHERE id_plague_control = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idPlagueControl);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdPlagueControl = CursorUtil.getColumnIndexOrThrow(_cursor, "id_plague_control");
      final int _cursorIndexOfIdApplicationMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "id_application_method");
      final int _cursorIndexOfApplicationMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "application_method_name");
      final List<PlagueControlApplicationMethodsEntity> _result = new ArrayList<PlagueControlApplicationMethodsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlagueControlApplicationMethodsEntity _item;
        final int _tmpId_plague_control;
        _tmpId_plague_control = _cursor.getInt(_cursorIndexOfIdPlagueControl);
        final int _tmpId_application_method;
        _tmpId_application_method = _cursor.getInt(_cursorIndexOfIdApplicationMethod);
        final String _tmpApplication_method_name;
        _tmpApplication_method_name = _cursor.getString(_cursorIndexOfApplicationMethodName);
        // Built from the three non-id columns, then given its id as the control entities are.
        _item = new PlagueControlApplicationMethodsEntity(_tmpId_plague_control,_tmpId_application_method,_tmpApplication_method_name);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlagueControlProductsEntity> getProductsByControlId(int idPlagueControl) {
    // Returns every product row linked to one control, as an empty list when there are none.
    final String _sql = "SELECT * FROM plague_controls_products WHERE id_plague_control = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idPlagueControl);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdPlagueControl = CursorUtil.getColumnIndexOrThrow(_cursor, "id_plague_control");
      final int _cursorIndexOfIdProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "id_product");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfDose = CursorUtil.getColumnIndexOrThrow(_cursor, "dose");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final List<PlagueControlProductsEntity> _result = new ArrayList<PlagueControlProductsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlagueControlProductsEntity _item;
        final int _tmpId_plague_control;
        _tmpId_plague_control = _cursor.getInt(_cursorIndexOfIdPlagueControl);
        final int _tmpId_product;
        _tmpId_product = _cursor.getInt(_cursorIndexOfIdProduct);
        final String _tmpProduct_name;
        _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
        final String _tmpDose;
        _tmpDose = _cursor.getString(_cursorIndexOfDose);
        final String _tmpQuantity;
        _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        // dose and quantity are read as text and may be null when the columns hold NULL.
        _item = new PlagueControlProductsEntity(_tmpId_plague_control,_tmpId_product,_tmpProduct_name,_tmpDose,_tmpQuantity);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
