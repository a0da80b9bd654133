/*
 * Prepends the server's result list to the shared local list in one call, keeping the server order
 * ahead of the cards already held. Example: local [c, d] and server [a, b] become [a, b, c, d].
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.NewsListResponse;

public class AndServerListToLocalList<ChannelNewsListResponse extends NewsListResponse<Item>, Item> implements Consumer<ChannelNewsListResponse> {
    private final List<Item> localList;

    public AndServerListToLocalList(List<Item> localList) {
        this.localList = localList;
    }

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        localList.addAll(0, channelNewsListResponse.getResultList());
    }
}
