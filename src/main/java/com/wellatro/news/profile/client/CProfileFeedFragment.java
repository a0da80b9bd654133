/*
 * Fragment that shows one profile feed in a refreshable list and picks its dependency graph from
 * its arguments. newInstance packs the utk, feed type, sub type and profile flag into arguments.
 * onCreate reads them back, injects the presenter, adapter and list from one of three components,
 * registers on the EventBus and, for friend activities, posts a refresh event. The base refresh
 * fragment then calls the create hooks, which bind the adapter to the list and the presenter to
 * this view. Main-thread bus events patch adapter items in place, and the first time the fragment
 * becomes visible the initial load starts.
 */
package com.wellatro.news.profile.client;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FeedDataUpdateEvent;
import unnamed.FeedFragmentParams;
import unnamed.FeedItem;
import unnamed.FeedItemRemoveEvent;
import unnamed.FeedItemUpdateEvent;
import unnamed.FeedRecyclerAdapter;
import unnamed.FeedRefreshDoneEvent;
import unnamed.FeedStateEvent;
import unnamed.ChannelStayElementBuilder;
import unnamed.FriendActivitiesRefreshEvent;
import unnamed.ResourceUtils;

public class CProfileFeedFragment extends BaseRefreshReportFragment<FeedItem> implements ICProfileFeedPresenter.ProfileFeedView {


    /**
     * Argument keys. newInstance and onCreate must use the same ones.
     */
    private static final String UTK = "utk";
    private static final String FEED_TYPE = "feed_type";
    private static final String FEED_SUB_TYPE = "my_feed_sub_type";
    private static final String IS_MY_PROFILE = "is_my_profile";

    /**
     * Feed types. onCreate tests only ACTIVITIES, so any other value gets the friend activities
     * component, though only exactly FRIEND_ACTIVITIES posts the refresh event.
     */
    public static final int ACTIVITIES = 0;
    public static final int FRIEND_ACTIVITIES = 1;

    /**
     * Sub types. Only VIDEO changes the injected component, and only for the activities feed.
     */
    public static final String TWEET = "tweet";
    public static final String VIDEO = "video";
    public static final String ALL = "all";

    /**
     * Source retention: lint checks the arguments passed to newInstance, but nothing is enforced
     * at runtime.
     */
    @IntDef({ACTIVITIES, FRIEND_ACTIVITIES})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FEED_TYPE {

    }

