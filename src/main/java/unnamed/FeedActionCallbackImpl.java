package unnamed;

import com.wellatro.news.social.ui.PinFeedListFragment;

/** A post list redraws once a menu action is done; a refused one is toasted. */
public class FeedActionCallbackImpl implements FeedActionCallback {
    private final PinFeedListFragment fragment;

    public FeedActionCallbackImpl(PinFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeedAction(int errorCode, int position, Feed feed) {
        if (errorCode != 0) {
            ToastUtils.show("操作失败", false);
        } else if (PinFeedListFragment.getFeedAdapter(fragment) != null) {
            PinFeedListFragment.getFeedAdapter(fragment).notifyDataSetChanged();
        }
    }
}
