/*
 * Network image view that adds optional GIF and placeholder resource helpers to its parent's theme
 * handling. The setters store the helpers, and setTheme runs the parent's handling first, then the
 * GIF helper, then the placeholder helper.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.wellatro.news.image.YdNetworkImageView;

import unnamed.GifResHelper;
import unnamed.PlaceHolderResHelper;

public class NMYdNetworkImageView extends YdNetworkImageView {

    public GifResHelper gifResHelper = null;
    public PlaceHolderResHelper placeHolderResHelper = null;

    public NMYdNetworkImageView(Context context) {
        super(context);
    }

    public NMYdNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NMYdNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Running the parent's theme handling first lets both helpers below apply on top of it.
        super.setTheme(theme);
        if (gifResHelper != null) {
            gifResHelper.apply(NMYdNetworkImageView.this);
        }
        if (placeHolderResHelper != null) {
            placeHolderResHelper.apply(NMYdNetworkImageView.this);
        }
    }

    /**
     * Each setter replaces its helper, so a repeated call keeps only the newest name.
     */
    public void setGifResValue(String gifRes) {
        gifResHelper = new GifResHelper(gifRes);
    }

    public void setPlaceHolderResValue(String placeHolderRes) {
        placeHolderResHelper = new PlaceHolderResHelper(placeHolderRes);
    }
}
