/*
 * Base view holder for discovery cards. It keeps the bound item data and position for subclasses
 * and can force a fixed width on a root view group from the item layout. The root and its layout
 * params are looked up once in the constructor, so later width changes reuse them.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.Bean.DiscoveryCardItemData;

import unnamed.BaseViewHolder;
import unnamed.DensityUtils;

/**
 * 发现页  base viewHolder
 */
public abstract class DiscoveryBaseCardViewHolder extends BaseViewHolder {
    private final ViewGroup rootViewGroup;
    public DiscoveryCardItemData itemData;
    public int position;
    private ViewGroup.LayoutParams rootViewparams;
    /**
     * The shorter screen side in pixels, computed once when the class loads; subclasses multiply
     * it by ratios to size their cards.
     */
    public static final int SCREEN_WIDTH = Math.min(DensityUtils.getScreenHeight(), DensityUtils.getScreenWidth());

    public DiscoveryBaseCardViewHolder(View itemView) {
        super(itemView);
        rootViewGroup = (ViewGroup) findView(2131365209);
        if (rootViewGroup != null) {
            rootViewparams = rootViewGroup.getLayoutParams();
        }
    }

    /**
     * 设置root view的固定宽度
     */
    public void setDesiredWidth(int width) {
        // Does nothing when the layout has no such root view, or when it has no layout params yet.
        if (rootViewparams == null || rootViewGroup == null) {
            return;
        } else {
            rootViewparams.width = width;
            rootViewGroup.setLayoutParams(rootViewparams);
        }
    }

}
