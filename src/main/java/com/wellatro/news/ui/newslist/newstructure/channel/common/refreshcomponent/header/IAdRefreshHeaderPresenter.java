package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.refreshlayout.HeaderType;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

/**
 * Extends the image header presenter contract with three refresh-timing calls: animationTime,
 * finishRefresh and startRefresh. Their units and meaning are left to implementations. The nested
 * view interface restates the header methods it inherits, so implementers have nothing extra to
 * provide on the view side.
 */
public interface IAdRefreshHeaderPresenter extends IRefreshHeaderWithImagePresenter {
    int animationTime();

    int finishRefresh();

    void startRefresh();

    interface IAdRefreshHeaderView extends IRefreshHeaderWithImageView {

        @Override
        View createView(ViewGroup parent);
        @Override
        int getExposeHeight();
        @Override
        HeaderType getHeaderType();
        @Override
        View getView();
        @Override
        TypedArray getLoadingDrawables();
        @Override
        TypedArray getPullingDrawables();
        @Override
        int getRefreshingPosition();
        @Override
        int getRefreshTriggerPosition();
        @Override
        int getTwoLevelTriggerPosition();
        @Override
        int getRefreshCompletePosition();
        @Override
        int getStayDurationAfterRefreshComplete();
        @Override
        void onPullingDown(int offset, int absOffset);
        @Override
        void onReleasingToRefreshing(int duration, int refreshingPosition);
        @Override
        void onBouncing(int height, int maxBouncingHeight);
        @Override
        void onCancelRestoring(int disappearYPosition, int duration);
        @Override
        void onRefreshReleased(RefreshLayout refreshLayout);
        @Override
        void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
        @Override
        void onBackgroundColorFetch(int color);
        @Override
        Context context();

    }
}
