/*
 * Routes taps in a post list to the owning PinFeedListFragment through its static helpers. A post
 * tap is first reported to the fragment, then opens the detail page with whether the list is the
 * user's own and its circle id. The more button opens the fragment's action popup at the anchor.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.social.ui.PinFeedListFragment;
import com.wellatro.news.social.ui.comment.FeedDetailActivity;

/** A post list's taps: a post opens with its comments, its "more" button opens its menu. */
public class CommentActionHandlerImpl implements CommentActionHandler {
    private final PinFeedListFragment fragment;

    public CommentActionHandlerImpl(PinFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Feed feed) {
        PinFeedListFragment.onItemTapped(fragment, feed);
        FeedDetailActivity.start(fragment.getActivity(), feed, PinFeedListFragment.isUserFeedFragment(fragment),
                PinFeedListFragment.getCircleId(fragment));
    }

    @Override
    public void onMoreClick(int position, Feed feed, View anchor) {
        PinFeedListFragment.showActionPopup(fragment, position, feed, anchor);
    }
}
