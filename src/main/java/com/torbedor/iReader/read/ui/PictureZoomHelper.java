package com.torbedor.iReader.read.ui;

import android.view.View;

/**
 * Zooms the book view around a point while a picture is pinched.
 */
public class PictureZoomHelper {
    public final View view;

    public PictureZoomHelper(View view) {
        this.view = view;
    }

    public void show(int x, int y, float scale) {
        view.setPivotX(x);
        view.setPivotY(y);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /** Sets the zoom in percent (100 is no zoom). */
    public void update(int percent) {
        float scale = Math.max(1f, percent / 100f);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
