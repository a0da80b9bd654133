/*
 * Switches an activity window's status bar between shown-and-tinted and hidden. The colour is read
 * only when setStatusBarTintEnabled(true) runs, so setTintColor must come first; below Lollipop
 * the colour is never applied, and only the full-screen and layout flags change.
 */
package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tints the status bar of a full-screen activity: while enabled it shows with the tint colour
 * over the content, otherwise it is hidden.
 */
public class SystemBarTintManager {
    private final Activity mActivity;
    /**
     * Stays transparent until setTintColor is called, so enabling without a colour leaves the
     * content visible through the bar.
     */
    private int mTintColor = Color.TRANSPARENT;

    public SystemBarTintManager(Activity activity) {
        mActivity = activity;
    }

    public void setTintColor(int color) {
        mTintColor = color;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        Window window = mActivity.getWindow();
        if (enabled) {
            // Clearing FLAG_FULLSCREEN brings the status bar back.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setStatusBarColor takes effect only while the window draws the system bar
                // backgrounds.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(mTintColor);
            }
            // Lays the content out behind the status bar with stable insets, so the bar sits over
            // the content instead of pushing it down.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
