/*
 * Appends a response's result list to the end of the shared local list as the last load-more step.
 * Filtering and deduplication must already have run, because every remaining item is added.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.NewsListResponse;
import unnamed.UniqueIdentifiable;

public class MergeServerListIntoLocalList<ChannelNewsListResponse extends NewsListResponse<UniqueItem>,
        UniqueItem extends UniqueIdentifiable> implements Consumer<ChannelNewsListResponse> {

    private final List<UniqueItem> localList;

    public MergeServerListIntoLocalList(List<UniqueItem> localList) {
        this.localList = localList;
    }

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        localList.addAll(channelNewsListResponse.getResultList());
    }
}
