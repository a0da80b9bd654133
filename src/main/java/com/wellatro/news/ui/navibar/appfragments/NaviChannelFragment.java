/*
 * Hosts the channel pager of the navigation home screen and adds extra UI on top of it: a
 * video-news mode button with its background strip, an ad buoy, a skin-driven toolbar, special
 * event themes, and a chain of push-permission and news-mode dialogs. onVisibleToUser does most of
 * the per-visit work in a fixed order. EventBus subscribers and the night-mode listener re-run
 * updateToolbarStatus and updateNewsModeBg when the skin, theme or mode changes. The push flow
 * spans several calls: togglePushDialog may send the user to system settings and set isSystemBack,
 * and the next onResume reads that flag with isPushOneDialogShowed and pushOpenDialogIsShowed.
 * From those it either shows a follow-up dialog or turns the app's push switches on.
 */
package com.wellatro.news.ui.navibar.appfragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bytedance.sdk.openadsdk.R;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.lockscreen.permission.PermissionSettingUtil;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.GameDialog;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.PagerTab.PagerSlidingTabStrip;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.navibar.infobar.TopInfoBarV2;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelFragment;
import com.wellatro.news.ui.readchannelhistory.ReadChannelHistoryView;
import com.wellatro.news.ui.widgets.dialog.PushOneDialog;
import com.wellatro.news.ui.widgets.dialog.PushOpenTipDialog;
import com.wellatro.news.ui.widgets.dialog.VideoNewsModeDialog;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.SchemeUtil;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.BuoyAdEntry;
import unnamed.EventTracker;
import unnamed.InsightChannelEvent;
import unnamed.FragmentConfigHelper;
import unnamed.InsightTipHelper;
import unnamed.DimensionUtils;
import unnamed.ChannelSwitchEvent;
import unnamed.InsightPopupEvent;
import unnamed.ResourceUtils;
import unnamed.Logger2;
import unnamed.ExperimentConfig;
import unnamed.AdCardHelper;
import unnamed.ChannelSettings;
import unnamed.AdCardEvent;
import unnamed.ThemeManager;
import unnamed.AppConfig2;
import unnamed.ThemeChangedEvent;
import unnamed.InsightPositionEvent;
import unnamed.NightModeListener;
import unnamed.InsightConfig;
import unnamed.ApiService;
import unnamed.SkinChangedEvent;
import unnamed.FloatingCloseEvent;
import unnamed.AppSettings;
import unnamed.ChannelManager;
import unnamed.ActionLogger;
import unnamed.ApiCallback;
import unnamed.TabRefreshEvent;
import unnamed.RebootRefreshEvent;
import unnamed.LogHelper;
import unnamed.AppContext;
import unnamed.PerfLogger;
import unnamed.ReportEvent;
import unnamed.VideoNewsModeEvent;
import unnamed.RxTransformers;
import unnamed.SkinManager2;
import unnamed.DebugToast;
import unnamed.PushSwitch;
import unnamed.ApiFactory;
import unnamed.DensityUtils;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

/**
 * Registers itself as a weak night-mode listener in onCreateView and removes itself in
 * onDestroyView, so onNightModeChange is tied to the lifetime of the view.
 */
public class NaviChannelFragment extends AppBaseFragment implements NightModeListener {
    private static final String TAG = NaviChannelFragment.class.getSimpleName();

    /**
     * The first view is the red-dot badge over the channel expand button, and the second is the
     * more-channels icon that special themes restyle.
     */
    private ImageView mChannelExpandBtnNewIcon,mChannelNavigation;
    private ImageView mVideoNewsModeButton;
    /**
     * Created lazily by updateNewsModeBg and inserted behind the other children of the root. It is
     * shown only in video-news mode with the local skin.
     */
    private YdImageView bgProfileVideoNews;
    /**
     * Created lazily as a 70 dp tap area above the toolbar for the advertise skin.
     * updateToolbarStatus adds and removes it and shifts the toolbar margin to match.
     */
    private View toolbarEmptyView;
    private View mChannelExpandBtn;
    /**
     * 判断推送通知权限，如果没开启，弹窗提示权限的标志
     */
    public boolean isPushOneDialogShowed;
    /**
     * Counts calls to tryShowGameDialog up to 2. The game dialog is only considered from the third
     * visible pass onward.
     */
    private short gameDialogTryTimes;
    /**
     * 判断是否是从系统设置页面返回
     */
    private boolean isSystemBack = false;
    /**
     * 系统推送权限提示弹窗是否已弹出
     */
    private boolean pushOpenDialogIsShowed;

    /**
     * 角标
     */

    private final BuoyAdEntry buoyAdEntry = new BuoyAdEntry(){
        @Override
        public Context getContext() {
            return getActivity();
        }

        @Override
        public int getBuoyLayoutId() {
            return R.id.buoy_layout_inside;
        }
    };

