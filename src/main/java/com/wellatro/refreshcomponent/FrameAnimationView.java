/*
 * Plays a looping frame animation by posting a runnable to the view's own message queue. The
 * runnable sets the next drawable resource every frameInterval milliseconds. start and stop toggle
 * the running flag, and the runnable ends itself once stopped or hidden.
 */
package com.wellatro.refreshcomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class FrameAnimationView extends ImageView {

    public int[] frames;

    public int frameIndex;
    /**
     * 41 ms gives about 24 frames per second.
     */
    public long frameInterval = 41;
    public boolean running;

    public FrameAnimationView(Context context) {
        super(context);
    }

    public FrameAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static boolean isHighPerformanceDevice() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public final boolean isViewVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * frames must be set and non-empty before starting; calling start again while running does
     * nothing and keeps the current frame index.
     */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        frameIndex = 0;
        post(frameRunnable);
    }

    public void stop() {
        running = false;
        removeCallbacks(frameRunnable);
    }

    public void setFrameInterval(long interval) {
        frameInterval = interval;
    }

    public void setLoadingImageResources(int[] resources) {
        frames = resources;
    }

    /**
     * Copies the ids, storing 0 for missing entries, and leaves recycling the array to the caller.
     */
    public void setLoadingImageResources(TypedArray typedArray) {
        frames = new int[typedArray.length()];
        for (int i = 0; i < typedArray.length(); ++i) {
            frames[i] = typedArray.getResourceId(i, 0);
        }
    }

    public Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing running here lets a later start run again after the view was hidden.
            if (!running || !isViewVisible()) {
                running = false;
                return;
            }
            setImageResource(frames[frameIndex % frames.length]);
            // Low-performance devices keep showing a single frame instead of animating.
            if (isHighPerformanceDevice()) {
                frameIndex++;
                postDelayed(this, frameInterval);
            }
        }
    };
}
