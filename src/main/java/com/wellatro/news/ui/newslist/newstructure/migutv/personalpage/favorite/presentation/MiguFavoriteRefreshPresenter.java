/*
 * Specializes RefreshPresenter for favorites, with Card items, MiguFavoriteRequest requests and
 * MiguFavoriteResponse responses, and supplies it with the favorite refresh, load-more and list
 * use cases. MiguFavoritePresenter drives it with its request and receives its results through the
 * listeners it registers.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class MiguFavoriteRefreshPresenter extends RefreshPresenter<Card, MiguFavoriteRequest, MiguFavoriteResponse> {

    @Inject
    public MiguFavoriteRefreshPresenter(@NonNull MiguFavoriteRefreshUseCase refreshUseCase,
                                        @NonNull MiguFavoriteLoadMoreUseCase loadMoreUseCase,
                                        @NonNull MiguFavoriteGetListUseCase listUseCase) {
        // The first and fourth arguments to RefreshPresenter are null; only the refresh, load-more
        // and list use case slots are filled.
        super(null, refreshUseCase, loadMoreUseCase, null, listUseCase);
    }
}
