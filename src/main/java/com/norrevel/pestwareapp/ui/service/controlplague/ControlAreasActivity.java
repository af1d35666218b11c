/*
 * Shows the control areas already recorded for the current service as a list. The service id is
 * read from shared preferences. The areas are fetched through ControlPlagueViewModel while a
 * progress dialog is up, and each result is appended to the list that the adapter shares before
 * the adapter is notified. The close icon leaves the screen.
 */
package com.norrevel.pestwareapp.ui.service.controlplague;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.response.ResponseControlAreas;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class ControlAreasActivity extends AppCompatActivity implements ControlAreaAdapter.OnItemClickListener{

    /**
     * Read once in onCreate from SERVICE_FILE preferences, and listAreas uses it, so it must be
     * set before that call.
     */
    int idService;
    private ControlPlagueViewModel controlPlagueViewModel;
    private CommonViewModel commonViewModel;

    RecyclerView recyclerViewAreas;
    ImageView imageViewClose;

    List<ResponseControlAreas> areaList;
    ControlAreaAdapter areaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_areas);

        //Obtengo el id del servicio
        idService = SharedPreferencesManager.getSomeIntegerValue("SERVICE_ID", "SERVICE_FILE");
        controlPlagueViewModel = ViewModelProviders.of(this).get(ControlPlagueViewModel.class);
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);

        //obtengo las vistas
        recyclerViewAreas = findViewById(R.id.recyclerViewAreas);
        imageViewClose = findViewById(R.id.imageViewClose);

        //Eventos
        imageViewClose.setOnClickListener(v -> {
            onBackPressed();
            finish();
        });

        //Inicializar componentes para listar las areas
        areaList = new ArrayList<>();
        // areaList is given to the adapter by reference, so the addAll calls on it in listAreas
        // are what the adapter shows.
        areaAdapter = new ControlAreaAdapter(this, areaList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewAreas.setLayoutManager(layoutManager);
        recyclerViewAreas.setAdapter(areaAdapter);

        //Listar areas de control
        listAreas();
    }

    //Listar areas de control

    private void listAreas(){
        //Mostrar progress
        Dialog progressDialog = commonViewModel.showProgressDialog(this, "Cargando Datos...");
        progressDialog.show();

        // The dialog is handed to getControlAreas, and this method never dismisses it itself.
        controlPlagueViewModel.getControlAreas(idService, progressDialog).observe(this, new Observer<List<ResponseControlAreas>>() {
            @Override
            public void onChanged(List<ResponseControlAreas> responseControlAreas) {
                // Appends rather than replaces, so if the LiveData emits again the rows pile up;
                // for example, 3 areas followed by a second emission of the same 3 gives 6 rows.
                areaList.addAll(responseControlAreas);
                areaAdapter.notifyDataSetChanged();

                // The click listener is attached only once data arrives, so taps before the first
                // emission find a null listener and are ignored.
                areaAdapter.setOnItemClickListener(ControlAreasActivity.this);
            }
        });

    }

    //Click item areas
    @Override
    public void onItemClick(int position) {

    }
}
