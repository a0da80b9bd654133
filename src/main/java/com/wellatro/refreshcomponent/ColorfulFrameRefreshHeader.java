/*
 * Draws a pull-to-refresh header that steps through pulling frames and fades in a prompt as the
 * user drags, then plays a looping animation while refreshing. RefreshLayout callbacks pass the
 * drag offset. getMovePercentage maps that offset to 0..1 between startPosition and endPosition,
 * and the fraction picks both the frame and the text alpha. onStateChanged switches between the
 * pulling, refreshing and finished looks. A presenter supplies the tint color through
 * onBackgroundColorFetch. On low-performance devices the last pulling frame stays as a still
 * image.
 */
package com.wellatro.refreshcomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;
import com.wellatro.refreshlayout.HeaderType;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import unnamed.DensityUtils;
import unnamed.ThemeManager;

public class ColorfulFrameRefreshHeader extends YdFrameLayout implements IColorfulRefreshHeaderPresenter.BackgroundColorHeaderView {
    /**
     * Fraction of the drag below which the prompt stays fully transparent.
     */
    private static final float REFRESH_TEXT_SHOW_PERCENTAGE = 0.4f;
    private static final int START_POSITION_DP = 23;
    private static final int END_POSITION_DP = 66;
    private static final int REFRESH_COMPLETE_DP = 34;

    /**
     * Drag offsets in pixels, set from the dp constants by initData; endPosition doubles as the
     * refresh trigger position.
     */
    public int startPosition;
    public int endPosition;

    public FrameAnimationView loadingImage;
    public YdTextView loadingText;
    private int[] pullingImageResources;
    /**
     * Set when pulling starts from the NONE state and cleared after the forced layout, so at most
     * one extra layout happens per pull.
     */
    private boolean needRequestLayout;

    private IColorfulRefreshHeaderPresenter presenter;

    public ColorfulFrameRefreshHeader(Context context) {
        super(context);
        init(context);
    }

    public ColorfulFrameRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorfulFrameRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void forceRequestLayoutForKnownReason() {
        if (needRequestLayout) {
            // Applies only on vivo devices or API 19 and lower; elsewhere the flag simply stays
            // set.
            if ("vivo".equalsIgnoreCase(Build.BRAND) || Build.VERSION.SDK_INT <= 19) {
                requestLayout();
                needRequestLayout = false;
            }
        }
    }

    private float getMovePercentage(int offset) {
        // Example: with startPosition 23 and endPosition 66, an offset of 45 gives 22/43, about
        // 0.51; offsets at or beyond either end clamp to 0 or 1.
        float percentage = (float) (offset - startPosition)
                / (endPosition - startPosition);
        if (percentage <= 0) {
            percentage = 0f;
        }
        if (percentage >= 1) {
            percentage = 1f;
        }
        return percentage;
    }

