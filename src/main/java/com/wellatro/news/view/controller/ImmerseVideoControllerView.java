/*
 * Adds one behaviour to the continuous controller: after the activity comes back from a pause, it
 * refreshes the play/pause icon and shows the controls briefly.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImmerseVideoControllerView extends VideoContinuousControllerViewV2 {
    /**
     * Set on every activity pause and cleared on the first resume that follows. A resume without a
     * prior pause does nothing extra.
     */
    public boolean wasPaused = false;

    public ImmerseVideoControllerView(@NonNull Context context) {
        super(context);
    }

    public ImmerseVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImmerseVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        wasPaused = true;
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        if (wasPaused) {
            // The icon is updated before the controller is shown, so the user never sees a stale
            // play/pause state while the controls are up.
            updatePlayPauseIcon();
            // 目前是停留3秒隐藏
            showController(false, 3000);
            wasPaused = false;
        }
    }
}
