/*
 * Inflates the bookshelf bottom bar into this layout and wires five action views to one shared
 * click listener, each view carrying a distinct Integer tag. Two recursive helpers enable or
 * disable the bar's view tree. One of them keeps the sort view and the bar containers enabled
 * whatever the flag.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.View.box.NightShadowLinearLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import unnamed.BottomActionListener;

public class BottomRelativeLayout extends NightShadowLinearLayout {
    public TextView countText;
    public final String redPointKey;

    public BottomActionListener actionListener;
    public View desktopView;
    public View deleteView;
    public View detailView;
    public View moveView;
    public OnClickListener onClickListener;
    public View sortView;

    public BottomRelativeLayout(Context context) {
        super(context);
        this.redPointKey = "key_more_red_point";
        // Must exist before init runs, because init attaches this listener to every action view.
        this.onClickListener = new IdeaBottomClickListener(this);
        init(context);
    }

    public void setActionListener(BottomActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @SuppressLint({"SetTextI18n"})
    public void showCountText(int i2) {
        // The count argument is ignored, and the text is always hidden.
        this.countText.setVisibility(View.GONE);
    }

    public void setEnabledExcludingSort(View view, boolean enabled) {
        // The sort view, any BottomRelativeLayout and the view with id book_shelf_bottom_ll stay
        // enabled, and every other view takes the flag.
        boolean isBootom = view == this.sortView || (view instanceof BottomRelativeLayout) || view.getId() == R.id.book_shelf_bottom_ll;
        if (isBootom) {
            view.setEnabled(true);
        } else {
            view.setEnabled(enabled);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                View childAt = viewGroup.getChildAt(i2);
                // The sort view is skipped when met as a child, so its subtree keeps whatever
                // state it had. It is only set when it is passed in as the root.
                if (childAt != this.sortView) {
                    setEnabledExcludingSort(childAt, enabled);
                }
            }
        }
    }

    public void setEnabledRecursive(View view, boolean enabled) {
        // Unlike setEnabledExcludingSort, every view in the tree, the sort view included, gets the
        // flag.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                setEnabledRecursive(viewGroup.getChildAt(i2), enabled);
            }
        }
    }

    public BottomRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.redPointKey = "key_more_red_point";
        this.onClickListener = new IdeaBottomClickListener(this);
        init(context);
    }

    private void init(Context context) {
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        layoutInflater.inflate(R.layout.bookshelf_bottom_bar_content, this);
        this.countText = (TextView) findViewById(R.id.tv_count);
        Util.setContentDesc(this.countText, "bookshelf_delete_num");
        this.deleteView = findViewById(R.id.tv_delete_layout);
        this.moveView = findViewById(R.id.tv_move_layout);
        this.detailView = findViewById(R.id.tv_detail_layout);
        this.sortView = findViewById(R.id.tv_sort);
        this.desktopView = findViewById(R.id.tv_desktop);
        this.detailView.setTag(3);
        this.deleteView.setTag(1);
        this.moveView.setTag(2);
        this.sortView.setTag(12);
        this.desktopView.setTag(11);
        // All five views share one listener instance, which was given this layout when it was
        // built.
        this.deleteView.setOnClickListener(this.onClickListener);
        this.moveView.setOnClickListener(this.onClickListener);
        this.detailView.setOnClickListener(this.onClickListener);
        this.sortView.setOnClickListener(this.onClickListener);
        this.desktopView.setOnClickListener(this.onClickListener);
        Drawable drawable = APP.getResources().getDrawable(R.drawable.bookshelf_edit_del_bg);
        this.countText.setBackgroundDrawable(drawable);
    }
}