    private void hideAnimationViewImage() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                loadingImage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        loadingImage.startAnimation(animation);
    }

    private void init(Context context) {
        // Order matters: the layout must be inflated before initView looks up its children, and
        // pullingImageResources must be filled before setPullImageWhenLowPerformance reads it.
        // createPresenter runs last, and because it is called from the constructor, a subclass
        // override runs before that subclass's field initializers.
        inflateView(context);
        initView();
        initData();
        setPullImageWhenLowPerformance();
        createPresenter();
    }

    private static boolean isHighPerformanceDevice() {
        return FrameAnimationView.isHighPerformanceDevice();
    }

    private void setPullImageWhenLowPerformance() {
        if (!isHighPerformanceDevice()) {
            if (pullingImageResources != null && pullingImageResources.length > 0) {
                // Shows the last, fully pulled frame as a static image.
                loadingImage.setImageResource(pullingImageResources[pullingImageResources.length - 1]);
            }
        }
    }

    private void updateLoadingText(float movePercentage) {
        // Example: at movePercentage 0.7 the alpha is (0.7 - 0.4) / 0.6 = 0.5; at 0.4 or less it
        // is 0.
        float alpha = movePercentage > REFRESH_TEXT_SHOW_PERCENTAGE ?
                (movePercentage - REFRESH_TEXT_SHOW_PERCENTAGE) / (1 - REFRESH_TEXT_SHOW_PERCENTAGE) : 0;
        alpha *= 1.0f;
        loadingText.setAlpha(alpha);
        // The release prompt appears only when the fraction clamps to exactly 1, that is at or
        // beyond endPosition.
        if (movePercentage < 1) {
            loadingText.setText("下拉刷新");
        } else if (movePercentage == 1) {
            loadingText.setText("松手刷新");
        }
    }

    private void updateLoadingView(float movePercentage) {
        if (isHighPerformanceDevice()) {
            // Example: with 10 frames, 0.51 maps to index (int) 4.59 = 4, and 1.0 maps to the last
            // index 9.
            int loadingResId = (int) (movePercentage * (pullingImageResources.length - 1));
            loadingImage.setImageResource(pullingImageResources[loadingResId]);
        }
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public HeaderType getHeaderType() {
        return HeaderType.BOTH_TRANSLATE;
    }

    /**
     * Both getters return a TypedArray that the caller must recycle, as initView does.
     */
    public TypedArray getLoadingDrawables() {
        return getResources().obtainTypedArray(R.array.refresh_refreshing_image);
    }

    public TypedArray getPullingDrawables() {
        return getResources().obtainTypedArray(R.array.refresh_pulling_image);
    }

    @Override
    public int getRefreshCompletePosition() {
        return DensityUtils.dpToPx(REFRESH_COMPLETE_DP);
    }

    @Override
    public int getRefreshTriggerPosition() {
        return endPosition;
    }

    @Override
    public int getRefreshingPosition() {
        return getHeight();
    }

    public void inflateView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.refresh_layout_frame_refresh_header, this, true);
    }

    public void initData() {
        startPosition = DensityUtils.dpToPx(START_POSITION_DP);
        endPosition = DensityUtils.dpToPx(END_POSITION_DP);
    }

    public void initView() {
        loadingImage = (FrameAnimationView) findViewById(R.id.loading_view);
        loadingText = (YdTextView) findViewById(R.id.loading_text);

        TypedArray pullingDrawables = getPullingDrawables();
        pullingImageResources = new int[pullingDrawables.length()];
        for (int i = 0; i < pullingDrawables.length(); ++i) {
            // A missing resource id is stored as 0.
            pullingImageResources[i] = pullingDrawables.getResourceId(i, 0);
        }
        pullingDrawables.recycle();

        TypedArray refreshingDrawable = getLoadingDrawables();
        loadingImage.setLoadingImageResources(refreshingDrawable);
        // setLoadingImageResources copies the ids into its own array, so the TypedArray can be
        // recycled right after.
        refreshingDrawable.recycle();
    }

    @Override
    public void onBackgroundColorFetch(int color) {
        // Night mode always tints with a fixed gray and ignores the fetched color.
        if (ThemeManager.getInstance().isNightMode()) {
            loadingImage.setColorFilter(getResources().getColor(R.color.gray_888888));
        } else {
            loadingImage.setColorFilter(color);
        }
    }

    @Override
    public void onBouncing(int offset, int refreshPosition) {
        // Shows the image again if a finished refresh faded it out, and restores the static frame
        // on low-performance devices.
        if (loadingImage.getVisibility() != VISIBLE) {
            loadingImage.setVisibility(VISIBLE);
            setPullImageWhenLowPerformance();
        }
        float movePercentage = getMovePercentage(offset);
        updateLoadingView(movePercentage);
    }

    @Override
    public void onCancelRestoring(int offset, int refreshPosition) {
        float movePercentage = getMovePercentage(offset);
        updateLoadingView(movePercentage);
    }

    @Override
    public void onPullingDown(int offset, int refreshPosition) {
        float movePercentage = getMovePercentage(offset);
        updateLoadingView(movePercentage);
        updateLoadingText(movePercentage);
        forceRequestLayoutForKnownReason();
    }

    @Override
    public void onReleasingToRefreshing(int offset, int refreshPosition) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // REFRESHING shows the prompt fully opaque and starts the frame loop; REFRESH_FINISH
        // clears the text, stops the loop and fades the image out.
        if (newState == RefreshState.REFRESHING) {
            loadingImage.setVisibility(VISIBLE);
            loadingText.setAlpha(1.0f);
            loadingText.setText("刷新中");
            loadingImage.start();
        } else if (newState == RefreshState.REFRESH_FINISH) {
            loadingText.setText("");
            loadingImage.stop();
            hideAnimationViewImage();
        } else if (newState == RefreshState.PULLING_TO_REFRESH) {
            loadingImage.setVisibility(VISIBLE);
            // The presenter must already be set through createPresenter or setPresenter, because
            // it is dereferenced here and in onResume.
            presenter.fetchBackgroundColor();
            setPullImageWhenLowPerformance();
            if (oldState == RefreshState.NONE) {
                needRequestLayout = true;
            }
        }
    }

    public void setPresenter(IColorfulRefreshHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getTwoLevelTriggerPosition() {
        return 0;
    }

    @Override
    public int getExposeHeight() {
        return 0;
    }

    @Override
    public View createView(ViewGroup parent) {
        return this;
    }

    @Override
    public int getStayDurationAfterRefreshComplete() {
        return 2000;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onRefreshReleased(RefreshLayout refreshLayout) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        presenter.fetchBackgroundColor();
    }

    /**
     * Hook run at the end of construction; it is empty here, so a plain instance needs
     * setPresenter before it is pulled or resumed.
     */
    public void createPresenter() {
    }
}
