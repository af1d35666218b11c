/*
 * Binds a second-level tree row that has a checkbox. Text, arrow rotation and arrow visibility
 * work as in the first level, but the row uses its own layout. getCheckableViewId tells the
 * checkable base binder which view in the row is the checkbox.
 */
package com.norrevel.pestwareapp.ui.service.stationmonitoring.Tree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrevel.pestwareapp.R;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

public class SecondLevelNodeViewBinder extends CheckableNodeViewBinder {

    TextView textView;
    ImageView imageView;

    public SecondLevelNodeViewBinder(View itemView) {
        super(itemView);

        textView = itemView.findViewById(R.id.node_name_view);
        imageView = itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public void bindView(TreeNode treeNode) {
        textView.setText(treeNode.getValue().toString());

        imageView.setRotation(treeNode.isExpanded() ? 90f : 0f);

        imageView.setVisibility(treeNode.hasChild() ?  View.VISIBLE :  View.INVISIBLE);
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if (expand) {
            // The 200 ms animations end at the same 90 and 0 degree angles that bindView sets, so
            // a later rebind of the row matches where the animation stopped.
            imageView.animate().rotation(90f).setDuration(200).start();
        } else {
            imageView.animate().rotation(0f).setDuration(200).start();
        }
    }

    @Override
    public int getCheckableViewId() {
        // This id must exist in item_second_level for the checkable base binder to find the
        // checkbox.
        return R.id.checkBox;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_second_level;
    }
}
