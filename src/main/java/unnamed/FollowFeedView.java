/*
 * Implemented by a page that lists followed users. FollowFeedPresenter checks isAlive before each
 * call that changes the page.
 */
package unnamed;

import androidx.annotation.StringRes;

import com.wellatro.news.ui.follow.UserFriend;

import java.util.List;

/**
 * A page that lists the users someone follows.
 */
public interface FollowFeedView {
    void setPresenter(FollowFeedPresenter presenter);

    boolean isAlive();

    int getPageType();

    /**
     * FollowFeedPresenter always passes hasMore false and isRefresh true, because the list arrives
     * whole.
     */
    void showFollowList(List<UserFriend> list, boolean hasMore, boolean isRefresh);

    void setLoadingIndicator(boolean show);

    void setEmptyView(boolean show);

    void showError(@StringRes int errorResId);
}
