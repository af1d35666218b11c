/*
 * Shows a bottom sheet of actions for one service order: taking payment, dialing the client,
 * opening the address in a map, sending the certificate by email or as chat links, and scheduling
 * a reinforcement visit. newInstance packs the order data into arguments and onCreate unpacks them
 * into fields. onActivityCreated then loads the employee and company ids and the activity-scoped
 * view models that the menu handlers use later. Each menu choice is first gated by the payment
 * flag, the status code or the reinforcement price. Scheduling a reinforcement chains a
 * date-and-hour dialog, two time pickers and a confirmation, which share the date and hour string
 * fields until the confirmation passes them to ServiceViewModel.
 */
package com.norrevel.pestwareapp.ui.service.menu;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.sdsmdg.tastytoast.TastyToast;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.ui.service.ServiceViewModel;
import com.norrevel.pestwareapp.ui.service.box.BoxDialogFragment;
import com.norrevel.pestwareapp.ui.service.sign.SignViewModel;

import java.util.Calendar;

public class BottomModalServiceFragment extends BottomSheetDialogFragment {

    /**
     * Shown in the schedule dialog as "$" plus the double, so 350 shows as "$350.0". A value of
     * exactly zero makes the menu refuse to schedule a reinforcement.
     */
    private double priceReinforcement;
    /**
     * Last time picked in either time picker. Both pickers share it, so each picker opens at
     * whatever was chosen last.
     */
    int hour, minute;
    TextView textViewInitialHour, textViewFinalHour, textViewPriceReinforcement;
    ImageView imageViewClose, imageViewSave;
    CalendarView calendarView;
    String idEncoded = "";
    /**
     * Start empty, and the Save button refuses to continue while any of them is empty. The date is
     * filled as soon as the schedule dialog opens, so in practice only the two hours block saving.
     */
    String initialHourReinforcement = "", finalHourReinforcement = "", dateReinforcement = "";
    // Argument keys of the fragment
    private static final String ARG_IS_PAYMENT = "ARG_IS_PAYMENT";
    private static final String ARG_STATUS_SERVICE = "ARG_STATUS_SERVICE";
    private static final String ARG_PHONE = "ARG_PHONE";
    private static final String ARG_ADDRESS = "ARG_ADDRESS";
    private static final String SERVICE_ID = "SERVICE_ID";
    private static final String ARG_EMAIL = "ARG_EMAIL";
    private static final String ARG_PRICE_REINFORCEMENT = "ARG_PRICE_REINFORCEMENT";
    private static final String ARG_ID_ORDER_ENCODE = "ARG_ID_ORDER_ENCODE";
    /**
     * When the value is 2, the payment action reports the service as already paid; 0 or 1 opens
     * the payment box dialog.
     */
    private int isPayment;
    private String phone;
    private String address;
    private String email, emailInput;
    private int idService;
    /**
     * Status 1 or 2 makes the action handlers report the service as not finished, and 3 as
     * cancelled. Any other value allows PDF sending, chat links and reinforcement scheduling.
     */
    private int status;
    /**
     * Both ids are read from preferences in onActivityCreated and are only sent along when a
     * reinforcement is created.
     */
    private int idUser;
    private int idCompany;

    private ServiceViewModel serviceViewModel;
    private SignViewModel signViewModel;
    private CommonViewModel commonViewModel;
    WebServiceApi webServiceApi;
    WebClientApi webClientApi;

    public BottomModalServiceFragment() {
    }

