/*
 * Shows a customer's monitoring stations as an expandable customer, site, zone and station tree,
 * built from the node list that TreeViewModel returns for the monitoring id. A station can be
 * opened by QR scan or by choosing it in a multi-select dialog. buildTree fills both the tree and
 * listOfStations, which holds the dialog's choices. checkedStationsOnComplete reads the monitoring
 * JSON stored locally for the service, marks matching stations as selected with an " --OK--"
 * suffix and removes them from the choices. It runs on every tree emission and again in onResume,
 * so stations finished in StationMonitoringActivity appear done on return.
 */
package com.norrevel.pestwareapp.ui.service.stationmonitoring;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.DateUtil;
import com.norrevel.pestwareapp.db.entity.MonitoringJsonEntity;
import com.norrevel.pestwareapp.db.entity.MonitoringTreeEntity;
import com.norrevel.pestwareapp.ui.service.controlplague.ScannerViewActivity;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.Tree.MyNodeViewFactory;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.Tree.TreeViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class TreeMonitoringActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    private ViewGroup viewGroup;
    TextView textViewCustomer, textViewMonitoring, textViewDate;
    ImageView imageViewScannerQr;
    Button buttonBack, buttonFinish, buttonScannerManual;
    private TreeView treeView;
    TreeViewModel treeViewModel;
    private TreeNode root;
    /**
     * Filled from intent extras in onCreate; each stays 0 when the intent carries no extras or
     * lacks that key.
     */
    int idService, idEmployee, idCompany, idEvent, idCustomer, idMonitoring;
    /**
     * Choices for the manual-selection dialog, one per station node, shrunk by
     * checkedStationsOnComplete as stations are completed.
     */
    ArrayList<MultiSelectModel> listOfStations;
    List<MonitoringTreeEntity> treeEntityList;
    private MonitoringViewModel monitoringViewModel;
    private CommonViewModel commonViewModel;
    /**
     * Text of the root ("#") node, null until the tree data first arrives; sent to the station
     * screen at position 14 of the data array.
     */
    String customerName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_monitoring);

        if (getIntent().getExtras() != null) {
            idService = getIntent().getExtras().getInt("SERVICE_ID");
            idEvent = getIntent().getExtras().getInt("EVENT_ID");
            idEmployee = getIntent().getExtras().getInt("PREF_EMPLOYEE_ID");
            idCompany = getIntent().getExtras().getInt("ARG_COMPANY_ID");
            idMonitoring = getIntent().getExtras().getInt("ARG_MONITORING_ID");
            idCustomer = getIntent().getExtras().getInt("ARG_CUSTOMER_ID");
        }
        listOfStations = new ArrayList<>();
        // All three view models are scoped to this activity.
        treeViewModel = ViewModelProviders.of(this).get(TreeViewModel.class);
        monitoringViewModel = ViewModelProviders.of(this).get(MonitoringViewModel.class);
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);

        initView();

        // The root must exist before buildTree, whose observer attaches the customer node to it.
        root = TreeNode.root();
        buildTree();

        // treeView is assigned here, before the observer registered in buildTree can run: LiveData
        // only delivers once the activity is started, after onCreate returns.
        treeView = new TreeView(root, this, new MyNodeViewFactory());

        View view = treeView.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewGroup.addView(view);

        events();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.expand_all:
                treeView.expandAll();
                break;
            case R.id.collapse_all:
                treeView.collapseAll();
                break;
            case R.id.expand_level:
                treeView.expandLevel(1);
                break;
            case R.id.collapse_level:
                treeView.collapseLevel(1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //String to display the selected nodes
    private String getSelectedNodes() {
        // Lists at most five selected node values, each followed by a comma, then a count of the
        // rest; with 7 selected it prints five values and "...and 2 more.".
        StringBuilder buffer = new StringBuilder("You have selected: ");
        List<TreeNode> selected = treeView.getSelectedNodes();
        for (int i = 0; i < selected.size(); i++) {
            if (i >= 5) {
                buffer.append("...and " + (selected.size() - 5) + " more.");
                break;
            } else {
                TreeNode node = selected.get(i);
                buffer.append(node.getValue().toString() + ",");
            }
        }
        return buffer.toString();
    }

    private void buildTree(){

        // Flag that makes the tree build only once; later emissions just rerun the completion
        // check, so nodes are not added twice.
        MutableLiveData<Boolean> firstTimeLoadList = new MutableLiveData<>();
        firstTimeLoadList.setValue(true);

        treeViewModel.getTreeByMonitoring(idMonitoring).observe(this, listResource -> {

            boolean firstTime = firstTimeLoadList.getValue();
            // If the first emission has null data, the flag stays true and the next emission with
            // data builds the tree.
            if (firstTime && listResource.data != null){

                TreeNode treeNodeCustomer = new TreeNode("");
                for (MonitoringTreeEntity treeEntity: listResource.data) {

                    // Any entry whose parent is "#" names the customer node; if several exist, the
                    // last one's text wins.
                    if (treeEntity.getParent().equals("#")) {
                        treeNodeCustomer.setValue(treeEntity.getText());
                        textViewCustomer.setText(treeEntity.getText());
                        customerName = treeEntity.getText();
                    }
                    // Entries whose parent is "1" become sites. Zones are entries whose parent
                    // equals a site's id_node, and stations are entries whose parent equals a
                    // zone's id_node. Each level rescans the whole list, so work grows with the
                    // cube of the list size.
                    if (treeEntity.getParent().equals("1")) {
                        TreeNode treeNodeSite = new TreeNode("");
                        treeNodeSite.setValue(treeEntity.getText());
                        treeNodeSite.setLevel(0);
                        treeNodeCustomer.addChild(treeNodeSite);
                        for (MonitoringTreeEntity treeEntitySite: listResource.data) {
                            if (treeEntity.getId_node().equals(treeEntitySite.getParent())) {
                                TreeNode treeNodeZone = new TreeNode("");
                                treeNodeZone.setValue(treeEntitySite.getText());
                                treeNodeZone.setLevel(1);
                                treeNodeSite.addChild(treeNodeZone);

                                for (MonitoringTreeEntity treeEntityZone: listResource.data) {
                                    if (treeEntitySite.getId_node().equals(treeEntityZone.getParent())) {
                                        TreeNode treeNodeStation = new TreeNode("");
                                        treeNodeStation.setValue(treeEntityZone.getText());
                                        treeNodeStation.setLevel(2);
                                        treeNodeZone.addChild(treeNodeStation);

                                        // Each station is added to the dialog choices with its
                                        // numeric id and text. Completed ones are removed later by
                                        // checkedStationsOnComplete.
                                        setDataStationsList(treeEntityZone.getId(), treeEntityZone.getText());
                                    }
                                }
                            }
                        }
                    }
                }
                root.addChild(treeNodeCustomer);
                // Clears any selection so that only the completion check below marks stations as
                // selected.
                treeView.deselectAll();
                firstTimeLoadList.setValue(false);
            }
            // Runs on every emission, including ones with null data, so completed stations are
            // re-marked whenever the tree source changes.
            checkedStationsOnComplete();
            this.treeEntityList = listResource.data;
        });
    }

    private void setLightStatusBar(@NonNull View view){
        // Status bar colour and light-icon flags exist only from API 23; on older versions the bar
        // is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            // ORs in the light flag so other visibility flags already set on the view are kept.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().setStatusBarColor(Color.WHITE);
            view.setSystemUiVisibility(flags);
        }
    }

    private void initView(){
        toolbar = findViewById(R.id.toolbar);
        // The cast requires the container in the layout to be a RelativeLayout, otherwise this
        // throws ClassCastException.
        viewGroup = (RelativeLayout) findViewById(R.id.container);
        imageViewScannerQr = findViewById(R.id.imageView23);
        textViewCustomer = findViewById(R.id.textView49);
        textViewMonitoring = findViewById(R.id.textView52);
        textViewDate = findViewById(R.id.textView51);
        buttonScannerManual = findViewById(R.id.button2);
        buttonFinish = findViewById(R.id.button3);
        buttonBack = findViewById(R.id.button4);

        setSupportActionBar(toolbar);
        toolbar.setTitle("Monitoreo de Estaciones");
        setLightStatusBar(viewGroup);
    }

    private void events(){
        // Folio is "M-" plus the customer id, for example customer 42 gives "M-42". It is shown
        // here and also sent as position 3 of the station data.
        String folio = "M-" + idCustomer;
        textViewMonitoring.setText(folio);

        textViewDate.setText(DateUtil.getDateToday());

        // The scanner screen receives the service, employee, company and event ids, but not the
        // monitoring id.
        imageViewScannerQr.setOnClickListener(v -> {
            Intent intent = new Intent(TreeMonitoringActivity.this, ScannerViewActivity.class);
            intent.putExtra("SERVICE_ID", idService);
            intent.putExtra("PREF_EMPLOYEE_ID", idEmployee);
            intent.putExtra("ARG_COMPANY_ID", idCompany);
            intent.putExtra("EVENT_ID", idEvent);
            startActivity(intent);
        });

        buttonBack.setOnClickListener(v -> onBackPressed());

        // Shows the success message and closes the screen; no data is written by this handler.
        buttonFinish.setOnClickListener(v -> {ResponseMessages.messageSuccess("Inspección Guardada.");onBackPressed();});

        buttonScannerManual.setOnClickListener(v -> {
            MultiSelectDialog multiSelectDialog = commonViewModel.showMuliSelectDialog(listOfStations, "Estaciones a Monitorear");
            multiSelectDialog.onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                @Override
                public void onSelected(ArrayList<Integer> ids, ArrayList<String> names, String dataString) {
                    int id_type_area = 0;
                    String siteName = "", stationName = "", id_node = "", typeStationName = "";
                    String tag = "";
                    for (int i = 0; i < ids.size(); i++) {
                        tag += String.valueOf(ids.get(i)) + ", ";
                    }

                    // Only the first selected station is opened. Its zone and site are found by
                    // following parent id_node links upward from the station.
                    MonitoringTreeEntity monitoringStation = treeViewModel.getNodeById(ids.get(0).toString());
                    if (monitoringStation != null) {
                        MonitoringTreeEntity monitoringZone = treeViewModel.getNodeByIdNode(monitoringStation.getParent());
                        MonitoringTreeEntity monitoringSite = treeViewModel.getNodeByIdNode(monitoringZone.getParent());
                        id_node = String.valueOf(monitoringStation.getId());
                        siteName = monitoringSite.getText();
                        // The variable named stationName receives the zone's text, which goes to
                        // position 16 of the data array.
                        stationName = monitoringZone.getText();
                        id_type_area = monitoringStation.getId_type_area();
                    }

                    // Area type 5 gives the capture-trap label. Any other value gives the
                    // bait-station label, including 0 when the station id is not found.
                    if (id_type_area == 5) {
                        typeStationName = "Trampa de Captura";
                    } else {
                        typeStationName = "Cebadero";
                    }

                    // Positional payload for the station screen. Index 0 is the chosen name, 1 the
                    // type label, 2 the monitoring id and 3 the folio. Indexes 4 to 13 hold a
                    // fixed literal. Index 14 is the customer, 15 the site, 16 the zone and 17 the
                    // station id, so keep this order stable.
                    String [] stationData = {names.get(0), typeStationName,String.valueOf(idMonitoring), folio,"hola","hola","hola","hola","hola","hola","hola","hola","hola", "hola", customerName, siteName, stationName, id_node};
                    Intent intent = new Intent(TreeMonitoringActivity.this, StationMonitoringActivity.class);
                    intent.putExtra("ARG_DATA_SCANNER_STATION", stationData);
                    intent.putExtra("SERVICE_ID", idService);
                    intent.putExtra("PREF_EMPLOYEE_ID", idEmployee);
                    intent.putExtra("ARG_COMPANY_ID", idCompany);
                    intent.putExtra("EVENT_ID", idEvent);
                    intent.putExtra("ARG_TYPE_MONITORING", "manual");
                    startActivity(intent);
                }

                @Override
                public void onCancel() {

                }
            });
            multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialogStations");
        });

    }

    private void checkedStationsOnComplete(){
        // The stored JSON is expected to be an array of objects with "station", "parent" (zone
        // name) and "id_node" keys.
        MonitoringJsonEntity monitoringJsonEntity = monitoringViewModel.getMonitoringByIdService(idService);
        JSONArray arrayStationsFinish = new JSONArray();

        if (monitoringJsonEntity != null) {
            try {
                JSONArray monitoringJsonArray = new JSONArray(monitoringJsonEntity.json);

                for (int i = 0; i < monitoringJsonArray.length(); i++) {
                    // A malformed element is logged and skipped, so the remaining elements are
                    // still checked. A top-level parse failure abandons the whole check.
                    try {
                        JSONObject jsonObject = monitoringJsonArray.getJSONObject(i);

                        String stationName = jsonObject.getString("station");
                        String zoneName = jsonObject.getString("parent");
                        int id_node = jsonObject.getInt("id_node");

                        for (TreeNode treeNode: treeView.getAllNodes()) {
                            String tn = treeNode.getValue().toString();

                            // A node matches only when both its own text and its parent's text
                            // match, so equally named stations in different zones stay apart.
                            // After a node gets the " --OK--" suffix it no longer equals
                            // stationName, so repeated checks do not append it again.
                            if ( tn.equals(stationName) && treeNode.getParent().getValue().toString().equals(zoneName) ) {
                                // The iterator allows removal while scanning and removes every
                                // choice with that id, not just the first.
                                Iterator<MultiSelectModel> iterator = listOfStations.iterator();

                                while (iterator.hasNext()) {
                                    MultiSelectModel multiSelectModel = iterator.next();
                                    if (multiSelectModel.getId() == id_node) {
                                        iterator.remove();
                                    }
                                }

                                treeNode.setSelected(true);
                                treeNode.setValue( treeNode.getValue().toString() + " --OK--");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private void setDataStationsList( int id_node, String stationName ) {
        // Entries are appended without checking for duplicates.
        MultiSelectModel d = new MultiSelectModel(id_node, stationName );
        listOfStations.add(d);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-marks stations completed while another screen was open, then redraws so the new
        // selection and suffixes appear.
        checkedStationsOnComplete();
        treeView.refreshTreeView();
    }
}
