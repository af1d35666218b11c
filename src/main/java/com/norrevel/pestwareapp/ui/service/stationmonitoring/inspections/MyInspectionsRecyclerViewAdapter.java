/*
 * Lists one customer's inspections, one row per entry, inside the full-screen inspections dialog.
 * A null list gives zero rows, and setData swaps in a new list and redraws every row. Tapping a
 * row shows a short toast.
 */
package com.norrevel.pestwareapp.ui.service.stationmonitoring.inspections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.db.entity.InspectionsEntity;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link InspectionsEntity}.
 */
public class MyInspectionsRecyclerViewAdapter extends RecyclerView.Adapter<MyInspectionsRecyclerViewAdapter.ViewHolder> {

    /**
     * The adapter holds the caller's list reference, not a copy, and may hold null.
     */
    private List<InspectionsEntity> mValues;
    private Context ctx;
    InspectionViewModel inspectionViewModel;


    public MyInspectionsRecyclerViewAdapter(Context ctx, List<InspectionsEntity> mValues) {
        this.mValues = mValues;
        this.ctx=ctx;
        // The cast requires an activity context and gives the same activity-scoped view model that
        // the fragments use.
        inspectionViewModel = ViewModelProviders.of((FragmentActivity) ctx).get(InspectionViewModel.class);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_inspection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (mValues != null) {
            // Kept on the holder so each row carries the item it was last bound to.
            holder.mItem = mValues.get(position);


            // The row ids are mapped differently from the customer list: here
            // textViewMonitoringCustomer holds the inspection id and textView18 holds the
            // monitoring id.
            holder.textViewInspection.setText(holder.mItem.getIdInspection());
            holder.textViewMonitoring.setText(holder.mItem.getIdMonitoring());
            holder.textViewDate.setText(holder.mItem.getDate());
            holder.textViewHour.setText(holder.mItem.getHour());
            holder.textViewCustomerName.setText(holder.mItem.getCustomerName());
            holder.textViewDetail.setText(holder.mItem.getDetail());

            // Each bind replaces the listener, so a recycled row does not keep an earlier row's
            // handler.
            holder.itemView.setOnClickListener(v -> {
              Toast.makeText(ctx,"Detail Inspection",Toast.LENGTH_SHORT).show();
            });

        }
    }

    @Override
    public int getItemCount() {
        if (mValues != null) {
            return mValues.size();
        }
        return 0;
    }

    /**
     * Assigns the given list as it is, then redraws every row; passing null leaves zero rows.
     */
    public void setData(List<InspectionsEntity> mValues) {
        this.mValues = mValues;
        notifyDataSetChanged();
    }

    /**
     * Looks up each view once, when a row_inspection view is inflated, and RecyclerView then
     * reuses the holder across positions.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public InspectionsEntity mItem;

        TextView textViewInspection;
        TextView textViewMonitoring;
        TextView textViewDate;
        TextView textViewHour;
        TextView textViewCustomerName;
        TextView textViewDetail;


        public ViewHolder(View view) {
            super(view);
            mView = view;

            // These ids must exist in row_inspection; otherwise findViewById returns null and
            // binding throws on setText.
            textViewInspection = view.findViewById(R.id.textViewMonitoringCustomer);
            textViewMonitoring = view.findViewById(R.id.textView18);
            textViewDate = view.findViewById(R.id.textView15);
            textViewHour = view.findViewById(R.id.textView17);
            textViewCustomerName = view.findViewById(R.id.textView19);
            textViewDetail = view.findViewById(R.id.textView6);


        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
