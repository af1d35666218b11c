/*
 * Click callback that also passes the tapped offline photo record, an image view and a delete
 * button.
 */
package com.norrevel.pestwareapp.ui.service.gallery;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity;

public interface IRecyclerViewClickListenerPhoto {
    void onClick(View view, int position, PhotoOfflineEntity photoEntity, ImageView imageView, Button imageViewDelete);
}
