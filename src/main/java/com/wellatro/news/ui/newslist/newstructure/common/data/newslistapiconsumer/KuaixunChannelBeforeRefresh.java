/*
 * Compares a new response with the current local list. It posts a KuaiXunDataNotRefreshedEvent on
 * the default EventBus when their second items are equal. It must run before the local list is
 * replaced, or it would compare the response against itself.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.event.KuaiXunDataNotRefreshedEvent;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.NewsListResponse;

public class KuaixunChannelBeforeRefresh<ChannelNewsListResponse extends NewsListResponse<GenericCard>, GenericCard extends Card> implements Consumer<ChannelNewsListResponse> {
    private final List<GenericCard> localList;

    public KuaixunChannelBeforeRefresh(List<GenericCard> localList) {
        this.localList = localList;
    }

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        // Only non-zero refresh types are checked, and only when both lists hold at least three
        // items. The check uses index 1, not 0.
        if (channelNewsListResponse.getChannelRefreshType() != 0 && localList.size() > 2
                && channelNewsListResponse.getResultList().size() > 2) {

            if (localList.get(1) != null) {
                if (localList.get(1).equals(channelNewsListResponse.getResultList().get(1))) {
                    EventBus.getDefault().post(new KuaiXunDataNotRefreshedEvent());
                }
            }
        }
    }
}