    /**
     * Hides the button and stores mode 1 before posting the event, so any subscriber that reads
     * the mode already sees the new value. The event's boolean is true when the current pager page
     * is a PopularChannelFragment. Otherwise it is false and a debug toast is shown as well.
     * Nothing is posted when the pager or adapter is not yet set.
     */
    private void changeVideoNewsMode() {
        mVideoNewsModeButton.setVisibility(View.GONE);
        InsightConfig.getInstance().setVideoNewsMode(1);

        if (mNaviPager != null && mPagerAdapter != null) {
            int curItem = mNaviPager.getCurrentItem();

            if (mPagerAdapter.getFragment(curItem) instanceof PopularChannelFragment) {
                EventBus.getDefault().post(new VideoNewsModeEvent(1, true));
            } else {
                EventBus.getDefault().post(new VideoNewsModeEvent(1, false));
                DebugToast.show(getContext(), "已开启视讯模式");
            }
        }
    }

    /**
     * Reports an advertise skin click by calling fetchSkinAd with the id. The request runs through
     * the shared transformers, which move work to IO with results delivered on the main thread,
     * and add retries.
     */
    private void reportSkinAdvertiseClick(String advertiseId) {
        ApiFactory.create(ApiService.class).fetchSkinAd(advertiseId)
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.applyRetry())
                .subscribe(new ApiCallback<JSONObject>() {
                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onSuccess(JSONObject jObj) {

                    }
                });

    }

    /**
     * The button is shown only while the mode is still -1, no news-mode dialog is on screen, and
     * the buoy ad is neither showing, loading nor closed. In every other case it is hidden.
     * Tapping it switches to mode 1 through changeVideoNewsMode and logs action 68 with value 1.
     */
    private void showVideoNewsModeButton() {
        if (mVideoNewsModeButton == null) {
            return;
        }
        if (InsightConfig.getInstance().getVideoNewsMode() == -1 && !mNewsModeDialogShow && !BuoyAdEntry.buoyShowing && !BuoyAdEntry.buoyLoading && !BuoyAdEntry.buoyClosed) {
            mVideoNewsModeButton.setVisibility(View.VISIBLE);
            mVideoNewsModeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeVideoNewsMode();
                    ActionLogger.event(68).setValue(1).send();
                }
            });
        } else {
            mVideoNewsModeButton.setVisibility(View.GONE);
        }
    }

    /**
     * The red dot is needed while either edit flag is pending and not yet consumed. For example,
     * if the first flag was consumed but the second is pending and unconsumed, the result is true.
     */
    private static boolean determineChannelEditBntNeedFlag() {
        return (!ChannelSettings.isFirstEditFlagConsumed() && ChannelSettings.isFirstEditFlagPending())
                || (!ChannelSettings.isSecondEditFlagConsumed() && ChannelSettings.isSecondEditFlagPending());
    }

    /**
     * Allows the prompt once more than three days have passed since the last one: 3 × 24 × 3600 ×
     * 1000 = 259,200,000 ms. The long literals keep the product from overflowing int arithmetic.
     */
    private static boolean isTimeAllowToShowPushOpenDlg() {
        long lastShowTime = AppSettings.getInstance().getLastPushPromptTime();
        long preTime = System.currentTimeMillis() - lastShowTime;
        return preTime > 3L * 24L * 3600L * 1000L;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return SkinManager2.getInstance().isStatusBarCovered();
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return SkinManager2.getInstance().getDayTheme().isBlackText();
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public boolean dynamicSetBgColor() {
        return true;
    }

    @Override public int getCustomToolbarLayoutId() {
        return R.layout.pull_to_refresh_toolbar_navi_channel;
    }

    @Override
    public boolean usePagerTabAlginBottomLayout(){
        return false;
    }

    /**
     * A new ReadChannelHistoryView is created and stored in coverView on each call, replacing any
     * earlier one.
     */
    @Override
    @Nullable
    public View getCoverView() {
        coverView = new ReadChannelHistoryView(getContext());
        return coverView;
    }

    @Override
    public String getDetailedTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // pageName and the naviGroupFlag are set before inflation so the rest of setup can see
        // them. The flag is set again in onVisibleToUser.
        pageName = "uiNaviChn";

        LogHelper.setStage(1);
        PerfLogger.start("launch_totaltime", "navi_fragment_create");
        PerfLogger.end("launch_totaltime");

        FragmentConfigHelper.setNaviGroupFlag(TextUtils.equals(mGroupFromId, "g181"));

        // initCommonUI is expected to set up mRootView, which the background call below and
        // updateNewsModeBg depend on. updateNewsModeBg simply returns when mRootView is still
        // null.
        View rootView = inflateView(inflater, container, R.layout.navihome_appfragment_channel);

        initCommonUI((FrameLayout) rootView, TopInfoBar.themeStyle);

        final View.OnClickListener onChannelExpandButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChannelExpandButtonClick(v);
            }
        };

        if (ThemeManager.getInstance().isNightMode()) {
            mRootView.setBackgroundColor(getContext().getResources().getColor(R.color.base_background));
        } else {
            mRootView.setBackgroundColor(getContext().getResources().getColor(2131100448));
        }

        mChannelExpandBtnNewIcon = (ImageView) rootView.findViewById(R.id.newIconChannelImage);
        // INVISIBLE rather than GONE keeps the badge's layout space, so turning it on in
        // onVisibleToUser does not shift neighbouring views. It shares the expand button's click
        // listener, so tapping the dot also opens the channel editor.
        mChannelExpandBtnNewIcon.setVisibility(View.INVISIBLE);
        mChannelExpandBtnNewIcon.setOnClickListener(onChannelExpandButtonClickListener);

        mChannelExpandBtn = rootView.findViewById(R.id.channelImage);
        mChannelNavigation = (ImageView) rootView.findViewById(R.id.channel_navigation);

        mVideoNewsModeButton = (ImageView) rootView.findViewById(R.id.video_news_mode);
        updateNewsModeBg();

        // 扩大频道展开按钮的点击区域
        final int density = (int) DensityUtils.getDensity();
        // The bounds are computed in a posted Runnable so the button has been laid out and getTop,
        // getBottom, getLeft and getRight hold real values. With a density of 3 and a button at
        // top 10, bottom 60, left 100 and right 150, the touch area becomes top -11, bottom 120,
        // left 91, right 159. The density is truncated to int first, so 2.75 acts as 2.
        final View parent = (View) mChannelExpandBtn.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                bounds.top = mChannelExpandBtn.getTop() - density * 7;
                bounds.bottom = mChannelExpandBtn.getBottom() + density * 20;
                bounds.left = mChannelExpandBtn.getLeft() - density * 3;
                bounds.right = mChannelExpandBtn.getRight() + density * 3;
                parent.setTouchDelegate(new TouchDelegate(bounds, mChannelExpandBtn));
            }
        });
        // Returning false leaves the touch unconsumed, so the view's normal click handling and the
        // listener set next still run.
        mChannelExpandBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mChannelExpandBtn.setOnClickListener(onChannelExpandButtonClickListener);
        new ReportEvent.Builder(3009).report();
        EventTracker.trackFragment(AppContext.getAppContext(), "NaviChannelFragment");
        PerfLogger.start("launch_totaltime", "navi_fragment_create_end");
        PerfLogger.end("launch_totaltime");
        // Reports two independent states in event 17 as ON or OFF: whether notifications are
        // enabled at system level, and whether the app's own notification switch is on.
        JsonObject extra = new JsonObject();
        //全局开关
        if (YdPushUtil.areNotificationsEnabled2()) {
            extra.addProperty("global_push_status", "ON");
        } else {
            extra.addProperty("global_push_status", "OFF");
        }
        if (PushSwitch.getInstance().isNotificationEnabled()) {
            extra.addProperty("notification_status", "ON");
        } else {
            extra.addProperty("notification_status", "OFF");
        }
        OnlineUserActionReport report = new ActionLogger.LogItemBuilder()
                .setExtra(extra.toString())
                .build();
        new ActionLogger.LogEventBuilder(17)
                .setReport(report).send();
        NightModeObservable.getInstance().addWeakListener(this);
        return rootView;
    }

    @Override
    public void onNightModeChange(final boolean nightMode) {
        updateToolbarStatus();
        if (getContext() != null) {
            if (nightMode) {
                mRootView.setBackgroundColor(getContext().getResources().getColor(R.color.base_background));
            } else {
                mRootView.setBackgroundColor(getContext().getResources().getColor(2131100448));
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // checkGroupDataValid runs before updateToolbarStatus, which needs the toolbar container
        // and its TopInfoBarV2 child to exist.
        checkGroupDataValid(mBaseContentContainer);

        updateToolbarStatus();
    }

    private void updateNewsModeBg() {
        if (null == getContext() || null == mRootView) {
            return;
        }
        if (null == bgProfileVideoNews) {
            // Uses RelativeLayout params even though updateNewsModeBgHeight later reads
            // FrameLayout params. Adding the view to its parent lets the parent replace params it
            // does not accept with its own kind.
            bgProfileVideoNews = new YdImageView(getActivity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bgProfileVideoNews.setLayoutParams(layoutParams);
        }

        // The view is inserted at index 0 so it sits behind all other children of the root. It is
        // added only when not already a child of the root.
        if (bgProfileVideoNews.getParent() != mRootView) {
            if (bgProfileVideoNews.getParent() != null) {
                ((ViewGroup) bgProfileVideoNews.getParent()).removeView(bgProfileVideoNews);
            }
            mRootView.addView(bgProfileVideoNews, 0);
        }
        // The background attribute is reapplied on every call so skin or theme changes reach an
        // existing view. Visibility is then set from the current mode and skin type.
        bgProfileVideoNews.setBackgroundAttr(R.attr.news_channel_view_bg);

        String type = SkinManager2.getInstance().getType();
        if (InsightConfig.getInstance().getVideoNewsMode() == 1 && "local".equals(type)) {
            bgProfileVideoNews.setVisibility(View.VISIBLE);
        } else {
            bgProfileVideoNews.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the strip's height to the pager's on-screen y position, so the strip ends where the
     * pager begins. For example, a pager at y = 240 gives a 240 px strip. A y of 0 or less keeps
     * the previous height.
     */
    private void updateNewsModeBgHeight() {
        int[] ints = new int[2];
        mNaviPager.getLocationOnScreen(ints);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bgProfileVideoNews.getLayoutParams();
        if (ints[1] > 0) {
            layoutParams.height = ints[1];
        }
        bgProfileVideoNews.setLayoutParams(layoutParams);
    }

    /**
     * Chooses one of three toolbar layouts. With the local skin and video mode 1, the background
     * is cleared and the empty view removed. With the advertise skin, a 70 dp clickable empty view
     * pushes the toolbar down. In any other case, the skin background is used and no empty view is
     * present. An active special theme overrides all of these and returns early.
     */
    private void updateToolbarStatus() {
        //特殊皮肤显示在最前
        if(lastIsSpecial){
            setSpecialBackground(lastSpecialType,true);
            return;
        }
        if (null == getActivity()) {
            return;
        }
        TopInfoBarV2 topInfoBar = (TopInfoBarV2) mToolbarContainer.findViewById(R.id.templete_toolbar);
        topInfoBar.setChannel(getCurrentChannel());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topInfoBar.getLayoutParams();
        String type = SkinManager2.getInstance().getType();
        if ("local".equals(type) && InsightConfig.getInstance().getVideoNewsMode() == 1) {
            // Both background changes are posted to the container, so they run after any layout
            // work already queued there.
            mToolbarContainer.post(new Runnable() {
                @Override
                public void run() {
                    mToolbarContainer.setBackground(null);
                }
            });
            // The empty view is detached only if it is in the container. The top margin is reset to 0 at
            // the same time, so the toolbar moves back up by the space the view occupied.
            if (null != toolbarEmptyView && toolbarEmptyView.getParent() == mToolbarContainer) {
                mToolbarContainer.removeView(toolbarEmptyView);
                layoutParams.topMargin = 0;
                topInfoBar.setLayoutParams(layoutParams);
            }
            // Float view visibility follows the empty view: visible when the toolbar sits at the
            // top, and hidden while the advertise area occupies that space.
            topInfoBar.setFloatViewVisibility(View.VISIBLE);
        } else if (null != mToolbarContainer) {
            mToolbarContainer.post(new Runnable() {
                @Override
                public void run() {
                    mToolbarContainer.setBackground(SkinManager2.getInstance().getToolbarBackground());
                }
            });
            // The same height is used for the empty view and the toolbar's top margin, so the
            // toolbar starts exactly below the ad area.
            int height = (int) DimensionUtils.dpToPx(getActivity(), 70f);
            if ("advertise".equals(type)) {
                if (null == toolbarEmptyView) {
                    toolbarEmptyView = new View(getActivity());
                    LinearLayout.LayoutParams emptyViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    toolbarEmptyView.setLayoutParams(emptyViewLayoutParams);
                    toolbarEmptyView.setId(R.id.toolbar_emptyview);
                }
                // The view is added and the margin shifted only when it is not already in the container.
                // This prevents a second add of the same child on a repeated call.
                if (null != toolbarEmptyView && toolbarEmptyView.getParent() != mToolbarContainer) {
                    if (toolbarEmptyView.getParent() != null) {
                        ((ViewGroup) toolbarEmptyView.getParent()).removeView(toolbarEmptyView);
                    }
                    mToolbarContainer.addView(toolbarEmptyView);
                    layoutParams.topMargin = height;
                    topInfoBar.setLayoutParams(layoutParams);
                }
                topInfoBar.setFloatViewVisibility(View.GONE);

                final String url = SkinManager2.getInstance().getAdClickUrl();
                if (!TextUtils.isEmpty(url)) {
                    // On tap, the app first tries to handle the click URL as an in-app scheme.
                    // Only if that fails does it open the campaign URL full screen in the web
                    // view. The advertise id is reported in both cases whenever it is present.
                    toolbarEmptyView.setOnClickListener(v -> {
                        boolean handleSuccess = SchemeUtil.handleScheme(v.getContext(), url);
                        if (!handleSuccess) {
                            String campaignUrl = SkinManager2.getInstance().getCampaignUrl();
                            if (!TextUtils.isEmpty(campaignUrl)) {
                                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext())
                                        .setUrl(campaignUrl).setSource("excitation").setFullscreen(true).setTitle(""));
                            }
                        }
                        String advertiseId = SkinManager2.getInstance().getAdvertiseId();
                        if (!TextUtils.isEmpty(advertiseId)) {
                            reportSkinAdvertiseClick(advertiseId);
                        }
                    });
                }
            } else {
                // The removal and the margin reset to 0 happen together, so the toolbar returns to
                // the top exactly when the empty view leaves.
                if (null != toolbarEmptyView && toolbarEmptyView.getParent() == mToolbarContainer) {
                    mToolbarContainer.removeView(toolbarEmptyView);
                    layoutParams.topMargin = 0;
                    topInfoBar.setLayoutParams(layoutParams);
                }
                topInfoBar.setFloatViewVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after the first push dialog was shown, the user went to system settings, and
        // no follow-up was shown yet. If notifications are still off, a second prompt offers the
        // settings again. If they are now on, the app's own switches are synced to enabled.
        if (!getActivity().isFinishing() && isSystemBack && !pushOpenDialogIsShowed && isPushOneDialogShowed) {
            if (!YdPushUtil.areNotificationsEnabled2()) {
                new PushOpenTipDialog.Builder()
                        .setListener(new PushOpenTipDialog.Listener() {
                            @Override
                            public void onLeftClick(Dialog dialog) {
                                OnlineUserActionReport report = new ActionLogger.LogItemBuilder()
                                        .setType(3)
                                        .setPage("push_android_authority_1")
                                        .setItem("close")
                                        .build();
                                new ActionLogger.LogEventBuilder(17)
                                        .setReport(report).send();
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog) {
                                dialog.dismiss();
                                // Setting isSystemBack again makes the next onResume take the
                                // second block below, because pushOpenDialogIsShowed is already
                                // true by then.
                                PermissionSettingUtil.GoNotificationSetting(getActivity());
                                isSystemBack = true;
                                OnlineUserActionReport report = new ActionLogger.LogItemBuilder()
                                        .setType(3)
                                        .setPage("push_android_authority_1")
                                        .setItem("open_push_authority")
                                        .build();
                                new ActionLogger.LogEventBuilder(17)
                                        .setReport(report).send();
                            }
                        })
                        .setMessage(getString(R.string.setting_personal_recommended_warning_content2))
                        .setType(0)
                        .create(getContext()).show();
                // Marked right after showing, so a later resume cannot show this follow-up a
                // second time.
                pushOpenDialogIsShowed = true;

                OnlineUserActionReport report = new ActionLogger.LogItemBuilder()
                        .setType(2)
                        .setPage("push_android_authority_1")
                        .build();
                new ActionLogger.LogEventBuilder(17)
                        .setReport(report).send();
            } else if (YdPushUtil.areNotificationsEnabled2()) {
                if (!PushSwitch.getInstance().isNotificationEnabled()) {
                    PushSwitch.getInstance().setGlobalPushEnabled(true);
                    AppSettings.getInstance().setPushEnabled(true);
                    PushSwitch.getInstance().setSystemPushEnabled(true);
                }
            }
            // Resetting here also keeps the second block from running in this same call, even
            // though pushOpenDialogIsShowed may have just become true.
            isSystemBack = false;
        }
        // Handles the return from settings that the follow-up dialog started. If notifications are
        // now enabled and the app switch is still off, all three switches are turned on and the
        // follow-up flag is cleared. isSystemBack is left as it is here.
        if (!getActivity().isFinishing() && isSystemBack && pushOpenDialogIsShowed && isPushOneDialogShowed) {
            if (YdPushUtil.areNotificationsEnabled2()) {
                if (!PushSwitch.getInstance().isNotificationEnabled()) {
                    PushSwitch.getInstance().setGlobalPushEnabled(true);
                    AppSettings.getInstance().setPushEnabled(true);
                    PushSwitch.getInstance().setSystemPushEnabled(true);
                    pushOpenDialogIsShowed = false;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing true tells the shared handler the channel is being left, and the override
        // refreshes the buoy ad. The ad card helper is then reset and the night-mode listener
        // removed.
        popularChange(true);
        AdCardHelper.reset();
        NightModeObservable.getInstance().removeListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The buoy is closed and the listeners on both expand views are cleared, so the views stop
        // calling into a detached fragment.
        closeBuoyAd();

        if (mChannelExpandBtnNewIcon != null) {
            mChannelExpandBtnNewIcon.setOnClickListener(null);
        }

        if (mChannelExpandBtn != null) {
            mChannelExpandBtn.setOnTouchListener(null);
        }
    }

    @Override
    public boolean supportsApp(Group group) {
        if (group == null) {
            return false;
        }

        if ("groupext3".equalsIgnoreCase(group.grouptype)) {
            return false;
        }

        if ("groupext4".equalsIgnoreCase(group.grouptype)) {
            return false;
        }

        if (Group.FROMID_VIDEO.equalsIgnoreCase(group.fromId)) {
            return false;
        }

        return true;
    }

    @Override
    public void onVisibleToUser() {
        // The order matters. The push or news-mode dialog runs before showVideoNewsModeButton, so
        // a news-mode dialog opened here has already set mNewsModeDialogShow and keeps the button
        // hidden.
        super.onVisibleToUser();
        //show red point
        if (determineChannelEditBntNeedFlag()) {
            mChannelExpandBtnNewIcon.setVisibility(View.VISIBLE);
        } else {
            mChannelExpandBtnNewIcon.setVisibility(View.INVISIBLE);
        }

        if (!InsightConfig.getInstance().isRemindDisabled()) {
            togglePushDialog();
        }

        showVideoNewsModeButton();
        showBuoyAd();
        // The game dialog is skipped on the first two visible passes and only considered from the
        // third one.
        tryShowGameDialog();
        FragmentConfigHelper.setNaviGroupFlag(TextUtils.equals(mGroupFromId, "g181"));
        InsightTipHelper.instance.onVisible(getActivity());
        tryShowInsightChannelTip();
    }

    @Override
    public void onInVisibleToUser() {
        // Errors from the base call or the tip helper are logged and not rethrown, so hiding the
        // fragment cannot crash the host.
        try {
            super.onInVisibleToUser();
            InsightTipHelper.instance.onInvisible(getActivity());
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    @Override
    public void popularChange(boolean leaveChannel) {
        super.popularChange(leaveChannel);
        // The buoy is refreshed on every popular-channel change, including when the view is being
        // destroyed.
        buoyAdEntry.refresh(true);
    }

    /**
     * 绑定广告角标控件
     */
    public void showBuoyAd() {
         buoyAdEntry.show(true);
    }

    public void closeBuoyAd() {
         buoyAdEntry.close(true);
    }

    private void tryShowGameDialog() {
        // For example, the first call moves 0 to 1 and the second moves 1 to 2. Each call after
        // that shows the dialog if needed and leaves the count at 2.
        if (gameDialogTryTimes < 2) {
            gameDialogTryTimes++;
        } else {
            GameDialog.showIfNeeded(getActivity());
        }
    }

    /**
     * Chooses at most one dialog per call. If system notifications are off and both reminder
     * checks pass, it asks the user to open system settings. If they are on but the app switch is
     * off, it offers to turn the app switch on. In all other cases it falls through to the
     * news-mode dialog. Each shown dialog logs a type 2 report, and each button logs a type 3
     * report with an item.
     */
    private void togglePushDialog() {
        if (!getActivity().isFinishing() && !YdPushUtil.areNotificationsEnabled2() && YdPushUtil.shouldRemindPush() && InsightConfig.getInstance().shouldShowPushDialog()) {
            new PushOneDialog.Builder()
                    .setListener(new PushOneDialog.Listener() {
                        @Override
                        public void onLeftClick(PushOneDialog dialog) {
                            // Notifications are checked again at click time, because they may have
                            // been enabled while the dialog was open. In that case the dialog
                            // stays open and nothing is logged.
                            if (!YdPushUtil.areNotificationsEnabled2()) {
                                dialog.dismiss();
                                PermissionSettingUtil.GoNotificationSetting(getActivity());
                                isSystemBack = true;
                                //系统推送权限关闭，才记录打开推送权限上报
                                OnlineUserActionReport report = new ActionLogger.LogItemBuilder()
                                        .setType(3)
                                        .setPage("push_system_authority")
                                        .setItem("open_push_authority")
                                        .build();
                                new ActionLogger.LogEventBuilder(17)
                                        .setReport(report).send();
                            }

                        }

                        @Override
                        public void onCloseClick(PushOneDialog dialog) {
                            OnlineUserActionReport report = new ActionLogger.LogItemBuilder()
                                            .setType(3)
                                            .setPage("push_system_authority")
                                            .setItem("close")
                                            .build();
                            new ActionLogger.LogEventBuilder(17)
                                            .setReport(report).send();
                            dialog.dismiss();
                        }
                    })
                    .setMessage(getString(R.string.push_notification_message_alert))
                    .create(getContext()).show();
            // Recording the dialog as shown and setting isPushOneDialogShowed is what lets
            // onResume offer its follow-up once the user returns from settings.
            InsightConfig.getInstance().markPushDialogShown();
            OnlineUserActionReport report = new ActionLogger.LogItemBuilder()
                            .setType(2)
                            .setPage("push_system_authority")
                            .build();
            new ActionLogger.LogEventBuilder(17)
                            .setReport(report).send();
            isPushOneDialogShowed = true;
        } else if (!getActivity().isFinishing() && YdPushUtil.areNotificationsEnabled2() && YdPushUtil.shouldRemindPush()) {
            if (!PushSwitch.getInstance().isNotificationEnabled()) {
                new PushOneDialog.Builder()
                        .setListener(new PushOneDialog.Listener() {
                            @Override
                            public void onLeftClick(PushOneDialog dialog) {
                                // Enables the global switch, the saved preference and the system
                                // switch together, so all three stay in step.
                                PushSwitch.getInstance().setGlobalPushEnabled(true);
                                AppSettings.getInstance().setPushEnabled(true);
                                PushSwitch.getInstance().setSystemPushEnabled(true);
                                OnlineUserActionReport report = new ActionLogger.LogItemBuilder()
                                                .setType(3)
                                                .setPage("push_android_authority_2")
                                                .setItem("open_push_authority")
                                                .build();
                                new ActionLogger.LogEventBuilder(17)
                                                .setReport(report).send();
                                dialog.dismiss();
                            }

                            @Override
                            public void onCloseClick(PushOneDialog dialog) {
                                OnlineUserActionReport report = new ActionLogger.LogItemBuilder()
                                                .setType(3)
                                                .setPage("push_android_authority_2")
                                                .setItem("close")
                                                .build();
                                new ActionLogger.LogEventBuilder(17)
                                                .setReport(report).send();
                                dialog.dismiss();
                            }
                        })
                        .setMessage(getString(R.string.push_notification_message_alert2))
                        .create(getContext()).show();
                InsightConfig.getInstance().markPushDialogShown();
                isPushOneDialogShowed = true;
                OnlineUserActionReport report = new ActionLogger.LogItemBuilder()
                                    .setType(2)
                                    .setPage("push_android_authority_2")
                                    .build();
                new ActionLogger.LogEventBuilder(17)
                                    .setReport(report).send();
            } else {
                toggleNewsModeDialog();
            }
        } else {
            toggleNewsModeDialog();
        }
    }

    /**
     * Shown at most once, because the seen flag is stored right after it opens, and only while the
     * mode is still -1. mNewsModeDialogShow stays true until either button is pressed, which keeps
     * the video mode button hidden meanwhile. The left button switches to video mode, and closing
     * offers the button instead.
     */
    private void toggleNewsModeDialog() {
        if (!InsightConfig.getInstance().hasSeenNewsModeDialog() && InsightConfig.getInstance().getVideoNewsMode() == -1) {
            new VideoNewsModeDialog.Builder()
                    .setListener(new VideoNewsModeDialog.Listener() {
                        @Override
                        public void onLeftClick(VideoNewsModeDialog dialog) {
                            dialog.dismiss();
                            mNewsModeDialogShow = false;
                            changeVideoNewsMode();
                        }

                        @Override
                        public void onCloseClick(VideoNewsModeDialog dialog) {
                            dialog.dismiss();
                            mNewsModeDialogShow = false;
                            showVideoNewsModeButton();
                        }
                    }).create(getContext()).show();
            InsightConfig.getInstance().setNewsModeDialogShown(true);
            mNewsModeDialogShow = true;
        }
    }

    /**
     * Handles only the two insight events. The sticky copy is removed after use, so re-registering
     * does not replay the tip.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMain(IBaseEvent event) {
        if (event instanceof InsightChannelEvent || event instanceof InsightPopupEvent) {
            Logger2.debug(TAG, "evnetBus=" + event.getClass().getSimpleName());
            tryShowInsightChannelTip();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event instanceof AdCardEvent) {
            // Returns when the host is gone or finishing, since the ad card is built from the
            // activity.
            if(getActivity() == null || getActivity().isFinishing()){
                return;
            }
            final AdvertisementCard adCard = AdCardHelper.getAdCard(getActivity());

            if (adCard != null) {
                AdCardHelper.showAdCard(adCard, getCurrentChannelId(), mGroupId);
            }
        }
    }

    /**
     * The tip is shown only inside NavibarHomeActivity, for the group that matches the fixed
     * fromId, and never for the one fixed experiment group id. It waits for the next global layout
     * of the tab strip so tab positions are measured.
     */
    private void tryShowInsightChannelTip() {
        if (mNaviTabs == null) {
            return;
        }

        final Activity currentActivity = getActivity();

        if (currentActivity == null || currentActivity.isFinishing() || !(currentActivity instanceof  NavibarHomeActivity)) {
            return;
        }

        if (TextUtils.equals(mGroupFromId, "g181")) {
            mNaviTabs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final String group = ExperimentConfig.getInstance()
                            .getTestGroupId(false);

                    // Conditions are checked again inside the callback because the layout pass can
                    // run after the activity started finishing or the group changed.
                    if (!currentActivity.isFinishing() && TextUtils.equals(mGroupFromId, "g181") && !TextUtils.equals("e2959951", group)) {
                        if (PopupTipsManager.getInstance().isInsightChannelTipPending()) {
                            InsightTipHelper.instance.showTipOnTabs(getActivity(), mRootView, mNaviTabs);
                        } else {
                            InsightTipHelper.instance.showTipOnTabsAlt(getActivity(), mRootView, mNaviTabs);
                        }
                    }
                    // Removing the listener after the first pass makes it one-shot, so later
                    // layouts do not show the tip again.
                    mNaviTabs.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void setSpecialBackground(String specialType,boolean isSimple){
        try {
            if(isSimple){
                if (TextUtils.equals(specialType,"winterOlympic")) {
                    if (mRootView instanceof YdFrameLayout) {
                        ((YdFrameLayout) mRootView).setBackgroundAttr(R.attr.winter_olympics_background_color);
                        ((YdRelativeLayout) mRootView.findViewById(R.id.pageContainer)).setBackgroundAttr(R.attr.winter_olympics_background_image);
                        mRootView.findViewById(R.id.bgProfileVideoNews).setVisibility(View.GONE);
                    }

                    if (mNaviTabs != null) {
                        mNaviTabs.setHighLightTextColor(getResources().getColor(R.color.white));
                        mNaviTabs.setTextColor(getResources().getColor(R.color.winter_olympics_text_color));
                    }

                    if (mToolbarContainer != null) {
                        mToolbarContainer.setBackground(null);
                    }
                    if (mChannelNavigation != null) {
                        if(mChannelNavigation instanceof  YdImageView){
                            ((YdImageView) mChannelNavigation).addStableAttrs(512L);
                        }
                        // mutate gives this drawable its own state, so changes to it do not affect
                        // other users of the same resource.
                        final Drawable d = ResourceUtils.getDrawable(R.drawable.ic_more_channels).mutate();
                        mChannelNavigation.setImageDrawable(d);
                    }
                }else if(TextUtils.equals(specialType,"worldCup")){
                    if (mRootView instanceof YdFrameLayout) {
                        ((YdFrameLayout) mRootView).setBackground(getResources().getDrawable(R.drawable.world_cup_background_color_bitmap));
                        ((YdRelativeLayout) mRootView.findViewById(R.id.pageContainer)).setBackground(getResources().getDrawable(R.drawable.world_cup_background_image));
                        mRootView.findViewById(R.id.bgProfileVideoNews).setVisibility(View.GONE);
                    }

                    if (mNaviTabs != null) {
                        mNaviTabs.setHighLightTextColor(getResources().getColor(R.color.world_cup_text_color_secend));
                        mNaviTabs.setTextColor(getResources().getColor(R.color.world_cup_text_color));
                    }

                    if (mToolbarContainer != null) {
                        mToolbarContainer.setBackground(null);
                    }
                    if (mChannelNavigation != null) {
                        if(mChannelNavigation instanceof  YdImageView){
                            ((YdImageView) mChannelNavigation).addStableAttrs(512L);
                        }
                        // The mutated drawable is wrapped with DrawableCompat so the tint works on
                        // all API levels. The tint then applies only to this icon.
                        final Drawable d = DrawableCompat.wrap(ResourceUtils.getDrawable(R.drawable.ic_more_channels).mutate());
                        DrawableCompat.setTint(d, getResources().getColor(R.color.world_cup_text_color));
                        mChannelNavigation.setImageDrawable(d);
                    }
                }
            }else {
                if (mRootView instanceof YdFrameLayout) {
                    ((YdFrameLayout) mRootView).setBackgroundAttr(R.attr.main_content_bg);
                    ((YdRelativeLayout) mRootView.findViewById(R.id.pageContainer)).setBackgroundAttr(R.attr.main_content_bg);
                    mRootView.findViewById(R.id.bgProfileVideoNews).setVisibility(View.VISIBLE);
                }
                if (mNaviTabs != null) {
                    mNaviTabs.setHighLightTextColor(SkinManager2.getInstance().getHighlightColor());
                    mNaviTabs.setTextColor(getResources().getColor(ThemeManager.getInstance().isNightMode() ? R.color.viocevarianti_textcolor_night : R.color.viocevarianti_textcolor));
                }

                if (null != mToolbarContainer) {
                    mToolbarContainer.setBackground(SkinManager2.getInstance().getToolbarBackground());
                }
                if (mChannelNavigation != null) {
                    if(mChannelNavigation instanceof  YdImageView){
                        ((YdImageView) mChannelNavigation).clearStableAttrs(512L);
                        ((YdImageView) mChannelNavigation).setSrcAttr(R.attr.ic_more_channels_icon);
                    }else {
                        mChannelNavigation.setImageDrawable(ResourceUtils.getDrawable(2131232553));
                    }
                }
            }
        }catch (Exception e){//拦截获取不到context 的异常
            // Errors are logged and also sent as an analytics event carrying the exception
            // message.
            Logger2.error(e);
            MobclickAgent.onEvent(AppContext.getContext(),"Context-Null-Exception",e.getMessage());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabRefreshEvent event) {
        // Only the group that matches this fromId reacts. The news list refresh is requested right
        // away, while the tab scroll back is posted on the handler with a 700 ms delay so it
        // starts after the first animation.
        if ("g181".equals(mGroupFromId)) {
            //先滚动到位置 4 的 Tab
            mNaviTabs.animateTo(4, 0, new DecelerateInterpolator(2.0f), 600);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //动画滑动到第一个 Tab
                    mNaviTabs.animateTo(0, 0, new AccelerateInterpolator(2.0f), 600);
                }
            },700);
            //默认请求新闻列表
            clickRefreshCurrentNewsList();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThemeChangedEvent event) {
        // The toolbar is updated before the background strip. Both read the same skin type and
        // mode values.
        updateToolbarStatus();
        updateNewsModeBg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InsightPositionEvent event) {
        // getInsightPos returns -1 when there is no insight tab, and then nothing is selected.
        int postion = getInsightPos();
        if (-1 == postion) {
            return;
        }
        if (null == mNaviTabs) {
            return;
        }
        mNaviTabs.selectTab(postion);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RebootRefreshEvent event) {
        if ("g181".equals(mGroupFromId)) {
            //默认请求新闻列表
            clickRefreshCurrentNewsList();
        }
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent iBaseEvent) {
        // The sticky copy is removed first, so every event delivered here is handled once and is
        // not replayed when the subscriber registers again.
        EventBus.getDefault().removeStickyEvent(iBaseEvent);
        if (iBaseEvent instanceof ChannelSwitchEvent) {
            ChannelSwitchEvent switchEvent = (ChannelSwitchEvent) iBaseEvent;
            // The top channel is only ever switched on here. An event with enabled false leaves
            // the current setting unchanged.
            if (switchEvent.enabled) {
                ChannelManager.getInstance().setTopChannelEnabled(true);
            }
        }
        if (iBaseEvent instanceof SkinChangedEvent) {
            // A skin change redraws the toolbar only when skins are enabled in the app config.
            if (AppConfig2.getInstance().isSkinEnabled()) {
                updateToolbarStatus();
            }
        } else if (iBaseEvent instanceof VideoNewsModeEvent) {
            updateToolbarStatus();
            updateNewsModeBg();
        } else if (iBaseEvent instanceof FloatingCloseEvent) {
            // Re-evaluates the video mode button. It still stays hidden while the buoy flags or
            // the mode rule block it.
            showVideoNewsModeButton();
        }
    }

}
