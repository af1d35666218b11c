/*
 * Records how a service order was paid. It reads the service, event, company and job-center ids
 * from shared preferences and loads the service row. It then fills two spinners from observed
 * lists of payment methods and ways, and shows the folio, start hour and total. When Save is
 * pressed, it adds a payment_box object to the JSON stored for the service's event and opens
 * SignActivity. onCreate loads the service before it binds views and fills them, because
 * setDataView and saveBox both read serviceEntity.
 */
package com.norrevel.pestwareapp.ui.service.box;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.model.PaymentMethods;
import com.norrevel.pestwareapp.model.PaymentTypes;
import com.norrevel.pestwareapp.ui.expense.ExpenseViewModel;
import com.norrevel.pestwareapp.ui.service.sign.SignActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BoxActivity extends AppCompatActivity {

    private BoxViewModel boxViewModel;
    private CommonViewModel commonViewModel;
    private ExpenseViewModel expenseViewModel;

    /**
     * idService and idJobCenter come from their preference keys in onCreate. idCompany is read
     * from the "PREF_EMPLOYEE_JOBCENTER_ID" key.
     */
    private int idService, idJobCenter, idCompany;
    ResponseMessages responseMessages;

    TextInputEditText tietAmount, tietComments;
    Spinner spinnerMethodWay, spinnerMethods;
    ImageView imageViewBack;
    TextView textViewNumService, textViewInitialHour, textViewTotal;
    CheckBox checkBoxIsPayment;
    Button buttonNext;
    /**
     * Set to "1" when the payment checkbox is checked and "2" otherwise, just before each saveBox
     * call.
     */
    String payment;


    /**
     * Local service row loaded by getServiceStarted. Its folio, initial_hour, total and id_event
     * are read later.
     */
    private ServiceEntity serviceEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box);
        idService = SharedPreferencesManager.getSomeIntegerValue("SERVICE_ID", "SERVICE_FILE");
        idCompany = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER_ID", "EMPLOYEE_FILE");
        idJobCenter = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER", "EMPLOYEE_FILE");
        boxViewModel = ViewModelProviders.of(this).get(BoxViewModel.class);
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        expenseViewModel = ViewModelProviders.of(this).get(ExpenseViewModel.class);
        responseMessages = new ResponseMessages();
        // Must run before setDataView and saveBox, which dereference serviceEntity without a null
        // check.
        getServiceStarted(idService);
        // Views are bound here, before the spinner observers and click listeners below use them.
        findViews();
        showListinSpinnerPaymentMethod();
        showListinSpinnerPaymentWay();
        events();
        setDataView();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void findViews() {
        imageViewBack = findViewById(R.id.imageViewBack);
        buttonNext = findViewById(R.id.buttonSaveBox);
        spinnerMethods = findViewById(R.id.spinnerMethodPayment);
        spinnerMethodWay = findViewById(R.id.spinnerTypePayment);
        tietAmount = findViewById(R.id.tietTotal);
        tietComments = findViewById(R.id.tietComments);
        checkBoxIsPayment = findViewById(R.id.checkBoxIsPayment);
        textViewNumService = findViewById(R.id.textViewNumService);
        textViewInitialHour = findViewById(R.id.textViewInitialHour);
        textViewTotal = findViewById(R.id.textViewTotal);
    }


    private void events(){
        imageViewBack.setOnClickListener(v -> {
            onBackPressed();
        });

        buttonNext.setOnClickListener(view -> {
            String amount = tietAmount.getText().toString();
            String comments = tietComments.getText().toString();
            // Boolean.valueOf boxes the flag and the if unboxes it, so this is the plain checked
            // state.
            if(Boolean.valueOf(checkBoxIsPayment.isChecked())){
                payment = "1";
            }else{
                payment ="2";
            }
            saveBox(amount, comments, payment);
        });
    }

    private void showListinSpinnerPaymentMethod(){
        // The activity is the lifecycle owner, so the observer stops when the activity is
        // destroyed. Each emission with non-null data installs a new adapter, which resets the
        // spinner's selection. ArrayAdapter labels each row with the item's toString().
        expenseViewModel.loadPaymentMethodData(idJobCenter).observe(this, listResource -> {
            if(listResource.data != null){ // aqui se carga el spinner con el resultado observado
                ArrayAdapter<PaymentMethods> adapter = new ArrayAdapter<PaymentMethods>(this, android.R.layout.simple_list_item_1, listResource.data);
                spinnerMethods.setAdapter(adapter);
            }
        });
    }



    private void showListinSpinnerPaymentWay(){
        // Same pattern as the method spinner, fed from the payment-way list for the same job
        // center.
        expenseViewModel.loadMethodWaydData(idJobCenter).observe(this, listResource -> {
            if(listResource.data != null){ // aqui se carga el spinner con el resultado observado
                ArrayAdapter<PaymentTypes> adapter = new ArrayAdapter<PaymentTypes>(this, android.R.layout.simple_list_item_1, listResource.data);
                spinnerMethodWay.setAdapter(adapter);
            }
        });
    }

    /**
     * Requires serviceEntity to be loaded already, as onCreate arranges.
     */
    private void setDataView(){
        textViewNumService.setText(serviceEntity.getFolio());
        textViewInitialHour.setText(serviceEntity.initial_hour);
        textViewTotal.setText(serviceEntity.total);
    }


    private void getServiceStarted(int id){
        // The lookup returns the entity directly, so serviceEntity is set before the next line of
        // onCreate runs.
        serviceEntity = commonViewModel.getServiceRoomById(id);
    }

    /**
     * Servicio para guardar la caja
     * @param amountReceived
     * @param comments
     */
    private void saveBox(String amountReceived, String comments, String payment){
        // The progress dialog is shown first, and the success, missing-JSON and JSONException
        // paths each dismiss it.
        Dialog dialog = commonViewModel.showProgressDialog(this, "Guardando Datos...");
        dialog.show();
        // The casts match the element types of the adapters that the two observers installed.
        PaymentMethods paymentMethods = (PaymentMethods) spinnerMethods.getSelectedItem();
        PaymentTypes paymentTypes = (PaymentTypes) spinnerMethodWay.getSelectedItem();
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("id_service_order",idService);
            parameters.put("id_event",serviceEntity.id_event);
            parameters.put("id_company",idCompany);
            parameters.put("id_payment_method",paymentMethods.getId());
            parameters.put("id_payment_way", paymentTypes.getId());
            // The amount, comment and payment flag are sent as trimmed strings; the amount is not
            // parsed as a number.
            parameters.put("amount_received", amountReceived.trim());
            parameters.put("commentary", comments.trim());
            parameters.put("payment", payment.trim());
            // Stored JSON is looked up by the service's event id, not by idService.
            ServiceJsonEntity serviceJsonEntity = commonViewModel.getServiceJson(serviceEntity.id_event);
            if(serviceJsonEntity != null){
                JSONObject jsonObjectRoot = new JSONObject(serviceJsonEntity.json);
                // accumulate on an existing key turns it into an array, for example [oldBox,
                // newBox]. Removing the key first keeps payment_box a single object after a repeat
                // save.
                if(jsonObjectRoot.has("payment_box")){
                    jsonObjectRoot.remove("payment_box");
                }
                jsonObjectRoot.accumulate("payment_box",parameters);
                commonViewModel.updateServiceJson(serviceEntity.id_event, jsonObjectRoot.toString());
                dialog.dismiss();
                ResponseMessages.messageOnResponseSuccessful("Datos guardados.");
                Intent dashboard = new Intent(this, SignActivity.class);
                // The step is recorded with the value 5 for this service just before SignActivity
                // starts.
                commonViewModel.updateActivity(5,idService);
                startActivity(dashboard);
            }else{
                dialog.dismiss();
                ResponseMessages.messageOnResponseFail();
            }

        } catch (JSONException e) {
            dialog.dismiss();
            ResponseMessages.messageOnResponseFail();
            e.printStackTrace();
        }


    }


}
