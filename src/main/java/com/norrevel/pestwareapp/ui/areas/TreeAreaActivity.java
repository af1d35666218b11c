/*
 * Lets a technician pick a customer and then one of that customer's service orders, loads the
 * customer's area hierarchy from the web service into a TreeView, and sends a scanned or chosen
 * area to the server for validation before opening the inspection form. onCreate starts the
 * customer download, binds the views, attaches an empty tree root and wires the listeners. The
 * customer button opens showDialogSelectOrder, whose OK sets idService and calls buildTree.
 * buildTree fills the tree and listOfStations, and checkedStationsOnComplete then marks areas
 * already inspected today; onResume runs that check again. idCustomer, idService, listOfStations
 * and beforeRoot are the shared state: the QR icon needs a nonzero idService and the manual button
 * needs a non-empty listOfStations.
 */
package com.norrevel.pestwareapp.ui.areas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;
import com.norrevel.pestwareapp.DashboardActivity;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.response.ResponseCustomersAreas;
import com.norrevel.pestwareapp.api.response.ResponseOrdersCustomer;
import com.norrevel.pestwareapp.api.response.ResponseValidateQrArea;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.DateUtil;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.AreaInspectionsEntity;
import com.norrevel.pestwareapp.db.entity.MonitoringTreeEntity;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.MonitoringViewModel;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.Tree.MyNodeViewFactory;
import com.norrevel.pestwareapp.ui.service.stationmonitoring.Tree.TreeViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TreeAreaActivity extends AppCompatActivity {

    private TreeViewModel treeViewModel;
    private MonitoringViewModel monitoringViewModel;
    /**
     * root is the TreeView's invisible top node; beforeRoot is the customer subtree currently
     * hanging under it, kept so that picking another customer can detach the old subtree before a
     * new one is added.
     */
    TreeNode root;
    TreeNode beforeRoot;
    List<MonitoringTreeEntity> treeEntityList;
    private TreeView treeView;
    private ViewGroup viewGroup;
    ImageView imageViewScannerQr, imageViewClose;
    TextView textViewCustomer, textViewMonitoring, textViewDate;
    Button buttonScannerManual, buttonCustomers, buttonBack, buttonFinish;
    /**
     * listOfCustomers is filled by getDataSelectCustomers; listOfStations is filled by buildTree
     * with the deepest tree level and shrinks as checkedStationsOnComplete removes areas already
     * inspected.
     */
    ArrayList<MultiSelectModel> listOfCustomers, listOfStations;
    /**
     * An idService of 0 means no service order has been confirmed yet; the QR scanner icon checks
     * for this value.
     */
    int idCustomer, idService = 0;
    int idJobCenter, idCompany, idEmployee, idMonitoring, idEvent;
    List<ResponseCustomersAreas> responseCustomersAreasList;
    String customerName;
    private CommonViewModel commonViewModel;
    ResponseMessages responseMessages;
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_area);

        listOfCustomers = new ArrayList<>();
        listOfStations = new ArrayList<>();

        treeViewModel = ViewModelProviders.of(this).get(TreeViewModel.class);
        monitoringViewModel = ViewModelProviders.of(this).get(MonitoringViewModel.class);

        // The job center id limits which customers are requested, and the employee id is sent
        // along with every area validation in decodeQr.
        idJobCenter = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER", "EMPLOYEE_FILE");
        idEmployee = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE");

        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);

        webClientApi =WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();

        // The request is asynchronous, so listOfCustomers stays empty until the response arrives,
        // and the customer dialog shows nothing if it is opened earlier.
        getDataSelectCustomers();
        // initView must run before the tree view is added and before events(), because both use
        // views that are assigned there.
        initView();

        // The root must exist before buildTree runs, because buildTree adds the customer subtree
        // under it; onResume also uses treeView, so it has to be set up here in onCreate.
        root = TreeNode.root();
        treeView = new TreeView(root, this, new MyNodeViewFactory());

        View view = treeView.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewGroup.addView(view);
        events();
    }

    /**
     * Turns the server's flat node list into a tree at most three levels deep below the customer
     * node: the entity whose parent is "#" names the customer, entities whose parent is the
     * literal "1" become level 0, and deeper nodes are found by matching each child's parent to
     * the id_node of the node above. Every level rescans the whole body. For example, a node with
     * id_node "5" and parent "1" named "Bodega", a child with parent "5" and id_node "9" named
     * "Zona A", and a grandchild with parent "9", id 42 and parent_text "Zona A" named "Perimetro
     * 1" add the station (42, "Zona A - Perimetro 1").
     */
    private void buildTree(int id_area) {
        MutableLiveData<Boolean> isSave = new MutableLiveData<>();
        isSave.setValue(true);
        Call<List<MonitoringTreeEntity>> call = webServiceApi.getAreasTree(id_area);
        call.enqueue(new Callback<List<MonitoringTreeEntity>>() {
            @Override
            public void onResponse(Call<List<MonitoringTreeEntity>> call, Response<List<MonitoringTreeEntity>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (isSave.getValue()) {
                            // The customer node starts with empty text and takes the text of the
                            // "#" entity; the same text goes to the header and to customerName.
                            TreeNode nodeChild1 = new TreeNode("");
                            for (MonitoringTreeEntity mte : response.body()) {
                                if (mte.getParent().equals("#")) {
                                    nodeChild1.setValue(mte.getText());
                                    textViewCustomer.setText(mte.getText());
                                    customerName = mte.getText();
                                }
                                if (mte.getParent().equals("1")) {
                                    TreeNode node0 = new TreeNode("");
                                    node0.setValue(mte.getText());
                                    node0.setLevel(0);
                                    nodeChild1.addChild(node0);

                                    for (MonitoringTreeEntity mte1 : response.body()) {
                                        if (mte.getId_node().equals(mte1.getParent())) {
                                            TreeNode node10 = new TreeNode("");
                                            node10.setValue(mte1.getText());
                                            node10.setLevel(1);
                                            node0.addChild(node10);
                                            for (MonitoringTreeEntity mte2 : response.body()) {
                                                if (mte1.getId_node().equals(mte2.getParent())) {
                                                    TreeNode node100 = new TreeNode("");
                                                    node100.setValue(mte2.getText());
                                                    node100.setLevel(2);
                                                    node10.addChild(node100);
                                                    String stationParent = mte2.getParent_text() + " - " + mte2.getText();
                                                    setDataStationsList(mte2.getId(), stationParent);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The subtree is attached only once every level has been built, and
                            // the reference is kept so the customers listener can remove it later.
                            beforeRoot = nodeChild1;
                            root.addChild(beforeRoot);
                            // Selection is cleared before checkedStationsOnComplete selects only
                            // the areas that are already inspected.
                            treeView.deselectAll();
                            isSave.setValue(false);
                        }
                        // This has to run after the station loop, because it removes inspected
                        // areas from the listOfStations that the loop has just filled.
                        checkedStationsOnComplete();
                        treeEntityList = response.body();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<MonitoringTreeEntity>> call, Throwable t) {
                // Only transport failures show a message here; an unsuccessful HTTP status or an
                // empty body leaves the tree unchanged without any notice.
                ResponseMessages.messageOnFailure();
            }
        });
    }

    /**
     * Keeps the full response so the customer listener can look up each customer's id_area and
     * folio_area, and builds one selectable entry per customer from its id and name. Clearing the
     * list first prevents duplicate entries if the request runs again.
     */
    private void getDataSelectCustomers() {
        Call<List<ResponseCustomersAreas>> call = webServiceApi.getCustomersWithAreasByJobCenterId(idJobCenter);
        call.enqueue(new Callback<List<ResponseCustomersAreas>>() {
            @Override
            public void onResponse(Call<List<ResponseCustomersAreas>> call, Response<List<ResponseCustomersAreas>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        responseCustomersAreasList = response.body();
                        listOfCustomers.clear();
                        for (ResponseCustomersAreas response2 : response.body()) {
                            MultiSelectModel modelSelect2 = new MultiSelectModel(response2.getId(), response2.getCustomer_name());
                            listOfCustomers.add(modelSelect2);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ResponseCustomersAreas>> call, Throwable t) {
                ResponseMessages.messageOnFailure();
            }
        });
    }

    private void initView() {
        viewGroup = (RelativeLayout) findViewById(R.id.container);
        imageViewScannerQr = findViewById(R.id.imageView23);
        imageViewClose = findViewById(R.id.imageView33);
        textViewCustomer = findViewById(R.id.textView49);
        textViewMonitoring = findViewById(R.id.textView52);
        textViewDate = findViewById(R.id.textView51);
        buttonScannerManual = findViewById(R.id.button2);
        buttonCustomers = findViewById(R.id.buttonSelectPlagues);
        buttonFinish = findViewById(R.id.button3);
        buttonBack = findViewById(R.id.button4);
    }

    /**
     * Sets today's date in the header and attaches every click listener; each listener reads the
     * shared ids and station list when it fires, not when it is set up.
     */
    private void events() {
        textViewDate.setText(DateUtil.getDateToday());

        buttonCustomers.setOnClickListener(v -> {
            // Only the first selected id and name are used, so the dialog effectively picks a
            // single customer.
            MultiSelectDialog multiSelectDialog = commonViewModel.showMuliSelectDialog(listOfCustomers, "Seleccionar Cliente");
            multiSelectDialog.onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                @Override
                public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                    textViewCustomer.setText(selectedNames.get(0));

                    // Finds the chosen customer by comparing its id with equals. On a match it
                    // detaches the previous tree, clears the stations, stores the customer id and
                    // resets idService to 0, so scanning stays blocked until an order is
                    // confirmed; then it asks for an order, passing that customer's area id and
                    // folio.
                    for (ResponseCustomersAreas response : responseCustomersAreasList) {
                        if (response.getId().equals(selectedIds.get(0))) {

                            root.removeChild(beforeRoot);
                            listOfStations.clear();
                            idCustomer = selectedIds.get(0);
                            idService = 0;
                            showDialogSelectOrder(idCustomer, response.getId_area(), response.getFolio_area());
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });

            multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialogCustomers");
        });

        imageViewScannerQr.setOnClickListener(v -> {

            // idService only becomes nonzero when the OK button of the order dialog is pressed
            // with an order selected.
            if (idService != 0) {
                Intent intent = new Intent(this, ScannerAreaActivity.class);
                intent.putExtra("ARG_CUSTOMER_ID", idCustomer);
                intent.putExtra("SERVICE_ID", idService);
                startActivity(intent);
            } else {
                ResponseMessages.messageWarning("Debes seleccionar a un cliente y una orden de servicio.");
            }

        });

        buttonBack.setOnClickListener(v -> {
            finish();
        });

        imageViewClose.setOnClickListener(v -> {
            finish();
        });

        // Only shows the success message and closes the screen; nothing is sent or stored here.
        buttonFinish.setOnClickListener(v -> {
            ResponseMessages.messageSuccess("Inspección Guardada.");
            finish();
        });

        buttonScannerManual.setOnClickListener(v -> {

            // The list is empty both before any tree has loaded and after every area has been
            // marked inspected; in both cases the same warning about choosing a customer appears.
            if (listOfStations.isEmpty()) {
                ResponseMessages.messageWarning("Debes seleccionar a un cliente.");
            } else {
                MultiSelectDialog multiSelectDialog = commonViewModel.showMuliSelectDialog(listOfStations, "Áreas a Monitorear");
                multiSelectDialog.onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                    @Override
                    public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                        // The selected station's numeric id is sent as text through decodeQr, the
                        // same validation call used for a code string.
                        decodeQr(String.valueOf(selectedIds.get(0)));
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialogStations");
            }
        });

    }

    /**
     * For each inspection stored for this customer and service today, finds the tree nodes whose
     * text equals area_node and whose parent's text equals the inspection's parent. If the
     * inspection's id_area_node is still in listOfStations, it removes that entry, selects the
     * node and adds " --OK--" to its text. Example: area_node "Perimetro 1", parent "Zona A", id
     * 42 removes station 42 and shows "Perimetro 1 --OK--". A node that has been marked no longer
     * matches its plain name, so later calls from onResume do not add the suffix twice.
     */
    private void checkedStationsOnComplete() {
        List<AreaInspectionsEntity> inspectionsEntityList = commonViewModel.getAreasInspectionByCustomerAndDate(idCustomer, idService, DateUtil.getDateToday());

        // An empty result leaves both the tree and the station list unchanged.
        if (inspectionsEntityList.size() > 0) {
            for (AreaInspectionsEntity inspections : inspectionsEntityList) {
                for (TreeNode nodeList : treeView.getAllNodes()) {
                    if (nodeList.getValue().toString().equals(inspections.getArea_node())) {
                        if (nodeList.getParent().getValue().toString().equals(inspections.getParent())) {

                            // Already inspected areas are removed from the manual selection list and marked in the tree
                            Iterator<MultiSelectModel> iterator = listOfStations.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getId() == inspections.getId_area_node()) {
                                    iterator.remove();
                                    nodeList.setSelected(true);
                                    nodeList.setValue(nodeList.getValue().toString() + " --OK--");
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Each level-2 node found by buildTree adds one entry; its id is what the manual selection
     * later sends to decodeQr.
     */
    private void setDataStationsList(int id, String text) {
        MultiSelectModel modelSelect = new MultiSelectModel(id, text);
        listOfStations.add(modelSelect);
    }

    /**
     * Validates an area code string together with the employee id. With code 200 and isInspection
     * true, it opens the area form with customer, area, zone and perimeter text plus the current
     * customer and service ids. With code 200 and isInspection false, it shows the message, opens
     * the dashboard and closes this screen. Any other code shows the server message as a warning,
     * an unsuccessful HTTP status shows a generic error, and a null body does nothing.
     */
    final void decodeQr(String stringQrResponse) {
        Call<ResponseValidateQrArea> call = webServiceApi.validateQrArea(stringQrResponse, idEmployee);
        call.enqueue(new Callback<ResponseValidateQrArea>() {
            @Override
            public void onResponse(Call<ResponseValidateQrArea> call, Response<ResponseValidateQrArea> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().isInspection()) {
                                ResponseMessages.messageSuccess(response.body().getMessage());
                                String customer = response.body().getCustomer();
                                String area = response.body().getArea();
                                String zone = response.body().getZone();
                                String perimeter = response.body().getPerimeter();
                                Intent intent = new Intent(TreeAreaActivity.this, AreaFormActivity.class);
                                intent.putExtra("ARG_DATA_SCANNER_STATION", stringQrResponse);
                                intent.putExtra("ARG_CUSTOMER", customer);
                                intent.putExtra("ARG_AREA", area);
                                intent.putExtra("ARG_ZONE", zone);
                                intent.putExtra("ARG_PERIMETER", perimeter);
                                intent.putExtra("ARG_CUSTOMER_ID", idCustomer);
                                intent.putExtra("SERVICE_ID", idService);
                                startActivity(intent);
                            } else {
                                ResponseMessages.messageSuccess(response.body().getMessage());
                                Intent intent = new Intent(TreeAreaActivity.this, DashboardActivity.class);
                                startActivity(intent);
                                finish();
                            }

                        } else {
                            ResponseMessages.messageWarning(response.body().getMessage());
                        }
                    }
                } else {
                    ResponseMessages.messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseValidateQrArea> call, Throwable t) {
                ResponseMessages.messageOnFailure();
            }
        });
    }

    /**
     * Shows the dialog straight away while the customer's orders (payload is the customer id) load
     * in the background, so the spinner can be empty at first. The ArrayAdapter labels each order
     * with its toString(). Pressing OK with no order selected only warns and leaves idService at
     * 0; with an order selected it stores the order id, shows the area folio and loads the tree
     * for arca_id.
     */
    final void showDialogSelectOrder(int payload, int arca_id, String folio_customer) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.custom_dialog_select_order, null);
        builder.setView(view);
        final Spinner spinner = view.findViewById(R.id.spinnerServiceOrder);
        Call<List<ResponseOrdersCustomer>> call = webServiceApi.getOrdersByCustomer(payload);
        call.enqueue(new Callback<List<ResponseOrdersCustomer>>() {
            @Override
            public void onResponse(Call<List<ResponseOrdersCustomer>> call, Response<List<ResponseOrdersCustomer>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ArrayAdapter<ResponseOrdersCustomer> adapter = new ArrayAdapter<ResponseOrdersCustomer>
                                (TreeAreaActivity.this, android.R.layout.simple_list_item_1, response.body());
                        spinner.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ResponseOrdersCustomer>> call, Throwable t) {
                ResponseMessages.messageOnFailure();
            }
        });
        // Once the adapter is set, the spinner's first order counts as selected, so OK works
        // without the user touching the spinner.
        builder.setTitle("Selecciona una orden de servicio:");
        builder.setPositiveButton("Ok", (dialog, which) -> {
            ResponseOrdersCustomer selectedOrder = (ResponseOrdersCustomer) spinner.getSelectedItem();
            if (selectedOrder == null) {
                ResponseMessages.messageWarning("Debes seleccionar una orden de servicio.");
                return;
            }
            idService = selectedOrder.getId();
            textViewMonitoring.setText(folio_customer);
            buildTree(arca_id);
        });
        builder.setNegativeButton("Cancelar", (dialog, which) -> {
        });

        final AlertDialog orderDialog = builder.create();
        orderDialog.show();
    }

    /**
     * Also runs right after onCreate, when the tree is still empty and nothing gets marked. On
     * returning from the area form it marks any newly saved inspections, and the refresh makes the
     * new text and selection visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkedStationsOnComplete();
        treeView.refreshTreeView();
    }

}
