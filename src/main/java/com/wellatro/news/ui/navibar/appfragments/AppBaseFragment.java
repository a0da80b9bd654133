/*
 * Base fragment for one top-level group page. It hosts a ViewPager of channel pages under a
 * PagerSlidingTabStrip, decides when the visible channel's list should refresh, and shows bubble
 * tips above the host's bottom bar. Subclasses call initCommonUI with their root layout, which
 * builds the ChannelPagerAdapter, binds the tabs, the float video view and the video presenters,
 * and registers with ChannelManager; onVisibleToUser then registers with EventBus, and
 * onDestroyView undoes both. Channel switches flow through PageChangeListener.onPageSelected into
 * updateChannelIfNeed, which posts a delayed timer refresh to the current channel's presenter. A
 * shared Handler runs most delayed tips, refreshes and dismissals, and onDetach clears it.
 */
package com.wellatro.news.ui.navibar.appfragments;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageFragment;
import com.wellatro.news.ui.navibar.NaviTabDrawableParam;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.PagerTab.PagerSlidingTabStrip;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.HomeBottomTabViewV3;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.newslist.IRefreshableNewsList;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightManageFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.event.KuaiXunReportEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.worldcup.WorldCupChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation.WinterOlympicChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.data.FollowedWemediaListApi;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.readchannelhistory.ReadChannelHistoryView;
import com.wellatro.news.ui.settings.RecommendToFriendActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.yidianhao.guide.WellaTroHaoNewUserGuideActivity;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.util.TipsImagesProvider;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.AsyncTaskHelper;
import unnamed.CardFetcher;
import unnamed.CardParser;
import unnamed.ChannelHistoryEvent;
import unnamed.ChannelManager;
import com.wellatro.news.ui.navibar.appfragments.ChannelPagerAdapter;
import unnamed.ChannelPopularConfig;
import unnamed.ChannelResetManager;
import unnamed.ChannelSelectedEvent;
import unnamed.ChannelSettings;
import unnamed.ChannelState;
import unnamed.ChannelVisibilityEvent;
import unnamed.DensityUtils;
import unnamed.DiantaiTracker;
import unnamed.EventTracker;
import unnamed.ExperimentHelper;
import unnamed.FollowedConfig;
import unnamed.FragmentConfigHelper;
import unnamed.FragmentSelectionListener;
import unnamed.FragmentVisibilityHelper;
import unnamed.GroupBgListener;
import unnamed.GroupSwitchEvent;
import unnamed.HotRefreshChecker;
import unnamed.InsightConfig;
import unnamed.Logger2;
import unnamed.MainTabFragment;
import unnamed.PageEnumProvider;
import unnamed.PageScrollTracker;
import unnamed.PagerTransformer;
import unnamed.PopupTipEvent;
import unnamed.ReadHistoryConfig;
import unnamed.RedPointStats;
import unnamed.RefreshFlagManager;
import unnamed.RefreshingEvent;
import unnamed.RefreshRequestEvent;
import unnamed.ReportEvent;
import unnamed.ShowVideoEvent;
import unnamed.SkinManager2;
import unnamed.StatusBarUtil;
import unnamed.TabSelectedEvent;
import unnamed.TaskListener;
import unnamed.ThemeManager;
import unnamed.TopBarHost;
import unnamed.TopTipEvent;
import unnamed.UserManager;
import unnamed.VideoDataConverter;
import unnamed.VideoPageListenerFactory;

/**
 * Implements the listener interfaces through which ChannelManager, ChannelResetManager and the top
 * bar call back into the page. Subclasses supply getDetailedTag, the key under which
 * pageChangeListener is bound to the tab strip, and supportsApp, which gates the error-view retry.
 */
