/*
 * Shows the signed-in employee's customers that have inspections as a vertical list. onCreate
 * takes both view models from the activity scope, so this fragment, the row adapter and the
 * inspections dialog all share one InspectionViewModel. onCreateView reads the employee id from
 * shared preferences and attaches an adapter whose list is still empty. It then starts the load,
 * and each result the repository emits replaces the adapter's rows.
 */
package com.norrevel.pestwareapp.ui.service.stationmonitoring.inspections;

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
import com.norrevel.pestwareapp.db.entity.CustomerInspectionEntity;

import java.util.List;

/**
 * A fragment representing the list of customers with inspections.
 */
public class InspectionFragment extends Fragment {

    MyInspectionRecyclerViewAdapter adapter;

    /**
     * This starts as null, and the adapter treats null as zero rows until the first result
     * arrives.
     */
    List<CustomerInspectionEntity> customerInspectionEntityList;

    CommonViewModel commonViewModel;

    InspectionViewModel inspectionViewModel;

    RecyclerView recyclerView;

    /**
     * Read again from shared preferences each time the view is created.
     */
    private int idUser;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public InspectionFragment() {
    }

    @SuppressWarnings("unused")
    public static InspectionFragment newInstance() {
        InspectionFragment fragment = new InspectionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity scope means getActivity() must be attached here. Using it also makes these the
        // same instances that the adapters look up through the activity.
        commonViewModel = ViewModelProviders.of(getActivity()).get(CommonViewModel.class);
        inspectionViewModel = ViewModelProviders.of(getActivity()).get(InspectionViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspection_list, container, false);

        idUser = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE");

        // Set the adapter
        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.listCustomersInspection);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The list is still null at this point, so the adapter shows no rows until setData is
        // called.
        adapter = new MyInspectionRecyclerViewAdapter(getActivity(), customerInspectionEntityList);
        recyclerView.setAdapter(adapter);

        // This is called after the adapter is attached, because the observer calls
        // adapter.setData.
        getData(idUser);
        return view;
    }

    private void getData(int idUser){

        // The progress dialog is not closed in this class; it is passed down with the request.
        Dialog dialogLoading = commonViewModel.showProgressDialog(getActivity(), "Cargando Inspecciones...");

        // Using the view lifecycle owner stops updates once this view is destroyed, even if the
        // fragment lives on. If data is null, the adapter shows zero rows.
        inspectionViewModel.getCustomersInspectionByUser(idUser,dialogLoading).observe(getViewLifecycleOwner(), customerInspection -> {
            customerInspectionEntityList = customerInspection.data;
            adapter.setData(customerInspectionEntityList);
        });
    }

}
