/*
 * Bottom-bar tab for the home feed that shows a fixed "10" badge after a timed check and swaps its
 * icon and title into a refresh look once the feed scrolls past one screen. A RefreshChecker is
 * posted 5 minutes after attach and again each time the app goes to background. When the app is in
 * foreground and refresh is allowed, it posts an AutoRefreshEvent, which this view receives to
 * show the badge. Scroll, highlight and refresh-state events set exceedOneScreen and call
 * updateHighlight. updateHighlight plays a select or deselect animation that swaps the icon
 * drawable partway through and updates the title at the end.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.newstructure.channel.common.event.ScrollExceedOneScreenEvent;
import com.wellatro.refreshlayout.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig;
import unnamed.AppStateListener;
import unnamed.AppStateMonitor;
import unnamed.AsyncTaskHelper;
import unnamed.AutoRefreshEvent;
import unnamed.ChannelInfo;
import unnamed.ChannelPlugin;
import unnamed.ChannelSettings;
import unnamed.DensityUtils;
import unnamed.PluginManager;
import unnamed.ReceiverRegistrar;
import unnamed.RefreshStateEvent;
import unnamed.ResourceUtils;
import unnamed.SettingsUtil;
import unnamed.SkinManager;
import unnamed.TabBadgeManager;
import unnamed.TabHighlightEvent;
import unnamed.ThemeConfig;
import unnamed.ThemeManager;

/**
 * 首页对应的BottomTabView
 */

public class PopularBottomTabView extends GroupBottomTabView implements AppStateListener{

