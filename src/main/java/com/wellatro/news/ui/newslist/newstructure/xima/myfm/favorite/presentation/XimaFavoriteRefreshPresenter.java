/*
 * Presenter for the favorite list's refresh screen, built on the framework's RefreshPresenter with
 * favorite beans, requests and responses as its type arguments; construction is injected and the
 * class adds no behaviour of its own.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class XimaFavoriteRefreshPresenter extends RefreshPresenter<XiMaFavoriteBean, XimaFavoriteRequest, XimaFavoriteResponse> {

    @Inject
    public XimaFavoriteRefreshPresenter(@NonNull XimaFavoriteRefreshUseCase refreshUseCase,
                                        @NonNull XimaFavoriteLoadMoreUseCase loadMoreUseCase) {
        // Only the refresh and load-more use cases are passed on; the other three superclass slots
        // receive null.
        super(null, refreshUseCase, loadMoreUseCase, null, null);

    }
}
