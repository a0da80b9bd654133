/*
 * Gallery view that follows the theme only through background resource names. setBgResValue stores
 * the day, night and third names in a BgResHelper, and setTheme hands this view to that helper.
 * Stable-attribute markers are accepted but ignored, and isAttrStable always reports false.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.wellatro.local.widget.GalleryView;

import unnamed.BgResHelper;
import unnamed.ThemeableView;

public class NMGalleryView extends GalleryView implements ThemeableView , BgResHelper.BgResListener{

    /**
     * Null until setBgResValue runs, and each later call replaces the helper.
     */
    private BgResHelper bgResHelper = null;

    public NMGalleryView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // A theme change before any background names are set does nothing.
        if (bgResHelper != null) {
            bgResHelper.apply(NMGalleryView.this);
        }
    }

    public void addStableAttrs(long... markers) {

    }

    public void clearStableAttrs(long... markers) {

    }

    @Override
    public boolean isAttrStable(long mark) {
        // The add and clear methods above keep no state, so no marker ever counts as stable.
        return false;
    }

    @Override
    public void setBgResValue(String bgRes, String bgResNight, String bgResNt) {
        bgResHelper = new BgResHelper(bgRes,bgResNight,bgResNt);
    }
}
