/*
 * Presenter for the category album list, built on RefreshPresenter with AlbumBean items,
 * XimaCategoryListRequest requests and XimaCategoryListResponse responses. Dagger creates it
 * through the @Inject constructor, passing in the refresh and load-more use cases.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation;

import androidx.annotation.NonNull;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.XimaCategoryListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.XimaCategoryListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.XimaCategoryListRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.XimaCategoryListResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class XimaCategoryListRefreshPresenter extends RefreshPresenter<AlbumBean, XimaCategoryListRequest, XimaCategoryListResponse> {

    @Inject
    public XimaCategoryListRefreshPresenter(@NonNull XimaCategoryListRefreshUseCase refreshUseCase,
                                            @NonNull XimaCategoryListLoadMoreUseCase loadMoreUseCase) {
        // Only the refresh and load-more use cases are supplied; the first, fourth and fifth
        // RefreshPresenter constructor arguments are passed as null.
        super(null, refreshUseCase, loadMoreUseCase, null, null);
    }
}