    /**
     * On each broadcast it picks one of two badge backgrounds from the night-mode state at that
     * moment. It is registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so
     * it only acts while the view is attached.
     */
    public final BroadcastReceiver nightModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            badgeText.setBackgroundDrawable(ResourceUtils.getDrawable(getContext(),
                    ThemeManager.getInstance().isNightMode() ? 2131232830 : 2131232829));
        }
    };
    /**
     * Set by ScrollExceedOneScreenEvent and cleared by a user-triggered refresh in new style. It
     * selects the night icon, the night icon URL and the "刷新" title.
     */
    public boolean exceedOneScreen;
    /**
     * Created in every constructor through init, because attach, detach, setTabSelected and the
     * AutoRefreshEvent handler all read it without a null check.
     */
    public RefreshChecker refreshTask;
    /**
     * Last state passed to updateHighlight. updateHighlight compares against it, so an animation
     * runs only when the state actually flips.
     */
    public boolean highlighted;
    /**
     * Set when an AutoRefreshEvent shows the badge and cleared by a user refresh in new style.
     * While set, tab selection and highlight events decide whether the badge is visible.
     */
    public boolean pendingShow;
    /**
     * Last value passed to setTabSelected; starts as true.
     */
    public boolean tabSelected = true;

    public PopularBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PopularBottomTabView(Context context) {
        super(context);
        init();
    }

    public PopularBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Layout resource id for this tab's view tree.
     */
    @LayoutRes
    @Override
    public int getLayout() {
        return 2131559441;
    }

    @Override
    public boolean isDotSuppressed() {
        return true;
    }

    /**
     * The event is sticky, so one posted before registration is still delivered. badgeShown stops
     * that event, or a repeat of it, from showing the badge twice until RefreshChecker.run clears
     * the flag again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AutoRefreshEvent event) {
        if (event == null) {
            return;
        }
        if (!PluginManager.getInstance().getPlugin(ChannelPlugin.class).isEnabled()) {
            return;
        }
        if (refreshTask.badgeShown) {
            return;
        }
        pendingShow = true;
        refreshTask.badgeShown = true;
        showBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(RefreshStateEvent event) {
        //刷新状态发生变化
        if (event == null) {
            return;
        }
        // True only for a refresh the user started. Automatic refreshes leave the badge and
        // highlight untouched.
        boolean animStop = event.getState() == RefreshState.REFRESHING && event.isUserTriggered();
        // Nothing happens unless this tab is selected and its highlighted icon is showing. In that
        // case the plain app icon is hidden.
        if (isTabSelected() && highIconView.getVisibility() == View.VISIBLE) {
            appIconView.setVisibility(GONE);
            if (animStop) {
                //如果在显示刷新图标状态，则去除掉
                if (ChannelSettings.isNewStyle()) {
                    exceedOneScreen = false;
                    pendingShow = false;
                    hideBadge();
                }
                // In new style exceedOneScreen was just cleared, so this removes the highlight
                // with the deselect animation. In the old style the flag is unchanged, and the
                // call only animates if the highlight state differs.
                updateHighlight(exceedOneScreen);
            }
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        // Centres the title against a 37dp block and shifts it right by 2dp. Example: width 360,
        // with dp2px(37)=111 and dp2px(2)=6, gives 180 − 55 + 6 = 131px; the integer division
        // drops the half pixel.
        layoutParams.leftMargin = params.width / 2 - DensityUtils.dp2px(26 + 11) / 2 + DensityUtils.dp2px(2);
        titleView.setLayoutParams(layoutParams);
    }

    public final void registerNightModeReceiver() {
        ReceiverRegistrar.register(getContext(), nightModeReceiver);
    }


    /**
     * autoRefresh starts as true when the tab is not selected, so shouldRefresh already permits a
     * badge for a tab that starts out unselected.
     */
    public final void initRefreshTask() {
        refreshTask = new RefreshChecker(!isTabSelected());
    }


    public final void init() {
        initRefreshTask();
    }

    /**
     * The first check runs 5 minutes (300000 ms) after the view is attached. The listener is added
     * so onAppBackground can schedule further checks; both end when the view is detached.
     */
    public final void registerAndScheduleRefresh() {
        AppStateMonitor.getInstance().register(this);
        AsyncTaskHelper.postDelayed(refreshTask, 5 * 60 * 1000);//设置5分钟后检查
    }

    /**
     * Uses the fallback drawable when either the theme or the tab data is missing; otherwise uses
     * the theme's home-page icon.
     */
    @Override
    public Drawable getAppIconDrawable(ThemeConfig theme, @Nullable ChannelInfo tabData) {
        if (tabData == null || theme == null) {
            return ResourceUtils.getDrawable(2131233643);
        } else {
            return theme.getAppIcon(BottomTabType.HOME_PAGE);
        }
    }

    /**
     * Adds a Group built from the tab data to TabBadgeManager, using tabData.e as both id and
     * fromId. It then always passes 0 to updateBadges, which does nothing in this class.
     */
    @Override
    public void refreshBadgeCount() {
        if (tabData == null) {
            return;
        }

        Group group = new Group();
        group.id = tabData.e;
        group.name = tabData.b;
        group.fromId = tabData.e;
        TabBadgeManager.getInstance().addGroup(group);
        int count = 0;
        updateBadges(count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ScrollExceedOneScreenEvent event) {
        if (event == null) {
            return;
        }
        // The flag is set before updateHighlight so that the icon and title chosen at the end of
        // the select animation see the refresh state.
        exceedOneScreen = true;
        updateHighlight(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(TabHighlightEvent event) {
        if (event == null) {
            return;
        }
        if (event.show) {
            // Highlights only when both this view and the event report the one-screen state.
            // Example: local true and event false gives false, which plays the deselect animation
            // if the tab was highlighted.
            updateHighlight(exceedOneScreen && event.exceedOneScreen);
            // The badge stays visible only if a timed badge is pending and the event reports the
            // one-screen state; in every other case it is hidden.
            if (event.exceedOneScreen && pendingShow) {
                showBadge();
            } else {
                hideBadge();
            }
        }
    }

    @Override
    public void onAppForeground() {

    }

    @Override
    public void onAppStart() {
    }

    @Override
    public void onAppBackground() {
        // Each move to background queues one more check 5 minutes later. RefreshChecker.run then
        // keeps retrying every minute until it can post.
        AsyncTaskHelper.postDelayed(refreshTask, 5 * 60 * 1000);//设置5分钟后检查
    }

    @SuppressLint("SetTextI18n")
    public final void showBadge() {
        // The badge text is the fixed value "10"; it is not derived from any count.
        badgeText.setText("10");
        badgeText.setVisibility(View.VISIBLE);
    }

    public final void hideBadge() {
        badgeText.setVisibility(View.GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerNightModeReceiver();
        registerAndScheduleRefresh();
    }

    @Override
    public void onDetachedFromWindow() {
        unregisterNightModeReceiver();
        AppStateMonitor.getInstance().unregister(this);
        // Removes a queued check so that RefreshChecker does not keep reposting itself after the
        // view is gone.
        AsyncTaskHelper.remove(refreshTask);
        super.onDetachedFromWindow();
    }

    public final void unregisterNightModeReceiver() {
        ReceiverRegistrar.unregister(getContext(), nightModeReceiver);
    }

    /**
     * No-op when the state is unchanged. Example: false→true plays the select animation and stores
     * true; a second call with true does nothing.
     */
    public final void updateHighlight(boolean highlight) {
        if (highlighted != highlight) {
            if (highlighted) {
                //取消高亮
                playDeselectAnimation();
            } else {
                playSelectAnimation();
            }
            highlighted = highlight;
        }
    }

    @Override
    public Drawable getHighIconDrawable(ThemeConfig theme, @Nullable ChannelInfo tabData) {
        if (tabData == null || theme == null) {
            return ResourceUtils.getDrawable(2131233644);
        } else {

            if (ChannelSettings.isNewStyle() && exceedOneScreen) {
                return theme.getNightDrawable();
            }
            return theme.getHighIcon(BottomTabType.HOME_PAGE);
        }
    }

    /**
     * Total 600ms in sequence: grow to 1.1 (200ms), shrink to 0.7 and fade to 0.6 (100ms), then
     * bounce back with a −180° spin (300ms). The drawable is swapped at the smallest, faintest
     * point, and the title is updated only after the last step.
     */
    public final void playSelectAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playSequentially(
                createGrowAnimator(null),
                createReleaseAnimator(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Swapping here means the new icon, chosen from exceedOneScreen, appears
                        // only while the view is scaled down.
                        setHighIconDrawable();
                    }
                }),
                createBounceInAnimator(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        updateTitle();
                    }
                }));
        animatorSet.start();

    }

    /**
     * Total 300ms: a 100ms shrink with a −90° turn, then a 200ms return to full size and opacity,
     * with the title updated at the end.
     */
    public final void playDeselectAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(createShrinkAnimator(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The settle step does not animate rotation, so without this reset the icon would
                // stay turned −90°.
                highIconView.setRotation(0);
                setHighIconDrawable();
            }
        }), createSettleAnimator(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                updateTitle();
            }
        }));

        animatorSet.start();
    }

    @Override
    public void updateTitle() {
        if (tabData == null) {
            return;
        }
        String title;
        // "刷新" is shown only when the tab is selected, new style is on and the feed is past one
        // screen; otherwise the normal tab title is used. The text size is reapplied to 9dp on
        // every call.
        if (isTabSelected() && ChannelSettings.isNewStyle() && exceedOneScreen) {
            title = "刷新";
        } else {
            title = getTabTitle(tabData);
        }
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
    }

    @Override
    public void updateBadges(int unreadCount) {

    }

    @Override
    public void setHighIconDrawable() {
        // With tab data and image loading on, it sets the local drawable when field g or k is
        // empty and loads a URL otherwise. It then returns early, so no color filter is touched on
        // that path. With image loading off, the local drawable is set, and personal mode on a
        // "mine" tab also returns before the filter step. With no tab data, only the night-mode
        // filter is applied.
        ThemeConfig theme = SkinManager.getInstance().getThemeConfig();
        if (tabData != null) {
            if (AppConfig.getInstance().isImageLoadEnabled()) {
                YdNetworkImageView networkImageView = highIconView;
                if (TextUtils.isEmpty(tabData.g) || TextUtils.isEmpty(tabData.k)) {
                    //走本地图片
                    networkImageView.setImageDrawable(getHighIconDrawable(theme, tabData));
                } else {
                    // In new style past one screen it loads the night icon URL, matching the
                    // drawable getHighIconDrawable picks for the same state.
                    String iconUrl = ChannelSettings.isNewStyle() && exceedOneScreen ? tabData.getNightIconUrl() : tabData.getIconUrl();
                    loadImage(networkImageView, iconUrl);
                }
                return;
            } else {
                highIconView.setImageDrawable(getHighIconDrawable(theme, tabData));
                if (SettingsUtil.isPersonalMode() && TextUtils.equals(tabData.d, "mine")) {
                    return;
                }
            }
        }

        if (theme.isNightMode()) {
            highIconView.setColorFilter(SkinManager.getInstance().getFilterColor());
        } else {
            highIconView.clearColorFilter();
        }
    }

    @Override
    public void setTabSelected(boolean selected, boolean showAnimation) {
        // An unselected tab gets autoRefresh true, so shouldRefresh allows the badge. A selected
        // tab relies only on the new-style switch.
        refreshTask.setAutoRefresh(!selected);
        super.setTabSelected(selected, showAnimation);
        tabSelected = selected;
        // Called after the tab state has changed, so the "刷新" title follows the selection.
        updateTitle();

        if (pendingShow) {
            // Example: deselecting sets autoRefresh true, so a pending badge is shown. Selecting
            // in the old style gives shouldRefresh false, so the badge is hidden.
            if (refreshTask.shouldRefresh()) {
                showBadge();//显示角标
            } else {
                hideBadge();
            }
        }
    }

    /**
     * 第一阶段，快速收缩
     */
    public final Animator createShrinkAnimator(Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(100);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(highIconView, "scaleX", 1, 0.7f);
        scaleX.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(highIconView, "scaleY", 1, 0.7f);
        scaleY.setInterpolator(new LinearInterpolator());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(highIconView, "alpha", 1, 0.6f);
        alpha.setInterpolator(new LinearInterpolator());
        // The accelerating turn to −90° is reset to 0 by playDeselectAnimation's end listener;
        // this animator does not undo it itself.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(highIconView, "rotation", 0, -90f);
        rotation.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(scaleX, scaleY, alpha, rotation);
        return animatorSet;
    }

    /**
     * 第二阶段，回弹阶段
     */
    public final Animator createSettleAnimator(Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(highIconView, "scaleX", 0.7f, 1);
        scaleX.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(highIconView, "scaleY", 0.7f, 1);
        scaleY.setInterpolator(new LinearInterpolator());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(highIconView, "alpha", 0.6f, 1);
        alpha.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(scaleX, scaleY, alpha);
        return animatorSet;
    }

    /**
     * 第一阶段，放大
     */
    public final Animator createGrowAnimator(Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(highIconView, "scaleX", 1, 1.1f);
        scaleX.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(highIconView, "scaleY", 1, 1.1f);
        scaleY.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(scaleX, scaleY);
        return animatorSet;
    }

    /**
     * 第二阶段，收缩
     */
    public final Animator createReleaseAnimator(Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(100);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(highIconView, "scaleX", 1.1f, 0.7f);
        scaleX.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(highIconView, "scaleY", 1.1f, 0.7f);
        scaleY.setInterpolator(new LinearInterpolator());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(highIconView, "alpha", 1.0f, 0.6f);
        alpha.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(scaleX, scaleY, alpha);
        return animatorSet;
    }


    /**
     * bounceIn,回弹，顺便加了旋转
     */
    public final Animator createBounceInAnimator(Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(highIconView, "scaleX", 0.7f, 1);
        scaleX.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(highIconView, "scaleY", 0.7f, 1);
        scaleY.setInterpolator(new LinearInterpolator());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(highIconView, "alpha", 0.6f, 1);
        alpha.setInterpolator(new LinearInterpolator());
        // Spins from −180° to 0, so the icon always ends upright whatever the earlier steps did to
        // rotation.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(highIconView, "rotation", -180, 0);
        rotation.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(scaleX, scaleY, alpha, rotation);
        return animatorSet;
    }


    /**
     * Runnable posted through AsyncTaskHelper that decides when the home tab may show its timed
     * badge. It reposts itself every minute until it can post an AutoRefreshEvent.
     */
    public static class RefreshChecker implements Runnable {

        /**
         * True while the tab is unselected; kept in sync by setTabSelected.
         */
        public boolean autoRefresh;

        /**
         * Guards the AutoRefreshEvent handler against showing the badge more than once. The
         * handler sets it and run clears it right before posting a new event.
         */
        public boolean badgeShown;

        public RefreshChecker(boolean autoRefresh) {
            setAutoRefresh(autoRefresh);
        }

        @Override
        public void run() {
            // When the app is in background, or refresh is not allowed, it retries in 60s. After a
            // successful post it does not reschedule itself; the next check comes from
            // onAppBackground.
            if (AppStateMonitor.getInstance().isForeground() && shouldRefresh()) {
                badgeShown = false;
                EventBus.getDefault().post(new AutoRefreshEvent());
            } else {
                AsyncTaskHelper.postDelayed(this, 60 * 1000);//设置1分钟后检查
            }
        }

        public boolean shouldRefresh() {
            // True if the tab is unselected or new style is on; false only for a selected tab in
            // the old style.
            return autoRefresh || ChannelSettings.isNewStyle();
        }


        public void setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
        }
    }
}
