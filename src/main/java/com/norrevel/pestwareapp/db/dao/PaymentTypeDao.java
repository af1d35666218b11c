/*
 * Declares a replace-on-conflict bulk save of PaymentTypes and a LiveData read of the whole
 * payment_ways table.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norrevel.pestwareapp.model.PaymentTypes;

import java.util.List;

/**
 * Room DAO for PaymentTypes rows in the payment_ways table.
 */
@Dao
public interface PaymentTypeDao {

    /**
     * A clashing key overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void savePaymentTypes(List<PaymentTypes> paymentTypes);

    /**
     * Has no ORDER BY, so the row order is not fixed.
     */
    @Query("SELECT * FROM payment_ways")
    LiveData<List<PaymentTypes>> loadPaymentTypes();
}
