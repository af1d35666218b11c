/*
 * Offers a button that performs a cut once the user confirms it in a dialog. On "Si", a progress
 * dialog is shown and passed with the stored employee id to the service view model's createCut,
 * which carries out the request. On "No", the dialog closes without any action.
 */
package com.norrevel.pestwareapp.ui.cut;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.ui.service.ServiceViewModel;

public class CutFragment extends Fragment {

    ServiceViewModel serviceViewModel;
    CommonViewModel commonViewModel;
    Button buttonExecuteCut;

    /**
     * Filled from the PREF_EMPLOYEE_ID key, the same employee id the attendance screen reads.
     */
    int idUser;

    public static CutFragment newInstance() {
        return new CutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        idUser = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE");
        // Both view models are scoped to the host activity, so the fragment shares them with that
        // activity and its other fragments.
        commonViewModel = ViewModelProviders.of(getActivity()).get(CommonViewModel.class);
        serviceViewModel = ViewModelProviders.of(getActivity()).get(ServiceViewModel.class);
        View view = inflater.inflate(R.layout.fragment_cut, container, false);
        findViews(view);
        events();
        return view;
    }

    private void findViews(View view) {
        buttonExecuteCut = view.findViewById(R.id.buttonExecuteCut);
    }

    private void events() {
        buttonExecuteCut.setOnClickListener(view -> {
            showDialogConfirmCut();
        });
    }

    private void showDialogConfirmCut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("¿Está seguro de realizar el corte?");
        builder.setPositiveButton("Si", (dialog, which) -> {
            // The dialog is shown here and then handed to createCut along with the id.
            Dialog dialogProgress = commonViewModel.showProgressDialog(getActivity(), "Realizando corte...");
            dialogProgress.show();
            serviceViewModel.createCut(dialogProgress, idUser);
        });
        // An empty listener still adds the button; tapping it just closes the dialog.
        builder.setNegativeButton("No", (dialog, which) -> { });
        builder.show();
    }
}
