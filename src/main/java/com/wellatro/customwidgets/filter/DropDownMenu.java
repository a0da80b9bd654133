/*
 * Builds one title per adapter menu, all sharing the bar's width equally. It shows at most one
 * menu at a time in a container below the bar. openPosition records which menu is open, and each
 * title's checked state mirrors it. setMenuAdapter starts from a clean slate through release, so
 * titles and menu views of an earlier adapter never linger.
 */
package com.wellatro.customwidgets.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellatro.customwidgets.filter.view.FilterCheckedTextView;

/**
 * A bar of filter titles; tapping a title drops its menu down over the content below and tapping
 * it again, or closing the menu, folds it up. The menus come from a MenuAdapter.
 */
public class DropDownMenu extends LinearLayout {

    /** The filter menus: how many, their titles and the view of each. */
    public interface MenuAdapter {
        int getMenuCount();

        String getMenuTitle(int position);

        View getView(int position, FrameLayout parentContainer);
    }

    private final LinearLayout titleBar;
    private final FrameLayout menuContainer;
    private MenuAdapter adapter;
    /**
     * -1 means no menu is open.
     */
    private int openPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new LinearLayout(context);
        titleBar.setOrientation(HORIZONTAL);
        // The title bar is 40 dp tall.
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
        menuContainer = new FrameLayout(context);
        // Hidden until a menu opens.
        menuContainer.setVisibility(GONE);
        addView(menuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        // Drops the old titles and closes any open menu before the new adapter's titles are built.
        release();
        this.adapter = adapter;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            FilterCheckedTextView title = new FilterCheckedTextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setText(adapter.getMenuTitle(i));
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the open menu's title folds it up; tapping another title switches to
                    // that menu.
                    if (openPosition == position) {
                        close();
                    } else {
                        open(position);
                    }
                }
            });
            // Zero width with weight 1 gives each title an equal share of the bar.
            titleBar.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private void open(int position) {
        // The container is cleared first so it only ever holds the menu being opened. The adapter
        // supplies the view anew on each open.
        menuContainer.removeAllViews();
        View menu = adapter.getView(position, menuContainer);
        // The view is added only if it has no parent, since the adapter may already have placed it
        // in the container, and adding a view that has a parent throws.
        if (menu != null && menu.getParent() == null) {
            menuContainer.addView(menu);
        }
        openPosition = position;
        menuContainer.setVisibility(VISIBLE);
        // Only the opened menu's title is checked. The cast holds because setMenuAdapter puts only
        // FilterCheckedTextView titles in the bar.
        for (int i = 0; i < titleBar.getChildCount(); i++) {
            ((FilterCheckedTextView) titleBar.getChildAt(i)).setChecked(i == position);
        }
    }

    /** Folds up the open menu, if any. */
    public void close() {
        // The menu view stays in the container while hidden; the next open or release removes it.
        openPosition = -1;
        menuContainer.setVisibility(GONE);
        for (int i = 0; i < titleBar.getChildCount(); i++) {
            ((FilterCheckedTextView) titleBar.getChildAt(i)).setChecked(false);
        }
    }

    public void closeMenu() {
        close();
    }

    public void collapse() {
        close();
    }

    /** Drops the menus and their views. */
    public void release() {
        close();
        menuContainer.removeAllViews();
        titleBar.removeAllViews();
        // With no adapter left, titles can only come back through setMenuAdapter.
        adapter = null;
    }

    private int dp(float value) {
        // Rounds dp to pixels: 40 dp at density 2.75 gives 110 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
