/*
 * Lists the current user's expenses in a RecyclerView inside ExpenseActivity. onCreate takes
 * CommonViewModel and ExpenseViewModel from the activity scope, so they are shared with the host
 * activity. onCreateView reads the user id from shared preferences, attaches an adapter over a
 * list that is still null, and calls getData. Each emission of the user's expenses then replaces
 * the adapter's data.
 */
package com.norrevel.pestwareapp.ui.expense;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.ExpenseEntity;

import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class ExpenseFragment extends Fragment {

    RecyclerView recyclerView;
    /**
     * Null until the first emission from getExpensesByUser arrives.
     */
    List<ExpenseEntity> expenseEntityList;
    MyExpenseRecyclerViewAdapter adapter;
    CommonViewModel commonViewModel;
    ExpenseViewModel expenseViewModel;
    private int idUser;

    public static ExpenseFragment newInstance() {
        ExpenseFragment fragment = new ExpenseFragment();
        // The arguments bundle is empty; newInstance passes nothing to the fragment.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        commonViewModel = ViewModelProviders.of(getActivity()).get(CommonViewModel.class);
        expenseViewModel = ViewModelProviders.of(getActivity()).get(ExpenseViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expense_list, container, false);
        // Read each time the view is created, so a changed preference takes effect on the next
        // view.
        idUser = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_USER_ID",
                "EMPLOYEE_FILE");

        Context context = view.getContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.listExpense);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new MyExpenseRecyclerViewAdapter(getActivity(), expenseEntityList);
        recyclerView.setAdapter(adapter);
        // Called after setAdapter, because the observer writes into adapter.
        getData(idUser);
        return view;
    }

    private void getData(int idUser){
        // The dialog is handed to getExpensesByUser and is not dismissed in this class.
        Dialog pdGetExpenses = commonViewModel.showProgressDialog(getActivity(), "Cargando gastos...");
        // The view lifecycle is the owner, so the observer is removed when this view is destroyed.
        expenseViewModel.getExpensesByUser(idUser, pdGetExpenses).observe( getViewLifecycleOwner(), listResourceP -> {
            expenseEntityList = listResourceP.data;
            adapter.setData(expenseEntityList);
        });
    }
}
