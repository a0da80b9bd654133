package unnamed;

import android.widget.AbsListView;

import androidx.core.widget.YdScrollContentLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for list views, recycler views and the scroll content layout alike: reports a
 * user scroll starting and ending, and the content moving without the user scrolling (settled
 * after a programmatic move).
 */
public abstract class BaseScrollListener extends RecyclerView.OnScrollListener
        implements AbsListView.OnScrollListener, YdScrollContentLayout.ScrollListener {
    private boolean scrolling;

    public abstract void beforeScroll();

    public abstract void afterScroll();

    public abstract void onScrollStopped();

    public abstract void onScrollSettled();

    private void onScrollStarted() {
        if (!scrolling) {
            scrolling = true;
            beforeScroll();
        }
    }

    private void onScrollEnded() {
        if (scrolling) {
            scrolling = false;
            afterScroll();
            onScrollStopped();
        }
    }

    private void onMoved() {
        if (!scrolling) {
            onScrollSettled();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            onScrollEnded();
        } else {
            onScrollStarted();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        onMoved();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollEnded();
        } else {
            onScrollStarted();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onMoved();
    }

    @Override
    public void onDownMotionEvent() {
        onScrollStarted();
    }

    @Override
    public void onUpOrCancelMotionEvent() {
        onScrollEnded();
    }

    /**
     * The layout's state names the zone being scrolled, not whether it moves.
     */
    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public void onScrollChanged(int top) {
        onMoved();
    }
}
