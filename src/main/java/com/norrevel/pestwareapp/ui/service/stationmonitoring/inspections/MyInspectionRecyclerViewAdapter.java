/*
 * Lists customers that have inspections, one row per entry, and opens that customer's inspections
 * dialog when a row is tapped. The list may be null, which gives zero rows. setData swaps in a
 * whole new list and redraws every row. InspectionViewModel comes from the same activity as the
 * fragments use, so a tap goes through the shared instance. That instance needs ctx to be the
 * activity.
 */
package com.norrevel.pestwareapp.ui.service.stationmonitoring.inspections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.db.entity.CustomerInspectionEntity;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link CustomerInspectionEntity}.
 */
public class MyInspectionRecyclerViewAdapter extends RecyclerView.Adapter<MyInspectionRecyclerViewAdapter.ViewHolder> {

    /**
     * The adapter holds the caller's list reference, not a copy, and may hold null.
     */
    private List<CustomerInspectionEntity> mValues;
    /**
     * Kept for the tap handler, which passes it on as the activity that will show the dialog.
     */
    private Context ctx;
    InspectionViewModel inspectionViewModel;


    public MyInspectionRecyclerViewAdapter(Context ctx, List<CustomerInspectionEntity> mValues) {
        this.mValues = mValues;
        this.ctx=ctx;
        // The cast requires an activity context; a non-activity Context throws ClassCastException
        // here.
        inspectionViewModel = ViewModelProviders.of((FragmentActivity) ctx).get(InspectionViewModel.class);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_customer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (mValues != null) {
            // Storing the item on the holder means the click listener reads the item bound most
            // recently, not a captured position.
            holder.mItem = mValues.get(position);

            // Example: a customer id of 42 is shown as CL-42.
            holder.textViewMonitoring.setText("CL-"+holder.mItem.getIdCustomer());
            holder.textViewDate.setText(holder.mItem.getDate());
            holder.textViewHour.setText(holder.mItem.getHour());
            holder.textViewInspection.setText(holder.mItem.getIdInspection());
            holder.textViewCustomerName.setText(holder.mItem.getCustomerName());
            holder.textViewCustomerPhone.setText(holder.mItem.getPhone());
            holder.textViewCustomerAddress.setText(holder.mItem.getAddress());
            // Example: a count of 3 is shown as "3 Inspecciones".
            holder.textViewCountInspections.setText(holder.mItem.getCountInspections()+" Inspecciones");

            // Each bind replaces the previous listener, so a recycled row never opens an earlier
            // customer's dialog.
            holder.itemView.setOnClickListener(v ->{
                inspectionViewModel.showInspectionsDialog(ctx,holder.mItem.getIdCustomer());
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
     * Assigns the given list as it is, then redraws every row; passing null empties the list.
     */
    public void setData(List<CustomerInspectionEntity> mValues) {
        this.mValues = mValues;
        notifyDataSetChanged();
    }

    /**
     * Looks up each text view once, when a row_customer view is inflated, and RecyclerView then
     * reuses the holder across positions.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        /**
         * Updated on every bind and read by the click listener.
         */
        public CustomerInspectionEntity mItem;

        TextView textViewMonitoring;
        TextView textViewDate;
        TextView textViewHour;
        TextView textViewInspection;
        TextView textViewCustomerName;
        TextView textViewCustomerPhone;
        TextView textViewCustomerAddress;
        TextView textViewCountInspections;


        public ViewHolder(View view) {
            super(view);
            mView = view;

            // These ids must exist in row_customer; otherwise findViewById returns null and
            // setText throws during binding.
            textViewMonitoring = view.findViewById(R.id.textViewMonitoringCustomer);
            textViewDate = view.findViewById(R.id.textView15);
            textViewHour = view.findViewById(R.id.textView17);
            textViewInspection = view.findViewById(R.id.textView18);
            textViewCustomerName = view.findViewById(R.id.textView19);
            textViewCustomerPhone = view.findViewById(R.id.textView20);
            textViewCustomerAddress = view.findViewById(R.id.textView21);
            textViewCountInspections = view.findViewById(R.id.textView22);

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
