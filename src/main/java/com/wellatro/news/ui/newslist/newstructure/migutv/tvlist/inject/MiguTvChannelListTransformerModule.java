/*
 * Provides four sets of stream transformers, for get-list, load-more, refresh and update, each
 * refresh-scoped and told apart by its qualifier annotation. Only the refresh set has an entry, a
 * GenericRefreshExceptionTipsTransformer; the other three are returned empty. LinkedHashSet
 * iterates in insertion order, so entries added later keep a stable sequence. Each method builds a
 * new set per call.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.thor.annotation.GetListUseCaseTransformers;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.CardUpdateRequest;

@dagger.Module
public class MiguTvChannelListTransformerModule {
    @Provides
    @GetListUseCaseTransformers
    @RefreshScope
    public Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> provideGetListUseCaseTransformer() {
        // Empty, so nothing is registered for get-list responses.
        return new LinkedHashSet<>();
    }

    @RefreshScope
    @Provides
    @LoadMoreUseCaseTransformers
    public Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> provideLoadMoreUseCaseTransformer() {
        // Empty, like the get-list set, so load-more responses get no registered transformer.
        return new LinkedHashSet<>();
    }

    @RefreshScope
    @Provides
    @RefreshUseCaseTransformers
    public Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> provideRefreshUseCaseTransformer() {
        // Built fresh on every call; the transformer inside is also a new instance each time.
        Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> set = new LinkedHashSet<>();
        // The only entry this module registers in any set. It works on MiguChannelRefreshResponse,
        // the type of the refresh set.
        set.add(new GenericRefreshExceptionTipsTransformer<>());
        return set;
    }

    @RefreshScope
    @Provides
    @UpdateUseCaseTransformers
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer() {
        // Its element type, CardUpdateRequest<Card>, matches the set
        // MiguTvChannelListUpdateUseCase receives through setTransformers.
        return new LinkedHashSet<>();
    }
}
