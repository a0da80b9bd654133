/*
 * A ViewPager whose horizontal paging can be switched off and which moves itself vertically to
 * follow an outside scroll. Touch handling passes events to ViewPager only when the shelf is in
 * Normal mode and the APP flag read by getEnableScrollToRigh is on. While that flag is off, events
 * are consumed until the first non-move event turns it back on. The vertical position depends on
 * three shared fields: mIsCanSpread, mScroll and mOffset. setScrollTo, setOffset and
 * setIsCanSpread update these fields, and translationY is derived from them by the same rule that
 * getOffset reports.
 */
package com.torbedor.iReader.ui.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
import com.torbedor.iReader.bookshelf.ui.BookShelfStateManager;
import com.torbedor.iReader.tools.LOG;

/**
 * 可拦截左右滑动手势、并随滚动纵向平移的ViewPager
 */
public class InterceptScrollViewPager extends ViewPager {
    /**
     * 是否处于展开状态
     */
    public boolean mIsCanSpread = true;
    /**
     * 滑动距离
     */
    public float mScroll;
    /**
     * 展开时的偏移量
     */
    public float mOffset;

    /**
     * 滑动距离上限
     */
    public int mScrollTag;


    public InterceptScrollViewPager(Context context) {
        super(context);
        init(context);
    }

    public InterceptScrollViewPager(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    /**
     * mScrollTag is one pixel less than the dimension, and it caps mScroll. For example, a 120px
     * dimension gives 119, so setScrollTo(150) stores 119.
     */
    private void init(Context context) {
        //计算滑动距离上限
        mScrollTag = getResources().getDimensionPixelOffset(R.dimen.book_library_offset_with_top_bar) - 1;
    }

    /**
     * ViewPager asks canScroll whether a child can scroll horizontally before it starts its own
     * drag. Returning false means no child ever blocks the pager's drag detection.
     */
    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // In any shelf mode other than Normal the pager never intercepts, so the touch stays with
        // its children.
        if (BookShelfStateManager.getInstance().getShelfMode() != BookShelfFragment.ShelfMode.Normal) {
            return false;
        }
        if (APP.getEnableScrollToRigh()) {
            // Any Throwable thrown by ViewPager is logged, and control falls through to return
            // false, so a failed intercept leaves the touch with the children.
            try {
                return super.onInterceptTouchEvent(event);
            } catch (Throwable e) {
                LOG.e(e);
            }
        } else {
            // While the flag is off, move events are ignored. Any other action, such as down, up
            // or cancel, re-enables the flag, so the block lasts only until the current run of
            // move events ends.
            if (event.getAction() != MotionEvent.ACTION_MOVE) {
                APP.setEnableScrollToRight(true);
            }
        }
        return false;
    }

    /**
     * While the flag is off this returns true, so the pager keeps the gesture without paging. Only
     * the ACTION_UP that ends that gesture still reaches ViewPager, and any error from that call
     * is ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (APP.getEnableScrollToRigh()) {
            try {
                return super.onTouchEvent(event);
            } catch (Throwable e) {
                LOG.e(e);
                return false;
            }
        } else {
            if (event.getAction() != MotionEvent.ACTION_MOVE) {
                APP.setEnableScrollToRight(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    try {
                        return super.onTouchEvent(event);
                    } catch (Throwable e) {
                    }
                }
            }
        }
        return true;
    }


    /**
     * Switching into spread mode discards the stored scroll. The translation is then recomputed
     * from whichever field the new mode uses.
     */
    public void setIsCanSpread(boolean canSpread) {
        this.mIsCanSpread = canSpread;
        if (mIsCanSpread) {
            mScroll = 0;
        }
        resetTranslationY();
    }

    public boolean isCanSpread() {
        return mIsCanSpread;
    }

    /**
     * In spread mode this reports 0 whatever mScroll holds.
     */
    public float getScrollOffset() {
        return mIsCanSpread ? 0 : mScroll;
    }

    /**
     * Applies the same rule as resetTranslationY, so the value returned matches the translationY
     * that rule would set.
     */
    public float getOffset() {
        if (mOffset > 0 && mIsCanSpread) {
            return mOffset;
        } else if (mScroll > 0 && !mIsCanSpread) {
            return mScroll;
        }
        return 0;
    }

    /**
     * Translation changes only for a positive offset in spread mode. Otherwise the offset is
     * stored and the current translationY is left as it is.
     */
    public void setOffset(float offset) {
        this.mOffset = offset;
        if (mOffset > 0 && mIsCanSpread) {
            setTranslationY(mOffset);
        }
    }

    /**
     * True only outside spread mode with mScroll still below the cap. Reaching the cap through
     * setScrollTo also switches to spread mode.
     */
    public boolean isScrollTop() {
        return !mIsCanSpread && !(mScroll >= mScrollTag);
    }

    /**
     * Clamps the value to the range 0 to mScrollTag. Reaching the cap switches to spread mode with
     * the offset pinned at the cap. For example, with a cap of 119 outside spread mode, 40 gives
     * translationY 40, -5 gives 0, and 200 gives spread mode with translationY 119.
     */
    public void setScrollTo(float scroll) {
        this.mScroll = scroll;
        if (mScroll < 0)
            mScroll = 0;
        if (mScroll >= mScrollTag) {
            mScroll = mScrollTag;
            mOffset = mScrollTag;
            mIsCanSpread = true;
        }
        resetTranslationY();
    }

    /**
     * Spread mode uses a positive mOffset; non-spread mode uses a positive mScroll; any other case
     * resets translationY to 0.
     */
    private void resetTranslationY() {
        if (mOffset > 0 && mIsCanSpread) {
            setTranslationY(mOffset);
        } else if (mScroll > 0 && !mIsCanSpread) {
            setTranslationY(mScroll);
        } else {
            setTranslationY(0);
        }
    }

    /**
     * These three overrides only delegate to ViewGroup, declaring the inherited methods public.
     */
    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    @Override
    public void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

}
