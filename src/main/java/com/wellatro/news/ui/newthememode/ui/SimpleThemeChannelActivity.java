/*
 * Shows a single theme channel: a collapsing header at the top, with a ThemeChannelFragment list
 * below it. initData builds mChannel and headInfo from the launch intent, and initWidgets then
 * finds the views, fills the header and adds the list fragment. When the fragment reports channel
 * info from the server, the callback overwrites mChannel and headInfo and calls updateInfo, which
 * redraws the header and its background image. Scrolling the app bar produces a ratio that sets
 * the alpha of the toolbar container, the header wrapper and the background image. The status bar
 * text colour is chosen again in a delayed runnable after each such change.
 */
package com.wellatro.news.ui.newthememode.ui;

import com.hipu.wellatro.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelFragment;
import com.wellatro.news.ui.widgets.ThemeChannel.SimpleThemeChannelHeaderWrapper;
import com.wellatro.news.ui.widgets.ThemeChannel.SimpleThemeChannelToolBarContainer;
import com.wellatro.news.video.VideoLifeCycleObserver;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import unnamed.AnalyticsReporter;
import unnamed.AppBarRatioListener;
import unnamed.AsyncTaskHelper;
import unnamed.ChannelHeadInfo;
import unnamed.EventTracker;
import unnamed.OfflineEventProvider;
import unnamed.ReportEvent;
import unnamed.StatusBarUtil;
import unnamed.TaskUtils;
import unnamed.ThemeManager;

/**
 * 新专题频道
 */
@SuppressLint("Registered")
public class SimpleThemeChannelActivity extends HipuBaseAppCompatActivity implements OfflineEventProvider {
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private FrameLayout mCollapsingToolbarBgLayout;
    private YdNetworkImageView mCollapsingToolbarBgImage;
    private SimpleThemeChannelToolBarContainer mSimpleThemeChannelToolBarContainer;

    private SimpleThemeChannelHeaderWrapper mSimpleThemeChannelWrapper;

    private PushMeta pushMeta;
    private Toolbar mToolbar;
    private Channel mChannel;

    /**
     * Stays 0 when the status bar is not supported; otherwise it is added to the toolbar's top
     * margin and the wrapper's top padding.
     */
    private int statusBarHeight;

    /**
     * Shared header state: filled from intent extras, overwritten by server theme info, and read
     * by updateInfo, the status bar runnable and onNightModeChanged.
     */
    private final ChannelHeadInfo headInfo = new ChannelHeadInfo();
    /**
     * Non-null only while a one-shot layout listener is registered, so repeated updateInfo calls
     * never stack listeners.
     */
    private ViewTreeObserver.OnGlobalLayoutListener updateBgLayoutListener;

    /**
     * Extras written here are read back under the same keys in initData. Doc count, read count and
     * name image are not set, so initData falls back to 0, 0 and null unless the ChannelHeadInfo
     * launch adds them.
     */
    public static Intent generateIntent(@NonNull Context context, @NonNull Channel channel, int displayFlag, int sourceType) {
        Intent intent = new Intent(context, SimpleThemeChannelActivity.class);
        intent.putExtra("channelid", channel.id);
        intent.putExtra("channelname", channel.name);
        intent.putExtra("channelimage", channel.image);
        intent.putExtra("from_id", channel.fromId);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("display_flag", displayFlag);
        return intent;
    }

    private void initData() {
        Intent intent = getIntent();
        // Cleared before the null check, so it is false even without an intent; status bar colour
        // is then driven by setStatusBarTextColor.
        allowSetStatusBar = false;
        // With no intent, mChannel stays null and headInfo keeps its defaults.
        if (intent == null) {
            return;
        }
        mChannel = new Channel();
        mChannel.id = intent.getStringExtra("channelid");
        mChannel.name = intent.getStringExtra("channelname");
        mChannel.image = intent.getStringExtra("channelimage");
        mChannel.fromId = intent.getStringExtra("from_id");
        // Forced to "theme" whatever the caller's channel type was; the server callback does the
        // same.
        mChannel.type = "theme";
        // Default 1 matches the source type both launch methods pass.
        mSourceType = intent.getIntExtra("source_type", 1);

        headInfo.setDisplayFlag(intent.getIntExtra("display_flag", 0))
                .setDocCount(intent.getIntExtra("channel_doc_count", 0))
                .setReadCount(intent.getIntExtra("channel_read_count", 0))
                .setNameImage(intent.getStringExtra("channel_name_image"));

        // reportPushChannel reads mChannel and pushMeta, so it must run after both are set.
        // pushMeta also reaches the list fragment through ChannelData.
        if (mSourceType == 26) {
            pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
            reportPushChannel();
        }
    }

