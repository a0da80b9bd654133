/*
 * Extends the channel presenter contract with a header-style switch and a view type that exposes a
 * Context, which presenters use when building refresh headers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;

/**
 * 这是关于频道功能的接口
 */
public interface INormalChannelPresenter extends IChannelPresenter {

    interface INormalChannelView extends IChannelView {

        @Override
        Context context();


    }

    /**
     * 变化下拉刷新样式
     */
    void changePtrHeaderInfo();
}
