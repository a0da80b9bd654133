/*
 * Builds, for each card-list use case, the set of stream transformers applied to its responses;
 * every set holds one new RemoveInvalidCardTransformer. The three type parameters separate update,
 * cache-read and refresh-style responses, and get-list, load-more and refresh all share
 * RefreshResponse. Each call returns a fresh set holding a fresh transformer, but all those
 * transformers share UniqueCardHelper's static counts.
 */
package com.wellatro.news.ui.newslist.newstructure.common.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.RemoveInvalidCardTransformer;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.AdCardListResponse;

public class CommonCardListProcessTransformerModule<UpdateResponse extends AdCardListResponse<Card>,
        ReadCacheResponse extends AdCardListResponse<Card>,
        RefreshResponse extends AdCardListResponse<Card>> {

    public Set<ObservableTransformer<RefreshResponse, RefreshResponse>> provideGetListUseCaseTransformer() {
        // LinkedHashSet keeps insertion order, so any transformer added after this one is iterated
        // after it.
        Set<ObservableTransformer<RefreshResponse, RefreshResponse>> transformers = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<RefreshResponse>());
        return transformers;
    }

    /**
     * Same contents as the get-list set but a separate instance, so adding to one leaves the other
     * unchanged.
     */
    public Set<ObservableTransformer<RefreshResponse, RefreshResponse>> provideLoadMoreUseCaseTransformer() {
        Set<ObservableTransformer<RefreshResponse, RefreshResponse>> transformers = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<RefreshResponse>());
        return transformers;
    }

    public Set<ObservableTransformer<ReadCacheResponse, ReadCacheResponse>> provideReadCacheUseCaseTransformer() {
        Set<ObservableTransformer<ReadCacheResponse, ReadCacheResponse>> transformers = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<ReadCacheResponse>());
        return transformers;
    }

    public Set<ObservableTransformer<RefreshResponse, RefreshResponse>> provideRefreshUseCaseTransformer() {
        Set<ObservableTransformer<RefreshResponse, RefreshResponse>> transformers = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<RefreshResponse>());
        return transformers;
    }


    public Set<ObservableTransformer<UpdateResponse, UpdateResponse>> provideUpdateUseCaseTransformer() {
        Set<ObservableTransformer<UpdateResponse, UpdateResponse>> transformers = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<UpdateResponse>());
        return transformers;
    }
}
