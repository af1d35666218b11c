/*
 * Binds ShowPhoto items to grid cells. Each cell shows an Online or Offline label taken from the
 * item's flag, and Glide loads the item's image path into the cell's ImageView. Each holder
 * registers itself as its cell's click listener and passes the tap, with the adapter position at
 * that moment, to the IRecyclerViewClickListener given to the constructor. The list is held by
 * reference, so entries the caller adds later appear only after a notify call or a new adapter.
 */
package com.norrevel.pestwareapp.ui.service.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.model.ShowPhoto;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageViewHolder> {

    Context context;
    /**
     * Not copied; it is the caller's list, and its size drives getItemCount.
     */
    private final List<ShowPhoto> showPhotoList;
    IRecyclerViewClickListener clickListener;

    public GalleryAdapter(Context context, List<ShowPhoto> showPhotoList, IRecyclerViewClickListener clickListener) {
        this.context = context;
        this.showPhotoList = showPhotoList;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new ImageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {

        ShowPhoto showPhoto = showPhotoList.get(position);
        TextView textView = holder.textViewTitle;
        ImageView imageView = holder.imageView;
        ProgressBar progressBar = holder.progressBar;

        if (showPhoto.isOffline()) {
            textView.setText("Offline");
        } else {
            textView.setText("Online");
        }

        // Both callbacks return false, so Glide still sets the drawable or its error handling on
        // the view by itself. The progress bar is hidden only when a resource arrives, so on a
        // failed load it stays visible.
        Glide.with(context)
                .load(showPhoto.getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);

    }


    @Override
    public int getItemCount() {
        return showPhotoList.size();
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textViewTitle;
        ImageView imageView;
        ProgressBar progressBar;

        /**
         * Views are looked up once per holder and reused each time the holder is bound to another
         * item.
         */
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textView);
            imageView = itemView.findViewById(R.id.imageView);
            progressBar = itemView.findViewById(R.id.progresbar);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens, so it reflects any rebinding; while a
            // layout is pending RecyclerView can report NO_POSITION (-1), and that value is passed
            // on unchanged.
            clickListener.onClick(v, getAdapterPosition());
        }
    }

}
