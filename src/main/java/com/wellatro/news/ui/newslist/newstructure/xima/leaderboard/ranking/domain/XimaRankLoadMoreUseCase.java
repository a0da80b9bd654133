/*
 * Builds the load-more step of the ranking list: a use case over XimaRankRepository that reads on
 * the IO scheduler, delivers on the UI scheduler, and passes each response through a reshaping
 * transformer before the observer sees it.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.data.XimaRankRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseUseCase;

/**
 * 喜马拉雅榜单与排行详情页loadmore
 */
@RefreshScope
public class XimaRankLoadMoreUseCase extends BaseUseCase<AlbumBean, XimaRankRequest, XimaRankResponse> {


    @Inject
    public XimaRankLoadMoreUseCase(XimaRankRepository repository, @IO Scheduler ioScheduler, @UI Scheduler uiScheduler) {
        super(repository, ioScheduler, uiScheduler);
        // No tip transformers are added here, unlike XimaRankRefreshUseCase, so load-more shows no
        // success or error tips from this class.
        this.addTransformer(new ModifyResponseBeforeSendToObserver<>());

    }

}
