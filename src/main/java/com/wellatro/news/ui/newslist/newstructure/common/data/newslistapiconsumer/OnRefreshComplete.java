/*
 * Builds the refresh chain: check that the call succeeded, drop empty items, test for an empty
 * result, then replace the shared local list. Unlike load-more, it keeps sticky cards and skips
 * deduplication because the whole list is replaced. The replace step runs only if no earlier step
 * throws.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

import unnamed.NewsListResponse;
import unnamed.UniqueIdentifiable;

public class OnRefreshComplete<ChannelNewsListResponse extends NewsListResponse<Item>, Item extends UniqueIdentifiable>
        implements ObservableTransformer<ChannelNewsListResponse, ChannelNewsListResponse> {

    private final List<Item> localList;

    public OnRefreshComplete(List<Item> localList) {
        this.localList = localList;
    }

    @Override
    public ObservableSource<ChannelNewsListResponse> apply(Observable<ChannelNewsListResponse> upstream) {
        return upstream
                .doOnNext(new CheckIfNewsListApiSuccess<>())
                .doOnNext(new RemoveEmptyCardFromServerList<ChannelNewsListResponse, Item>())
                .doOnNext(new CheckIfServerListIsEmpty<>())
                .doOnNext(new ReplaceLocalListWithServerList<ChannelNewsListResponse, Item>(localList));
    }

}
