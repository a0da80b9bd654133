/*
 * Provides three refresh-scoped transformer sets for the FM content list, one each for load-more,
 * refresh and update use cases, distinguished by their qualifiers. Each set starts with
 * invalid-card removal and list processing and then applies the FM content filter. Refresh
 * additionally carries the FM station error tips and the channel success tips.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ChannelRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ProcessCardListTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.RemoveInvalidCardTransformer;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.AdCardListResponse;
import unnamed.CardUpdateRequest;

@dagger.Module
public class FMContentListTransformerModule {

    @LoadMoreUseCaseTransformers
    @Provides
    @RefreshScope
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideLoadMoreUseCaseTransformer() {
        // LinkedHashSet preserves insertion order, so the generic cleanup runs before the FM-only
        // audio filter when the set is iterated.
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformerSet = new LinkedHashSet<>();
        transformerSet.add(new RemoveInvalidCardTransformer<AdCardListResponse<Card>>());
        transformerSet.add(new ProcessCardListTransformer<AdCardListResponse<Card>>());
        transformerSet.add(new FMContentListRemoveInvalidCardTransformer<AdCardListResponse<Card>>());
        return transformerSet;
    }

    @Provides
    @RefreshScope
    @RefreshUseCaseTransformers
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideRefreshUseCaseTransformer() {
        // The FM station error-tips transformer sits ahead of the FM content filter. The
        // success-tips transformer is last, so it sees the list after all filtering.
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformerSet = new LinkedHashSet<>();
        transformerSet.add(new RemoveInvalidCardTransformer<AdCardListResponse<Card>>());
        transformerSet.add(new ProcessCardListTransformer<AdCardListResponse<Card>>());
        transformerSet.add(new FMStationRefreshExceptionTipsTransformer<AdCardListResponse<Card>>());
        transformerSet.add(new FMContentListRemoveInvalidCardTransformer<AdCardListResponse<Card>>());
        // The constructor argument is passed through unchanged; its meaning lies in
        // ChannelRefreshSuccessTipsTransformer.
        transformerSet.add(new ChannelRefreshSuccessTipsTransformer<AdCardListResponse<Card>>(23));
        return transformerSet;
    }

    @Provides
    @RefreshScope
    @UpdateUseCaseTransformers
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer() {
        // Same three steps as load-more, but typed on CardUpdateRequest;
        // FMContentListRemoveInvalidCardTransformer accepts it because its bound is
        // AdCardListResponse of Card.
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformerSet = new LinkedHashSet<>();
        transformerSet.add(new RemoveInvalidCardTransformer<CardUpdateRequest<Card>>());
        transformerSet.add(new ProcessCardListTransformer<CardUpdateRequest<Card>>());
        transformerSet.add(new FMContentListRemoveInvalidCardTransformer<CardUpdateRequest<Card>>());
        return transformerSet;
    }
}
