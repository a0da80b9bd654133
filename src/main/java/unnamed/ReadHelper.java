package unnamed;

import android.view.View;

/**
 * Bullet comments (danmu) over the comic pages: whether they are on and shown, the page they
 * belong to, and the scroll and touch state that decides when they are redrawn.
 */
public class ReadHelper {
    private static boolean sTouching;

    private View mView;
    private Object mPageItem;
    private boolean mDanmuEnabled = true;
    private boolean mActive;
    private int mDanmuVisibility = View.VISIBLE;
    private int mScrollState;
    private int mVisibleCount;

    public static void onTouchDown() {
        sTouching = true;
    }

    public static void onTouchUp() {
        sTouching = false;
    }

    /** The comic view (list or pager) the comments are drawn over. */
    public void bindView(View view) {
        mView = view;
    }

    public void setPageItem(Object pageItem) {
        mPageItem = pageItem;
        refreshDanmu(0, false);
    }

    public void setDanmuEnabled(boolean enabled) {
        mDanmuEnabled = enabled;
        refreshDanmu(0, true);
    }

    public void setDanmuVisibility(int visibility) {
        mDanmuVisibility = visibility;
        refreshDanmu(0, true);
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public void setScrollState(int state) {
        mScrollState = state;
    }

    public int getScrollState() {
        return mScrollState;
    }

    public void setVisibleCount(int count) {
        mVisibleCount = count;
    }

    /** One page on screen: only it needs redrawing. */
    public boolean isSingleRefresh() {
        return mVisibleCount <= 1;
    }

    /** Redraws the comments now (force) or when the view is still and not touched. */
    public void refreshDanmu(int delay, boolean force) {
        if (mView == null || !mActive || !mDanmuEnabled || mDanmuVisibility != View.VISIBLE) {
            return;
        }
        if (force || (!sTouching && mScrollState == 0)) {
            mView.postInvalidateDelayed(delay);
        }
    }

    public void onConfigChanged() {
        refreshDanmu(0, true);
    }

    public void dismissPopup() {
        mActive = false;
    }

    /** Lets go of the views and adapters when the reader closes. */
    public void release(Object listAdapter, Object pagerAdapter) {
        mView = null;
        mPageItem = null;
        mActive = false;
    }
}
