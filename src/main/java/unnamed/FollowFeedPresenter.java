package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.follow.UserFriend;

import java.util.List;

/**
 * Loads whom user {@code utk} follows into a {@link FollowFeedView}. The server sends the whole
 * list at once, so there is never a further page.
 */
public class FollowFeedPresenter extends BasePresenter {
    protected final FollowFeedView view;
    protected String utk;
    protected int pageId;
    private FetchFollowingTask task;
    private boolean loaded;

    public FollowFeedPresenter(FollowFeedView view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void setUtk(String utk) {
        this.utk = utk;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /** The first load, with the loading indicator. */
    public void start() {
        if (view.isAlive()) {
            view.setLoadingIndicator(true);
        }
        refresh();
    }

    public void refresh() {
        if (utk == null) {
            return;
        }
        if (task != null) {
            task.dispose();
        }
        task = FollowingTaskFactory.create(utk);
        task.execute(new FollowRequest(utk), new ChannelListObserver<List<UserFriend>>() {
            @Override
            public void onNext(List<UserFriend> friends) {
                loaded = true;
                if (view.isAlive()) {
                    view.setLoadingIndicator(false);
                    view.setEmptyView(friends == null || friends.isEmpty());
                    view.showFollowList(friends, false, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view.isAlive()) {
                    view.setLoadingIndicator(false);
                    view.showError(R.string.network_error);
                }
            }
        });
    }

    /** The list comes whole; this only loads it if that has not happened yet. */
    public void loadMore() {
        if (!loaded) {
            refresh();
        }
    }
}
