package unnamed;

import com.wellatro.news.social.ui.PinFeedListFragment;

/** A post list loaded under its spinner: the spinner goes, and the list shows once it has posts. */
public class FeedRefreshCallback extends FeedLoadCallback {
    public FeedRefreshCallback(PinFeedListFragment fragment) {
        super(fragment);
    }

    @Override
    public void onFinished(ApiResponse response) {
        PinFeedListFragment.getRefreshView(fragment).onRefreshComplete();
        super.onFinished(response);
    }
}
