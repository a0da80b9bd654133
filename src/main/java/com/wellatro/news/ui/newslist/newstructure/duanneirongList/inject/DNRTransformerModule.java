package com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.common.inject.ChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.transformer.AddDNRFirstCardTransform;
import com.wellatro.thor.annotation.GetListUseCaseTransformers;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.ReadCacheUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import unnamed.CardUpdateRequest;

/**
 * DNR list transformer module, built on the channel transformer module.
 */
@dagger.Module
public class DNRTransformerModule {
    /**
     * Delegates to one ChannelTransformerModule instance so the DNR list reuses the channel
     * transformer sets and only adds to two of them.
     */
    private final ChannelTransformerModule module = new ChannelTransformerModule();

    /**
     * Provide update use case transformer.
     *
     * @param channelData the channel information
     * @return transformers
     */
    @UpdateUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer(
            ChannelData channelData) {
        // Update, get-list and read-cache transformers are exactly the channel ones, with nothing
        // added for DNR.
        return module.provideUpdateUseCaseTransformer(channelData);
    }

    /**
     * Provide get list use case transformer.
     *
     * @param channelData the channel information
     * @return transformers
     */
    @GetListUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideGetListUseCaseTransformer(
            ChannelData channelData) {
        return module.provideGetListUseCaseTransformer(channelData);
    }

    /**
     * Provide read cache use case transformer.
     *
     * @param channelData the channel information
     * @return transformers
     */
    @ReadCacheUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer(
            ChannelData channelData) {
        return module.provideReadCacheUseCaseTransformer(channelData);
    }

    /**
     * Provide refresh use case transformer.
     *
     * @param channelData the channel information
     * @return transformers
     */
    @RefreshUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideRefreshUseCaseTransformer(
            ChannelData channelData) {
        // The returned set must be mutable, since the DNR transformer is added to it directly.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformerList = module.provideRefreshUseCaseTransformer(channelData);

        // Only refresh and load-more responses get the first card; cached reads and plain list
        // gets do not.
        transformerList.add(new AddDNRFirstCardTransform<>());

        return transformerList;
    }

    /**
     * Provide load more use case transformer.
     *
     * @param channelData the channel information
     * @return transformers
     */
    @LoadMoreUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideLoadMoreUseCaseTransformer(
            ChannelData channelData) {

        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformerList = module.provideLoadMoreUseCaseTransformer(channelData);

        // Load more also prepends the card, so each page loaded starts with it when the bridge
        // holds one.
        transformerList.add(new AddDNRFirstCardTransform<>());
        return transformerList;

    }
}
