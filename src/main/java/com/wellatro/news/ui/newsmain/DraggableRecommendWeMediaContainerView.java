/*
 * Full-size overlay holding a dimming mask with a recommendation panel above it. The panel slides
 * down into view while the mask fades in, and slides back up while the mask fades out. The
 * container's own visibility is the showing state: show makes it VISIBLE before animating, the end
 * of the hide animation makes it INVISIBLE, and collapse makes it INVISIBLE at once. With
 * ViewDragHelper the panel can be pulled upward, the mask's alpha follows the drag, and letting go
 * above the resting place dismisses it. show, dismiss and collapse notify an optional
 * VisibilityListener.
 */
package com.wellatro.news.ui.newsmain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.yidianhao.recommend.RecommendVideoWemediaView;

import java.util.List;

import unnamed.RecommendReportData;
import unnamed.ReportEvent;

public class DraggableRecommendWeMediaContainerView extends FrameLayout implements View.OnClickListener {
    public View maskView;
    public RecommendVideoWemediaView videoRecommendView;
    public ViewDragHelper dragHelper;
    public AnimatorSet showAnimatorSet;
    public AnimatorSet hideAnimatorSet;
    public Animator showAlphaAnimator;
    public ObjectAnimator showTranslationAnimator;
    public ObjectAnimator hideAlphaAnimator;
    public ObjectAnimator hideTranslationAnimator;
    /**
     * True from capture until release; onLayout skips laying out the children during that time.
     */
    public boolean isDragging;
    public VisibilityListener visibilityListener;

    /**
     * Stored by loadChannels and sent with every show report; it is null if show runs before any
     * load.
     */
    public String fromId;

    public DraggableRecommendWeMediaContainerView(@NonNull Context context) {
        this(context, null);
    }

    public DraggableRecommendWeMediaContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableRecommendWeMediaContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskView = new FrameLayout(context);
        maskView.setBackgroundColor(getResources().getColor(2131099822));
        maskView.setOnClickListener(this);
        videoRecommendView = new RecommendVideoWemediaView(context, 2131559652);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(videoRecommendView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initAnimators();
        initDragHelper();
    }

    public void loadChannels(List<Channel> data, final String fromId) {
        this.fromId = fromId;
        videoRecommendView.bindData(data, new RecommendReportData(fromId, 34), fromId, 34);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the panel can scroll left, the parent is asked on every event not to intercept, so
        // it cannot take over the gesture.
        if (getParent() != null && videoRecommendView.canScrollLeft()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void hideView() {
        // Values are set at each call because they depend on the current layout; a panel 600 px
        // tall slides from translationY 0 to -600, and the mask fades from whatever alpha a drag
        // left down to 0.
        hideTranslationAnimator.setFloatValues(0, -videoRecommendView.getHeight());
        hideAlphaAnimator.setFloatValues(maskView.getAlpha(), 0);
        hideAnimatorSet.start();
    }

    /** Hides the panel at once, without the slide-out (the page moves on to another doc). */
    public void collapse() {
        if (!isShowing()) {
            return;
        }
        showAnimatorSet.cancel();
        hideAnimatorSet.cancel();
        setVisibility(INVISIBLE);
        if (visibilityListener != null) {
            visibilityListener.onHide();
        }
    }

    public final void showView() {
        // The mask's alpha values are not reset here; showAlphaAnimator keeps the 0 to 1 set in
        // initAnimators.
        showTranslationAnimator.setFloatValues(-videoRecommendView.getHeight(), 0);
        showAnimatorSet.start();
    }

    /**
     * Ignored while either animation runs or when the container is already hidden, so repeated
     * taps or a release during a slide do not start a second hide.
     */
    public void dismiss() {
        if (showAnimatorSet.isRunning()) {
            return;
        }

        if (hideAnimatorSet.isRunning()) {
            return;
        }

        if (!isShowing()) {
            return;
        }

        hideView();

        // onHide fires as the slide-out starts; the container stays VISIBLE until the hide set's
        // end listener runs.
        if (visibilityListener != null) {
            visibilityListener.onHide();
        }
    }

    public final void initAnimators() {
        showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setDuration(300L);

        showAlphaAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0, 1);
        showTranslationAnimator = ObjectAnimator.ofFloat(videoRecommendView, "translationY", 0, 0);

        showAnimatorSet.playTogether(showAlphaAnimator, showTranslationAnimator);

        hideAnimatorSet = new AnimatorSet();
        hideAnimatorSet.setDuration(300L);

        hideAlphaAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 1, 0);
        hideTranslationAnimator = ObjectAnimator.ofFloat(videoRecommendView, "translationY", 0, 0);

        hideAnimatorSet.playTogether(hideAlphaAnimator, hideTranslationAnimator);

        // Only the hide set ends by hiding the container; show already made it visible before
        // starting.
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
            }
        });
    }

    public final void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == videoRecommendView;
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                isDragging = true;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Positive tops are clamped to 0, so the panel only moves up from its resting
                // place: a drag to 40 stays at 0, while a drag to -120 is kept.
                boolean topBound = top > 0;
                return topBound ? 0 : top;
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return videoRecommendView.getHeight();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // Mask alpha falls in a straight line as the panel rises, relative to the height
                // of its recommendation part; with that part 400 px tall, a top of -100 gives (400
                // - 100) / 400 = 0.75.
                float progress = ((float) videoRecommendView.getVideoRecommendPartViewHeight() - Math.abs(top)) / videoRecommendView.getVideoRecommendPartViewHeight();
                maskView.setAlpha(progress);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                int top = releasedChild.getTop();

                // Any release above the resting top dismisses, whatever the distance or the
                // velocity.
                boolean dismiss = top < 0;

                if (dismiss) {
                    dismiss();
                }

                // Cleared after dismiss, so later layout passes can position the panel again; the
                // requestLayout in show depends on this.
                isDragging = false;
            }
        });
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Unlike dismiss, this does not check whether the container is already showing, so calling it
     * while visible slides the panel in again and repeats onShow and the report.
     */
    public void show() {
        if (showAnimatorSet.isRunning()) {
            return;
        }

        if (hideAnimatorSet.isRunning()) {
            return;
        }

        // Made visible before animating so the panel is drawn from its first frame, and laid out
        // again so a drag's offset on its top is undone.
        setVisibility(VISIBLE);
        requestLayout();
        showView();

        if (visibilityListener != null) {
            visibilityListener.onShow();
        }

        new ReportEvent.Builder(3278)
                .pageId(34)
                .actionId(731)
                .fromId(fromId)
                .report();
    }

    @Override
    public void onClick(View v) {
        if (v == maskView) {
            dismiss();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // skip relayout while dragging so the dragged view keeps its offset
        if (!isDragging) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, which the drag helper needs to
        // track moves and the release; touches that reach the container also go no further.
        return true;
    }

    public void setOnVisibilityChangeListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public interface VisibilityListener {
        void onShow();

        void onHide();
    }
}
