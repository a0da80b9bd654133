/*
 * Handles gestures over the video: a double tap toggles play and pause through the presenter, and
 * a single tap can dismiss the double-tap hint. An active flag gates the single-tap path. Playback
 * callbacks set it true on start, play, resume and drag end, and set it false on stop, release and
 * error. Arrow, text, hint and mask animators are cancelled as a group on activity pause and on
 * detach, and the forward and backward counters are reset then. The view hides itself for
 * interactive-ad data, and the hide and show callbacks toggle its visibility.
 */
package com.wellatro.news.view.controller;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import unnamed.FloatChild;

/**
 * 类描述:双击播放/暂停
 */
public class DoubleClickForwardControllerView extends FrameLayout implements FloatChild {
    public ImageView backwardLeftArrow;
    public ImageView backwardMidArrow;
    public ImageView backwardRightArrow;
    public ImageView forwardLeftArrow;
    public ImageView forwardMidArrow;
    public ImageView forwardRightArrow;
    public TextView backwardText;
    public TextView forwardText;
    public TextView hintText;
    public FrameLayout maskLayout;
    /**
     * Set only by setPresenter. onDoubleTap dereferences it, so setPresenter must run before the
     * first double tap.
     */
    public IVideoPresenter presenter;
    public ObjectAnimator backwardLeftAnimator;
    public ObjectAnimator backwardMidAnimator;
    public ObjectAnimator backwardRightAnimator;
    public ObjectAnimator forwardLeftAnimator;
    public ObjectAnimator forwardMidAnimator;
    public ObjectAnimator forwardRightAnimator;
    public ObjectAnimator forwardTextAnimator;
    public ObjectAnimator backwardTextAnimator;
    public ObjectAnimator hintAnimator;
    public ObjectAnimator maskAnimator;
    /**
     * Cleared with backwardCount on activity pause and on detach, so counting restarts from zero
     * afterwards.
     */
    public int forwardCount;
    public int backwardCount;
    public ObjectAnimator textBlinkAnimator;
    /**
     * True only between a start, play, resume or drag-end callback and the next stop, release or
     * error. Single taps are ignored while it is false.
     */
    public boolean active = false;

    public DoubleClickForwardControllerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DoubleClickForwardControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DoubleClickForwardControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void inflateLayout() {
        inflate(getContext(), R.layout.video_double_click_forward_controller_view, this);
    }

    public void bindViews() {
        backwardLeftArrow = findViewById(R.id.backward_left_arrow);
        backwardMidArrow = findViewById(R.id.backward_mid_arrow);
        backwardRightArrow = findViewById(R.id.backward_right_arrow);
        forwardLeftArrow = findViewById(R.id.forward_left_arrow);
        forwardMidArrow = findViewById(R.id.forward_mid_arrow);
        forwardRightArrow = findViewById(R.id.forward_right_arrow);
        backwardText = findViewById(R.id.backward_text);
        forwardText = findViewById(R.id.forward_text);
        hintText = findViewById(R.id.hint);
        maskLayout = findViewById(R.id.mask);
    }

    /**
     * Sets every overlay to full transparency rather than GONE, so layout sizes stay stable and
     * alpha animations can fade them in. The hint uses INVISIBLE, which keeps its space in the
     * layout.
     */
    public void resetViews() {
        backwardLeftArrow.setAlpha(0f);
        backwardMidArrow.setAlpha(0f);
        backwardRightArrow.setAlpha(0f);
        forwardLeftArrow.setAlpha(0f);
        forwardMidArrow.setAlpha(0f);
        forwardRightArrow.setAlpha(0f);
        backwardText.setAlpha(0f);
        forwardText.setAlpha(0f);
        maskLayout.setAlpha(0f);
        hintText.setVisibility(INVISIBLE);
    }