    @StringDef({TWEET, VIDEO, ALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FEED_SUB_TYPE {

    }

    @Inject
    public ICProfileFeedPresenter presenter;
    @Inject
    public IRefreshAdapter adapter;
    @Inject
    public IRefreshList newsRecyclerViewV2;
    /**
     * Created by createEmptyView and reused by accountDeleted, which therefore needs
     * createEmptyView to have run first.
     */
    private IRefreshEmptyViewPresenter.IRefreshEmptyView emptyView;


    public static CProfileFeedFragment newInstance(String utk, @FEED_TYPE int feedType, @FEED_SUB_TYPE String subFeedType, boolean isMyProfile) {
        CProfileFeedFragment f = new CProfileFeedFragment();
        Bundle b = new Bundle();
        b.putString(UTK, utk);
        b.putInt(FEED_TYPE, feedType);
        b.putString(FEED_SUB_TYPE, subFeedType);
        b.putBoolean(IS_MY_PROFILE, isMyProfile);
        f.setArguments(b);
        return f;
    }


    /**
     * Replaces the empty view's image and text and sets a click listener that does nothing. This
     * overrides the retry listener from createEmptyView, so tapping no longer reloads.
     */
    @Override
    public void accountDeleted() {
        emptyView.setErrorImg(2131230814);
        emptyView.setErrorStr(ResourceUtils.getString(2131821805));
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        Activity activity = getActivity();
        // Follow is disabled only on a ProfileFeedActivityV2 host that is not finishing. Any other
        // host is left as is.
        if (activity instanceof ProfileFeedActivityV2) {
            if (!activity.isFinishing()) {
                ProfileFeedActivityV2 profileFeedActivityV2 = (ProfileFeedActivityV2) activity;
                profileFeedActivityV2.disableFollowBtn();
            }

        }
    }


    /**
     * A tap on this view goes to onEmptyViewClick, which asks the presenter to reload without the
     * pull animation.
     */
    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(2131231865);
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        emptyView.setErrorStr(getResources().getString(2131821803));
        return emptyView;
    }

    @Override
    public IRefreshAdapter<FeedItem> createRefreshAdapter() {
        ((FeedRecyclerAdapter) adapter).bindView((RecyclerView) newsRecyclerViewV2);
        ((FeedRecyclerAdapter) adapter).setPresenter(presenter);
        // The casts above assume the injected adapter is a FeedRecyclerAdapter and the injected
        // list a RecyclerView. Anything else throws ClassCastException.
        return adapter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return newsRecyclerViewV2;
    }

    @Override
    public IRefreshPagePresenter<FeedItem> createRefreshPagePresenter() {
        // Binds the presenter to this view, and through it the presenter's tasks to this
        // fragment's lifecycle. It relies on onCreate's injection having run.
        presenter.setView(this);
        return presenter;
    }

    @Override
    public boolean allowPullToRefresh() {
        // Pull-to-refresh stays off, so offset 1 in notifyAppBarVerticalOffset disables the
        // refresh layout as well.
        return false;
    }

    @Override
    public void notifyAppBarVerticalOffset(int percentage) {
        // Only exact values count. At 0 the allowLoadMore setting applies, at 1 the pull setting
        // (false here), and any other offset turns off load more, pull and the refresh layout
        // together.
        if (percentage == 0) {
            refreshView.setAllowLoadMore(allowLoadMore());
            refreshView.setEnableRefreshLayout(allowLoadMore());

        } else if (percentage == 1) {
            refreshView.setAllowPullToRefresh(allowPullToRefresh());
            refreshView.setEnableRefreshLayout(allowPullToRefresh());

        } else {
            refreshView.setEnableRefreshLayout(false);
            refreshView.setAllowLoadMore(false);
            refreshView.setAllowPullToRefresh(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the fragment was built by newInstance. Without arguments getArguments returns
        // null and these reads throw.
        String utk = getArguments().getString(UTK);
        int feedType = getArguments().getInt(FEED_TYPE);
        // A missing sub type becomes "" and a missing flag becomes false.
        String subFeedType = getArguments().getString(FEED_SUB_TYPE, "");
        boolean isMyProfile = getArguments().getBoolean(IS_MY_PROFILE, false);
        FeedFragmentParams params = new FeedFragmentParams(utk, subFeedType, isMyProfile, "", "", getActivity());

        // Example: ACTIVITIES with "video" injects the video grid component, ACTIVITIES with
        // "tweet", "all" or "" injects the profile feed component, and FRIEND_ACTIVITIES injects
        // the friend activities component.
        if (feedType == ACTIVITIES) {
            if (VIDEO.equals(subFeedType)) {
                RefreshComponentManager
                        .getInstance()
                        .plusVideoGridProfileFeedComponent(params)
                        .inject(this);
            } else {
                RefreshComponentManager
                        .getInstance()
                        .plusMyProfileFeedComponent(params)
                        .inject(this);
            }
        } else {
            RefreshComponentManager
                    .getInstance()
                    .plusMyFriendActivitiesComponent(params)
                    .inject(this);
        }

        // Registered after injection, because the handlers use the injected adapter. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        if (feedType == FRIEND_ACTIVITIES) {
            EventBus.getDefault().post(new FriendActivitiesRefreshEvent());
        }

        stayElement = ChannelStayElementBuilder.create(6)
                .setUtk(utk)
                .build();
    }


    @Override
    public void onDestroy() {
        // Unregistered before the base teardown, so no bus event reaches the adapter while the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onEmptyViewClick() {
        presenter.clickRefresh();
    }


    /**
     * Takes every posted IBaseEvent on the main thread and sorts it by type. The first four
     * branches exclude one another.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof FeedDataUpdateEvent) {
            FeedDataUpdateEvent dataEvent = (FeedDataUpdateEvent) event;
            ((FeedRecyclerAdapter) adapter).updateItemData(dataEvent.docId, dataEvent.key, dataEvent.value);
        } else if (event instanceof FeedItemUpdateEvent) {
            FeedItemUpdateEvent itemEvent = (FeedItemUpdateEvent) event;
            ((FeedRecyclerAdapter) adapter).updateItem(itemEvent.getDocId(), itemEvent.getValue());
        } else if (event instanceof FeedItemRemoveEvent) {
            FeedItemRemoveEvent removeEvent = (FeedItemRemoveEvent) event;
            ((FeedRecyclerAdapter) adapter).removeItem(removeEvent);
        } else if (event instanceof FeedStateEvent) {
            FeedStateEvent stateEvent = (FeedStateEvent) event;
            ((FeedRecyclerAdapter) adapter).updateState(stateEvent.getState());

        }
        // Checked outside the chain above, so an event is tested for refresh-done whatever it
        // matched there.
        if (event instanceof FeedRefreshDoneEvent) {
            ((FeedRecyclerAdapter) adapter).onRefreshDone();
        }
    }

    /**
     * The first load starts when the fragment first becomes visible, not in onCreate.
     */
    @Override
    public void onFirstTimeVisibleToUser() {
        presenter.clickRefresh();
    }

    /**
     * Tells a ProfileFeedActivityV2 host that is not finishing that this fragment is now current.
     */
    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        Activity activity = getActivity();
        if (activity instanceof ProfileFeedActivityV2) {
            if (!activity.isFinishing()) {
                ProfileFeedActivityV2 profileFeedActivityV2 = (ProfileFeedActivityV2) activity;
                profileFeedActivityV2.setCurrentFragment(this);
            }
        }
    }


    /**
     * Stops loading and shows the retry state with no payload in place of the content.
     */
    @Override
    public void showEmptyView() {
        refreshView.hideLoading();
        refreshView.showRetry(null);
        refreshView.hideContentView();
    }

    @Override
    public void showRecommendFollowing(boolean alwaysShow) {
        ((FeedRecyclerAdapter) adapter).setShowRecommendFollowing(alwaysShow);
    }

    public Context context() {
        return null;
    }

}
