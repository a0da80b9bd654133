/*
 * Builds a horizontal row of equal-width title tabs and keeps its selected tab in step with a
 * ViewPager in both directions. A tap goes through setIndexWithViewPager, which turns the pager
 * and then selects. A pager page change comes back through the page-change listener into select.
 * select is the one place that updates index, marks the children and notifies the listener. Call
 * setViewPager before setTextArray so the first selection follows the pager's current item.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles over a ViewPager: tapping a title turns the pager to its page, turning the
 * pager selects its title, and the listener hears every change of the selected index.
 */
public class PagerIndicatorView extends LinearLayout {

    /** Hears the selected tab change from oldIndex to newIndex. */
    public interface d {
        void onIndicatorChanged(int oldIndex, int newIndex);
    }

    private ViewPager viewPager;
    private d listener;
    /**
     * -1 means no tab is selected, so the first valid select always counts as a change and reports
     * oldIndex -1.
     */
    private int index = -1;

    public PagerIndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public PagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Swipes and setCurrentItem calls both reach select here. When a tap also calls select,
        // whichever of the two calls runs second finds index already equal and returns, so the
        // listener hears the change once.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setOnIndicatorChangedListener(d listener) {
        this.listener = listener;
    }

    public void setTextArray(CharSequence[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local so each click listener keeps its own tab's index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIndexWithViewPager(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row's width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Resetting here makes the select below report even an unchanged position: with the pager
        // on page 2 and new titles set, the listener hears (-1, 2).
        index = -1;
        // Without a pager the row starts on tab 0. With an empty title array nothing is selected,
        // because 0 is not below a child count of 0.
        select(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    /** Two tabs sit together in the middle instead of filling the row. */
    public void setLayoutCenterWithTwoItems() {
        setGravity(Gravity.CENTER);
        for (int i = 0; i < getChildCount(); i++) {
            // The new params carry no weight, so each tab takes its text width and the center
            // gravity gathers the tabs in the middle.
            getChildAt(i).setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setIndexWithViewPager(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        select(position);
    }

    private void select(int position) {
        // Ignores repeats and positions outside the children. With 3 tabs, both 3 and -1 return
        // here without notifying.
        if (position == index || position < 0 || position >= getChildCount()) {
            return;
        }
        int old = index;
        index = position;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is updated, so exactly one tab is in the selected state afterwards.
            getChildAt(i).setSelected(i == position);
        }
        if (listener != null) {
            listener.onIndicatorChanged(old, position);
        }
    }
}
