/*
 * A bottom navigation tab view that chooses its normal and highlight icons from the theme by tab
 * type, and that shows or hides a badge image and a badge text. refresh shows the badge image when
 * the tab's dotVersion is above the version saved under its composite key, or when a
 * boil-point-video tab has a pending update. refreshTab2 writes the current version, so later
 * refresh calls hide the badge image until dotVersion rises. While attached to a window, the view
 * is subscribed on the default EventBus, where sticky BadgeEvents toggle a "1" badge text on the
 * home-page tab.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BadgeEvent;
import unnamed.ChannelInfo;
import unnamed.ResourceUtils;
import unnamed.TabColorUtil;
import unnamed.ThemeConfig;
import unnamed.AsyncTaskHelper;
import unnamed.ClickUtil2;
import unnamed.DebugToast;

public class GroupBottomTabView extends BaseBottomTabView {

    public GroupBottomTabView(Context context) {
        super(context);
    }

    public GroupBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshTab2() {
        // With no tabData there is no tab type or dot key to act on, so nothing is hidden or
        // saved.
        if (tabData == null)
            return;
        // For a boil-point-video tab, a debug toast appears only while an update is pending, and
        // the current time is then passed to markBoilPointVideoSeen.
        if (tabData.tabType == BottomTabType.BOIL_POINT_VIDEO) {
            if (TabColorUtil.hasBoilPointVideoUpdate()) {
                DebugToast.show(getContext(), "\u4eca\u65e5\u89c6\u9891\u65b0\u95fb\u5df2\u66f4\u65b0");
            }
            TabColorUtil.markBoilPointVideoSeen(ClickUtil2.now());
        }
        // This override ignores the count and simply hides the badge text, so both badges end up
        // gone here.
        updateBadges(0);
        badgeImage.setVisibility(GONE);
        // remember the dot version of this tab so the dot stays hidden until it changes
        TabColorUtil.saveDotVersion(tabData.keyPrefix + tabData.keyBody + tabData.keySuffix, tabData.dotVersion);
    }

    @Override
    public Drawable getHighIconDrawable(ThemeConfig mThemeConfig, ChannelInfo channelInfo) {
        if (channelInfo != null && mThemeConfig != null) {
            // The placeholder is the result for any tab type the switch does not list, because the
            // default branch leaves it unchanged.
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.bottom_tab_icon_placeholder_high);
            switch (channelInfo.tabType) {
                case HOME_PAGE:
                    drawable = mThemeConfig.getHighlightIcon(BottomTabType.HOME_PAGE);
                    break;
                case VIDEO:
                    drawable = mThemeConfig.getHighlightIcon(BottomTabType.VIDEO);
                    break;
                case SHORT_VIDEO:
                    drawable = mThemeConfig.getHighlightIcon(BottomTabType.SHORT_VIDEO);
                    break;
                case FM:
                    drawable = mThemeConfig.getHighlightIcon(BottomTabType.FM);
                    break;
                case NEW_HEAT:
                    drawable = mThemeConfig.getHighlightIcon(BottomTabType.NEW_HEAT);
                    break;
                case NOVEL:
                    drawable = mThemeConfig.getHighlightIcon(BottomTabType.NOVEL);
                    break;
                case NEW_VIDEO:
                    drawable = mThemeConfig.getHighlightIcon(BottomTabType.NEW_VIDEO);
                    break;
                case BOIL_POINT_VIDEO:
                    drawable = mThemeConfig.getHighlightIcon(BottomTabType.BOIL_POINT_VIDEO);
                    break;
                default:
            }
            return drawable;
        } else {
            // A missing theme or channel also falls back to the placeholder, so callers get the
            // placeholder drawable rather than a theme lookup.
            return ResourceUtils.getDrawable(R.drawable.bottom_tab_icon_placeholder_high);
        }
    }

    @Override
    @LayoutRes
    public int getLayout() {
        return R.layout.bottom_tab_group_item;
    }

    @Override
    public Drawable getAppIconDrawable(ThemeConfig mThemeConfig, ChannelInfo channelInfo) {
        if (channelInfo != null && mThemeConfig != null) {
            // Same mapping as getHighIconDrawable, but it uses the theme's normal icons and the
            // non-highlight placeholder.
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.bottom_tab_icon_placeholder);
            switch (channelInfo.tabType) {
                case HOME_PAGE:
                    drawable = mThemeConfig.getNormalIcon(BottomTabType.HOME_PAGE);
                    break;
                case VIDEO:
                    drawable = mThemeConfig.getNormalIcon(BottomTabType.VIDEO);
                    break;
                case SHORT_VIDEO:
                    drawable = mThemeConfig.getNormalIcon(BottomTabType.SHORT_VIDEO);
                    break;
                case FM:
                    drawable = mThemeConfig.getNormalIcon(BottomTabType.FM);
                    break;
                case NEW_HEAT:
                    drawable = mThemeConfig.getNormalIcon(BottomTabType.NEW_HEAT);
                    break;
                case NOVEL:
                    drawable = mThemeConfig.getNormalIcon(BottomTabType.NOVEL);
                    break;
                case NEW_VIDEO:
                    drawable = mThemeConfig.getNormalIcon(BottomTabType.NEW_VIDEO);
                    break;
                case BOIL_POINT_VIDEO:
                    drawable = mThemeConfig.getNormalIcon(BottomTabType.BOIL_POINT_VIDEO);
                    break;
                default:
            }
            return drawable;
        } else {
            return ResourceUtils.getDrawable(R.drawable.bottom_tab_icon_placeholder);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard matters because EventBus rejects a second registration of the same subscriber,
        // and a view can be attached more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a view that has left the window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because the subscription is sticky, a BadgeEvent posted before this view registered is still
     * delivered when it attaches.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final IBaseEvent event) {
        if (event instanceof BadgeEvent) {
            AsyncTaskHelper.post(new Runnable() {
                @Override
                public void run() {
                    // Only a home-page tab consumes the event. Other tabs leave the sticky event
                    // in place, so a home-page tab that registers later still receives it.
                    if (tabData != null && tabData.tabType.isHomePage()) {
                        if (((BadgeEvent) event).shouldShow()) {
                            if (badgeText != null) {
                                badgeText.setVisibility(VISIBLE);
                                badgeText.setText("1");
                            }
                        } else if (badgeText != null && badgeText.getVisibility() == VISIBLE) {
                            badgeText.setVisibility(GONE);
                        }
                        // Removing the sticky event after handling stops a re-attached view from
                        // replaying an old badge state.
                        EventBus.getDefault().removeStickyEvent(BadgeEvent.class);
                    }
                }
            });
        }
    }

    @Override
    public void updateBadges(int badgeNumber) {
        // badgeNumber is unused, so every call hides the badge text.
        badgeText.setVisibility(GONE);
    }

    public boolean isDotSuppressed() {
        // Returning false means refresh always goes on to decide the badge image. A true result
        // would leave the badge image as super.refresh left it.
        return false;
    }

    @Override
    public void refresh() {
        super.refresh();
        if (isDotSuppressed()) {
            return;
        }
        // A pending boil-point-video update shows the badge image whatever the saved version is.
        if (tabData.tabType == BottomTabType.BOIL_POINT_VIDEO && TabColorUtil.hasBoilPointVideoUpdate()) {
            badgeImage.setVisibility(VISIBLE);
        } else {
            // Example: dotVersion 3 against a saved 2 shows the badge image. After refreshTab2
            // saves 3, the check becomes 3 > 3, which is false, so it is hidden.
            if (tabData.dotVersion > TabColorUtil.getSavedDotVersion(tabData.keyPrefix + tabData.keyBody + tabData.keySuffix)) {
                badgeImage.setVisibility(VISIBLE);
            } else {
                badgeImage.setVisibility(GONE);
            }
        }
    }
}
