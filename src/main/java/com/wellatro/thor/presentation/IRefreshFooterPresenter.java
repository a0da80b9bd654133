/*
 * Declares a presenter contract that adds no methods beyond IPresenter and nests the view contract
 * its footer view implements. The view re-declares the RefreshFooter callbacks for pulling up,
 * releasing, bouncing and state changes, along with the position and timing getters. It then adds
 * a context accessor, lifecycle hooks, a presenter setter, and setters for footer type, load-more
 * permission and text resources.
 */
package com.wellatro.thor.presentation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.refreshlayout.FooterType;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import unnamed.RefreshFooter;

/**
 * Presenter for showing RefreshFooterView.
 */
public interface IRefreshFooterPresenter extends IPresenter {
    /**
     * The generic Presenter parameter lets setPresenter take the concrete presenter type rather
     * than the base interface.
     */
    interface IRefreshFooterView<Presenter extends IRefreshFooterPresenter> extends RefreshFooter {
        Context context();

        @Override
        View createView(ViewGroup parent);

        @Override
        int getAnimationTime();

        @Override
        FooterType getFooterType();

        @Override
        int getLoadMoreTriggerPosition();

        @Override
        int getLoadingPosition();

        @Override
        View getView();

        @Override
        void onBouncing(int offset, int height);

        @Override
        void onLoadMoreReleased(RefreshLayout refreshLayout);

        @Override
        void onPullingUp(int offset, int height);

        @Override
        void onReleasing(int offset, int height);

        @Override
        void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

        void setPresenter(Presenter presenter);

        void onDestroy();

        void onPause();

        void onResume();

        void setFooterType(FooterType footerType);

        /**
         * Text setters take resource ids rather than strings, so callers pass values such as
         * R.string entries.
         */
        void setNoMoreDataResId(int resId);

        void setAllowLoadMore(boolean allowLoadMore);

        void setLoadingText(int resId);

        void setPullToLoadText(int resId);

        void setLoadFinishText(int resId);
    }
}
