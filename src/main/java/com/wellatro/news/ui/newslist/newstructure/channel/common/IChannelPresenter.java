/*
 * Presenter contract for one channel's news list, built on the refresh and paging presenter for
 * cards. It names the events that start a refresh (a merge for a new user, a timer, leaving the
 * app, the read-history dialog, first visibility, a re-fetch), automatic load-more, the wiring of
 * adapter and list view, and reporting which ids were viewed. IChannelView is the matching view
 * side, and OnChannelInfoUpdateListener receives channel changes.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common;

import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.IRefreshPageView;

/**
 * The presenter interface of the new structure news list.
 */

public interface IChannelPresenter extends IRefreshPagePresenter<Card> {
    void newUserMergeRefresh();

    void sendRequestWhenReFetch();

    /**
     * Indicate if the pull to refresh operation is allowed.
     *
     * @return True for allowing pull-to-refresh; false otherwise.
     */
    boolean allowPullToRefresh();

    void firstTimeVisibleToUser();

    void timerRefresh();

    boolean clickReadHistoryDialogRefresh();

    void quitAppRefresh();

    ChannelData getChannelData();

    void onAutoLoadMore();

    void setNewsAdapter(INewsAdapter newsAdapter);

    void setNewsListView(INewsListV2 newsView);

    void reportViewedIdsInNewsList();

    int getOnlineActionSrc();

    int getOnlinePage();

    void setOnChannelInfoUpdateListener(OnChannelInfoUpdateListener listener);

    /**
     * View side of the channel list; it can reach its presenter and Context and sets
     * pull-to-refresh and the no-more-data footer text.
     */
    interface IChannelView extends IRefreshPageView {

        void setAllowPullToRefresh(boolean allow);

        boolean isActive();

        IChannelPresenter presenter();

        Context context();

        /*
         * 用来设置无更多数据的文字
         */
        void setFooterNoMoreDataResId(int resId);

        void setOnChannelInfoUpdateListener(OnChannelInfoUpdateListener listener);
    }

    /**
     * Callback given the updated Channel; the presenter and the view each accept one.
     */
    interface OnChannelInfoUpdateListener {
        void onUpdate(Channel channel);
    }
}
