/*
 * An ImageView that plays a frame animation on the UI thread by reposting a single Runnable to
 * itself every frameInterval milliseconds. startAnimation resets the index, shows the view and
 * posts the first run. Each run ends the chain if running is cleared, the view is not visible, or
 * the loop limit is passed. Frame resources must be set before starting. On API level 22 and
 * below, only the first frame is drawn.
 */
package com.wellatro.news.ui.navibar.infobar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;


/**
 * Show animations frame by frame
 */
@SuppressLint("AppCompatCustomView")
public class SearchBarFrameAnimationView extends ImageView {


    public int[] frameResIds;
    public int limitTimes;
    public boolean running;
    // frame index
    public int frameIndex;

    // milliseconds
    public long frameInterval = 41;

    public Runnable frameRunnable;

    public SearchBarFrameAnimationView(Context context) {
        super(context);
        initFrameRunnable();
    }


    public SearchBarFrameAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFrameRunnable();
    }


    public SearchBarFrameAnimationView(Context context, @Nullable AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFrameRunnable();
    }

    public final void initFrameRunnable() {

        frameRunnable = new Runnable() {

            @Override
            public void run() {
                // Hiding the view or calling stopAnimation ends the chain here, because nothing is
                // reposted.
                if (!running || !isVisible()) {
                    running = false;
                    return;
                }
                setImageResource(frameResIds[frameIndex % frameResIds.length]);
                // Only older platforms are limited to a single frame
                if (isAboveSdk22()) {
                    // With 3 frames and limitTimes 2, the run at frameIndex 7 still sets an image
                    // and then stops, which hides the view.
                    if (frameIndex > (limitTimes * frameResIds.length)) {
                        stopAnimation();
                        return;
                    }
                    frameIndex++;
                    SearchBarFrameAnimationView.this.postDelayed(this, frameInterval);
                }
            }

        };

    }

    public final boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public void startAnimation() {
        // Cancelling the pending run first keeps two reposting chains from running at once.
        if (running) stopAnimation();
        setVisibility(View.VISIBLE);
        running = true;
        frameIndex = 0;
        post(frameRunnable);
    }

    public void stopAnimation() {
        running = false;
        // Removing the queued callback stops a frame that is already scheduled from running after
        // the stop.
        removeCallbacks(frameRunnable);
        setVisibility(View.GONE);
    }

    public void setFrameInterval(long frameInterval) {
        this.frameInterval = frameInterval;
    }

    public void setLimitTimes(int limitTimes) {
        this.limitTimes = limitTimes;
    }

    public void setLoadingImageResources(int[] resIds) {
        frameResIds = resIds;
    }

    public void setLoadingImageResources(TypedArray typedArray) {
        // Entries that are not resources are stored as 0.
        frameResIds = new int[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i++) {
            frameResIds[i] = typedArray.getResourceId(i, 0);
        }
    }

    public static boolean isAboveSdk22() {
        return Build.VERSION.SDK_INT > 22 ;
    }

}
