/*
 * Declares three operations on the products table: a full clear, an upsert of a list and an
 * observable read, which ProductDao_Impl carries out. Delete and save block their caller.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norrevel.pestwareapp.model.Product;

import java.util.List;

/**
 * Room DAO for Product rows in the products table.
 */
@Dao
public interface ProductDao {

    @Query("DELETE FROM products")
    void deleteProducts();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveProducts(List<Product> products);

    @Query("SELECT * FROM products")
    LiveData<List<Product>> loadProducts();
}
