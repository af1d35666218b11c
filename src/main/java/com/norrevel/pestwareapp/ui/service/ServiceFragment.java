/*
 * Lists an employee's services in a RecyclerView, with swipe-to-refresh reloading the same query.
 * Filter values passed through newInstance are read in onCreate. Without a date range, the list
 * shows yesterday's, today's or tomorrow's services depending on filter; with both dates set, it
 * shows the filtered list. Each load shows a progress dialog, passes it to the view model, and
 * observes the returned LiveData. Results are then pushed into the adapter and the refresh spinner
 * is stopped.
 */
package com.norrevel.pestwareapp.ui.service;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.model.Service;

import java.util.List;

public class ServiceFragment extends Fragment {

    RecyclerView recyclerView;
    MyServiceRecyclerViewAdapter adapter;
    ServiceViewModel serviceViewModel;
    CommonViewModel commonViewModel;
    List<Service> serviceList;
    private int idEmployee;
    private static final String ARG_FILTER = "ARG_FILTER";
    private static final String ARG_FILTER_SERVICE_STATUS = "ARG_FILTER_SERVICE_STATUS";
    private static final String ARG_FILTER_SERVICE_TYPE = "ARG_FILTER_SERVICE_TYPE";
    private static final String ARG_FILTER_PAYMENT_STATUS = "ARG_FILTER_PAYMENT_STATUS";
    private static final String ARG_FILTER_START_DATE = "ARG_FILTER_START_DATE";
    private static final String ARG_FILTER_END_DATE = "ARG_FILTER_END_DATE";
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * These defaults apply only when the fragment is created without arguments; serviceListType 1
     * means day lists, and 2 means the filtered list.
     */
    private int filter = 0;
    private int serviceListType = 1;
    private int serviceStatus = 1;
    private int serviceType = 5;
    private int paymentStatus = 10;
    private String startDate, endDate;

    public ServiceFragment() {

    }

