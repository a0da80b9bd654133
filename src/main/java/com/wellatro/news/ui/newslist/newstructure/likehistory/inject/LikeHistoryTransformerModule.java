/*
 * Builds an ordered set of RxJava ObservableTransformers for each of four list use cases: load
 * more, refresh, read cache and update. The set for each use case reshapes that use case's stream.
 * Every set first removes invalid cards and then processes the card list, and only refresh adds
 * the error-tips and success-tips transformers. The use-case annotations tell the sets apart,
 * because refresh and load more return the same Set type.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.inject;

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

import dagger.Module;
import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.AdCardListResponse;
import unnamed.CachedNewsList;
import unnamed.CardUpdateRequest;

@Module
public class LikeHistoryTransformerModule {
    @LoadMoreUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideLoadMoreUseCaseTransformer() {
        // A LinkedHashSet keeps insertion order, so iterating it yields invalid-card removal
        // before list processing; a plain HashSet would not guarantee that order.
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers
                = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<AdCardListResponse<Card>>());
        transformers.add(new ProcessCardListTransformer<AdCardListResponse<Card>>());
        // A fresh set with new transformer objects is built on every call of this method.
        return transformers;
    }

    @RefreshUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideRefreshUseCaseTransformer() {
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers
                = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<AdCardListResponse<Card>>());
        transformers.add(new ProcessCardListTransformer<AdCardListResponse<Card>>());
        // Refresh alone appends the two tips transformers, and they come after the two cleanup
        // steps in iteration order.
        transformers.add(new GenericRefreshExceptionTipsTransformer<AdCardListResponse<Card>>());
        transformers.add(new ChannelRefreshSuccessTipsTransformer<AdCardListResponse<Card>>(14));
        return transformers;
    }

    @ReadCacheUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer() {
        // Cached lists get the same two cleanup steps as loaded pages, typed here for
        // CachedNewsList.
        Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers
                = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<CachedNewsList<Card>>());
        transformers.add(new ProcessCardListTransformer<CachedNewsList<Card>>());
        return transformers;
    }

    @UpdateUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer() {
        // Update requests pass through the same removal and processing steps, in the same order,
        // typed for CardUpdateRequest.
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers
                = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<CardUpdateRequest<Card>>());
        transformers.add(new ProcessCardListTransformer<CardUpdateRequest<Card>>());
        return transformers;
    }
}
