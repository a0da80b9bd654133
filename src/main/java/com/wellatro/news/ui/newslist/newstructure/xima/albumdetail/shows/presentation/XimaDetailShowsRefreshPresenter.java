/*
 * Specialises the shared refresh presenter for album tracks: its items are AlbumBean.Tracks, its
 * requests are XimaDetailShowsRequest and its responses are XimaDetailShowsResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation;

import androidx.annotation.NonNull;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class XimaDetailShowsRefreshPresenter extends RefreshPresenter<AlbumBean.Tracks,
        XimaDetailShowsRequest, XimaDetailShowsResponse> {

    @Inject
    public XimaDetailShowsRefreshPresenter(@NonNull XimaDetailShowsRefreshUseCase refreshUseCase,
                                           @NonNull XimaDetailShowsLoadMoreUseCase loadMoreUseCase,
                                           @NonNull XimaDetailShowsGetListUseCase getListUseCase) {
        // Only the refresh, load-more and get-list use cases are supplied; the first and fourth
        // base-constructor arguments are null.
        super(null, refreshUseCase, loadMoreUseCase, null, getListUseCase);
    }
}
