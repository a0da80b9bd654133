/*
 * Supplies the stock channel's sets of RxJava ObservableTransformers, one set per use case, each
 * marked by a qualifier annotation so that get-list, load-more, read-cache, refresh and update
 * each receive a distinct set. Only load-more and refresh get transformers: a generic
 * exception-tips transformer followed by a success-tips transformer built from the channel's
 * source type. The other three sets are empty. All five methods are refresh-scoped, so within one
 * component each set is meant to be shared rather than rebuilt.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ChannelRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.thor.annotation.GetListUseCaseTransformers;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.ReadCacheUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.CachedNewsList;
import unnamed.CardUpdateRequest;

/**
 * A concrete class rather than an abstract one, because its methods have bodies and need an
 * instance to be called on.
 */
@dagger.Module
public class StockChannelTransformerModule {

    @Provides
    @RefreshScope
    @GetListUseCaseTransformers
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideGetListUseCaseTransformer() {
        // Returned empty, so this module adds no transformers to the get-list use case.
        return new LinkedHashSet<>();
    }

    @Provides
    @RefreshScope
    @LoadMoreUseCaseTransformers
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideLoadMoreUseCaseTransformer(ChannelData channelData) {
        // A LinkedHashSet keeps insertion order, so iterating this set yields the exception-tips
        // transformer before the success-tips one.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers = new LinkedHashSet<>();
        transformers.add(new GenericRefreshExceptionTipsTransformer<>());
        // Reads sourceType from the ChannelData in the graph; a null channelData would throw a
        // NullPointerException here.
        transformers.add(new ChannelRefreshSuccessTipsTransformer<>(channelData.sourceType));
        return transformers;
    }

    @Provides
    @RefreshScope
    @ReadCacheUseCaseTransformers
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer() {
        // Empty, so the cached-list read gets no transformers from this module.
        return new LinkedHashSet<>();
    }

    @Provides
    @RefreshScope
    @RefreshUseCaseTransformers
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideRefreshUseCaseTransformer(ChannelData channelData) {
        // Holds the same pair in the same order as load-more, but as a separate set object, so
        // changing one set leaves the other untouched.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers = new LinkedHashSet<>();
        transformers.add(new GenericRefreshExceptionTipsTransformer<>());
        transformers.add(new ChannelRefreshSuccessTipsTransformer<>(channelData.sourceType));
        return transformers;
    }

    @Provides
    @RefreshScope
    @UpdateUseCaseTransformers
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer() {
        // Empty, so card update requests get no transformers from this module.
        return new LinkedHashSet<>();
    }
}
