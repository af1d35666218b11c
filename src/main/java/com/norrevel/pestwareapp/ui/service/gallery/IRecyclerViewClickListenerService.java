/*
 * Click callback carrying the tapped position and three buttons from that row.
 */
package com.norrevel.pestwareapp.ui.service.gallery;

import android.view.View;
import android.widget.Button;

public interface IRecyclerViewClickListenerService {
    void onClick(View view, int position, Button imageViewDelete, Button buttonCamera, Button buttonOffline);
}
