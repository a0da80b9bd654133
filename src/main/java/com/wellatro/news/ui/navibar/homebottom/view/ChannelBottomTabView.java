/*
 * A tab for a channel-type entry. It uses themed icons only for the FM, TV and boiling-point tab
 * types, and a fixed default drawable otherwise. Its red-dot badge compares the tab's
 * redDotVersion with the version saved under a key built from source, tabId and title. Clicking
 * saves the current version, so the dot stays hidden until the data carries a higher version.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import unnamed.ChannelInfo;
import unnamed.ResourceUtils;
import unnamed.TabColorUtil;
import unnamed.ThemeConfig;

/**
 * 分类频道
 */
public class ChannelBottomTabView extends BaseBottomTabView {
    public static final String TAG = ChannelBottomTabView.class.getSimpleName();

    public ChannelBottomTabView(Context context) {
        super(context);
    }

    public ChannelBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null info or theme gives the default drawable. Any tab type other than the three listed
     * keeps that default too.
     */
    @Override
    public Drawable getHighIconDrawable(ThemeConfig theme, ChannelInfo info) {
        if (info == null || theme == null) {
            return ResourceUtils.getDrawable(2131233644);
        }

        Drawable drawable = ResourceUtils.getDrawable(2131233644);
        switch (info.tabType) {
            case FM:
                drawable = theme.getHighIcon(BottomTabType.FM);
                break;
            case TV:
                drawable = theme.getHighIcon(BottomTabType.TV);
                break;
            case BOIL_POINT:
                drawable = theme.getHighIcon(BottomTabType.BOIL_POINT);
                break;
        }
        return drawable;
    }

    /**
     * This method follows the same rules as getHighIconDrawable, but with the app icon's default
     * drawable and themed icons.
     */
    @Override
    public Drawable getAppIconDrawable(ThemeConfig theme, ChannelInfo info) {
        if (info == null || theme == null) {
            return ResourceUtils.getDrawable(2131233643);
        }

        Drawable drawable = ResourceUtils.getDrawable(2131233643);
        switch (info.tabType) {
            case FM:
                drawable = theme.getAppIcon(BottomTabType.FM);
                break;
            case TV:
                drawable = theme.getAppIcon(BottomTabType.TV);
                break;
            case BOIL_POINT:
                drawable = theme.getAppIcon(BottomTabType.BOIL_POINT);
                break;
        }

        return drawable;
    }

    @Override
    @LayoutRes
    public int getLayout() {
        return 2131559439;
    }


    /**
     * The count is ignored and only the text badge is hidden. refresh controls the dot.
     */
    @Override
    public void updateBadges(int messageCount) {
        badgeText.setVisibility(GONE);
    }

    /**
     * Saving the current version under the concatenated key makes refresh hide the dot from now
     * on. For example, with a stored version of 2 and redDotVersion 3 the dot shows, and after a
     * click the stored version is 3, so it hides.
     */
    @Override
    public void onTabClicked() {
        updateBadges(0);
        badgeImage.setVisibility(GONE);
        TabColorUtil.saveRedDotVersion(tabData.source + tabData.tabId + tabData.title, tabData.redDotVersion);
    }

    /**
     * super.refresh runs first, because it calls updateBadges. The dot decision below then sets
     * badgeImage last. A renamed tab reads a different key, because the title is part of it.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (tabData.redDotVersion > TabColorUtil.getRedDotVersion(tabData.source + tabData.tabId + tabData.title)) {
            badgeImage.setVisibility(VISIBLE);
        } else {
            badgeImage.setVisibility(GONE);
        }

    }
}
