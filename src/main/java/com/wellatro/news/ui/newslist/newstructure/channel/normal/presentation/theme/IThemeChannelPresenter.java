/*
 * Contract between the theme channel presenter and its view. It adds a listener that receives the
 * ChannelInfo from a fetch-news-list response, and the listener can be set on both the presenter
 * and the view.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme;

import android.content.Context;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;

public interface IThemeChannelPresenter extends IChannelPresenter {

    interface IThemeChannelView extends IChannelView {
        void setOnChannelInfoUpdateListener(OnChannelInfoUpdateListener listener);

        @Override
        Context context();
    }

    interface OnChannelInfoUpdateListener {
        void onUpdate(FetchNewsListResponse.ChannelInfo channelInfo);
    }

    void setOnChannelInfoUpdateListener(OnChannelInfoUpdateListener listener);
}
