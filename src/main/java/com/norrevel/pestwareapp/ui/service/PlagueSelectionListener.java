/*
 * Handles a plague multi-select dialog by clearing the event's stored plagues and then asking the
 * activity for an infestation grade for each chosen plague. It records the selection for later
 * preselection, looks up the place inspection by the activity's event id and deletes its plagues.
 * Then it calls alertGradeInfestation once per selection, in reverse order.
 */
package com.norrevel.pestwareapp.ui.service;

import com.abdeveloper.library.MultiSelectDialog;
import com.norrevel.pestwareapp.db.entity.PlaceInspectionEntity;

import java.util.ArrayList;

class PlagueSelectionListener implements MultiSelectDialog.SubmitCallbackListener {

    final ServiceFormsActivity serviceFormsActivity;

    PlagueSelectionListener(ServiceFormsActivity serviceFormsActivity) {
        this.serviceFormsActivity = serviceFormsActivity;
    }

    @Override
    public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedItems, String dataString) {

        serviceFormsActivity.listPreSelectPlagues = selectedIds;
        PlaceInspectionEntity placeInspection =
                serviceFormsActivity.commonViewModel.getPlaceInspectionByIdEvent(serviceFormsActivity.idEvent);
        // A place inspection record must already exist for the event, because its id keys this
        // delete.
        serviceFormsActivity.commonViewModel.deletePlaguesByInspectionId(placeInspection.getId());

        // The loop runs from the last index down to 0, and only its first call passes true; for
        // ids [4, 7, 9] the calls are 9 with true, then 7 and 4 with false. An empty selection
        // makes no calls.
        for (int i = selectedIds.size() - 1; i >= 0; i--) {
            if (i == selectedIds.size() - 1) {
                serviceFormsActivity.alertGradeInfestation(selectedItems.get(i), selectedIds.get(i),true);
            } else {
                serviceFormsActivity.alertGradeInfestation(selectedItems.get(i), selectedIds.get(i),false);
            }

        }
    }

    @Override
    public void onCancel() {
        // selected items cancel button is clicked
    }
}
