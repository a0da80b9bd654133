package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.view.WindowManager;

import com.torbedor.iReader.app.APP;

import java.util.ArrayList;

/**
 * Base of the cartoon screens: brightness back to the system's when leaving, the reading time
 * the shelf shows, and whether a chapter list update is running.
 */
public class CartoonBaseActivity extends ImmersiveActivity {
    private static boolean sUpdating;

    /** When the book was opened (ms), 0 when no reading time is being counted. */
    public long mStartOpenBookTime;

    public static boolean isUpdating() {
        return sUpdating;
    }

    public static void setUpdating(boolean updating) {
        sUpdating = updating;
    }

    public void setBrightnessToSystem() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(params);
    }

    /** Makes this the current activity of the reader. */
    public void setCurrAcvitity() {
        APP.setCurrActivity(this);
    }

    /** Ends the counted reading: the shelf refreshes its reading time. */
    public void dealWithRefreshReadTime() {
        if (mStartOpenBookTime > 0) {
            mStartOpenBookTime = 0;
            APP.mNeedRefreshReadTime = true;
        }
    }

    /** Views at the bottom that take their own touches (none here). */
    public ArrayList<View> getBottomView() {
        return null;
    }

    public boolean isReadingPage() {
        return false;
    }

    public void onNightChanged() {
    }
}
