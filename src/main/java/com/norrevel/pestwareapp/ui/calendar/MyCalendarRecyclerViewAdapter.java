/*
 * Turns a list of services into rows for a recycler view. Each row is inflated from one layout,
 * and its holder looks up ten text views once. Binding copies the service's title, date, hour,
 * cellphone, address, plague, total, labels and technician into those views. The list is held by
 * reference and swapped through setData, which makes the view redraw every row; the calendar
 * screen calls it after each successful date query.
 */
package com.norrevel.pestwareapp.ui.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.model.Service;

import java.util.List;

public class MyCalendarRecyclerViewAdapter extends RecyclerView.Adapter<MyCalendarRecyclerViewAdapter.ViewHolder> {


    /**
     * Holds a reference to the caller's list, not a copy, so changes made to that list elsewhere
     * show up here after the next notification.
     */
    private List<Service> mData;
    private LayoutInflater mInflater;

    // data is passed into the constructor
    public MyCalendarRecyclerViewAdapter(Context context, List<Service> data) {
        // The inflater is created once from the given context and reused for every row.
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the recycler view adds the row itself. The parent is still
        // passed so that the row's layout params are applied.
        View view = mInflater.inflate(R.layout.event_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the view of each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each field comes from the service at the same position, so row order follows list order.
        if (mData != null) {
            holder.textViewName.setText(mData.get(position).getTitle());
            holder.textViewDate.setText(mData.get(position).getDate());
            holder.textViewHour.setText(mData.get(position).getHour());
            holder.textViewCellphone.setText(mData.get(position).getCellphone());
            holder.textViewAddress.setText(mData.get(position).getAddress());
            holder.textViewService.setText(mData.get(position).getPlague());
            holder.textViewTotal.setText(mData.get(position).getTotalC());
            holder.textViewStatus.setText(mData.get(position).getEtiqueta());
            holder.textViewAdeudo.setText(mData.get(position).getEtiquetaPayment());
            holder.textViewTechnician.setText(mData.get(position).getTechnician());
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count is read from the current list each time, so it tracks whatever setData
        // last stored.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName, textViewDate, textViewHour, textViewCellphone, textViewAddress, textViewService, textViewTotal, textViewStatus, textViewAdeudo, textViewTechnician;

        ViewHolder(View view) {
            super(view);
            textViewName = view.findViewById(R.id.textView73);
            textViewDate = view.findViewById(R.id.textView71);
            textViewHour = view.findViewById(R.id.textView72);
            textViewCellphone = view.findViewById(R.id.textView74);
            textViewAddress = view.findViewById(R.id.textView75);
            textViewService = view.findViewById(R.id.textView76);
            textViewTotal = view.findViewById(R.id.textView77);
            textViewStatus = view.findViewById(R.id.textView78);
            textViewAdeudo = view.findViewById(R.id.textView79);
            textViewTechnician = view.findViewById(R.id.textView82);
        }
    }

    public void setData(List<Service> services) {
        this.mData = services;
        // notifyDataSetChanged rebinds all visible rows without per-item animation, since no
        // change details are given.
        notifyDataSetChanged();
    }


}
