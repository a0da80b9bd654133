/*
 * A tab for the follow page. Both icons always come from the theme's FOLLOW entries, whatever the
 * ChannelInfo holds. The badge dot mirrors TabBadgeManager's hasBadge, and the text badge stays
 * hidden. A click clears the badge, records an action and then refreshes the badges.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelInfo;
import unnamed.InsightConfig;
import unnamed.TabBadgeManager;
import unnamed.ThemeConfig;

public class FollowBottomTabView extends BaseBottomTabView {

    public FollowBottomTabView(Context context) {
        super(context);
    }

    public FollowBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Drawable getHighIconDrawable(ThemeConfig themeConfig, ChannelInfo info) {
        return themeConfig.getHighIcon(BottomTabType.FOLLOW);
    }

    @Override
    public Drawable getAppIconDrawable(ThemeConfig themeConfig, ChannelInfo info) {
        return themeConfig.getAppIcon(BottomTabType.FOLLOW);
    }

    @Override
    @LayoutRes
    public int getLayout() {
        return 2131559439;
    }

    /**
     * The base onAttachedToWindow has already registered this same object, so here the
     * isRegistered check finds it registered and skips registering it again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * super.onDetachedFromWindow has already unregistered the view, so this check normally finds
     * nothing left to remove.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * While the view is registered, IBaseEvent posts are delivered here and do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
    }

    /**
     * The badge is cleared before updateBadges runs, so hasBadge then reports false and the dot
     * gets hidden.
     */
    @Override
    public void onTabClicked() {
        TabBadgeManager.getInstance().clearBadge();
        InsightConfig.getInstance().recordAction(70400);

        updateBadges(0);
    }

    /**
     * The count is ignored. The dot follows TabBadgeManager, and the text badge is always hidden.
     */
    @Override
    public void updateBadges(int messageCount) {
        if (TabBadgeManager.getInstance().hasBadge()) {
            badgeImage.setVisibility(VISIBLE);
        } else {
            badgeImage.setVisibility(GONE);
        }

        badgeText.setVisibility(GONE);
    }
}
