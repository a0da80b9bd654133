package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wellatro.news.social.ui.PinFeedListFragment;

/**
 * Pauses image loading while a feed list flings, and resumes it when the list slows down or stops.
 */
public class FeedScrollListener extends RecyclerView.OnScrollListener {

    private PinFeedListFragment fragment;

    public FeedScrollListener() {
    }

    /** A circle's post list also tells its page how far it scrolled (PinFeedListFragment's callback). */
    public FeedScrollListener(Object owner) {
        if (owner instanceof PinFeedListFragment) {
            fragment = (PinFeedListFragment) owner;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment != null && PinFeedListFragment.getCallback(fragment) != null) {
            PinFeedListFragment.getCallback(fragment).onScrolled(recyclerView, dy);
        }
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
