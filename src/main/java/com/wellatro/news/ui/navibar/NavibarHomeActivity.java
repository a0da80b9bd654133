/*
 * Runs the app's home screen: a bottom bar picks a channel group, the app center or the profile
 * page, and one content frame (R.id.frag_content) holds the fragment for the chosen tab. The
 * static launch helpers build intents whose action and extras carry a group id, a channel id and
 * refresh flags. onCreate or onNewIntent stores these in pending fields, and onResume consumes
 * them by switching tab and passing the target to the channel pager fragment. switchTab is where
 * the content fragment gets swapped. It also copies the shown group into the application-wide
 * activeGroupId and activeGroupFromId, which onResume restores and launchWithFlags reads. Back
 * needs two presses within ten seconds to exit, and lifecycle callbacks run throttled update, push
 * and location work.
 */
package com.wellatro.news.ui.navibar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.message.PushAgent;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaAudioPlayerEntry;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.video.FloatVideoView;
import com.wellatro.news.util.AppCheckService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserManager;
import unnamed.ChannelGroup;
import unnamed.UserInfo;
import unnamed.PushMessage;
import unnamed.CityDao;
import unnamed.DocStore;
import unnamed.ChannelChangedEvent2;
import unnamed.ChannelEditEvent;
import unnamed.ExitEvent;
import unnamed.VisitGroupEvent;
import unnamed.NavigationEventFactory;
import unnamed.PlayReport;
import unnamed.NotificationHelper;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.AppManageFragment;
import unnamed.AppManageFragment2;
import unnamed.LoginFlowHandler;
import unnamed.XiaomiLoginHelper;
import unnamed.MessageCenterState;
import unnamed.ChannelManager;
import unnamed.FragmentCallback;
import unnamed.BackHandler;
import unnamed.ProfileFragment;
import unnamed.ChannelPagerFragment;
import unnamed.GroupFragment;
import unnamed.ExtFragment;
import unnamed.SubscriptionFragment;
import unnamed.DefaultChannelFragment;
import unnamed.ShareHelper;
import unnamed.SharePopup;
import unnamed.VideoPlayerManager;
import unnamed.UpdateChecker;
import unnamed.SplashInterestLauncher;
import unnamed.ToastUtil;
import unnamed.ExperimentConfig;
import unnamed.TipManager;
import unnamed.LocationUtils;
import unnamed.LogUtils;
import unnamed.PhoneNumberUploader;
import unnamed.RefreshThrottle;
import unnamed.PrefsStore;
import unnamed.EventSubscriber;
import unnamed.EventBusManager;
import unnamed.AppConfig;
import unnamed.AccountApi;

