/*
 * Use case that refreshes the comic rank list through ComicBoardListRepository. The constructor
 * passes the repository and the IO and UI schedulers to RefreshUseCase, then registers three
 * transformers. Unlike ComicBoardRefreshUseCase, it registers no
 * ComicBoardCombineFirstThreeTransformer.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.board.data.ComicBoardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.ComicRankItem;
import unnamed.RefreshUseCase;

@RefreshScope
public class ComicBoardListRefreshUseCase extends RefreshUseCase<ComicRankItem, ComicBoardListRequest, ComicBoardListResponse> {

    @Inject
    public ComicBoardListRefreshUseCase(ComicBoardListRepository newsFlowItemRepository,
                                        @IO Scheduler threadScheduler,
                                        @UI Scheduler postThreadScheduler) {
        super(newsFlowItemRepository, threadScheduler, postThreadScheduler);
        // Transformers are registered in the order written: ModifyResponseBeforeSendToObserver
        // first, then the success-tips and exception-tips transformers.
        this.addTransformer(new ModifyResponseBeforeSendToObserver<>());
        this.addTransformer(new GenericRefreshSuccessTipsTransformer<>());
        this.addTransformer(new GenericRefreshExceptionTipsTransformer<>());
    }
}
