/*
 * Provides the ObservableTransformer sets that the boil point list applies to its get-list,
 * load-more, refresh, read-cache and update streams. Each set is tagged with a qualifier
 * annotation and cached per RefreshScope. Three methods pass ChannelData straight through to a
 * shared ChannelTransformerModule. The refresh and update methods take that module's set and add
 * boil-point-specific transformers before returning it. Those two methods call add on the returned
 * set, so they require ChannelTransformerModule to hand back a mutable set.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.common.inject.ChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ChannelRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ProcessCardListTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.RemoveInvalidCardTransformer;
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
import unnamed.RefreshFallbackTransformer;

/**
 * Boil point channel transformer module
 */
@Module
public class BoilPointListTransformerModule {
    /**
     * A single ChannelTransformerModule is built when this module is created and shared by all
     * five provider methods instead of being injected.
     */
    private final ChannelTransformerModule module = new ChannelTransformerModule();

    @RefreshScope
    @Provides
    @GetListUseCaseTransformers
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideGetListUseCaseTransformer(ChannelData channelData) {
        return module.provideGetListUseCaseTransformer(channelData);
    }

    @RefreshScope
    @Provides
    @LoadMoreUseCaseTransformers
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideLoadMoreUseCaseTransformer(ChannelData channelData) {
        return module.provideLoadMoreUseCaseTransformer(channelData);
    }

    /**
     * Extends the shared refresh set with three more transformers: generic exception tips, channel
     * success tips and a fallback.
     */
    @RefreshScope
    @RefreshUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideRefreshUseCaseTransformer(ChannelData channelData) {
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers
                = module.provideRefreshUseCaseTransformer(channelData);
        // Because the collection is a Set, adding a transformer that equals one already present
        // leaves only one copy.
        transformers.add(new GenericRefreshExceptionTipsTransformer<>());
        // Passes the channel's sourceType from ChannelData into the success-tips transformer.
        transformers.add(new ChannelRefreshSuccessTipsTransformer<>(channelData.sourceType));
        transformers.add(new RefreshFallbackTransformer<>());
        return transformers;
    }

    @RefreshScope
    @Provides
    @ReadCacheUseCaseTransformers
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer(ChannelData channelData) {
        return module.provideReadCacheUseCaseTransformer(channelData);
    }

    /**
     * Extends the shared update set with two transformers, one that removes invalid cards and one
     * that processes the card list. This is the set that BoilPointListUpdateUseCase receives
     * through setTransformers.
     */
    @RefreshScope
    @Provides
    @UpdateUseCaseTransformers
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>
    provideUpdateUseCaseTransformer(ChannelData channelData) {
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers =
                module.provideUpdateUseCaseTransformer(channelData);
        transformers.add(new RemoveInvalidCardTransformer<>());
        transformers.add(new ProcessCardListTransformer<>());
        return transformers;
    }
}
