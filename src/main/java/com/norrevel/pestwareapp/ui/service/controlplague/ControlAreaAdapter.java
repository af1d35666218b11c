/*
 * Shows control areas in a RecyclerView, one area_item row per ResponseControlAreas entry, with
 * the area, methods and commentary texts taken from that entry. The adapter reads the list it was
 * given in place, so its owner adds to that same list and then notifies the adapter. A tap on a
 * row goes to the optional OnItemClickListener with that row's current adapter position.
 */
package com.norrevel.pestwareapp.ui.service.controlplague;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.response.ResponseControlAreas;

import java.util.List;

public class ControlAreaAdapter extends RecyclerView.Adapter<ControlAreaAdapter.MeuViewHolder>{
    Context context;
    /**
     * Backing list read directly by getItemCount and onBindViewHolder, so its size and order
     * decide which rows exist.
     */
    List<ResponseControlAreas> areaList;
    /**
     * May stay null, and taps are then ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ControlAreaAdapter(Context mContext, List<ResponseControlAreas> areas) {
        this.context = mContext;
        this.areaList = areas;
    }

    /**
     * Not static, so the click handler reads the adapter's listener field when the tap happens,
     * and a listener set after rows were created still gets their taps.
     */
    public class MeuViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName, textViewMethods, textViewComments;

        public MeuViewHolder(View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.textViewArea);
            textViewMethods = (TextView) itemView.findViewById(R.id.textViewMethods);
            textViewComments = (TextView) itemView.findViewById(R.id.textViewComments);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // getAdapterPosition returns NO_POSITION while a row is being removed, or
                    // after a data change before the next layout; taps in that state are dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(position);
                    }
                }
            });

        }
    }

    @Override
    public MeuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params and the row is not attached (false), because
        // RecyclerView attaches rows itself.
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.area_item, parent, false);
        return new MeuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MeuViewHolder holder, int position) {
        // The position indexes areaList directly, so the list must match what the adapter was last
        // notified about.
        ResponseControlAreas allAreas = areaList.get(position);
        holder.textViewName.setText(allAreas.getControlAreas());
        holder.textViewMethods.setText(allAreas.getMethods());
        holder.textViewComments.setText(allAreas.getCommentary());
    }

    @Override
    public int getItemCount() {
        return areaList.size();
    }

}
