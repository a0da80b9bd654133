/*
 * Presenter for the friend activities feed, which pages with a timestamp cursor in epoch seconds.
 * Refreshes ask for items from the current time, and every refresh or load-more success stores the
 * response's lastTimestamp so the next load-more continues from there. updateData fetches the
 * users that utk follows, derives a cold-boot flag and passes it to the view's
 * showRecommendFollowing. The page id, sub type and profile flag are fixed, overriding the base
 * values.
 */
package com.wellatro.news.profile.client;

import android.text.TextUtils;

import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import javax.inject.Inject;

import unnamed.FeedItem;
import unnamed.FetchFollowingTask;
import unnamed.FollowRequest;
import unnamed.ChannelListObserver;
import unnamed.FriendFeedRequest;
import unnamed.FriendFeedResponse;
import unnamed.FriendFeedTimeLineCountTask;
import unnamed.PresenterParams;

public class MyFriendActivitiesFeedPresenter extends BaseCProfileFeedPresenter implements
        RefreshPresenter.OnRefreshCompleteListener<FeedItem, FriendFeedResponse>,
        RefreshPresenter.OnLoadMoreCompleteListener<FeedItem, FriendFeedResponse>,
        RefreshPresenter.OnReadyToFetchDataListener {

    private final RefreshPresenter<FeedItem, FriendFeedRequest, FriendFeedResponse> refreshPresenter;
    /**
     * Kept from bindRefreshViewToPresenter alongside passing it to refreshPresenter.
     */
    private RefreshView refreshView;
    /**
     * False until an updateData call completes.
     */
    private boolean mbIsColdBoot;
    /**
     * Compared against the single followed user in updateData.
     */
    public static final String YIDIANJUN_UTK = "01c7067w";

    @Inject
    public FriendFeedTimeLineCountTask getFriendFeedTimeLineCountTask;
    @Inject
    public FetchFollowingTask fetchFollowingTask;

    @Inject
    public MyFriendActivitiesFeedPresenter(
            RefreshPresenter<FeedItem, FriendFeedRequest, FriendFeedResponse> refreshPresenter,
            PresenterParams params) {
        super(params);

        this.refreshPresenter = refreshPresenter;
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
        refreshPresenter.addOnLoadMoreCompleteListener(this);
        // The cursor starts at construction time in whole seconds. For example, 1000123 ms becomes
        // 1000.
        feedLastTimestamp = System.currentTimeMillis() / 1000;
    }

    private FriendFeedRequest createRequest() {
        return new FriendFeedRequest(utk, feedLastTimestamp);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<FeedItem> refreshViewPresenter) {
        refreshPresenter.setView(refreshViewPresenter);
        refreshView = refreshViewPresenter;
    }

    @Override
    public void clickRefresh() {
        // Starts from the current second, not the stored cursor. onRefreshSuccess then moves the
        // cursor.
        refreshPresenter.refreshWithoutPullAnimation(new FriendFeedRequest(utk, System.currentTimeMillis() / 1000));
    }

    @Override
    public void create() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public int getPageId() {
        return 121;
    }

    @Override
    public String getSubFeedType() {
        return "all";
    }

    @Override
    public void initialize() {
        // Uses the stored cursor, so before any response this is the construction time.
        refreshPresenter.refreshWithoutPullAnimation(createRequest());
    }

    @Override
    public boolean isColdeBoot() {
        return mbIsColdBoot;
    }


    public boolean isCoolBoot() {
        return mbIsColdBoot;
    }

    @Override
    public boolean isMyProfile() {
        return false;
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(createRequest());
    }

    @Override
    public void onLoadMoreFail(Throwable e) {

    }

    @Override
    public void onLoadMoreSuccess(FriendFeedResponse data) {
        // Moves the cursor so the next load-more asks for items before this batch's last
        // timestamp.
        feedLastTimestamp = data.lastTimestamp;
    }


    @Override
    public void onRefresh() {
        refreshPresenter.refreshWithLoadingAnimation(new FriendFeedRequest(utk, System.currentTimeMillis() / 1000));
    }

    @Override
    public void onRefreshFail(Throwable e) {
    }

    @Override
    public void onRefreshSuccess(FriendFeedResponse data) {
        feedLastTimestamp = data.lastTimestamp;
    }

    @Override
    public void pause() {
    }

    /**
     * Unlike the base, a new utk reloads the feed at once.
     */
    @Override
    public void resetUtk(String utk) {
        super.resetUtk(utk);
        clickRefresh();
    }


    @Override
    public void resume() {
    }

    @Override
    public void setView(ProfileFeedView feedView) {
        // The base binds the shared tasks, and the two tasks added here get the same owner. They
        // need injection first, or they throw.
        super.setView(feedView);
        getFriendFeedTimeLineCountTask.setLifecycleOwner(getLifecycleOwner());
        fetchFollowingTask.setLifecycleOwner(getLifecycleOwner());
    }

    @Override
    public void updateData() {
        // Flag rules: an error other than lifecycle disposal, a null list or an empty list gives
        // true. A list of exactly one user whose mUtk equals YIDIANJUN_UTK gives true, one other
        // user gives false, and two or more users give false.
        fetchFollowingTask.execute(new FollowRequest(utk), new ChannelListObserver<List<UserFriend>>() {
            @Override
            public void onError(Throwable e) {
                if (e instanceof DisposeDueToReachEndLifecycleEventException) {
                    return;
                }
                mbIsColdBoot = true;
                // The view may not be set, so it is checked before use.
                if (view != null) {
                    view.showRecommendFollowing(mbIsColdBoot);
                }

            }

            @Override
            public void onNext(List<UserFriend> data) {
                if (data == null || data.isEmpty()) {
                    mbIsColdBoot = true;
                } else {
                    if (data.size() == 1) {
                        UserFriend userFriend = data.get(0);
                        mbIsColdBoot = TextUtils.equals(userFriend.mUtk, YIDIANJUN_UTK);
                    } else {
                        mbIsColdBoot = false;
                    }
                }
                if (view != null) {
                    view.showRecommendFollowing(mbIsColdBoot);
                }
            }
        });
    }
}
