/*
 * Binds the generic RefreshPresenter to cards, InsightCollectionRequest and CardListResponse,
 * reading through InsightCollectionRepository and an optional InsightCollectionCache.
 */
package com.wellatro.news.ui.newsmain.InsightCollection.presentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.CardListResponse;
import unnamed.InsightCollectionCache;
import unnamed.InsightCollectionRepository;
import unnamed.InsightCollectionRequest;

@RefreshScope
public class InsightCollectionRefreshPresenter extends RefreshPresenter<Card, InsightCollectionRequest, CardListResponse> {

    @Inject
    public InsightCollectionRefreshPresenter(@NonNull InsightCollectionRepository repository,
                                             @Nullable InsightCollectionCache cache) {
        // Only the repository and cache are supplied; the other three base constructor slots are
        // passed as null.
        super(null, repository, cache, null, null);
    }
}
