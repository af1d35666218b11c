/*
 * Lists plagues as rows, each with a checkbox and a spinner of infestation grades, and records
 * which plagues were chosen and at what grade. Row state lives in two sparse arrays keyed by
 * adapter position rather than in the recycled views. One holds checked flags, the other holds
 * spinner indexes, and each bind restores both. A checkbox tap toggles its flag and rebinds all
 * rows. Binding copies the flag into the row's PlagueGrade, which getSelected reads. A spinner
 * choice writes the grade's id and name straight into the PlagueGrade.
 */
package com.norrevel.pestwareapp.ui.service;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.db.entity.GradeInfestationEntity;
import com.norrevel.pestwareapp.model.PlagueGrade;
import com.norrevel.pestwareapp.ui.service.gallery.IRecyclerViewClickListenerPhoto;

import java.util.ArrayList;
import java.util.List;

public class MyPlagueGradeRecyclerViewAdapter extends RecyclerView.Adapter<MyPlagueGradeRecyclerViewAdapter.ViewHolder> {

    /**
     * Checked flag per adapter position; a position never toggled reads as false.
     */
    private final SparseBooleanArray array = new SparseBooleanArray();
    /**
     * Selected spinner index per adapter position; a position never stored reads as 0, the first
     * grade in the list.
     */
    private final SparseIntArray arrayGrades = new SparseIntArray();
    IRecyclerViewClickListenerPhoto clickListener;
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;
    private List<PlagueGrade> mData;
    private List<GradeInfestationEntity> gradeInfestationEntityList;
    private LayoutInflater mInflater;
    private CommonViewModel commonViewModel;

    public MyPlagueGradeRecyclerViewAdapter(Context context, List<PlagueGrade> data, List<GradeInfestationEntity> gradeInfestationEntityList) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.gradeInfestationEntityList = gradeInfestationEntityList;
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
        this.commonViewModel = ViewModelProviders.of((FragmentActivity)context).get(CommonViewModel.class);
    }

    // inflates the row layout from xml when needed
    @Override
    public MyPlagueGradeRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.plague_grade, parent, false);
        return new MyPlagueGradeRecyclerViewAdapter.ViewHolder(view);
    }

    // binds the data to the view
    @Override
    public void onBindViewHolder(MyPlagueGradeRecyclerViewAdapter.ViewHolder holder, int position) {
        if(mData!=null){
            final int pos = position;
            PlagueGrade plagueGrade = mData.get(position);
            CheckBox checkBox = holder.checkBox;
            Spinner spinner = holder.spinner;

            checkBox.setText(plagueGrade.getPlagueName());

            //Spinner
            ArrayAdapter gradesPlague =
                    new ArrayAdapter(mInflater.getContext(),
                            android.R.layout.simple_list_item_1,
                            gradeInfestationEntityList);

            //set adapter spinner
            spinner.setAdapter(gradesPlague);

            // The flag reaches the model only here, so a PlagueGrade is seen as checked by
            // getSelected only after its row has been bound since its box was toggled.
            plagueGrade.setChecked(array.get(pos));

            //Select grade infestation for plague
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> choice, View selector, int position, long l) {
                    // This position is the spinner index and shadows the row's position. For
                    // example, choosing the third grade stores index 2 under the row's pos.
                    GradeInfestationEntity selectedGradeInfestation = (GradeInfestationEntity) spinner.getSelectedItem();
                    plagueGrade.setGradeId(selectedGradeInfestation.getId());
                    plagueGrade.setGradeName(selectedGradeInfestation.getName());
                    arrayGrades.put(pos, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            holder.checkBox.setChecked(array.get(pos));
            // Restores the stored grade index, or 0 for a row never set, so a recycled spinner
            // shows this row's grade rather than the previous row's.
            holder.spinner.setSelection(arrayGrades.get(pos));
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder{
        CheckBox checkBox;
        Spinner spinner;

        ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBoxPlague);
            spinner = itemView.findViewById(R.id.spinner2);
            checkBox.setOnClickListener((View view) -> {
                // Toggles the flag at the tapped row's current position. For example, row 2 unset
                // (false) becomes true, and a second tap sets it back to false.
                array.put(getAdapterPosition(), !(array.get(getAdapterPosition())));
                // Writes the row's current grade index back under the same key, 0 if none was
                // stored.
                arrayGrades.put(getAdapterPosition(), arrayGrades.get(getAdapterPosition()));
                // Rebinding every row pushes the new flag into the checkbox and into the row's
                // PlagueGrade through onBindViewHolder.
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Filters mData by each model's checked flag, keeping list order. Grade id and name are
     * whatever the spinner last set on each model.
     */
    public List<PlagueGrade> getSelected() {
        List<PlagueGrade> selected = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if(mData.get(i).isChecked()) {
                selected.add(mData.get(i));
            }
        }
        return selected;
    }
}
