/*
 * Hosts the expense list screen: it puts ExpenseFragment into frameLayoutExpenses, wires a back
 * button that leaves the screen, and wires a floating button that asks ExpenseViewModel to open
 * the create-expense dialog. The view model comes from the activity scope, which ExpenseFragment
 * and ExpenseDetailDialogFragment also use, so the three share one instance.
 */
package com.norrevel.pestwareapp.ui.expense;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norrevel.pestwareapp.R;

public class ExpenseActivity extends AppCompatActivity {

    ImageView imageViewClose;
    private ExpenseViewModel expenseViewModel;
    FloatingActionButton fabCreateExpense;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense);

        // The list fragment goes into frameLayoutExpenses on the first onCreate call.
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the fragment it already holds, so adding
            // again here would stack a second list in the same container.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayoutExpenses, ExpenseFragment.newInstance()).commit();
        }

        expenseViewModel = ViewModelProviders.of(this).get(ExpenseViewModel.class);
        // findViews must run before events, because events sets listeners on the fields that
        // findViews fills.
        findViews();
        events();
    }

    private void findViews() {
        imageViewClose = findViewById(R.id.imageViewBack);
        fabCreateExpense = findViewById(R.id.fabAddExpense);
    }

    private void events() {
        imageViewClose.setOnClickListener( v -> {
            // onBackPressed runs the normal back handling first, and finish then closes the
            // activity as well.
            onBackPressed();
            finish();
        });

        fabCreateExpense.setOnClickListener( v -> expenseViewModel.showCreateDialog(this));

    }
}
