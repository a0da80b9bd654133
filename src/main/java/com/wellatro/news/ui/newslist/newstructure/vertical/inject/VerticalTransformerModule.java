/*
 * Builds the ordered transformer sets that the refresh, load-more and update use cases receive.
 * The three provider methods differ by qualifier annotation, which keeps the two identically typed
 * AdCardListResponse sets apart. They also differ in contents: load-more and update get
 * invalid-card removal followed by card processing, while refresh adds the exception-tips and
 * success-tips transformers. Each method returns a new LinkedHashSet, and RefreshScope lets a
 * component keep one per binding.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ChannelRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ProcessCardListTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.RemoveInvalidCardTransformer;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import unnamed.AdCardListResponse;
import unnamed.CardUpdateRequest;

@dagger.Module
public class VerticalTransformerModule {
    @LoadMoreUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideLoadMoreUseCaseTransformer() {
        // LinkedHashSet preserves insertion order, so a consumer iterating it sees the removal of
        // invalid cards before processing.
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> set = new LinkedHashSet<>();
        set.add(new RemoveInvalidCardTransformer<>());
        set.add(new ProcessCardListTransformer<>());
        return set;
    }

    @RefreshUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideRefreshUseCaseTransformer(VerticalData verticalData) {
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> set = new LinkedHashSet<>();
        set.add(new RemoveInvalidCardTransformer<>());
        set.add(new ProcessCardListTransformer<>());
        set.add(new GenericRefreshExceptionTipsTransformer<>());
        // Fails fast with a NullPointerException when no VerticalData is supplied, before the last
        // transformer is added.
        Objects.requireNonNull(verticalData);
        set.add(new ChannelRefreshSuccessTipsTransformer<>(24));
        return set;
    }

    @UpdateUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer() {
        // The same two transformers as load-more, but typed for CardUpdateRequest.
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> set = new LinkedHashSet<>();
        set.add(new RemoveInvalidCardTransformer<>());
        set.add(new ProcessCardListTransformer<>());
        return set;
    }
}
