/*
 * Displays service rows, colouring each one from the item and, when a saved service JSON exists
 * for its event, from that record's status. Tapping a row or its menu icon writes a ServiceEntity
 * to Room through ServiceViewModel and stores the service and event ids in shared preferences. It
 * then opens the detail dialog or the menu dialog. The price is blanked when an employee
 * preference, read at construction, is false. setData and the customer-name filter both replace
 * mValues, the list that binding and getItemCount read.
 */
package com.norrevel.pestwareapp.ui.service;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.model.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the service list and filters it by customer name. Filtering always searches
 * serviceListAll, the rows last given to setData, not the filtered list currently shown.
 */
public class MyServiceRecyclerViewAdapter extends RecyclerView.Adapter<MyServiceRecyclerViewAdapter.ViewHolder> implements Filterable {

    /**
     * This can be null, in which case getItemCount returns 0 and binding does nothing.
     */
    List<Service> mValues;
    List<Service> serviceListAll;
    private Context ctx;
    ServiceViewModel serviceViewModel;
    CommonViewModel commonViewModel;

    /**
     * The preference is read once in the constructor, so a later change only shows in a new
     * adapter.
     */
    private boolean isShowPrice;

    public MyServiceRecyclerViewAdapter(Context context, List<Service> serviceList) {
        mValues = serviceList;
        // This is a separate copy, renewed by each setData call. Clearing mValues leaves it
        // unchanged, so filtering keeps searching these rows.
        serviceListAll = new ArrayList<>();
        if (mValues != null) {
            serviceListAll.addAll(mValues);
        }
        ctx = context;
        // Both view models are scoped to the activity, and both casts need the context to be a
        // FragmentActivity.
        serviceViewModel = ViewModelProviders.of((FragmentActivity)context).get(ServiceViewModel.class);
        commonViewModel = ViewModelProviders.of((FragmentActivity)ctx).get(CommonViewModel.class);

        isShowPrice = SharedPreferencesManager.getSomeBooleanValue("PREF_EMPLOYEE_SHOW_PRICE", "EMPLOYEE_FILE");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mValues != null) {
            holder.mItem = mValues.get(position);
            // The colours and label are set afresh on every bind, so the status overrides below
            // never carry over into a recycled row. Color.parseColor throws
            // IllegalArgumentException on a string it can't parse, so the item's colours must be
            // in a form such as "#176536".
            holder.linearLayout.setBackgroundColor(Color.parseColor(holder.mItem.getColor()));
            holder.imageView.setBackgroundColor(Color.parseColor(holder.mItem.getColor()));
            holder.textViewCancel.setTextColor(Color.parseColor(holder.mItem.getColor()));
            holder.textViewTotal.setTextColor(Color.parseColor(holder.mItem.getEtiquetaColor()));
            holder.textViewCancel.setText(holder.mItem.getEtiqueta());
            holder.textViewAdeudo.setText(holder.mItem.getEtiquetaPayment());
            holder.textViewName.setText(holder.mItem.getTitle());
            holder.textViewDate.setText(holder.mItem.getDate());
            holder.textViewHour.setText(holder.mItem.getHour());
            holder.textViewCellphone.setText(holder.mItem.getCellphone());
            holder.textViewAddress.setText(holder.mItem.getAddress());
            holder.textViewPlague.setText(holder.mItem.getPlague());
            holder.textViewTotal.setText(holder.mItem.getTotalC());

            // The total is blanked after being set, so a hidden price shows nothing rather than an
            // old value.
            if (!isShowPrice) {
                holder.textViewTotal.setText("");
            }

            // Only the value 1 shows the shared icon; any other value hides it.
            if (holder.mItem.getIs_shared() == 1) {
                holder.imageViewShared.setVisibility(View.VISIBLE);
            } else {
                holder.imageViewShared.setVisibility(View.GONE);
            }

            // The send icon is reset on every bind and shown only when a matching service JSON is
            // found.
            holder.imageViewSend.setVisibility(View.GONE);
            // The lookup uses the item's event id, and the record's own id must equal it before
            // anything is overridden.
            ServiceJsonEntity serviceJsonEntity = commonViewModel.getServiceJson(holder.mItem.getId());
            if (serviceJsonEntity != null) {
                if (serviceJsonEntity.getId() == holder.mItem.getId().intValue()) {
                    holder.imageViewSend.setVisibility(View.VISIBLE);
                    // Statuses 4, 3 and 2 replace the label and both background colours. Any other
                    // status keeps the item's own label and colours and only adds the send icon.
                    if (serviceJsonEntity.getStatus() == 4) {
                        holder.textViewCancel.setText("Finalizado");
                        holder.linearLayout.setBackgroundColor(Color.parseColor("#176536"));
                        holder.imageView.setBackgroundColor(Color.parseColor("#176536"));
                    } else if (serviceJsonEntity.getStatus() == 3) {
                        holder.textViewCancel.setText("Cancelado");
                        holder.linearLayout.setBackgroundColor(Color.parseColor("#DC2213"));
                        holder.imageView.setBackgroundColor(Color.parseColor("#DC2213"));
                    } else if (serviceJsonEntity.getStatus() == 2) {
                        holder.textViewCancel.setText("Comenzado");
                        holder.linearLayout.setBackgroundColor(Color.parseColor("#f9a825"));
                        holder.imageView.setBackgroundColor(Color.parseColor("#f9a825"));
                    }
                }
            }

            // holder.mItem is read when the tap happens, so the tap acts on whatever item this
            // holder is bound to at that moment.
            holder.itemView.setOnClickListener(v -> {
                ServiceEntity serviceEntity = new ServiceEntity(holder.mItem.getIdSo(), holder.mItem.getIdServiceOrder(), holder.mItem.getId(),
                        holder.mItem.getDate(), holder.mItem.getHour(), holder.mItem.getCustomer(), holder.mItem.getEstablishmentName(),
                        holder.mItem.getCellphone(), holder.mItem.getEmail(), holder.mItem.getAddress(), holder.mItem.getAditionalAddress(),
                        holder.mItem.getPlague(), holder.mItem.getTotalC(), holder.mItem.getConditions(), holder.mItem.getInhabitants(),
                        holder.mItem.getMascots(), holder.mItem.getObservations(), holder.mItem.getUserScheduleService(), holder.mItem.getColor(),
                        holder.mItem.getStatus(), holder.mItem.getPayment(), 1, holder.mItem.getPriceReinforcement(),
                        holder.mItem.getMonitoring(), holder.mItem.getIdCustomer(), holder.mItem.getPlaguesQuote(), 0,
                        holder.mItem.getIdOrderEncode(), holder.mItem.getIs_shared(), holder.mItem.getIs_main(), holder.mItem.getInspection());
                // This entity, including the literal arguments 1 and 0, is built the same way by
                // the menu tap below.
                serviceViewModel.insertServiceRoom(serviceEntity);

                // SERVICE_ID stores getIdSo and EVENT_ID stores getId. The start value is the
                // initial date and initial hour joined by one space.
                SharedPreferencesManager.setSomeIntegerValue("SERVICE_ID",holder.mItem.getIdSo(), "SERVICE_FILE");
                SharedPreferencesManager.setSomeIntegerValue("EVENT_ID", holder.mItem.getId(), "SERVICE_FILE");
                SharedPreferencesManager.setSomeStringValue("ARG_DATE_SERVICE_STARTED", holder.mItem.getInitialDate()+" "+holder.mItem.getInitialHour(), "SERVICE_FILE");

                serviceViewModel.showDetailDialog(ctx, holder.mItem.getIdSo(), holder.mItem.getId());
            });

            // The menu tap writes the same entity and ids as a row tap, but stores no start date.
            // It then passes payment, contact, status, reinforcement price and the encoded order
            // id to the menu dialog.
            holder.imageViewShowMenu.setOnClickListener(v -> {
                ServiceEntity serviceEntity = new ServiceEntity(holder.mItem.getIdSo(), holder.mItem.getIdServiceOrder(), holder.mItem.getId(),
                        holder.mItem.getDate(), holder.mItem.getHour(), holder.mItem.getCustomer(), holder.mItem.getEstablishmentName(),
                        holder.mItem.getCellphone(), holder.mItem.getEmail(), holder.mItem.getAddress(), holder.mItem.getAditionalAddress(),
                        holder.mItem.getPlague(), holder.mItem.getTotalC(), holder.mItem.getConditions(), holder.mItem.getInhabitants(),
                        holder.mItem.getMascots(), holder.mItem.getObservations(), holder.mItem.getUserScheduleService(), holder.mItem.getColor(),
                        holder.mItem.getStatus(), holder.mItem.getPayment(), 1, holder.mItem.getPriceReinforcement(),
                        holder.mItem.getMonitoring(), holder.mItem.getIdCustomer(), holder.mItem.getPlaguesQuote(), 0, holder.mItem.getIdOrderEncode(),
                        holder.mItem.getIs_shared(), holder.mItem.getIs_main(), holder.mItem.getInspection());
                serviceViewModel.insertServiceRoom(serviceEntity);

                SharedPreferencesManager.setSomeIntegerValue("SERVICE_ID",holder.mItem.getIdSo(), "SERVICE_FILE");
                SharedPreferencesManager.setSomeIntegerValue("EVENT_ID", holder.mItem.getId(), "SERVICE_FILE");

                serviceViewModel.showDialogMenu(ctx, holder.mItem.getIdSo(), holder.mItem.getPayment(),
                        holder.mItem.getCellphone(), holder.mItem.getAddress(), holder.mItem.getStatus(),
                        holder.mItem.getEmail(), holder.mItem.getPriceReinforcement(), holder.mItem.getIdOrderEncode());
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mValues != null)
            return mValues.size();
        else
            return 0;
    }

    /**
     * Each holder keeps the item it was last bound to in mItem, which its click listeners read.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        TextView textViewName;
        TextView textViewDate;
        TextView textViewHour;
        TextView textViewPlague;
        TextView textViewTotal;
        TextView textViewCellphone;
        TextView textViewAddress;
        LinearLayout linearLayout;
        ImageView imageView;
        ImageView imageViewShared;
        TextView textViewCancel;
        TextView textViewAdeudo;
        ImageView imageViewShowMenu;

        ImageView imageViewSend;

        public Service mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textViewName = itemView.findViewById(R.id.nameTextView);
            textViewDate = itemView.findViewById(R.id.textViewFecha);
            textViewHour = itemView.findViewById(R.id.textViewHora);
            textViewPlague = itemView.findViewById(R.id.plagTextView);
            textViewTotal = itemView.findViewById(R.id.totTextView);
            textViewCellphone = itemView.findViewById(R.id.celTextView);
            textViewAddress = itemView.findViewById(R.id.domTextView);
            linearLayout = itemView.findViewById(R.id.linearLayout1);
            imageView = itemView.findViewById(R.id.imageView);
            imageViewShared = itemView.findViewById(R.id.imageView35);
            textViewCancel = itemView.findViewById(R.id.textView28);
            textViewAdeudo = itemView.findViewById(R.id.textViewAdeudo);
            imageViewShowMenu = itemView.findViewById(R.id.imageViewShowMenu);

            imageViewSend = itemView.findViewById(R.id.imageViewSend);
        }

        @Override
        public String toString() {
            // The row's name text is added to the default string, for example "ViewHolder{...}
            // 'Name'".
            return super.toString() + " '" + textViewName.getText() + "'";
        }
    }

    /**
     * Replaces the list shown, and serviceListAll, which the filter searches, with a copy of it.
     */
    public void setData(List<Service> serviceList) {
        // The passed list is used as it is, so it is both the list shown and the list the next
        // publishResults clears.
        mValues = serviceList;
        // A null list gives an empty search copy, so filtering after setData(null) produces an
        // empty list.
        serviceListAll = serviceList != null ? new ArrayList<>(serviceList) : new ArrayList<>();
        // Every row is redrawn, because both lists may have changed completely.
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Every call returns the same Filter instance.
        return filter;
    }

    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Service> filterServiceList = new ArrayList<>();

            // An empty query copies every row, which restores the full list.
            if (constraint.toString().isEmpty()) {
                filterServiceList.addAll(serviceListAll);
            } else {
                for (Service service : serviceListAll) {
                    // Both sides are lowercased, so matching is a case-insensitive substring test.
                    // For example, "ana" matches "Mariana Lopez".
                    String customer = service.getCustomer().toLowerCase();
                    if (customer.contains(constraint.toString().toLowerCase())) {
                        filterServiceList.add(service);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filterServiceList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // clear() empties the list object mValues refers to, which on the first filter is the
            // list last given to setData. serviceListAll is a separate copy, so later filters
            // still see every row.
            if (mValues != null) {
                mValues.clear();
            }
            // The cast holds because performFiltering always stores a List<Service>. From here on,
            // mValues is the filter's own list, so the next clear empties only that result.
            mValues = (List<Service>) results.values;
            notifyDataSetChanged();
        }
    };
}
