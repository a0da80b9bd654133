/*
 * Dagger module that supplies, for the refresh scope, the transformer sets used by five Insight
 * channel use cases: get-list, load-more, read-cache, refresh and update. Load-more, read-cache
 * and update come unchanged from a shared ChannelTransformerModule. Get-list builds its own set of
 * three transformers. Refresh takes the shared refresh set and appends four more. Each set is a
 * LinkedHashSet, so iteration follows the order the transformers were added in.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.transformer.InsightRemoveInvalidCardTransformer;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.common.inject.ChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.QuickNewsChannelRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.transformer.AddFakeCardTransformer;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.transformer.NormalChannelRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ChannelRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ProcessCardListTransformer;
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

import unnamed.RefreshFallbackTransformer;
import unnamed.CachedNewsList;
import unnamed.CardUpdateRequest;

@dagger.Module
public class InsightChannelTransformerModule {
    /**
     * Delegate for the generic channel sets; one per module instance, reused by every provider
     * method below.
     */
    private final ChannelTransformerModule module = new ChannelTransformerModule();

    @Provides
    @RefreshScope
    @GetListUseCaseTransformers
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideGetListUseCaseTransformer(final ChannelData channelData){
        // A new set and new transformer instances are built on every call, so sets are never
        // shared between callers.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers = new LinkedHashSet<>();
        // Inserted first, so it precedes list processing and the fake-card step when the set is
        // iterated.
        transformers.add(new InsightRemoveInvalidCardTransformer<ChannelResponse>());
        transformers.add(new ProcessCardListTransformer<ChannelResponse>());
        // Only this step is given the channel data; the two before it take none.
        transformers.add(new AddFakeCardTransformer<ChannelResponse>(channelData));
        return transformers;
    }

    @Provides
    @RefreshScope
    @LoadMoreUseCaseTransformers
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideLoadMoreUseCaseTransformer(final ChannelData channelData){
        // Insight load-more uses the shared set as is.
        return module.provideLoadMoreUseCaseTransformer(channelData);
    }

    @Provides
    @RefreshScope
    @ReadCacheUseCaseTransformers
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer(final ChannelData channelData) {
       // Read-cache works on CachedNewsList rather than ChannelResponse, and is taken unchanged
       // from the shared module.
       return module.provideReadCacheUseCaseTransformer(channelData);
    }

    @Provides
    @RefreshScope
    @RefreshUseCaseTransformers
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideRefreshUseCaseTransformer(final ChannelData channelData){
        // The four adds below modify this set in place, so the shared module must return a mutable
        // set; an unmodifiable one would make add throw UnsupportedOperationException.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers = module.provideRefreshUseCaseTransformer(channelData);
        // Appended after the shared transformers, in this order; an element equal to one already
        // in the set keeps its earlier position and is not added twice.
        transformers.add(new NormalChannelRefreshExceptionTipsTransformer(channelData.channel));
        // Built from the channel's sourceType, while the step above uses the channel itself.
        transformers.add(new ChannelRefreshSuccessTipsTransformer<>(channelData.sourceType));
        transformers.add(new RefreshFallbackTransformer<>());
        transformers.add(new QuickNewsChannelRefreshSuccessTipsTransformer<>());
        return transformers;
    }

    @Provides
    @RefreshScope
    @UpdateUseCaseTransformers
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer(final ChannelData channelData) {
       // Update requests pass through the shared update set with no Insight-specific steps.
       return module.provideUpdateUseCaseTransformer(channelData);
    }
}
