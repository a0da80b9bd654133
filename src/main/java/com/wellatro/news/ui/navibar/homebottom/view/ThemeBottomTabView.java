/*
 * Bottom-bar tab for the theme channel that never shows a badge. It returns the theme's THEME
 * icons only when the tab data's type is THEME. Missing theme or data, or any other type, falls
 * back to fixed drawables.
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
import unnamed.ThemeConfig;

/**
 * 主题频道对应的BottomTabView
 */

public class ThemeBottomTabView extends BaseBottomTabView {

    public ThemeBottomTabView(Context context) {
        super(context);
    }

    public ThemeBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @LayoutRes
    @Override
    public int getLayout() {
        return 2131559439;
    }

    @Override
    public void refreshBadgeCount() {
        // Always passes 0, and updateBadges hides both badge views whatever the count.
        updateBadges(0);
    }

    @Override
    public void updateBadges(int count) {
        badgeImage.setVisibility(GONE);
        badgeText.setVisibility(GONE);
    }

    @Override
    public Drawable getHighIconDrawable(ThemeConfig theme, @Nullable ChannelInfo tabData) {
        if (tabData == null || theme == null) {
            return ResourceUtils.getDrawable(2131233644);
        }
        // A non-THEME type gets the same fallback drawable as missing data, so a misassigned tab
        // still renders an icon.
        switch (tabData.c) {
            case THEME:
                return theme.getHighIcon(BottomTabType.THEME);
            default:
                return ResourceUtils.getDrawable(2131233644);
        }
    }

    @Override
    public Drawable getAppIconDrawable(ThemeConfig theme, @Nullable ChannelInfo tabData) {
        if (tabData == null || theme == null) {
            return ResourceUtils.getDrawable(2131233643);
        }
        // Uses the same type check as getHighIconDrawable, so the normal and highlighted icons
        // always come from the same source.
        switch (tabData.c) {
            case THEME:
                return theme.getAppIcon(BottomTabType.THEME);
            default:
                return ResourceUtils.getDrawable(2131233643);
        }
    }
}
