/*
 * Builds the transformer sets that the refresh and update use cases receive, each holding one
 * RemoveInvalidCardTransformer. The qualifier annotations mark which use case each set is for, and
 * @RefreshScope lets the component build each set once.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.RemoveInvalidCardTransformer;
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
public class MyFollowedItemTransformerModule {

    @RefreshScope
    @RefreshUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>
    provideRefreshUseCaseTransformer() {
        // LinkedHashSet keeps insertion order, so iterating the set yields transformers in the
        // order they are added here.
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers =
                new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<>());
        return transformers;
    }

    @RefreshScope
    @UpdateUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>
    provideUpdateUseCaseTransformer() {
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers =
                new LinkedHashSet<>();
        // A separate transformer instance from the refresh set, typed for CardUpdateRequest
        // instead of AdCardListResponse.
        transformers.add(new RemoveInvalidCardTransformer<>());
        return transformers;
    }
}
