/*
 * Builds the refresh step of the ranking list: a RefreshUseCase over XimaRankRepository that reads
 * on the IO scheduler and delivers on the UI scheduler, with three transformers applied to the
 * stream.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.data.XimaRankRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

/**
 * 喜马拉雅榜单与排行详情页refresh
 */
@RefreshScope
public class XimaRankRefreshUseCase extends RefreshUseCase<AlbumBean, XimaRankRequest, XimaRankResponse> {


    @Inject
    public XimaRankRefreshUseCase(XimaRankRepository repository, @IO Scheduler ioScheduler, @UI Scheduler uiScheduler) {
        super(repository, ioScheduler, uiScheduler);
        // Transformers are registered in a fixed order, response reshaping first, then success
        // tips and error tips. The load-more use case adds only the first of these three.
        this.addTransformer(new ModifyResponseBeforeSendToObserver<>());
        this.addTransformer(new GenericRefreshSuccessTipsTransformer<>());
        this.addTransformer(new GenericRefreshExceptionTipsTransformer<>());

    }

}
