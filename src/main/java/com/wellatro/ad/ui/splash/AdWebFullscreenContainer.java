package com.wellatro.ad.ui.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds a landing page's video full screen over the window: black behind the video, and taking
 * the touches that would otherwise reach the page under it.
 */
public class AdWebFullscreenContainer extends FrameLayout {

    public AdWebFullscreenContainer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
