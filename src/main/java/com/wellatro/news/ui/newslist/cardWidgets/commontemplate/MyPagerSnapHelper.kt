/*
 * Snaps a list so that an item's leading edge, not its center, lines up leftMargin past the
 * padding. findSnapView chooses the first visible item or the one after it, and
 * calculateDistanceToFinalSnap turns that choice into the scroll needed on each axis. When the
 * last item is fully visible, no snap view is returned, so the list can stay at its end. Flings
 * still use PagerSnapHelper's own target choice.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class MyPagerSnapHelper : PagerSnapHelper() {
    var lastNormalPositionChoosed = false
    var mHasFindMoreView = false
    private var leftMargin: Int = 0
    /**
     * Built for the layout manager seen on first use and never rebuilt, so one instance should
     * serve one layout manager; the view holder creates a new helper on each bind.
     */
    private var mVerticalHelper: OrientationHelper? = null
    private var mHorizontalHelper: OrientationHelper? = null
    /**
     * e.g. decorated start 40, padding 0 and leftMargin 8 give 32, which scrolls the item until
     * its start sits at 8.
     */
    private fun distanceToStart(targetView: View, helper: OrientationHelper?): Int {
        return helper!!.getDecoratedStart(targetView) - helper.startAfterPadding - leftMargin
    }

    /**
     * out holds x then y, and an axis the layout manager cannot scroll gets 0.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    /**
     * Layout managers other than LinearLayoutManager fall back to PagerSnapHelper's center-based
     * choice.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager is LinearLayoutManager) {
            return if (layoutManager.canScrollHorizontally()) {
                findStartView(layoutManager, getHorizontalHelper(layoutManager))
            } else {
                findStartView(layoutManager, getVerticalHelper(layoutManager))
            }
        }
        return super.findSnapView(layoutManager)
    }

    private fun findStartView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper?): View? {
        if (layoutManager is LinearLayoutManager) {
            // Returning null means no snap, so a list scrolled to its end is not pulled back to
            // align an earlier item.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null
            }
            //获取当前屏幕显示的第一个条目的position（从0开始）
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            var isOnBoundary = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
            // A value of -1 means no item is laid out.
            if (firstVisibleItemPosition == -1 || isOnBoundary) {
                return null
            } else {
                val firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItemPosition)
                if (helper != null) {
                    // Keeps the first visible item while at least half its decorated size remains
                    // on screen; e.g. a 200-pixel item ending at 120 stays, while one ending at 80
                    // gives way to the next item.
                    return if (helper.getDecoratedEnd(firstVisibleItemView) >= helper.getDecoratedMeasurement(firstVisibleItemView) / 2 && helper.getDecoratedEnd(firstVisibleItemView) > 0) {
                        firstVisibleItemView
                    } else {
                        if (layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.getItemCount() - 1) {
                            layoutManager.findViewByPosition(firstVisibleItemPosition + 1)
                        } else {
                            null
                        }
                    }
                }
            }
        }
        // Reached when helper is null, which hands the choice to PagerSnapHelper.
        return super.findSnapView(layoutManager)
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return mVerticalHelper
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return mHorizontalHelper
    }

    fun hasFindMoreView(flag: Boolean) {
        this.mHasFindMoreView = flag
    }

    /**
     * Read on each distance calculation, so a new value takes effect from the next snap.
     */
    fun setLeftMargin(leftMargin: Int) {
        this.leftMargin = leftMargin
    }
}
