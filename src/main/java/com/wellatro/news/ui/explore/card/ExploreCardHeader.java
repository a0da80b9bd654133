/*
 * A focus-image carousel: a ViewPager plus an IndicatorView that moves one page every 4500 ms,
 * turning back at the first and last pages. setData stores the list, and on its first non-null
 * call binds the children and starts the scroll chain; every call installs a new adapter. Each
 * tick is a HeaderScrollRunnable posted on the pager, and autoScroll is the static way in to
 * advancePage. The detached flag stops further posting. scrollRunning records whether a posted
 * tick may still be pending, so reattaching does not start a second chain.
 */
package com.wellatro.news.ui.explore.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.LinkedList;

import unnamed.HeaderClickListener;
import unnamed.HeaderItem;
import unnamed.HeaderPageChangeListener;
import unnamed.HeaderPagerAdapter;
import unnamed.HeaderScrollRunnable;

/**
 * 焦点图View
 */
public class ExploreCardHeader extends FrameLayout {

    public LinkedList<HeaderItem> items = null;

    ViewPager viewPager = null;
    public IndicatorView indicator = null;
    boolean viewsBound = false;
    boolean scrollForward = true;
    boolean detached = false;
    boolean scrollRunning = false;
    ViewPager.OnPageChangeListener pageChangeListener = new HeaderPageChangeListener(this);
    public View.OnClickListener itemClickListener = new HeaderClickListener(this);


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExploreCardHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExploreCardHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExploreCardHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExploreCardHeader(Context context) {
        super(context);
    }

    private void initViews() {
        if (!viewsBound) {
            viewsBound = true;
            viewPager = (ViewPager) findViewById(R.id.explore_header_image_pager);
            indicator = (IndicatorView) findViewById(R.id.explore_header_indicator);
            // items is non-null here because only setData calls this method, and only after its
            // null check.
            indicator.setTotalCount(items.size());
            indicator.setCurrentIndex(0);
            viewPager.setOnPageChangeListener(pageChangeListener);
            scheduleAutoScroll();
        }
    }

    public static void autoScroll(ExploreCardHeader view) {
        view.advancePage();
    }

    /**
     * Each run queues the next one. After detachment the chain stops at the next tick, and it is
     * started again when the view is reattached.
     */
    private void scheduleAutoScroll() {
        if (!detached) {
            viewPager.postDelayed(new HeaderScrollRunnable(this), 4500);
        }
        // A tick that runs while detached posts nothing and clears scrollRunning here, which lets
        // onAttachedToWindow restart the chain.
        scrollRunning = !detached;
    }

    private void advancePage() {
        int pageIndex = viewPager.getCurrentItem();
        // Fewer than two items still schedule the next tick, so the chain stays alive and resumes
        // moving if setData later supplies more items.
        if (items.size() < 2) {
            scheduleAutoScroll();
            return;
        }
        if (scrollForward) {
            // With fewer than two items the page is left as it is (handled above).
            if (pageIndex >= items.size() - 1) {
                scrollForward = false;
            }
        }
        if (!scrollForward) {
            if (pageIndex < 1) {
                scrollForward = true;
            }
        }
        // With three items the pages go 0, 1, 2, then back to 1 and 0, then 1 again. Reaching page
        // 2 turns the direction backward, and reaching page 0 turns it forward.
        if (scrollForward) {
            viewPager.setCurrentItem(++pageIndex, true);
        } else {
            viewPager.setCurrentItem(--pageIndex, true);
        }
        // The indicator follows the index computed here as soon as the page is set.
        indicator.setCurrentIndex(pageIndex);
        scheduleAutoScroll();
    }

    private void updateAdapter() {
        if (items != null) {
            if (indicator != null) indicator.setTotalCount(items.size());
            if (viewPager != null) viewPager.setAdapter(new HeaderPagerAdapter(this));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        // A tick posted before detaching keeps scrollRunning true until it runs. If the view is
        // reattached before then, that tick carries the chain on and no new one is posted.
        if (viewsBound && !scrollRunning) scheduleAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    public void setData(LinkedList<HeaderItem> data) {
        this.items = data;
        if (items != null) {
            initViews();
            updateAdapter();
        }
    }
}
