/*
 * Saves the cleaning options picked in a multi-select dialog for the current event's place
 * condition record. Submitting shows the joined text in the activity's cleaning field, removes the
 * stored cleanings for that condition and inserts one row per selected entry. It also hands the
 * selected ids back to the activity so the dialog can preselect them later.
 */
package com.norrevel.pestwareapp.ui.service;

import com.abdeveloper.library.MultiSelectDialog;
import com.norrevel.pestwareapp.db.entity.PlaceConditionCleaningEntity;
import com.norrevel.pestwareapp.db.entity.PlaceConditionEntity;

import java.util.ArrayList;

class CleaningSelectionListener implements MultiSelectDialog.SubmitCallbackListener {

    final ServiceFormsActivity serviceFormsActivity;

    CleaningSelectionListener(ServiceFormsActivity serviceFormsActivity) {
        this.serviceFormsActivity = serviceFormsActivity;
    }

    @Override
    public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedItems, String dataString) {
        serviceFormsActivity.editTextCleaning.setText(dataString);
        // A place condition record must already exist for the event, because its id keys the
        // delete and every insert.
        PlaceConditionEntity placeCondition = serviceFormsActivity.commonViewModel.
                getPlaceConditionByIdEvent(serviceFormsActivity.idEvent);
        serviceFormsActivity.commonViewModel.deleteCleaningsByConditionId(placeCondition.getId());
        // This stores a reference to the dialog's list, not a copy, so the activity sees exactly
        // the ids just submitted.
        serviceFormsActivity.listPreSelectCleanings = selectedIds;
        for (int i = 0; i < selectedIds.size(); i++) {
            // Each row pairs the id and text at the same index of the two parallel lists.
            PlaceConditionCleaningEntity placeConditionCleaning = new PlaceConditionCleaningEntity(placeCondition.getId(), selectedIds.get(i), selectedItems.get(i));
            serviceFormsActivity.commonViewModel.createPlaceConditionCleaning(placeConditionCleaning);
        }
    }

    @Override
    public void onCancel() {
        // selected items cancel button is clicked
    }
}
