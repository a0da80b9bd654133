/*
 * Supplies the refresh-scoped transformer sets for the load-more, refresh and update streams, with
 * each set told apart by its qualifier annotation. Every set starts with
 * RemoveInvalidCardTransformer. Only the refresh set adds a second transformer, which rewrites the
 * tip texts of a FetchDataFailException.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.RemoveInvalidCardTransformer;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;
import com.wellatro.thor.domain.exception.FetchDataFailException;

import dagger.Module;
import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.AdCardListResponse;
import unnamed.CardUpdateRequest;
import unnamed.ResourceUtils;

@Module
public class UGCTransformerModule {

    @RefreshScope
    @LoadMoreUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>
    provideLoadMoreUseCaseTransformer() {
        // LinkedHashSet keeps insertion order, so code that iterates the set sees the transformers
        // in the order they are added.
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<>());
        return transformers;
    }

    @RefreshScope
    @RefreshUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>
    provideRefreshUseCaseTransformer() {
        // The card filter is added before the tips transformer, so it comes first in iteration.
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<>());
        // Anonymous subclass that overrides only changeNetworkErrorMessage and keeps the rest of
        // GenericRefreshExceptionTipsTransformer.
        transformers.add(new GenericRefreshExceptionTipsTransformer<AdCardListResponse<Card>>() {
            @Override
            public void changeNetworkErrorMessage(int code, FetchDataFailException refreshAttempt) {
                // For code 3 the exception's tips stay as they are; for any other code, such as 1,
                // both tips are overwritten.
                if (code != 3) {
                    // same string resource for both tips
                    String errorTips = ResourceUtils.getString(2131820963);
                    refreshAttempt.setRefreshTip(errorTips);
                    refreshAttempt.setContentTip(errorTips);
                }
            }
        });
        return transformers;
    }

    @RefreshScope
    @UpdateUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>
    provideUpdateUseCaseTransformer() {
        // Works on CardUpdateRequest rather than AdCardListResponse, so this set has its own
        // element type and qualifier.
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<CardUpdateRequest<Card>>());
        return transformers;
    }

}
