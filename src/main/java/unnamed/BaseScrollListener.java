package unnamed;

import android.widget.AbsListView;

/**
 * List scroll listener that reports a user scroll starting and ending, and a list that moved
 * without the user scrolling (settled after a programmatic move).
 */
public abstract class BaseScrollListener implements AbsListView.OnScrollListener {
    private boolean scrolling;

    public abstract void beforeScroll();

    public abstract void afterScroll();

    public abstract void onScrollStopped();

    public abstract void onScrollSettled();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (scrolling) {
                scrolling = false;
                afterScroll();
                onScrollStopped();
            }
        } else if (!scrolling) {
            scrolling = true;
            beforeScroll();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!scrolling) {
            onScrollSettled();
        }
    }
}
