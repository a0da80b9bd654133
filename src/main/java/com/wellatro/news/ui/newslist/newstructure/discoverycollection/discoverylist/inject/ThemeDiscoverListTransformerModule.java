/*
 * Builds the three ordered transformer sets for the theme discover list: load-more and refresh for
 * ThemeDiscoverListResponse, and update for CardUpdateRequest<Card>. Each provider method fills a
 * new LinkedHashSet, so iterating the set returns transformers in the order they were added. All
 * three sets begin with RemoveInvalidCardTransformer followed by ProcessCardListTransformer. Only
 * the refresh set adds GenericRefreshExceptionTipsTransformer as a third entry.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ProcessCardListTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.RemoveInvalidCardTransformer;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListResponse;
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
public class ThemeDiscoverListTransformerModule {
    @LoadMoreUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>> provideLoadMoreUseCaseTransformer() {
        // A LinkedHashSet keeps insertion order, which a HashSet would not. Each call creates a
        // fresh set with fresh transformer objects.
        Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>> transformers = new LinkedHashSet();
        transformers.add(new RemoveInvalidCardTransformer());
        transformers.add(new ProcessCardListTransformer());
        return transformers;
    }

    /**
     * The refresh set is the same as the load-more set, with one more step at the end.
     */
    @RefreshScope
    @RefreshUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>> provideRefreshUseCaseTransformer() {
        Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>> transformers = new LinkedHashSet();
        transformers.add(new RemoveInvalidCardTransformer());
        transformers.add(new ProcessCardListTransformer());
        // Added last, so in iteration order it comes after both card-list transformers.
        transformers.add(new GenericRefreshExceptionTipsTransformer());
        return transformers;
    }

    @RefreshScope
    @UpdateUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer() {
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers = new LinkedHashSet();
        transformers.add(new RemoveInvalidCardTransformer());
        transformers.add(new ProcessCardListTransformer());
        return transformers;
    }
}
