/*
 * A player view that adds an optional ProgressBar on a 0..1000 scale to the base player. It resets
 * the bar to zero when a video is bound, updates it from the playback position on each progress
 * callback, and stops any bar animation once the video is prepared. While floating or full screen
 * is on and no interstitial ad is showing, it keeps its parent from intercepting a gesture between
 * down and up.
 */
package com.wellatro.vine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.BaseVideoPlayerView;

import unnamed.PlayerProgressContract;

public class VinePlayerView extends BaseVideoPlayerView implements PlayerProgressContract {
    public final static String TAG = VinePlayerView.class.getSimpleName();
    public ProgressBar progressBar;

    public VinePlayerView(@NonNull Context context) {
        super(context);
    }

    public VinePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VinePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reads presenter, so one must be set before the first touch;
        // requestDisallowInterceptTouchEvent keeps the parent, such as a scrolling container, from
        // taking over the gesture.
        if ((VideoManager.getInstance().isFloatEnabled() || VideoManager.getInstance().isFullScreen()) && !presenter.isInterAd()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override

    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVideoBind(IVideoData data) {
        super.onVideoBind(data);
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
    }

    @Override
    public void onProgressUpdate(long currentPosition, long videoDuration, int seconds) {
        super.onProgressUpdate(currentPosition, videoDuration, seconds);
        // Progress in thousandths of the duration, multiplied in long before the cast; a zero
        // duration gives 0 instead of dividing by zero. For example, position 30000 of 120000
        // gives 30000*1000/120000 = 250, a quarter of the bar.
        int progress = (int) (videoDuration == 0 ? 0 : currentPosition * 1000 / videoDuration);
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        if (progressBar != null) {
            // Matches the 0..1000 scale used in onProgressUpdate.
            progressBar.setMax(1000);
        }
    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();
        if (this.progressBar != null) {
            // Cancels and detaches any running animation so the bar then shows only the progress
            // values set directly.
            if (this.progressBar.getAnimation() != null) {
                this.progressBar.getAnimation().cancel();
                this.progressBar.clearAnimation();
            }
        }
    }
}
