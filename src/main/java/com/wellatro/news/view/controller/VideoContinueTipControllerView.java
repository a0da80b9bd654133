/*
 * Shows a "next video" tip over a player as playback nears its end, driven by callbacks from a
 * continuous-play presenter. onProgressUpdate records position and duration and asks the presenter
 * to show its view stub once the remaining time is within tipThreshold. onRelatedVideosUpdate then
 * shows the tip with the first related video's description and, closer to the end, starts a frame
 * animation on the icon. canShowTip and canAnimateTip act as latches reopened by hideView, so each
 * effect fires once per cycle. The container's bottom margin moves between 7, 42 and 47 dp, and
 * setPresenter must run before any progress or related-video callback, since those dereference
 * presenter.
 */
package com.wellatro.news.view.controller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ContinueCoverEvent;
import unnamed.ContinuousControllerListener;
import unnamed.ContinuousVideoPresenter;
import unnamed.DensityUtils;
import unnamed.ReportEvent;
import unnamed.VideoLayoutListener;

/**
 * 连播提示浮层
 */

public class VideoContinueTipControllerView extends FrameLayout implements ContinuousControllerListener, View.OnClickListener, View.OnTouchListener {

    /**
     * Assigned only in setPresenter and null until then.
     */
    public ContinuousVideoPresenter presenter;
    public LinearLayout nextContainer;
    public ImageView nextTipGif;
    public TextView nextTitle;
    /**
     * Window of remaining time, in the same units as the progress values, in which the tip may
     * show; onVideoDataReady picks 10 or 3.
     */
    public int tipThreshold = 10;
    /**
     * showTip clears this and hideView sets it again.
     */
    public boolean canShowTip = true; //显示时判断是否可显示
    public boolean canAnimateTip = true;
    /**
     * Set by the close button; onVideoBind clears it only for non-ad data, so a close outlives an
     * inter-ad binding and keeps the ad-path tip hidden.
     */
    public boolean closedByUser;
    /**
     * True while another player layout is shown; onControllerShow and onControllerHide leave the
     * margin alone while it is set.
     */
    public boolean raised;
    public ValueAnimator animator;
    /**
     * -1 means no progress seen since the last bind; onRelatedVideosUpdate requires both duration
     * and position to be set before showing anything.
     */
    public long duration = -1;
    public long position = -1;
    /**
     * Runs the immediate branch of onControllerHide, which drops the container to a 7 dp margin.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            onControllerHide(false);
        }
    };

    public VideoContinueTipControllerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VideoContinueTipControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoContinueTipControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from each constructor, so the view fields are filled and the overlay starts hidden
     * once construction ends.
     */
    public final void initView() {
        inflateLayout();
        findViews();
        setupClickListeners();
        setVisibility(GONE);
    }

    @Override
    public void setPresenter(IVideoPresenter iVideoPresenter) {
        // Any other presenter type throws IllegalArgumentException before a listener is
        // registered.
        if (iVideoPresenter instanceof ContinuousVideoPresenter) {
            presenter = (ContinuousVideoPresenter) iVideoPresenter;
        } else {
            throw new IllegalArgumentException("presenter 必须为IContinuousVideoPresenter");
        }
        // Lifts the container while another player layout is visible and drops it when that layout
        // hides or is dismissed.
        presenter.addVideoPlayerListener(new VideoLayoutListener() {
            @Override
            public void onLayoutHide(IVideoData iVideoData, String s) {
                lowerNextContainer();
            }

            @Override
            public void onLayoutShow(IVideoData iVideoData, View view) {
                raiseNextContainer();
            }

            @Override
            public void onLayoutDismiss(IVideoData iVideoData) {
                lowerNextContainer();
            }
        });
    }

    @Override
    public void hideVideoView() {
        hideView();
    }

    public void inflateLayout() {
        inflate(getContext(), R.layout.video_continue_tip_layout, this);
    }

    public void findViews() {
        nextContainer = (LinearLayout) findViewById(R.id.nextContainer);
        nextTipGif = (ImageView) findViewById(R.id.next_btn_tips_gif);
        // The title is looked up inside nextContainer rather than the whole overlay.
        nextTitle = (TextView) nextContainer.findViewById(R.id.nextTitle);
    }

