/*
 * Replaces the contents of the shared local list with a response's result list. The same list
 * object is kept, so every holder of the reference sees the new items. An empty result leaves the
 * local list empty.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.NewsListResponse;

public class ReplaceLocalListWithServerList<ChannelNewsListResponse extends NewsListResponse<Item>, Item>
        implements Consumer<ChannelNewsListResponse> {

    private final List<Item> localList;

    public ReplaceLocalListWithServerList(List<Item> localList) {
        this.localList = localList;
    }

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        localList.clear();
        localList.addAll(0, channelNewsListResponse.getResultList());
    }

}
