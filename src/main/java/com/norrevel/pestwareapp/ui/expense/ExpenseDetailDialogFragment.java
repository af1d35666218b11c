/*
 * Shows one expense read-only in a full-screen dialog. newInstance stores the id under
 * "EXPENSE_ID", and onCreate reads it back and takes the activity-scoped ExpenseViewModel.
 * onCreateView binds the text views and observes getExpenseById, copying the entity's fields into
 * them on each emission. The two status codes are shown as words: 2 reads as paid or captured, and
 * any other value as not paid or not captured.
 */
package com.norrevel.pestwareapp.ui.expense;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.norrevel.pestwareapp.R;

public class ExpenseDetailDialogFragment extends DialogFragment {

    ImageView imageViewClose;
    TextView textViewDate, textViewHour, textViewNumber, textViewName, textViewDescription, textViewConcept,
            textViewTypePayment, textViewAmount, textViewStatus, textViewStatusAccount, textViewVoucher;
    private ExpenseViewModel expenseViewModel;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    int idExpense;

    public static ExpenseDetailDialogFragment newInstance(int idExpense) {
        ExpenseDetailDialogFragment fragment = new ExpenseDetailDialogFragment();

        Bundle args = new Bundle();
        args.putInt("EXPENSE_ID", idExpense);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        if (getArguments() != null) {
            idExpense = getArguments().getInt("EXPENSE_ID");
        }
        // Taken from the activity scope, so this is the same instance that ExpenseActivity and
        // ExpenseFragment use.
        expenseViewModel = ViewModelProviders.of(getActivity()).get(ExpenseViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_expense_detail_dialog, container, false);

        findViews(rootView);
        events();
        // Runs after findViews, because the observer writes into the text views that findViews
        // fills.
        getAndSetData();


        return rootView;
    }

    private void findViews(View rootView) {
        imageViewClose = rootView.findViewById(R.id.imageViewClose);
        textViewDate = rootView.findViewById(R.id.textViewDate);
        textViewHour = rootView.findViewById(R.id.textViewHour);
        textViewNumber = rootView.findViewById(R.id.textViewFolio);
        textViewName = rootView.findViewById(R.id.textViewName);
        textViewDescription = rootView.findViewById(R.id.textViewDescription);
        textViewConcept = rootView.findViewById(R.id.textViewConcept);
        textViewTypePayment = rootView.findViewById(R.id.textViewTypePayment);
        textViewAmount = rootView.findViewById(R.id.textViewAmount);
        textViewVoucher = rootView.findViewById(R.id.textViewVoucher);
        textViewStatus = rootView.findViewById(R.id.textViewStatus);
        textViewStatusAccount = rootView.findViewById(R.id.textViewStatusAccount);
    }

    private void events() {
        imageViewClose.setOnClickListener( v -> getDialog().dismiss());
    }

    private void getAndSetData() {
        // Observed with this dialog as owner: with the activity as owner the observer outlived the
        // dialog and crashed on a null row once the expense was uploaded and deleted.
        expenseViewModel.getExpenseById(idExpense).observe(this, expenseEntity -> {
            // A null emission means no row matched the id. The views keep whatever they last
            // showed.
            if (expenseEntity == null) {
                return;
            }
            textViewDate.setText(expenseEntity.getDate());
            textViewHour.setText(expenseEntity.getCreatedAt());
            textViewNumber.setText(expenseEntity.getIdExpense());
            textViewName.setText(expenseEntity.getName());
            textViewDescription.setText(expenseEntity.getDescription());
            textViewConcept.setText(expenseEntity.getConcept());
            textViewTypePayment.setText(expenseEntity.getTypePayment());
            textViewAmount.setText(expenseEntity.getAmount());
            textViewVoucher.setText(expenseEntity.getVoucher());
            // Only status 2 counts as paid; for example status 1 or 0 shows "Sin pagar".
            if (expenseEntity.getStatus() == 2){
                textViewStatus.setText("Pagado");
            }else {
                textViewStatus.setText("Sin pagar");
            }

            // The account status follows the same rule: only 2 shows "Capturado".
            if (expenseEntity.getAccountStatus() == 2){
                textViewStatusAccount.setText("Capturado");
            }else {
                textViewStatusAccount.setText("Sin capturar");
            }
        });
    }

}
