/*
 * Stand-in for the me.texy.treeview tree view library, which no registry reachable here serves.
 * The view holder of one tree row.
 */
package me.texy.treeview.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.texy.treeview.TreeNode;

public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {

    public BaseNodeViewBinder(View itemView) {
        super(itemView);
    }

    /** The layout the TreeView inflates for the rows of this binder's level. */
    public abstract int getLayoutId();

    public abstract void bindView(TreeNode treeNode);

    /** Called after a tap on the row has expanded or collapsed its node. */
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
    }
}
