/*
 * Builds the load-more chain applied to each server response. The steps are: check that the call
 * succeeded, drop empty and sticky cards, drop cards already held locally, test for an empty
 * result, then append the rest. The emptiness test comes after all removals, so a page made up
 * only of duplicates is judged empty before anything is merged.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

import unnamed.NewsListResponse;

public class OnLoadMoreComplete<ChannelNewsListResponse extends NewsListResponse<GenericCard>, GenericCard extends Card>
        implements ObservableTransformer<ChannelNewsListResponse, ChannelNewsListResponse> {

    private final List<GenericCard> localList;

    public OnLoadMoreComplete(List<GenericCard> localList) {
        this.localList = localList;
    }

    @Override
    public ObservableSource<ChannelNewsListResponse> apply(Observable<ChannelNewsListResponse> upstream) {
        return upstream
                .doOnNext(new CheckIfNewsListApiSuccess<>())
                .doOnNext(new RemoveEmptyCardFromServerList<ChannelNewsListResponse, GenericCard>())
                .doOnNext(new RemoveStickyCardFromServerList<ChannelNewsListResponse, GenericCard>())
                .doOnNext(new RemoveDuplicateCardFromServerListCompareWithLocalList<>(localList))
                .doOnNext(new CheckIfServerListIsEmpty<>())
                .doOnNext(new MergeServerListIntoLocalList<>(localList));
    }
}
