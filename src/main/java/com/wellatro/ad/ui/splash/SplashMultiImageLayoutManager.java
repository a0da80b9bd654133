/*
 * A LinearLayoutManager whose vertical scrolling can be switched off while horizontal scrolling
 * stays as the base class decides.
 */
package com.wellatro.ad.ui.splash;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class SplashMultiImageLayoutManager extends LinearLayoutManager {

    /**
     * Starts true, so vertical scrolling behaves like the base class until disabled.
     */
    public boolean scrollable = true;

    public SplashMultiImageLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SplashMultiImageLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        return super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        // When disabled this returns false whatever the orientation; when enabled it defers, so a
        // horizontal manager still reports no vertical scroll.
        if (scrollable) {
            return super.canScrollVertically();
        } else {
            return false;
        }
    }

    public void setVerticalScrollEnabled(boolean enabled) {
        scrollable = enabled;
    }

}