    private void initWidgets() {
        coordinatorLayout = findViewById(R.id.coordinator_container);
        mAppBarLayout = findViewById(R.id.app_bar);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        mCollapsingToolbarBgLayout = findViewById(R.id.collapsing_toolbar_bg_layout);
        mCollapsingToolbarBgImage = findViewById(R.id.collapsing_toolbar_bg_image);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(null);
        mSimpleThemeChannelWrapper = findViewById(R.id.toolbar_wrapper);
        mSimpleThemeChannelToolBarContainer = findViewById(R.id.toolbar_container_normal);

        // Pushes the toolbar and header content below the status bar; for example, a 24px bar and
        // 0 top margin give a 24px margin.
        if (StatusBarUtil.isStatusBarSupported()) {
            statusBarHeight = StatusBarUtil.getStatusBarHeight();
            CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin + statusBarHeight, lp.rightMargin, lp.bottomMargin);
            mToolbar.setLayoutParams(lp);
            mSimpleThemeChannelWrapper.setPadding(mSimpleThemeChannelWrapper.getPaddingLeft(), mSimpleThemeChannelWrapper.getPaddingTop() + statusBarHeight, mSimpleThemeChannelWrapper.getPaddingRight(), mSimpleThemeChannelWrapper.getPaddingBottom());
        }