    /**
     * All six values go into the arguments bundle, so they survive recreation of the fragment by
     * the system.
     */
    public static ServiceFragment newInstance(int filter,
                                              int serviceStatus,
                                              int serviceType,
                                              int paymentStatus,
                                              String startDate,
                                              String endDate) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FILTER, filter);
        args.putInt(ARG_FILTER_SERVICE_STATUS, serviceStatus);
        args.putInt(ARG_FILTER_SERVICE_TYPE, serviceType);
        args.putInt(ARG_FILTER_PAYMENT_STATUS, paymentStatus);
        args.putString(ARG_FILTER_START_DATE, startDate);
        args.putString(ARG_FILTER_END_DATE, endDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to the host activity, so other fragments in that activity
        // get the same instances.
        serviceViewModel = ViewModelProviders.of(getActivity()).get(ServiceViewModel.class);
        commonViewModel = ViewModelProviders.of(getActivity()).get(CommonViewModel.class);

        // When arguments exist, each filter field is overwritten; newInstance always writes all
        // six keys.
        if (getArguments() != null) {
            filter = getArguments().getInt(ARG_FILTER);
            serviceStatus = getArguments().getInt(ARG_FILTER_SERVICE_STATUS);
            serviceType = getArguments().getInt(ARG_FILTER_SERVICE_TYPE);
            paymentStatus = getArguments().getInt(ARG_FILTER_PAYMENT_STATUS);
            startDate = getArguments().getString(ARG_FILTER_START_DATE);
            endDate = getArguments().getString(ARG_FILTER_END_DATE);
            // A date range switches to the filtered service list
            if (startDate != null && endDate != null) {
                serviceListType = 2;
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_list, container, false);

        // The employee id must be read before getData runs below, because every load query uses
        // it.
        idEmployee = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE");

        Context context = view.getContext();


        recyclerView = view.findViewById(R.id.list);
        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        // A refresh repeats the same query as the first load, picked again by getData.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            getData();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with serviceList, which is null on first creation; the observers
        // later fill it through setData.
        adapter = new MyServiceRecyclerViewAdapter(getActivity(), serviceList);

        getData();
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Chooses the load by serviceListType and filter. For example, type 1 with filter 2 loads
     * tomorrow's services, and type 2 ignores filter and uses the status, type, payment and date
     * values. A filter other than 0, 1 or 2 under type 1 loads nothing.
     */
    private void getData() {
        if (serviceListType == 1) {
            if (filter == 0) {
                loadYesterdayServiceData(idEmployee);
            } else if (filter == 1) {
                loadTodayServiceData(idEmployee);
            } else if (filter == 2) {
                loadTomorrowServiceData(idEmployee);
            }
        } else {
            loadServiceData(idEmployee, serviceStatus, serviceType, paymentStatus, startDate, endDate);
        }
    }

    private void loadServiceData(int idEmployee, int serviceStatus, int serviceType, int paymentStatus,
                                 String startDate, String endDate) {
        String loadingMessage = "Cargando servicios...";
        // The same dialog goes to the view model, which hands it on to the repository request.
        Dialog dialog = commonViewModel.showProgressDialog(getActivity(), loadingMessage);
        // The fragment view is the lifecycle owner, so this observer is removed when the view
        // is destroyed.
        serviceViewModel.getServices(idEmployee, dialog, serviceStatus, serviceType, paymentStatus, startDate, endDate).observe(getViewLifecycleOwner(), serviceResource -> {
            // Each emitted resource replaces the held list and the adapter contents, and it also
            // clears a running swipe refresh.
            serviceList = serviceResource.data;
            swipeRefreshLayout.setRefreshing(false);
            adapter.setData(serviceList);
        });
    }


    private void loadTodayServiceData(int idEmployee) {
        String loadingMessage = "Cargando servicios de hoy";
        Dialog dialog = commonViewModel.showProgressDialog(getActivity(), loadingMessage);
        serviceViewModel.getTodayServices(idEmployee, dialog).observe(getViewLifecycleOwner(), serviceResource -> {
            serviceList = serviceResource.data;
            swipeRefreshLayout.setRefreshing(false);
            adapter.setData(serviceList);
        });
    }

    private void loadTomorrowServiceData(int idEmployee) {
        String loadingMessage = "Cargando servicios de mañana";
        Dialog dialog = commonViewModel.showProgressDialog(getActivity(), loadingMessage);
        serviceViewModel.getTomorrowServices(idEmployee, dialog).observe(getViewLifecycleOwner(), serviceResource -> {
            serviceList = serviceResource.data;
            swipeRefreshLayout.setRefreshing(false);
            adapter.setData(serviceList);
        });
    }

    private void loadYesterdayServiceData(int idEmployee) {
        String loadingMessage = "Cargando servicios de ayer";
        Dialog dialog = commonViewModel.showProgressDialog(getActivity(), loadingMessage);
        serviceViewModel.getYesterdayServices(idEmployee, dialog).observe(getViewLifecycleOwner(), serviceResource -> {
            serviceList = serviceResource.data;
            swipeRefreshLayout.setRefreshing(false);
            adapter.setData(serviceList);
        });
    }

    private void loadCanceledServiceData(int idEmployee, String startDate, String endDate) {
        String loadingMessage = "Cargando servicios cancelados";
        Dialog dialog = commonViewModel.showProgressDialog(getActivity(), loadingMessage);
        serviceViewModel.getCanceledServices(idEmployee, dialog, startDate, endDate).observe(getViewLifecycleOwner(), serviceResource -> {
            serviceList = serviceResource.data;
            swipeRefreshLayout.setRefreshing(false);
            adapter.setData(serviceList);
        });
    }

    private void loadFinishedServiceData(int idEmployee, String startDate, String endDate) {
        String loadingMessage = "Cargando servicios finalizados";
        Dialog dialog = commonViewModel.showProgressDialog(getActivity(), loadingMessage);
        serviceViewModel.getFinishedServices(idEmployee, dialog, startDate, endDate).observe(getViewLifecycleOwner(), serviceResource -> {
            serviceList = serviceResource.data;
            swipeRefreshLayout.setRefreshing(false);
            adapter.setData(serviceList);
        });
    }
}