    /**
     * The values go into the argument bundle rather than fields so they survive when the fragment
     * manager recreates the fragment.
     */
    public static BottomModalServiceFragment newInstance(int idService, int isPayment, String phone, String address, int statusService, String email, double priceReinforcement, String idEncode) {
        BottomModalServiceFragment fragment = new BottomModalServiceFragment();
        Bundle args = new Bundle();
        args.putInt(SERVICE_ID, idService);
        args.putInt(ARG_IS_PAYMENT, isPayment);
        args.putString(ARG_PHONE, phone);
        args.putString(ARG_ADDRESS, address);
        args.putInt(ARG_STATUS_SERVICE, statusService);
        args.putString(ARG_EMAIL, email);
        args.putDouble(ARG_PRICE_REINFORCEMENT, priceReinforcement);
        args.putString(ARG_ID_ORDER_ENCODE, idEncode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its default: 0 for the numbers, null or "" for the
        // strings.
        if (getArguments() != null) {
            isPayment = getArguments().getInt(ARG_IS_PAYMENT);
            phone = getArguments().getString(ARG_PHONE);
            address = getArguments().getString(ARG_ADDRESS);
            idService = getArguments().getInt(SERVICE_ID);
            status = getArguments().getInt(ARG_STATUS_SERVICE);
            email = getArguments().getString(ARG_EMAIL);
            priceReinforcement = getArguments().getDouble(ARG_PRICE_REINFORCEMENT);
            idEncoded = getArguments().getString(ARG_ID_ORDER_ENCODE);
        }
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_modal_service_fragment, container, false);

        NavigationView navigationView = v.findViewById(R.id.navigation_view_bottom_service);
        navigationView.setNavigationItemSelectedListener(item -> {
            // Handle navigation view item clicks here.
            int id = item.getItemId();

            // The checks run in order: already paid, then cancelled, then unpaid. Any isPayment
            // value other than 0, 1 or 2 takes no action and leaves the sheet open.
            if (id == R.id.action_payment) {
                if (isPayment == 2) {
                    TastyToast.makeText(getActivity(), "¡El servicio ya se encuentra pagado! ", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                    getDialog().dismiss();
                } else {
                    if (status == 3) {
                        TastyToast.makeText(getActivity(), "¡El servicio esta cancelado! ", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        getDialog().dismiss();
                    } else {
                        if (isPayment == 0 || isPayment == 1) {
                            BoxDialogFragment boxDialogFragment = BoxDialogFragment.newInstance(idService);
                            boxDialogFragment.show(getActivity().getSupportFragmentManager(), "BoxDialogFragment");
                            getDialog().dismiss();
                        }
                    }
                }
                return true;
            }
            if (id == R.id.action_call) {
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
                String uri = "tel:" + phone;
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                startActivity(intent);
                getDialog().dismiss();
                return true;
            }
            if (id == R.id.action_map) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The address is URI-encoded so spaces and commas survive in the query. The
                // resolveActivity check skips startActivity when no app can handle the link, and
                // the sheet is dismissed either way.
                intent.setData(Uri.parse("http://maps.google.co.in/maps?q=" + Uri.encode(address)));
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
                getDialog().dismiss();
            }
            if (id == R.id.action_pdf) {
                if (status == 1 || status == 2) {
                    TastyToast.makeText(getActivity(), "¡El servicio aún no esta finalizado! ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                } else if (status == 3) {
                    TastyToast.makeText(getActivity(), "¡El servicio esta cancelado! ", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                } else {
                    sendPDF(email);
                }
                getDialog().dismiss();
            }
            if (id == R.id.action_pdf_whatsapp) {
                if (status == 1 || status == 2) {
                    TastyToast.makeText(getActivity(), "¡El servicio aún no esta finalizado! ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                } else if (status == 3) {
                    TastyToast.makeText(getActivity(), "¡El servicio esta cancelado! ", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                } else {
                    // The app's installation is checked by package name before the link is built.
                    // The message carries two download links built from idEncoded, and the phone
                    // number is prefixed with 52.
                    if (appInstalledOrNot("com.whatsapp")) {
                        String urlService = "https://api.whatsapp.com/send?phone=52" + phone + "&text=Descargar Certificado: https://orders.example/order/" + idEncoded + "/PDF\n" +
                                " \n" +
                                "Descargar Orden de Servicio: https://orders.example/order/" + idEncoded + "/PDF/service";
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(urlService));
                        if (i.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(i);
                        }
                    } else {
                        TastyToast.makeText(getActivity(), "WhatsApp no esta instalado en tu dispositivo.", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                    }
                }
                getDialog().dismiss();
            }
            if (id == R.id.action_schedule_reinforcement) {
                if (status == 1 || status == 2) {
                    TastyToast.makeText(getActivity(), "¡El servicio aún no esta finalizado! ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                } else if (status == 3) {
                    TastyToast.makeText(getActivity(), "¡El servicio esta cancelado! ", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                } else {
                    // In this branch and in the two refusal toasts above it the sheet is not
                    // dismissed, so the user stays in the menu.
                    if (priceReinforcement == 0) {
                        TastyToast.makeText(getActivity(), "¡Este servicio no aplica refuerzo! ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                    } else {
                        showDialogScheduleReinforcement();
                    }
                }
            }
            return false;
        });
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both ids come from the EMPLOYEE_FILE preferences and are only used in the
        // createReinforcement call.
        idUser = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE");
        idCompany = SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_JOBCENTER_ID", "EMPLOYEE_FILE");
        // The view models are scoped to the activity, so these are the same instances the activity
        // and its other fragments get.
        signViewModel = ViewModelProviders.of(getActivity()).get(SignViewModel.class);
        serviceViewModel = ViewModelProviders.of(getActivity()).get(ServiceViewModel.class);
        commonViewModel = ViewModelProviders.of(getActivity()).get(CommonViewModel.class);
    }

    /**
     * Builds the full-screen schedule dialog. It wires the two hour fields to time pickers, Close
     * to dismiss everything, and Save to the confirmation step, and it seeds dateReinforcement
     * from the calendar.
     */
    private void showDialogScheduleReinforcement() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getLayoutInflater().inflate(R.layout.custom_dialog_schedule_reinforcement, null);
        builder.setView(v);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // The window attributes are copied from the shown dialog and only width and height are
        // widened, so the dialog fills the screen while keeping its other window settings.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        textViewInitialHour = v.findViewById(R.id.textViewInitialHour);
        textViewFinalHour = v.findViewById(R.id.textViewFinalHour);
        textViewPriceReinforcement = v.findViewById(R.id.textViewPrice);
        imageViewClose = v.findViewById(R.id.imageViewClose);
        // Close dismisses both this dialog and the bottom sheet, while Save keeps this dialog open
        // until the confirmation is accepted.
        imageViewSave = v.findViewById(R.id.imageView14);
        calendarView = v.findViewById(R.id.calendarView2);
        textViewPriceReinforcement.setText("$" + priceReinforcement);
        textViewInitialHour.setOnClickListener(v1 -> {
            showDialogPickerHour(textViewInitialHour, 1);
        });
        textViewFinalHour.setOnClickListener(v1 -> {
            showDialogPickerHour(textViewFinalHour, 2);
        });
        imageViewClose.setOnClickListener(v1 -> {
            dialog.dismiss();
            getDialog().dismiss();
        });
        imageViewSave.setOnClickListener(v1 -> {
            // Save only moves on to the confirmation when all three values are set. Otherwise a
            // toast asks for the date and time, and the dialog stays open.
            if (dateReinforcement.isEmpty() || initialHourReinforcement.isEmpty() || finalHourReinforcement.isEmpty()) {
                TastyToast.makeText(getActivity(), "Selecciona la fecha y hora del refuerzo.", TastyToast.LENGTH_LONG, TastyToast.WARNING);
            } else {
                showDialogConfirmScheduleReinforcement(dialog);
            }
        });

        Calendar selected = Calendar.getInstance();
        // getDate returns epoch milliseconds, and Calendar.getInstance reads them in the device's
        // default time zone.
        selected.setTimeInMillis(calendarView.getDate());
        dateReinforcement = selected.get(Calendar.YEAR) + "-" + (selected.get(Calendar.MONTH) + 1) + "-" + selected.get(Calendar.DAY_OF_MONTH);
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // CalendarView months are zero-based, hence +1. Nothing is zero-padded: month index 2
            // and day 5 give "<year>-3-5". The date starts as the calendar's preselected day and
            // is updated here when the user changes it.
            dateReinforcement = year + "-" + (month + 1) + "-" + dayOfMonth;
        });

    }


    /**
     * Opens a time picker for one field: operation 1 writes the initial hour and 2 the final hour,
     * and other values only update the label. The label uses 12-hour text while the stored value
     * is 24-hour, so 14:05 shows as "02:05 PM" and is stored as "14:05".
     */
    private void showDialogPickerHour(TextView tv, int operation) {
        TimePickerDialog picker = new TimePickerDialog(getActivity(), (timePicker, selectedHour, selectedMinute) -> {
            hour = selectedHour;
            minute = selectedMinute;
            Calendar datetime = Calendar.getInstance();
            // Year, month and day are set to 0 because only the hour and minute are formatted.
            datetime.set(0, 0, 0, hour, minute);
            tv.setText(DateFormat.format("hh:mm aa", datetime));
            if (operation == 1)
                initialHourReinforcement = DateFormat.format("HH:mm", datetime).toString();
            if (operation == 2)
                finalHourReinforcement = DateFormat.format("HH:mm", datetime).toString();
        }, 12, 00, false);
        // updateTime overrides the 12:00 passed to the constructor with the shared hour and
        // minute. Before any pick both are 0, so the first picker opens at midnight.
        picker.updateTime(hour, minute);
        picker.show();


    }

    /**
     * Asks for confirmation before saving. "No" only closes this prompt, leaving the schedule
     * dialog open for edits.
     */
    private void showDialogConfirmScheduleReinforcement(final AlertDialog dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("¿Está seguro de crear un refuerzo?");
        builder.setPositiveButton("Si", (dialogInterface, i) -> {
            // Both the schedule dialog and the bottom sheet are dismissed before the save starts.
            // The progress dialog is then handed to ServiceViewModel together with the order id,
            // the date, both hours and the user and company ids.
            dialog.dismiss();
            getDialog().dismiss();
            Dialog progress = commonViewModel.showProgressDialog(getActivity(), "Guardando refuerzo...");
            serviceViewModel.createReinforcement(progress, idService, dateReinforcement, initialHourReinforcement, finalHourReinforcement, idUser, idCompany);
        });
        builder.setNegativeButton("No", (dialogInterface, i) -> {
        });
        builder.show();
    }

    /**
     * Asks where to email the certificate. Both the stored address and the typed one go to
     * SignViewModel, and "0" stands for either when it is missing.
     */
    private void sendPDF(String email) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        View v = getLayoutInflater().inflate(R.layout.custom_dialog_send_pdf, null);
        builder.setView(v);

        final TextInputEditText tietEmail = v.findViewById(R.id.tietEmail);
        final TextView tvTitle = v.findViewById(R.id.textViewTitleEmail);
        // The title shows the stored address when there is one. Otherwise the email field, not the
        // parameter, is set to "0", and that field is what is sent later.
        if (!email.isEmpty()) {
            tvTitle.setText("Enviar certificado por correo electrónico a:\n \n" + email);
        } else {
            tvTitle.setText("Enviar certificado por correo electrónico a:");
            this.email = "0";
        }

        builder.setTitle("Enviar PDF");
        builder.setPositiveButton("Enviar", (dialogInterface, i) -> {
            // The typed address is trimmed, and an empty input becomes "0" before both values are
            // sent with idService.
            emailInput = tietEmail.getText().toString().trim();
            if (emailInput.isEmpty()) {
                emailInput = "0";
            }
            signViewModel.senPdfByEmail(this.email, emailInput, idService);
        });

        builder.setNegativeButton("Cancelar", (dialogInterface, i) -> {
        });

        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Takes a package name and reports whether it is installed: getPackageInfo throws
     * NameNotFoundException for an absent package, which maps to false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = requireActivity().getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
