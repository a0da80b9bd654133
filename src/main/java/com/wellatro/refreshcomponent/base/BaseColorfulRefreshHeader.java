/*
 * Draws a pull-to-refresh header whose only child is a LoadingView, and turns the layout's pull
 * offsets into a pull ratio and its refresh states into loading-view modes. Pulling, bouncing and
 * cancel-restoring all go through onPullingDown, which divides the fraction argument by the
 * header's measured height. The presenter returns a color through onBackgroundColorFetch, and that
 * color tints the loading view's paint. setPresenter asks for the color at once, and each move
 * into PULLING_TO_REFRESH asks again. Subclasses supply the pulling and loading drawable arrays.
 */
package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.refreshlayout.HeaderType;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

/**
 * A refresh header that shows a {@link LoadingView}.
 * <p>
 * Setting a presenter to this header fetches the background color, and it is fetched again
 * whenever the state changes to {@link RefreshState#PULLING_TO_REFRESH}.
 */
public abstract class BaseColorfulRefreshHeader extends FrameLayout implements IColorfulRefreshHeaderPresenter.BackgroundColorHeaderView{
    public LoadingView loadingView;
    public IColorfulRefreshHeaderPresenter presenter;

    public BaseColorfulRefreshHeader(@NonNull Context context) {
        super(context);
        initLoadingView();
    }

    public BaseColorfulRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLoadingView();
    }

    public BaseColorfulRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLoadingView();
    }

    /**
     * Every constructor runs this, so loadingView is non-null before any layout callback. The
     * transparent background lets only the view's painted content show over the header.
     */
    public void initLoadingView() {
        loadingView = new LoadingView(getContext());
        loadingView.setBackgroundColor(Color.TRANSPARENT);
        addView(loadingView);
    }

    public abstract TypedArray getPullingDrawables();

    public abstract TypedArray getLoadingDrawables();

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public HeaderType getHeaderType() {
        return HeaderType.BOTH_TRANSLATE;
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
    public int getRefreshTriggerPosition() {
        // Refresh triggers once the pull goes 100 px past the header's full measured height. For
        // example, a 200 px header triggers at 300 and rests at 200 while refreshing.
        return getMeasuredHeight() + 100;
    }

    @Override
    public int getRefreshingPosition() {
        return getMeasuredHeight();
    }

    @Override
    public int getRefreshCompletePosition() {
        // After completion the header holds at the refreshing position, and
        // getStayDurationAfterRefreshComplete gives the layout 2000 as the stay duration.
        return getRefreshingPosition();
    }

    @Override
    public int getStayDurationAfterRefreshComplete() {
        return 2000;
    }

    @Override
    public void onRefreshReleased(RefreshLayout refreshLayout) {

    }

    @Override
    public void onPullingDown(int fraction, int offset) {
        // The ratio stays 0 while the measured height is 0 (before the first measure), which
        // avoids dividing by zero. For example, fraction 150 on a 300 px header gives 0.5, and a
        // pull past the header gives a ratio above 1.
        float heightRatio = 0;
        int measuredHeight = getMeasuredHeight();
        if (measuredHeight != 0)
            heightRatio = (float) fraction / measuredHeight;
        loadingView.setPullLength(heightRatio);
    }

    @Override
    public void onReleasingToRefreshing(int fraction, int offset) {

    }

    @Override
    public void onBouncing(int fraction, int offset) {
        // Uses the same ratio mapping as a manual pull.
        onPullingDown(fraction, offset);
    }

    @Override
    public void onCancelRestoring(int fraction, int offset) {
        onPullingDown(fraction, offset);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The presenter's color becomes the loading view's paint color, not the header's background.
     */
    @Override
    public void onBackgroundColorFetch(@ColorInt int color) {
        loadingView.setPaintColor(color);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // REFRESHING maps to refreshing mode and NONE to reset, and every other state puts the
        // view in pull mode. Only PULLING_TO_REFRESH also refetches the color, so setPresenter
        // must have run before the layout reaches that state.
        if (newState == RefreshState.REFRESHING)
            loadingView.setRefreshing();
        else if (newState == RefreshState.NONE)
            loadingView.setReset();
        else {
            if (newState == RefreshState.PULLING_TO_REFRESH)
                presenter.fetchBackgroundColor();
            loadingView.setPullToRefresh();
        }
    }

    /**
     * The color is fetched at once, so the loading view is tinted before the first pull. The
     * argument must be non-null.
     */
    public void setPresenter(IColorfulRefreshHeaderPresenter presenter) {
        this.presenter = presenter;
        presenter.fetchBackgroundColor();
    }
}
