/*
 * Bottom-bar tab for the Reboot channel whose badges are always hidden. Its icons come from the
 * theme only when the channel type is REBOOT; other types get fallback drawables. showRefresh, set
 * from outside through setNeedShowRefresh, swaps the highlighted icon for the theme's night
 * drawable. It also makes the tab spin its container clockwise on each RecommendRefreshEvent
 * received while attached.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.util.AnimationUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelInfo;
import unnamed.RecommendRefreshEvent;
import unnamed.ResourceUtils;
import unnamed.ThemeConfig;

/**
 * Reboot频道对应的BottomTabView
 */

public class RebootBottomTabView extends BaseBottomTabView {

    /**
     * When true, the highlighted icon is the night drawable and refresh events rotate the
     * container.
     */
    public boolean showRefresh;

    public RebootBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RebootBottomTabView(Context context) {
        super(context);
    }

    public RebootBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @LayoutRes
    @Override
    public int getLayout() {
        return 2131559439;
    }

    @Override
    public void updateBadges(int count) {
        // Every count, including a positive one, hides both the dot and the text badge.
        badgeImage.setVisibility(GONE);
        badgeText.setVisibility(GONE);
    }

    @Override
    public void refreshBadgeCount() {
        updateBadges(0);
    }

    @Override
    public Drawable getHighIconDrawable(ThemeConfig theme, @Nullable ChannelInfo tabData) {
        if (tabData == null || theme == null) {
            return ResourceUtils.getDrawable(2131233644);
        }
        // Only the REBOOT type gets themed icons; any other type gets the same fallback as missing
        // data.
        switch (tabData.c) {
            case REBOOT:
                return showRefresh ? theme.getNightDrawable() : theme.getHighIcon(BottomTabType.REBOOT);
            default:
                return ResourceUtils.getDrawable(2131233644);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered guard makes a second attach harmless instead of a
        // duplicate-registration error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Drawable getAppIconDrawable(ThemeConfig theme, @Nullable ChannelInfo tabData) {
        if (tabData == null || theme == null) {
            return ResourceUtils.getDrawable(2131233643);
        }
        switch (tabData.c) {
            case REBOOT:
                return theme.getAppIcon(BottomTabType.REBOOT);
            default:
                return ResourceUtils.getDrawable(2131233643);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecommendRefreshEvent event) {
        // The rotation runs only while showRefresh is true, so refresh events are ignored while
        // the normal icon is shown.
        if (showRefresh) {
            AnimationUtil.rotateClockwise(getContext(), containerLayout, null);
        }
    }

    /**
     * Only stores the flag; the icon changes the next time the high icon drawable is requested.
     */
    public void setNeedShowRefresh(boolean show) {
        this.showRefresh = show;
    }
}
