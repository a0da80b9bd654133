/*
 * On each pull-to-refresh, asks the fragment's feed adapter, reached through a static accessor, to
 * load again, and passes a FeedRefreshCallback bound to the same fragment for the result.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.social.ui.PinFeedListFragment;

/** Pulling the post list down loads it again. */
public class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    private final PinFeedListFragment fragment;

    public ListRefreshListener(PinFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        PinFeedListFragment.getFeedAdapter(fragment).load(new FeedRefreshCallback(fragment));
    }
}
