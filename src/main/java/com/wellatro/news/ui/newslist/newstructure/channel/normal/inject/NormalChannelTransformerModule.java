/*
 * Supplies the ObservableTransformer sets for the normal channel's five use cases. Each set is
 * tied to its use case by a qualifier annotation and kept per refresh scope. Four providers return
 * the matching set from an internal ChannelTransformerModule unchanged. The refresh provider takes
 * the common refresh set and adds four normal-channel transformers to it.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.common.inject.ChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.QuickNewsChannelRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.transformer.NormalChannelRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ChannelRefreshSuccessTipsTransformer;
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
import unnamed.DefaultRefreshTransformer;

/**
 * 普通频道用例的转换类，基于ChannelTransformerModule
 * @see ChannelTransformerModule
 */
@dagger.Module
public class NormalChannelTransformerModule {
    /**
     * A single ChannelTransformerModule is created with this module and serves all five providers.
     */
    private final ChannelTransformerModule module = new ChannelTransformerModule();

    /**
     * Passes data straight to the common module and returns its set unchanged. The same pattern is
     * used for the load more, read cache and update providers below.
     */
    @RefreshScope
    @GetListUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideGetListUseCaseTransformer(ChannelData data) {
        return module.provideGetListUseCaseTransformer(data);
    }

    @RefreshScope
    @LoadMoreUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideLoadMoreUseCaseTransformer(
            ChannelData data) {
        return module.provideLoadMoreUseCaseTransformer(data);
    }

    @RefreshScope
    @ReadCacheUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer(
            ChannelData data) {
        return module.provideReadCacheUseCaseTransformer(data);
    }

    //在通用刷新转换类之外追加普通频道的转换类
    @RefreshScope
    @RefreshUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideRefreshUseCaseTransformer(
            ChannelData data) {
        // The raw Set lets transformers with different generic signatures go into the same set.
        // Adding changes the set the common module returned, so that set must accept add; an
        // unmodifiable set would throw UnsupportedOperationException. By Set rules, an element
        // equal to one already present is not added again.
        Set objectTransformerSet = module.provideRefreshUseCaseTransformer(data);
        // The exception-tips transformer is built from the channel, and the success-tips
        // transformer on the next line from data.sourceType.
        objectTransformerSet.add(new NormalChannelRefreshExceptionTipsTransformer(data.channel));
        objectTransformerSet.add(new ChannelRefreshSuccessTipsTransformer<>(data.sourceType));
        objectTransformerSet.add(new DefaultRefreshTransformer<>());
        objectTransformerSet.add(new QuickNewsChannelRefreshSuccessTipsTransformer<>());
        return objectTransformerSet;
    }

    @RefreshScope
    @UpdateUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer(
            ChannelData data) {
        // Unlike the refresh set, the update set gets no extra normal-channel transformers.
        return module.provideUpdateUseCaseTransformer(data);
    }
}
