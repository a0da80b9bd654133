/*
 * Shows a back-flow entry that slides in from the right near the end of playback and slides out
 * again otherwise, and separately raises or lowers that entry's bottom margin on a timer.
 * onVideoProgress computes the time left as duration minus position. When it reaches fixedCount,
 * showYoukuBackFlow sets the text and icon, then posts showBackFlowFor, which notifies the
 * presenter and starts the slide-in. The isTextPending flag is shared between the show and hide
 * paths, so each path runs once per cycle. showWithDelay raises the margin and schedules
 * hideRunnable to lower it; dragging cancels that timer and reschedules it.
 */
package com.wellatro.news.view.controller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import unnamed.DensityUtils;
import unnamed.VideoDataFactory;

public class VideoBackFlowControllerView extends BaseVideoControllerViewBridge {

    /**
     * Holds the class's simple name.
     */
    public static final String TAG = VideoBackFlowControllerView.class.getSimpleName();

    /**
     * Both animations are built lazily on first use and then reused, so they keep the
     * backFlowWidth value they were built with.
     */
    public TranslateAnimation showAnimation, hideAnimation;
    public TextView backFlowView;

    /**
     * Progress threshold: the entry shows once duration minus position is at most this value, in
     * whatever unit onVideoProgress receives.
     */
    public final int fixedCount = 5;
    public IVideoPresenter presenter;
    /**
     * True while the entry is not shown; showYoukuBackFlow clears it and hideIfNeeded sets it
     * again, so repeated progress ticks neither re-show nor re-hide.
     */
    public boolean isTextPending = true;

    public IVideoData videoData = VideoDataFactory.createEmpty();
    /**
     * Default slide distance in pixels, replaced by the measured width when one is available.
     */
    public float backFlowWidth = DensityUtils.dp2px(87f);

    /**
     * Holds the delay last passed to showWithDelay; onVideoDragEnd reuses it to reschedule the
     * hide.
     */
    public long hideDelay = 3000L;

    /**
     * Lowers the bottom margin with no extra delay, because it passes false to hideBackFlow.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideBackFlow(false);
        }
    };

    public VideoBackFlowControllerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VideoBackFlowControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoBackFlowControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void inflateLayout() {
        inflate(getContext(), R.layout.video_back_flow_controller_view, this);
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }

    public void findViews() {
        backFlowView = findViewById(R.id.video_back_flow_view);
    }

    /**
     * The layout must be inflated before findViews, and backFlowView must be found before a
     * listener is attached. The whole view starts GONE until a show path makes it visible.
     */
    public final void initView() {
        inflateLayout();
        findViews();
        setupClickListener();
        setVisibility(GONE);
    }