    /**
     * The order matters: views can only be found after inflation, and can only be reset after they
     * are bound.
     */
    public final void initView() {
        inflateLayout();

        bindViews();

        resetViews();
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSingleTap() {
        if (!active) {
            return;
        }
        // Once the tip is marked shown, a single tap no longer touches the hint, even if the hint
        // is visible.
        if (!PopupTipsManager.getInstance().isDoubleClickForwardTipShown()) {
            if (hintText.getVisibility() == VISIBLE) {
                // The hint animator is cancelled before hiding the hint, so a running animation
                // cannot bring it back.
                if (hintAnimator != null) {
                    hintAnimator.cancel();
                }
                hintText.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
        // Unlike onSingleTap, this does not check the active flag, so a double tap toggles
        // playback in any state.
        presenter.onPlayPauseClick();
    }

    @Override
    public void onVideoResumed(IVideoData ivideoData) {
        active = true;
    }

    @Override
    public void onInteractAdChanged(IVideoData videoData, boolean isTransformToFullInteractAd) {

    }

    @Override
    public void onNextVideo(IVideoData videoData) {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onControllerHidden() {

    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void hideController() {
        setVisibility(View.GONE);
    }

    @Override
    public void onVideoDataChanged(IVideoData ivideoData) {

    }

    @Override
    public void onVideoRelease() {
        active = false;
    }

    @Override
    public void canFullScreen(boolean fullScreenAble) {

    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void setDisplayEnabled(boolean canDisplay) {

    }

    @Override
    public void setShareAndSeriesAble(boolean isFullScreen, boolean isEnableShare) {
    }

    @Override
    public void onVideoPlaying(IVideoData ivideoData) {
        active = true;
    }

    @Override
    public void updateSpeedAndQuality(String title, String qualityTitle) {

    }

    @Override
    public void onVideoDataBound(IVideoData ivideoData) {
        // Interactive-ad data hides the whole overlay. Any other data makes it visible again, so
        // this runs each time new data is bound.
        setVisibility(ivideoData.isInterAd() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showController(boolean isBufferStart, int loading) {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void onVideoSeek(long currentPosition) {

    }

    @Override
    public void onVideoDragStart() {
    }

    @Override
    public void onVideoDragEnd(int currentPosition) {
        // The end of a seek drag re-enables taps, even if no play callback follows.
        active = true;
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {
        // Stops every animator first so none keeps changing view alpha while the activity is
        // paused, then clears both tap counters.
        cancelAllAnimations();
        forwardCount = 0;
        backwardCount = 0;
    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public void showQualities() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void showVideoView() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoStarted(IVideoData videoData) {
        // Only for a video that is not downloaded, the tip is recorded as shown on first start.
        // After that onSingleTap skips its hint-dismiss branch. Taps are enabled whether or not
        // the video is downloaded.
        if (!videoData.isDownloaded()) {
            boolean shown = PopupTipsManager.getInstance().isDoubleClickForwardTipShown();
            if (!shown) {
                PopupTipsManager.getInstance().markDoubleClickForwardShown(true);
            }
        }
        active = true;
    }

    @Override
    public void hideVideoView() {
        setVisibility(View.GONE);
    }

    @Override
    public void onControllerReset() {

    }

    @Override
    public void onVideoStopped(IVideoData ivideoData) {
        active = false;
    }

    @Override
    public void onVideoVisibilityChanged(IVideoData iVideoData, boolean isVisible) {

    }

    @Override
    public void onProgressUpdate(long currentPosition, long totalTimePosition, int totalTimeInSec) {

    }

    @Override
    public void onDetachedFromWindow() {
        // Gets the same cleanup as onActivityPause, so animators do not keep running on a detached
        // view.
        super.onDetachedFromWindow();
        cancelAllAnimations();
        backwardCount = 0;
        forwardCount = 0;
    }

    /**
     * Each cancel is null-checked, so this is safe to call before any animator has been created.
     */
    public final void cancelAllAnimations() {
        cancelForwardAnimations();
        cancelBackwardAnimations();
        if (hintAnimator != null) {
            hintAnimator.cancel();
        }
        if (maskAnimator != null) {
            maskAnimator.cancel();
        }
        if (textBlinkAnimator != null) {
            textBlinkAnimator.cancel();
        }
    }

    public final void cancelForwardAnimations() {
        if (forwardLeftAnimator != null) {
            forwardLeftAnimator.cancel();
        }
        if (forwardMidAnimator != null) {
            forwardMidAnimator.cancel();
        }
        if (forwardRightAnimator != null) {
            forwardRightAnimator.cancel();
        }
        if (forwardTextAnimator != null) {
            forwardTextAnimator.cancel();
        }
    }

    public final void cancelBackwardAnimations() {
        if (backwardLeftAnimator != null) {
            backwardLeftAnimator.cancel();
        }
        if (backwardMidAnimator != null) {
            backwardMidAnimator.cancel();
        }
        if (backwardRightAnimator != null) {
            backwardRightAnimator.cancel();
        }
        if (backwardTextAnimator != null) {
            backwardTextAnimator.cancel();
        }
    }

    @Override
    public void onVideoError() {
        active = false;
    }

    @Override
    public boolean canShow(IVideoData curVideoData) {
        return true;
    }
}
