/*
 * Presenter for the refreshable comic favorites list, built on RefreshPresenter with
 * favorite-plus-history items, favorite requests and favorite responses. Its only logic is the
 * constructor, which hands the refresh, load-more and get-list use cases to the parent and passes
 * null for the other two slots.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class ComicFavoriteRefreshPresenter extends
        RefreshPresenter<ComicFavoriteWithHistoryBean, ComicFavoriteRequest, ComicFavoriteResponse> {

    @Inject
    public ComicFavoriteRefreshPresenter(@NonNull ComicFavoriteRefreshUseCase cfruc,
            @NonNull ComicFavoriteLoadMoreUseCase cflmuc, @NonNull ComicFavoriteGetListUseCase cfgluc) {
        // The first and fourth parent arguments are passed as null, so only the refresh, load-more
        // and get-list use cases are supplied; changing the order here would pass a use case into
        // the wrong slot.
        super(null, cfruc, cflmuc, null, cfgluc);
    }

}
