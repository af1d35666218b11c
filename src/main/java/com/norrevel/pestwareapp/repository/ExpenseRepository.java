/*
 * Gives the expense screens one access point for expense records and for the lookup lists an
 * expense form uses: payment methods, payment types, vouchers and expense concepts. Each list
 * method builds an anonymous NetworkBoundResource and returns its getAsLiveData(). In each one,
 * createCall asks the web service for the rows, saveCallResult writes the answer through the
 * matching Room DAO, and loadFromDb reads that table back. A single expense is read straight from
 * Room, inserted on an AsyncTask and deleted through the DAO without any web call.
 */
package com.norrevel.pestwareapp.repository;

import android.app.Dialog;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.ConceptDao;
import com.norrevel.pestwareapp.db.dao.ExpenseDao;
import com.norrevel.pestwareapp.db.dao.PaymentMethodDao;
import com.norrevel.pestwareapp.db.dao.PaymentTypeDao;
import com.norrevel.pestwareapp.db.dao.VoucherDao;
import com.norrevel.pestwareapp.db.entity.ExpenseEntity;
import com.norrevel.pestwareapp.model.ConceptExpense;
import com.norrevel.pestwareapp.model.PaymentMethods;
import com.norrevel.pestwareapp.model.PaymentTypes;
import com.norrevel.pestwareapp.model.Voucher;
import com.norrevel.pestwareapp.network.NetworkBoundResource;
import com.norrevel.pestwareapp.network.Resource;

import java.util.List;

import retrofit2.Call;

/**
 * Each instance takes its five DAOs from the one ServiceRoomDatabase and its API handle from
 * WebClientApi; the anonymous resources below capture these fields rather than fetching their own.
 */
public class ExpenseRepository extends ResponseMessages {

    WebServiceApi webServiceApi;
    WebClientApi webClientApi;

    private final ExpenseDao expenseDao;
    private final PaymentMethodDao paymentMethodDao;
    private final PaymentTypeDao paymentTypeDao;
    private final VoucherDao voucherDao;
    private final ConceptDao conceptDao;

    /**
     * Uses MyApp.getContext() for the database, so the repository can be built without an
     * Activity; every field is set here before any load method can use it.
     */
    public ExpenseRepository(){
        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(MyApp.getContext());
        this.paymentMethodDao = db.paymentMethodDao();
        this.paymentTypeDao = db.paymentTypeDao();
        this.expenseDao = db.expenseDao();
        this.voucherDao = db.voucherDao();
        this.conceptDao = db.conceptDao();

        this.webClientApi = WebClientApi.getInstance();
        this.webServiceApi = webClientApi.getWebServiceApi();
    }

    /**
     * The dialog is handed to NetworkBoundResource, while the lookup loads below pass null. idUser
     * reaches only the web request: loadExpenses is called without it, so the LiveData reflects
     * the expense rows stored locally.
     */
    public LiveData<Resource<List<ExpenseEntity>>> getExpensesByUser(final int idUser, Dialog progressDialog) {
        return new NetworkBoundResource<List<ExpenseEntity>, List<ExpenseEntity>>(progressDialog) {

            @Override
            protected void saveCallResult(List<ExpenseEntity> response){
                expenseDao.saveExpenses(response);
            }

            @Override
            protected LiveData<List<ExpenseEntity>> loadFromDb() {
                return expenseDao.loadExpenses();
            }

            @Override
            protected Call<List<ExpenseEntity>> createCall() {
                return webServiceApi.getExpensesByUser(idUser);
            }

        }.getAsLiveData();

    }


    /**
     * Reads from Room only and makes no web call; the result follows the stored row with that id.
     */
    public LiveData<ExpenseEntity> getExpense(int idExpense){
        return expenseDao.getExpenseById(idExpense);
    }


