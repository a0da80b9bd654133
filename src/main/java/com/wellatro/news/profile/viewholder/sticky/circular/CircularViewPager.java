/*
 * When the adapter is a CircularPagerAdapter, callers work with real item positions while the
 * pager moves over a larger virtual range. getCurrentItem maps the virtual page back through
 * getRealPosition, and setCurrentItem jumps to the middle of the virtual range plus the real
 * index. scrollToItem moves by a relative offset from the current virtual page. Page listeners are
 * wrapped in ListenerDelegate so they also receive real positions, and with any other adapter each
 * call goes straight to ViewPager.
 */
package com.wellatro.news.profile.viewholder.sticky.circular;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

import unnamed.CircularPagerAdapter;

public class CircularViewPager extends ViewPager {

    public Map<OnPageChangeListener, OnPageChangeListener> listenerMap;

    public CircularViewPager(Context context) {
        super(context);
    }

    public CircularViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns at once when already on the target real page, then clamps the target to
     * 0..realCount-1.
     */
    public void scrollToItem(int item, boolean animated) {
        if (item == getCurrentItem()) {
            return;
        }

        if (getAdapter() instanceof CircularPagerAdapter) {
            CircularPagerAdapter circularAdapter = (CircularPagerAdapter) getAdapter();

            if (item < 0) {
                item = 0;
            } else if (item >= circularAdapter.getRealCount()) {
                item = circularAdapter.getRealCount() - 1;
            }

            // Moves by a relative offset on the virtual pages, wrapping around one full round when needed
            if (!animated) {
                // The flag chooses direction, not animation, because every branch calls
                // ViewPager's own setCurrentItem with smoothScroll true. With false the pager
                // moves backward: real count 4, current 1 and target 3 give −4 − (1 − 3) = −2
                // pages. With true it moves forward: current 3 and target 0 give +4 + 0 − 3 = +1
                // page.
                if (item < getCurrentItem()) {
                    super.setCurrentItem(super.getCurrentItem() - (getCurrentItem() - item), true);
                } else {
                    super.setCurrentItem(super.getCurrentItem() - circularAdapter.getRealCount() - (getCurrentItem() - item), true);
                }
            } else {
                if (item > getCurrentItem()) {
                    super.setCurrentItem(super.getCurrentItem() + item - getCurrentItem(), true);
                } else {
                    super.setCurrentItem(super.getCurrentItem() + circularAdapter.getRealCount() + item - getCurrentItem(), true);
                }
            }
        } else {
            super.setCurrentItem(item, true);
        }
    }

    /**
     * Mapping each listener to its wrapper lets removeOnPageChangeListener find the wrapper that
     * was actually registered.
     */
    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        ListenerDelegate delegate = new ListenerDelegate(listener);

        if (listenerMap == null) {
            listenerMap = new HashMap<>();
        }

        listenerMap.put(listener, delegate);

        super.addOnPageChangeListener(delegate);
    }

    @Override
    public int getCurrentItem() {
        if (getAdapter() instanceof CircularPagerAdapter) {
            CircularPagerAdapter circularAdapter = (CircularPagerAdapter) getAdapter();

            return circularAdapter.getRealPosition(super.getCurrentItem());
        }

        return super.getCurrentItem();
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (listenerMap != null && !listenerMap.isEmpty()) {
            super.removeOnPageChangeListener(listenerMap.remove(listener));
        }
    }

    @Override
    public void setCurrentItem(int item) {
        if (getAdapter() instanceof CircularPagerAdapter) {
            CircularPagerAdapter circularAdapter = (CircularPagerAdapter) getAdapter();

            // Start from the middle of the virtual pages so scrolling works in both directions
            int setItem = circularAdapter.getCount() / 2;
            // If getCount returned 1000 with 4 real pages, item 2 would land on 502, a negative
            // item on 500 and item 9 on 503.
            if (item < 0) {
                setItem += 0;
            } else if (item >= circularAdapter.getRealCount()) {
                setItem += circularAdapter.getRealCount() - 1;
            } else {
                setItem += item;
            }

            super.setCurrentItem(setItem);
        } else {
            super.setCurrentItem(item);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // For circular adapters smoothScroll is ignored and the pager jumps. scrollToItem gets
        // animation by calling ViewPager's own two-argument method instead.
        if (getAdapter() instanceof CircularPagerAdapter) {
            setCurrentItem(item);
        } else {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // This wrapper is not stored in listenerMap, so removeOnPageChangeListener cannot remove
        // it.
        super.setOnPageChangeListener(new ListenerDelegate(listener));
    }

    /**
     * Forwards each callback, translating positions through the adapter current at call time.
     * Scroll state passes through unchanged, and a null listener is tolerated.
     */
    public class ListenerDelegate implements OnPageChangeListener {
        public final OnPageChangeListener delegate;

        public ListenerDelegate(OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegate != null) {
                delegate.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegate != null) {
                if (getAdapter() instanceof CircularPagerAdapter) {
                    CircularPagerAdapter circularAdapter = (CircularPagerAdapter) getAdapter();

                    delegate.onPageScrolled(circularAdapter.getRealPosition(position), positionOffset, positionOffsetPixels);
                } else {
                    delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (delegate != null) {
                if (getAdapter() instanceof CircularPagerAdapter) {
                    CircularPagerAdapter circularAdapter = (CircularPagerAdapter) getAdapter();

                    delegate.onPageSelected(circularAdapter.getRealPosition(position));
                } else {
                    delegate.onPageSelected(position);
                }
            }
        }
    }
}
