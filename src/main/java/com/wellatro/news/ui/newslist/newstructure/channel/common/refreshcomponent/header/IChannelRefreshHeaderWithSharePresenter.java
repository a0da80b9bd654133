/*
 * The contract between the share header and its presenter. The presenter side adds clickShare to
 * the colorful header presenter. The view side extends BackgroundColorHeaderView, restates the
 * standard header methods and adds onShareClick, which the presenter calls with the channel to
 * share.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.Channel;
import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;
import com.wellatro.refreshlayout.HeaderType;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

public interface IChannelRefreshHeaderWithSharePresenter extends IColorfulRefreshHeaderPresenter {
    /**
     * In ChannelRefreshHeaderWithSharePresenter, this reports an event and then calls the view's
     * onShareClick with the model's channel.
     */
    void clickShare();

    interface IChannelHeaderWithShareView extends BackgroundColorHeaderView {

        @Override
        Context context();
        @Override
        View createView(ViewGroup parent);
        @Override
        int getExposeHeight();
        @Override
        HeaderType getHeaderType();
        @Override
        View getView();
        TypedArray getLoadingDrawables();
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

        /**
         * Receives the channel to share. ChannelRefreshHeaderWithShare uses it to build the share
         * dialog's data adapter.
         */
        void onShareClick(Channel channel);
    }
}
