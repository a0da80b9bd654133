/*
 * Drives the pull-up "load more" footer of a channel list: createView inflates the footer layout
 * and builds an endless icon rotation, and onStateChanged then swaps the hint text, icon
 * visibility and animation as the refresh layout moves between states. The hint text for each
 * state comes from resource ids that callers can replace through the setters, where -1 turns off
 * the text change for that state. The allow-load-more flag and the last known state decide what
 * the idle hint says. createView must run before state changes have any effect, and onDestroy
 * stops the animation.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.footer;

import com.wellatro.news.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.refreshlayout.FooterType;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

/**
 * Base class of channel refresh footer
 */
public class YdBaseRefreshFooter
    implements IRefreshFooterPresenter.IRefreshFooterView {

    /**
     * Null until createView runs, so context(), getView() and the position getters return null or
     * 0 before then.
     */
    private View footerView;
    private FooterType mFooterType = FooterType.IN_CONTENT;

    private TextView mHint;
    private ImageView mIcon;
    private ObjectAnimator rotateAnimator;
    /**
     * Chooses the idle hint: "pull to load" when true, "no more data" when false.
     */
    private boolean mAllowLoadMore;

    // ===================== Res ID Variables =====================
    private int mPullToLoadTextResId = R.string.pull_up_to_load_more;
    private int mLoadingTextResId = R.string.loading;
    /**
     * -1 disables the LOAD_FINISH branch of onStateChanged. With this default, a LOAD_FINISH state
     * changes nothing, so the loading text and rotation stay until the state returns to NONE.
     */
    private int mLoadFinishTextResId = -1;
    private int mNoMoreDataResId = R.string.no_more_data;

    /**
     * Remembered so setAllowLoadMore only rewrites the hint while the footer is idle.
     */
    private RefreshState currentState = RefreshState.NONE;

    @Override
    public Context context() {
        return footerView != null ? footerView.getContext() : null;
    }

    @Override
    public View createView(ViewGroup parentView) {
        footerView = LayoutInflater.from(parentView.getContext())
                                   .inflate(R.layout.pull_to_refresh_loading_footer,
                                       parentView, false);

        mHint = footerView.findViewById(R.id.hint);
        mIcon = footerView.findViewById(R.id.icon);

        // One full turn every 1000 ms, repeated without end at constant speed. It is only stopped
        // by cancel() in onStateChanged or onDestroy.
        rotateAnimator = ObjectAnimator.ofFloat(mIcon, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(Animation.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            // Puts the icon back upright when the rotation is cancelled, so the next start does
            // not begin from a tilted angle.
            @Override
            public void onAnimationCancel(Animator animation) {
                mIcon.setRotation(0);
            }
        });

        return footerView;
    }

    @Override
    public FooterType getFooterType() {
        return mFooterType;
    }

    /**
     * Uses the footer's measured height, so the result is 0 until the view has been created and
     * measured.
     */
    @Override
    public int getLoadMoreTriggerPosition() {
        if (footerView != null) {
            return footerView.getMeasuredHeight();
        }
        return 0;
    }

    @Override
    public int getLoadingPosition() {
        if (footerView != null) {
            return footerView.getMeasuredHeight();
        }
        return 0;
    }

    @Override
    public View getView() {
        return footerView;
    }

    @Override
    public int getAnimationTime() {
        return 1000;
    }

    @Override
    public void onBouncing(int yPos, int bouncingHeight) {
    }

    @Override
    public void onLoadMoreReleased(RefreshLayout layout) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onPullingUp(int yPos, int loadMoreHeight) {

    }

    @Override
    public void onReleasing(int yPos, int loadMoreHeight) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Without createView the hint, icon and animator are all null, so every state is ignored.
        if (mHint == null) {
            return;
        }

        // Recorded even when no branch below matches, such as LOAD_FINISH while its text id is -1.
        currentState = newState;
        if (newState == RefreshState.PULLING_TO_LOAD && mPullToLoadTextResId != -1) {
            mIcon.setVisibility(View.VISIBLE);
            mHint.setText(mPullToLoadTextResId);
        } else if (newState == RefreshState.LOADING && mLoadingTextResId != -1) {
            mIcon.setVisibility(View.VISIBLE);
            mHint.setText(mLoadingTextResId);
            rotateAnimator.start();
        } else if (newState == RefreshState.LOAD_FINISH && mLoadFinishTextResId != -1) {
            mIcon.setVisibility(View.GONE);
            mHint.setText(mLoadFinishTextResId);
            rotateAnimator.cancel();
        } else if (newState == RefreshState.NONE) {
            mIcon.setVisibility(View.GONE);
            rotateAnimator.cancel();
            if (mAllowLoadMore) {
                mHint.setText(mPullToLoadTextResId);
            } else {
                mHint.setText(mNoMoreDataResId);
            }
        }

    }

    @Override
    public void setAllowLoadMore(boolean allowLoadMore) {
        mAllowLoadMore = allowLoadMore;

        // Leaves the text alone during pulling or loading, so the state text stays on screen. The
        // new flag is applied at the next NONE state.
        if (mHint != null && currentState == RefreshState.NONE) {
            if (mAllowLoadMore) {
                mHint.setText(mPullToLoadTextResId);
            } else {
                mHint.setText(mNoMoreDataResId);
            }
        }
    }


    @Override
    public void setFooterType(FooterType footerType) {
        this.mFooterType = footerType;
    }

    @Override
    public void setLoadFinishText(int resId) {
        this.mLoadFinishTextResId = resId;
    }

    @Override
    public void setLoadingText(int resId) {
        this.mLoadingTextResId = resId;
    }

    @Override
    public void setNoMoreDataResId(int mNoMoreDataResId) {
        this.mNoMoreDataResId = mNoMoreDataResId;
    }

    @Override
    public void setPresenter(IRefreshFooterPresenter presenter) {

    }

    @Override
    public void setPullToLoadText(int resId) {
        this.mPullToLoadTextResId = resId;
    }

    @Override
    public void onDestroy() {
        // Null if createView never ran.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }
}
