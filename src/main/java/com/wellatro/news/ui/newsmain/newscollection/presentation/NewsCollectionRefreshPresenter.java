/*
 * Specialises RefreshPresenter for Card items loaded by an InsightCollectionRequest and answered
 * with a CardListResponse; NewsCollectionPresenter drives it.
 */
package com.wellatro.news.ui.newsmain.newscollection.presentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.CardListResponse;
import unnamed.InsightCollectionRequest;
import unnamed.RefreshCache;
import unnamed.RefreshDataService;

@RefreshScope
public class NewsCollectionRefreshPresenter extends RefreshPresenter<Card, InsightCollectionRequest, CardListResponse> {

    @Inject
    public NewsCollectionRefreshPresenter(@NonNull RefreshDataService rds, @Nullable RefreshCache cache) {
        super(null, rds, cache, null, null);
    }

}
