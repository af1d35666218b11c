/*
 * Shows a full-screen dialog with one service's details, read from the local store by service id,
 * and offers actions that depend on the service status and on whether a place-inspection record
 * exists for its event. onCreate reads the ids and the show-price preference. onCreateView then
 * loads the entity, binds views, wires listeners and fills the text fields; it must load first
 * because the later steps dereference serviceEntity. Starting or cancelling writes a JSON snapshot
 * into the local service-JSON table through DetailViewModel, and cancelling also tries to push to
 * the server through UpdateServices. Check-in posts the device location to the web service through
 * Retrofit.
 */
package com.norrevel.pestwareapp.ui.service.detail;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.textfield.TextInputEditText;
import com.norrevel.pestwareapp.DashboardActivity;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.offline.UpdateServices;
import com.norrevel.pestwareapp.api.request.RequestStartedService;
import com.norrevel.pestwareapp.api.response.ResponseCommon;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.DateUtil;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.db.entity.PlaceInspectionEntity;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.ui.service.PdfViewActivity;
import com.norrevel.pestwareapp.ui.service.ServiceFormsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailDialogFragment extends DialogFragment {
    private static final String ARG_SERVICE_ID = "SERVICE_ID";
    private static final String ARG_EVENT_ID = "EVENT_ID";
    /**
     * Unlike the two id keys, this one is a preferences key, read from the "EMPLOYEE_FILE" store
     * in onCreate rather than from the arguments bundle.
     */
    private static final String ARG_SHOW_PRICE = "PREF_EMPLOYEE_SHOW_PRICE";

    private int idService;
    private int idEvent;

    ImageView imageViewClose;

    TextView textViewDate;
    TextView textViewHour;
    TextView textViewNumOrder;
    TextView textViewCustomer;
    TextView textViewEstablishment;
    TextView textViewCellphone;
    TextView textViewAddress;
    TextView textViewSatate;
    TextView textViewPlague;
    TextView textViewPlaguesQuote;
    TextView textViewTotal;
    TextView textViewConditions;
    TextView textViewComments;
    TextView textViewUsername;
    Button buttonCancelService;
    Button buttonStartService;
    Button buttonCheckIn;
    ResponseMessages responseMessages;
    private ServiceEntity serviceEntity;
    private DetailViewModel detailViewModel;
    private CommonViewModel commonViewModel;
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;
    private boolean isShowPrice;
    private String dateServiceStarted;
    /**
     * One instance shared by the cancel and start handlers; each put replaces any earlier value
     * under the same key before the object is serialized.
     */
    private JSONObject jsonObject = new JSONObject();
    FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Stay empty strings whenever no location fix or permission is available, and are sent to the
     * check-in call as they are.
     */
    String latitude = "";
    String longitude = "";

    /**
     * The only place arguments are set; onCreate reads the same two keys back.
     */
    public static DetailDialogFragment newInstance(int idService, int idEvent) {
        DetailDialogFragment detailDialogFragment = new DetailDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SERVICE_ID, idService);
        args.putInt(ARG_EVENT_ID, idEvent);
        detailDialogFragment.setArguments(args);
        return detailDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for the full-screen
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        responseMessages = new ResponseMessages();
        // Without arguments both ids stay 0, and the service lookup in onCreateView is made with
        // id 0.
        if (getArguments() != null) {
            idService = getArguments().getInt(ARG_SERVICE_ID);
            idEvent = getArguments().getInt(ARG_EVENT_ID);
        }
        isShowPrice = SharedPreferencesManager.getSomeBooleanValue(ARG_SHOW_PRICE, "EMPLOYEE_FILE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_service_dialog_fragment, container, false);

        dateServiceStarted = SharedPreferencesManager.getSomeStringValue("ARG_DATE_SERVICE_STARTED", "SERVICE_FILE");
        // Scoped to the host activity, so this fragment shares the instance with the activity and
        // its other fragments.
        commonViewModel = ViewModelProviders.of(getActivity()).get(CommonViewModel.class);
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
        // Must run before events and setDataView, which both dereference serviceEntity without a
        // null check.
        getServiceDetail();

        findViews(view);
        events();
        setDataView();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned here, after onCreateView has returned; it is used only inside click handlers,
        // which can fire only once the view is shown.
        detailViewModel = ViewModelProviders.of(getActivity()).get(DetailViewModel.class);
    }

    private void findViews(View view) {
        imageViewClose = view.findViewById(R.id.imageViewCloseDialogDetailService);

        textViewDate = view.findViewById(R.id.textViewDate);
        textViewHour = view.findViewById(R.id.textViewHour);
        textViewNumOrder = view.findViewById(R.id.textViewNumService);
        textViewCustomer = view.findViewById(R.id.textViewCustomer);
        textViewEstablishment = view.findViewById(R.id.textViewEstablishment);
        textViewCellphone = view.findViewById(R.id.textViewPhone);
        textViewAddress = view.findViewById(R.id.textViewAddress);
        textViewSatate = view.findViewById(R.id.textViewState);
        textViewPlague = view.findViewById(R.id.textViewPlagues);
        textViewPlaguesQuote = view.findViewById(R.id.textViewPlaguesQuote);
        textViewTotal = view.findViewById(R.id.textViewPrice);
        textViewConditions = view.findViewById(R.id.textViewConditions);
        textViewComments = view.findViewById(R.id.textViewComments);
        textViewUsername = view.findViewById(R.id.textViewUsername);
        buttonCancelService = view.findViewById(R.id.buttonCancel);
        buttonStartService = view.findViewById(R.id.buttonStart);
        buttonCheckIn = view.findViewById(R.id.button8);
    }

    /**
     * Picks the button layout first. If a place inspection exists for the event, start reads
     * "continue", cancel is hidden and check-in is shown. Otherwise, for status 3 or 4, check-in
     * is hidden and the two buttons are relabelled to open documents. Any other status keeps the
     * layout's labels.
     */
    private void events() {
        if (commonViewModel.getPlaceInspectionByIdEvent(serviceEntity.getId_event()) != null) {
            buttonStartService.setText("Continuar con el servicio");
            buttonCancelService.setVisibility(View.GONE);
            buttonCheckIn.setVisibility(View.VISIBLE);
        } else if (serviceEntity.getStatus() == 4 || serviceEntity.getStatus() == 3) {
            buttonCheckIn.setVisibility(View.GONE);
            buttonStartService.setText("Certificado");
            buttonCancelService.setText("Orden de Serv.");
        }
        imageViewClose.setOnClickListener(view -> getDialog().dismiss());
        buttonCheckIn.setOnClickListener(view -> {
            // Check-in always calls checkInManual. With the permission it waits for the last known
            // location; without it, it sends empty coordinates at once and then asks for the
            // permission with request code 44, so this click never retries after a grant.
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(MyApp.getContext());
            if (ActivityCompat.checkSelfPermission(MyApp.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                fusedLocationProviderClient.getLastLocation()
                        .addOnCompleteListener(task -> {
                            // A failed task and a successful task with no cached location are
                            // handled the same way, both as null.
                            Location location = task.isSuccessful() ? task.getResult() : null;
                            if (location != null) {
                                latitude = String.valueOf(location.getLatitude());
                                longitude = String.valueOf(location.getLongitude());
                                checkInManual();
                            } else {
                                latitude = "";
                                longitude = "";
                                checkInManual();
                                ResponseMessages.messageWarning("No fue posible obtener las coordenadas.");
                            }
                        });
            } else {
                latitude = "";
                longitude = "";
                checkInManual();
                ResponseMessages.messageWarning("No tienes habilitado el permiso de ubicación.");
                ActivityCompat.requestPermissions(
                        getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        44);
            }
        });
        // Cancelar servicio
        buttonCancelService.setOnClickListener(view -> {
            // Statuses 3 and 4 reuse this button to open the service order PDF; every other status
            // asks for confirmation before cancelling.
            if (serviceEntity.getStatus() != 4 && serviceEntity.getStatus() != 3) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.custom_dialog_cancel_service, null);
                dialog.setView(dialogLayout);
                TextInputEditText editComments = dialogLayout.findViewById(R.id.tietComments);
                Spinner spinnerMotive = dialogLayout.findViewById(R.id.spinnerMotive);

                dialog.setTitle("¿Desea cancelar el servicio de " + serviceEntity.getCustomer() + "?");
                dialog.setPositiveButton(
                        "Si",
                        (dialogInterface, which) -> {
                            // Reads the spinner's currently selected entry as text, so the motive
                            // is whatever label the layout's spinner shows.
                            String motive = spinnerMotive.getItemAtPosition(spinnerMotive.getSelectedItemPosition()).toString();
                            String comments = editComments.getText().toString();
                            Dialog dialogProgress = commonViewModel.showProgressDialog(getActivity(), "Cancelando servicio...");
                            dialogProgress.show();
                            try {
                                // Status 3 plus motive, comments, today's date and the service id
                                // are stored locally before any network call, so the cancellation
                                // stays recorded even if the server update fails.
                                jsonObject.put("status", 3);
                                jsonObject.put("motive", motive);
                                jsonObject.put("comments", comments);

                                String dateLocal = DateUtil.getDateToday();
                                jsonObject.put("date", dateLocal);
                                jsonObject.put("service_id", idService);

                                detailViewModel.saveServiceJson(new ServiceJsonEntity(idEvent, jsonObject.toString(), 1, 3));

                                UpdateServices updateServices = new UpdateServices(commonViewModel, idEvent, idService);
                                updateServices.cancelServicesInToServer()
                                        .observe(getActivity(), isUpdated -> {
                                            dialogProgress.dismiss();
                                            if (isUpdated) {
                                                getDialog().dismiss();
                                                ResponseMessages.messageOnResponseSuccessful("Servicio cancelado.");
                                                startActivity(
                                                        new Intent(getActivity(), DashboardActivity.class));
                                            } else {
                                                getDialog().dismiss();
                                                ResponseMessages.messageOnResponseSuccessful("Servicio cancelado, se guardará después.");
                                                startActivity(
                                                        new Intent(getActivity(), DashboardActivity.class));
                                            }
                                        });
                            } catch (JSONException e) {
                                // On a JSON error the progress dialog shown above is left open
                                // while this dialog is dismissed.
                                e.printStackTrace();
                                getDialog().dismiss();
                                ResponseMessages.messageOnResponseFail();
                            }
                        }
                );
                // The no-op listener still gives the dialog a "No" button; AlertDialog closes
                // itself when any of its buttons is pressed.
                dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            } else {
                Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                intent.putExtra("idOrderEncode", serviceEntity.getIdOrderEncoded());
                intent.putExtra("type", "order");
                startActivity(intent);
            }
        });
        // Iniciar Servicio
        buttonStartService.setOnClickListener(view -> {
            // Status 2 writes a start-hour snapshot only if the event has no JSON record yet, so
            // reopening an already started service keeps its first start_event.
            // ServiceFormsActivity then opens in either case, even after a JSON error.
            if (serviceEntity.getStatus() == 2) {
                if (commonViewModel.getServiceJson(idEvent) == null) {
                    try {
                        String hour = DateUtil.getHourNow();
                        jsonObject.put("status", 2);
                        jsonObject.put("start_event", hour);
                        jsonObject.put("service_id", idService);
                        detailViewModel.saveServiceJson(new ServiceJsonEntity(idEvent, jsonObject.toString(), 1, 2));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getDialog().dismiss();
                        ResponseMessages.messageOnResponseFail();
                    }
                }
                startActivity(new Intent(getActivity(), ServiceFormsActivity.class));
            } else if (serviceEntity.getStatus() == 1) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                PlaceInspectionEntity placeInspectionEntity = commonViewModel.getPlaceInspectionByIdEvent(serviceEntity.getId_event());
                String action;
                if (placeInspectionEntity != null) {
                    action = "Continuar";
                } else {
                    action = "Comenzar";
                }
                String textShared = "";
                // Shared services get a role notice chosen by getIs_main() equal to 1 (responsible
                // technician) or not (auxiliary technician), and the notice is put in front of the
                // question.
                if (serviceEntity.getIs_shared() == 1) {
                    if (serviceEntity.getIs_main() == 1) {
                        textShared = "Este servicio es compartido y tu rol es: Técnico Responsable.\n\nTe recomendamos que te coordines con los técnicos auxiliares para delegar actividades a realizar durante el servicio.\n\n\n\n";
                    } else {
                        textShared = "Este servicio es compartido y tu rol es: Técnico Auxiliar.\n\nTe recomendamos que te coordines con el técnico responsable para recibir mayor información y tus actividades a realizar durante el servicio.\n\n\n\n";
                    }
                    dialog.setMessage(textShared);
                }
                // When the service is not shared, textShared is empty and only the question
                // remains.
                dialog.setMessage(textShared + "¿Desea " + action + " el servicio de " + serviceEntity.getCustomer() + "?");
                dialog.setPositiveButton(
                        action,
                        (dialogInterface, which) -> {
                            Dialog dialogProgress = commonViewModel.showProgressDialog(getActivity(), "Comenzando servicio...");
                            dialogProgress.show();
                            try {
                                String time = DateUtil.getHourNow();
                                jsonObject.put("status", 2);
                                if (placeInspectionEntity == null) { // Si hay formularios guardados no guardar de nuevo la hora inicial
                                    jsonObject.put("start_event", time);
                                }
                                jsonObject.put("service_id", idService);
                                detailViewModel.saveServiceJson(new ServiceJsonEntity(idEvent, jsonObject.toString(), 1, 2));

                                // The local row's initial hour, activity and status are all set to
                                // the new values, status 2, so the next time this dialog opens the
                                // service takes the status-2 branch above.
                                detailViewModel.updateInitialHour(time, idService);
                                commonViewModel.updateActivity(2, idService);
                                commonViewModel.updateStatus(2, idService);

                                // All writes above are local calls made inline, so the progress
                                // dialog is closed right away without waiting on any callback.
                                dialogProgress.dismiss();

                                getDialog().dismiss();

                                ResponseMessages.messageOnResponseSuccessful("Servicio comenzado.");
                                startActivity(new Intent(getActivity(), ServiceFormsActivity.class));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getDialog().dismiss();
                                ResponseMessages.messageOnResponseFail();
                            }
                        }
                );
                dialog.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                dialog.show();
            } else {
                Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                intent.putExtra("idOrderEncode", serviceEntity.getIdOrderEncoded());
                intent.putExtra("type", "certificate");
                startActivity(intent);
            }
        });

        // Marcar
        textViewCellphone.setOnClickListener(view -> {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            String uri = "tel:" + serviceEntity.getCellphone();
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(uri)));
        });

        // View Maps
        textViewAddress.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The address is URI-encoded so spaces and symbols survive the query, and
            // resolveActivity skips the launch when no app can handle the link.
            intent.setData(Uri.parse("http://maps.google.co.in/maps?q=" + Uri.encode(serviceEntity.getAddress())));
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the status value 2 and the current coordinates for this event asynchronously. A body
     * whose code is 200 shows its message as success and any other code shows it as a warning. A
     * missing body gives the generic failure message, and a transport failure takes onFailure.
     */
    private void checkInManual() {
        RequestStartedService service = new RequestStartedService(2, latitude, longitude);
        Call<ResponseCommon> call = webServiceApi.checkIn(idEvent, service);
        call.enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200)
                        ResponseMessages.messageSuccess(response.body().getMessage());
                    else
                        ResponseMessages.messageWarning(response.body().getMessage());
                } else {
                    ResponseMessages.messageOnResponseFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                ResponseMessages.messageOnFailure();
            }
        });
    }

    private void getServiceDetail() {
        // Goes through ViewModelProviders directly because detailViewModel is not assigned until
        // onActivityCreated, which runs after onCreateView.
        serviceEntity = ViewModelProviders.of(getActivity()).get(DetailViewModel.class).getServiceRoomById(idService);
    }

    private void setDataView() {
        textViewDate.setText(serviceEntity.getDate());
        textViewHour.setText(serviceEntity.getHour());
        textViewNumOrder.setText(serviceEntity.getFolio());
        textViewCustomer.setText(serviceEntity.getCustomer());
        textViewEstablishment.setText(serviceEntity.getEstablishment());
        textViewCellphone.setText(serviceEntity.getCellphone());
        textViewAddress.setText(serviceEntity.getAddress());
        textViewSatate.setText(serviceEntity.getAdditionalAddress());
        textViewPlague.setText(serviceEntity.getPlague());
        textViewPlaguesQuote.setText(serviceEntity.getPlaguesQuote());
        textViewTotal.setText(serviceEntity.getTotal());
        // E.g. conditions "Ninguna", inhabitants "No" and mascots "Perro" show as three lines:
        // "Ninguna", "Enfermedades: No", "Mascotas: Perro".
        textViewConditions.setText(serviceEntity.getConditions() + "\nEnfermedades: " + serviceEntity.getInhabitants() + "\nMascotas: " + serviceEntity.getMascots());
        textViewComments.setText(serviceEntity.getComments());
        textViewUsername.setText(serviceEntity.getUsername());
        // The total is always written first and then blanked when prices are hidden, so the field
        // ends up empty whenever the preference is false.
        if (!isShowPrice) {
            textViewTotal.setText("");
        }
    }
}
