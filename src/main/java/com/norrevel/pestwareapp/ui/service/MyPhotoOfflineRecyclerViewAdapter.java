/*
 * Shows photos kept only on the device as rows with a title, the image, an upload button and a
 * delete button. Each row loads its image with Glide from the entity's URL and hides its progress
 * bar once the image is ready. Uploading is handed to the listener given to the constructor, along
 * with the row's status icon and delete button so the caller can update them. Deleting asks for
 * confirmation, then removes the image file and the database record through the shared
 * CommonViewModel. The constructor's Context must be a FragmentActivity, because the view model is
 * obtained from it.
 */
package com.norrevel.pestwareapp.ui.service;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.common.PhotoStorage;
import com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity;
import com.norrevel.pestwareapp.ui.service.gallery.IRecyclerViewClickListenerPhoto;

import java.util.List;

public class MyPhotoOfflineRecyclerViewAdapter extends RecyclerView.Adapter<MyPhotoOfflineRecyclerViewAdapter.ViewHolder> {

    WebClientApi webClientApi;
    WebServiceApi webServiceApi;
    IRecyclerViewClickListenerPhoto clickListener;
    /**
     * Rows are read from this list by adapter position, in bind, click and delete handlers alike.
     */
    private List<PhotoOfflineEntity> mData;
    private LayoutInflater mInflater;
    private CommonViewModel commonViewModel;

    public MyPhotoOfflineRecyclerViewAdapter(Context context, List<PhotoOfflineEntity> data, IRecyclerViewClickListenerPhoto clickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.clickListener = clickListener;
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();
        this.commonViewModel = ViewModelProviders.of((FragmentActivity)context).get(CommonViewModel.class);
    }

    // inflates the row layout from xml when needed
    @Override
    public MyPhotoOfflineRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.photo_offline, parent, false);
        return new MyPhotoOfflineRecyclerViewAdapter.ViewHolder(view);
    }

    // binds the data to the view
    @Override
    public void onBindViewHolder(MyPhotoOfflineRecyclerViewAdapter.ViewHolder holder, int position) {
        if(mData!=null){
            // Position is captured here, so each click handler acts on the entity that was at this
            // position when the row was bound.
            final int pos = position;
            PhotoOfflineEntity photoOfflineEntity = mData.get(position);
            String url = photoOfflineEntity.getUrl();
            final ImageView imageViewPhoto = holder.imageViewPhoto;
            final ProgressBar progressBar = holder.progressBar;
            holder.textViewTitle.setText(photoOfflineEntity.getSection());
            // Holders are recycled, and delete disables a row's buttons. Resetting the icon and
            // both buttons here stops a reused view from carrying that state into another photo.
            holder.imageViewStatus.setVisibility(View.INVISIBLE);
            holder.buttonUpload.setEnabled(true);
            holder.buttonDelete.setEnabled(true);

            Glide.with(mInflater.getContext())
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            // Returning false lets Glide apply its normal failure handling to the
                            // ImageView. The progress bar is not hidden on this path.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false still lets Glide set the drawable into
                            // imageViewPhoto; the listener only adds hiding the progress bar.
                            return false;
                        }
                    })
                    .into(imageViewPhoto);

            holder.buttonUpload.setOnClickListener((View view) -> {
                if (clickListener != null) {
                    // The entity is fetched at click time and passed with the row's status icon
                    // and delete button, so the caller can mark the result on this row.
                    clickListener.onClick(view, pos, mData.get(pos), holder.imageViewStatus, holder.buttonDelete);
                }
            });

            holder.buttonDelete.setOnClickListener((View view) -> {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mInflater.getContext());
                // Not cancelable, so the dialog closes only through Yes or No.
                alertBuilder.setCancelable(false);
                alertBuilder.setTitle("¿Estás seguro de eliminar esta foto?");
                alertBuilder.setMessage("Actualmente esta foto solo se encuentra almacenada en este dispositivo.\n\n" +
                        "Se recomienda borrar si deseas no subirla y liberar espacio de almacenamiento o evitar que " +
                        "permanezca en la lista de servicios pendientes por subir.");
                // The file is removed first, then the database record by id. The record is deleted
                // whether or not the file deletion succeeded; that result only chooses the
                // message.
                alertBuilder.setPositiveButton("Si", (dialog, which) -> {
                    //Delete Photo
                    boolean isDelete =
                            PhotoStorage.deleteImageToInternalStorage(
                                    mData.get(pos).getPath());

                    //Delete Instance
                    commonViewModel.deletePhoto(mData.get(pos).getId());

                    // The entity is not removed from mData here, so disabling both buttons keeps
                    // the row from being uploaded or deleted a second time.
                    holder.buttonUpload.setEnabled(false);
                    holder.buttonDelete.setEnabled(false);

                    // A false result from deleteImageToInternalStorage gives a message saying the
                    // file is still stored.
                    if(isDelete)
                        ResponseMessages.messageSuccess("Foto Eliminada.");
                    else
                        ResponseMessages.messageSuccess("Foto Eliminada y aún almacenada.");
                });
                alertBuilder.setNegativeButton("No",  (dialog, which) -> {
                    //No action
                });
                alertBuilder.show();
            });
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView textViewTitle;
        ImageView imageViewPhoto, imageViewStatus;
        Button buttonUpload, buttonDelete;
        ProgressBar progressBar;

        ViewHolder(View itemView) {
            super(itemView);
            // Layout ids map to roles here: button6 is delete, button12 is upload, and imageView26
            // is the status icon.
            textViewTitle = itemView.findViewById(R.id.textView69);
            imageViewPhoto = itemView.findViewById(R.id.imageViewPhoto);
            buttonDelete = itemView.findViewById(R.id.button6);
            buttonUpload = itemView.findViewById(R.id.button12);
            progressBar = itemView.findViewById(R.id.progressBar2);
            imageViewStatus = itemView.findViewById(R.id.imageView26);
        }
    }
}
