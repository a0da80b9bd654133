/*
 * Declares a presenter contract for a refresh header that can fetch an image, together with the
 * view contract that presenter drives. The presenter adds fetchImage to the colorful header
 * presenter. The view side repeats the header callbacks and metrics of its parent interfaces. It
 * adds two frame arrays for the pulling and loading animations, and two callbacks that report
 * whether an image fetch succeeded or failed.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;
import com.wellatro.refreshlayout.HeaderType;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

public interface IRefreshHeaderWithImagePresenter extends IColorfulRefreshHeaderPresenter {

    /**
     * Starts fetching the header image. The view's onImageFetchSuccess and onImageFetchFail are
     * the callbacks declared for its outcome.
     */
    void fetchImage();

    interface IRefreshHeaderWithImageView extends BackgroundColorHeaderView {

        @Override
        Context context();

        @Override
        View createView(ViewGroup container);

        @Override
        View getView();

        /**
         * Frames for the pull-down animation. A TypedArray must be recycled by the reader once its
         * items have been read.
         */
        TypedArray getPullingDrawables();

        /**
         * Frames for the loading animation. The same recycle rule applies as for the pulling
         * frames.
         */
        TypedArray getLoadingDrawables();

        /**
         * @param fetchedColor 提取出的颜色值
         */
        @Override
        void onBackgroundColorFetch(int fetchedColor);

        /**
         * 成功地拿到图片
         *
         * @param bitmap the image fetched
         */
        void onImageFetchSuccess(Bitmap bitmap);

        /**
         * 图片获取失败
         */
        void onImageFetchFail();

        @Override
        void onPullingDown(int offset, int percent);

        @Override
        void onReleasingToRefreshing(int offset, int percent);

        @Override
        void onRefreshReleased(RefreshLayout refreshLayout);

        @Override
        void onBouncing(int offset, int percent);

        @Override
        void onCancelRestoring(int offset, int percent);

        @Override
        void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState,
                RefreshState newState);

        /**
         * @return 新闻列表 Header 类型。
         */
        @Override
        HeaderType getHeaderType();

        /**
         * @return 触发下拉刷新的位置。
         */
        @Override
        int getRefreshTriggerPosition();

        @Override
        int getRefreshingPosition();

        @Override
        int getRefreshCompletePosition();

        @Override
        int getExposeHeight();

        /**
         * @return 刷新完成后的停留时长。
         */
        @Override
        int getStayDurationAfterRefreshComplete();

        /**
         * 进入二层的位置
         */
        @Override
        int getTwoLevelTriggerPosition();
    }
}
