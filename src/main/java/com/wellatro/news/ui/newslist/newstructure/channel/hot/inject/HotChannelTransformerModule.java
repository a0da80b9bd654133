/*
 * Supplies RefreshScope sets of RxJava ObservableTransformers. Each set carries a qualifier naming
 * one list use case: get list, load more, read cache, refresh or update. Every provider takes the
 * ChannelData of the channel on screen and hands it to a shared ChannelTransformerModule. Only the
 * refresh provider changes the set it gets back, adding three more transformers. So the hot
 * channel differs from the common channel setup only in its refresh pipeline.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.inject;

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
import unnamed.RefreshFallbackTransformer;

@Module
public class HotChannelTransformerModule {

    /**
     * One delegate per module instance, shared by all five providers, so each set is built by the
     * same common logic.
     */
    private final ChannelTransformerModule module;

    /**
     * No-argument constructor, so a component can build this module itself when none is passed in.
     */
    public HotChannelTransformerModule() {
        module = new ChannelTransformerModule();
    }

    /**
     * Passes straight through to the delegate. Qualifier and scope are declared here because
     * Dagger reads them from this method, not from the delegate.
     */
    @Provides
    @GetListUseCaseTransformers
    @RefreshScope
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>>
    provideGetListUseCaseTransformer(ChannelData channelData) {
        return module.provideGetListUseCaseTransformer(channelData);
    }

    @Provides
    @RefreshScope
    @LoadMoreUseCaseTransformers
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>>
    provideLoadMoreUseCaseTransformer(ChannelData channelData) {
        return module.provideLoadMoreUseCaseTransformer(channelData);
    }

    @Provides
    @RefreshScope
    @ReadCacheUseCaseTransformers
    public Set<ObservableTransformer<CachedNewsList<Card>,
            CachedNewsList<Card>>> provideReadCacheUseCaseTransformer(ChannelData channelData) {
        return module.provideReadCacheUseCaseTransformer(channelData);
    }

    /**
     * The one provider with hot channel behaviour: it adds the shared refresh transformers first,
     * then three tip and fallback transformers.
     */
    @Provides
    @RefreshScope
    @RefreshUseCaseTransformers
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>>
    provideRefreshUseCaseTransformer(ChannelData channelData) {
        // The delegate's set is changed in place, so it must be mutable. An unmodifiable set would
        // make the add calls below throw UnsupportedOperationException.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>>
                transformers = module.provideRefreshUseCaseTransformer(channelData);

        // Exception tips are added before success tips. Whether that order survives depends on the
        // Set implementation the delegate returns.
        transformers.add(new GenericRefreshExceptionTipsTransformer<>());
        // The channel's sourceType is passed to the success tip transformer, so the same class can
        // serve different channel sources.
        transformers.add(new ChannelRefreshSuccessTipsTransformer<>(channelData.sourceType));
        // Added last, after both tip transformers. A Set keeps one copy of an equal element, so
        // adding it twice would have no effect.
        transformers.add(new RefreshFallbackTransformer<>());
        return transformers;
    }

    @Provides
    @RefreshScope
    @UpdateUseCaseTransformers
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>
    provideUpdateUseCaseTransformer(ChannelData channelData) {
        return module.provideUpdateUseCaseTransformer(channelData);
    }
}
