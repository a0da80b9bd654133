/*
 * Builds the RxJava transformer set that the FM category refresh use case receives under the
 * @RefreshUseCaseTransformers qualifier; the set lives at refresh scope.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ProcessCardListTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.RemoveInvalidCardTransformer;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;

import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.AdCardListResponse;

@dagger.Module
public class FMCategoryTransformerModule {

    @Provides
    @RefreshScope
    @RefreshUseCaseTransformers
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideRefreshUseCaseTransformer() {
        // A LinkedHashSet keeps insertion order, so iterating the set yields invalid-card removal,
        // then list processing, then the FM station refresh error tips. An unordered set would
        // lose that sequence.
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformerSet = new LinkedHashSet<>();
        transformerSet.add(new RemoveInvalidCardTransformer<AdCardListResponse<Card>>());
        transformerSet.add(new ProcessCardListTransformer<AdCardListResponse<Card>>());
        transformerSet.add(new FMStationRefreshExceptionTipsTransformer<AdCardListResponse<Card>>());
        return transformerSet;
    }
}
