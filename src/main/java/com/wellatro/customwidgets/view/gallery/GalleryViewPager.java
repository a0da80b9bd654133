/*
 * Turns pages on a main-thread timer. startAutoScroll posts nextPage after 3 s, and each run moves
 * one page forward and posts itself again while autoScroll stays true. stopAutoScroll clears the
 * flag and removes the pending post. Detaching from the window also removes the post but leaves
 * the flag unchanged.
 */
package com.wellatro.customwidgets.view.gallery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager that can turn its pages by itself: while auto scroll is on it moves to the next
 * page (back to the first after the last) every few seconds.
 */
public class GalleryViewPager extends ViewPager {
    private static final long INTERVAL_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScroll;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // No adapter, or fewer than two pages, ends the chain without posting again;
            // startAutoScroll must then be called to resume.
            if (!autoScroll || adapter == null || adapter.getCount() < 2) {
                return;
            }
            // With 5 pages, item 4 wraps to 0. That wrap is made without smooth scrolling, since
            // the smooth flag is next != 0.
            int next = (getCurrentItem() + 1) % adapter.getCount();
            setCurrentItem(next, next != 0);
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Clearing first keeps a second chain of posts from running alongside the first.
        stopAutoScroll();
        autoScroll = true;
        handler.postDelayed(nextPage, INTERVAL_MS);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(nextPage);
    }

    public void startAutoPlay() {
        startAutoScroll();
    }

    public void stopAutoPlay() {
        stopAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending post is removed; autoScroll keeps its value.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
