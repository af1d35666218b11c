/*
 * Shows the products chosen for the current service event, one row each with name, quantity and
 * dose, and lets each be edited in a dialog. The event id is read from shared preferences once,
 * when the adapter is built. Confirming the dialog writes the new dose and quantity into the row's
 * ProductSelect. It also updates every stored control-product record with a matching product id
 * under that event's plague control, then rebinds all rows. Row clicks go to an optional
 * ItemClickListener, while the edit button opens the dialog.
 */
package com.norrevel.pestwareapp.ui.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.PlagueControlEntity;
import com.norrevel.pestwareapp.db.entity.PlagueControlProductsEntity;
import com.norrevel.pestwareapp.model.ProductSelect;

import java.util.List;

public class MyProductRecyclerViewAdapter extends RecyclerView.Adapter<MyProductRecyclerViewAdapter.ViewHolder> {

    /**
     * Event whose plague control is updated on edit. It is read once in the constructor, so a
     * later change to the stored value is not seen by this adapter.
     */
    int idEvent;
    private List<ProductSelect> mData;
    private LayoutInflater mInflater;
    private MyProductRecyclerViewAdapter.ItemClickListener mClickListener;
    private CommonViewModel commonViewModel;
    // data is passed into the constructor
    MyProductRecyclerViewAdapter(Context context, List<ProductSelect> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        // Read from the SERVICE_FILE preferences under the key EVENT_ID.
        this.idEvent = SharedPreferencesManager.getSomeIntegerValue("EVENT_ID", "SERVICE_FILE");
        // The cast requires the Context to be a FragmentActivity, which owns the shared
        // CommonViewModel.
        this.commonViewModel = ViewModelProviders.of((FragmentActivity)context).get(CommonViewModel.class);
    }

    // inflates the row layout from xml when needed
    @Override
    public MyProductRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.product_item, parent, false);
        return new MyProductRecyclerViewAdapter.ViewHolder(view);
    }

    // binds the data to the view
    @Override
    public void onBindViewHolder(MyProductRecyclerViewAdapter.ViewHolder holder, int position) {
        String nameProduct = mData.get(position).getName();
        String quantity = mData.get(position).getQuantity();
        String dosis = mData.get(position).getDosis();

        holder.textViewProduct.setText(nameProduct);
        holder.textViewQuantity.setText(quantity);
        holder.textViewDosis.setText(dosis);

        holder.buttonEdit.setOnClickListener((View view) -> {
            // The position captured at bind selects the product this row's edit button opens.
            editProductDialog(view, mData.get(position));
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textViewProduct, textViewQuantity, textViewDosis;
        Button buttonEdit;

        ViewHolder(View itemView) {
            super(itemView);
            textViewProduct = itemView.findViewById(R.id.textViewNameProduct);
            textViewQuantity = itemView.findViewById(R.id.textViewQuantity);
            textViewDosis = itemView.findViewById(R.id.textViewDosis);
            buttonEdit = itemView.findViewById(R.id.buttonEdit);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a row is being
            // removed; it is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Edits one product's dose and quantity. The model changes only when Ok is pressed, and stored
     * records change in the same step.
     */
    public void editProductDialog(View view, ProductSelect modelProduct) {
        final AlertDialog.Builder alertBuilder =
                new AlertDialog.Builder(view.getRootView().getContext());
        View v =
                LayoutInflater.from(view.getRootView().getContext())
                        .inflate(R.layout.custom_dialog_plaguicida,null);
        final EditText editTextDosis = v.findViewById(R.id.editTextDosis);
        final EditText editTextCantidad = v.findViewById(R.id.editTextCantidad);

        // The fields start with the model's current values, so pressing Ok without typing keeps
        // them.
        editTextDosis.setText(modelProduct.getDosis());
        editTextCantidad.setText(modelProduct.getQuantity());

        alertBuilder.setTitle(modelProduct.getName());
        alertBuilder.setView(v);
        // With no negative button and cancel turned off, the dialog can only be closed with Ok.
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("Ok", (DialogInterface.OnClickListener) (dialogInterface, i) -> {
            // The in-memory model is updated first, so the row shows the new values after the
            // rebind even if no stored record matches.
            modelProduct.setDosis(editTextDosis.getText().toString().trim());
            modelProduct.setQuantity(editTextCantidad.getText().toString().trim());

            //UpdateProductTreatment
            PlagueControlEntity plagueControlEntity =
                    commonViewModel.getPlagueControlByEventId(idEvent);
            List<PlagueControlProductsEntity> plagueControlProductsEntities =
                    commonViewModel.getControlProductsByControlId(plagueControlEntity.getId());

            if(!plagueControlProductsEntities.isEmpty()) {
                for(PlagueControlProductsEntity entity: plagueControlProductsEntities) {
                    // Every stored record with this product id gets the same trimmed quantity and
                    // dose, and each one is saved separately.
                    if(entity.getId_product() == modelProduct.getId()) {
                        entity.setQuantity(editTextCantidad.getText().toString().trim());
                        entity.setDose(editTextDosis.getText().toString().trim());
                        commonViewModel.updateControlProduct(entity);
                    }
                }
            }

            // Rebinds every row so the edited quantity and dose appear in the list.
            notifyDataSetChanged();
        });
        alertBuilder.show();
    }
}
