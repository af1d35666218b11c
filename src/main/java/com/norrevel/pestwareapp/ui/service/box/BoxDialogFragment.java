/*
 * A full-screen dialog version of the payment form. Unlike the activity, it sends the payment to
 * the server instead of editing local JSON. onCreateView reads the ids, loads the service row and
 * caches its event id, then fills the two spinners and the total. The total is blanked unless the
 * employee's show-price preference is set. Save builds a RequestBox and passes it, with the
 * progress dialog, to BoxViewModel.savePaymentBox. It observes the returned status and opens
 * DashboardActivity only when the status is "ok".
 */
package com.norrevel.pestwareapp.ui.service.box;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.norrevel.pestwareapp.DashboardActivity;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.request.RequestBox;
import com.norrevel.pestwareapp.api.response.ResponseStatus;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.model.PaymentMethods;
import com.norrevel.pestwareapp.model.PaymentTypes;
import com.norrevel.pestwareapp.ui.expense.ExpenseViewModel;

public class BoxDialogFragment  extends DialogFragment {

    private BoxViewModel boxViewModel;
    private CommonViewModel commonViewModel;
    private ExpenseViewModel expenseViewModel;

    /**
     * idEvent is copied from the loaded service in getServiceStarted and is used only in the
     * request.
     */
    private int idService, idEvent, idJobCenter, idCompany;

    /**
     * Read from preferences in onCreate. When false, setDataView clears the total text.
     */
    private boolean isShowPrice;
    TextInputEditText tietAmount, tietComments;
    Spinner spinnerMethodWay, spinnerMethods;
    ImageView imageViewBack;
    TextView textViewTotal;
    CheckBox checkBoxIsPayment;
    Button buttonNext;
    String payment;


    private ServiceEntity serviceEntity;

    /**
     * The only argument stored is the service id, under "SERVICE_ID". onCreate reads it back.
     */
    public static BoxDialogFragment newInstance(int serviceId) {
        BoxDialogFragment frag = new BoxDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SERVICE_ID", serviceId);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for the full-screen
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        if(getArguments() != null){
            idService = getArguments().getInt("SERVICE_ID");
        }
        idJobCenter = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER", "EMPLOYEE_FILE");
        isShowPrice = SharedPreferencesManager.getSomeBooleanValue("PREF_EMPLOYEE_SHOW_PRICE", "EMPLOYEE_FILE");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.box_dialog_fragment, container, false);
        // This overwrites the id read from the arguments in onCreate. getServiceStarted and the
        // request therefore use the SERVICE_ID preference value.
        idService = SharedPreferencesManager.getSomeIntegerValue("SERVICE_ID", "SERVICE_FILE");
        idCompany = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER_ID", "EMPLOYEE_FILE");
        // The ViewModels are scoped to this fragment, not to the hosting activity.
        boxViewModel = ViewModelProviders.of(this).get(BoxViewModel.class);
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        expenseViewModel = ViewModelProviders.of(this).get(ExpenseViewModel.class);

        // Must precede setDataView and saveBox, since it sets both serviceEntity and idEvent.
        getServiceStarted(idService);

        findViews(view);
        showListinSpinnerPaymentMethod();
        showListinSpinnerPaymentWay();
        events();
        setDataView();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Use the ViewModelProviders class to create instance of our ViewModel
        boxViewModel = ViewModelProviders.of(this).get(BoxViewModel.class);
    }

    private void findViews(View v) {
        imageViewBack = v.findViewById(R.id.imageViewBack);
        buttonNext = v.findViewById(R.id.buttonSaveBox);
        spinnerMethods = v.findViewById(R.id.spinnerMethodPayment);
        spinnerMethodWay = v.findViewById(R.id.spinnerTypePayment);
        tietAmount = v.findViewById(R.id.tietTotal);
        tietComments = v.findViewById(R.id.tietComments);
        checkBoxIsPayment = v.findViewById(R.id.checkBoxIsPayment);
        textViewTotal = v.findViewById(R.id.textViewTotal);
    }


    private void events(){
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the dialog without saving anything.
                getDialog().dismiss();
            }
        });

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amount = tietAmount.getText().toString();
                String comments = tietComments.getText().toString();
                // Checked maps to "1" and unchecked to "2", the same coding the activity uses.
                if(Boolean.valueOf(checkBoxIsPayment.isChecked())){
                    payment = "1";
                }else{
                    payment ="2";
                }
                saveBox(amount, comments, payment);
            }
        });
    }

    private void showListinSpinnerPaymentMethod(){
        // getActivity() supplies the adapter's context because a fragment is not a Context. The
        // observers are tied to the fragment's lifecycle.
        expenseViewModel.loadPaymentMethodData(idJobCenter).observe(this, listResource -> {
            if(listResource.data != null){ // aqui se carga el spinner con el resultado observado
                ArrayAdapter<PaymentMethods> adapter = new ArrayAdapter<PaymentMethods>(getActivity(), android.R.layout.simple_list_item_1, listResource.data);
                spinnerMethods.setAdapter(adapter);
            }
        });
    }



    private void showListinSpinnerPaymentWay(){
        expenseViewModel.loadMethodWaydData(idJobCenter).observe(this, listResource -> {
            if(listResource.data != null){ // aqui se carga el spinner con el resultado observado
                ArrayAdapter<PaymentTypes> adapter = new ArrayAdapter<PaymentTypes>(getActivity(), android.R.layout.simple_list_item_1, listResource.data);
                spinnerMethodWay.setAdapter(adapter);
            }
        });
    }

    /**
     * The total is always set first and then cleared when isShowPrice is false. If total is "350",
     * for example, the view shows "350" only when the preference is true and is empty otherwise.
     */
    private void setDataView(){

        textViewTotal.setText(serviceEntity.total);

        if(!isShowPrice){
            textViewTotal.setText("");
        }

    }


    private void getServiceStarted(int id){
        serviceEntity = commonViewModel.getServiceRoomById(id);
        // The event id is cached here so saveBox does not read serviceEntity again.
        idEvent = serviceEntity.getId_event();
    }

    /**
     * Servicio para guardar la caja
     * @param amountReceived
     * @param comments
     */
    private void saveBox(String amountReceived, String comments, String payment){
        // The progress dialog is passed to savePaymentBox along with the request; this method
        // itself never dismisses it.
        Dialog dialog = commonViewModel.showProgressDialog(getActivity(), "Guardando Datos...");
        dialog.show();
        PaymentMethods paymentMethod = (PaymentMethods) spinnerMethods.getSelectedItem();
        PaymentTypes paymentType = (PaymentTypes) spinnerMethodWay.getSelectedItem();
        // Unlike the activity, the amount and comments go into the request untrimmed.
        RequestBox requestBox = new RequestBox(
                idService,
                idEvent,
                idCompany,
                paymentMethod.getId(),
                paymentType.getId(),
                amountReceived,
                comments,
                payment
        );
      // Only an exact, case-sensitive "ok" status closes the dialog and opens the dashboard. Any
      // other status leaves the form on screen.
      boxViewModel.savePaymentBox(requestBox, dialog).observe(this, new Observer<ResponseStatus>() {
        @Override
        public void onChanged(ResponseStatus responseStatus) {
            if(responseStatus.getStatus().equals("ok")) {
                Intent dashboard = new Intent(getActivity(), DashboardActivity.class);
                // The dialog is dismissed before the dashboard activity starts.
                getDialog().dismiss();
                startActivity(dashboard);
            }
        }
      });
    }
}
