/*
 * Supplies the channel's five transformer sets, each under its own qualifier and cached per
 * RefreshScope. It builds them by calling a private ChannelTransformerModule. The get-list,
 * read-cache and load-more sets are returned exactly as that module makes them, while the refresh
 * and update sets have extra transformers appended.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject;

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

import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.RefreshResponseTransformer;
import unnamed.CachedNewsList;
import unnamed.CardUpdateRequest;

@dagger.Module
public class KuaixunChannelTransformerModule {
    /**
     * Plain instance, not injected; all five methods reuse it, so the common module's sets are the
     * base of every set bound here.
     */
    private final ChannelTransformerModule module = new ChannelTransformerModule();

    @RefreshScope
    @RefreshUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideRefreshUseCaseTransformer(ChannelData channelData) {
        // The returned set must be mutable, because the adds below change it in place; a set that
        // does not support add would throw UnsupportedOperationException here.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers = module.provideRefreshUseCaseTransformer(channelData);
        transformers.add(new GenericRefreshExceptionTipsTransformer<>());
        // Only the success-tip transformer needs data from the channel, its sourceType; the other
        // two take no arguments.
        transformers.add(new ChannelRefreshSuccessTipsTransformer<>(channelData.sourceType));
        transformers.add(new RefreshResponseTransformer<>());
        return transformers;
    }

    @GetListUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideGetListUseCaseTransformer(ChannelData channelData) {
        // Pure delegation: whatever set the common module builds is bound unchanged under the
        // get-list qualifier.
        return module.provideGetListUseCaseTransformer(channelData);
    }

    @ReadCacheUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer(ChannelData channelData) {
        return module.provideReadCacheUseCaseTransformer(channelData);
    }

    @UpdateUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer(ChannelData channelData) {
        // Same in-place rule as the refresh set: invalid-card removal and card-list processing are
        // added to the common update set.
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers = module.provideUpdateUseCaseTransformer(channelData);
        transformers.add(new RemoveInvalidCardTransformer<>());
        transformers.add(new ProcessCardListTransformer<>());
        return transformers;
    }

    @LoadMoreUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideLoadMoreUseCaseTransformer(ChannelData channelData) {
        // Load-more likewise uses the common set untouched.
        return module.provideLoadMoreUseCaseTransformer(channelData);
    }
}
