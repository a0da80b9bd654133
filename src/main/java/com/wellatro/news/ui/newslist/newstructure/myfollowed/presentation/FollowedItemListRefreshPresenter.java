/*
 * Refresh presenter for the followed list, bound to FollowedWemediaRequest and to Card list
 * responses. All of its behaviour comes from RefreshPresenter, configured with one refresh use
 * case and one update use case.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.domain.FollowedWemediaListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.domain.FollowedWemediaListUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.domain.FollowedWemediaRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.AdCardListResponse;

@RefreshScope
public class FollowedItemListRefreshPresenter
        extends RefreshPresenter<Card, FollowedWemediaRequest, AdCardListResponse<Card>> {

    @Inject
    public FollowedItemListRefreshPresenter(@NonNull FollowedWemediaListRefreshUseCase useCaseSingle,
                                            @NonNull FollowedWemediaListUpdateUseCase updateUseCase) {
        // Only the second and fourth constructor slots get use cases; the first, third and fifth
        // are passed as null.
        super(null, useCaseSingle, null, updateUseCase, null);
    }
}
