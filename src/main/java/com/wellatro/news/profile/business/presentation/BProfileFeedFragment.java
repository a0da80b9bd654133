/*
 * Profile page of cards that builds its own dependency graph from fragment arguments and hands the
 * injected adapter, list and presenter to the refresh base class. onCreateView reads the arguments
 * into fields, injects through ProfileComponentManager, binds the presenter to this view and picks
 * the stay element before the base view is built. The first time the page is shown it asks the
 * presenter for a refresh, and each resume reattaches the floating video view to the refresh
 * layout. The presenter calls back into showEmptyView or accountDeleted when loading fails.
 */
package com.wellatro.news.profile.business.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hipu.wellatro.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.IRefreshPageView;
import com.wellatro.thor.presentation.RefreshView;
import com.wellatro.video.VideoManager;

import javax.inject.Inject;

import unnamed.AppBarOffsetObserver;
import unnamed.ChannelStayElementBuilder;
import unnamed.PresenterParams;
import unnamed.ProfileComponentManager;
import unnamed.ProfileFeedModule;
import unnamed.ResourceUtils;

public class BProfileFeedFragment extends BaseRefreshReportFragment<Card> implements IRefreshPageView, AppBarOffsetObserver {
    /**
     * Argument keys shared by newInstance and getDataFromArgs, so both sides must use these same
     * constants.
     */
    private static final String PROFILE_ID = "profile_id";
    private static final String PROFILE_TAB = "profile_tab";
    private static final String IS_MY_PROFILE = "is_my_profile";
    private static final String IS_B_TAB = "is_b_tab";
    private static final String CHANNEL_ID = "channel_id";
    private static final String CHANNEL_FROM_ID = "channel_from_id";
    private static final String CHANNEL_NAME = "channel_name";

    /**
     * Field-injected in onCreateView. The create* factories return these fields as they are, so
     * they yield null if called before injection.
     */
    @Inject
    public INewsAdapter newsAdapter;
    /**
     * Set by getDataFromArgs and read by createEmptyView to choose the empty-state text.
     */
    private boolean isMyProfile;
    private boolean isBTab;
    private String channelId;
    private String channelFromId;
    @Inject
    public INewsListV2 newsListView;

    @Inject
    public BProfileFeedPresenter presenter;
    /**
     * Kept so accountDeleted can later restyle the same empty view that createEmptyView built.
     */
    public EmptyRefreshView emptyView;

    /**
     * Runs on every onResume, so the binding is redone each time the page comes back.
     */
    private void bindVideoViewToRefreshLayout(RefreshView view) {
        Fragment fragment = getParentFragment();
        //有父 Fragment 时绑定到父 Fragment，否则绑定到 Activity
        if (fragment != null) {
            VideoManager.getInstance().attachFloatViewForFragment(fragment, view.getRefreshLayout());
        } else {
            VideoManager.getInstance().attachFloatViewForActivity(getActivity(), view.getRefreshLayout());
        }
    }

    /**
     * Besides building the presenter parameters, this fills the flag and channel fields as a side
     * effect. isBTab is stored but not passed to PresenterParams; it only steers the empty text
     * and the stay element.
     */
    private PresenterParams getDataFromArgs() {
        String profileId = getArguments().getString(PROFILE_ID);
        String profileTab = getArguments().getString(PROFILE_TAB);
        isMyProfile = getArguments().getBoolean(IS_MY_PROFILE);
        isBTab = getArguments().getBoolean(IS_B_TAB);
        channelId = getArguments().getString(CHANNEL_ID);
        channelFromId = getArguments().getString(CHANNEL_FROM_ID);

        return new PresenterParams(profileId, profileTab, isMyProfile, channelId, channelFromId, getActivity());
    }