        // Must follow the findViewById calls above, since updateInfo, inside setDatas, writes to
        // these views.
        setToolbar();
        setDatas();
        setVideo();
    }


    public static void launch(@NonNull Activity activity, @NonNull Channel channel, int displayFlag) {
        activity.startActivity(generateIntent(activity, channel, displayFlag, 1));
        activity.overridePendingTransition(R.anim.activity_fold_open, R.anim.activity_no_close);
    }

    public static void launch(@NonNull Activity activity, @NonNull Channel channel, @NonNull ChannelHeadInfo headInfo) {
        Intent intent = generateIntent(activity, channel, headInfo.getDisplayFlag(), 1);
        intent.putExtra("channel_doc_count", headInfo.getDocCount());
        intent.putExtra("channel_read_count", headInfo.getReadCount());
        intent.putExtra("channel_name_image", headInfo.getNameImage());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_fold_open, R.anim.activity_no_close);
    }

    private void loadRecycleView() {
        // After recreation the fragment manager may already hold the list fragment; reusing it
        // avoids adding a second one. The listener is attached in either case, so the fragment
        // reports to this activity instance.
        final Fragment existing = getSupportFragmentManager().findFragmentById(R.id.recycler_view_fragment);
        final ThemeChannelFragment fragment = existing instanceof ThemeChannelFragment ? (ThemeChannelFragment) existing
                : ThemeChannelFragment.newInstance(ChannelData.newBuilder().channel(mChannel).groupId(currentGroupId).groupFromId(currentGroupFromId).sourceType(mSourceType).pushMeta(pushMeta).build());
        fragment.setOnChannelInfoUpdateListener(new IThemeChannelPresenter.OnChannelInfoUpdateListener() {
            @Override
            public void onUpdate(FetchNewsListResponse.ChannelInfo channelInfo) {
                if (channelInfo == null) {
                    return;
                }
                Channel channel = channelInfo.getChannel();
                // The server channel replaces the intent-built one only when both name and fromId
                // are non-empty.
                if (channel != null && !TextUtils.isEmpty(channel.name) && !TextUtils.isEmpty(channel.fromId)) {
                    mChannel = channel;
                    mChannel.type = "theme";
                }

                FetchNewsListResponse.ChannelThemeInfo channelThemeInfo = channelInfo.getChannelThemeInfo();
                if (channelThemeInfo != null) {
                    // A real-time theme maps to display flag 1, otherwise 0.
                    headInfo.setHeaderBgImage(channelThemeInfo.getHeaderBgImage())
                            .setNameImage(channelThemeInfo.getTargetNameImg())
                            .setDocCount(channelThemeInfo.getDocCount())
                            .setReadCount(channelThemeInfo.getReadCount())
                            .setDescription(channelThemeInfo.getdescription())
                            .setDisplayFlag(channelThemeInfo.isRealTime() ? 1 : 0);
                }
                // Runs even when neither channel nor theme info was present, so the header is
                // redrawn on every update.
                updateInfo();
            }
        });
        // Only a newly created fragment is added; a reused one is already attached.
        if (existing != fragment) {
            getSupportFragmentManager().beginTransaction().add(R.id.recycler_view_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public int getPageEnumId() {
        return 149;
    }

    private void reportPushChannel() {
        AnalyticsReporter.reportPushChannelEvent(getPageEnumId(), mChannel, pushMeta);
    }


    /**
     * The background image snaps to invisible below a ratio of 0.5: 0.4 gives alpha 0, 0.7 gives
     * 0.7. A zero alpha then sends setStatusBarTextColor to its non-light branch.
     */
    private void setAlpha(float ratio) {
        if (mSimpleThemeChannelToolBarContainer != null) {
            mSimpleThemeChannelToolBarContainer.setRatio(ratio);
        }

        if (mSimpleThemeChannelWrapper != null) {
            mSimpleThemeChannelWrapper.setRatio(ratio);
        }

        mCollapsingToolbarBgImage.setAlpha(ratio < 0.5 ? 0 : ratio);

        setStatusBarTextColor();
    }

    private void setAppBarChangeListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarRatioListener() {
            @Override
            public void onRatioChanged(float ratio) {
                setAlpha(ratio);
            }
        });
    }

    private void setDatas() {
        updateInfo();
        setAppBarChangeListener();
        loadRecycleView();
    }

    /**
     * Posted with a delay of 20 so that the runnable reads the visibility and alpha set just
     * before. setAlpha calls this on every offset change, so one runnable is posted per change.
     */
    private void setStatusBarTextColor() {
        AsyncTaskHelper.runPostDelayed(new Runnable() {
            @Override
            public void run() {
                // A light status bar is chosen only over a visible, non-transparent background
                // image with a URL. Otherwise the choice is light in night mode and dark in day
                // mode, or toolbar padding when the device cannot change the text colour.
                if (mCollapsingToolbarBgImage != null
                        && mCollapsingToolbarBgImage.getVisibility() == View.VISIBLE
                        && headInfo != null
                        && !TextUtils.isEmpty(headInfo.getHeaderBgImage())
                        && mCollapsingToolbarBgImage.getAlpha() != 0) {
                    StatusBarUtil.setLightStatusBar(SimpleThemeChannelActivity.this);
                } else {
                    if (StatusBarUtil.canChangeTextColor()) {
                        if (ThemeManager.getInstance().isNightMode()) {
                            StatusBarUtil.setLightStatusBar(SimpleThemeChannelActivity.this);
                        } else {
                            StatusBarUtil.setDarkStatusBar(SimpleThemeChannelActivity.this);
                        }
                    } else {
                        StatusBarUtil.applyToolbarPadding(getBaseToolbarContainer());
                    }
                }
            }
        }, 20);
    }

    private void setToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    /**
     * Registers the app bar, toolbars and background layout with the video observer, which is tied
     * to this activity's lifecycle.
     */
    private void setVideo() {
        FloatView floatView = findViewById(R.id.float_video_item);
        VideoLifeCycleObserver videoLifeCycleObserver = new VideoLifeCycleObserver(this);
        videoLifeCycleObserver.setFloatView(floatView);
        videoLifeCycleObserver.addVideoTopView(mAppBarLayout);
        videoLifeCycleObserver.addVideoTopView(getBaseToolbarContainer());
        videoLifeCycleObserver.addVideoTopView(collapsingToolbar);
        videoLifeCycleObserver.addVideoTopView(mCollapsingToolbarBgLayout);
        videoLifeCycleObserver.addVideoTopView(mToolbar);
        getLifecycle().addObserver(videoLifeCycleObserver);
    }

    /**
     * After the next layout pass, sizes the background image to the wrapper's height plus its
     * vertical margins. For example, a 300px height with 20px top and 0 bottom margin gives 320px.
     */
    private void updateBgLayout() {
        if (updateBgLayoutListener == null) {
            updateBgLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) mSimpleThemeChannelWrapper.getLayoutParams();
                    ViewGroup.LayoutParams params = mCollapsingToolbarBgImage.getLayoutParams();
                    params.height = mSimpleThemeChannelWrapper.getHeight() + lp.topMargin + lp.bottomMargin;
                    mCollapsingToolbarBgImage.setLayoutParams(params);

                    // The removal method was renamed at API 16; the branch calls whichever name
                    // the device has.
                    if (Build.VERSION.SDK_INT >= 16) {
                        mSimpleThemeChannelWrapper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mSimpleThemeChannelWrapper.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    // Cleared so that a later updateInfo with a background image can register
                    // again.
                    updateBgLayoutListener = null;
                }
            };
            mSimpleThemeChannelWrapper.getViewTreeObserver().addOnGlobalLayoutListener(updateBgLayoutListener);
        }
    }

    private void updateInfo() {
        headInfo.setChannel(mChannel);
        mSimpleThemeChannelToolBarContainer.setData(headInfo, this, mSourceType, false, "g181");
        // Wrapper type 1 when a name image is present, else 0.
        mSimpleThemeChannelWrapper.setType(!TextUtils.isEmpty(headInfo.getNameImage()) ? 1 : 0);
        mSimpleThemeChannelWrapper.setHeadInfo(headInfo);
        setStatusBarTextColor();

        String headerBgImage = headInfo.getHeaderBgImage();
        // The status bar runnable posted above runs later, so it sees the visibility set here.
        if (TextUtils.isEmpty(headerBgImage)) {
            mCollapsingToolbarBgImage.setVisibility(View.GONE);
        } else {
            mCollapsingToolbarBgImage.setVisibility(View.VISIBLE);
            mCollapsingToolbarBgImage.setImageUrl(headerBgImage, 0, false);
            updateBgLayout();
        }
    }


    @Override
    public void onBackPressed() {
        // The first back press in full-screen video only leaves full screen.
        if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
            return;
        }
        if (TaskUtils.getTaskStack(this) != null) {
            ActivityManager.RunningTaskInfo runningTaskInfo = TaskUtils.getRunningTaskInfo(this);
            // If a task from the helper is found, it is moved to the front. Otherwise the home
            // screen is opened, and source type 26 first reports event 3124. The activity then
            // finishes with the fold-close animation in every case.
            if (runningTaskInfo != null) {
                TaskUtils.moveToFront(this, runningTaskInfo);
            } else {
                if (mSourceType == 26) {
                    new ReportEvent.Builder(3124).report();
                    EventTracker.trackEvent(SimpleThemeChannelActivity.this, "openByPushTopic");
                }
                NavibarHomeActivity.launchToGroup(this, null, null, false);
            }
        }
        super.onBackPressed();
        overridePendingTransition(0, R.anim.activity_fold_close);
    }

    @Override
    public void addOfflineEventParams(ReportEvent.Builder builder) {

    }

    /**
     * These three overrides opt out of the base activity's status bar handling; initWidgets
     * offsets the toolbar itself.
     */
    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean setNeedAddStatusBarHeightOnBaseActivity() {
        return false;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_theme_channel);
        // initData must come first, because initWidgets reads mChannel, headInfo and mSourceType.
        initData();
        initWidgets();
    }


    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        // Rebinds head info so the wrapper redraws for the new mode, then recomputes the status
        // bar colour.
        mSimpleThemeChannelWrapper.setHeadInfo(headInfo);
        setStatusBarTextColor();
    }
}
