/*
 * Saves the application methods picked in a multi-select dialog for the current event's plague
 * control record. On submit it shows the joined text in the activity's methods field, looks up the
 * plague control by the activity's event id, clears its stored methods and inserts one row per
 * selected entry. It reads the activity's view model and event id directly, so both must be set
 * before the dialog is submitted.
 */
package com.norrevel.pestwareapp.ui.service;

import com.abdeveloper.library.MultiSelectDialog;
import com.norrevel.pestwareapp.db.entity.PlagueControlApplicationMethodsEntity;
import com.norrevel.pestwareapp.db.entity.PlagueControlEntity;

import java.util.ArrayList;

class ApplicationMethodSelectionListener implements MultiSelectDialog.SubmitCallbackListener {

    final ServiceFormsActivity serviceFormsActivity;

    ApplicationMethodSelectionListener(ServiceFormsActivity serviceFormsActivity) {
        this.serviceFormsActivity = serviceFormsActivity;
    }

    @Override
    public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedItems, String dataString) {
        serviceFormsActivity.editTextMethods.setText(dataString);
        // A plague control record must already exist for this event, because its id keys both the
        // delete and every insert.
        PlagueControlEntity plagueControlEntity =
                serviceFormsActivity.commonViewModel.getPlagueControlByEventId(serviceFormsActivity.idEvent);
        // Deleting before inserting replaces the stored set instead of appending to it, so an
        // empty selection leaves no methods stored.
        serviceFormsActivity.commonViewModel.deleteControlApplicationMethodsByConditionId(plagueControlEntity.getId());
        for (int i = 0; i < selectedIds.size(); i++) {
            // selectedIds and selectedItems are parallel lists read at the same index; ids [3, 8]
            // with items [A, B] give rows (3, A) and (8, B).
            PlagueControlApplicationMethodsEntity controlApplicationMethodsEntity =
                    new PlagueControlApplicationMethodsEntity(plagueControlEntity.getId(),
                            selectedIds.get(i), selectedItems.get(i));
            serviceFormsActivity.commonViewModel.createControlApplicationMethod(controlApplicationMethodsEntity);
        }
    }

    @Override
    public void onCancel() {
        // selected items cancel button is clicked
    }
}
