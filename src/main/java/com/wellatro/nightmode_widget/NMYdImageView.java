/*
 * Image view whose theme response comes from resource names. setImageResValue and setBgResValue
 * each store a helper, and setTheme applies whichever helpers exist, image first, then background.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.wellatro.nightmode.widget.YdImageView;

import unnamed.BgResHelper;
import unnamed.ImageResHelper;

public class NMYdImageView extends YdImageView implements ImageResHelper.ImageResListener, BgResHelper.BgResListener {

    public ImageResHelper imageResHelper = null;
    public BgResHelper bgResHelper = null;

    public NMYdImageView(Context context) {
        super(context);
    }

    public NMYdImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NMYdImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Each helper is optional and checked for null separately, so either can be set without
        // the other.
        if (imageResHelper != null) {
            imageResHelper.apply(NMYdImageView.this);
        }
        if (bgResHelper != null) {
            bgResHelper.apply(NMYdImageView.this);
        }
    }

    @Override
    public void setImageResValue(String imageRes) {
        // A later call replaces the earlier helper rather than adding a second one.
        imageResHelper = new ImageResHelper(imageRes);
    }

    @Override
    public void setBgResValue(String bgRes, String bgResNight, String bgResNt) {
        bgResHelper = new BgResHelper(bgRes,bgResNight,bgResNt);
    }
}
