/*
 * ViewPager subclass for paged cartoon reading. One internal page change listener, registered in
 * the constructor, forwards every scroll, selection and state event to the single optional
 * PageChangeListener. pageUp and pageDown move one page with smooth scrolling, and at the first or
 * last item they call the EdgeListener instead. The position methods are thin aliases for
 * ViewPager's current item.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.cartoon.ui.CartoonPagerAdaper;

/**
 * The cartoon pager (page mode): one picture per page; tells its listener of paging and its edge
 * listener when the user tries to go past the first or last page.
 */
public class CartoonViewPager extends ViewPager {

    /**
     * Same three callbacks as ViewPager's own listener. Setting a new one replaces the old one.
     */
    public interface PageChangeListener {
        void onPageScrolled(int position, float offset, int offsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PageChangeListener mPageChangeListener;
    private EdgeListener mEdgeListener;

    public CartoonViewPager(Context context) {
        this(context, null);
    }

    public CartoonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered only once. Each forward checks for null because the listener may be set later
        // or cleared.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setPagerAdapter(CartoonPagerAdaper adapter) {
        setAdapter(adapter);
    }

    public void setPageChangeListener(PageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public void setEdgeListener(EdgeListener listener) {
        mEdgeListener = listener;
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    public void setCurrentPosition(int position, boolean smooth) {
        setCurrentItem(position, smooth);
    }

    public void scrollToPosition(int position) {
        setCurrentItem(position, true);
    }

    public void pageUp() {
        // At item 0 there is no page before, so the edge listener gets onReachStart. Without an
        // edge listener the call does nothing.
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, true);
        } else if (mEdgeListener != null) {
            mEdgeListener.onReachStart();
        }
    }

    public void pageDown() {
        // With no adapter, or at the last item (count - 1), onReachEnd fires instead. For example,
        // with 5 pages item 4 triggers it.
        if (getAdapter() != null && getCurrentItem() < getAdapter().getCount() - 1) {
            setCurrentItem(getCurrentItem() + 1, true);
        } else if (mEdgeListener != null) {
            mEdgeListener.onReachEnd();
        }
    }
}
