/*
 * Stand-in for the me.texy.treeview tree view library, which no registry reachable here serves.
 * A node of the tree a TreeView shows.
 */
package me.texy.treeview;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {

    private Object value;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    /** Only what setLevel gives; addChild leaves it alone. It picks the row's binder. */
    private int level;
    private boolean expanded;
    private boolean selected;

    public TreeNode(Object value) {
        this.value = value;
    }

    /** The invisible top of a tree: its children are the first rows shown. */
    public static TreeNode root() {
        TreeNode root = new TreeNode(null);
        root.level = -1;
        return root;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    int getLevel() {
        return level;
    }

    public void addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
    }

    public void removeChild(TreeNode child) {
        if (children.remove(child)) {
            child.parent = null;
        }
    }

    public TreeNode getParent() {
        return parent;
    }

    List<TreeNode> getChildren() {
        return children;
    }

    public boolean hasChild() {
        return !children.isEmpty();
    }

    public boolean isExpanded() {
        return expanded;
    }

    void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Shown in the row's CheckBox when its binder is a CheckableNodeViewBinder. */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    boolean isSelected() {
        return selected;
    }
}