    /**
     * Same three hooks as getExpensesByUser, but with a null dialog; idCompany goes only into the
     * web request, not into loadPaymentMethods.
     */
    public LiveData<Resource<List<PaymentMethods>>> loadPaymentMethodData(final int idCompany){
        return new NetworkBoundResource<List<PaymentMethods>, List<PaymentMethods>>(null) {

            @Override
            protected void saveCallResult(List<PaymentMethods> response) {
                paymentMethodDao.savePaymentMethods(response);
            }

            @Override
            protected LiveData<List<PaymentMethods>> loadFromDb() {
                return paymentMethodDao.loadPaymentMethods();
            }

            @Override
            protected Call<List<PaymentMethods>> createCall() {
                return webServiceApi.getAllPaymentMethods(idCompany);
            }
        }.getAsLiveData();
    }


    /**
     * Payment ways come from the getAllPaymentWays endpoint and are stored and read through
     * paymentTypeDao as PaymentTypes rows.
     */
    public LiveData<Resource<List<PaymentTypes>>> loadMethodWaydData(final int idCompany){
        return new NetworkBoundResource<List<PaymentTypes>, List<PaymentTypes>>(null) {

            @Override
            protected void saveCallResult(List<PaymentTypes> response) {
                paymentTypeDao.savePaymentTypes(response);
            }

            @Override
            protected LiveData<List<PaymentTypes>> loadFromDb() {
                return paymentTypeDao.loadPaymentTypes();
            }

            @Override
            protected Call<List<PaymentTypes>> createCall() {
                return webServiceApi.getAllPaymentWays(idCompany);
            }
        }.getAsLiveData();
    }


    /**
     * Vouchers follow the same fetch, store and read-back shape, keyed by company only on the web
     * side.
     */
    public LiveData<Resource<List<Voucher>>> loadVoucherData(final int idCompany) {
        return new NetworkBoundResource<List<Voucher>, List<Voucher>>(null) {

            @Override
            protected void saveCallResult(List<Voucher> response) {
                voucherDao.saveVouchers(response);
            }

            @Override
            protected LiveData<List<Voucher>> loadFromDb() {
                return voucherDao.loadVouchers();
            }

            @Override
            protected Call<List<Voucher>> createCall() {
                return webServiceApi.getAllVouchers(idCompany);
            }
        }.getAsLiveData();
    }


    /**
     * Expense concepts follow the same shape; loadConcepts takes no company id.
     */
    public LiveData<Resource<List<ConceptExpense>>> loadConcpetsData(final int idCompany) {
        return new NetworkBoundResource<List<ConceptExpense>, List<ConceptExpense>>(null) {

            @Override
            protected void saveCallResult(List<ConceptExpense> response) {
                conceptDao.saveConcepts(response);
            }

            @Override
            protected LiveData<List<ConceptExpense>> loadFromDb() {
                return conceptDao.loadConcepts();
            }

            @Override
            protected Call<List<ConceptExpense>> createCall() {
                return webServiceApi.getAllConceptsExpense(idCompany);
            }
        }.getAsLiveData();
    }


    /**
     * Returns at once and the save runs on an AsyncTask background thread, so a caller reading
     * right after this may not see the row yet.
     */
    public void insert(ExpenseEntity expense){
        new insertAsyncTask(expenseDao).execute(expense);
    }


    /**
     * The DAO is called on the caller's thread; unlike insert, no background task is used, so the
     * caller decides the thread.
     */
    public void deleteExpense(int idExpense) {
        expenseDao.deleteById(idExpense);
    }


    /**
     * Static nested class, so the task holds only the DAO and keeps no reference to the
     * repository.
     */
    private static class insertAsyncTask extends AsyncTask<ExpenseEntity, Void, Void>{

        private ExpenseDao expenseDaoAsync;

        insertAsyncTask(ExpenseDao expenseDao){
            expenseDaoAsync = expenseDao;
        }

        @Override
        protected Void doInBackground(final ExpenseEntity... params) {
            // Saves only params[0]; insert always passes exactly one entity, and a call with no
            // arguments would throw ArrayIndexOutOfBoundsException.
            this.expenseDaoAsync.saveExpense(params[0]);
            return null;
        }
    }


}
