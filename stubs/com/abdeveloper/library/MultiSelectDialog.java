/*
 * Stand-in for the com.abdeveloper.library multi-select dialog library, which no registry
 * reachable here serves. A DialogFragment listing its models with CheckBoxes, built in code.
 */
package com.abdeveloper.library;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One CheckBox per model, in list order, with the model's name as its text; the pre-selected ids
 * start checked. Checking more than the maximum is undone with a Toast; the positive button with
 * fewer than the minimum shows a Toast and keeps the dialog open. Otherwise it closes the dialog
 * and hands the checked ids and names, in list order, to onSelected. The negative button (and
 * back) closes it and calls onCancel.
 */
public class MultiSelectDialog extends DialogFragment {

    public interface SubmitCallbackListener {
        void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString);

        void onCancel();
    }

    private String title = "";
    private float titleSize = 20;
    private String positiveText = "Aceptar";
    private String negativeText = "Cancelar";
    private int minSelectionLimit = 1;
    private int maxSelectionLimit = Integer.MAX_VALUE;
    private ArrayList<MultiSelectModel> models = new ArrayList<>();
    private ArrayList<Integer> preSelectedIds = new ArrayList<>();
    private SubmitCallbackListener submitCallbackListener;
    private final List<CheckBox> checkBoxes = new ArrayList<>();

    public MultiSelectDialog() {
    }

    public MultiSelectDialog title(String title) {
        this.title = title;
        return this;
    }

    /** In sp. */
    public MultiSelectDialog titleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public MultiSelectDialog positiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public MultiSelectDialog negativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public MultiSelectDialog setMinSelectionLimit(int minSelectionLimit) {
        this.minSelectionLimit = minSelectionLimit;
        return this;
    }

    public MultiSelectDialog setMaxSelectionLimit(int maxSelectionLimit) {
        this.maxSelectionLimit = maxSelectionLimit;
        return this;
    }

    /** The list is read when the dialog is shown. */
    public MultiSelectDialog multiSelectList(ArrayList<MultiSelectModel> models) {
        this.models = models;
        return this;
    }

    public MultiSelectDialog preSelectIDsList(ArrayList<Integer> preSelectedIds) {
        this.preSelectedIds = preSelectedIds;
        return this;
    }

    public MultiSelectDialog onSubmit(SubmitCallbackListener submitCallbackListener) {
        this.submitCallbackListener = submitCallbackListener;
        return this;
    }

    /**
     * This stub builds a plain CheckBox list with no search box, unlike the library's dialog,
     * which offers a search field that filters the listed models as the user types.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int padding = dp(16);

        TextView titleView = new TextView(requireContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        titleView.setPadding(padding, padding, padding, padding / 2);

        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(padding, 0, padding, 0);
        checkBoxes.clear();
        for (MultiSelectModel model : models) {
            CheckBox checkBox = new CheckBox(requireContext());
            checkBox.setText(model.getName());
            checkBox.setChecked(preSelectedIds != null && preSelectedIds.contains(model.getId()));
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked && checkedCount() > maxSelectionLimit) {
                    buttonView.setChecked(false);
                    Toast.makeText(requireContext(), "Solo puedes seleccionar " + limitText(maxSelectionLimit) + ".", Toast.LENGTH_SHORT).show();
                }
            });
            checkBoxes.add(checkBox);
            list.addView(checkBox);
        }
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(list);

        return new AlertDialog.Builder(requireContext())
                .setCustomTitle(titleView)
                .setView(scrollView)
                // replaced in onStart, so that a refused submit keeps the dialog open
                .setPositiveButton(positiveText, null)
                .setNegativeButton(negativeText, (dialog, which) -> {
                    if (submitCallbackListener != null) {
                        submitCallbackListener.onCancel();
                    }
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> submit());
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (submitCallbackListener != null) {
            submitCallbackListener.onCancel();
        }
    }

    private void submit() {
        if (checkedCount() < minSelectionLimit) {
            Toast.makeText(requireContext(), "Debes seleccionar al menos " + limitText(minSelectionLimit) + ".", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                ids.add(models.get(i).getId());
                names.add(models.get(i).getName());
            }
        }
        dismiss();
        if (submitCallbackListener != null) {
            submitCallbackListener.onSelected(ids, names, String.join(", ", names));
        }
    }

    private int checkedCount() {
        int count = 0;
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                count++;
            }
        }
        return count;
    }

    private static String limitText(int limit) {
        return limit == 1 ? "1 opción" : limit + " opciones";
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
