/*
 * Pager for folder pages that replaces page changes with a 400 ms decelerating scroll. It does not
 * intercept touches while the shelf is in Edit_Normal mode or while its fragment is dragging or
 * animating, which leaves those gestures to the page's children. The fragment reference comes from
 * setShelfFragment, and FolderPagerAdapter reads it as well.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.ZYViewPagerScroller;

import java.lang.reflect.Field;

public class FolderViewPager extends ViewPager {
    public float initialX;

    public ZYViewPagerScroller scroller;
    public BookShelfFragment shelfFragment;

    public FolderViewPager(Context context) {
        super(context);
        init(context);
        setupScroller(context);
    }

    // Replaces the pager's private scroller with one using a custom interpolator and duration.
    private void setupScroller(Context context) {
        try {
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            this.scroller = new ZYViewPagerScroller(context, AnimationUtils.loadInterpolator(context, R.anim.interpolator_decelerate));
            declaredField.set(this, this.scroller);
            this.scroller.setZYDuration(400);
        } catch (Exception e) {
            // On failure the default scroller stays in use, and scroller may be null or not
            // installed.
            LOG.e(e);
        }
    }

    private void init(Context context) {
    }

    public void setShelfFragment(BookShelfFragment bookShelfFragment) {
        this.shelfFragment = bookShelfFragment;
    }

    @Override // android.support.v4.view.ViewPager, android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (BookShelfStateManager.getInstance().getShelfMode() == BookShelfFragment.ShelfMode.Edit_Normal) {
            return false;
        }
        // Without a fragment, only the edit-mode check applies.
        if (this.shelfFragment != null && (this.shelfFragment.isDragging() || this.shelfFragment.isAnimating())) {
            return false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public FolderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setupScroller(context);
    }
}
