/*
 * Dagger module that builds, for each use case, the ordered set of list transformers applied to
 * channel results. Each provider fills a LinkedHashSet, so iteration follows insertion order.
 * Invalid cards are removed first, then the remaining list is processed, and in every case except
 * load more a fake card is added last using the channel data. Only refresh also updates the
 * channel's refresh timestamp, between processing and the fake card. Every provider is
 * RefreshScope scoped and creates new transformer instances.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.transformer.AddFakeCardTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ProcessCardListTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.RemoveInvalidCardTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.UpdateRefreshTimestampTransformer;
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

@dagger.Module
public class ChannelTransformerModule {

    @RefreshScope
    @GetListUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideGetListUseCaseTransformer(ChannelData channelData) {
        // Insertion order is kept, which places AddFakeCardTransformer after the cleaning and
        // processing steps.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> getTransformers = new LinkedHashSet<>();
        //remove invalid cards.
        getTransformers.add(new RemoveInvalidCardTransformer<>());
        getTransformers.add(new ProcessCardListTransformer<>());
        //add fake card.
        getTransformers.add(new AddFakeCardTransformer<>(channelData));
        return getTransformers;
    }

    @RefreshScope
    @LoadMoreUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideLoadMoreUseCaseTransformer(ChannelData channelData) {
        // Holds only the cleaning and processing steps; no fake card is added to loaded-more
        // pages.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> loadMoreTransformers = new LinkedHashSet<>();
        //remove invalid cards.
        loadMoreTransformers.add(new RemoveInvalidCardTransformer<>());
        loadMoreTransformers.add(new ProcessCardListTransformer<>());
        return loadMoreTransformers;
    }

    @RefreshScope
    @ReadCacheUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer(ChannelData channelData) {
        // Typed on CachedNewsList instead of ChannelResponse, yet it uses the same generic
        // transformers in the same order as the get-list set.
        Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> readCacheTransformers = new LinkedHashSet<>();
        //remove invalid cards.
        readCacheTransformers.add(new RemoveInvalidCardTransformer<>());
        readCacheTransformers.add(new ProcessCardListTransformer<>());
        // add fake card.
        readCacheTransformers.add(new AddFakeCardTransformer<>(channelData));
        return readCacheTransformers;
    }

    @RefreshScope
    @RefreshUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideRefreshUseCaseTransformer(ChannelData channelData) {
        // Four steps in insertion order: remove invalid cards, process the list, update the
        // refresh timestamp for this channel and group, then add the fake card.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> refreshTransformers = new LinkedHashSet<>();
        //remove invalid cards.
        refreshTransformers.add(new RemoveInvalidCardTransformer<>());
        refreshTransformers.add(new ProcessCardListTransformer<>());
        // update refresh timestamp
        refreshTransformers.add(provideUpdateRefreshTimestampTransformer(channelData));
        // add fake card.
        refreshTransformers.add(new AddFakeCardTransformer<>(channelData));
        return refreshTransformers;
    }

    @RefreshScope
    @UpdateUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer(ChannelData channelData) {
        // Applies the same three steps as get-list to CardUpdateRequest values, so updated lists
        // go through the same cleaning and fake-card steps.
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> updateTransformers = new LinkedHashSet<>();
        updateTransformers.add(new RemoveInvalidCardTransformer<>());
        updateTransformers.add(new ProcessCardListTransformer<>());
        updateTransformers.add(new AddFakeCardTransformer<>(channelData));
        return updateTransformers;
    }

    private ObservableTransformer<ChannelResponse, ChannelResponse> provideUpdateRefreshTimestampTransformer(ChannelData channelData) {
        return new UpdateRefreshTimestampTransformer<>(channelData.channel, channelData.groupFromId);
    }
}
