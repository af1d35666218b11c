/*
 * Stand-in for the me.texy.treeview tree view library, which no registry reachable here serves.
 * Shows the nodes under a root in a RecyclerView, one row per visible node, with rows made by the
 * binders of a BaseNodeViewFactory.
 */
package me.texy.treeview;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;
import me.texy.treeview.base.CheckableNodeViewBinder;

/**
 * The root itself is not shown: its children are the first rows, and a node's children are shown
 * while it is expanded. Nodes start collapsed. Tapping a row with children expands or collapses
 * it; the CheckBox of a CheckableNodeViewBinder row selects or deselects its node.
 */
public class TreeView {

    private final TreeNode root;
    private final Context context;
    private final BaseNodeViewFactory factory;
    private final RecyclerView recyclerView;
    private final NodeAdapter adapter;
    private final SparseIntArray layoutIds = new SparseIntArray();
    private List<TreeNode> visibleNodes = new ArrayList<>();

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory factory) {
        this.root = root;
        this.context = context;
        this.factory = factory;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NodeAdapter();
        recyclerView.setAdapter(adapter);
        refreshTreeView();
    }

    public View getView() {
        return recyclerView;
    }

    /** Redraws the rows from the nodes as they are now (children added, values and selection changed). */
    public void refreshTreeView() {
        visibleNodes = visible();
        adapter.notifyDataSetChanged();
    }

    public List<TreeNode> getAllNodes() {
        List<TreeNode> nodes = new ArrayList<>();
        collect(root, nodes, false);
        return nodes;
    }

    public List<TreeNode> getSelectedNodes() {
        List<TreeNode> selected = new ArrayList<>();
        for (TreeNode node : getAllNodes()) {
            if (node.isSelected()) {
                selected.add(node);
            }
        }
        return selected;
    }

    public void deselectAll() {
        for (TreeNode node : getAllNodes()) {
            node.setSelected(false);
        }
        refreshTreeView();
    }

    public void expandAll() {
        for (TreeNode node : getAllNodes()) {
            node.setExpanded(true);
        }
        refreshTreeView();
    }

    public void collapseAll() {
        for (TreeNode node : getAllNodes()) {
            node.setExpanded(false);
        }
        refreshTreeView();
    }

    /** Expands every node of that level, and the nodes above it so that its children show. */
    public void expandLevel(int level) {
        for (TreeNode node : getAllNodes()) {
            if (node.getLevel() == level) {
                for (TreeNode up = node; up != null && up != root; up = up.getParent()) {
                    up.setExpanded(true);
                }
            }
        }
        refreshTreeView();
    }

    public void collapseLevel(int level) {
        for (TreeNode node : getAllNodes()) {
            if (node.getLevel() == level) {
                node.setExpanded(false);
            }
        }
        refreshTreeView();
    }

    private void collect(TreeNode node, List<TreeNode> nodes, boolean onlyVisible) {
        for (TreeNode child : node.getChildren()) {
            nodes.add(child);
            if (!onlyVisible || child.isExpanded()) {
                collect(child, nodes, onlyVisible);
            }
        }
    }

    private List<TreeNode> visible() {
        List<TreeNode> nodes = new ArrayList<>();
        collect(root, nodes, true);
        return nodes;
    }

    private void toggle(BaseNodeViewBinder binder) {
        int position = binder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        TreeNode node = visibleNodes.get(position);
        if (!node.hasChild()) {
            return;
        }
        boolean expand = !node.isExpanded();
        int before = visibleNodes.size();
        node.setExpanded(expand);
        visibleNodes = visible();
        int count = visibleNodes.size() - before;
        if (expand) {
            adapter.notifyItemRangeInserted(position + 1, count);
        } else {
            adapter.notifyItemRangeRemoved(position + 1, -count);
        }
        binder.onNodeToggled(node, expand);
    }

    /** The factory's binder for a level is asked once, with a bare View, for its layout. */
    private int layoutIdFor(int level) {
        int layoutId = layoutIds.get(level, 0);
        if (layoutId == 0) {
            layoutId = factory.getNodeViewBinder(new View(context), level).getLayoutId();
            layoutIds.put(level, layoutId);
        }
        return layoutId;
    }

    private class NodeAdapter extends RecyclerView.Adapter<BaseNodeViewBinder> {

        @Override
        public int getItemViewType(int position) {
            return visibleNodes.get(position).getLevel();
        }

        @NonNull
        @Override
        public BaseNodeViewBinder onCreateViewHolder(@NonNull ViewGroup parent, int level) {
            View view = LayoutInflater.from(context).inflate(layoutIdFor(level), parent, false);
            BaseNodeViewBinder binder = factory.getNodeViewBinder(view, level);
            view.setOnClickListener(v -> toggle(binder));
            return binder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseNodeViewBinder binder, int position) {
            TreeNode node = visibleNodes.get(position);
            binder.bindView(node);
            if (binder instanceof CheckableNodeViewBinder) {
                CheckBox checkBox = binder.itemView.findViewById(((CheckableNodeViewBinder) binder).getCheckableViewId());
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(node.isSelected());
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> node.setSelected(isChecked));
            }
        }

        @Override
        public int getItemCount() {
            return visibleNodes.size();
        }
    }
}
