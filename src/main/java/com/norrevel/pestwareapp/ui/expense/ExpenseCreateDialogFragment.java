/*
 * Shows a full-screen form for a new expense and sends it to the server, or keeps it locally when
 * the send does not succeed. onCreate reads the company, job center and employee ids from shared
 * preferences. onCreateView builds the views, sets the listeners, and fills four spinners from
 * ExpenseViewModel loaders keyed by the job center id. The file picker, camera, gallery and
 * credit-days dialog leave their results in fields (filePath, isFile, jsonPhoto, days_credit).
 * saveExpense copies those fields and the form text into jsonObject and posts it through
 * UpdateExpenses. The response code then decides between clearing the form, showing an error, or
 * queuing the JSON and inserting a placeholder row into Room.
 */
package com.norrevel.pestwareapp.ui.expense;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.developer.filepicker.model.DialogProperties;
import com.developer.filepicker.view.FilePickerDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.sdsmdg.tastytoast.TastyToast;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.offline.UpdateExpenses;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.DateUtil;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.common.PhotoStorage;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.ExpenseEntity;
import com.norrevel.pestwareapp.db.entity.ExpenseJsonEntity;
import com.norrevel.pestwareapp.model.ConceptExpense;
import com.norrevel.pestwareapp.model.PaymentMethods;
import com.norrevel.pestwareapp.model.PaymentTypes;
import com.norrevel.pestwareapp.model.Voucher;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class ExpenseCreateDialogFragment extends DialogFragment {

    ImageView imageViewClose, imageViewChooseFile, imageViewAddPhoto;
    TextInputEditText editTextNameFile, editTextNameExpense, editTextDescription, editTextArticle, editTextAmount;
    Spinner spinnerMethods, spinnerMethodWay, spinnerConcepts, spinnerVoucher;
    /**
     * Kept as text because it goes straight into the JSON. "0" means no credit, and
     * showDialogCredit replaces it with whatever the user typed.
     */
    String days_credit = "0";
    private ExpenseViewModel expenseViewModel;
    private CommonViewModel commonViewModel;
    Button buttonSaveExpense;
    /**
     * Matched against requestCode in onActivityResult to tell a camera capture from a gallery
     * pick.
     */
    private static final int CAMERA_REQUEST = 103;
    private static final int GALLERY_REQUEST =  104;
    int idCompany,idEmployee , idJobCenter, idUser;
    /**
     * Checked first in onActivityResult. A match with RESULT_OK takes the file path from the
     * returned URI.
     */
    private int PICK_PDF_REQUEST = 1;
    String filePath;
    ResponseMessages responseMessages;
    /**
     * Becomes "1" once the file picker returns a selection. saveExpense refuses to send when this
     * is "1" but filePath is still null.
     */
    String isFile = "0";
    /**
     * Stays "0" until a photo is stored in internal storage, then holds that stored path. It is
     * sent as photos_expenses.
     */
    private String jsonPhoto = "0";
    /**
     * One instance lives for the whole dialog, so every save rewrites the same keys in the same
     * object.
     */
    private JSONObject jsonObject = new JSONObject();
    /**
     * Built over expenseEntityList, which is null until getData receives data.
     */
    MyExpenseRecyclerViewAdapter adapter;
    List<ExpenseEntity> expenseEntityList;

    public static ExpenseCreateDialogFragment newInstance() {
        return new ExpenseCreateDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        responseMessages = new ResponseMessages();
        // idCompany is read from the PREF_EMPLOYEE_JOBCENTER_ID key and later sent as "companie".
        // idJobCenter, read from PREF_EMPLOYEE_JOBCENTER, is the key passed to all four spinner
        // loaders.
        idCompany = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER_ID",
                "EMPLOYEE_FILE");

        idJobCenter = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER",
                "EMPLOYEE_FILE");

        idEmployee = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID",
                "EMPLOYEE_FILE");
        // Scoped to this dialog through of(this), so this ExpenseViewModel is a separate instance
        // from the activity-scoped one used by the list fragment.
        expenseViewModel = ViewModelProviders.of(this).get(ExpenseViewModel.class);
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_expense_dialog, container, false);

        // Read here rather than in onCreate. The close handler passes it to getData to reload this
        // user's expenses.
        idUser = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_USER_ID",
                "EMPLOYEE_FILE");

        adapter = new MyExpenseRecyclerViewAdapter(getActivity(), expenseEntityList);

        // Views are found first because events and the spinner loaders both dereference the view
        // fields.
        findViews(rootView);
        events();
        showListinSpinnerPaymentMethod();
        showListinSpinnerPaymentWay();
        showListinSpinnerConcpetExpense();
        showListinSpinnerVoucher();


        return rootView;
    }

    private void findViews(View rootView) {
        imageViewClose = rootView.findViewById(R.id.imageViewClose);
        imageViewAddPhoto = rootView.findViewById(R.id.imageViewAddPhoto);
        imageViewChooseFile = rootView.findViewById(R.id.imageViewAddFile);
        spinnerMethods = rootView.findViewById(R.id.spinnerMethodPayment);
        spinnerMethodWay = rootView.findViewById(R.id.spinnerWay);
        spinnerConcepts = rootView.findViewById(R.id.spinnerConcept);
        spinnerVoucher = rootView.findViewById(R.id.spinnerTypeVoucher);
        editTextNameFile = rootView.findViewById(R.id.tietNameFile);
        editTextNameExpense = rootView.findViewById(R.id.tietNameExpense);
        editTextDescription = rootView.findViewById(R.id.tietDescription);
        editTextArticle = rootView.findViewById(R.id.tietArticle);
        editTextAmount = rootView.findViewById(R.id.tietAmount);
        buttonSaveExpense = rootView.findViewById(R.id.buttonSaveExpense);

    }

    private void events() {

        imageViewClose.setOnClickListener( v -> {
            // The dialog is dismissed first and the list is reloaded afterwards. getData observes
            // with the activity as owner, so its callback is tied to the activity rather than to
            // this dialog.
            getDialog().dismiss();
            getData(idUser);
        });

        imageViewChooseFile.setOnClickListener( v -> {


            DialogProperties properties=new DialogProperties();
            properties.selection_mode= 0;
            properties.selection_type=0;
            // The picker is rooted at /mnt, and /mnt is also its error directory and starting
            // offset.
            properties.root=new File("/mnt");
            properties.error_dir=new File("/mnt");
            properties.offset=new File("/mnt");
            properties.extensions=null;
            properties.show_hidden_files=false;
            FilePickerDialog dialog=new FilePickerDialog(getActivity(),properties);
            dialog.setTitle("Seleccione el comprobante del gasto");
            dialog.setDialogSelectionListener( files -> {

                // The listener receives path strings. Only the first one is used, and it is cut at
                // the first ':' and trimmed; for example "/mnt/sdcard/a.pdf" has no ':' and comes
                // through unchanged.
                String [] f = files[0].split(":");
                filePath  = f[0].trim();

                editTextNameFile.setText("Archivo seleccionado");
                isFile = "1";
            });
            dialog.show();

        });

        spinnerMethodWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only position 1 opens the credit-days prompt and only position 0 resets the days
                // to "0". Any other position keeps the previous value, so moving from 1 to 2 keeps
                // days already typed.
                if (i==1){
                    showDialogCredit();
                }

                if (i==0){
                    days_credit = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        buttonSaveExpense.setOnClickListener( view -> {

            // Each selected item is null while its spinner has no adapter yet. The getId call
            // inside saveExpense's try then throws and ends in its catch.
            ConceptExpense conceptExpense = (ConceptExpense) spinnerConcepts.getSelectedItem();
            PaymentMethods paymentMethods = (PaymentMethods) spinnerMethods.getSelectedItem();
            PaymentTypes paymentTypes = (PaymentTypes) spinnerMethodWay.getSelectedItem();
            Voucher voucher = (Voucher) spinnerVoucher.getSelectedItem();
            String nameExpense = editTextNameExpense.getText().toString().trim();
            String description = editTextDescription.getText().toString().trim();
            String article = editTextArticle.getText().toString().trim();
            String amount = editTextAmount.getText().toString().trim();


            // Fields are checked in order and only the first empty one gets an error. Description
            // is never checked, so an empty description is sent as "".
            if (nameExpense.isEmpty()){
                editTextNameExpense.setError("Debes ingresar el nombre del gasto.");
            }else if (article.isEmpty()){
                editTextArticle.setError("Debes ingresar un artículo o concepto.");
            }else if (amount.isEmpty()){
                editTextAmount.setError("Debes ingresar el monto del concepto");
            }else {
                saveExpense(conceptExpense, paymentMethods, paymentTypes, voucher, nameExpense, description, article, amount );
            }
        });

        imageViewAddPhoto.setOnClickListener( view -> {
            showDialogPhoto();
            editTextNameFile.setText("Archivo seleccionado");
        });
    }

    public void showDialogPhoto() {

        // Choices are told apart by comparing labels below, so the strings in this array and in
        // the comparisons must stay identical.
        final CharSequence[] opciones = {"Tomar Foto", "Desde Galería", "Cancelar"};
        final AlertDialog.Builder alertOpciones = new AlertDialog.Builder(getActivity());
        alertOpciones.setTitle("Seleccione una opción:");
        alertOpciones.setItems(opciones, (dialogInterface, i) -> {
            if (opciones[i].equals("Tomar Foto")) {

                Intent takePictureIntent = new Intent();
                takePictureIntent.setAction(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // The result comes back to this fragment's onActivityResult under CAMERA_REQUEST.
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            } else if (opciones[i].equals("Desde Galería")) {

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                startActivityForResult(intent, GALLERY_REQUEST);
            } else {
                dialogInterface.dismiss();
            }
        });
        alertOpciones.show();
    }

    private void showListinSpinnerPaymentMethod() {
        // Each loader observes with this fragment as owner. A null data list leaves the spinner's
        // current adapter in place.
        expenseViewModel.loadPaymentMethodData(idJobCenter).observe(this, listResource -> {
            List<PaymentMethods> paymentMethodsList = listResource.data;
            if (paymentMethodsList != null){

                // This adapter is built on the application context, while the other three spinners
                // use the activity.
                ArrayAdapter<PaymentMethods> arrayAdapter = new ArrayAdapter<>(getActivity().getApplication(),
                        android.R.layout.simple_list_item_1, paymentMethodsList);
                spinnerMethods.setAdapter(arrayAdapter);
            }
        });
    }

    private void showListinSpinnerPaymentWay() {

        expenseViewModel.loadMethodWaydData(idJobCenter).observe(this, listResource -> {
            List<PaymentTypes> paymentTypesList = listResource.data;
            if (paymentTypesList != null ){
                ArrayAdapter<PaymentTypes> arrayAdapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_list_item_1, paymentTypesList);
                spinnerMethodWay.setAdapter(arrayAdapter);
            }
        });
    }

    private void showListinSpinnerVoucher() {
        expenseViewModel.loadVoucherData(idJobCenter).observe(this, listResource -> {
            List<Voucher> voucherList = listResource.data;
            if (voucherList != null){
                ArrayAdapter<Voucher> arrayAdapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_list_item_1, voucherList);
                spinnerVoucher.setAdapter(arrayAdapter);
            }
        });
    }

    private void showListinSpinnerConcpetExpense() {
        expenseViewModel.loadConcpetsData(idJobCenter).observe(this, listResource -> {
            List<ConceptExpense> conceptExpenses = listResource.data;
            if (conceptExpenses != null){
                ArrayAdapter<ConceptExpense> arrayAdapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_list_item_1, conceptExpenses);
                spinnerConcepts.setAdapter(arrayAdapter);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A progress dialog is created for every result. Within this method it is dismissed only
        // in the catch; the photo branches pass it to PhotoStorage.saveToInternalStorage.
        Dialog progressDialog = commonViewModel.showProgressDialog(getActivity(), "Guardando Foto...");

        try {
            // This branch needs RESULT_OK and a non-null URI. It keeps the raw URI path as
            // filePath and re-enables the save button.
            if (requestCode == PICK_PDF_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                Uri uri = data.getData();
                String[] temp = new File(uri.getPath()).getPath().split(":");
                filePath  = uri.getPath();
                editTextNameFile.setText(uri.getPath());
                buttonSaveExpense.setEnabled(true);

            } else if (requestCode == GALLERY_REQUEST ) {

                if (data != null ) {
                    Uri selectedImageUri = data.getData();
                    String imagePath = com.norrevel.pestwareapp.ui.profile.FilePath.getFilePath(getActivity(), selectedImageUri);
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    String pathPhoto = PhotoStorage.saveToInternalStorage(bitmap, "expenses", progressDialog);
                    // Only a non-null stored path replaces jsonPhoto, so a failed copy keeps the
                    // earlier value ("0" if no photo was stored yet).
                    if (pathPhoto != null) {
                        jsonPhoto = pathPhoto;
                    }
                }

            } else if (requestCode == CAMERA_REQUEST && data != null) {
                // Without an output URI, ACTION_IMAGE_CAPTURE returns a small bitmap in the "data"
                // extra, and that bitmap is what gets stored.
                Bitmap myBitmap = (Bitmap) data.getExtras().get("data");
                String imagePath = PhotoStorage.saveToInternalStorage(myBitmap, "expenses", progressDialog);
                if (imagePath != null) {
                    jsonPhoto = imagePath;
                }
            }
        } catch (Exception ex) {
            progressDialog.dismiss();
            ex.printStackTrace();
        }
    }

    /**
     * Prompts for credit days after credit is chosen in the payment-way spinner. Ok copies the
     * text unchanged into days_credit. Cancel leaves the previous value, for example "0", while
     * the spinner stays on position 1.
     */
    private void showDialogCredit(){
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());

        View dialogView = getLayoutInflater().inflate(R.layout.custom_dialog_credit_days, null);
        builder.setView(dialogView);

        TextInputEditText editTextDays = dialogView.findViewById(R.id.tietDaysCredit);

        builder.setPositiveButton("Ok", (dialogInterface, i) -> {
            days_credit = editTextDays.getText().toString();
        });
        builder.setNegativeButton("Cancelar", (dialogInterface, i) -> {
        });
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Spinners are refilled by calling the loaders again. filePath, isFile, jsonPhoto and
     * days_credit go back to their starting values, so nothing carries over to the next expense.
     */
    private void clearInputs(){
        editTextNameExpense.setText("");
        editTextDescription.setText("");
        editTextArticle.setText("");
        editTextAmount.setText("");
        editTextNameFile.setText("");
        filePath = null;
        isFile = "0";
        jsonPhoto = "0";
        days_credit = "0";
        showListinSpinnerConcpetExpense();
        showListinSpinnerPaymentMethod();
        showListinSpinnerVoucher();
        showListinSpinnerPaymentWay();
    }

    /**
     * Builds the JSON from the form and the attachment fields, then posts it. Response 200 clears
     * the form. Response 500 only shows an error. Any other code queues the JSON locally and
     * inserts a placeholder ExpenseEntity so the expense can already be listed.
     */
    public void saveExpense(ConceptExpense conceptExpense, PaymentMethods paymentMethods, PaymentTypes paymentTypes,
                            Voucher voucher,String nameExpense, String description, String article, String amount  ) {

        // Within this method this dialog is dismissed only in the catch; the send itself runs
        // under the separate pdExpense dialog.
        Dialog progressDialog = commonViewModel.showProgressDialog(getActivity(), "Guardando Datos...");

        // Covers a file that was flagged as chosen but has no usable path. The user is told to
        // move the file to internal storage, and nothing is sent.
        if (filePath == null && isFile.equals("1")) {
            Toast.makeText(getActivity(), "Mueva su archivo al almacenamiento interno y vuelva a intentarlo.", Toast.LENGTH_LONG).show();
        } else {

            try {
                jsonObject.put("isFile", isFile);
                // "name" receives a literal string; "file" receives the chosen path (with no
                // file picked it is null, and put() drops the key).
                jsonObject.put("name", "pruebaChida");
                jsonObject.put("expense_name", nameExpense);
                jsonObject.put("description", description);
                jsonObject.put("id_concept", conceptExpense.getId());
                jsonObject.put("id_method_way",  paymentTypes.getId());
                jsonObject.put("id_method", paymentMethods.getId());
                jsonObject.put("article", article);
                jsonObject.put("mount", amount);
                // The value is copied because the offline branch calls clearInputs, which resets
                // days_credit to "0", before building the placeholder row. The copy keeps, for
                // example, "15" for Integer.parseInt.
                final String daysCredit = days_credit;
                jsonObject.put("days_credit", daysCredit);
                jsonObject.put("id_user",  idEmployee);
                jsonObject.put("id_voucher", voucher.getId());
                jsonObject.put("companie", idCompany);
                jsonObject.put("file", filePath);
                jsonObject.put("photos_expenses", jsonPhoto);

                //SIEMPRE EN STRING
                ExpenseJsonEntity expenseJsonEntity = new ExpenseJsonEntity(jsonObject.toString());
                final Dialog pdExpense = commonViewModel.showProgressDialog(getActivity(), "Guardando gasto...");
                pdExpense.show();
                UpdateExpenses updateExpensesServer = new UpdateExpenses(commonViewModel);
                // Observed with this fragment as owner. The emitted value is a response code and
                // picks one of three branches.
                updateExpensesServer.saveExpenseInToServer(expenseJsonEntity).observe(this, responseCode -> {
                    if (responseCode == 200) {
                        pdExpense.dismiss();
                        TastyToast.makeText(MyApp.getContext(), "Gasto guardado correctamente.", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                        clearInputs();
                        adapter.notifyDataSetChanged();
                    } else if(responseCode == 500){
                        pdExpense.dismiss();
                        TastyToast.makeText(MyApp.getContext(), "Ha ocurrido un error, intenta de nuevo.", TastyToast.LENGTH_LONG, TastyToast.ERROR);

                    }else{
                        // The local queue insert returns an id, which becomes the first
                        // constructor argument of the placeholder ExpenseEntity.
                        long idExpense = commonViewModel.saveExpenseJson(expenseJsonEntity);
                        pdExpense.dismiss();
                        TastyToast.makeText(MyApp.getContext(), "El gasto se guardará cuando tenga una conexión a internet.", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                        clearInputs();
                        adapter.notifyDataSetChanged();

                        String currentDate = DateUtil.getDateTodayWithFormat();
                        String currentHour = DateUtil.getHourNowWithFormat();
                        // The amount text is used twice, as a float and as a "$"-prefixed label:
                        // "250.5" gives 250.5f and "$250.5". daysCredit "15" gives 15.
                        ExpenseEntity expenseEntity = new ExpenseEntity((int) idExpense,
                                "OG-####", nameExpense, description, currentDate, conceptExpense.getName(),
                                Float.parseFloat(amount), Integer.parseInt(daysCredit), voucher.getName(),
                                currentHour, 1, paymentMethods.getName(), 1,
                                "$" + amount,"#222D32", 0);

                        // Written through this dialog's own ExpenseViewModel instance.
                        expenseViewModel.saveExpenseRoom(expenseEntity);
                    }
                });

            } catch (Exception ex) {
                progressDialog.dismiss();
                ResponseMessages.messageOnResponseSuccessful(ex.getMessage());
            }
        }
    }

    /**
     * Reloads the user's expenses into this dialog's adapter. Each emission replaces both
     * expenseEntityList and the adapter data.
     */
    private void getData(int idUser){
        Dialog pdGetExpenses = commonViewModel.showProgressDialog(getActivity(), "Cargando gastos...");
        expenseViewModel.getExpensesByUser(idUser, pdGetExpenses).observe( getActivity(), listResourceP -> {
            expenseEntityList = listResourceP.data;
            adapter.setData(expenseEntityList);
        });
    }
}
