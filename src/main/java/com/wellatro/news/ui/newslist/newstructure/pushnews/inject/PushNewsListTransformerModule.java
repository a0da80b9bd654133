/*
 * Builds the ordered transformer sets for the load-more, refresh and update use cases. Each set is
 * a LinkedHashSet, so it iterates in insertion order: invalid-card removal, then card-list
 * processing, then the push-list transformer. The refresh set also inserts an exception-tips
 * transformer before the last entry. All three methods derive the push-list transformer's flag
 * from RefreshData in the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ProcessCardListTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.RemoveInvalidCardTransformer;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListResponse;
import com.wellatro.news.ui.newslist.newstructure.pushnews.transformer.PushNewsListTransformer;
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
public class PushNewsListTransformerModule {
    @Provides
    @LoadMoreUseCaseTransformers
    @RefreshScope
    public Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>> provideLoadMoreUseCaseTransformer(RefreshData refreshData) {
        // Creates a fresh set on each call; scoping in the component limits this to one set per
        // component.
        Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>> newsFeedResponseObservableTransformerSet = new LinkedHashSet<>();
        newsFeedResponseObservableTransformerSet.add(new RemoveInvalidCardTransformer<>());
        newsFeedResponseObservableTransformerSet.add(new ProcessCardListTransformer<>());
        // The flag is true only when refreshData and its pushMeta are both non-null. A RefreshData
        // whose pushMeta is null yields false, and a null refreshData also yields false instead of
        // throwing.
        newsFeedResponseObservableTransformerSet.add(new PushNewsListTransformer<>(refreshData != null && refreshData.pushMeta != null));
        return newsFeedResponseObservableTransformerSet;
    }

    @Provides
    @RefreshUseCaseTransformers
    @RefreshScope
    public Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>> provideRefreshUseCaseTransformer(RefreshData refreshData) {
        Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>> result = new LinkedHashSet<>();
        result.add(new RemoveInvalidCardTransformer<>());
        result.add(new ProcessCardListTransformer<>());
        // Only the refresh set includes this transformer, just before the push-list one, so the
        // refresh set has four entries while the load-more and update sets have three.
        result.add(new GenericRefreshExceptionTipsTransformer<>());
        result.add(new PushNewsListTransformer<>(refreshData != null && refreshData.pushMeta != null));
        return result;
    }

    @Provides
    @UpdateUseCaseTransformers
    @RefreshScope
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer(RefreshData refreshData) {
        // This set follows the same order as load-more, but it is typed over CardUpdateRequest of
        // Card, so the shared transformers are built for update requests instead of list
        // responses.
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> result = new LinkedHashSet<>();
        result.add(new RemoveInvalidCardTransformer<>());
        result.add(new ProcessCardListTransformer<>());
        result.add(new PushNewsListTransformer<>(refreshData != null && refreshData.pushMeta != null));
        return result;
    }
}
