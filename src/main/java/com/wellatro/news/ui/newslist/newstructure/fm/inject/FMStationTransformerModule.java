/*
 * Builds the ordered sets of Rx transformers for the FM station load-more, refresh and update use
 * cases. Each set is tagged with its own qualifier annotation and held in RefreshScope. Every set
 * starts with invalid-card removal and then card-list processing. The refresh set goes on to add
 * the FM exception tips and the channel success tips. The update set instead adds the filter that
 * drops FM station cards whose channel is not booked.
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
public class FMStationTransformerModule {

    @RefreshScope
    @Provides
    @LoadMoreUseCaseTransformers
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>
    provideLoadMoreUseCaseTransformer() {
        // LinkedHashSet keeps insertion order, so code that iterates the set sees invalid-card
        // removal before list processing.
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers =
                new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<AdCardListResponse<Card>>());
        transformers.add(new ProcessCardListTransformer<AdCardListResponse<Card>>());
        return transformers;
    }

    @RefreshScope
    @Provides
    @RefreshUseCaseTransformers
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>
    provideRefreshUseCaseTransformer() {
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers =
                new LinkedHashSet<>();
        // Refresh starts with the same two steps as load-more and adds its two tip transformers
        // after them.
        transformers.add(new RemoveInvalidCardTransformer<AdCardListResponse<Card>>());
        transformers.add(new ProcessCardListTransformer<AdCardListResponse<Card>>());
        // In insertion order the exception tips come before the success tips.
        transformers.add(new FMStationRefreshExceptionTipsTransformer<AdCardListResponse<Card>>());
        // The constant 22 is passed to ChannelRefreshSuccessTipsTransformer unchanged.
        transformers.add(new ChannelRefreshSuccessTipsTransformer<AdCardListResponse<Card>>(22));
        return transformers;
    }

    @RefreshScope
    @Provides
    @UpdateUseCaseTransformers
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>
    provideUpdateUseCaseTransformer() {
        // Update requests reuse the same first two steps as the card-list pipelines.
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<CardUpdateRequest<Card>>());
        transformers.add(new ProcessCardListTransformer<CardUpdateRequest<Card>>());
        // Added last, so in insertion order the booking filter runs after list processing; it
        // removes FMStationCard entries whose channel is not booked.
        transformers.add(new RemoveNotBookedFMCardTransformer<CardUpdateRequest<Card>>());
        return transformers;
    }
}
