/*
 * Describes how one navigation tab looks: three drawable resource ids, the item layout, and
 * highlight, click and visibility flags. Two static factories fill it in.
 */
package com.wellatro.news.ui.navibar;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.wellatro.news.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NaviTabDrawableParam {
    @RES_TYPE
    public int type;
    @DrawableRes public int normalDrawable;
    @DrawableRes public int selectedDrawable;
    @DrawableRes public int badgeDrawable;
    @LayoutRes public int layoutId;
    public boolean clickable;
    public boolean highlighted;
    public boolean visible;

    /**
     * Sets every drawable id to -1 and picks the landscape or portrait default layout; highlighted
     * follows isLand. Like create, it leaves clickable and visible at false.
     */
    public static NaviTabDrawableParam createDefault(boolean isLand) {
        NaviTabDrawableParam param = new NaviTabDrawableParam();
        param.type = 0;
        param.normalDrawable = -1;
        param.badgeDrawable = -1;
        param.selectedDrawable = -1;
        param.layoutId = isLand ? R.layout.navi_tab_land_item_default :
                R.layout.navi_tab_portrait_item_default_new;
        param.highlighted = isLand;
        return param;
    }

    public static NaviTabDrawableParam create(@DrawableRes int normal,
                                              @DrawableRes int selected,
                                              @DrawableRes int badgeDrawable,
                                              @LayoutRes int layoutId,
                                              boolean highlighted) {
        NaviTabDrawableParam param = new NaviTabDrawableParam();
        param.type = 0;
        param.normalDrawable = normal;
        param.selectedDrawable = selected;
        param.badgeDrawable = badgeDrawable;
        param.layoutId = layoutId;
        param.highlighted = highlighted;
        return param;
    }

    /**
     * Source-retained and with no members, RES_TYPE only marks the type field in source and checks
     * nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RES_TYPE {
    }
}
