/*
 * Lists services saved on the device and lets the user upload, delete or open the photos of each
 * one. Each bind reads the activity-scoped CommonViewModel twice: once to count the event's stored
 * photos under one label, and once to load the stored service record, whose status and offline
 * status decide which buttons are enabled. Upload sends the saved service JSON through Retrofit,
 * plus the photo from getFirmByEvent when one exists. A successful save writes offline status 1
 * and status 4 back through the view model, which is the same pair the bind checks. The photos
 * button is handed to the click listener passed in.
 */
package com.norrevel.pestwareapp.ui.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.sdsmdg.tastytoast.TastyToast;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.request.ServiceJsonRequest;
import com.norrevel.pestwareapp.api.response.ResponseCommon;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity;
import com.norrevel.pestwareapp.db.entity.ServiceEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.ui.service.gallery.IRecyclerViewClickListenerService;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyServiceOfflineRecyclerViewAdapter extends RecyclerView.Adapter<MyServiceOfflineRecyclerViewAdapter.ViewHolder> {

    /**
     * This is the list passed to the constructor, not a copy. The delete confirmation removes rows
     * from it directly, so the caller's list shrinks too.
     */
    private List<ServiceEntity> mData;
    private LayoutInflater mInflater;

    /**
     * The Retrofit client and its service interface are fetched once per adapter. Both requests
     * made by the upload button go through webServiceApi.
     */
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;

    /**
     * This may be null. The photos button checks it before calling.
     */
    IRecyclerViewClickListenerService clickListener;

    CommonViewModel commonViewModel;

    public MyServiceOfflineRecyclerViewAdapter(Context context, List<ServiceEntity> data, IRecyclerViewClickListenerService clickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.clickListener = clickListener;
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();

        // The view model is scoped to the activity, so every row shares one instance. The cast
        // needs the context to be a FragmentActivity, otherwise it throws ClassCastException.
        commonViewModel = ViewModelProviders.of((FragmentActivity) context).get(CommonViewModel.class);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = mInflater.inflate(R.layout.service_offline_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The text, the button states and all three listeners are set only when the list exists.
        if (mData != null) {

            // The photos are looked up by the event id and the given label, and the result is
            // shown as the count, for example 3 photos give "(3 fotos)". This same list is
            // captured by the upload callback, which uses its size to decide whether the service
            // JSON is kept.
            List<PhotoOfflineEntity> photos = commonViewModel.getAllPhotosForCountByEvent(mData.get(position).getId_event(), "Firma del Cliente");
            String count;
            if (photos.isEmpty())
                count = "(0 fotos)";
            else
                count = "("+photos.size()+" fotos)";

            holder.textViewName.setText(mData.get(position).getCustomer());
            holder.textViewDate.setText(mData.get(position).getDate());
            holder.textViewHour.setText(mData.get(position).getHour());
            holder.textViewCellphone.setText(mData.get(position).getCellphone());
            holder.textViewAddress.setText(mData.get(position).getAddress());
            holder.textViewTotalPhotos.setText(count);
            // Rows are recycled, so the buttons and status icon start in the not-uploaded state
            // and are switched for uploaded services.
            holder.buttonPhotos.setEnabled(false);
            holder.buttonUpload.setEnabled(true);
            holder.buttonDelete.setEnabled(true);
            holder.imageViewStatus.setVisibility(View.INVISIBLE);

            // The stored record is read by service id, so the buttons follow what an earlier
            // upload wrote rather than the row's copy in mData. Status 4 together with offline
            // status 1 is the pair a successful upload writes. Such rows show the status icon,
            // disable upload and enable photos.
            ServiceEntity serviceEntity = commonViewModel.getServiceRoomById(mData.get(position).getId_service());
            if (serviceEntity.getStatus() == 4 && serviceEntity.getOffline_status() == 1) {
                holder.buttonUpload.setEnabled(false);
                holder.buttonPhotos.setEnabled(true);
                holder.imageViewStatus.setVisibility(View.VISIBLE);
            }

            holder.buttonUpload.setOnClickListener(view -> {

                // The position is read again at click time. NO_POSITION means the row is being
                // removed or is not laid out yet, and the click is then ignored before any dialog
                // opens.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                // The save callbacks below dismiss this dialog on each of their outcomes.
                Dialog dialog = commonViewModel.showProgressDialog(mInflater.getContext(),"Subiendo servicio pendiente...");
                dialog.show();

                final int event_id = mData.get(currentPosition).getId_event();
                final int service_id = mData.get(currentPosition).getId_service();

                // The service JSON is keyed by the event id. Null means nothing was saved for this
                // event, and only a toast is shown.
                ServiceJsonEntity serviceJsonEntity = commonViewModel.getServiceJson(event_id);
                if (serviceJsonEntity != null) {
                    ServiceJsonRequest serviceJsonRequest = new ServiceJsonRequest(serviceJsonEntity.id, serviceJsonEntity.json);
                    // This photo request runs on its own. The service save below is enqueued right
                    // after it and does not wait for its result.
                    PhotoOfflineEntity firmEntity = commonViewModel.getFirmByEvent(event_id);
                    if (firmEntity != null) {
                        try {
                            JsonObject imageInf = new JsonObject();
                            // The file name is the current time in milliseconds. For example, 1234
                            // gives the route "services/firms/1234.JPG". The folder is sent
                            // separately, and the id is the service id, not the event id.
                            String name = String.valueOf(Calendar.getInstance().getTimeInMillis());
                            String route = "services/firms/"+name+".JPG";
                            imageInf.addProperty("name", name);
                            imageInf.addProperty("image", firmEntity.getImage_encoded());
                            imageInf.addProperty("folder", "services/firms/");
                            imageInf.addProperty("route", route);
                            imageInf.addProperty("id", service_id);

                            Call<ResponseCommon> callPhoto = webServiceApi.uploadPhoto(imageInf);
                            callPhoto.enqueue(new Callback<ResponseCommon>() {
                                @Override
                                public void onResponse(@NonNull Call<ResponseCommon> call, @NonNull Response<ResponseCommon> response) {
                                    if (response.isSuccessful()) {
                                        if (response.body() != null) {
                                            if (response.body().getCode() == 200) {
                                                // The local photo is deleted only for an HTTP
                                                // success with a body whose code is 200. In every
                                                // other case it stays stored.
                                                commonViewModel.deletePhoto(firmEntity.getId());
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<ResponseCommon> call, @NonNull Throwable t) {
                                    // A failed photo upload is only logged. It does not stop or
                                    // change the service save.
                                    Log.e("ErrorPhotosResponse", t.toString());
                                }
                            });
                        } catch (JsonIOException e) {
                            ResponseMessages.messageWarning("Error al intentar enviar la foto.");
                            Log.e("JSONObject Here", e.toString());
                        }
                    }

                    // This is sent whether or not the photo request was made or succeeded.
                    Call<ResponseCommon> call = webServiceApi.saveServiceInToServer(serviceJsonRequest);
                    call.enqueue(new Callback<ResponseCommon>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseCommon> call, @NonNull Response<ResponseCommon> response) {
                            if (response.isSuccessful()) {
                                // Both code 200 and code 4 count as a successful save.
                                if (response.body().getCode() == 200 || response.body().getCode() == 4) {

                                    // Writing this pair means the next bind finds the record in
                                    // the uploaded state and keeps upload disabled.
                                    commonViewModel.updateOfflineStatus(1, service_id);
                                    commonViewModel.updateStatus(4, service_id);

                                    // If the event still has photos, the JSON is kept and photos
                                    // are enabled so they can still be sent. Otherwise the JSON is
                                    // deleted and delete is disabled.
                                    if (photos.size() > 0) {
                                        holder.buttonPhotos.setEnabled(true);
                                    } else {
                                        commonViewModel.deleteServiceJson(event_id);
                                        holder.buttonDelete.setEnabled(false);
                                    }
                                    holder.buttonUpload.setEnabled(false);
                                    holder.imageViewStatus.setVisibility(View.VISIBLE);
                                    dialog.dismiss();
                                    TastyToast.makeText(MyApp.getContext(), response.body().getMessage(), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                                } else {
                                    dialog.dismiss();
                                    TastyToast.makeText(MyApp.getContext(), response.body().getMessage(), TastyToast.LENGTH_LONG, TastyToast.WARNING);
                                }
                            } else {
                                // An HTTP error leaves the stored state unchanged, so the upload
                                // button stays enabled.
                                dialog.dismiss();
                                ResponseMessages.messageOnResponseFail();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseCommon> call, @NonNull Throwable t) {
                            // A network failure also leaves the state unchanged.
                            dialog.dismiss();
                            ResponseMessages.messageOnFailure();
                        }
                    });

                } else {
                    Toast.makeText(MyApp.getContext(), "No se encontro el servicio.", Toast.LENGTH_SHORT).show();
                }
            });

            holder.buttonDelete.setOnClickListener(view -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(mInflater.getContext());
                String message;

                // The message is chosen from serviceEntity as it was captured at bind time, not
                // read again on click.
                if (serviceEntity.getStatus() == 4 && serviceEntity.getOffline_status() == 1) {
                    message = "Actualmente este servicio ya se encuentra subido, pero aún contiene fotos pendientes por subir." +
                            "\n\nSe recomienda borrar si ya no subirás las fotos pendientes o evitar que permanezca en " +
                            "la lista de servicios pendientes por subir y así liberar espacio.";
                } else {
                    message = "Actualmente este servicio solo se encuentra almacenado en este dispositivo." +
                            "\n\nSe recomienda borrar si deseas realizarlo de nuevo o evitar que " +
                            "permanezca en la lista de servicios pendientes por subir.\n\nDe lo contrario " +
                            "pulsa el boton azul con la nube para subirlo y en caso de tener fotos posterior " +
                            "subirlas. ";
                }

                // The dialog cannot be dismissed by tapping outside it, so the user has to choose
                // Si or No.
                builder.setCancelable(false);
                builder.setTitle("¿Estás seguro de eliminar este servicio?");
                builder.setMessage(message);

                builder.setPositiveButton("Si", (dialogInterface, i) -> {
                    // The bound position goes stale after earlier removals, so use the current one
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Only the saved service JSON for the event is deleted here, before the row is
                    // removed.
                    int event_id = mData.get(currentPosition).getId_event();
                    commonViewModel.deleteServiceJson(event_id);
                    // The row is removed from mData before notifyItemRemoved. This way the
                    // adapter's count already matches when RecyclerView animates the removal and
                    // shifts the later rows.
                    mData.remove(currentPosition);
                    notifyItemRemoved(currentPosition);
                    ResponseMessages.messageSuccess("Servicio Eliminado.");
                });

                builder.setNegativeButton("No", (dialogInterface, i) -> {});

                builder.show();
            });

            // The listener receives the current position and the three buttons so it can change
            // their enabled state.
            holder.buttonPhotos.setOnClickListener(view -> {
                if (clickListener!=null)
                    clickListener.onClick(view, holder.getAdapterPosition(), holder.buttonUpload, holder.buttonDelete, holder.buttonPhotos);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is the size of mData.
        return mData.size();
    }

    /**
     * View lookups are done once per inflated row, and each later bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName;
        TextView textViewDate;
        TextView textViewHour;
        TextView textViewTotalPhotos;
        TextView textViewCellphone;
        TextView textViewAddress;

        ImageView imageViewStatus;

        Button buttonUpload;
        Button buttonDelete;
        Button buttonPhotos;

        ViewHolder (View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.nameTextView);
            textViewDate = itemView.findViewById(R.id.textViewFecha);
            textViewHour = itemView.findViewById(R.id.textViewHora);
            textViewTotalPhotos = itemView.findViewById(R.id.textView67);
            textViewCellphone = itemView.findViewById(R.id.celTextView);
            textViewAddress = itemView.findViewById(R.id.domTextView);

            imageViewStatus = itemView.findViewById(R.id.imageView27);
            buttonUpload = itemView.findViewById(R.id.button10);
            buttonDelete = itemView.findViewById(R.id.button11);
            buttonPhotos = itemView.findViewById(R.id.button15);
        }
    }

}
