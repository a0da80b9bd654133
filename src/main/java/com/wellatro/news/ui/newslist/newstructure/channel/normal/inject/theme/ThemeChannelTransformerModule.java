/*
 * Supplies the transformer sets for five channel use cases of a theme channel: get list, load
 * more, read cache, refresh and update. Each provider asks a normal channel transformer module for
 * the base set of the same use case. It then appends one push transformer whose flag is true only
 * when channel data exists and carries push metadata. Every provider is refresh-scoped, so a
 * scoped component reuses the set it built instead of building another one.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.transformer.theme.ThemeChannelAddPushTransformer;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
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

@dagger.Module
public class ThemeChannelTransformerModule {
    /**
     * Builds the base transformer sets; the providers below add to the sets it returns, so those
     * sets must accept additions.
     */
    private NormalChannelTransformerModule module;

    public ThemeChannelTransformerModule() {
        super();
        // Created directly rather than injected, so the base sets come from a plain instance, not
        // from the dependency graph.
        this.module = new NormalChannelTransformerModule();
    }

    @GetListUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideGetListUseCaseTransformer(ChannelData channelData) {
        // The returned set is the delegate's own object, extended in place rather than copied.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> getListUseCaseTransformers = module.provideGetListUseCaseTransformer(channelData);
        // Flag example: a null channelData or a null pushMeta gives false, and both present gives
        // true; channelData is checked first, so a missing channelData yields false instead of
        // throwing.
        getListUseCaseTransformers.add(new ThemeChannelAddPushTransformer<>(
                channelData != null && channelData.pushMeta != null));
        return getListUseCaseTransformers;
    }

    @LoadMoreUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideLoadMoreUseCaseTransformer(ChannelData channelData) {
        // Same pattern as get list: the base load-more set plus one push transformer built with
        // the same flag rule.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> loadMoreUseCaseTransformers = module.provideLoadMoreUseCaseTransformer(channelData);
        loadMoreUseCaseTransformers.add(new ThemeChannelAddPushTransformer<>(
                channelData != null && channelData.pushMeta != null));
        return loadMoreUseCaseTransformers;
    }

    @ReadCacheUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer(ChannelData channelData) {
        // Cached lists use the same push transformer class with CachedNewsList of Card as its type
        // argument, so cache reads get the same push handling as network responses.
        Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> readCacheUseCaseTransformers = module.provideReadCacheUseCaseTransformer(channelData);
        readCacheUseCaseTransformers.add(new ThemeChannelAddPushTransformer<>(
                channelData != null && channelData.pushMeta != null));
        return readCacheUseCaseTransformers;
    }

    @RefreshScope
    @RefreshUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideRefreshUseCaseTransformer(ChannelData channelData) {
        // Refresh follows the same pattern: the base refresh set plus the push transformer, with
        // the flag computed from the same channel data.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> refreshUseCaseTransformers = module.provideRefreshUseCaseTransformer(channelData);
        refreshUseCaseTransformers.add(new ThemeChannelAddPushTransformer<>(
                channelData != null && channelData.pushMeta != null));
        return refreshUseCaseTransformers;
    }

    @RefreshScope
    @UpdateUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer(ChannelData channelData) {
        // Update requests also get the push transformer, keyed on the same channel data as the
        // other four sets.
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> updateUseCaseTransformers = module.provideUpdateUseCaseTransformer(channelData);
        updateUseCaseTransformers.add(new ThemeChannelAddPushTransformer<>(
                channelData != null && channelData.pushMeta != null));
        return updateUseCaseTransformers;
    }
}