public class NavibarHomeActivity extends HipuBaseAppCompatActivity implements FragmentCallback,
        ChannelPagerFragment.ChannelPagerHost, NewsListView.ScrollListener {

    private static final String TAG = NavibarHomeActivity.class.getSimpleName();
    private static boolean firstStart = true;

    /**
     * Read in onDestroy: while false, an image-cache clear that RefreshThrottle reports as due
     * starts HipuService with service type 20.
     */
    private boolean skipImageCacheClear = false;
    /**
     * Time in ms of the back press that showed the exit toast. 0 means no press yet, so the next
     * press only warns.
     */
    private long lastBackPressTime = 0;

    /**
     * Group id requested by the launching intent.
     */
    public String groupId;
    private boolean scrollToGroup;
    /**
     * Channel id waiting to be shown. It comes from intent extras, or is saved from the pager when
     * leaving the channels tab. It is set back to null once handed to the pager.
     */
    private String channelId;
    /**
     * Tab whose fragment is in the content frame. switchTab compares against it to decide whether
     * a new fragment must replace the current one.
     */
    Tab currentTab = Tab.CHANNELS;
    /**
     * True while an intent's group or channel target waits for onResume, which clears it when it
     * applies the target.
     */
    private boolean pendingChannelSwitch = false;
    /**
     * Set when an intent brings a target. onStart reads it once and clears it on every start.
     */
    private boolean launchPending = false;
    /**
     * Experiment flag read once in onCreate. It chooses where updateExploreRedDot takes its
     * red-dot state from.
     */
    private boolean exploreAsApp;
    /**
     * True after the app center or profile tab was chosen. A tap on the already active group then
     * goes through normal selection instead of being swallowed. handleGroupSelection resets it
     * when it switches to channels.
     */
    private boolean appTabPicked = false;
    private boolean unusedFlag = false;
    /**
     * Set by a ChannelEditEvent. The next group tap takes the swallowing branch of onAppSelected,
     * which clears it.
     */
    private boolean channelEdited = false;
    /**
     * Whether the latest intent had action SET_TO_GROUP. It selects which branch of onResume
     * applies the pending target.
     */
    private boolean setToGroup = false;

    /**
     * Group this screen shows. onResume copies it back into the application-wide active group
     * fields, which other screens may have changed meanwhile.
     */
    private String currentGroupId;
    private String currentGroupFromId;
    private HomeBottomTabViewV2 bottomBar;
    /** The audio player bar of the home, put over its content (the FM tab keeps it from shrinking). */
    public final XimaAudioPlayerEntry ximaAudioPlayerEntry = new XimaAudioPlayerEntry() {
        @Override
        public int getInsertedFrameLayoutResourceId() {
            // The player bar is inserted into the same frame that holds the tab fragments.
            return R.id.frag_content;
        }

        @Override
        public Context getContext() {
            return NavibarHomeActivity.this;
        }

        @Override
        public Activity getAudioRunActivity() {
            return NavibarHomeActivity.this;
        }
    };
    /** Set when the FM tab resumed the last track heard. */
    public boolean needAudioPause;
    /**
     * Fragment of the channels tab. It is kept while another tab is shown so its current channel
     * id can still be read. switchTab replaces it when it cannot bind a new group.
     */
    private ChannelPagerFragment channelPager;
    /**
     * Value of the force_refresh extra. onResume hands it once to the pager's
     * setSkipNextChannelCheck and then resets it.
     */
    private boolean forceRefresh;
    private Fragment appCenterFragment;
    /**
     * Both app center and profile fragments are dropped when switching to channels, so going back
     * to those tabs builds fresh ones.
     */
    private Fragment profileFragment;
    /**
     * Fragment currently in the content frame. It is compared with channelPager to tell whether
     * the channels tab is showing.
     */
    private Fragment currentContent;

    /**
     * Overlay view added to the window's decor view by addShade. It is null when no shade is
     * attached.
     */
    private View shadeView;
    /**
     * Last fragment that reported itself attached. onBackPressed offers it the back press first
     * when it is a BackHandler.
     */
    private Fragment currentFragment;

    /**
     * User seen before a login flow. loginListener compares its userId with the new user's.
     */
    UserInfo previousUser = null;
    XiaomiLoginHelper xiaomiLoginHelper = null;
    /**
     * Result -1 shows a failure toast. 0 is success and calls UserInfo.onUserChanged unless the
     * same account logged in again. Other codes do nothing. The helper reference is dropped for
     * every result.
     */
    LoginFlowHandler.ResultCallback loginListener = new LoginFlowHandler.ResultCallback() {
        @Override
        public void onResult(int result) {
            xiaomiLoginHelper = null;
            switch (result) {
                case -1:
                    ToastUtil.showToast(R.string.operation_fail, false);
                    break;
                case 0: {
                    UserInfo user = UserManager.getInstance().getCurrentUser();
                    // Both users exist with equal ids, e.g. previous userId 42 and current 42:
                    // nothing changed, so the change notification is skipped.
                    if (user != null && previousUser != null && previousUser.userId == user.userId) {
                        break;
                    }
                    UserInfo.onUserChanged();
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Hiding the bar also tells the channel pager, so the pager can react to the bar being gone.
     * Showing it only shows the bar.
     */
    private SwipeListenerView.SwipeListener swipeListener = new SwipeListenerView.SwipeListener() {
        @Override
        public void onHideRequested() {
            bottomBar.hideBar();
            if (channelPager != null) {
                channelPager.onBottomBarHidden();
            }
        }

        @Override
        public void onShowRequested() {
            bottomBar.showBar();
        }
    };
    ShareHelper shareHelper = null;

    @Override
    public void onFragmentAttached(Fragment fragment) {
        currentFragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("AdvertisementLog", "onNewIntent");
        pageName = "uiHome";
        // Page id 17 identifies this screen in the action reports sent from the bottom bar
        // listener and at startup.
        pageId = 17;
        super.onCreate(savedInstanceState);
        // Needed for the @EventSubscriber methods below to receive events. It is undone in
        // onDestroy.
        EventBusManager.getInstance().register(this);
        getWindow();
        exploreAsApp = ExperimentConfig.getInstance().isExploreAsApp();

        // disable rotate
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.navibar_home);

        bottomBar = (HomeBottomTabViewV2) findViewById(R.id.bottom_bar);
        bottomBar.setOnAppClickListener(new HomeBottomTabViewV2.AppClickListener() {

            @Override
            public boolean onAppSelected(ChannelGroup group, boolean force) {
                if (channelEdited || (TextUtils.equals(group.groupId, HipuApplication.getInstance().activeGroupId)
                        && !appTabPicked)) {
                    if (channelEdited
                            && !TextUtils.equals(group.groupId, HipuApplication.getInstance().activeGroupId)
                            && !"groupurl".equals(group.type)) {
                        switchTab(Tab.CHANNELS, group);
                    }

                    channelEdited = false;

                    if (channelPager != null) {
                        channelPager.setCurrentPageActive(false);
                    }
                    return true;
                }
                // Moving to a group with a different from-id stops any playing video and posts the
                // new group id.
                if (group != null && !TextUtils.equals(group.fromId, HipuApplication.getInstance().activeGroupFromId)) {
                    VideoPlayerManager.getInstance().stop(false);
                    EventBusManager.getInstance().post(new ChannelChangedEvent2(group.groupId));
                }

                boolean result = handleGroupSelection(group);

                if (!ExperimentConfig.getInstance().isHideBottomBar()) {
                    VideoPlayerManager.getInstance().setFullScreenListener(fullScreenListener);
                }

                // When force is true, the analytics reports and the navigation event below are
                // skipped.
                if (!force) {
                    // Empty from-ids and the from-ids g0 and g1 are not reported as app switches.
                    if (group != null && !TextUtils.isEmpty(group.fromId)
                            && !TextUtils.equals(group.fromId, "g0")
                            && !TextUtils.equals(group.fromId, "g1")) {
                        AnalyticsReporter.reportEventSingle(NavibarHomeActivity.this, "switchApp",
                                "app", group.name);
                    }

                    ContentValues values = new ContentValues();
                    values.put("groupId", group.groupId);
                    values.put("groupFromId", group.fromId);
                    ActionReporter.reportGroupAction2(1101, group.groupId, pageId, "enter_app_bottom", null);
                    EventBusManager.getInstance().post(NavigationEventFactory.getInstance().create(true));
                }

                return result;
            }

            @Override
            public void onAppCenterSelected() {
                // Lets a later tap on the still active group switch back to the channels tab.
                appTabPicked = true;

                ActionReporter.reportActionIdWithParam(801, "app", pageId);
                AnalyticsReporter.reportEventWithAction(NavibarHomeActivity.this, "navi_appstore_click",
                        "addapp");

                switchTab(Tab.APP_CENTER, null);
            }

            @Override
            public void onProfileSelected() {
                appTabPicked = true;

                ActionReporter.reportActionIdWithParam(801, "profile", pageId);
                AnalyticsReporter.reportEventWithAction(NavibarHomeActivity.this, "navi_profile_click",
                        "profile");

                switchTab(Tab.PROFILE, null);
            }

        });

        // When the non-forced group refresh returns false, a forced refresh runs, but only if the
        // channel-list update throttle says it is due.
        if (!UserManager.getInstance().refreshGroups(false)) {
            if (RefreshThrottle.isDue(RefreshThrottle.Task.CHN_LIST_UPDATE, false)) {
                UserManager.getInstance().refreshGroups(true);
            }
        }

        Intent intent = getIntent();
        if (intent != null) {
            if ("com.wellatro.action.SET_TO_GROUP".equals(intent.getAction())) {
                setToGroup = true;
            } else {
                setToGroup = false;
            }

            groupId = getIntent().getStringExtra("group_id");

            channelId = intent.getStringExtra("channelid");
            // Any group or channel id in the intent marks a target for onStart and onResume to
            // apply.
            if (!TextUtils.isEmpty(channelId) || !TextUtils.isEmpty(groupId)) {
                launchPending = true;
                pendingChannelSwitch = true;
            }
        }

        // When the intent's group id resolves to a channel group, the pager is built for it.
        // Otherwise the default group is used: its id is looked up by name with fallback "g181",
        // and its from-id is always "g181".
        ChannelGroup group = ChannelManager.getInstance().getChannel(groupId);
        if (group != null) {
            channelPager = createFragmentFor(group);
            channelPager.setGroup2(group.groupId, group.fromId);
            HipuApplication.getInstance().activeGroupId = group.groupId;
            HipuApplication.getInstance().activeGroupFromId = group.fromId;
            currentGroupId = group.groupId;
            currentGroupFromId = group.fromId;
            bottomBar.refreshSelection();
        } else {
            String groupIdDefault = UserManager.getInstance().getGroupManager().getGroupId("一点资讯", "g181");
            if (TextUtils.isEmpty(groupIdDefault)) {
                groupIdDefault = "g181";
            }

            HipuApplication.getInstance().activeGroupId = groupIdDefault;
            currentGroupId = groupIdDefault;
            channelPager = new DefaultChannelFragment();
            channelPager.setGroup2(groupIdDefault, "g181");
            HipuApplication.getInstance().activeGroupFromId = "g181";
            currentGroupFromId = "g181";
            bottomBar.refreshSelection();
        }
        // commitNowAllowingStateLoss replaces synchronously, so the fragment is in the frame
        // before onStart runs. It also does not throw if state was already saved.
        currentContent = channelPager;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frag_content, currentContent)
                .commitNowAllowingStateLoss();

        if (AppConfig.preloadEnabled) {
            HipuApplication.getInstance().preload();
        }

        ActionReporter.reportEvent3001(getPageId(), null);

        if (AppConfig.umengPushEnabled) {
            PushAgent.getInstance(HipuApplication.getInstance().getApplicationContext());
        }
        CityDao.queryCities("");
        updateExploreRedDot();
        @SuppressWarnings("ConstantConditions")
        MessageCenterState state = MessageCenterState.getInstance();
        // The update check is scheduled (30 s later) only when the message center reports a new
        // version.
        if (state.hasNewVersion()) {
            scheduleUpdateCheck();
        }
        refreshPushBindings();
        if (AppConfig.talkingDataEnabled) {
            TalkingDataAppCpa.onCustEvent1();
        }
        PhoneNumberUploader.upload();
        VideoPlayerManager.getInstance().resetState();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean showsToolbar() {
        return false;
    }

    @Override
    protected void onStart() {
        Log.d("AdvertisementLog", "onStart");
        super.onStart();
        if (launchPending && TextUtils.isEmpty(channelId) && channelPager != null) {
            channelPager.setPendingChannelId("-999");
            if (launchPending) {
                channelId = null;
            }
        }
        launchPending = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as launchWithFlags with no edit flag, no slide-out animation and no forced refresh.
     */
    public static void launchWithChannel(Activity act, String channelId, boolean canRefresh) {
        launchWithEditFlag(act, channelId, canRefresh, false, false);
    }

    public static void launchWithEdit(Activity act, String channelId, boolean canRefresh,
                                      boolean editNeedFlag) {
        launchWithEditFlag(act, channelId, canRefresh, editNeedFlag, false);
    }

    public static void launchWithEditFlag(Activity act, String channelId, boolean canRefresh,
                                          boolean editNeedFlag, boolean slideOut) {
        launchWithFlags(act, channelId, canRefresh, editNeedFlag, slideOut, false);
    }

    /**
     * A null channel id becomes "-999". If the group manager knows the active group, this activity
     * is reopened with the refresh and edit flags. Otherwise AppPreviewActivity opens for that
     * group. Both intents carry action SET_TO_CHANNEL and the channel id, which onNewIntent reads
     * when home is already running.
     */
    public static void launchWithFlags(Activity act, String channelId, boolean canRefresh,
                                       boolean editNeedFlag, boolean slideOut,
                                       boolean forceRefresh) {
        if (act == null || act.isFinishing()) {
            return;
        }

        if (channelId == null) {
            channelId = "-999";
        }

        String groupId = HipuApplication.getInstance().activeGroupId;
        String groupFrom = HipuApplication.getInstance().activeGroupFromId;

        Intent intent;
        if (UserManager.getInstance().getGroupManager().hasGroup(groupId, groupFrom)) {
            intent = new Intent(act, NavibarHomeActivity.class);
            intent.putExtra("is_channel_changed", canRefresh);
            intent.putExtra("channel_edit_need_flag", editNeedFlag);
            intent.putExtra("internal_launch", true);
            intent.putExtra("force_refresh", forceRefresh);
        } else {
            intent = new Intent(act, AppPreviewActivity.class);
            intent.putExtra("group_id", groupId);
            intent.putExtra("group_from_id", groupFrom);
        }
        intent.setAction("com.wellatro.action.SET_TO_CHANNEL");
        intent.putExtra("channelid", channelId);

        act.startActivity(intent);
        // slideOut keeps the new screen still and slides the caller out to the right. Otherwise no
        // animation plays.
        if (slideOut) {
            act.overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
        } else {
            act.overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Starts the navibar home activity with the group given, setting focus to the
     * group given. Also pass an optional channelId to setting focus on a given
     * channel id.
     */
    public static void launchToGroup(Activity act, String groupId, String channelId, boolean skip) {
        if (act == null || act.isFinishing()) {
            return;
        }

        // An empty or null group id falls back to "g181", the same id onCreate uses for the
        // default group.
        if (TextUtils.isEmpty(groupId))
            groupId = "g181";

        Intent intent = new Intent(act, NavibarHomeActivity.class);
        intent.setAction("com.wellatro.action.SET_TO_GROUP");
        intent.putExtra("group_id", groupId);
        intent.putExtra("channelid", channelId);

        act.startActivity(intent);
        act.overridePendingTransition(0, 0);
    }

    /** launchToGroup that also asks the channel to refresh, and says whether a push opened it. */
    public static void launchToGroup(Activity act, String groupId, String channelId, boolean skip,
                                     boolean forceRefresh, boolean fromPush) {
        if (act == null || act.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(groupId))
            groupId = "g181";
        // Same intent as the four-argument form, plus the force_refresh and from_push extras.
        // onNewIntent reads force_refresh when home is already running.
        Intent intent = new Intent(act, NavibarHomeActivity.class);
        intent.setAction("com.wellatro.action.SET_TO_GROUP");
        intent.putExtra("group_id", groupId);
        intent.putExtra("channelid", channelId);
        intent.putExtra("force_refresh", forceRefresh);
        intent.putExtra("from_push", fromPush);
        act.startActivity(intent);
        act.overridePendingTransition(0, 0);
    }

    /**
     * A "groupurl" group (case-insensitive) that has a channel list opens its first channel's URL
     * in a web view and returns false, leaving the tab unchanged. Any other group switches to the
     * channels tab and returns true, including null or a group without channels.
     */
    private boolean handleGroupSelection(ChannelGroup group) {
        boolean result = false;
        if (group != null && group.channels != null) {
            if ("groupurl".equalsIgnoreCase(group.type)) {
                openGroupUrl(group);
            } else {
                switchTab(Tab.CHANNELS, group);
                appTabPicked = false;
                result = true;
            }
        } else {
            switchTab(Tab.CHANNELS, group);
            appTabPicked = false;
            result = true;
        }
        return result;
    }

    private void openGroupUrl(ChannelGroup group) {
        // An empty channel list opens nothing.
        if (group.channels.size() > 0) {
            HipuWebViewActivity.startGroup(this, group.channels.get(0).url, group.groupId, group.fromId);
        }
    }

    /**
     * For CHANNELS, a null group means the group manager's first group. It returns early when
     * there are no groups, or when that first group has from-id "g181" and no channels yet.
     * Leaving another tab builds a new pager and gives it the channel id saved on the way out.
     * Staying on channels reuses the pager when bindGroup accepts the group. APP_CENTER and
     * PROFILE build their fragment only when entering the tab. The frame is replaced only when a
     * new fragment was made.
     */
    public void switchTab(Tab tab, ChannelGroup group) {
        boolean replace = false;

        if (tab == Tab.CHANNELS) {
            if (group == null) {
                List<ChannelGroup> list = UserManager.getInstance().getGroupManager().getGroups();

                if (list == null || list.size() == 0) {
                    return;
                }
                group = list.get(0);
                if ("g181".equals(group.fromId) && group.channels == null) {
                    return;
                }
            }

            if (group == null) {
                return;
            }

            if (currentTab != Tab.CHANNELS) {
                replace = true;
                currentTab = Tab.CHANNELS;
                channelPager = createFragmentFor(group);
                currentContent = channelPager;
                if (channelId != null) {
                    channelPager.setPendingChannelId(channelId);
                    channelId = null;
                }

                AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "navi_home_click_switch");
                HipuApplication.getInstance().leftHomeTab = false;
            } else {
                if (!channelPager.bindGroup(group)) {
                    replace = true;
                    channelPager = createFragmentFor(group);
                    currentContent = channelPager;
                }
            }

            // The active group is published application-wide and to the pager even when the pager
            // was reused.
            HipuApplication.getInstance().activeGroupId = group.groupId;
            HipuApplication.getInstance().activeGroupFromId = group.fromId;
            currentGroupId = group.groupId;
            currentGroupFromId = group.fromId;
            channelPager.setGroup2(group.groupId, group.fromId);
            appCenterFragment = null;
            profileFragment = null;

        } else if (tab == Tab.APP_CENTER) {

            if (channelPager != null) {
                channelPager.getCurrentChannelId();
            }

            if (currentTab != Tab.APP_CENTER) {
                replace = true;
                currentTab = Tab.APP_CENTER;

                appCenterFragment = new AppManageFragment();
                currentContent = appCenterFragment;

                if (channelPager != null) {
                    // Saved so a later switch back to the channels tab restores this channel
                    // through setPendingChannelId.
                    channelId = channelPager.getCurrentChannelId();
                }
            }
        } else if (tab == Tab.PROFILE) {
            if (channelPager != null) {
                channelPager.getCurrentChannelId();
            }

            if (currentTab != Tab.PROFILE) {
                replace = true;
                currentTab = Tab.PROFILE;
                profileFragment = new ProfileFragment();
                currentContent = profileFragment;
                if (channelPager != null) {
                    channelId = channelPager.getCurrentChannelId();
                }
            }
        }

        refreshNavState();
        updateExploreRedDot();
        // The replace is synchronous, so currentContent is in the frame when switchTab returns.
        if (replace) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frag_content, currentContent)
                    .commitNowAllowingStateLoss();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onResume() {
        super.onResume();
        HipuApplication.getInstance().activeGroupId = currentGroupId;
        HipuApplication.getInstance().activeGroupFromId = currentGroupFromId;
        HipuApplication.getInstance().onHomeResume();

        LogUtils.logVerbose("AdvertisementLog", "NavibarHomeActivity onResume");
        if (!ExperimentConfig.getInstance().isHideBottomBar()) {
            VideoPlayerManager.getInstance().setFullScreenListener(fullScreenListener);
        }

        // Opens the guide screen by explicit package and class name and finishes home. None of the
        // other resume work runs in that case.
        if (HipuApplication.getInstance().needsUserGuide()) {
            HipuApplication.getInstance().setNeedsUserGuide(false);
            Intent intent = new Intent();
            intent.setClassName("com.wellatro.xiaomi", "com.wellatro.xiaomi.ui.guide.UserGuideActivity");
            startActivity(intent);
            finish();
        } else {
            removeShade();
            UserManager.getInstance().refreshGroups(false);
            // Only groups at index 0 or 1 in the group manager open here. E.g. index 1 selects
            // that group in the bottom bar, while index 3 or a negative index opens
            // AppPreviewActivity with the group id in both id arguments.
            if (setToGroup && pendingChannelSwitch) {
                String pendingGroupId = groupId;
                String pendingChannelId = channelId;
                ChannelGroup found = null;
                int pos = UserManager.getInstance().getGroupManager().indexOf(pendingGroupId);
                pendingChannelSwitch = false;

                if (pos < 2 && pos >= 0) {
                    found = UserManager.getInstance().getGroupManager().getGroupAt(pos);
                    setFirstChannelId(found);

                    // When another tab is showing, switch back to channels unless the group is a
                    // URL group.
                    if (currentContent != channelPager) {
                        if (!"groupurl".equals(found.type)) {
                            switchTab(Tab.CHANNELS, found);
                        }
                    }

                    if (channelPager != null && found != null) {
                        // URL groups get no pending group or channel on the pager, but the bottom
                        // bar still visits them.
                        if (!"groupurl".equals(found.type)) {
                            channelPager.setPendingGroupId(pendingGroupId);
                            channelPager.setPendingChannelId(pendingChannelId);
                        }
                        bottomBar.visitGroup(found);
                    }
                } else {
                    AppPreviewActivity.launch(this, 17, 0, pendingGroupId, pendingGroupId);
                }

                // The target is cleared so a later resume without a new intent does not apply it
                // again.
                groupId = null;
                channelId = null;
            } else if (channelId != null && pendingChannelSwitch) {
                String pendingChannelId = channelId;
                if (currentContent != channelPager) {
                    ChannelGroup group = null;
                    group = UserManager.getInstance().getGroupManager().findGroup(currentGroupId);
                    if (group != null) {
                        if (!"groupurl".equals(group.type)) {
                            switchTab(Tab.CHANNELS, group);
                        }
                    }
                }

                pendingChannelSwitch = false;

                if (channelPager != null) {
                    channelPager.setPendingChannelId(pendingChannelId);
                    channelId = null;
                    channelPager.setSkipNextChannelCheck(forceRefresh);
                    forceRefresh = false;
                }
            }

            refreshNavState();
            updateExploreRedDot();

            if (homeKeyPressed) {
                long curTime = System.currentTimeMillis();
                // The last > 0 check requires a stored time. E.g. last 1000000 and now 1400000
                // give a gap of 400000 ms, over 300000, so the app open is reported and a location
                // is requested.
                long last = PrefsStore.getLong("last_put_backend");
                // back after more than five minutes
                if (last > 0 && curTime - last > 300000L) {
                    ActionReporter.reportAction(1602);
                    AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "openApp");
                    LocationUtils.requestLocation();
                }
            }
            homeKeyPressed = false;
            checkPendingPush();
            VideoPlayerManager.getInstance().resetState();
            VideoPlayerManager.getInstance().setBottomBar(bottomBar);
            SplashInterestLauncher.loadSplashInterest(this);

            bottomBar.checkGroups();
            bottomBar.updateRedDots();

            // Location binding is sent only when its throttle says it is due.
            if (RefreshThrottle.isDue(RefreshThrottle.Task.BIND_LOCATION_API, false)) {
                AccountApi.bindLocation(false);
            }
        }
    }

    /**
     * Records the group's first channel id as firstChannelId, but only while pendingChannelTarget
     * is set and the group has at least one channel.
     */
    private void setFirstChannelId(ChannelGroup group) {
        if (group != null && group.channels != null && group.getChannels().size() != 0) {
            if (HipuApplication.getInstance().pendingChannelTarget != null) {
                HipuApplication.getInstance().firstChannelId = group.getChannels().get(0).id;
            }
        }
    }

    private void refreshNavState() {
    }

    public void onGroupsRefreshed() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("AdvertisementLog", "onNewIntent");
        super.onNewIntent(intent);

        String action = intent.getAction();
        if (action != null) {
            if (action.equals("com.wellatro.action.SET_TO_CHANNEL")) {
                setToGroup = false;
                channelId = intent.getStringExtra("channelid");

                if (!TextUtils.isEmpty(channelId)) {
                    launchPending = true;
                }

                boolean isChannelChanged = intent.getBooleanExtra("is_channel_changed", false);
                boolean slideToStart = intent.getBooleanExtra("tab_go_to_start", false);

                boolean internal = intent.getBooleanExtra("internal_launch", false);
                // launchWithFlags always sends a channel id ("-999" when none was given). Clearing
                // launchPending keeps onStart from touching the pager's pending channel.
                if (internal) {
                    launchPending = false;
                }

                // channelPager is assigned in onCreate and only replaced afterwards, never set to
                // null, so it exists here.
                channelPager.needsScrollReset = slideToStart;

                boolean editNeedFlag = intent.getBooleanExtra(
                        "channel_edit_need_flag", false);
                HipuApplication.getInstance().channelEditNeeded = editNeedFlag;

                if (isChannelChanged) {
                    ChannelManager.getInstance().notifyRefresh();
                }
                // Every SET_TO_CHANNEL intent is applied by onResume's channel branch, whose
                // condition also needs channelId to be non-null.
                pendingChannelSwitch = true;
                forceRefresh = intent.getBooleanExtra("force_refresh", false);
            } else if (action.equals("com.wellatro.action.SET_TO_GROUP")) {
                setToGroup = true;
                groupId = intent.getStringExtra("group_id");
                channelId = intent.getStringExtra("channelid");
                forceRefresh = intent.getBooleanExtra("force_refresh", false);
                launchPending = true;
                pendingChannelSwitch = true;
            } else if (action.equals("com.wellatro.action.SCROLL_TO_GROUP")) {
                groupId = intent.getStringExtra("group_id");
                scrollToGroup = true;
            }
        }
    }

    @Override
    public void onBackPressed() {

        if (HipuApplication.getInstance().videoFullScreen) {
            VideoPlayerManager.getInstance().exitFullScreen();
            return;
        }

        if (currentFragment instanceof BackHandler) {
            if (((BackHandler) currentFragment).handleBack()) {
                return;
            }
        }

        long currentTime = System.currentTimeMillis();
        // The first press, or one more than 10000 ms after the last warning, only shows the bar
        // and the exit toast. E.g. a warning at 20000 and a press at 24000 (4000 ms later) exits,
        // while a press at 31000 warns again.
        if (lastBackPressTime == 0 || currentTime - lastBackPressTime > 10000) {
            bottomBar.showBar();
            lastBackPressTime = currentTime;
            ToastUtil.showToast(R.string.exit_confirm, false);
            HipuApplication.getInstance().setPendingMessage("");
        } else {
            ActionReporter.reportAction(1601);
            AnalyticsReporter.reportEventWithAction(this, "stopApp", "backKey");

            // If the default back handling throws IllegalStateException, the activity just
            // finishes. The exit event and cache task are skipped in that case.
            try {
                super.onBackPressed();

                TipManager.getInstance().setSuppressTips(false);
                postExitEvent();
                new ClearCacheTask().execute();
            } catch (IllegalStateException ignored) {
                finish();
            }
        }

    }

    /**
     * Jump to default group.
     */
    public boolean selectDefaultGroup() {
        // Returns false when the group manager has no "g181" group. Otherwise the bottom bar
        // visits it and true is returned.
        boolean switched;
        ChannelGroup group = UserManager.getInstance().getGroupManager().findGroup("g181");
        if (group != null) {
            bottomBar.visitGroup(group);
            switched = true;
        } else {
            switched = false;
        }
        return switched;
    }

    private void postExitEvent() {
        EventBusManager.getInstance().post(new ExitEvent());
    }

    /**
     * Runs off the main thread at exit: it saves user data if needed, then purges stale stored
     * documents.
     */
    class ClearCacheTask extends AsyncTask<Void, Object, Void> {
        private ClearCacheTask() {
        }

        @Override
        protected Void doInBackground(Void... args) {
            UserManager.getInstance().saveUserDataIfNeeded();
            DocStore.purgeStale();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Marks home as destroyed application-wide and unregisters from the event bus. Queued
        // handler work, such as the 30 s update check, is dropped so it cannot run after
        // destruction.
        super.onDestroy();

        HipuApplication.homeDestroyed = true;
        HipuApplication.getInstance().homeRunning = false;
        EventBusManager.getInstance().unregister(this);
        handler.removeCallbacksAndMessages(null);
        bottomBar.unregister();
        if (!skipImageCacheClear && RefreshThrottle.isDue(RefreshThrottle.Task.CLEAR_IMAGE_CACHE,
                false)) {
            Intent i = new Intent(this, HipuService.class);
            i.putExtra("service_type", 20);
            startService(i);
        }
        // The sync service (type 30) is started only while syncServiceState is 0. It is then set
        // to 1, so later destroys do not start it again.
        if (HipuApplication.getInstance().syncServiceState == 0) {
            Intent i = new Intent(this, HipuService.class);
            i.putExtra("service_type", 30);
            startService(i);
            HipuApplication.getInstance().syncServiceState = 1;
        }

        TipManager.getInstance().setFirstLaunch(false);
        HipuApplication.getInstance().onHomeDestroyed();
        HipuApplication.getInstance().clearSessionState();
        EventBusManager.getInstance().lastEventTime = -1L;
    }

    /**
     * Any earlier shade is removed first, so at most one is attached. It goes on the window's
     * decor view so it covers the whole window, and onResume removes it.
     */
    public void addShade() {
        removeShade();
        shadeView = new View(this);
        shadeView.setBackgroundColor(getResources().getColor(R.color.share_background));
        ((ViewGroup) getWindow().getDecorView()).addView(shadeView);
    }

    public void removeShade() {
        if (shadeView != null) {
            ((ViewGroup) getWindow().getDecorView()).removeView(shadeView);
            shadeView = null;
        }
    }

    /**
     * Holds the activity weakly so delayed messages do not keep it reachable. Messages are dropped
     * once it is collected. Runnables posted with postDelayed bypass handleMessage, so they still
     * run.
     */
    static class WeakHandler extends Handler {
        private final WeakReference<NavibarHomeActivity> activityRef;

        public WeakHandler(NavibarHomeActivity activity) {
            this.activityRef = new WeakReference<NavibarHomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NavibarHomeActivity activity = activityRef.get();

            if (activity != null) {
                super.handleMessage(msg);
            }
        }
    }

    private final WeakHandler handler = new WeakHandler(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void scheduleUpdateCheck() {
        // After 30000 ms the check runs if its throttle is due or the firstLaunch preference is
        // still true (true when unset). It then clears firstLaunch and marks the throttle done, so
        // the next due time restarts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isFirst = PrefsStore.getBoolean("firstLaunch", Boolean.valueOf(true));
                if (RefreshThrottle.isDue(RefreshThrottle.Task.CHECK_UPDATE, false) || isFirst) {
                    PrefsStore.putBoolean("firstLaunch", false);
                    UpdateChecker checker = new UpdateChecker(NavibarHomeActivity.this, null, false);
                    checker.check();
                    RefreshThrottle.markDone(RefreshThrottle.Task.CHECK_UPDATE);
                }
            }
        }, 30000);
    }

    private void refreshPushBindings() {
        // Rebinds when the stored bind time and now differ by over 3600000 ms (one hour) in either
        // direction. E.g. stored 1000000 and now 5000000 differ by 4000000, which triggers it.
        if (Math.abs(PrefsStore.getLong("xiaomi_push_bind") - System.currentTimeMillis()) > 3600000L) {
            HipuApplication.getInstance().bindXiaomiPush();
            HipuApplication.getInstance().refreshPushRegistration(false);
        }

        if (Math.abs(PrefsStore.getLong("umeng_push_bind") - System.currentTimeMillis()) > 3600000L) {
            HipuApplication.getInstance().bindUmengPush();
        }
    }

    private void checkPendingPush() {
        // more than 10 minutes since the last push check
        if (System.currentTimeMillis() - HipuApplication.getInstance().lastPushCheckTime > 10 * 60 * 1000) {
            RefreshThrottle.markDone(RefreshThrottle.Task.RECV_PUSH);
            HipuApplication.getInstance().lastPushCheckTime = System.currentTimeMillis();
        }

        try {
            final PushMessage msg = HipuService.loadLastPush();
            if (msg != null && msg.info != null) {
                // Pushes of type 64, 128, 256 or 512 get no dialog. The pending-dialog state is
                // cleared, but the stored push is kept.
                if (TextUtils.equals("64", msg.info.type) || TextUtils.equals("128", msg.info.type)
                        || TextUtils.equals("256", msg.info.type) || TextUtils.equals("512", msg.info.type)) {
                    HipuApplication.getInstance().onPushDialogHandled();
                    return;
                }

                // The stored push is cleared before the dialog is built, so it is offered only
                // once even if nothing is shown.
                HipuService.clearLastPush();
                SimpleDialog.Builder builder = new SimpleDialog.Builder();

                String text = msg.title;
                if (TextUtils.isEmpty(text))
                    text = msg.summary;

                // With both title and summary empty, no dialog appears and the push is already
                // gone.
                if (TextUtils.isEmpty(text))
                    return;

                builder.setMessage(text)
                        .setLeftText(getString(R.string.push_dialog_cancel))
                        .setRightText(getString(R.string.push_dialog_confirm))
                        .setListener(new SimpleDialog.ButtonListener() {

                            @Override
                            public void onLeftClick(Dialog dialog) {
                                dialog.dismiss();
                                HipuApplication.getInstance().onPushDialogHandled();
                                ContentValues vals = new ContentValues();
                                if (!TextUtils.isEmpty(currentGroupFromId))
                                    vals.put("groupFromId", currentGroupFromId);
                                if (!TextUtils.isEmpty(currentGroupId))
                                    vals.put("groupId", currentGroupId);
                                ActionReporter.reportActionTwoParams(3048, 17, 0);
                                AnalyticsReporter.reportEvent(NavibarHomeActivity.this, "pushDialogCancel");
                            }

                            @Override
                            public void onRightClick(Dialog dialog) {
                                Intent intent = NotificationHelper.getLaunchIntent(NavibarHomeActivity.this, msg);
                                startActivity(intent);
                                int notifyId = 0;
                                // The notification id is the title's hashCode, else the summary's,
                                // else 0. The system notification with that id is cancelled.
                                if (msg.title != null) {
                                    notifyId = msg.title.hashCode();
                                } else if (msg.summary != null) {
                                    notifyId = msg.summary.hashCode();
                                }
                                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                manager.cancel(notifyId);

                                dialog.dismiss();
                                HipuApplication.getInstance().onPushDialogHandled();
                                ContentValues vals = new ContentValues();
                                if (!TextUtils.isEmpty(currentGroupFromId))
                                    vals.put("groupFromId", currentGroupFromId);
                                if (!TextUtils.isEmpty(currentGroupId))
                                    vals.put("groupId", currentGroupId);
                                ActionReporter.reportWithValues(3095, vals);
                                AnalyticsReporter.reportEvent(NavibarHomeActivity.this, "pushDialogReadNews");
                            }
                        })
                        .build(NavibarHomeActivity.this)
                        .show();
            }
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Passes the play report to the channel pager while it is the shown content.
     */
    public void setDelegateListener(PlayReport handler) {
        if (currentContent == channelPager) {
            channelPager.setDelegateListener(handler);
        }
    }

    private FloatVideoView.FullScreenListener fullScreenListener = new FloatVideoView.FullScreenListener() {

        @Override
        public void onEnterFullScreen() {

            // Entering full screen dismisses a share popup kept as a tag on the decor view.
            Object tag = getWindow().getDecorView().getTag(R.id.video_share_popupwindow);
            if (tag instanceof SharePopup) {
                SharePopup popup = (SharePopup) tag;
                popup.dismiss();
            }
        }

        @Override
        public void onExitFullScreen() {

        }
    };

    private void updateExploreRedDot() {
        boolean showRedDot;

        if (exploreAsApp) {
            showRedDot = MessageCenterState.getInstance().isAppGroupChanged();
        } else {
            showRedDot = TipManager.getInstance().shouldShowTip("red_on_explore");
        }

        if (showRedDot) {
        }
    }

    @Override
    public void onToggleRefresh(boolean canShow) {
        if (bottomBar != null && canShow) {
            bottomBar.showBar();
        }
    }

    @Override
    public View getContentView() {
        return bottomBar;
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ChannelEditEvent) {
            channelEdited = true;
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onVisitGroupEvent(VisitGroupEvent event) {
        // Starts this activity's class with an intent carrying no action, so onNewIntent records
        // nothing from it. The bottom bar then visits the group if the group manager knows it.
        if (!TextUtils.isEmpty(event.groupId)) {
            startActivity(new Intent(this, getClass()));
            ChannelGroup group = UserManager.getInstance().getGroupManager().findGroup(event.groupId);
            if (group != null) {
                bottomBar.visitGroup(group);
            }
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The installed-app check service starts only when its throttle is due, and the throttle
        // is then marked done.
        if (RefreshThrottle.isDue(RefreshThrottle.Task.SEND_APP_LIST, true)) {
            startService(new Intent(this, AppCheckService.class));
            RefreshThrottle.markDone(RefreshThrottle.Task.SEND_APP_LIST);
        }
    }

    /**
     * Picks the pager type, matching case-insensitively. The subscription from-id gives
     * SubscriptionFragment. Type groupext3 gives GroupFragment with the from-id in argument "f".
     * Type groupext4 gives ExtFragment. Anything else gives DefaultChannelFragment.
     */
    private ChannelPagerFragment createFragmentFor(ChannelGroup group) {
        if (ChannelGroup.SUBSCRIPTION_FROM_ID.equalsIgnoreCase(group.fromId)) {
            return new SubscriptionFragment();
        } else if ("groupext3".equalsIgnoreCase(group.type)) {
            ChannelPagerFragment f = new GroupFragment();

            Bundle bundle = new Bundle();
            bundle.putString("f", group.fromId);
            f.setArguments(bundle);
            return f;
        } else if ("groupext4".equalsIgnoreCase(group.type)) {
            return new ExtFragment();
        }
        return new DefaultChannelFragment();
    }

    @Override
    protected boolean isHomePage() {
        return true;
    }

    public void refreshAppCenter() {
        // Acts only when the app center fragment is an AppManageFragment2.
        if (appCenterFragment instanceof AppManageFragment2) {
            ((AppManageFragment2) appCenterFragment).showRankingTab();
        }
    }

    @Override
    public void onScrolledPastThreshold() {
        // Show quick refresh button on tab view.
        bottomBar.setShowRefresh(true);
    }

    enum Tab {
        CHANNELS,
        APP_CENTER,
        PROFILE,
    }

    public static void launch(Activity act, String groupId, String channelId, boolean skip) {
        launchToGroup(act, groupId, channelId, skip);
    }

    public static void launchToChannel(Activity act, String channelId, boolean canRefresh) {
        launchWithChannel(act, channelId, canRefresh);
    }

    public static void switchToChannel(Activity act, String channelId, boolean canRefresh) {
        launchWithChannel(act, channelId, canRefresh);
    }

    /**
     * Opens the default group, the home tab.
     */
    public static void launchHomeTab(Activity act) {
        // A null group id becomes "g181" in launchToGroup, so this opens the default group.
        launchToGroup(act, null, null, false);
    }

    public boolean handleBackPressed() {
        // Returns whether the default group was found and visited.
        return selectDefaultGroup();
    }

    public void onShortcutResult() {
        updateExploreRedDot();
    }

    /**
     * Bottom tabs of the newer home screen: the profile tab maps to this screen's profile tab,
     * every other tab to the channel pages, on the given channel (from-id) when one is given.
     */
    public void switchToBottomTabWith(BottomTabType type) {
        switchToBottomTabWith(type, null);
    }

    public void switchToBottomTabWith(BottomTabType type, String channelFromId) {
        if (type == BottomTabType.PROFILE) {
            switchTab(Tab.PROFILE, null);
            return;
        }
        // A null group means the group manager's first group. The from-id, when given, becomes the
        // pager's pending channel id.
        switchTab(Tab.CHANNELS, null);
        if (!TextUtils.isEmpty(channelFromId) && channelPager != null) {
            channelPager.setPendingChannelId(channelFromId);
        }
    }

    public static void launchToTab(Activity act, BottomTabType type) {
        launchToTab(act, type, null);
    }

    public static void launchToTab(Activity act, BottomTabType type, String channelFromId) {
        // Inside home the tab switches in place. From another activity, home is relaunched on the
        // default group with the from-id as its channel id, and the tab type is not carried in the
        // intent.
        if (act instanceof NavibarHomeActivity) {
            ((NavibarHomeActivity) act).switchToBottomTabWith(type, channelFromId);
        } else {
            launchToGroup(act, null, channelFromId, false);
        }
    }

    /** The WellaTroHao (we-media) pages live under the follow tab. */
    public static void launchWellaTroHaoGroup(Activity act) {
        launchToTab(act, BottomTabType.FOLLOW);
    }

    /** Opens the boiling-point video tab on the clicked item; the cards are loaded by that tab. */
    public static void launchToBoilVideo(Activity act, ArrayList<Card> cards, ArrayList<Card> allCards,
                                         boolean fromList, String fromChannelId) {
        launchToTab(act, BottomTabType.BOIL_POINT_VIDEO, fromChannelId);
    }

    public NavibarHomeActivity getBottomTabController() {
        return this;
    }

    /** Whether the reboot tab shows its recommendation page (a tap on that tab then refreshes it). */
    private boolean recommendPageSelected = true;

    public void setRecommendPageSelected(boolean selected) {
        recommendPageSelected = selected;
    }

    /** Whether the push guide bar is over the home screen (its dialog clears it when it goes). */
    private boolean pushGuideDialogShowing;

    public void setPushGuideDialogShowing(boolean showing) {
        pushGuideDialogShowing = showing;
    }

    /** Whether the personalized-recommendation bar is over the home screen (its dialog clears it when it goes). */
    private boolean recommendDialogShowing;

    public void setRecommendDialogShowing(boolean showing) {
        recommendDialogShowing = showing;
    }

    public BottomTabType getCurrentTabType() {
        // PROFILE maps to the profile tab and CHANNELS to the home page. The app center has no
        // bottom tab type and maps to NONE.
        if (currentTab == Tab.PROFILE) {
            return BottomTabType.PROFILE;
        }
        return currentTab == Tab.CHANNELS ? BottomTabType.HOME_PAGE : BottomTabType.NONE;
    }

    public com.wellatro.news.data.Channel getCurrentChannel() {
        // Null when no pager exists. Otherwise the channel manager looks up the pager's current
        // channel id.
        if (channelPager == null) {
            return null;
        }
        return ChannelManager.getInstance().getChannelById(channelPager.getCurrentChannelId());
    }
}
