/*
 * Picks, from the depth the tree view passes in, the binder that lays out and fills each row; any
 * depth other than 0, 1 or 2 gets no binder at all.
 */
package com.norrevel.pestwareapp.ui.service.stationmonitoring.Tree;

import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * Gives each tree level its binder: sites (and the customer) 0, zones 1, stations 2.
 */
public class MyNodeViewFactory extends BaseNodeViewFactory {

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        switch (level) {
            case 0:
                return new FirstLevelNodeViewBinder(view);
            case 1:
                return new SecondLevelNodeViewBinder(view);
            case 2:
                return new ThirdLevelNodeViewBinder(view);
            default:
                return null;
        }
    }
}
