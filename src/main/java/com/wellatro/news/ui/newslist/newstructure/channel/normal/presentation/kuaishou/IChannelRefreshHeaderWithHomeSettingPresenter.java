/*
 * Contract between the home-setting refresh header and its presenter. The presenter side adds two
 * click handlers to the colorful header presenter. The nested view interface redeclares header
 * callbacks and adds setHomeSettingViewHidden and setView, the two calls the presenter makes back
 * into the view.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;
import com.wellatro.refreshlayout.HeaderType;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

public interface IChannelRefreshHeaderWithHomeSettingPresenter extends IColorfulRefreshHeaderPresenter {

    /**
     * Called by the view when its close icon is clicked.
     */
    void clickClose(View v);

    void clickHomeSetting(View v);

    /**
     * Implemented by ChannelRefreshHeaderWithHomeSetting, whose factory wires it to
     * ChannelRefreshHeaderWithHomeSettingPresenter.
     */
    interface IChannelHeaderWithHomeSettingView extends BackgroundColorHeaderView {

        @Override
        Context context();

        @Override
        View createView(ViewGroup parent);

        @Override
        int getExposeHeight();

        @Override
        HeaderType getHeaderType();

        TypedArray getLoadingDrawables();

        TypedArray getPullingDrawables();

        @Override
        int getRefreshCompletePosition();

        @Override
        int getRefreshTriggerPosition();

        @Override
        int getRefreshingPosition();

        @Override
        int getStayDurationAfterRefreshComplete();

        @Override
        int getTwoLevelTriggerPosition();

        @Override
        View getView();

        @Override
        void onBackgroundColorFetch(int color);

        @Override
        void onBouncing(int offset, int headerHeight);

        @Override
        void onCancelRestoring(int offset, int headerHeight);

        @Override
        void onPullingDown(int offset, int headerHeight);

        @Override
        void onRefreshReleased(RefreshLayout refreshLayout);

        @Override
        void onReleasingToRefreshing(int offset, int headerHeight);

        @Override
        void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

        /**
         * Removes the home-setting strip; the shown implementation waits for the refresh layout to
         * finish before hiding it.
         */
        void setHomeSettingViewHidden();

        /**
         * true switches the button to its progress state; false restores its label.
         */
        void setView(boolean isRequesting);
    }
}
