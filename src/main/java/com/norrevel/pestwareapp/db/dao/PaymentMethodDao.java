/*
 * Declares bulk saving of payment methods and observing the stored list as LiveData.
 */
package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.model.PaymentMethods;

import java.util.List;

public interface PaymentMethodDao {

  void savePaymentMethods(List<PaymentMethods> paymentMethods);

  LiveData<List<PaymentMethods>> loadPaymentMethods();
}
