/*
 * Hosts a paged set of news-list channels for one channel group, with a tab strip, a top info bar
 * and a toolbar area above the pager; subclasses decide which groups they bind and what page name
 * they report. initViews builds the pager, adapter and listeners and must run before the
 * view-dependent methods. setGroup2 and onResume pick the group, write it into ChannelState, the
 * application object and the adapter, and fall back to the "g181" group when the wanted one is
 * missing. Page changes drive analytics, read marks, expiry-checked refreshes and the
 * location-switch prompt. EventBus delivery runs only between onResume and onPause, and delayed
 * work is posted on one Handler.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.PagerTab.PagerSlidingTabStrip;
import com.wellatro.news.ui.navibar.TopInfoBar;
import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.settings.RecommendToFriendActivity;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.video.FloatVideoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.HomepageImageLoader.TipType;

/**
 * The three interfaces are served by onChannelChanged for ChannelManager notifications,
 * handleBackPressed for the back key and onColorChanged for top bar colour changes.
 */
public abstract class ChannelPagerFragment extends PageTrackingFragment implements ChannelManager.ChannelChangeListener,
        BackHandler, TopInfoBar.GroupBgColorListener {

    /** The name the subclass reports this page under. */
    protected String uiPage;

    /**
     * Subclass should implement that to check if a group should be bound to the fragment.
     */
    public abstract boolean bindGroup(ChannelGroup group);

    /**
     * Used as the key under which pageChangeListener is registered on the tab strip and as the log
     * tag in startRecordingCurrent.
     */
    protected abstract String getPageName();

    /**
     * Looked up by id in setGroup2, so it is null whenever the group data has no group with that
     * id.
     */
    protected ChannelGroup currentGroup; // may be null

    /**
     * Set in onAttach and cleared in onDetach; showBubble checks it for null before asking for an
     * anchor view.
     */
    protected ChannelPagerHost host;
    protected LinearLayout rootLayout;

    /**
     * These four stay null until initViews runs, which is why most public methods below first test
     * viewPager and pagerAdapter.
     */
    protected ChannelPagerAdapter2 pagerAdapter;
    protected ViewPager viewPager;
    protected TopInfoBar topInfoBar;
    protected PagerSlidingTabStrip tabStrip;

    /**
     * Both are consumed and reset to null in onResume, so a value set while the fragment is paused
     * takes effect on the next resume.
     */
    protected String pendingGroupId, pendingChannelId; // pendingChannelId is optional

    protected FrameLayout toolbarContainer;
    protected FrameLayout baseToolbarContainer;
    /**
     * Timestamp for the one-second debounce in openChannelEdit.
     */
    protected long lastClickTime;
    private FloatVideoView floatVideoView;

    /**
     * Returns null before initViews and when the adapter has no channel at the pager's current
     * index.
     */
    public String getCurrentChannelId() {
        if (viewPager == null || pagerAdapter == null) {
            return null;
        }

        int current = viewPager.getCurrentItem();
        Channel c = pagerAdapter.getChannel(current);
        if (c != null)
            return c.id;
        else
            return null;
    }

    /**
     * Reacts only to change code 0 with a non-null group that the subclass accepts through
     * bindGroup; refreshChannelIfGroup then applies a further fromId check.
     */
    @Override
    public final void onChannelChanged(int what, ChannelGroup group) {
        if (what == 0 && group != null && bindGroup(group)) {
            refreshChannelIfGroup(group);
        }
    }

    /**
     * Writes the group to this fragment, ChannelState and the application object first, then
     * updates each view only if it already exists, so it can be called before or after initViews.
     */
    public void setGroup2(String groupId, String groupFromId) {
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        // The group on screen is the one that pages opened from here belong to.
        ChannelState.getInstance().groupId = groupId;
        ChannelState.getInstance().groupFromId = groupFromId;
        HipuApplication.getInstance().currentGroupId = groupId;
        HipuApplication.getInstance().currentGroupFromId = groupFromId;
        // May yield null, and that null is passed on to the top info bar and to getTabColor.
        currentGroup = UserManager.getInstance().getGroupData().getGroupById(this.groupId);
        if (topInfoBar != null) {
            topInfoBar.setGroup(currentGroup);
        }

        // Groups with SPECIAL_FROM_ID keep the tab strip's current highlight colour.
        if (tabStrip != null && !ChannelGroup.SPECIAL_FROM_ID.equalsIgnoreCase(groupFromId)) {
            int color = getTabColor(currentGroup);
            // getTabColor returns -1 when the fragment is not added to an activity, and then the
            // highlight colour is left alone.
            if (color != -1) {
                tabStrip.setHighLightTextColor(color);
            }
        }

        if (pagerAdapter != null) {
            pagerAdapter.setGroup(this.groupId, this.groupFromId);
        }

        // A DefaultChannelFragment is told which kind of group was chosen: onDefaultGroupSelected
        // when groupFromId equals "g181", ignoring case, and onOtherGroupSelected otherwise.
        if (this instanceof DefaultChannelFragment) {
            if ("g181".equalsIgnoreCase(groupFromId)) {
                ((DefaultChannelFragment)this).onDefaultGroupSelected();
            } else {
                ((DefaultChannelFragment)this).onOtherGroupSelected();
            }
        }
    }

    /**
     * EventBus calls this on the main thread, and only while the fragment is resumed. It acts only
     * when the application's current groupFromId is "g181" or "g184". It then passes that group to
     * ChannelManager with code 0, the only code onChannelChanged handles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChannelForSpecifiedGroup(SpecifiedGroupEvent event) {
        String groupFromId = HipuApplication.getInstance().currentGroupFromId;
        boolean isSpecifiedInterest1 = "g181".equalsIgnoreCase(groupFromId);
        boolean isSpecifiedInterest2 = "g184".equalsIgnoreCase(groupFromId);

        if (!isSpecifiedInterest1 && !isSpecifiedInterest2) {
            return;
        }

        groupFromId = HipuApplication.getInstance().currentGroupFromId;

        if (TextUtils.isEmpty(groupFromId)) {
            return;
        }
        // findGroup may return null, and onChannelChanged ignores a null group.
        ChannelGroup group = UserManager.getInstance().getGroupData().findGroup(groupFromId);
        ChannelManager.getInstance().notifyChannelChanged(0, group);
    }

    /**
     * Identify the group on screen; written by setGroup2 and by the delayed fallback in onResume,
     * and passed to the adapter, the channel edit screen and analytics.
     */
    protected String groupId = null, groupFromId = null;

    public void setPendingGroupId(String id) {
        this.pendingGroupId = id;
    }

    public void setPendingChannelId(String id) {
        this.pendingChannelId = id;
    }

    /**
     * Returns 0 before initViews, so callers such as markChannelRead in onResume read the first
     * page.
     */
    public int getCurrentItemIndex() {
        if (viewPager == null || pagerAdapter == null) {
            return 0;
        }

        return viewPager.getCurrentItem();
    }

    /**
     * Turns pull-to-refresh on or off for the list fragment on the current page only. Tapping the
     * tab already shown passes false, and checkAndRefreshChannel passes true once a channel is due
     * for a refresh.
     */
    public void setCurrentPageActive(boolean active) {
        if (viewPager == null || pagerAdapter == null) {
            return;
        }

        int current = viewPager.getCurrentItem();
        BaseNewsListFragment listFragment = pagerAdapter.getFragment(current);
        if (listFragment != null) {
            listFragment.setPullEnabled(active);
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment; every delayed task in this
     * class is posted here.
     */
    protected Handler handler = new Handler();
    int pageLimit = 3;
    /**
     * Set through setSkipNextChannelCheck and cleared by the first checkAndRefreshChannel call
     * that reads it.
     */
    private boolean skipNextChannelCheck = false;

    /**
     * When set, the next time the pager settles the tab strip scrolls back to its origin and the
     * flag is cleared.
     */
    public boolean needsScrollReset = false;

    /**
     * The root layout must contain navi_pager, navi_tabs, top_search_bar, toolbar_container and
     * base_toolbar_container, because the tab strip, top bar and containers are used without null
     * checks. A null style leaves topBarFlag at its default of true.
     */
    protected void initViews(LinearLayout rootLayout, TopInfoBar.TopInfoBarStyle style) {
        if (style != null) {
            topBarFlag = style.usesThemeColor();
        }

        this.rootLayout = rootLayout;

        /**
         * 设置tab相关
         */
        viewPager = (ViewPager) this.rootLayout.findViewById(R.id.navi_pager);
        tabStrip = (PagerSlidingTabStrip) this.rootLayout.findViewById(R.id.navi_tabs);
        // Tab taps go to tabClickListener; page changes go to pageChangeListener, registered under
        // getPageName so other page listeners on the strip can sit alongside it.
        tabStrip.setOnTabClickListener(tabClickListener);
        tabStrip.registerPageListener(getPageName(), pageChangeListener);
        pagerAdapter = new ChannelPagerAdapter2(getChildFragmentManager(), getActivity(), this);
        // The group is given to the adapter before the adapter is attached to the pager, so the
        // first pages the pager builds already belong to that group.
        pagerAdapter.setGroup(groupId, groupFromId);
        viewPager.setAdapter(pagerAdapter);

        tabStrip.setViewPager(viewPager);

        // Any change in the adapter's data redraws the tabs so their titles match the pages.
        pagerAdapter.registerDataChangeListener(new ChannelPagerAdapter2.DataChangeListener() {
            @Override
            public void onChanged() {
                if (tabStrip != null) {
                    tabStrip.notifyDataSetChanged();
                }
            }
        });

        // Whenever the adapter's channel list is replaced, the pager jumps back to the first page.
        pagerAdapter.registerListener(new ChannelPagerAdapter2.ChannelChangeListener() {
            @Override
            public void onChannelsChanged() {
                viewPager.setCurrentItem(0);
            }
        });

        toolbarContainer = (FrameLayout) this.rootLayout.findViewById(R.id.toolbar_container);
        baseToolbarContainer = (FrameLayout) this.rootLayout.findViewById(R.id.base_toolbar_container);
        // On KitKat and later the toolbar is pushed down by the status bar height. Where dark
        // status bar icons are not supported, a fake status bar view is added to the base toolbar;
        // otherwise the icon style follows the night mode setting.
        if (shouldShowToolbar() && StatusBarUtils.isKitKatOrLater()) {
            toolbarContainer.setPadding(0, HipuApplication.getInstance().getStatusBarHeight(), 0, 0);

            if (!StatusBarUtils.supportsDarkStatusBar()) {
                if (shouldShowBaseToolbar()) {
                    StatusBarUtils.addFakeStatusBar(baseToolbarContainer);
                }
            } else {
                updateStatusBarStyle(NightModeSettings.getInstance().isNightMode());
            }
        }

        topInfoBar = (TopInfoBar) this.rootLayout.findViewById(R.id.top_search_bar);
        topInfoBar.applyStyle(style);
        topInfoBar.setGroupTopbarBgChangeListener(this);

        // The float video view is optional in the layout, and video binding happens only when it
        // is present.
        floatVideoView = (FloatVideoView) rootLayout.findViewById(R.id.float_video_view);
        if (floatVideoView != null) {
            updateFloatVideoView();
        }
    }

    /**
     * Runs from initViews and again on each resume. It prepares the shared VideoPlayerManager,
     * gives it the base toolbar and this fragment's float view, and registers the manager's page
     * listener on the tab strip under FloatVideoView.TAG.
     */
    private void updateFloatVideoView() {
        VideoPlayerManager manager = VideoPlayerManager.getInstance();
        manager.prepare();
        manager.setToolbarContainer(baseToolbarContainer);
        manager.bindFloatVideoView(floatVideoView);
        if (tabStrip != null) {
            tabStrip.registerPageListener(FloatVideoView.TAG, VideoPlayerManager.getInstance().getPageListener());
        }
    }

    /**
     * Marks the current page's list fragment for a pending reload. It is called one second after
     * each resume and three seconds after a page is selected, if that page is still current.
     */
    protected void startRecordingCurrent() {
        if (viewPager != null && pagerAdapter != null) {
            int currentIndex = viewPager.getCurrentItem();
            BaseNewsListFragment fragment = pagerAdapter.getFragment(currentIndex);

            if (fragment != null) {
                LogUtils.logDebug(getPageName(), "startToRecord " + currentIndex);
                fragment.markPendingReload();
            }
        }
    }

    /**
     * Fragment host that ties the delegate to this fragment's activity and its frag_content
     * container; onAttach, onDetach and onResume forward the lifecycle to it.
     */
    private FragmentHost delegateHelper = new FragmentHost() {
        @Override
        public Context getContext() {
            return getActivity();
        }

        @Override
        public int getContainerId() {
            return R.id.frag_content;
        }

        @Override
        public Activity getActivity() {
            return ChannelPagerFragment.this.getActivity();
        }
    };

    public void setDelegateListener(PlayReport listener) {
        if (delegateHelper != null) {
            delegateHelper.setListener(listener);
        }
    }

    /**
     * True only between onAttach and onDetach; showLocationSwitchDialog checks it because it runs
     * from a list callback that may fire after detach.
     */
    private volatile boolean attached = false;

    /**
     * The context must implement ChannelPagerHost, or a ClassCastException is thrown before the
     * attached flag or the delegate are touched.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof ChannelPagerHost) {
            host = (ChannelPagerHost) activity;
        } else {
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        }
        attached = true;

        if (delegateHelper != null) {
            delegateHelper.onHostAttach();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
        attached = false;

        if (delegateHelper != null) {
            delegateHelper.onHostDetach();
        }
    }

    /**
     * Shows the dialog only if all of these hold: the fragment is attached, the current channel id
     * equals tabId ignoring case, the group data has no local channel with the new city's name,
     * and shouldShowLocationSwitch allows it. The left button calls resetCityChannel with add
     * false, the right button with add true.
     */
    private void showLocationSwitchDialog(final String city, final String cityfromId, final String tabName,
                                          final String tabId) {
        // Read before the attached check; it is null while the views are not built, and then
        // nothing is shown.
        final String tabfromId = getCurrentChannelId();
        if (attached) {
            if (tabfromId == null) {
                return;
            }
            if (!tabfromId.equalsIgnoreCase(tabId)) {
                return;
            }

            // A probe channel carrying only a name and the "local" type, used solely for the
            // containsChannel lookup.
            Channel localChannel = new Channel();
            localChannel.name = city;
            localChannel.type = "local";
            if (!UserManager.getInstance().getGroupData().containsChannel(localChannel)) {
                if (shouldShowLocationSwitch()) {
                    Resources res = HipuApplication.getInstance().getResources();
                    new LocationSwitchSimpleDialog.Builder()
                            .setButtonTexts(res.getString(R.string.new_location_tip_line1),
                                    getString(R.string.new_location_tip_line2, city))
                            .setMessage1(res.getString(R.string.no)).setMessage2(res.getString(R.string.yes))
                            .setListener(new LocationSwitchSimpleDialog.ActionListener() {
                                @Override
                                public void onLeftClick(Dialog dialog) {
                                    resetCityChannel(false, tabName, tabId, city, cityfromId);
                                    dialog.dismiss();

                                    AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "locationSwitchNo");
                                    ActionReporter.reportAction(3084);
                                }

                                @Override
                                public void onRightClick(Dialog dialog) {
                                    resetCityChannel(true, tabName, tabId, city, cityfromId);
                                    dialog.dismiss();

                                    AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "locationSwitchYes");
                                    ActionReporter.reportAction(3082);
                                }
                            }).build(getActivity()).show();
                    // The dialog impression is reported after show() is called.
                    ActionReporter.reportAction(3101);
                    AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "locationSwitchDialog");
                }
            }
        }
    }

    /**
     * A locationSwitchTime below 100 counts as no switch ever recorded. The window is 30 * 60 *
     * 1000 = 1,800,000 ms, so a switch 10 minutes ago (600,000 ms) returns false and one 40
     * minutes ago (2,400,000 ms) returns true.
     */
    private boolean shouldShowLocationSwitch() {

        // Shown when no switch was recorded yet or the last one is older than 30 minutes.
        if (HipuApplication.getInstance().locationSwitchTime < 100
                || (System.currentTimeMillis() - HipuApplication.getInstance().locationSwitchTime) > 30 * 60 * 1000) {
            return true;
        }
        return false;
    }

    /**
     * Every tap on a tab that maps to a channel reports a feed impression and a click event,
     * whether or not the page changes.
     */
    private PagerSlidingTabStrip.OnTabClickListener tabClickListener = new PagerSlidingTabStrip.OnTabClickListener() {
        @Override
        public void onTabClick(int index) {
            Channel channel = pagerAdapter.getChannel(index);
            if (channel != null) {
                NewsItem item = new NewsItem();
                item.userId = userId;
                item.userKey = userKey;
                ActionReporter.reportFeedImpression(17,
                        52, channel, item,
                        null, null, null);

                AnalyticsReporter.reportEvent(getActivity(), "navi_click_channel");

                // Tapping the tab already shown refreshes that page, except for pinned channels.
                if (!Channel.isPinnedChannel(channel) && index == viewPager.getCurrentItem()) { // 点击相同的Tab就刷新
                    // Pinned channels are excluded, and tapping a different tab only lets the
                    // pager switch pages.
                    setCurrentPageActive(false);
                }

            }
        }

    };

    /**
     * With add true, sends a switchLocation request and, on success, updates the matching channel
     * in the current group; with add false, sends only freezeChannel and ignores the result. The
     * callback does nothing once the fragment is no longer added.
     */
    private void resetCityChannel(final boolean add, final String tabName, final String tabId,
                                  final String cityname, final String cityfromId) {
        SwitchLocationRequest request = new SwitchLocationRequest(new RequestCallback() {
            @Override
            public void onComplete(RequestResult r) {
                if (!isAdded()) {
                    return;
                }

                if (add) {
                    List<Channel> list = null;
                    // The result is cast to SwitchLocationRequest, as the callback belongs to the
                    // request created just below.
                    if (((SwitchLocationRequest) r).getResponse().isSuccess()) {
                        ChannelGroup group = UserManager.getInstance().getGroupData().findGroup(groupId);
                        if (group != null) {
                            list = group.channels;
                        }
                        // The success report and the relaunch run only when the current group was
                        // found, even if no channel in it had the id tabId.
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                Channel channel = list.get(i);
                                if (channel.id.equals(tabId)) {
                                    channel.name = cityname;
                                    channel.fromId = cityfromId;
                                    channel.subItems.clear();
                                    channel.lastUpdateTime = 2;
                                    channel.delete();

                                    // Notifies ChannelManager with code 0 once, for the first
                                    // channel whose id matches, and then the loop stops.
                                    ChannelManager.getInstance().notifyChannelChanged(0, group);

                                    UserManager.getInstance().setNeedRefresh(true);
                                    break;
                                }

                            }
                            AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "resetCitySuccess");
                            ActionReporter.reportAction(3075);
                            // Relaunches the home activity on the switched channel so it opens
                            // with the new city.
                            NavibarHomeActivity.launchWithChannel(getActivity(), tabId, true);
                        }

                    } else {
                        AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "resetCityFailed");
                        ToastUtil.showToast(getString(R.string.network_error), false);
                    }
                }

            }

            @Override
            public void onCancel() {

            }
        });
        // The request object is built first so that the callback above exists before dispatch
        // sends it.
        if (add) {
            request.switchLocation(tabId, cityname, cityfromId, true);
        } else {
            request.freezeChannel(tabId);
        }
        request.dispatch();
    }

    /**
     * pendingPage holds the neighbour page that onPageScrolled says the user is moving toward; the
     * drag and settle states use it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        int pendingPage;

        @Override
        public void onPageSelected(final int position) {
            // The first page is not asked to refresh its list when selected; every later page is.
            BaseNewsListFragment fragment = pagerAdapter.getFragment(position);
            if (fragment != null && position > 0) {
                fragment.refreshList();
            }

            // Records only if the user is still on this page three seconds later, so pages swiped
            // past quickly are not marked for reload.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewPager != null && position == viewPager.getCurrentItem()) {
                        startRecordingCurrent();
                    }
                }
            }, 3000);

            // The adapter may return null here, so every use of channel below is guarded.
            final Channel channel = pagerAdapter.getChannel(position);
            ContentValues values = new ContentValues();
            if (channel != null) {
                PopupTipManager.getInstance().incrementExposureCount();
                if ("电台".equalsIgnoreCase(channel.name)) {
                    RadioReporter.reportEnter();
                    AnalyticsReporter.reportEvent(null, "enterChannel", "diantai");
                }

                // The application's pinned-channel flag follows each selected channel, and a null
                // channel leaves it unchanged.
                if (Channel.isPinnedChannel(channel)) {
                    HipuApplication.getInstance().isPinnedChannelSelected = true;
                    AnalyticsReporter.reportEvent(null, "enterChannel", "yidianhao");
                } else {
                    HipuApplication.getInstance().isPinnedChannelSelected = false;
                }

                if ("g0".equals(channel.id) || "g1".equals(channel.id)) {
                    AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "switchToEmptyGroup");
                } else if (channel != null && "picture".equals(channel.type)) {
                    String beautyName = getString(R.string.beauty);
                    if (!TextUtils.isEmpty(beautyName) && beautyName.equals(channel.name)) {
                        ActionReporter.reportAction(3030);
                        AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "switchToBeautyChannel");
                    }
                } else {
                    if (position != 0) {
                        Activity mActivity = getActivity();
                        boolean activityValid = true;
                        if (mActivity == null || mActivity.isFinishing()) {
                            activityValid = false;
                        }
                        if (activityValid) {
                            activityValid = mActivity.hasWindowFocus();
                        }

                        if (activityValid && PopupTipManager.getInstance().isEnabled()) {
                        }
                    }
                }

                // For local channels a list callback is installed that offers the location switch
                // dialog, unless the channel still has the fixed name compared below.
                if ("local".equalsIgnoreCase(channel.type)) {
                    if (fragment instanceof NewsListFragment) {
                        ((NewsListFragment) fragment).setLocationListener(new NewsListView.LocationSwitchListener() {
                            @Override
                            public void onLocationSwitched(final String cityName, final String cityId) {
                                if (!TextUtils.equals("本地", channel.name)) {
                                    showLocationSwitchDialog(cityName, cityId, channel.name, channel.id);
                                }
                            }
                        });
                    }
                }

                values.put("from_id", channel.fromId);
                values.put("type", channel.getCategory());
            }
            values.put("groupId", groupId);
            values.put("groupFromId", groupFromId);
            if (values.size() > 0) {
                AnalyticsReporter.reportEvent(getActivity(), "navi_switch_channel");
            } else {
                AnalyticsReporter.reportEvent(getActivity(), "navi_switch_channel");
            }

            // These run for every selection, including a null channel, because markChannelRead and
            // checkAndRefreshChannel both skip null.
            markChannelRead(position);
            checkAndRefreshChannel(channel);
            EventBus.getDefault().post(NavigationEventFactory.getInstance().createEvent(true));
            // channel is dereferenced here only when present, as the block above allows a null
            // channel from the adapter.
            if(topInfoBar != null && channel != null) topInfoBar.setChannel(channel.id) ;

            // The promo event is posted only when the tip manager and the floating ad manager both
            // allow it and no floating item was shown today for this channel and group.
            if (PopupTipManager.getInstance().canShowHomeTipThird() && FloatingAdManager.getInstance().canShowFloating() &&
                    !FloatingAdManager.getInstance().isChannelShownToday(getCurrentChannelId(), groupId)) {
                EventBus.getDefault().post(new PromoEvent());
            }
        }

        // ViewPager passes the leftmost visible page as position. If that is below the current
        // index, the user is moving back, otherwise forward. For current page 3, position 2 gives
        // pendingPage 2 and position 3 gives pendingPage 4.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position < getCurrentItemIndex()) {
                pendingPage = position;
            } else {
                pendingPage = position + 1;
            }
            if (pendingPage < pagerAdapter.getCount() && pendingPage < 0) {
            }
        }

        // On idle, the current page gets the idle state and the pages two places away on either
        // side get -1. Dragging and settling forward the idle and dragging states to pendingPage.
        // If needsScrollReset is set, the idle case also resets the tab strip.
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (viewPager == null || pagerAdapter == null) {
                    return;
                }

                int current = viewPager.getCurrentItem();
                BaseNewsListFragment fragment1 = pagerAdapter.getFragment(current);
                if (fragment1 != null) {
                    fragment1.onListScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                }

                // Indexes two places away can fall outside the adapter, for example current 0
                // gives -2; getFragment is called with them as they are.
                BaseNewsListFragment fragment2 = pagerAdapter.getFragment(current + 2);
                if (fragment2 != null) {
                    fragment2.onListScrollStateChanged(-1);
                }

                BaseNewsListFragment fragment3 = pagerAdapter.getFragment(current - 2);
                if (fragment3 != null) {
                    fragment3.onListScrollStateChanged(-1);
                }

                if (needsScrollReset) {
                    tabStrip.scrollTo(0, 0);
                    needsScrollReset = false;
                }
            } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                if (pagerAdapter != null) {
                    BaseNewsListFragment fragment = pagerAdapter.getFragment(pendingPage);
                    if (fragment != null) {
                        fragment.onListScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                    }
                }
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                if (pagerAdapter != null) {
                    BaseNewsListFragment fragment = pagerAdapter.getFragment(pendingPage);
                    if (fragment != null) {
                        fragment.onListScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
                    }
                }
            }
        }
    };

    /**
     * The tab strip is redrawn only when the channel really had a new mark, so reading an
     * already-read channel costs no redraw.
     */
    protected void markChannelRead(int position) {
        Channel channel = pagerAdapter.getChannel(position);
        if (channel != null) {
            if (HipuApplication.getInstance().isChannelMarkedNew(channel.id)) {
                HipuApplication.getInstance().clearChannelNewMark(channel.id);
                if (tabStrip != null) {
                    tabStrip.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Only a group whose fromId equals userKey reloads the adapter's channels; any other bound
     * group is ignored here.
     */
    private void refreshChannelIfGroup(ChannelGroup group) {
        if (TextUtils.equals(group.fromId, userKey) && pagerAdapter != null) {
            pagerAdapter.refreshChannels();
        }
    }

    /**
     * Called by the top info bar. toolbarContainer is used without a null check, so this relies on
     * initViews having run.
     */
    @Override
    public void onColorChanged(int color) {
        toolbarContainer.setBackgroundColor(color);
        if (StatusBarUtils.supportsDarkStatusBar() && shouldShowToolbar()) {
            updateStatusBarStyle(NightModeSettings.getInstance().isNightMode());
        }
    }

    protected boolean shouldShowToolbar() {
        return true;
    }

    protected boolean shouldShowBaseToolbar() {
        return true;
    }

    /**
     * Groups with SPECIAL_FROM_ID always clear the light status bar flag. With both hooks at their
     * default of true, night mode clears the flag and day mode sets it; a subclass can invert
     * either case by overriding its hook.
     */
    private void updateStatusBarStyle(boolean isNightModeOn) {
        if (ChannelGroup.SPECIAL_FROM_ID.equalsIgnoreCase(groupFromId)) {
            StatusBarUtils.clearLightStatusBar(getActivity());
        } else if (isNightModeOn) {
            if (shouldUseLightStatusBar()) {
                StatusBarUtils.clearLightStatusBar(getActivity());
            } else {
                StatusBarUtils.setLightStatusBar(getActivity());
            }
        } else {
            if (shouldUseDarkStatusBar()) {
                StatusBarUtils.setLightStatusBar(getActivity());
            } else {
                StatusBarUtils.clearLightStatusBar(getActivity());
            }
        }
    }

    protected boolean shouldUseDarkStatusBar() {
        return true;
    }

    protected boolean shouldUseLightStatusBar() {
        return true;
    }

    /**
     * Whether the top info bar uses the theme color, taken from the applied style.
     */
    private boolean topBarFlag = true;

    /**
     * Shown from onResume when TipManager allows it; only the right button opens
     * RecommendToFriendActivity and reports the agreement.
     */
    private void showRecommendFriendDialog() {
        ActionReporter.reportAction(3037);
        AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "recommend_friend_dialog_pop_up");
        new SimpleDialog.Builder().setMessage(getString(R.string.recommend_friend_message))
                .setLeftText(getString(R.string.recommend_cancel)).setRightText(getString(R.string.recommend_confirm))
                .setListener(new SimpleDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        Intent intent = new Intent(getActivity(), RecommendToFriendActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                        ActionReporter.reportAction(3108);
                        AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "recommend_friend_agree");
                    }
                }).build(getActivity()).show();
    }

    /**
     * Returns -1 while the fragment is not added, since getResources needs an attached fragment.
     * Otherwise it starts from navi_tab_color_h; a group with a non-empty bgColor gets
     * highlight_yellow if it is special, else its parsed colour. "#FF0000" parses to red, while
     * "not-a-color" throws IllegalArgumentException and the default is kept.
     */
    protected int getTabColor(ChannelGroup cg) {
        int color = -1;
        if (!isAdded()) {
            return color;
        }
        color = getResources().getColor(R.color.navi_tab_color_h);
        if (cg != null && !TextUtils.isEmpty(cg.bgColor)) {
            if (ChannelGroup.SPECIAL_FROM_ID.equalsIgnoreCase(cg.fromId)) {
                color = getResources().getColor(R.color.highlight_yellow);
            } else {
                try {
                    color = Color.parseColor(cg.bgColor);
                } catch (IllegalArgumentException ex) {

                }
            }
        }
        return color;
    }

    /**
     * Only PlaybackProgressEvent is handled, with the same two-second tip logic as showDelayedTip;
     * any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event == null)
            return;
        if (event instanceof PlaybackProgressEvent) {
            if (PopupTipManager.getInstance().shouldShowVideoTip()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showVideoAppTipIfNeeded();
                        PopupTipManager.getInstance().ready = false;
                    }
                }, 2000l);
            } else {
                PopupTipManager.getInstance().ready = false;
            }
        }
    }

    /**
     * Contract for the activity: onToggleRefresh(true) is called before each bubble, and
     * getContentView supplies the view that the bubble is placed above.
     */
    public interface ChannelPagerHost {
        void onToggleRefresh(boolean show);

        View getContentView();
    }

    /**
     * Clicks less than 1000 ms apart are dropped. lastClickTime is updated before the current
     * channel is known, so an attempt that finds no channel still blocks the next second. The
     * application's changed flags are copied into their OnEdit flags before the edit screen opens.
     */
    protected void openChannelEdit(View view) {
        if (!isAdded()) {
            return;
        }
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return;
        }

        lastClickTime = time;

        if (HipuApplication.getInstance().groupListChanged) {
            HipuApplication.getInstance().groupListChangedOnEdit = true;
        }
        if (HipuApplication.getInstance().channelListChanged) {
            HipuApplication.getInstance().channelListChangedOnEdit = true;
        }
        Intent intent = new Intent(getActivity(), GroupChannelListEditActivity.class);
        String channel_id = null;
        // The catch covers a missing adapter or pager and an index with no channel; all three
        // leave channel_id null and the method returns.
        try {
            channel_id = (pagerAdapter.getChannel(viewPager.getCurrentItem())).id;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(channel_id)) {
            return;
        }
        intent.putExtra("group_id", this.groupId);
        intent.putExtra("group_from_id", this.groupFromId);
        intent.putExtra("channelid", channel_id);

        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade, R.anim.stay);

        ActionReporter.reportAction(3097);
        AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "channel_edit_click");
    }

    /**
     * In landscape the chrome is hidden only while video is full screen; any other orientation
     * always shows it again. rootLayout is used unguarded, so initViews must have run.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (VideoPlayerManager.getInstance().isFullScreen()) {
                if (tabStrip != null) {
                    tabStrip.setVisibility(View.GONE);
                }
                if (baseToolbarContainer != null) {
                    baseToolbarContainer.setVisibility(View.GONE);
                }
                if (rootLayout.findViewById(R.id.navi_bar) != null) {
                    rootLayout.findViewById(R.id.navi_bar).setVisibility(View.GONE);
                }
            }
        } else {
            if (tabStrip != null) {
                tabStrip.setVisibility(View.VISIBLE);
            }
            if (baseToolbarContainer != null) {
                baseToolbarContainer.setVisibility(View.VISIBLE);
            }
            if (rootLayout.findViewById(R.id.navi_bar) != null) {
                rootLayout.findViewById(R.id.navi_bar).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The order matters: the group is settled before any pending channel is looked up in the
     * adapter, and EventBus registration comes last so no event arrives half-way through.
     */
    @Override
    public void onResume() {
        super.onResume();

        boolean isNightModeOn = NightModeSettings.getInstance().isNightMode();
        updateStatusBarStyle(isNightModeOn);

        if (getActivity() instanceof FragmentCallback) {
            ((FragmentCallback)getActivity()).onFragmentAttached(this);
        }

        if (floatVideoView != null) {
            updateFloatVideoView();
        }

        UserManager.getInstance().setNeedRefresh(false);

        // If the current group is gone, the "g181" group is used. If that is missing too, one
        // retry runs after 1000 ms and sets only the fields, the adapter and the top bar, without
        // going through setGroup2.
        ChannelGroup actualGroup = UserManager.getInstance().getGroupData().findGroup(HipuApplication.getInstance().currentGroupId);
        if (actualGroup == null) { // Corner case that the Navi is empty
            actualGroup = UserManager.getInstance().getGroupData().findGroup("g181");
            if (actualGroup == null) { // This shouldn't happen
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ChannelGroup fallbackGroup = UserManager.getInstance().getGroupData().findGroup("g181");
                        if (fallbackGroup != null) {
                            groupId = fallbackGroup.groupId;
                            groupFromId = fallbackGroup.fromId;
                            if (pagerAdapter != null) {
                                pagerAdapter.setGroup(groupId, groupFromId);
                            }
                            if (topInfoBar != null) {
                                topInfoBar.setGroup(fallbackGroup);
                            }
                        }
                    }
                }, 1000L);
            }
        }

        // topInfoBar is used without a check, so this relies on initViews having run; actualGroup
        // may still be null here.
        topInfoBar.updateTextSize();

        topInfoBar.setGroup(actualGroup);

        if (TipManager.getInstance().shouldShowTip("tip_recommend_friends")) {
            showRecommendFriendDialog();
            TipManager.getInstance().updateLastOptTime("tip_recommend_friends");
        }

        // A pending group that cannot be found resolves to the "g181" group; it is applied through
        // setGroup2 and then cleared.
        if (!TextUtils.isEmpty(pendingGroupId)) {
            ChannelGroup tmp = UserManager.getInstance().getGroupData().findGroup(pendingGroupId);
            if (tmp == null) {
                tmp = UserManager.getInstance().getGroupData().findGroup("g181");
            }

            if (tmp != null) {
                setGroup2(tmp.groupId, tmp.fromId);
                HipuApplication.getInstance().currentGroupId = tmp.groupId;
                HipuApplication.getInstance().currentGroupFromId = tmp.fromId;
            }

            pendingGroupId = null;
        }

        // With no pending channel, the current one is used, so each resume reselects it and checks
        // whether it has expired.
        if (pendingChannelId == null) {
            pendingChannelId = getCurrentChannelId();
        }

        if (pendingChannelId != null) {
            int position = pagerAdapter.indexOfChannel(pendingChannelId);
            viewPager.setCurrentItem(position);
            pendingChannelId = null;
            checkAndRefreshChannel(pagerAdapter.getChannel(position));
        }

        if (!TextUtils.isEmpty(HipuApplication.getInstance().currentGroupId)) {
            List<Channel> c2 = ChannelManager.getInstance().getRecommendChannels(HipuApplication.getInstance().currentGroupId);
            // The adapter is reloaded when ChannelManager recommends more channels than it has
            // pages; for example 8 pages against 10 recommended channels triggers a reload.
            if (c2 != null && pagerAdapter.getCount() < c2.size()) {
                pagerAdapter.refreshChannels();
            }
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRecordingCurrent();
            }
        }, 1000);

        showDelayedTip();
        markChannelRead(getCurrentItemIndex());

        // Paired with unregister in onPause. greenrobot EventBus rejects registering the same
        // subscriber twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);

        if (delegateHelper != null) {
            delegateHelper.onHostResume();
        }
    }

    /**
     * This fragment's float view is bound again before playback is paused and the float video
     * hidden, so the shared manager acts on this fragment's view.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

        VideoPlayerManager manager = VideoPlayerManager.getInstance();
        if (floatVideoView != null) {
            manager.bindFloatVideoView(floatVideoView);
        }
        manager.pausePlayback();
        manager.hideFloatVideo();
    }

    /**
     * Consumes back only inside NavibarHomeActivity while the current group's fromId is not
     * "g181"; it then switches to the default group instead of leaving.
     */
    @Override
    public boolean handleBackPressed() {
        if (getActivity() instanceof NavibarHomeActivity) {
            NavibarHomeActivity activity = (NavibarHomeActivity) getActivity();
            String fromId = HipuApplication.getInstance().currentGroupFromId;
            if (!"g181".equalsIgnoreCase(fromId)) {
                activity.selectDefaultGroup();
                return true;
            }
        }
        return false;
    }

    /**
     * The video tip waits two seconds; the ready flag is cleared in both branches, after the delay
     * when the tip is pending.
     */
    protected void showDelayedTip() {
        if (PopupTipManager.getInstance().shouldShowVideoTip()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showVideoAppTipIfNeeded();
                    PopupTipManager.getInstance().ready = false;
                }
            }, 2000l);
        } else {
            PopupTipManager.getInstance().ready = false;
        }
    }

    /**
     * The throttle for ids "-999" and "-998" decides whether they refresh. For other channels, a
     * stored copy in UserManager that has not expired stops the refresh, and otherwise the passed
     * channel's own expiry decides. A stored copy that has expired does not force a refresh while
     * the passed channel is still fresh.
     */
    protected void checkAndRefreshChannel(final Channel channel) {
        if (channel == null) {
            return;
        }
        if (skipNextChannelCheck) {
            // Skip the expiry check once and refresh anyway.
            skipNextChannelCheck = false;
        } else if (channel.id.equals("-999")) {
            boolean should = RefreshThrottle.shouldRefresh(RefreshThrottle.Task.POPULAR_NEWS, false);
            if (!should) {
                return;
            }
        } else if (channel.id.equals("-998")) {
            boolean should = RefreshThrottle.shouldRefresh(RefreshThrottle.Task.HOT_NEWS, false);
            if (!should) {
                return;
            }
        } else {
            if (!TextUtils.isEmpty(channel.id)) {
                Channel channel2 = UserManager.getInstance().getChannel(channel.id);
                if (channel2 != null) {
                    if (!channel2.isExpired()) {
                        return;
                    }
                }
            }

            if (!channel.isExpired()) {
                return;
            }
        }

        // The refresh is delayed 200 ms and only runs when the channel is still the current page;
        // a channel the adapter no longer has will not match.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pagerAdapter == null || viewPager == null) {
                    return;
                }
                int index = pagerAdapter.indexOfChannel(channel.id);
                if (index == viewPager.getCurrentItem()) {
                    setCurrentPageActive(true);
                }
            }
        }, 200);
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when the resource is not
     * found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Non-null while a bubble is showing or being built; showBubble refuses a second bubble, and
     * dismissBubble resets it.
     */
    PopupWindow bubblePopup;

    /**
     * Returns true only when a bubble is actually shown. It is not shown when a bubble already
     * exists, the activity is gone, no tip bitmap is available, there is no anchor, or the tip
     * type is not handled.
     */
    protected boolean showBubble(TipType tipType) {
        String reportPageStr = null;
        if (bubblePopup != null) {
            return false;
        }

        Activity mActivity = getActivity();
        if (mActivity == null || mActivity.isFinishing()) {
            return false;
        }
        boolean ret = false;

        ImageView itemImg = new ImageView(mActivity);
        Bitmap bitmap = HomepageImageLoader.getInstance().getTipBitmap(tipType);
        if (bitmap == null) {
            return ret;
        }
        itemImg.setImageBitmap(bitmap);
        ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemImg.setBackgroundColor(Color.TRANSPARENT);
        itemImg.setLayoutParams(imgParams);

        // drawable的原始尺寸
        int imgWidth = itemImg.getDrawable().getIntrinsicWidth();
        int imgHeight = itemImg.getDrawable().getIntrinsicHeight();

        // The image is scaled by density / 3. With density 2.0, a 300x90 image becomes a 200x60
        // popup.
        float RATIO = (float) (HipuApplication.getInstance().getDisplayMetrics().density / 3.0);

        int popupWidth = (int) (imgWidth * RATIO);
        int popupHeight = (int) (imgHeight * RATIO);

        bubblePopup = new PopupWindow(itemImg, popupWidth, popupHeight);
        bubblePopup.setOutsideTouchable(false);
        bubblePopup.setFocusable(false);
        View anchorView;
        // onToggleRefresh(true) is called before the anchor is checked, so it runs even when the
        // bubble is then given up.
        if (host != null) {
            host.onToggleRefresh(true);
            anchorView = host.getContentView();
        } else {
            anchorView = null;
        }
        if (anchorView == null) {
            bubblePopup = null;
            return false;
        }

        ContentValues values = new ContentValues();
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int x = 0;
        // Places the popup its own height above the anchor's top on screen; an anchor at y 1700
        // with a 60 px popup gives y 1640.
        int y = anchorLoc[1] - bubblePopup.getHeight();
        // For one device brand, the status bar height is added to the vertical offset.
        if ("samsung".equalsIgnoreCase(Build.BRAND)) {
            int statusHeight = getStatusBarHeight();
            if (statusHeight > 0) {
                y += statusHeight;
            }
        }
        // Each tip type sets a gravity and horizontal offset. With a 200 px popup, GotoVideoAppTip
        // moves left by 200 / 3 = 66 px and AppsMovedHere moves right by 200 / 5 = 40 px. Unlisted
        // types discard the popup before it is shown.
        if (TipType.PressHomeToRefresh == tipType) {
            x += 0 * (bubblePopup.getWidth() / 10);
            reportPageStr = "REFRESH_BUBBLE";
            bubblePopup.showAtLocation(rootLayout, Gravity.LEFT | Gravity.TOP, x, y);
        } else if (TipType.InterestsFolderMovedHere == tipType || TipType.LongPressToManage == tipType) {
            if (tipType == TipType.LongPressToManage) {
                reportPageStr = "MANAGEMANT_BUBBLE";
            } else {
                reportPageStr = "CHANNELGROUP_BUBBLE";
            }
            bubblePopup.showAtLocation(rootLayout, Gravity.CENTER | Gravity.TOP, x, y);
        } else if (TipType.AddMoreApps == tipType) {
            reportPageStr = "GROUPCENTER_BUBBLE";
            x += 0 * (bubblePopup.getWidth() / 5);
            bubblePopup.showAtLocation(rootLayout, Gravity.RIGHT | Gravity.TOP, x, y);
        } else if (TipType.GotoVideoAppTip == tipType) {
            x = 0 - (bubblePopup.getWidth() / 3);
            bubblePopup.showAtLocation(rootLayout, Gravity.CENTER_HORIZONTAL | Gravity.TOP, x, y);
            reportPageStr = "VIDEO_BUBBLE";
        } else if (TipType.AppsMovedHere == tipType) {
            x += 1 * (bubblePopup.getWidth() / 5);
            bubblePopup.showAtLocation(rootLayout, Gravity.CENTER_HORIZONTAL | Gravity.TOP, x, y);
        } else {
            bubblePopup = null;
            return false;
        }
        // AppsMovedHere sets no report name, so its bubble is shown without the 1901 report.
        if (!TextUtils.isEmpty(reportPageStr)) {
            values.put("bubbles_type", reportPageStr);
            ActionReporter.reportEvent1901(17, values);
        }
        // Each shown bubble is dismissed automatically after five seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissBubble();
            }
        }, 5000l);
        return true;
    }

    /**
     * Exceptions thrown while dismissing are logged, and the finally block always clears the field
     * so a later showBubble can proceed.
     */
    public void dismissBubble() {
        try {
            if (bubblePopup != null && bubblePopup.isShowing()) {
                bubblePopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bubblePopup = null;
        }
    }

    /**
     * Checks the tip condition again when the delayed task runs, and marks the video tip shown
     * only if the bubble actually appeared.
     */
    private void showVideoAppTipIfNeeded() {
        if (PopupTipManager.getInstance().shouldShowVideoTip()) {
            boolean show = showBubble(TipType.GotoVideoAppTip);
            if (show) {
                PopupTipManager.getInstance().markVideoAppShown(true);
            }
        }
    }

    /**
     * The adapter's listener is removed and any bubble is dismissed, because the bubble is placed
     * on rootLayout, which goes away with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pagerAdapter != null) {
            pagerAdapter.unregisterListener();
        }
        dismissBubble();
    }

    /**
     * Lets the next checkAndRefreshChannel skip its expiry and throttle checks once.
     */
    public void setSkipNextChannelCheck(boolean skip) {
        this.skipNextChannelCheck = skip;
    }

    /** The home screen's bottom bar slid away; the pager keeps its layout (subclasses may react). */
    public void onBottomBarHidden() {
    }
}