    public void setupClickListeners() {
        nextContainer.setOnClickListener(this);
        nextTipGif.setOnClickListener(this);
        final View closeNextTip = nextContainer.findViewById(R.id.closeNextTip);
        // Widens the close button's touch area 10 dp to the left and to the full container height.
        // The area is recomputed after each layout of the container, once the bounds are known.
        nextContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect touchRect = new Rect();
                touchRect.left = closeNextTip.getLeft() - DensityUtils.dp(10);
                touchRect.top = 0;
                touchRect.right = closeNextTip.getRight();
                touchRect.bottom = nextContainer.getHeight();
                TouchDelegate delegate = new TouchDelegate(touchRect, closeNextTip);
                nextContainer.setTouchDelegate(delegate);
            }
        });
        closeNextTip.setOnClickListener(this);
    }

    //显示/隐藏 tips

    public final void showTip(String description) {
        // Shows only while the latch is open; an empty or null description keeps the title text
        // already set.
        if (nextContainer != null && canShowTip) {
            canShowTip = false;
            if (!TextUtils.isEmpty(description)) {
                nextTitle.setText(description);
            }
            setVisibility(VISIBLE);
        }
    }

    public final void hideView() {
        // Resets both latches only if the tip was shown; if it never was, canAnimateTip stays as
        // it is.
        if (nextContainer != null && !canShowTip) {
            canShowTip = true;
            canAnimateTip = true;
            setVisibility(GONE);
        }
    }

    public final void raiseNextContainer() {
        // Set before the null check so controller callbacks are blocked even without a container.
        raised = true;
        if (nextContainer != null) {
            LayoutParams layoutParams = ((LayoutParams) nextContainer.getLayoutParams());
            // 42 dp keeps the tip above the other layout.
            layoutParams.bottomMargin = DensityUtils.dp(42);
            nextContainer.setLayoutParams(layoutParams);
        }
    }

    public final void lowerNextContainer() {
        raised = false;
        if (nextContainer != null) {
            LayoutParams layoutParams = ((LayoutParams) nextContainer.getLayoutParams());
            // 7 dp is the resting position.
            layoutParams.bottomMargin = DensityUtils.dp(7);
            nextContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void hideSpeedList() {
    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void onRelatedVideosUpdate(boolean hasCaption, boolean hasSpeed, boolean hasQuality, List<IVideoData> relatedList, List<IVideoData> currentSiblings) {
        // Branch order matters: completion with continuous play just hides; completion without it
        // hides and then shows the controller with no delay, setting a 47 dp margin with no
        // scheduled hide.
        if (presenter.isComplete() && presenter.continuousAvailable()) {
            hideView();
        } else if (presenter.isComplete()) {
            hideView();
            onControllerShow(true, 0);
        } else if (!presenter.isComplete() && presenter.continuousAvailable()) {
            // Example: duration 100, position 92, tipThreshold 10 gives 8 ≤ 10, so the tip shows;
            // at position 96, 4 ≤ 5 also starts the icon animation.
            if (duration != -1 && position != -1 && duration - position <= tipThreshold && canShowTip && relatedList != null && !relatedList.isEmpty()) {
                showTip(relatedList.get(0).getDescription());
                // Posted only in the call that opens the tip, carrying the first related video's
                // cover URL.
                EventBus.getDefault().post(new ContinueCoverEvent(relatedList.get(0).getCoverUrl(), true));
            }
            if (duration != -1 && position != -1 && duration - position <= 5 && canAnimateTip && relatedList != null && !relatedList.isEmpty()) {
                startIconAnimation();
            }
        } else if (presenter.isInterAd() && !closedByUser) {
            raiseNextContainer();
            showTip(null);
        }
    }

    @Override
    public void showVideoView() {
    }

    @Override
    public void onControllerHide(boolean isHide) {
        // Any pending delayed hide is cancelled first so only one is queued.
        if (nextContainer != null && !raised) {
            removeCallbacks(hideRunnable);
            if (isHide) {
                // After 300 ms hideRunnable calls back here with false and lowers the container.
                postDelayed(hideRunnable, 300);
            } else {
                ((LayoutParams) nextContainer.getLayoutParams()).bottomMargin = DensityUtils.dp(7);
                nextContainer.setLayoutParams(nextContainer.getLayoutParams());
            }
        }
    }

    @Override
    public void onControllerShow(boolean isShow, int delayTime) {
        // Raised containers keep their 42 dp margin; otherwise 47 dp clears the visible controls.
        if (nextContainer != null && !raised) {
            ((LayoutParams) nextContainer.getLayoutParams()).bottomMargin = DensityUtils.dp(47);
            nextContainer.setLayoutParams(nextContainer.getLayoutParams());
            removeCallbacks(hideRunnable);
            if (delayTime > 0) {
                // Example: onVideoDragEnd passes 3000, so the container drops again after 3600 ms;
                // zero or less leaves it up.
                postDelayed(hideRunnable, 600 + delayTime);
            }
        }
        // The animated icon is hidden while the controls are shown mid-animation; the animator
        // keeps running.
        if (animator != null && animator.isRunning()) {
            nextTipGif.setVisibility(GONE);
        }
    }

    @Override
    public void setUnFavorite() {
    }

    @Override
    public void setFavorite() {

    }

    @Override
    public void onQualityChanged(String qualityName, String qualityShowName) {

    }

    @Override
    public void showQualities() {

    }

    @Override
    public void showSpeedList() {
    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void onVideoRelease() {
        hideVideoView();
    }

    @Override
    public void onVideoSeek(long position) {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoDragEnd(int position) {
        onControllerShow(false, 3000);
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void canFullScreen(boolean canFullScreen) {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onProgressUpdate(long currentPosition, long totalDuration, int bufferPercentage) {
        // During an inter-ad the last recorded position and duration stay untouched.
        if (presenter.isInterAd()) {
            return;
        }
        this.position = currentPosition;
        this.duration = totalDuration;
        // Example: tipThreshold 3, total 60, current 58 gives 2 ≤ 3, so the stub shows if either
        // latch is open; with both closed inside the window neither branch runs and the tip stays.
        if (presenter.continuousAvailable() && duration - position <= tipThreshold && (canShowTip || canAnimateTip)) {
            presenter.showViewStub();
        } else if (!presenter.continuousAvailable() || totalDuration - currentPosition > tipThreshold) {
            hideView();
        }
    }

    @Override
    public void addView(View view) {
    }

    @Override
    public void removeView(View view) {
    }

    @Override
    public boolean isShown() {
        // Returns false whatever the view's visibility.
        return false;
    }


    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void hideRelatedVideos(boolean hasNext) {
    }

    @Override
    public void onVideoBind(IVideoData iVideoData) {
        // Clears progress so a new video's tip waits for fresh progress from that video.
        duration = -1;
        position = -1;
        raised = false;
        if (!iVideoData.isInterAd()) {
            closedByUser = false;
        }
    }

    @Override
    public void onVideoPrepare(IVideoData iVideoData) {
    }

    @Override
    public void onRelatedVideosLoaded(List<IVideoData> relatedVideoDatas) {
    }

    @Override
    public void toBefore(IVideoData iVideoData) {
    }

    @Override
    public void onVideoComplete(IVideoData iVideoData) {
        hideVideoView();
    }

    @Override
    public void onVideoResumed(IVideoData iVideoData) {
    }

    @Override
    public void onVideoPlay(IVideoData iVideoData) {
        onControllerHide(false);
    }

    @Override
    public void onVideoReplay(IVideoData iVideoData) {
    }

    @Override
    public void onVideoDataReady(IVideoData it) {
        // Example: a duration of 45 gives a window of 10, one of 20 gives 3.
        tipThreshold = it.getDuration() > 30 ? 10 : 3;
    }

    @Override
    public void onVideoStopped(IVideoData iVideoData) {
    }

    @Override
    public void onVideoSwitch(IVideoData iVideoData) {
        hideVideoView();
    }

    @Override
    public void onVideoChanged(IVideoData iVideoData, boolean canPrev, boolean canNext) {
        hideVideoView();
    }

    @Override
    public void updateSwitchState(boolean canBefore, boolean canNext) {
    }

    @Override
    public void onControllerReset() {

    }

    @Override
    public void onControllerRefresh() {

    }

    @Override
    public boolean acceptsVideo(IVideoData iVideoData) {
        return true;
    }

    @Override
    public void onPlayerRelease() {
    }

    @Override
    public void onDecodeResult(IVideoData iVideoData, boolean isDecodeSuccess) {

    }

    @Override
    public void onPlayableChecked(IVideoData iVideoData, boolean canPlay) {

    }

    @Override
    public void onTrialChecked(IVideoData iVideoData, boolean canPlay) {

    }

    @Override
    public void updatePurchaseState(boolean canBuy, boolean canDownPay, boolean canCobuy, boolean canCobuying) {

    }

    @Override
    public void onVideoEnd(IVideoData iVideoData) {
        hideVideoView();
    }

    @Override
    public void onEnterFullScreen() {

    }

    @Override
    public void onExitFullScreen() {

    }

    @Override
    public void showCoverImage(String url) {

    }

    @Override
    public void onScreenLocked() {

    }

    @Override
    public void onViewReset() {

    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; the container and the icon both advance, and only the
        // icon click sends a report event.
        int id = v.getId();
        if (id == R.id.closeNextTip) {
            closedByUser = true;
            // Marks the close before cancelling so a later inter-ad update does not show the tip
            // again.
            presenter.doCancel();
        } else if (id == R.id.nextContainer) {
            presenter.doClickNext();
        } else if (id == R.id.next_btn_tips_gif) {
            presenter.doClickNext();
            new ReportEvent.Builder(801).page(17).card("play_normal_video_more").eventId("YD_O_1639118058459").send();
        }
    }

    public final void startIconAnimation() {
        // Runs once until hideView reopens the latch.
        if (canAnimateTip) {
            canAnimateTip = false;
            nextTipGif.setVisibility(VISIBLE);
            final TypedArray ta = getResources().obtainTypedArray(R.array.video_tips_array);
            final int[] resourceIds = new int[ta.length()];
            for (int i = 0; i < ta.length(); i++) {
                resourceIds[i] = ta.getResourceId(i, 0);
            }
            // IDs are copied out first because the TypedArray can't be read after recycle.
            ta.recycle();
            int total = 38;
            // The animated value runs 0 to 38 inclusive and indexes resourceIds directly, so the
            // array needs at least 39 entries.
            animator = ValueAnimator.ofInt(0, total);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    int frame = (int) animation.getAnimatedValue();
                    nextTipGif.setImageResource(resourceIds[frame]);
                }
            });
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setRepeatMode(ValueAnimator.RESTART);
            // One pass plus five restarts gives six passes of 1000 ms, about 6 seconds, each
            // slowing toward its last frame.
            animator.setRepeatCount(5);
            animator.setDuration(1000);
            animator.start();
        }
    }

    @Override
    public void onVideoRetry() {
    }
}
