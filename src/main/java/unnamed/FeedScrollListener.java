package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Pauses image loading while a feed list flings, and resumes it when the list slows down or stops.
 */
public class FeedScrollListener extends RecyclerView.OnScrollListener {

    public FeedScrollListener() {
    }

    /** The owner is not needed; the list's own context is used. */
    public FeedScrollListener(Object owner) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            Glide.with(recyclerView.getContext()).pauseRequests();
        } else {
            Glide.with(recyclerView.getContext()).resumeRequests();
        }
    }
}
