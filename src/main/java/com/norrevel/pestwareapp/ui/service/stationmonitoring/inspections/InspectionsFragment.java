/*
 * Shows one customer's inspections in a full-screen dialog. newInstance stores the customer id in
 * the arguments, and onCreate reads it back and takes the shared view models from the activity.
 * onCreateView builds the list with an empty adapter, starts the load and then wires up the close
 * icon. Each result the repository emits replaces the adapter's rows.
 */
package com.norrevel.pestwareapp.ui.service.stationmonitoring.inspections;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.db.entity.InspectionsEntity;

import java.util.List;

/**
 * A full screen dialog representing the list of inspections of a customer.
 */
public class InspectionsFragment extends DialogFragment {

    MyInspectionsRecyclerViewAdapter adapter;

    List<InspectionsEntity> inspectionsEntityList;

    CommonViewModel commonViewModel;

    InspectionViewModel inspectionViewModel;

    RecyclerView recyclerView;

    /**
     * Key under which newInstance writes the customer id and onCreate reads it back.
     */
    private static final String ARG_CUSTOMER_ID = "ARG_CUSTOMER_ID";

    /**
     * Stays 0 when the fragment has no arguments, and that 0 is then sent as the customer id.
     */
    private int idCustomer;

    ImageView imageViewClose;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public InspectionsFragment() {
    }

    public static InspectionsFragment newInstance(int idCustomer) {
        InspectionsFragment fragment = new InspectionsFragment();
        Bundle args = new Bundle();
        // Keeping the id in the arguments lets it survive when the framework recreates the
        // fragment through the empty constructor.
        args.putInt(ARG_CUSTOMER_ID,idCustomer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must run before the dialog is created, which happens after onCreate; otherwise
        // the full-screen style would not apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);

        if (getArguments() != null) {
            idCustomer = getArguments().getInt(ARG_CUSTOMER_ID);
        }

        commonViewModel = ViewModelProviders.of(getActivity()).get(CommonViewModel.class);
        // This is the activity-scoped instance, shared with InspectionFragment and with the
        // adapters.
        inspectionViewModel = ViewModelProviders.of(getActivity()).get(InspectionViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspections_list, container, false);

        // Set the adapter
        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.listInspections);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // inspectionsEntityList is still null here, so the adapter shows no rows until setData is
        // called.
        adapter = new MyInspectionsRecyclerViewAdapter(getActivity(), inspectionsEntityList);
        recyclerView.setAdapter(adapter);

        // This is called only after setAdapter, because the observer writes into the adapter.
        getData(idCustomer);

        // findViews must run before events, since events sets a listener on the view that
        // findViews looks up.
        findViews(view);

        events();
        return view;
    }

    /**
     * Find all fields
     *
     * @param view inflated root view
     */
    private void findViews(View view) {

        imageViewClose = view.findViewById(R.id.imageView17);
    }

    /**
     * Activate all events
     */
    private void events() {
        // Dismissing the dialog also removes this DialogFragment.
        imageViewClose.setOnClickListener(v ->{ getDialog().dismiss();});
    }


    private void getData(int idCustomer){

        Dialog dialogLoading = commonViewModel.showProgressDialog(getActivity(), "Cargando Inspecciones...");

        // The fragment itself is the lifecycle owner, so updates stop when the fragment is
        // destroyed. A null data field leaves the list with zero rows.
        inspectionViewModel.getInspectionsByCustomer(idCustomer, dialogLoading).observe(this, inspectionsEntity -> {
            inspectionsEntityList= inspectionsEntity.data;
            adapter.setData(inspectionsEntityList);
        });
    }

}