    /**
     * getDataFromArgs reads these keys back, so the fragment must be created through this factory
     * or carry the same keys.
     */
    public static BProfileFeedFragment newInstance(String profileId, String profileTab, boolean isMyProfile, boolean isBTab, String channelId, String channelFromId) {
        BProfileFeedFragment fragment = new BProfileFeedFragment();
        Bundle args = new Bundle();
        args.putString(PROFILE_ID, profileId);
        args.putString(PROFILE_TAB, profileTab);
        args.putString(CHANNEL_ID, channelId);
        args.putString(CHANNEL_FROM_ID, channelFromId);
        args.putBoolean(IS_MY_PROFILE, isMyProfile);
        args.putBoolean(IS_B_TAB, isBTab);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onEmptyViewClick() {
        presenter.clickRefresh();
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        return newsAdapter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return newsListView;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }


    /**
     * The first showing uses the same no-animation refresh as tapping the empty view, so data is
     * fetched only once the page is first seen.
     */
    @Override
    public void onFirstTimeVisibleToUser() {
        presenter.clickRefresh();
    }

    /**
     * Returns the hosting activity, which is null while the fragment is detached.
     */
    public Context context() {
        return getActivity();
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.empty_v5);
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        // Example: on one's own profile in the B tab, with isMyProfile and isBTab both true, the
        // text is vine_no_edit_hint; any other combination gets profile_no_data_hint. Both flags
        // must already have been set by getDataFromArgs.
        emptyView.setErrorStr(getResources().getString((isMyProfile && isBTab) ? R.string.vine_no_edit_hint : R.string.profile_no_data_hint));
        return emptyView;
    }

    /**
     * Any offset besides 0 and 1 turns load-more off here as well. Because allowPullToRefresh
     * returns false, offset 1 turns off both pull-to-refresh and the layout.
     */
    @Override
    public void notifyAppBarVerticalOffset(int offset) {
        //根据偏移状态切换加载更多与下拉刷新
        if (offset == 0) {
            refreshView.setAllowLoadMore(allowLoadMore());
            refreshView.setEnableRefreshLayout(allowLoadMore());
        } else if (offset == 1) {
            refreshView.setAllowPullToRefresh(allowPullToRefresh());
            refreshView.setEnableRefreshLayout(allowPullToRefresh());
        } else {
            refreshView.setEnableRefreshLayout(false);
            refreshView.setAllowLoadMore(false);
            refreshView.setAllowPullToRefresh(false);
        }
    }

    /**
     * Pull-to-refresh is never allowed on this page.
     */
    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDataFromArgs has to run first, because it fills isMyProfile, isBTab and the channel
        // fields that the module, the empty view and the stay element rely on.
        ProfileFeedModule module = new ProfileFeedModule(getContext(), getDataFromArgs());
        ProfileComponentManager.builder().module(module).build().inject(this);
        // Gives the presenter this fragment, which its onRefreshFail, onUpdateFail and
        // getLifecycleOwner use.
        presenter.setView(this);
        // The stay element code is 21 on the B tab and 6 otherwise, and the from-id comes from the
        // module's presenter parameters.
        stayElement = ChannelStayElementBuilder.create(isBTab ? 21 : 6)
                .setFromId(module.providePresenterParams().defaultDirection)
                .build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindVideoViewToRefreshLayout(refreshView);
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        Activity activity = getActivity();
        if (activity instanceof ProfileFeedActivityV2 && !activity.isFinishing()) {
            ((ProfileFeedActivityV2) activity).setCurrentFragment(this);
        }
    }

    public void showEmptyView(Throwable error) {
        // Content and loading are hidden before the retry state is shown, so only the error and
        // its retry action stay visible. The presenter calls this on a NullDataException.
        refreshView.hideContentView();
        refreshView.hideLoading();
        refreshView.showRetry(error);
    }

    /**
     * Requires createEmptyView to have run, since it reuses emptyView. It swaps in the
     * deleted-account image and text and replaces the retry listener with one that does nothing,
     * so taps no longer refresh.
     */
    public void accountDeleted() {
        emptyView.setErrorImg(R.drawable.empty_v3);
        emptyView.setErrorStr(ResourceUtils.getString(R.string.profile_account_be_deleted_tips));
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Also disables the follow button, but only when the host is a ProfileFeedActivityV2 that
        // is not finishing.
        Activity activity = getActivity();
        if (activity instanceof ProfileFeedActivityV2 && !activity.isFinishing()) {
            ((ProfileFeedActivityV2) activity).disableFollowBtn();
        }
    }
}
