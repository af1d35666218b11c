package com.norrevel.pestwareapp.ui.service.stationmonitoring.Tree;

import android.view.View;
import android.widget.TextView;

import com.norrevel.pestwareapp.R;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

/**
 * Third-level row: a station. Stations have no children, so there is no arrow; the checkbox lets
 * the station be selected like the zones above it.
 */
public class ThirdLevelNodeViewBinder extends CheckableNodeViewBinder {

    TextView textView;

    public ThirdLevelNodeViewBinder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.node_name_view);
    }

    @Override
    public void bindView(TreeNode treeNode) {
        textView.setText(treeNode.getValue().toString());
    }

    /**
     * Must name a view that exists in item_third_level, since the library looks up the checkbox
     * by this id.
     */
    @Override
    public int getCheckableViewId() {
        return R.id.checkBox;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_third_level;
    }
}
