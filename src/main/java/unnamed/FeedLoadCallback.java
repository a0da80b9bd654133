package unnamed;

import com.wellatro.news.social.ui.PinFeedListFragment;

/** A post list loaded without its spinner: the list shows once it has posts. */
public class FeedLoadCallback implements ApiResponseListener {
    protected final PinFeedListFragment fragment;

    public FeedLoadCallback(PinFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished(ApiResponse response) {
        if (PinFeedListFragment.getFeedAdapter(fragment).getFeedCount() > 2) {
            PinFeedListFragment.showListView(fragment);
        }
    }
}
