/*
 * Binds a top-level tree row: it shows the node's value as text, and shows an arrow rotated 90
 * degrees when the node is expanded and 0 degrees when it is collapsed. bindView sets that angle
 * at once for each node a row is bound to. onNodeToggled animates the arrow to the same two
 * angles, so both must use matching values.
 */
package com.norrevel.pestwareapp.ui.service.stationmonitoring.Tree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrevel.pestwareapp.R;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;

public class FirstLevelNodeViewBinder extends BaseNodeViewBinder {

    TextView textView;
    ImageView imageView;

    public FirstLevelNodeViewBinder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.node_name_view);
        imageView = itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public void bindView(TreeNode treeNode) {

        textView.setText(treeNode.getValue().toString());

        // The angle is set without animation so that a recycled row shows its new node's state
        // immediately.
        imageView.setRotation(treeNode.isExpanded() ? 90f : 0f);

        // INVISIBLE keeps the arrow's space in the layout, which GONE would not.
        imageView.setVisibility(treeNode.hasChild() ?  View.VISIBLE :  View.INVISIBLE);
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if (expand) {
            imageView.animate().rotation(90f).setDuration(200).start();
        } else {
            imageView.animate().rotation(0f).setDuration(200).start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_first_level;
    }
}
