/*
 * Bottom-bar tab for the profile entry that shows a numeric badge, a plain dot, or nothing. The
 * choice depends on the mine badge count, TabBadgeManager, a same-day preference and login state.
 * It registers itself with EventBus while attached. Events feed counts into updateBadges and
 * refresh the title or the icons. The title switches to a fixed string resource once the user is
 * logged in.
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

import unnamed.AccountManager2;
import unnamed.AppConfig;
import unnamed.BadgeCountEvent;
import unnamed.BadgeRefreshEvent;
import unnamed.ChannelInfo;
import unnamed.FeedRefreshDoneEvent;
import unnamed.PreferenceUtils;
import unnamed.ProfileInfoEvent;
import unnamed.ProfileRedDotEvent;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.SettingsUtil;
import unnamed.SkinChangedEvent;
import unnamed.TabBadgeManager;
import unnamed.ThemeConfig;
import unnamed.TimeUtil;

public class ProfileBottomTabView extends BaseBottomTabView{
    /**
     * Set by ProfileRedDotEvent and cleared at the end of every updateBadges call.
     */
    public boolean pendingRefresh;
    public ProfileBottomTabView(Context context) {
        super(context);
    }

    public ProfileBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProfileBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @LayoutRes
    @Override
    public int getLayout() {
        return 2131559439;
    }

    @Override
    public void refreshBadgeCount() {
        updateBadges(AppConfig.getInstance().getMineBadgeCount());
    }

    @Override
    public Drawable getHighIconDrawable(ThemeConfig theme, @Nullable ChannelInfo tabData) {
        // Personal mode replaces the theme icon with one fixed drawable; getAppIconDrawable does
        // the same, so both states look alike there.
        if (SettingsUtil.isPersonalMode()) {
            return ResourceUtils.getDrawable(2131233655);
        }
        return theme.getHighIcon(BottomTabType.PROFILE);
    }


    @Override
    public Drawable getAppIconDrawable(ThemeConfig theme, @Nullable ChannelInfo tabData) {
        if (SettingsUtil.isPersonalMode()) {
            return ResourceUtils.getDrawable(2131233655);
        }
        return theme.getAppIcon(BottomTabType.PROFILE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check keeps a repeat attach from registering twice, which EventBus
        // rejects with an exception.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // One subscriber for the base event type, filtered with instanceof: profile and feed-done
        // events refresh the title, badge-count events pass on their count.
        if (event instanceof ProfileInfoEvent || event instanceof FeedRefreshDoneEvent) {
            updateTitle();
        }

        if (event instanceof BadgeCountEvent) {
            BadgeCountEvent badgeCountEvent = (BadgeCountEvent)event;
            updateBadges(badgeCountEvent.count);
        }
    }


    /**
     * Sticky, so a refresh posted before this view attached still updates the badge once it
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(BadgeRefreshEvent event) {
        updateBadges(AppConfig.getInstance().getMineBadgeCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkinChangedEvent event) {
        updateIcons();
        // Filters are cleared after the icons reload, so any tint set during the reload does not
        // stay on a skin change.
        appIconView.clearColorFilter();
        setHighIconDrawable();
        highIconView.clearColorFilter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileRedDotEvent event) {
        pendingRefresh = true;
    }

    @Override
    public void updateBadges(int count) {
        // A count above 0 shows the number. Otherwise the dot is hidden only when TabBadgeManager
        // has no badge and either the red-dot preference is from today or the user is logged out.
        // Example: count 0, logged in, preference from an earlier day shows the dot.
        if (count > 0) {
            showBadgeCount(count);
        } else if (!TabBadgeManager.getInstance().hasBadge()
                && (TimeUtil.isSameDay(PreferenceUtils.getValue("mineProfileRedDot"), System.currentTimeMillis())
                || !AccountManager2.getInstance().isLogin())) {
            pending = false;
            badgeImage.setVisibility(GONE);
            badgeText.setVisibility(GONE);
        } else {
            pending = false;
            badgeImage.setVisibility(VISIBLE);
            badgeText.setVisibility(GONE);
        }

        pendingRefresh = false;
    }


    public final void reportBadgeShown() {
        // Analytics report with event id 3252 and position 17.
        new ReportEvent.Builder(3252)
                .setPosition(17)
                .report();
    }

    public final void showBadgeCount(int count){
        if (count > 0) {
            // Reports only when the count differs from the last one shown, so repeated updates
            // with the same count send one report.
            if (lastState != count) {
                reportBadgeShown();
            }
            pending = true;
            lastState = count;
            badgeImage.setVisibility(GONE);
            badgeText.setVisibility(VISIBLE);
            // Counts above 99 are capped: 150 shows as "99+", 99 as "99".
            if (count > 99) {
                badgeText.setText("99+");
            } else {
                badgeText.setText(String.valueOf(count));
            }
        }
    }


    @Override
    public String getTabTitle(ChannelInfo tabData) {
        // Returns an empty title for missing data, a string resource when logged in, and otherwise
        // the channel field b.
        if (tabData == null) {
            return "";
        }
        if (AccountManager2.getInstance().isLogin()) {
            return ResourceUtils.getString(2131821582);
        }
        return tabData.b;
    }
}