    public void setupClickListener() {
        backFlowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards a click to the presenter only when the presenter, the video data and
                // its card are all present.
                if (null != presenter && null != videoData && null != videoData.getCard()) {
                    presenter.getBackFlowListener(videoData);
                }
            }
        });

        // A width greater than zero replaces the 87dp default as the slide distance; an unmeasured
        // view reports 0 and keeps the default.
        final int measuredWidth = backFlowView.getMeasuredWidth();
        if (measuredWidth > 0) {
            backFlowWidth = (float) measuredWidth;
        }
    }

    public final void showYoukuBackFlow() {
        // Proceeds only when the presenter reports 1. The isTextPending check then makes the text,
        // icon and show run once until hideIfNeeded resets the flag.
        if (presenter.showProviderBackFlow() == 1) {
            if (backFlowView != null && isTextPending) {
                isTextPending = false;
                backFlowView.setText(getContext().getString(R.string.video_back_flow_from_youku));
                final Drawable youkuDrawable = getContext().getResources().getDrawable(R.drawable.video_back_flow_youku_icon);
                // Compound drawables need explicit bounds; the drawable's minimum size is used so
                // it draws at its natural size.
                youkuDrawable.setBounds(0, 0, youkuDrawable.getMinimumWidth(), youkuDrawable.getMinimumHeight());
                backFlowView.setCompoundDrawables(youkuDrawable, null, null, null);
                // The slide-in starts 500ms after the text and icon are set.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBackFlowFor(true);
                    }
                }, 500L);
            }
        }
    }

    /**
     * The presenter is notified before the view is shown, whether or not the show is animated.
     */
    public final void showBackFlowFor(boolean isShowOrHide) {
        if (null != presenter && null != videoData) {
            presenter.showBackFlowView(videoData);
        }
        showView(isShowOrHide);
    }

    private void showView(boolean isShow) {
        // A false argument makes the view visible at once, with no slide.
        if (!isShow) {
            setVisibility(VISIBLE);
            return;
        }

        if (null == showAnimation) {
            // Moves the view from backFlowWidth pixels right of its place to its place. For
            // example, with the 87dp default it slides in 87dp over 350ms.
            showAnimation = new TranslateAnimation(backFlowWidth, 0, 0, 0);
            showAnimation.setDuration(350L);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        setVisibility(VISIBLE);
        startAnimation(showAnimation);
    }

    /**
     * Acts only when the entry is currently shown (isTextPending false). It marks the entry as
     * pending again before hiding it.
     */
    public final void hideIfNeeded(boolean isShowAnimation) {
        if (backFlowView != null && !isTextPending) {
            isTextPending = true;
            slideOut(isShowAnimation);
        }
    }

    public final void slideOut(boolean isAnimation) {
        // A false argument hides the view at once, with no animation.
        if (!isAnimation) {
            setVisibility(GONE);
            return;
        }

        if (null == hideAnimation) {
            hideAnimation = new TranslateAnimation(0, backFlowWidth, 0, 0);
            hideAnimation.setDuration(350L);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Visibility goes to GONE only after the slide-out finishes, so the view stays
                    // visible while it moves.
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        startAnimation(hideAnimation);
    }

    // Moves the back-flow entry between the low and the raised bottom margin
    public final void animateBottomMargin(boolean needShow) {
        // Animates from 8dp to 48dp when needShow is true, and from 48dp to 8dp when it is false,
        // over 250ms.
        ValueAnimator showValueAnimator = ValueAnimator.ofInt(
                DensityUtils.dp2px(needShow ? 8f : 48f),
                DensityUtils.dp2px(needShow ? 48f : 8f)
        );
        showValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (int) valueAnimator.getAnimatedValue();
                // This cast assumes backFlowView's parent is a FrameLayout.
                final FrameLayout.LayoutParams backFlowLayoutParams = (FrameLayout.LayoutParams) backFlowView.getLayoutParams();
                backFlowLayoutParams.bottomMargin = animatedValue;
                backFlowView.setLayoutParams(backFlowLayoutParams);
            }
        });
        showValueAnimator.setDuration(250);
        showValueAnimator.start();
    }

    @Override
    public void onVideoProgress(long position, long duration, int bufferPercent) {
        // Progress is ignored entirely while presenter.isInterAd() is true.
        if (presenter.isInterAd()) return;

        // Show the entry near the end of playback, hide it otherwise
        final long shows = duration - position;
        // For example, with duration 100 and position 96, 4 is remaining, so the entry shows if it
        // is pending. At position 90, 10 is remaining, so any shown entry slides out.
        if (shows <= fixedCount && isTextPending) {
            showYoukuBackFlow();
            return;
        }

        if (shows > fixedCount) {
            hideIfNeeded(true);
        }
    }

    @Override
    public void hideBackFlow(boolean isPlayAnim) {
        if (backFlowView != null) {
            // Any pending hide is cancelled first, so only one timer is ever queued.
            removeCallbacks(hideRunnable);
            if (isPlayAnim) {
                // With animation requested, the margin drop is deferred by 350ms through
                // hideRunnable.
                postDelayed(hideRunnable, 350L);
                return;
            }
            animateBottomMargin(false);
        }
    }

    @Override
    public void showWithDelay(boolean isFullScreen, int delayMills) {
        hideDelay = delayMills;
        if (backFlowView != null) {
            animateBottomMargin(true);
            removeCallbacks(hideRunnable);
            if (delayMills > 0) {
                // The hide fires 350ms after the requested delay; for example, 3000 becomes 3350.
                // A delay of 0 or less leaves the margin raised.
                postDelayed(hideRunnable, delayMills + 350);
            }
        }
    }

    @Override
    public void setVideoData(IVideoData videoData) {
        this.videoData = videoData;
    }

    @Override
    public void updateVideoData(IVideoData videoData) {
        this.videoData = videoData;
    }

    @Override
    public void hideVideoView() {
        super.hideVideoView();
        // The entry is hidden at once, with no slide-out.
        hideIfNeeded(false);
    }

    @Override
    public void onVideoDragEnd(int dragTo) {
        if (hideDelay > 0) {
            // Restarts the auto-hide cancelled in onVideoDragStart, using the last delay from
            // showWithDelay (3000 by default) plus 350ms.
            postDelayed(hideRunnable, hideDelay + 350L);
        }
    }

    @Override
    public void onVideoDragStart() {
        removeCallbacks(hideRunnable);
    }
}
