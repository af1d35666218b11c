/*
 * Hosts the customer inspections screen; it only inflates its layout, so that layout supplies
 * everything else.
 */
package com.norrevel.pestwareapp.ui.service.stationmonitoring.inspections;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norrevel.pestwareapp.R;

public class InspectionsCustomerActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspections_customer);

    }
}
