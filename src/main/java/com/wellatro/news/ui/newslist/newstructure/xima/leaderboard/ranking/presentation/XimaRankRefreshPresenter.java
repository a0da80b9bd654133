/*
 * Specializes the shared RefreshPresenter for AlbumBean rows, XimaRankRequest requests and
 * XimaRankResponse results. Only a refresh use case and a load-more use case are supplied.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import androidx.annotation.NonNull;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain.XimaRankLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain.XimaRankRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain.XimaRankRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain.XimaRankResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class XimaRankRefreshPresenter extends RefreshPresenter<AlbumBean, XimaRankRequest, XimaRankResponse> {

    @Inject
    public XimaRankRefreshPresenter(@NonNull XimaRankRefreshUseCase refreshUseCase, @NonNull XimaRankLoadMoreUseCase loadMoreUseCase) {
        // The first, fourth and fifth base-constructor arguments are null; only the two use cases
        // are passed through.
        super(null, refreshUseCase, loadMoreUseCase, null, null);
    }
}
