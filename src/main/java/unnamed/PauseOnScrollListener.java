/*
 * Listens to scroll-state changes from both RecyclerView and AbsListView and sends each one to a
 * single decision in apply. At rest, image requests are resumed. A finger drag pauses them only if
 * pauseOnScroll is set, and a fling only if pauseOnFling is set. The per-pixel scroll callbacks
 * stay empty because only state changes matter.
 */
package unnamed;

import android.content.Context;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Pauses image loading while a list scrolls (when dragged, when flung, as configured) and resumes
 * it when the list comes to rest.
 */
public class PauseOnScrollListener extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener {
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    private void apply(Context context, boolean idle, boolean dragging) {
        if (idle) {
            Glide.with(context).resumeRequests();
        } else if (dragging ? pauseOnScroll : pauseOnFling) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        apply(recyclerView.getContext(), newState == RecyclerView.SCROLL_STATE_IDLE,
                newState == RecyclerView.SCROLL_STATE_DRAGGING);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        apply(view.getContext(), scrollState == SCROLL_STATE_IDLE,
                scrollState == SCROLL_STATE_TOUCH_SCROLL);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
