/*
 * Builds four ordered sets of RxJava transformers, one for each list use case: load more, read
 * cache, refresh and update. A qualifier annotation tells each set apart, and the refresh scope
 * keeps one of each per component. Every set starts with RemoveInvalidCardTransformer followed by
 * ProcessCardListTransformer. Only the refresh set adds two more, an exception-tips transformer
 * and a success-tips transformer.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ChannelRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ProcessCardListTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.RemoveInvalidCardTransformer;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.ReadCacheUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.AdCardListResponse;
import unnamed.CachedNewsList;
import unnamed.CardUpdateRequest;

@dagger.Module
public class PushHistoryTransformerModule {

    /**
     * This set has exactly the same type as the refresh set, so the qualifier is the only thing
     * that lets Dagger keep the two bindings apart; dropping it would make them clash.
     */
    @RefreshScope
    @Provides
    @LoadMoreUseCaseTransformers
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideLoadMoreUseCaseTransformer() {
        // LinkedHashSet keeps insertion order, so iterating the set yields the transformers in the
        // order they are added here, and reordering these add calls changes that order.
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<>());
        transformers.add(new ProcessCardListTransformer<>());
        return transformers;
    }

    @RefreshScope
    @Provides
    @ReadCacheUseCaseTransformers
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer() {
        Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<>());
        transformers.add(new ProcessCardListTransformer<>());
        return transformers;
    }


    /**
     * Starts with the same two transformers as the other sets and then adds
     * GenericRefreshExceptionTipsTransformer and ChannelRefreshSuccessTipsTransformer, which makes
     * refresh the only use case with four entries.
     */
    @RefreshScope
    @Provides
    @RefreshUseCaseTransformers
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideRefreshUseCaseTransformer() {
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<>());
        transformers.add(new ProcessCardListTransformer<>());
        transformers.add(new GenericRefreshExceptionTipsTransformer<>());
        transformers.add(new ChannelRefreshSuccessTipsTransformer<>(14));
        return transformers;
    }

    /**
     * Typed on CardUpdateRequest instead of a list response, so this set cannot collide with the
     * other three even apart from its qualifier.
     */
    @RefreshScope
    @Provides
    @UpdateUseCaseTransformers
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer() {
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<>());
        transformers.add(new ProcessCardListTransformer<>());
        return transformers;
    }

}
