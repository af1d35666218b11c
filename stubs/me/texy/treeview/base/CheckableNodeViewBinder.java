/*
 * Stand-in for the me.texy.treeview tree view library, which no registry reachable here serves.
 * A row binder whose layout has a CheckBox that selects the row's node.
 */
package me.texy.treeview.base;

import android.view.View;

public abstract class CheckableNodeViewBinder extends BaseNodeViewBinder {

    public CheckableNodeViewBinder(View itemView) {
        super(itemView);
    }

    /** Id of the CheckBox in the binder's layout. */
    public abstract int getCheckableViewId();
}
