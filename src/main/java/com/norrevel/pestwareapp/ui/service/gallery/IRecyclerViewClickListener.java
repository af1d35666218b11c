/*
 * Callback for a tap on a grid cell, carrying the cell's adapter position.
 */
package com.norrevel.pestwareapp.ui.service.gallery;

import android.view.View;

public interface IRecyclerViewClickListener {
    void onClick(View view, int position);
}
