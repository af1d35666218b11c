/*
 * Stand-in for the com.ismaeldivita.chipnavigation bottom navigation bar library, which no
 * registry reachable here serves. A horizontal bar with one tappable item per entry of the menu
 * resource named in the layout, built in code.
 */
package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * The menu comes from the layout attribute app:cnb_menuResource, which the app declares in its own
 * attrs (found here by name, since this class can't see the app's R). Each menu item becomes a
 * child view whose id is the item's android:id, showing its icon (if any), and its title only
 * while it is the selected one, as the library's chips do; a tap marks it selected and reports its
 * id. Each item has a count badge, hidden until showBadge.
 */
public class ChipNavigationBar extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(int id);
    }

    private static final int SELECTED_BACKGROUND = 0x22000000;
    private static final int BADGE_COLOR = 0xFFE53935;

    private OnItemSelectedListener onItemSelectedListener;
    private final SparseArray<LinearLayout> items = new SparseArray<>();
    private final SparseArray<TextView> badges = new SparseArray<>();
    private final SparseArray<TextView> titles = new SparseArray<>();

    public ChipNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int menuAttr = getResources().getIdentifier("cnb_menuResource", "attr", context.getPackageName());
        if (menuAttr != 0) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{menuAttr});
            int menuResource = typedArray.getResourceId(0, 0);
            typedArray.recycle();
            if (menuResource != 0) {
                addItems(menuResource);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void showBadge(int id, int count) {
        TextView badge = badges.get(id);
        if (badge != null) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(VISIBLE);
        }
    }

    public void dismissBadge(int id) {
        TextView badge = badges.get(id);
        if (badge != null) {
            badge.setVisibility(GONE);
        }
    }

    private void addItems(int menuResource) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuResource, menu);
        int padding = dp(8);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            int id = menuItem.getItemId();

            LinearLayout item = new LinearLayout(getContext());
            item.setId(id);
            item.setOrientation(HORIZONTAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setClickable(true);
            item.setFocusable(true);
            item.setContentDescription(menuItem.getTitle());

            if (menuItem.getIcon() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(menuItem.getIcon());
                item.addView(icon, new LayoutParams(dp(24), dp(24)));
            }

            TextView title = new TextView(getContext());
            title.setText(menuItem.getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setPadding(padding / 2, 0, padding / 2, 0);
            title.setSingleLine(true);
            title.setVisibility(GONE);
            item.addView(title);

            TextView badge = new TextView(getContext());
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setTextColor(Color.WHITE);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            badge.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable badgeBackground = new GradientDrawable();
            badgeBackground.setCornerRadius(dp(8));
            badgeBackground.setColor(BADGE_COLOR);
            badge.setBackground(badgeBackground);
            badge.setVisibility(GONE);
            item.addView(badge);

            item.setOnClickListener(v -> {
                select(id);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(id);
                }
            });

            items.put(id, item);
            badges.put(id, badge);
            titles.put(id, title);
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void select(int id) {
        for (int i = 0; i < items.size(); i++) {
            LinearLayout item = items.valueAt(i);
            boolean selected = items.keyAt(i) == id;
            item.setSelected(selected);
            titles.valueAt(i).setVisibility(selected ? VISIBLE : GONE);
            if (selected) {
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(dp(16));
                background.setColor(SELECTED_BACKGROUND);
                item.setBackground(background);
            } else {
                item.setBackground(null);
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
