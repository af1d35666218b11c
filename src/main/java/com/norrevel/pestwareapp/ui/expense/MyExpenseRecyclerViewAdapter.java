package com.norrevel.pestwareapp.ui.expense;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.db.entity.ExpenseEntity;

import java.util.List;

/**
 * One fragment_expense row per expense: folio, name, date, amount and paid status. A tap opens
 * the expense's detail dialog.
 */
public class MyExpenseRecyclerViewAdapter extends RecyclerView.Adapter<MyExpenseRecyclerViewAdapter.ViewHolder> {

    private List<ExpenseEntity> mValues;
    private Context ctx;

    /**
     * context must be a FragmentActivity, since the detail dialog is shown on its fragment
     * manager. The list may be null until the data arrives.
     */
    public MyExpenseRecyclerViewAdapter(Context context, List<ExpenseEntity> expenseList) {
        ctx = context;
        mValues = expenseList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_expense, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (mValues != null) {
            holder.mItem = mValues.get(position);
            holder.textViewFolio.setText(holder.mItem.getIdExpense());
            holder.textViewName.setText(holder.mItem.getName());
            holder.textViewDate.setText(holder.mItem.getDate());
            holder.textViewAmount.setText(holder.mItem.getAmount());
            // Same rule as the detail dialog: only status 2 counts as paid.
            if (holder.mItem.getStatus() == 2) {
                holder.textViewStatus.setText("Pagado");
            } else {
                holder.textViewStatus.setText("Sin pagar");
            }

            // The detail dialog looks the expense up in the expenses table by this id.
            holder.itemView.setOnClickListener(v -> {
                ExpenseDetailDialogFragment expenseDetailDialogFragment = ExpenseDetailDialogFragment.newInstance(holder.mItem.getId());
                expenseDetailDialogFragment.show(((FragmentActivity) ctx).getSupportFragmentManager(), "ExpenseDetailDialogFragment");
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        if (mValues != null)
            return mValues.size();
        else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewFolio;
        TextView textViewName;
        TextView textViewDate;
        TextView textViewAmount;
        TextView textViewStatus;

        public ExpenseEntity mItem;

        public ViewHolder(View view) {
            super(view);
            textViewFolio = view.findViewById(R.id.textViewFolio);
            textViewName = view.findViewById(R.id.textViewName);
            textViewDate = view.findViewById(R.id.textViewDate);
            textViewAmount = view.findViewById(R.id.textViewAmount);
            textViewStatus = view.findViewById(R.id.textViewStatus);
        }
    }

    /**
     * Swaps in the whole new list and redraws every row.
     */
    public void setData(List<ExpenseEntity> expenseList) {
        mValues = expenseList;
        notifyDataSetChanged();
    }
}
