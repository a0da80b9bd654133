package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.social.ui.feed.UserFeedActivity;

/**
 * Told by a post list (PinFeedListFragment) how far it scrolled, so the page that hosts it moves its
 * header: here a user's page; CircleFeedCallback for a circle's page.
 */
public class FeedListCallback {
    private UserFeedActivity activity;

    protected FeedListCallback() {
    }

    public FeedListCallback(UserFeedActivity activity) {
        this.activity = activity;
    }

    public void onScrolled(RecyclerView recyclerView, int dy) {
        activity.onScrolled(recyclerView, dy);
    }
}
