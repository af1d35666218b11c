/*
 * Stand-in for the me.texy.treeview tree view library, which no registry reachable here serves.
 * Gives the TreeView the binder for the rows of each level.
 */
package me.texy.treeview.base;

import android.view.View;

public abstract class BaseNodeViewFactory {

    /**
     * The TreeView calls this twice per level: first with a bare View, only to read the binder's
     * getLayoutId(), then with the row inflated from that layout.
     */
    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int level);
}