public abstract class AppBaseFragment extends HipuBaseFragment implements
        ChannelManager.ChannelListChangeListener, GroupBgListener, MainTabFragment, ChannelResetManager.ResetChannelListener {

    private static final String TAG = AppBaseFragment.class.getSimpleName();

    /**
     * Static one-shot flag shared by every instance. The next updateChannelIfNeed call reads it to
     * force a popular-channel refresh in group g181, then clears it whatever channel it was given.
     */
    public static boolean isForceRefreshChannel = false;
    public ViewPager mNaviPager;
    public PagerSlidingTabStrip mNaviTabs;
    public TopBarHost topSearchBar;
    public ChannelPagerAdapter mPagerAdapter;
    public String mGroupId;
    public String mGroupFromId;
    public long mChannelExpandBtnClickTime;
    public FrameLayout mToolbarContainer;
    public View mBaseToolbarContainer;
    public View mErrorView;
    public View mLoadingView;
    public PopupWindow mPopupWindowOnBottom;
    /**
     * Host activity, cast in onAttach and cleared in onDetach; bottom-bar tips anchor to the view
     * it returns.
     */
    public BottomBarHost mActivity;
    public String defaultChannelId;
    public boolean lastIsPopular = true;
    /**
     * Runs delayed refreshes, tip shows, popup dismissals and the group fallback. onDetach removes
     * all its pending callbacks, and closePopupWindowOnBottom(true) does the same.
     */
    public Handler handler = new Handler();
    /**
     * Given to the adapter as the hot channel's before-refresh hook and also invoked by
     * toggleHotRefreshListener. It smooth-scrolls the pager to the hot channel when the adapter
     * reports one (position >= 0), and returns true either way.
     */
    private final HotChannelPresenter.BeforeHotRefreshListener onRefreshHotListener = new HotChannelPresenter.BeforeHotRefreshListener() {
        @Override
        public boolean onRefresh() {
            int hotChannelPosition = mPagerAdapter.getHotChannelPosition();
            if (hotChannelPosition >= 0) {
                mNaviPager.setCurrentItem(hotChannelPosition, true);
            }

            return true;
        }
    };
    public boolean needRefreshChannel;
    public Group mGroup;
    public FrameLayout mRootView;
    private boolean mUsingBackgroundColorFromGroup = true;
    /**
     * Mirrors the latest RefreshingEvent received in onEventMainThread; read through isRefreshing.
     */
    private boolean isRefreshing;
    private FloatView mFloatView;
    /**
     * Handles taps on the channel tab strip. It reports the click with a payload chosen by channel
     * id, group fromId and channel fromId. When the tapped tab is already the current page, it
     * also treats the tap as a refresh request.
     */
    private final PagerSlidingTabStrip.OnTabClickListener onTabClickListener = new PagerSlidingTabStrip.OnTabClickListener() {
        @Override
        public void onTabClick(int tab) {
            RefreshFlagManager.getInstance().reset();
            Channel channel = mPagerAdapter.getChannel(tab);
            if (channel == null) {
                return;
            }
            Card card = new Card();
            card.groupId = currentGroupId;
            card.groupFromId = currentGroupFromId;
            // This channel id gets its own click report. Every other channel reports through
            // AnalyticsReporter or the ReportEvent builder, depending on whether the current group
            // has a fromId.
            if ("-997".equals(channel.id)) {
                new ReportEvent.Builder(1107)
                        .setPageType(17)
                        .setActionType(52)
                        .report();
            } else {
                // With no group fromId, the group name is looked up among all groups and sent as
                // group_name. An unknown group or an empty name sends an empty string.
                if (TextUtils.isEmpty(currentGroupFromId)) {
                    String groupName = "";
                    Group group = AccountManager2.getInstance().getDataStore().getAllGroupById(currentGroupId);
                    if (group != null && !TextUtils.isEmpty(group.name)) {
                        groupName = group.name;
                    }
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("group_name", groupName);
                    AnalyticsReporter.reportChannelClick(123, 0, channel, card,
                            null, null, ChannelState.getInstance().currentGroupId, ChannelState.getInstance().currentGroupFromId, contentValues);
                } else {
                    if (TextUtils.equals("e2959951", channel.fromId)) {
                        new ReportEvent.Builder(300)
                                .setPageType(17)
                                .setActionType(52)
                                .setGroupId(ChannelState.getInstance().currentGroupId)
                                .setGroupFromId(ChannelState.getInstance().currentGroupFromId)
                                .setChannelId(channel.id)
                                .setChannelFromId(channel.fromId)
                                .setChannelName("洞悉")
                                .report();
                    } else {
                        AnalyticsReporter.reportChannelClick(17,
                                52, channel, card, null, null,
                                ChannelState.getInstance().currentGroupId, ChannelState.getInstance().currentGroupFromId, null);
                    }
                }
            }
            if ("-999".equals(channel.id)) {
                reportClickRedPoint();
            }
            EventTracker.trackEvent(AppContext.getAppContext(), "navi_click_channel");

            // A tap on the tab already shown refreshes it in place, except for channels that
            // HotRefreshChecker counts as hot, which are not click-refreshed here. The refresh
            // source is recorded through a KuaiXunReportEvent for the channel with that name, or
            // through a 302 report for any other channel.
            if (tab == mNaviPager.getCurrentItem()) {
                if (!HotRefreshChecker.getInstance().isHotChannel(getCurrentChannelId())) {
                    clickRefreshCurrentNewsList();
                }
                if (TextUtils.equals(channel.name, "快讯")) {
                    EventBus.getDefault().post(new KuaiXunReportEvent("refresh_clickchannel"));
                } else {
                    new ReportEvent.Builder(302)
                            .setPageType(17)
                            .setSource("refresh_clickchannel")
                            .setChannelFromId(channel.fromId)
                            .setChannelId(channel.id)
                            .setChannelName(channel.name)
                            .setGroupId(ChannelState.getInstance().currentGroupId)
                            .report();
                }
            }
        }
    };
    public String lastSpecialType;
    public boolean lastIsSpecial;
    public ViewGroup.LayoutParams navitabLayoutParams;
    /**
     * True until the first onPageSelected after creation, or after setGroupId switches group.
     * While it is true, the 307 channel-switch report is skipped.
     */
    public boolean firstPageSelect = true;
    /**
     * Registered with the tab strip in initCommonUI under the key from getDetailedTag().
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();
    public View coverView;
    /**
     * When set, the tab strip scrolls back to its start the next time the pager settles idle, and
     * the flag then clears.
     */
    public boolean mTabScrolToStart;
    public boolean mNewsModeDialogShow;
    /**
     * Separate handler, so a new ChannelHistoryEvent can cancel a pending delayed show of the
     * read-history view without touching the shared handler's tasks.
     */
    private Handler toggleReadChannelHistoryViewHandle = new Handler();
    private volatile boolean isAttached;
    private int mIsFollowedWemedia;
    /**
     * From-id used to register with ChannelResetManager in onCreate. It is kept apart from
     * mGroupFromId, which setGroupId and the delayed group fallback can change.
     */
    private String mRegisteredGroupFromId;

    /**
     * Inflates the error and loading views and, when root is a ViewGroup, appends both to it in
     * the hidden state. onChannelListChanged and the retry click later toggle them.
     */
    public void checkGroupDataValid(View root) {
        mErrorView = createViewWith(R.layout.channel_error);
        mLoadingView = createViewWith(R.layout.no_network);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        if (root instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) root;
            vg.addView(mErrorView);
            vg.addView(mLoadingView);
        }
        // Retry on tapping the error view. An absent or empty group triggers a forced channel
        // fetch with the loading view shown. A group that has channels is applied only when the
        // subclass's supportsApp accepts it.
        mErrorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mErrorView.setVisibility(View.GONE);
                Group group = AccountManager2.getInstance().getDataStore().getGroupById(
                        mGroupId);
                if (group == null || group.channels == null
                        || group.channels.isEmpty()) {
                    mLoadingView.setVisibility(View.VISIBLE);
                    ChannelManager.getInstance().fetchChannels(true);
                } else {
                    if (supportsApp(group))
                        channelListChanged(group);
                }
            }
        });
    }

    /**
     * Inflates without a parent, so the layout root's own layout_ attributes are dropped and
     * addView applies default params.
     */
    private View createViewWith(int resId) {

        return LayoutInflater.from(getContext()).inflate(resId,null);
    }

    /**
     * Called by ChannelManager after a channel fetch. The loading view hides, and the error view
     * shows only for the single error code compared here; in that case a navihomeErrorViewShown
     * event carrying the user id is tracked. The method is final, so subclasses cannot change this
     * handling.
     */
    @Override
    public final void onChannelListChanged(int errorCode, Group group) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(errorCode == -345784563 ? View.VISIBLE :  View.GONE);
            if (mErrorView.getVisibility() == View.VISIBLE) {
                HashMap<String, String> opt = new HashMap<String, String>();
                opt.put("userid",
                        String.valueOf(AccountManager2.getInstance().getDataStore().userid));
                EventTracker.trackEventWithMap(AppContext.getAppContext(), "navihomeErrorViewShown", opt);
            }
        }
    }

    /**
     * Refreshes the adapter only when the group is the one this page currently shows, matched by
     * fromId; updates for other groups are ignored.
     */
    private void channelListChanged(Group group) {
        if (!TextUtils.equals(group.fromId, currentGroupFromId)) {
            return;
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.refreshChannels();
        }
    }

    /**
     * Reads the group ids from the arguments, so values written by updateData are picked up on the
     * next attach. The host must implement BottomBarHost, otherwise attaching fails with a
     * ClassCastException.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        if (args != null) {
            mGroupId = args.getString("group_id");
            mGroupFromId = args.getString("group_from_id");
        }
        try {
            mActivity = (BottomBarHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        }
        isAttached = true;
    }

    /**
     * Registers with ChannelResetManager only inside NavibarHomeActivity or AppPreviewActivity.
     * The key is the group fromId plus this instance's hashCode, so several pages of the same
     * group stay distinct. onDestroy unregisters under the same host condition.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof NavibarHomeActivity || getActivity() instanceof AppPreviewActivity) {
            mRegisteredGroupFromId = mGroupFromId;
            ChannelResetManager.getInstance().register(this, mRegisteredGroupFromId, hashCode());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the from-id recorded in onCreate, so the key matches the one registered
        // even if setGroupId changed mGroupFromId later.
        if (getActivity() instanceof AppPreviewActivity || getActivity() instanceof NavibarHomeActivity) {
            ChannelResetManager.getInstance().unregister(mRegisteredGroupFromId, hashCode());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mPagerAdapter != null) {
            mPagerAdapter.onHiddenChanged(hidden);
        }
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * The movie group forces the dark status bar style whatever the night mode; every other group
     * defers to the base class.
     */
    @Override
    public void setStatusBarTextColor(boolean isDarkMode) {
        if (Group.FROMID_MOVIE.equalsIgnoreCase(mGroupFromId)) {
            StatusBarUtil.applyDarkStatusBar(getActivity());
        } else {
            super.setStatusBarTextColor(isDarkMode);
        }
    }

    /**
     * Video and fake groups ask for black status bar text in day mode; all other groups return
     * false.
     */
    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        if (Group.FROMID_VIDEO.equalsIgnoreCase(mGroupFromId)) {
            return true;
        }
        if (Group.FROMID_FAKE.equalsIgnoreCase(mGroupFromId)) {
            return true;
        }
        return false;
    }

    /**
     * Asks the current channel's presenter for a timer refresh. Does nothing before the pager and
     * adapter exist, or when the current page has no channel presenter.
     */
    public void timerRefreshCurrentNewsList() {
        IChannelPresenter presenter = getCurrentChannelPresenter();
        if (presenter != null) {
            presenter.timerRefresh();
        }
    }

    public void setDefaultChannelId(String defaultChannelId) {
        this.defaultChannelId = defaultChannelId;
    }

    /**
     * Refreshes a channel by id when a refresh is due; an empty id falls back to the current
     * channel. The call is ignored while hidden, when no id is found, or when the id's position is
     * outside the adapter.
     */
    @Override
    public void updateChannel(String channelId) {
        if (isHidden()) {
            return;
        }
        if (TextUtils.isEmpty(channelId)) {
            channelId = getCurrentChannelId();
        }
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        int index = mPagerAdapter.getChannelPosition(channelId);
        if (index >= 0 && index < mPagerAdapter.getCount()) {
            Logger2.debug(TAG, "updateChannel pos " + index);
            updateChannelIfNeed(mPagerAdapter.getChannel(index));
        }
    }

    /**
     * Decides by channel kind whether a refresh is due, then delegates to refreshCurrentNewsList.
     * Popular channels use the POPULAR_NEWS throttle unless the static force flag applies. Hot
     * channels use the HOT_NEWS throttle. Other channels must be known to ChannelManager.
     */
    public void updateChannelIfNeed(@Nullable Channel channel) {
        if (channel == null) {
            return;
        }
        boolean isForceRefresh = false;
        // The force flag counts only for a popular channel while the current group fromId is g181.
        // It is cleared on the next line in every case, so a set flag is spent by whichever
        // channel arrives first.
        if (isForceRefreshChannel && Channel.isPopularChannel(channel) && "g181".equalsIgnoreCase(ChannelState.getInstance().currentGroupFromId)) {
            isForceRefresh = true;
        }
        isForceRefreshChannel = false;
        if (Channel.isPopularChannel(channel)) {
            if (!RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.POPULAR_NEWS, false) && !isForceRefresh) {
                return;
            } else {
                refreshCurrentNewsList(channel);
            }
        } else if (Channel.isHotChannel(channel)) {
            if (!RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.HOT_NEWS, false)) {
                return;
            } else {
                refreshCurrentNewsList(channel);
            }
        } else if (!TextUtils.isEmpty(channel.id)) {
            // For ordinary channels, ChannelManager's stored copy decides. A local channel
            // refreshes when its non-empty name differs from the stored name, or when its throttle
            // allows. Other channels refresh when their throttle allows, or failing that, when
            // they are url channels other than id -994.
            Channel channel2 = ChannelManager.getInstance().findChannel(channel.id);
            if (channel2 != null) {
                if (TextUtils.equals(channel.type, "local")) {
                    if (!TextUtils.isEmpty(channel.name) && !TextUtils.equals(channel.name, channel2.name)) {
                        refreshCurrentNewsList(channel);
                    } else if (RefreshControlUtil.shouldRefreshChannel(channel2.id, true)) {
                        refreshCurrentNewsList(channel);
                    }
                } else if (RefreshControlUtil.shouldRefreshChannel(channel2.id, false)) {
                    refreshCurrentNewsList(channel);
                } else if ("url_channel".equals(channel.type) && !"-994".equals(channel.id)) {
                    refreshCurrentNewsList(channel);
                }
            }
        }
    }

    /**
     * Null until initCommonUI has built the pager and adapter, or when the adapter has no channel
     * at the current index.
     */
    @Override
    @Nullable
    public Channel getCurrentChannel() {
        if (mNaviPager == null || mPagerAdapter == null) {
            return null;
        }
        int currentItem = mNaviPager.getCurrentItem();
        Channel channel = mPagerAdapter.getChannel(currentItem);
        if (channel == null) {
            return null;
        }
        return channel;
    }

    public String getCurrentChannelId() {
        if (mNaviPager == null || mPagerAdapter == null) {
            return null;
        }
        int currentItem = mNaviPager.getCurrentItem();
        Channel channel = mPagerAdapter.getChannel(currentItem);
        if (channel != null) {
            return channel.id;
        }

        return null;
    }

    /**
     * Falls back to 0 before the pager and adapter exist, so callers get index 0 even then.
     */
    public int getCurrentItem() {
        return mNaviPager != null
                && mPagerAdapter != null ? mNaviPager.getCurrentItem() : 0;
    }

    /**
     * Null when the adapter has no channel view at the current index; clickRefreshCurrentNewsList
     * then falls back to clickRefreshOtherFragment.
     */
    public IChannelPresenter getCurrentChannelPresenter() {
        if (mNaviPager == null || mPagerAdapter == null) {
            return null;
        }
        int currentItem = mNaviPager.getCurrentItem();
        IChannelPresenter.IChannelView fragment = mPagerAdapter.getChannelView(currentItem);
        if (fragment != null) {
            return fragment.presenter();
        }
        return null;
    }

    public VineContract.Presenter getCurrentVinePresenter() {
        if (mNaviPager == null || mPagerAdapter == null) {
            return null;
        }
        int currentItem = mNaviPager.getCurrentItem();
        VineContract.View vineView = mPagerAdapter.getVineView(currentItem);
        if (vineView != null) {
            return vineView.presenter();
        }
        return null;
    }

    /**
     * Refresh triggered by a user action. An empty BaseChannelPresenter re-sends its request
     * instead of click-refreshing, and pages without a channel presenter go to
     * clickRefreshOtherFragment.
     */
    public void clickRefreshCurrentNewsList() {
        IRefreshPagePresenter fragment = getCurrentChannelPresenter();
        if (fragment != null) {
            if (fragment instanceof BaseChannelPresenter && ((BaseChannelPresenter) fragment).isEmpty()) {
                ((BaseChannelPresenter) fragment).sendRequestWhenReFetch();
            } else {
                fragment.clickRefresh();
            }
        } else {
            clickRefreshOtherFragment();
        }
    }

    public void clickRefreshCurrentVineList() {
        IRefreshPagePresenter fragment = getCurrentVinePresenter();
        if (fragment != null) {
            fragment.clickRefresh();
        }
    }

    public void quitAppRefreshCurrentNewsList() {
        IChannelPresenter fragment = getCurrentChannelPresenter();
        if (fragment != null) {
            fragment.quitAppRefresh();
        }
    }

    public void newUserFirstGetImeiRefreshCurrentNewsList() {
        IChannelPresenter fragment = getCurrentChannelPresenter();
        if (fragment != null) {
            fragment.newUserMergeRefresh();
        }
    }

    /**
     * Waits 200 ms, then checks that the channel is still at the pager's current position, so
     * swiping quickly past a channel does not refresh it. The runnable is dropped if onDetach
     * clears the handler first.
     */
    private void refreshCurrentNewsList(final Channel channel) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPagerAdapter == null || mNaviPager == null)
                    return;
                int channelPosition = mPagerAdapter.getChannelPosition(channel.id);
                if (channelPosition == mNaviPager.getCurrentItem()) {
                    timerRefreshCurrentNewsList();

                }
            }
        }, 200);
    }

    /**
     * Covers web view and insight management pages, which refresh without a channel presenter;
     * other fragment types are left alone.
     */
    private void clickRefreshOtherFragment() {
        if (mNaviPager == null || mPagerAdapter == null) {
            return;
        }
        int currentItem = mNaviPager.getCurrentItem();
        Fragment targetFragment = mPagerAdapter.getFragment(currentItem);
        if (targetFragment instanceof YdWebViewFragment) {
            ((IRefreshableNewsList) targetFragment).refreshData(false);
        } else if (targetFragment instanceof InsightManageFragment) {
            ((InsightManageFragment) targetFragment).refreshData();
        }
    }

    private void reportClickRedPoint() {
        if (FragmentConfigHelper.shouldReportRedPoint()) {
            Logger2.debug(TAG, "reportClickRedPoint");
            new ReportEvent.Builder(1910)
                    .setPageType(17)
                    .setActionType(129)
                    .report();
        }
    }

    /**
     * Updates the popular-tab setting and posts a ChannelSelectedEvent for the newly selected
     * channel; both depend on whether the current group fromId is g181. It is static because it
     * reads only shared state.
     */
    private static void setIsHomePageAndDefaultChannelStatus(Channel channel) {
        ChannelSettings.setPopularTab(Channel.isPopularChannel(channel) && "g181".equalsIgnoreCase(ChannelState.getInstance().currentGroupFromId));
        EventBus.getDefault().post(new ChannelSelectedEvent("g181".equalsIgnoreCase(ChannelState.getInstance().currentGroupFromId), channel));
    }

    /**
     * onPageScrollStateChanged passes in the pager's scroll state, so case 0 matches
     * SCROLL_STATE_IDLE and sets a transparent background. Nothing happens unless a subclass
     * enables dynamicSetBgColor.
     */
    private void setViewpagerBg(int position) {
        if (!dynamicSetBgColor() || mNaviPager == null)
            return;
        mNaviPager.setBackground(null);
        switch (position) {
            case 0:
                mNaviPager.setBackgroundColor(0);
                break;
        }
    }

    /**
     * Reports that the dialog appeared, then shows a two-button dialog whose texts come from
     * resources. The right button opens RecommendToFriendActivity and reports the agreement; the
     * left button only dismisses.
     */
    private void showRecommendDialog() {
        new ReportEvent.Builder(3037).report();
        EventTracker.trackEvent(AppContext.getAppContext(), "recommend_friend_dialog_pop_up");
        new SimpleDialog.Builder()
                .setTitle(getString(2131821895))
                .setLeftBtnStr(getString(2131821890))
                .setRightBtnStr(getString(2131821893))
                .setSimpleListener(new SimpleDialog.SimpleListener() {
                    @Override
                    public void onBtnLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onBtnRightClick(Dialog dialog) {
                        Intent intent = new Intent(getActivity(), RecommendToFriendActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                        new ReportEvent.Builder(3108).report();
                        EventTracker.trackEvent(AppContext.getAppContext(), "recommend_friend_agree");
                    }
                })
                .create(getActivity())
                .show();
    }

    /**
     * Jumps to the channel and click-refreshes it. Unlike forceJumpChannel, it is ignored while
     * the fragment is hidden. Ids whose position falls outside the adapter are ignored.
     */
    @Override
    public void forceRefreshChannel(String channelFromId) {
        if (isHidden()) {
            return;
        }
        if (TextUtils.isEmpty(channelFromId)) {
            return;
        }
        if (mPagerAdapter == null) {
            return;
        }
        int index = mPagerAdapter.getChannelPosition(channelFromId);
        if (index < 0 || index >= mPagerAdapter.getCount()) {
            return;
        }
        mNaviPager.setCurrentItem(index);
        clickRefreshCurrentNewsList();
    }

    /**
     * Selects the channel without refreshing it, even while hidden.
     */
    @Override
    public void forceJumpChannel(String channelFromId) {
        if (TextUtils.isEmpty(channelFromId)) {
            return;
        }
        if (mPagerAdapter == null) {
            return;
        }
        int index = mPagerAdapter.getChannelPosition(channelFromId);
        if (index < 0 || index >= mPagerAdapter.getCount()) {
            return;
        }
        mNaviPager.setCurrentItem(index);
    }

    @Override
    public void clearCurrentSelect() {
        if (mPagerAdapter != null) {
            mPagerAdapter.clearSelection();
        }
    }

    /**
     * Switches the page to another group. It resets firstPageSelect when either id differs,
     * reloads the Group, and updates the top bar and the adapter. It enables the top bar only for
     * a NaviChannelFragment inside NavibarHomeActivity showing g181, and shows or closes that
     * fragment's buoy ad. Unlike updateData, it acts immediately.
     */
    public void setGroupId(String id, String fromId) {
        Logger2.debug("GroupChannelEnterManager", "setGroupId - groupId ： " + id + "， groupFromId ：" + fromId);
        if (!TextUtils.equals(id, mGroupId) || !TextUtils.equals(fromId, mGroupFromId)) {
            firstPageSelect = true;
        }
        mGroupId = id;
        mGroupFromId = fromId;
        mGroup = AccountManager2.getInstance().getDataStore().getAllGroupById(mGroupId);
        if (topSearchBar != null) {
            topSearchBar.setGroup(mGroup);
        }
        updateNaviTabColor(mGroup);
        FragmentConfigHelper.setTopBarEnabled(this instanceof NaviChannelFragment && getActivity() instanceof NavibarHomeActivity && TextUtils.equals(mGroupFromId, "g181"));
        if (mPagerAdapter != null) {
            mPagerAdapter.updateGroup(mGroupId, mGroupFromId);
        }
        if (this instanceof NaviChannelFragment) {
            if ("g181".equalsIgnoreCase(fromId)) {
                ((NaviChannelFragment) this).showBuoyAd();
            } else {
                ((NaviChannelFragment) this).closeBuoyAd();
            }
        }
    }

    /**
     * Stores the ids in the arguments Bundle, creating the Bundle if absent, so the next onAttach
     * reads them; it does not change the live fields.
     */
    public void updateData(String groupId, String groupFromId) {
        Bundle bundle = getArguments();
        if (null == bundle) {
            bundle = new Bundle();
            setArguments(bundle);
        }
        bundle.putString("group_id", groupId);
        bundle.putString("group_from_id", groupFromId);
    }

    /**
     * Colour for a group. It returns white while the fragment is not added, the head_bg default
     * otherwise, a fixed colour for the movie group, or the group's own bgColor. For example,
     * "#FF3300" parses to that colour, while "red1" makes Color.parseColor throw
     * IllegalArgumentException and the default is kept.
     */
    public int getGroupBGColor(Group g) {
        if (!isAdded()) {
            return Color.WHITE;
        }
        int color = getResources().getColor(R.color.head_bg);
        if (null != g) {
            if (Group.FROMID_MOVIE.equalsIgnoreCase(g.fromId)) {
                color = getResources().getColor(R.color.movie_group_selected_text_color);
            } else if (!TextUtils.isEmpty(g.bgColor)) {
                try {
                    color = Color.parseColor(g.bgColor);
                } catch (IllegalArgumentException e) {
                    // keep the default color
                }
            }
        }
        return color;
    }

    /**
     * Looks up the system status_bar_height dimension by name, returning 0 when the platform
     * defines no such resource.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public abstract String getDetailedTag();

    public abstract boolean supportsApp(Group group);

    /**
     * Teardown runs in this order: the video manager and the ChannelManager listener first, then
     * the super call, then the adapter, float view, bottom popup and top tip. EventBus is
     * unregistered only if registered, because onVisibleToUser may never have run.
     */
    @Override
    public void onDestroyView() {
        VideoManager.getInstance().onFragmentDestroy(this);
        ChannelManager.getInstance().removeListener(this);
        super.onDestroyView();
        if (mPagerAdapter != null)
            mPagerAdapter.release();
        if (mFloatView != null) {
            mFloatView.removeAllViews();
            mFloatView = null;
        }
        closePopupWindowOnBottom(false);
        FragmentConfigHelper.dismissTopTip(getActivity());

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Drops the host reference and clears every pending callback on the shared handler, so delayed
     * tips, refreshes and group fallbacks do not run against a detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
        isAttached = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs each time the page becomes visible. It registers top views with the video manager,
     * records the pager's screen Y once it is laid out, resets the status bar colour, and resumes
     * video. It then fetches channels without forcing, resolves the group for the top bar, resyncs
     * the adapter, schedules tips and a full refresh, and registers for EventBus.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        if (!(this instanceof SearchResultPageFragment)) {
            RefreshFlagManager.getInstance().setSource("channel_navibar");
        }

        VideoManager.getInstance().registerTopView(this, mBaseToolbarContainer);
        VideoManager.getInstance().registerTopView(this, mNaviTabs);
        if (mNaviPager != null) {
            // One-shot layout listener: it removes itself on the first callback, then stores the
            // pager's on-screen Y (location[1]) in ChannelSettings.
            mNaviPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    mNaviPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int[] location = new int[2];
                    mNaviPager.getLocationOnScreen(location);
                    ChannelSettings.setNavTabY(location[1]);
                }
            });
        }

        setStatusBarTextColor(ThemeManager.getInstance().isNightMode());

        if ((getActivity() instanceof FragmentSelectionListener)) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
        VideoManager.getInstance().onFragmentResume(this);
        ChannelManager.getInstance().fetchChannels(false);

        Group group = AccountManager2.getInstance().getDataStore().getGroupById(ChannelState.getInstance().currentGroupId);

        // fall back to the main group; if it is not loaded yet, retry a little later
        if (group == null) {
            group = AccountManager2.getInstance().getDataStore().getGroupById("g181");
            if (group == null) {
                // Retries after 1 s. If g181 has loaded by then, the page adopts it as its group
                // and pushes it to the adapter and top bar; otherwise nothing further is tried.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Group group = AccountManager2.getInstance().getDataStore().getGroupById("g181");
                        if (group != null) {
                            mGroupId = group.id;
                            mGroupFromId = group.fromId;
                            if (mPagerAdapter != null) {
                                mPagerAdapter.updateGroup(mGroupId, mGroupFromId);
                            }
                            if (topSearchBar != null) {
                                topSearchBar.setGroup(group);
                            }
                        }
                    }
                }, 1000);
            }
        }
        if (topSearchBar != null) {
            topSearchBar.onFontScaleChanged();
            topSearchBar.setGroup(group);
            topSearchBar.setHidden(true);
        }
        if (getActivity() instanceof NavibarHomeActivity || getActivity() instanceof AppPreviewActivity) {
            Logger2.info(TAG, "onvisible=" + mGroupFromId);
            ChannelResetManager.getInstance().notifyChannelSelected(mGroupFromId);
        }

        if (!TextUtils.equals(ChannelState.getInstance().currentGroupFromId, "g181")) {
            ChannelSettings.setYidianhaoTab(false);
        }

        // If ChannelManager now holds more channels for the current group than the adapter shows,
        // the adapter reloads. For example, 12 stored against 10 shown triggers refreshChannels,
        // while an equal or smaller count does not.
        if (!TextUtils.isEmpty(ChannelState.getInstance().currentGroupId)) {
            List<Channel> list = ChannelManager.getInstance().getChannels(ChannelState.getInstance().currentGroupId);
            if (list != null && mPagerAdapter.getCount() < list.size()) {
                mPagerAdapter.refreshChannels();
            }
        }

        // startToRecord runs 1 s after the page becomes visible; subclasses may override it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startToRecord();
            }
        }, 1000);
        tryToShowPopupTipBaseOnRootView();
        tryToShowTopPopupTipBaseOnRootView();
        removeNewChannelMarkIfAlreadyOnTheChannel(getCurrentItem());
        // Registration is guarded because the page becomes visible repeatedly; a failure is logged
        // rather than thrown.
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
        updateNaviTabColorQuickly(mGroup);

        // After 4 s the adapter refreshes all pages. This is scheduled through AsyncTaskHelper
        // rather than the shared handler, so handler.removeCallbacksAndMessages in onDetach does
        // not reach it.
        AsyncTaskHelper.runDelayed(getActivity(), new Runnable() {
            @Override
            public void run() {
                if (mPagerAdapter != null) {
                    mPagerAdapter.refreshAll();
                }
            }
        }, 4000);
    }

    private void attachFloatVideoView() {
    }

    /**
     * Sets the tab underline colour: the skin colour for video, fake and g181 groups, otherwise
     * the group background colour. A null group is replaced by an empty Group carrying
     * mGroupFromId.
     */
    public void updateNaviTabColorQuickly(Group group) {
        if (group == null) {
            group = new Group();
            group.fromId = mGroupFromId;
        }
        if (mNaviTabs != null) {
            int color = Color.WHITE;
            if (Group.FROMID_VIDEO.equalsIgnoreCase(group.fromId) || Group.FROMID_FAKE.equalsIgnoreCase(group.fromId) || "g181".equalsIgnoreCase(group.fromId)) {
                color = SkinManager2.getInstance().getColor();
            } else {
                color = getGroupBGColor(group);
            }
            // -1 equals Color.WHITE (0xFFFFFFFF), so a white result, which getGroupBGColor also
            // returns while the fragment is not added, leaves the current underline colour
            // untouched.
            if (color != -1) {
                mNaviTabs.setUnderlineColor(color);
            }
        }
    }

    private void updateNaviTabColor(Group group) {
    }

    /**
     * Builds the shared UI from a subclass's root layout, which must contain pager, tabs,
     * group_toolbar_container, base_tool_bar_layout, view_topinfo_bar and layout_float_view. Order
     * matters: the tabs bind their listener before the adapter is set, the adapter's reset and
     * hot-refresh listeners are set before initialize(), and the float view binds the pager after
     * the adapter exists. A null bar style keeps the group background colour in use.
     */
    public void initCommonUI(FrameLayout root, TopInfoBar.BarStyle groupBarStyle) {
        if (groupBarStyle != null) {
            this.mUsingBackgroundColorFromGroup = groupBarStyle.usesColorBackground();
        }
        mRootView = root;
        mNaviPager = (ViewPager) mRootView.findViewById(R.id.pager);
        mNaviPager.setPageTransformer(true, new PagerTransformer());
        mNaviTabs = (PagerSlidingTabStrip) mRootView.findViewById(R.id.tabs);
        mNaviTabs.setOnTabClickListener(onTabClickListener);
        mNaviTabs.bindTabs(getDetailedTag(), pageChangeListener);

        navitabLayoutParams = mNaviTabs.getLayoutParams();

        // Registered here and removed in onDestroyView, so channel list updates reach
        // onChannelListChanged only while the view exists.
        ChannelManager.getInstance().addListener(this);

        // Adapter callbacks: mark a tab to monitor, jump to a reset position, and on data change
        // clear the current channel's new mark before redrawing the tabs.
        ChannelPagerAdapter.PagerCallback callback = new ChannelPagerAdapter.PagerCallback() {
            @Override
            public void onNeedMonitor(int pos) {
                if (mNaviTabs != null) {
                    mNaviTabs.setItemNeedMonitor(pos);
                }
            }

            @Override
            public void onResetToPosition(int position) {
                if (mNaviPager == null)
                    return;
                mNaviPager.setCurrentItem(position);
                Logger2.debug("GroupChannelEnterManager", "resetToInitialState : " + getCurrentChannel());
            }

            @Override
            public void onDataChanged() {
                removeNewChannelMark(getCurrentItem());
                if (mNaviTabs != null) {
                    mNaviTabs.notifyTabsChanged(false);
                }
            }
        };

        mPagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(),
                getActivity(), this, mGroupId, mGroupFromId, callback);
        mNaviPager.setAdapter(mPagerAdapter);
        mNaviTabs.setViewPager(mNaviPager);

        // On reset, pages inside the two home host activities hand the choice to
        // ChannelResetManager; elsewhere the pager simply returns to its first page.
        mPagerAdapter.setResetListener(new ChannelPagerAdapter.ResetListener() {
            @Override
            public void onResetChannel() {
                if (getActivity() instanceof NavibarHomeActivity || getActivity() instanceof AppPreviewActivity) {
                    Logger2.info(TAG, "setOnResetChannelListener");
                    ChannelResetManager.getInstance()
                            .notifyChannelSelected(mGroupFromId);
                } else {
                    mNaviPager.setCurrentItem(0);
                }
            }
        });
        mPagerAdapter.setHotRefreshListener(onRefreshHotListener);
        mPagerAdapter.initialize();
        mToolbarContainer = (FrameLayout) mRootView.findViewById(R.id.group_toolbar_container);
        mBaseToolbarContainer = mRootView.findViewById(R.id.base_tool_bar_layout);

        initTopInfoBar();
        if (topSearchBar != null) {
            topSearchBar.setBarStyle(groupBarStyle);
            topSearchBar.setGroupTopbarBgChangeListener(this);
        }
        mFloatView = (FloatView) root.findViewById(R.id.layout_float_view);

        // The tab strip gets a second page listener under FloatView.TAG, so the floating video
        // view receives page changes alongside pageChangeListener.
        if (mNaviTabs != null) {
            mNaviTabs.bindTabs(FloatView.TAG, mFloatView.getOnPageChangeListener());
        }
        mFloatView.bindViewPager(mNaviPager);

        // Page enum id passed to the video page listeners; it stays 0 outside
        // HipuBaseAppCompatActivity hosts.
        int targetId = 0;
        if (getActivity() instanceof HipuBaseAppCompatActivity) {
            targetId = ((PageEnumProvider) getActivity()).getPageEnumId();
        }

        // Creates the normal and VR video presenters with the same page listener and start/stop
        // listeners, then binds both to the activity. The normal presenter also receives the
        // recommend-videos listener set just below.
        VideoManager.getInstance().onFragmentCreate(this, mFloatView, VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO, VideoPageListenerFactory.createListener(targetId, 1), FragmentVisibilityHelper.getStartListener(), FragmentVisibilityHelper.getStopListener()),
                VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO, VideoPageListenerFactory.createListener(targetId, 1), FragmentVisibilityHelper.getStartListener(), FragmentVisibilityHelper.getStopListener()));
        IVideoPresenter presenter = VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO);
        FragmentVisibilityHelper.bindPresenter(getActivity(), presenter);
        FragmentVisibilityHelper.bindPresenter(getActivity(), VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO));
        FragmentVisibilityHelper.attachPresenter(getActivity(), presenter);
        FragmentVisibilityHelper.detachPresenter(getActivity(), presenter);
        setFetchRecommendVideosListener();

        updateNaviTabColor(mGroup);
    }

    public void initTopInfoBar() {
        topSearchBar = (TopBarHost) mRootView.findViewById(R.id.view_topinfo_bar);
    }

    /**
     * Checks whether the user follows any accounts. The request is dispatched only while the guide
     * has not been shown. On a successful result with a zero refresh count, the guide activity
     * opens with request code 1003; with any other count, experiment exp4 shows. Both paths mark
     * the guide shown (the first only when the activity still exists), so later calls send
     * nothing; a failed request marks nothing.
     */
    private void getIsFollowedWemedia() {
        FollowedWemediaListApi followedWemediaListApi = new FollowedWemediaListApi(new TaskListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onAllFinish(BaseTask task) {
                if (task instanceof FollowedWemediaListApi) {
                    FollowedWemediaListApi followedWemediaListApi = (FollowedWemediaListApi) task;
                    if (followedWemediaListApi.getResult().isSuccess() && followedWemediaListApi.getAPIResult().isOk()) {
                        if (followedWemediaListApi.getRefreshCount() == 0) {
                            FragmentActivity activity = getActivity();
                            if(activity != null){
                                AppSettings.getInstance().setFollowedWemediaGuideShown(true);
                                WellaTroHaoNewUserGuideActivity.launchActivity(activity,1003);
                            }
                        }else {
                            AppSettings.getInstance().setFollowedWemediaGuideShown(true);
                            ExperimentHelper.getInstance().show(getActivity(), "exp4");
                        }
                    }
                }
            }
        });
        if (! AppSettings.getInstance().isFollowedWemediaGuideShown()) {
            followedWemediaListApi.setUtk(FollowedConfig.getUtk());
            followedWemediaListApi.dispatch();
        }
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        // the boiling point and new video tabs keep playing while the insight panel is visible
        if (!(this instanceof AppGroupBoilingPointFragment || this instanceof AppGroupNewVideoFragment) || !InsightConfig.getInstance().isInsightVisible()) {
            VideoManager.getInstance().onFragmentPause(this);
        }

        // Undoes the setHidden(true) from onVisibleToUser.
        if (topSearchBar != null) {
            topSearchBar.setHidden(false);
        }
    }

    public boolean usePagerTabAlginBottomLayout() {
        return false;
    }

    /**
     * Called from onPageSelected with winterOlympic, worldCup or null. The body is empty here, so
     * a subclass's override decides the background.
     */
    public void setSpecialBackground(String type, boolean hasSpecialBackground) {

    }

    /**
     * Returning true from an override lets setViewpagerBg change the pager background.
     */
    public boolean dynamicSetBgColor() {
        return false;
    }

    /**
     * Marks the video-app tip as shown only when the popup actually appeared, so a refused attempt
     * can be tried again later.
     */
    private void tryShowVideoTips() {
        if (!PopupTipsManager.getInstance().shouldShowVideoGroupTip())
            return;

        if (showPopupWindowOnBottom(TipsImagesProvider.TipImagePosition.GotoVideoAppTip)) {
            PopupTipsManager.getInstance().markVideoAppShown(true);
        }
    }

    /**
     * Applies a new top-bar background. Where translucent status bars are supported and the base
     * fragment handles them, it re-applies the status bar text colour for the current night mode.
     */
    @Override
    @Deprecated
    @SuppressWarnings("deprecation")
    public void requestChangeGroupTopbarBg(Drawable drawable) {
        mToolbarContainer.setBackgroundDrawable(drawable);
        if (StatusBarUtil.isTranslucentSupported() && implementTranslucentBarBaseOnBaseFragment()) {
            boolean isNightMode = ThemeManager.getInstance().isNightMode();
            setStatusBarTextColor(isNightMode);
        }
    }

    /**
     * Selects a channel for ChannelResetManager; an empty argument means the current channel.
     * Returns false while hidden or when the channel is not in the adapter. Returns true when it
     * selected the channel, found no channel id, or launched the t12041 page separately.
     */
    @Override
    public boolean resetChannel(String channelFromId) {
        if (isHidden()) {
            return false;
        }
        String channelId;
        if (TextUtils.isEmpty(channelFromId)) {
            channelId = getCurrentChannelId();
        } else {
            channelId = channelFromId;
        }
        if (TextUtils.isEmpty(channelId)) {
            return true;
        }
        int pos = mPagerAdapter.getChannelPosition(channelId);
        // A t12041 channel that is missing from the tabs opens as a standalone normal channel page
        // through ChannelRouter.
        if (pos < 0 || pos >= mPagerAdapter.getCount()) {
            if (TextUtils.equals(channelFromId, "t12041")) {
                Channel channel = new Channel();
                channel.name = "冬奥会";
                channel.fromId = channelFromId;
                ChannelRouter.launchNormalChannel(getActivity(), channel, "");
                return true;
            }
        }

        // Saves the position, runs the due-refresh check, and re-derives the tab flags here,
        // because setCurrentItem on the page already shown raises no onPageSelected.
        if (pos >= 0 && pos < mPagerAdapter.getCount()) {
            mNaviPager.setCurrentItem(pos);
            FragmentConfigHelper.saveChannelPosition(pos);
            Logger2.debug(TAG, "set NaviPager to pos " + pos);
            Channel channel = mPagerAdapter.getChannel(pos);
            updateChannelIfNeed(channel);
            ChannelSettings.setYidianhaoTab(Channel.isYidianhaoChannel(channel));
            boolean isPopular = Channel.isPopularChannel(channel) && "g181".equalsIgnoreCase(ChannelState.getInstance().currentGroupFromId);
            ChannelSettings.setPopularTab(isPopular);
            return true;
        }
        return false;
    }

    /**
     * Opens the channel editor for the current group and channel with a slide transition. Clicks
     * within 1000 ms of the last accepted one are ignored: with one accepted at 5000, a click at
     * 5600 is dropped and one at 6100 goes through, because dropped clicks do not move the
     * timestamp. Pending edit and hint flags are cleared first; with no current channel id,
     * nothing opens.
     */
    public void onChannelExpandButtonClick(View button) {
        if (!isAdded())
            return;
        long timeClicked = System.currentTimeMillis();
        if (timeClicked - mChannelExpandBtnClickTime < 1000)
            return;
        mChannelExpandBtnClickTime = timeClicked;
        if (ChannelSettings.isChannelEditPending()) {
            ChannelSettings.setChannelEditPending(false);
        }
        if (ChannelSettings.isChannelEditHint()) {
            ChannelSettings.setChannelEditHint(false);
        }
        Intent intent = new Intent(getActivity(), GroupChannelListEditActivity.class);
        String fromId = null;
        // A missing adapter, pager or channel throws NullPointerException here; it is caught and
        // leaves fromId null, so the method returns before starting anything.
        try {
            Channel channel = mPagerAdapter.getChannel(mNaviPager.getCurrentItem());
            fromId = channel.id;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(fromId))
            return;

        intent.putExtra("group_id", mGroupId);
        intent.putExtra("group_from_id", mGroupFromId);
        intent.putExtra("channelid", fromId);

        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right2, R.anim.slide_out_left2);
        new ReportEvent.Builder(3097)
                .report();
        EventTracker.trackEvent(AppContext.getAppContext(), "channel_edit_click");
    }

    /**
     * Shows a bubble pointing at one bottom tab; at most one bottom popup exists at a time.
     * Returns false while mPopupWindowOnBottom is set, when the activity is gone, for an
     * unsupported tip id, when no tabs are visible or the tab is absent, or when the host has no
     * bottom bar. A bubble that shows closes after 3 s.
     */
    public boolean showLocalWindowOnBottom(TipsImagesProvider.TipImagePosition id) {
        if (mPopupWindowOnBottom != null)
            return false;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return false;
        ImageView tipView;
        int visibleCount = UserManager.getInstance().getVisibleTabCount();
        int index = -1;
        tipView = new ImageView(activity);
        if (id == TipsImagesProvider.TipImagePosition.GotoVideoAppTip) {
            index = UserManager.getInstance().getVideoTabPosition();
            tipView.setImageDrawable(getResources().getDrawable(R.drawable.bottom_bubble_video));
        } else if (id == TipsImagesProvider.TipImagePosition.GotoBoilTab) {
            index = UserManager.getInstance().getBoilTabPosition();
            tipView.setImageDrawable(getResources().getDrawable(R.drawable.bottom_bubble_boil));
        } else if (id == TipsImagesProvider.TipImagePosition.GotoBoilVideoTab) {
            index = UserManager.getInstance().getBoilVideoTabPosition();
            tipView.setImageDrawable(getResources().getDrawable(R.drawable.boil_video_btn_bg));
        } else if (id == TipsImagesProvider.TipImagePosition.GotoNewHeatTab) {
            index = UserManager.getInstance().getNewHeatTabPosition();
        } else {
            return false;
        }
        // A visibleCount of 0 is rejected here, before it becomes a divisor in the x offset below.
        if (visibleCount == 0 || index < 0) {
            return false;
        }

        // The new-heat bubble is a text layout spanning the screen width and 45 dp tall, placed
        // against the NEW_HEAT tab in NavibarHomeActivity's bottom bar; other hosts get no bubble.
        if (id == TipsImagesProvider.TipImagePosition.GotoNewHeatTab) {
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_new_heat_text_bubble, null);
            TextView tv = (TextView) popupView.findViewById(R.id.tip_text_view);

            if (!(activity instanceof NavibarHomeActivity)) {
                return false;
            }
            NavibarHomeActivity navibarHomeActivity = (NavibarHomeActivity) activity;

            HomeBottomTabViewV3 tabView = (HomeBottomTabViewV3) navibarHomeActivity.findViewById(R.id.bottom_tab_view);
            BaseBottomTabView tabView1 = tabView.findTabViewByType(BottomTabType.NEW_HEAT);

            int[] location = new int[2];
            tabView1.getLocationOnScreen(location);
            int popWindowY = location[1];
            int btnHeightDp = 45;
            int btnHeightPx = DensityUtils.dpToPx(btnHeightDp);
            popWindowY = popWindowY - btnHeightPx;

            tabView1.getAppView().getLocationInWindow(location);
            int popWindowX = location[0];

            YdImageView arrow = (YdImageView) popupView.findViewById(R.id.arrow_tips);
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
            int iconWidth = 15;
            // The arrow sits at the tab's horizontal centre minus 8 dp and the 15 dp icon width.
            // For a tab at x=300 px, 200 px wide, at density 3: 300+100-24-45 = 331 px.
            p.leftMargin = popWindowX + tabView1.getAppView().getWidth() / 2 - DensityUtils.dpToPx(8) - DensityUtils.dpToPx(iconWidth);
            arrow.setLayoutParams(p);

            TextPaint paint = tv.getPaint();
            String text = tv.getText().toString();
            // Bubble width is the text's measured width plus 44 dp of padding.
            int bubbleWidth = (int) Layout.getDesiredWidth(text, 0, tv.getText().length(), paint);
            bubbleWidth = bubbleWidth + DensityUtils.dpToPx(44);
            p = (RelativeLayout.LayoutParams) tv.getLayoutParams();
            // center the bubble over the tab
            p.leftMargin = popWindowX + tabView1.getAppView().getWidth() / 2 - bubbleWidth / 2 - DensityUtils.dpToPx(iconWidth) / 2;
            // For the same tab (centre 400 px) with a 500 px bubble: 400-250-22 = 128. A tab near
            // the left edge that gives a negative value starts at 0.
            if (p.leftMargin < 0) {
                p.leftMargin = 0;
            }
            tv.setLayoutParams(p);
            mPopupWindowOnBottom = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(btnHeightDp));
        } else {

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            tipView.setBackgroundColor(0x00000000);
            tipView.setLayoutParams(layoutParams);

            int toolTipViewPopupWidth = tipView.getDrawable().getIntrinsicWidth();
            int toolTipViewPopupHeight = tipView.getDrawable().getIntrinsicHeight();
            mPopupWindowOnBottom = new PopupWindow(tipView, toolTipViewPopupWidth,
                    toolTipViewPopupHeight);
            mPopupWindowOnBottom.setOutsideTouchable(false);
            mPopupWindowOnBottom.setFocusable(false);
        }

        // The host shows its bottom bar first and then provides it as the anchor; without one, the
        // half-built popup is dropped and false is returned.
        BottomBarHost host = mActivity;
        View anchor = null;
        if (host != null) {
            host.showBottomBar(true);
            anchor = host.getBottomBarAsView();
        }

        if (anchor == null) {
            mPopupWindowOnBottom = null;
            return false;
        }

        int location[] = new int[2];
        anchor.getLocationOnScreen(location);
        int xPos = 0;
        int yPos = location[1] - mPopupWindowOnBottom.getHeight();

        // For the one device brand checked here, the y offset adds the status bar height.
        if ("samsung".equalsIgnoreCase(Build.BRAND)) {
            int statusBarHeight = getStatusBarHeight();
            if (statusBarHeight > 0) {
                yPos += statusBarHeight;
            }
        }

        // Horizontal offset from the screen centre (gravity CENTER_HORIZONTAL) to the centre of
        // tab index, with the narrower screen side split into visibleCount equal slots. Odd case,
        // 5 tabs on 1080 px, index 3: mid=2, x=216*(3-2)=216. Even case, 4 tabs, index 3: mid=1,
        // x=270*(3-2)+135=405, and index 0 gives -405.
        int toolTipPopupItemWidth = visibleCount;
        int mid = (visibleCount + 1) / 2 - 1;
        int minSizeBetweenItems = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());

        if (visibleCount % 2 == 0) {
            //偶数
            xPos = (minSizeBetweenItems / toolTipPopupItemWidth * (index - (mid + 1))) + (minSizeBetweenItems / (visibleCount * 2));
        } else {
            xPos = (minSizeBetweenItems / toolTipPopupItemWidth) * (index - mid);
        }

        // The boil-video bubble shifts a further 65 dp right and closes when tapped.
        if (id == TipsImagesProvider.TipImagePosition.GotoBoilVideoTab) {
            xPos = xPos + DensityUtils.dpToPx(65);
        }
        mPopupWindowOnBottom.showAtLocation(mRootView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, xPos, yPos);
        if (id == TipsImagesProvider.TipImagePosition.GotoBoilVideoTab) {
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    closePopupWindowOnBottom(false);
                }
            });
        }
        // Auto-dismiss after 3 s. It posts on the shared handler and closes whatever bottom popup
        // is showing at that moment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closePopupWindowOnBottom(false);
            }
        }, 3000);
        return true;
    }

    /**
     * Dismisses only while the activity is alive, but the finally block clears the field in every
     * case so a new popup can show. clearAll also cancels every pending task on the shared
     * handler, including scheduled tips and refreshes.
     */
    public void closePopupWindowOnBottom(boolean clearAll) {
        try {
            if (mPopupWindowOnBottom != null && getActivity() != null && !getActivity().isFinishing()) {
                mPopupWindowOnBottom.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mPopupWindowOnBottom = null;
        }
        if (clearAll) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Schedules bottom tips by configuration. Each tip is marked shown when scheduled, not when it
     * appears, so it is tried once. Pairs are spaced at 2 s and 6 s: the first local bubble shows
     * at 2 s and dismisses at 5 s, leaving the slot free at 6 s. When several tips fall due
     * together, only the first to run appears, because the rest find a popup open.
     */
    public void tryToShowPopupTipBaseOnRootView() {
        // The following-user tip needs the ad-tip-disabled state both now and when it fires 2 s
        // later, and is marked only if it showed.
        if (PopupTipsManager.getInstance().isAdTipDisabled()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!PopupTipsManager.getInstance().isAdTipDisabled())
                        return;
                    if (showPopupWindowOnBottom(TipsImagesProvider.TipImagePosition.UserFollowing)) {
                        PopupTipsManager.getInstance().markUserFollowingHintShown();
                    }
                }
            }, 2000);
        }
        if (PopupTipsManager.getInstance().canShowNewheatTip() && UserManager.getInstance().isTabEnabled(BottomTabType.NEW_HEAT)) {
            PopupTipsManager.getInstance().markNewheatVideoShown(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLocalWindowOnBottom(TipsImagesProvider.TipImagePosition.GotoNewHeatTab);
                }
            }, 2000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLocalWindowOnBottom(TipsImagesProvider.TipImagePosition.GotoVideoAppTip);
                }
            }, 6000);
        }
        if (PopupTipsManager.getInstance().canShowBoilingTip() && UserManager.getInstance().isTabEnabled(BottomTabType.BOIL_POINT)) {
            PopupTipsManager.getInstance().markVideoAndBoilShown(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLocalWindowOnBottom(TipsImagesProvider.TipImagePosition.GotoVideoAppTip);
                }
            }, 2000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLocalWindowOnBottom(TipsImagesProvider.TipImagePosition.GotoBoilTab);
                }
            }, 6000);
        }
        if (PopupTipsManager.getInstance().canShowVideoTip() && InsightConfig.getInstance().isInsightTipEnabled() && !mNewsModeDialogShow && UserManager.getInstance().isTabEnabled(BottomTabType.BOIL_POINT_VIDEO)) {
            PopupTipsManager.getInstance().markBoilingPointVideoAppShown(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLocalWindowOnBottom(TipsImagesProvider.TipImagePosition.GotoBoilVideoTab);
                }
            }, 2000);
        }
    }

    public synchronized void tryToShowTopPopupTipBaseOnRootView() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && activity instanceof NavibarHomeActivity) {
            if (!TextUtils.equals(mGroupFromId, "g181")) {
                return;
            }
        }
    }

    /**
     * Shows a top tip under the monitored tab. y is the tab strip's screen Y plus the difference
     * between the info bar's max and min heights, for example 100 + (168-56) = 212 px. Refuses
     * when the activity is gone, y is negative, or no tab is monitored (negative or
     * Integer.MAX_VALUE). After 5 s the tip closes and the strip's scroll resets.
     */
    public boolean showPopupWindowOnTop() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        int[] location = new int[2];
        mNaviTabs.getLocationOnScreen(location);

        float navBarHeight = getResources().getDimension(R.dimen.info_bar_max_height);
        float titleHeight = getResources().getDimension(R.dimen.info_bar_min_height);

        int yPos = (int) (navBarHeight - titleHeight) + location[1];

        int pos = mNaviTabs.getItemNeedMonitorPos();
        if (pos < 0 || yPos < 0 || pos == Integer.MAX_VALUE) {
            return false;
        }

        boolean showSuccessful = FragmentConfigHelper.showTopTip(activity, mRootView, pos, yPos);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentConfigHelper.dismissTopTip(getActivity());
                mNaviTabs.resetScroll();
            }
        }, 5000);
        return showSuccessful;
    }

    /**
     * 根据参数值 显示气泡
     */
    public boolean showPopupWindowOnBottom(TipsImagesProvider.TipImagePosition id) {
        // Shows a prepared bitmap bubble above the bottom bar, with placement and report label
        // chosen by tip id. Returns false while another bottom popup exists, without an activity,
        // bitmap or anchor, or for an id with no placement. Closes after 5 s.
        if (mPopupWindowOnBottom != null)
            return false;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return false;

        ImageView tipView = new ImageView(activity);
        final Bitmap bm = TipsImagesProvider.getInstance().getBitmap(id);
        if (bm == null) {
            return false;
        }

        tipView.setImageBitmap(bm);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        tipView.setBackgroundColor(0x00000000);
        tipView.setLayoutParams(layoutParams);

        int popupWidth = tipView.getDrawable().getIntrinsicWidth();
        int popupHeight = tipView.getDrawable().getIntrinsicHeight();
        // Bitmap size scales by screen scale over 3: a 300x120 bitmap stays 300x120 at scale 3 and
        // becomes 200x80 at scale 2. The compound assignments truncate to int.
        final float koef = (float) (DensityUtils.getScale() / 3.0);
        popupWidth *= koef;
        popupHeight *= koef;

        mPopupWindowOnBottom = new PopupWindow(tipView, popupWidth, popupHeight);
        mPopupWindowOnBottom.setOutsideTouchable(false);
        mPopupWindowOnBottom.setFocusable(false);

        BottomBarHost host = mActivity;
        View anchor = null;
        if (host != null) {
            host.showBottomBar(true);
            anchor = host.getBottomBarAsView();
        }

        if (anchor == null) {
            mPopupWindowOnBottom = null;
            return false;
        }

        String source = null;
        ContentValues cv = new ContentValues();
        int location[] = new int[2];
        anchor.getLocationOnScreen(location);
        int xPos = 0;
        int yPos = location[1] - mPopupWindowOnBottom.getHeight();

        if ("samsung".equalsIgnoreCase(Build.BRAND)) {
            int statusBarHeight = getStatusBarHeight();
            if (statusBarHeight > 0) {
                yPos += statusBarHeight;
            }
        }

        // Each id fixes gravity and x offset. Refresh sits at the left edge; interests and
        // long-press are centred; add-more sits at the right edge. Video shifts left by an eighth
        // of the narrower screen side (-135 px at 1080 px); apps-moved and following shift right
        // by a fifth of the popup width.
        if (TipsImagesProvider.TipImagePosition.PressHomeToRefresh == id) {
            xPos = (mPopupWindowOnBottom.getWidth() / 10) * 0;
            mPopupWindowOnBottom.showAtLocation(mRootView, Gravity.TOP | Gravity.LEFT, xPos, yPos);
            source = "REFRESH_BUBBLE";
        } else if (TipsImagesProvider.TipImagePosition.InterestsFolderMovedHere == id || TipsImagesProvider.TipImagePosition.LongPressToManage == id) {
            source = (TipsImagesProvider.TipImagePosition.LongPressToManage == id) ? "MANAGEMANT_BUBBLE" : "CHANNELGROUP_BUBBLE";
            xPos = 0;
            mPopupWindowOnBottom.showAtLocation(mRootView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, xPos, yPos);
        } else if (TipsImagesProvider.TipImagePosition.AddMoreApps == id) {
            xPos = (mPopupWindowOnBottom.getWidth() / 5) * 0;
            mPopupWindowOnBottom.showAtLocation(mRootView, Gravity.TOP | Gravity.RIGHT, xPos, yPos);
            source = "GROUPCENTER_BUBBLE";
        } else if (TipsImagesProvider.TipImagePosition.GotoVideoAppTip == id) {
            xPos = 0 - Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) / 8;
            mPopupWindowOnBottom.showAtLocation(mRootView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, xPos, yPos);
            source = "VIDEO_BUBBLE";
        } else if (TipsImagesProvider.TipImagePosition.AppsMovedHere == id || TipsImagesProvider.TipImagePosition.UserFollowing == id) {
            xPos = (mPopupWindowOnBottom.getWidth() / 5) + 0;
            mPopupWindowOnBottom.showAtLocation(mRootView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, xPos, yPos);
        } else {
            mPopupWindowOnBottom = null;
            return false;
        }

        // Only ids with a label send the 1901 report with bubbles_type; apps-moved and following
        // send none.
        if (!TextUtils.isEmpty(source)) {
            cv.put("bubbles_type", source);
            new ReportEvent.Builder(1901)
                    .setPageType(17)
                    .setValues(cv)
                    .report();
        }


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closePopupWindowOnBottom(false);
            }
        }, 5000);
        return true;
    }

    /**
     * Hooks the normal-video presenter. When it asks for recommendations for a VideoLiveCard, they
     * are fetched and handed back as converted video data; an empty list or a failed request
     * reports failure. The presenters must already exist, so this runs at the end of
     * initCommonUI's video setup.
     */
    public void setFetchRecommendVideosListener() {
        final IVideoPresenter presenter = VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO);
        presenter.setFetchRecommendVideosListener(new IVideoPresenter.RecommendVideosListener() {
            @Override
            public void onFetchRecommendVideos(final IVideoData videoData) {
                Card card = videoData.getCard();

                if (!(card instanceof VideoLiveCard)) {
                    return;
                }
                final VideoLiveCard videoLiveCard = (VideoLiveCard) card;

                CardFetcher.fetchRecommend(videoLiveCard.srcDocId, videoLiveCard.id, videoLiveCard.isFromHot, new CardFetcher.ResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode, final JSONObject response) {
                        ArrayList<Card> cards = getRecommendVideos(response, videoLiveCard);
                        if (cards.isEmpty()) {
                            presenter.onFetchRecommendVideoFail(videoData);
                        } else {
                            presenter.onFetchRecommendVideoSuccess(videoData, VideoDataConverter.convert(cards));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        presenter.onFetchRecommendVideoFail(videoData);
                    }
                }, null);
            }

            @Override
            public void onRecommendVideoClick(IVideoData videoData) {
                Card card = videoData.getCard();
                if (!(card instanceof VideoLiveCard)) {
                    return;
                }
                VideoLiveCard vlc = (VideoLiveCard) card;

                // Tags the card's action sources before opening it in NewsActivity as a video
                // page.
                vlc.actionSrc = "relatedNewsInline";
                vlc.onlineReportData.actionSrc = "relatedVideos";
                NewsActivity.launchActivity(getActivity(), card.id, 0, 0, null, null, null, null, card.impId, (Card.PageType.Video), 21, card.title_sn, "relatedNews", "relatedNewsInline");
            }
        });
    }

    /**
     * Parses the recommend_video array. Entries that are not objects, or that do not parse to a
     * VideoLiveCard, are skipped, and each kept card records the source card's id as srcDocId. A
     * missing array yields an empty list, which the caller treats as failure.
     */
    private ArrayList<Card> getRecommendVideos(JSONObject data, @NonNull Card srcCard) {
        ArrayList<Card> cards = new ArrayList<>();
        JSONArray recommendVideos = data.optJSONArray("recommend_video");
        if (recommendVideos != null) {
            for (int i = 0; i < recommendVideos.length(); i++) {
                JSONObject videoJson = recommendVideos.optJSONObject(i);
                if (videoJson != null) {
                    Card card = VideoLiveCard.fromJSON(videoJson);
                    if (card instanceof VideoLiveCard) {
                        VideoLiveCard vlc = (VideoLiveCard) card;
                        vlc.srcDocId = srcCard.id;
                        cards.add(card);
                    }
                }
            }
        }
        return cards;
    }

    /**
     * Stores the popular flag globally and in lastIsPopular; onPageSelected calls it only when the
     * popular state flips.
     */
    public void popularChange(boolean isPopularTab) {
        ChannelPopularConfig.getInstance().setPopularFlag(isPopularTab);
        lastIsPopular = isPopularTab;
    }

    /**
     * Jumps to the hot channel when the current channel counts as hot for HotRefreshChecker.
     */
    public void toggleHotRefreshListener() {
        if (HotRefreshChecker.getInstance().isHotChannel(getCurrentChannelId())) {
            onRefreshHotListener.onRefresh();
        }
    }

    /**
     * Flies an icon loaded from iconViewKey across the decor view from the start to the end
     * coordinates, fading to 0.5 and shrinking to 0.4, then calls back and removes it. Short moves
     * take 400 ms and long ones 800 ms: on a 1920 px screen, dy=900 (1800 <= 1920) is short and
     * dy=1000 (2000) is long. An empty key returns before anything is added.
     */
    @SuppressLint("NewApi")
    public void showAnimation(final String iconViewKey, final int startX, final int startY, final int endX, final int endY, final AnimationEndCallback callback) {
        final ViewManager root = (ViewManager) getActivity().getWindow().getDecorView();
        final YdNetworkImageView iconView = new YdNetworkImageView(getActivity());
        if (TextUtils.isEmpty(iconViewKey))
            return;
        //在decor上设置图标
        FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        newParams.setMargins(startX, startY, 0, 0);
        iconView.setImageUrl(iconViewKey, 3, iconViewKey.startsWith("http:"));
        root.addView(iconView, newParams);
        int dy = endY - startY;
        boolean isSmoothScrolling = Math.abs(dy) * 2 <= DensityUtils.getScreenHeight();
        iconView.animate()
                .alpha(0.5f)
                .scaleX(0.4f)
                .scaleY(0.4f)
                .setDuration(isSmoothScrolling ? 400 : 800)
                .translationX(endX - startX)
                .translationY(dy)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (callback != null)
                            callback.onFinish();
                        root.removeView(iconView);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    /**
     * Index of the first insight channel in the adapter, or -1 when there is none or before the
     * adapter exists.
     */
    public int getInsightPos() {
        int index = -1;
        for (int i = 0; mPagerAdapter != null && i < mPagerAdapter.getCount(); i++) {
            Channel channel = mPagerAdapter.getChannel(i);
            if (Channel.isInsight(channel)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void startToRecord() {

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onInflate(Context activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
    }

    /**
     * Dispatches EventBus events on the main thread by type; it receives events only between
     * onVisibleToUser and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event == null) {
            return;
        }

        if (event instanceof RefreshingEvent) {
            isRefreshing = ((RefreshingEvent) event).isRefreshing();
        } else if (event instanceof TopTipEvent) {
            tryToShowTopPopupTipBaseOnRootView();
        } else if (event instanceof RefreshRequestEvent) {
            clickRefreshCurrentNewsList();
        } else if (event instanceof ChannelHistoryEvent) {
            // Read-history events apply only to the current channel. Any pending delayed show is
            // cancelled first, so a hide arriving within 3 s of a show prevents it, and a repeated
            // show restarts the 3 s wait.
            Channel currentChannel = getCurrentChannel();
            if (currentChannel != null && TextUtils.equals(currentChannel.fromId, ((ChannelHistoryEvent) event).channelFromId)) {
                toggleReadChannelHistoryViewHandle.removeCallbacksAndMessages(null);
                if (((ChannelHistoryEvent) event).show) {
                    toggleReadChannelHistoryViewHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toggleReadChannelHistoryView(((ChannelHistoryEvent) event).channelFromId, getCurrentChannelPresenter(), true);
                        }
                    }, 3000);
                } else {
                    toggleReadChannelHistoryView(((ChannelHistoryEvent) event).channelFromId, getCurrentChannelPresenter(), false);
                }
            }
        } else if (event instanceof ChannelVisibilityEvent) {
            // Visibility changes show the read-history view only when the channel has read history
            // enabled and the event says visible; in every other case it hides.
            Channel currentChannel = getCurrentChannel();
            if (currentChannel == null) {
                return;
            }
            toggleReadChannelHistoryView(currentChannel.fromId, getCurrentChannelPresenter(),
                    ReadHistoryConfig.getInstance().isReadHistoryEnabled(currentChannel.fromId) && ((ChannelVisibilityEvent) event).visible);
        }
    }

    /**
     * Acts only when coverView is a ReadChannelHistoryView. Showing needs a channel id and a
     * presenter; any other case hides the view.
     */
    public void toggleReadChannelHistoryView(String currentChannelId, IChannelPresenter presenter, boolean visibility) {
        if (coverView instanceof ReadChannelHistoryView) {
            if (visibility && !TextUtils.isEmpty(currentChannelId) && presenter != null) {
                ((ReadChannelHistoryView) coverView).setData(currentChannelId, presenter);
                ((ReadChannelHistoryView) coverView).show();
            } else {
                ((ReadChannelHistoryView) coverView).hide();
            }
        }
    }

    /**
     * Contract the host activity must fulfil, enforced in onAttach: show the bottom bar and expose
     * it as the anchor for bottom tips.
     */
    public interface BottomBarHost {
        void showBottomBar(boolean animation);

        View getBottomBarAsView();
    }

    /**
     * Called by showAnimation when the flying icon's animation ends, before the icon is removed.
     */
    public interface AnimationEndCallback {
        void onFinish();
    }

    @Override
    public void onChannelHighlightChanged() {

    }

    /**
     * Clears the new-channel mark for the channel at position and reports its red point count,
     * preferring ChannelManager's stored copy. The adapter's onDataChanged callback redraws the
     * tabs itself afterwards.
     */
    public void removeNewChannelMark(final int position) {
        final Channel channel = mPagerAdapter.getChannel(position);
        if (channel != null && ChannelManager.getInstance().isNewChannelMarked(channel.id)) {

            ChannelManager.getInstance().clearNewChannelMark(channel.id);
            Channel channelFromList = ChannelManager.getInstance().getChannelById(channel.id);

            int redPoint = (channelFromList != null) ? channelFromList.redpoint : channel.redpoint;
            RedPointStats.report(channel.id, "top", redPoint);
        }
    }

    /**
     * Same clearing and report as removeNewChannelMark, but redraws the tabs itself; called on
     * selection and when the page becomes visible.
     */
    public void removeNewChannelMarkIfAlreadyOnTheChannel(final int position) {
        final Channel channel = mPagerAdapter.getChannel(position);
        if (channel != null && ChannelManager.getInstance().isNewChannelMarked(channel.id)) {
            ChannelManager.getInstance().clearNewChannelMark(channel.id);
            Channel channelFromList = ChannelManager.getInstance().getChannelById(channel.id);
            int redPoint = (channelFromList != null) ? channelFromList.redpoint : channel.redpoint;
            RedPointStats.report(channel.id, "top", redPoint);
            if (mNaviTabs != null) {
                mNaviTabs.notifyTabsChanged(false);
            }
        }
    }

    @Override
    public boolean onFragmentBackPressed() {
        return false;
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        public int targetPage;

        /**
         * The argument is the scroll state; when it reaches idle, a pending scroll-to-start of the
         * tab strip runs once.
         */
        @Override
        public void onPageScrollStateChanged(int position) {
            if (position == ViewPager.SCROLL_STATE_IDLE && mNaviPager != null && mPagerAdapter != null) {
                if (mTabScrolToStart) {
                    mNaviTabs.scrollTo(0, 0);
                    mTabScrolToStart = false;
                }
            }
            setViewpagerBg(position);
        }

        /**
         * Records scroll activity and works out the page being scrolled toward. A position below
         * the current item means leftward, so the target is position; otherwise it is position+1.
         * For example, with current 3, position 2 gives 2 and position 3 gives 4.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            PageScrollTracker.INSTANCE.onScroll();
            if (position < getCurrentItem()) {
                targetPage = position;
            } else {
                targetPage = position + 1;
            }
            if (targetPage < mPagerAdapter.getCount() && targetPage >= 0) {
                mPagerAdapter.getChannel(position);
            }
        }

        /**
         * Runs the side effects of switching channel in this order: refresh bookkeeping, web
         * autoplay, special backgrounds, delayed recording, selection state and reports, new-mark
         * clearing, due-refresh check, popup tip event and read-history view.
         */
        @Override
        public void onPageSelected(final int position) {
            PageScrollTracker.INSTANCE.onScroll();
            EventBus.getDefault().post(new TabSelectedEvent(false, false));

            Fragment fragment = mPagerAdapter.getFragment(position);
            RefreshFlagManager.getInstance().markFragment(fragment);
            if (!(AppBaseFragment.this instanceof SearchResultPageFragment)) {
                RefreshFlagManager.getInstance().setSource("channel_navibar");
            }

            // Neighbouring web pages get media autoplay blocked and the selected one unblocked, so
            // among the three only the visible web page can autoplay.
            IRefreshableNewsList preFragment = mPagerAdapter.getFragmentAt(position - 1);
            IRefreshableNewsList nextFragment = mPagerAdapter.getFragmentAt(position + 1);

            if (preFragment instanceof YdWebViewFragment) {
                ((YdWebViewFragment) preFragment).setMediaAutoplayBlocked(true);
            }
            if (nextFragment instanceof YdWebViewFragment) {
                ((YdWebViewFragment) nextFragment).setMediaAutoplayBlocked(true);
            }
            if (fragment instanceof YdWebViewFragment) {
                ((YdWebViewFragment) fragment).setMediaAutoplayBlocked(false);
            }

            // Special channel fragments set a background type. Leaving one resets it once, tracked
            // by lastIsSpecial, so ordinary switches do not call setSpecialBackground again.
            if (fragment instanceof WinterOlympicChannelFragment) {
                lastIsSpecial = true;
                lastSpecialType = "winterOlympic";
                setSpecialBackground("winterOlympic", true);
            } else if (fragment instanceof WorldCupChannelFragment) {
                lastIsSpecial = true;
                lastSpecialType = "worldCup";
                setSpecialBackground("worldCup", true);
            } else {
                if (lastIsSpecial) {
                    lastIsSpecial = false;
                    lastSpecialType = null;
                    setSpecialBackground(null, false);
                }
            }

            // startToRecord runs only if this page is still selected 3 s later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mNaviPager != null && position == mNaviPager.getCurrentItem()) {
                        startToRecord();
                    }
                }
            }, 3000);
            final Channel channel = mPagerAdapter.getChannel(position);
            setIsHomePageAndDefaultChannelStatus(channel);
            ContentValues values = new ContentValues();
            if (channel != null) {
                PopupTipsManager.getInstance().increaseNewsCount();
                boolean isPopularTab = Channel.isPopularChannel(channel);
                // popularChange runs only when the popular state changes, for example from true to
                // false on leaving a popular channel.
                if (lastIsPopular && !isPopularTab || !lastIsPopular && isPopularTab) {
                    popularChange(isPopularTab);
                }

                if (Channel.isInsight(channel)) {
                    InsightConfig.getInstance().setInsightTime(System.currentTimeMillis());
                }
                values.put("from_id", channel.fromId);
                values.put("type", channel.getAPIType());
                if ("电台".equalsIgnoreCase(channel.name)) {
                    DiantaiTracker.reportEnter();
                    EventTracker.trackEventWithAction(null, "enterChannel", "diantai");
                }
                final String id = channel.id;
                // Entering this channel type sets the tab flag and, until the follow check has
                // been recorded, runs getIsFollowedWemedia.
                if (Channel.isYidianhaoChannel(channel)) {
                    ChannelSettings.setYidianhaoTab(true);
                    if (! AppSettings.getInstance().isFollowedWemediaChecked()) {
                        getIsFollowedWemedia();
                    }
                    EventTracker.trackEventWithAction(null, "enterChannel", "yidianhao");
                } else {
                    ChannelSettings.setYidianhaoTab(false);
                }
                if ("g0".equals(id) || "g1".equals(id)) {
                    EventTracker.trackEvent(AppContext.getAppContext(), "switchToEmptyGroup");
                } else if ("picture".equals(channel.type)) {
                    String name = getString(R.string.beauty_channel_name);
                    if (!TextUtils.isEmpty(name) && name.equals(channel.name)) {
                        new ReportEvent.Builder(3030).report();
                        EventTracker.trackEvent(AppContext.getAppContext(), "switchToBeautyChannel");
                    }
                }
            }

            values.put("groupId", mGroupId);
            values.put("groupFromId", mGroupFromId);
            if (values.size() > 0) {
                EventTracker.trackEvent(AppContext.getAppContext(), "navi_switch_channel");
            } else {
                EventTracker.trackEvent(AppContext.getAppContext(), "navi_switch_channel");
            }

            // The 307 switch report skips the first selection after creation or a group change,
            // and covers only NavibarHomeActivity with current group g181. redGuide is yes when
            // the tab's normal drawable is not -1.
            if (!firstPageSelect && getActivity() instanceof NavibarHomeActivity && TextUtils.equals(ChannelState.getInstance().currentGroupFromId, "g181")) {
                Channel c = mPagerAdapter.getChannel(position);
                NaviTabDrawableParam param = mPagerAdapter.getNaviTabParam(position);
                if (c != null) {
                    ReportEvent.Builder builder = new ReportEvent.Builder(307)
                            .setPageType(17)
                            .setChannelId(c.id)
                            .setChannelFromId(c.fromId)
                            .setChannelName(c.name)
                            .setExtra("redGuide", param.normalDrawable != -1 ? "yes" : "no");
                    builder.report();
                }
            }

            // Then it clears the new mark, checks for a due refresh, and shows the video layer. A
            // PopupTipEvent is posted when the home tip has expired in g181, popular config is
            // enabled, and the channel is not matched to the group.
            removeNewChannelMarkIfAlreadyOnTheChannel(position);

            updateChannelIfNeed(channel);
            EventBus.getDefault().post(ShowVideoEvent.getInstance().withVisible(true));
            if (PopupTipsManager.getInstance().isHomeTipExpired() && "g181".equals(ChannelState.getInstance().currentGroupFromId) && ChannelPopularConfig.getInstance().isEnabled() && !ChannelPopularConfig.isGroupMatched(getCurrentChannelId(), mGroupId)) {
                EventBus.getDefault().post(new PopupTipEvent());
            }
            // Cleared here so that later selections in this group are reported.
            firstPageSelect = false;
            if (channel != null) {
                toggleReadChannelHistoryView(channel.fromId, getCurrentChannelPresenter(), ReadHistoryConfig.getInstance().isReadHistoryEnabled(channel.fromId));
            }
        }
    }

    /**
     * On a GroupSwitchEvent, re-runs ChannelManager.updateChannels for the current group when its
     * fromId is g181 or g184, looking the group up by that fromId; other groups are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChannelForSpecifiedGroup(GroupSwitchEvent event) {
        boolean handled = false;
        if ("g181".equalsIgnoreCase(ChannelState.getInstance().currentGroupFromId)) {
            handled = true;
        } else if ("g184".equalsIgnoreCase(ChannelState.getInstance().currentGroupFromId)) {
            handled = true;
        }
        if (handled) {
            String groupFromId = ChannelState.getInstance().currentGroupFromId;
            if (!TextUtils.isEmpty(groupFromId)) {
                ChannelManager.getInstance().updateChannels(0, AccountManager2.getInstance().getDataStore().getGroupById(groupFromId), false);
            }
        }
    }
}
