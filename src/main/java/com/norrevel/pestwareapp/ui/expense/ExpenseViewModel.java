/*
 * Gives the expense screens a single ExpenseRepository, made when the view model is created and
 * kept for its life, and passes each call straight to it, returning the repository's LiveData
 * unchanged. The loaders take a company id, and their Resource results can carry data in any
 * status, so a caller can show stored rows while a load runs or after it fails. showCreateDialog
 * is the only method that does its own work.
 */
package com.norrevel.pestwareapp.ui.expense;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.db.entity.ExpenseEntity;
import com.norrevel.pestwareapp.model.ConceptExpense;
import com.norrevel.pestwareapp.model.PaymentMethods;
import com.norrevel.pestwareapp.model.PaymentTypes;
import com.norrevel.pestwareapp.model.Voucher;
import com.norrevel.pestwareapp.network.Resource;
import com.norrevel.pestwareapp.repository.ExpenseRepository;

import java.util.List;

/**
 * Pass-through to ExpenseRepository, and opens the create expense dialog.
 */
public class ExpenseViewModel extends AndroidViewModel {

    private ExpenseRepository expenseRepository;

    public ExpenseViewModel(@NonNull Application application) {
        super(application);
        // One repository per view model instance, so all the calls below share it.
        expenseRepository = new ExpenseRepository();
    }

    /**
     * context must be an AppCompatActivity; any other context fails the cast with
     * ClassCastException.
     */
    public void showCreateDialog(Context context) {
        ExpenseCreateDialogFragment expenseCreateDialogFragment = ExpenseCreateDialogFragment.newInstance();
        // Each call makes and shows a new dialog instance under this tag.
        expenseCreateDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "ExpenseCreateDialogFragment");
    }

    /**
     * progressDialog is handed to the repository unchanged; this method neither shows nor closes
     * it.
     */
    public LiveData<Resource<List<ExpenseEntity>>> getExpensesByUser(int idUser, Dialog progressDialog) {
        return expenseRepository.getExpensesByUser(idUser, progressDialog);
    }

    /**
     * Unlike the loaders, this returns a bare LiveData with no load status or error message.
     */
    public LiveData<ExpenseEntity> getExpenseById(int idExpense) {
        return expenseRepository.getExpense(idExpense);
    }

    public LiveData<Resource<List<PaymentMethods>>> loadPaymentMethodData(int idCompany) {
        return expenseRepository.loadPaymentMethodData(idCompany);
    }

    /**
     * Gives PaymentTypes, the payment ways, for the given company.
     */
    public LiveData<Resource<List<PaymentTypes>>> loadMethodWaydData(int idCompany) {
        return expenseRepository.loadMethodWaydData(idCompany);
    }

    public LiveData<Resource<List<Voucher>>> loadVoucherData(int idCompany) {
        return expenseRepository.loadVoucherData(idCompany);
    }

    public LiveData<Resource<List<ConceptExpense>>> loadConcpetsData(int idCompany) {
        return expenseRepository.loadConcpetsData(idCompany);
    }

    /**
     * Saves through the repository's insert; nothing is returned, so the caller gets no new id or
     * result back.
     */
    public void saveExpenseRoom(ExpenseEntity expenseEntity) {
        expenseRepository.insert(expenseEntity);
    }
}
