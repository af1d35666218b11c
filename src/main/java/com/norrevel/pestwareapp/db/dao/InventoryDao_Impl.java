/*
 * Saves and observes inventory rows through Room. saveInventory writes a whole list in one
 * transaction through a single insert adapter. loadInventory returns LiveData that re-reads the
 * inventory table each time it changes, building each InventoryEntity through its six-argument
 * constructor.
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

import com.norrevel.pestwareapp.db.entity.InventoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InventoryDao_Impl implements InventoryDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<InventoryEntity> insertionAdapter;

  public InventoryDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<InventoryEntity>(db) {
      @Override
      public String createQuery() {
        // bind uses this column order: id and stock as integers, stockOtherUnits and total as
        // reals, product and unit as text. A row with a conflicting key is replaced.
        return "INSERT OR REPLACE INTO `inventory` (`id`,`stock`,`stockOtherUnits`,`total`,`product`,`unit`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStock());
        // The float getters widen to double for binding. Widening is exact and getFloat narrows
        // the value back when reading, so a value such as 2.5f comes back unchanged.
        stmt.bindDouble(3, value.getStockOtherUnits());
        stmt.bindDouble(4, value.getTotal());
        if (value.getProduct() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProduct());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnit());
        }
      }
    };
  }

  @Override
  public void saveInventory(List<InventoryEntity> inventory) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The transaction covers the whole list, so any failed insert rolls back the others from
      // this call.
      insertionAdapter.insert(inventory);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<InventoryEntity>> loadInventory() {
    final String _sql = "SELECT * FROM inventory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable runs when the LiveData is first observed and again after each committed write
    // to inventory, including saveInventory.
    return db.getInvalidationTracker().createLiveData(new String[]{"inventory"}, false, new Callable<List<InventoryEntity>>() {
      @Override
      public List<InventoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfStockOtherUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "stockOtherUnits");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final List<InventoryEntity> _result = new ArrayList<InventoryEntity>(_cursor.getCount());
          // An empty table leaves the loop at once and yields an empty list.
          while(_cursor.moveToNext()) {
            final InventoryEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpStock;
            _tmpStock = _cursor.getInt(_cursorIndexOfStock);
            final float _tmpStockOtherUnits;
            _tmpStockOtherUnits = _cursor.getFloat(_cursorIndexOfStockOtherUnits);
            final float _tmpTotal;
            _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final String _tmpUnit;
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            // Constructor arguments follow the column order read above, so adding a column means
            // changing these reads, this call and bind together.
            _item = new InventoryEntity(_tmpId,_tmpStock,_tmpStockOtherUnits,_tmpTotal,_tmpProduct,_tmpUnit);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The single statement backs every re-run and is released only when the callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
