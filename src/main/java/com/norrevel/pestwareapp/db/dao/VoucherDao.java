/*
 * Declares a list upsert and an observable read for vouchers. With REPLACE, a voucher that
 * conflicts with a stored row overwrites that row instead of failing the save.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norrevel.pestwareapp.model.Voucher;

import java.util.List;

/**
 * Room DAO for Voucher rows in the vouchers table.
 */
@Dao
public interface VoucherDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveVouchers(List<Voucher> vouchers);

    @Query("SELECT * FROM vouchers")
    LiveData<List<Voucher>> loadVouchers();
}
