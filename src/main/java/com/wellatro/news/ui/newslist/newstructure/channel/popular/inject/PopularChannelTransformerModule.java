/*
 * Supplies the sets of RxJava transformers applied by the channel's read-cache, get-list,
 * load-more, update and refresh use cases, each keyed by its qualifier annotation. Every method
 * takes the current ChannelData and asks a private ChannelTransformerModule for the matching set.
 * Four of the five return that set unchanged. The refresh set is extended with three more
 * transformers before it is returned. Each method is marked @RefreshScope, so within one component
 * each set is built once and then reused.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.common.inject.ChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ChannelRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.thor.annotation.GetListUseCaseTransformers;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.ReadCacheUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import dagger.Module;
import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import unnamed.CardUpdateRequest;
import unnamed.DefaultRefreshTransformer;

@Module
public class PopularChannelTransformerModule {

    /**
     * One delegate per module instance; it holds the shared channel transformer logic that every
     * provide method forwards to.
     */
    private final ChannelTransformerModule module = new ChannelTransformerModule();

    @Provides
    @RefreshScope
    @ReadCacheUseCaseTransformers
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer(ChannelData channelData) {
        return module.provideReadCacheUseCaseTransformer(channelData);
    }

    @Provides
    @RefreshScope
    @GetListUseCaseTransformers
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideGetListUseCaseTransformer(ChannelData channelData) {
        return module.provideGetListUseCaseTransformer(channelData);
    }

    @Provides
    @RefreshScope
    @LoadMoreUseCaseTransformers
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideLoadMoreUseCaseTransformer(ChannelData channelData) {
        return module.provideLoadMoreUseCaseTransformer(channelData);
    }

    @Provides
    @RefreshScope
    @UpdateUseCaseTransformers
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer(ChannelData channelData) {
        return module.provideUpdateUseCaseTransformer(channelData);
    }

    @Provides
    @RefreshScope
    @RefreshUseCaseTransformers
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideRefreshUseCaseTransformer(ChannelData channelData) {
        // The set from the delegate is changed in place with add, so the delegate must return a
        // mutable set. An immutable one would throw UnsupportedOperationException here.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers = module.provideRefreshUseCaseTransformer(channelData);
        // Adds exception tips, success tips keyed by channelData.sourceType, and a default refresh
        // transformer. Where they land relative to the shared ones follows the set's iteration
        // order.
        transformers.add(new GenericRefreshExceptionTipsTransformer<>());
        transformers.add(new ChannelRefreshSuccessTipsTransformer<>(channelData.sourceType));
        transformers.add(new DefaultRefreshTransformer<>());
        return transformers;
    }
}
