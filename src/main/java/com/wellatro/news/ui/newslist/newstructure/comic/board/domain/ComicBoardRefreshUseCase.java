/*
 * Use case that refreshes a comic rank board through ComicBoardRepository. The constructor passes
 * the repository and the IO and UI schedulers to RefreshUseCase, then registers four transformers
 * in order. These are the generic modify, success-tips and exception-tips transformers, followed
 * by the board-specific merge of the top three albums.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.domain;

import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.board.data.ComicBoardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class ComicBoardRefreshUseCase extends RefreshUseCase<ComicComplexListAlbum, ComicBoardRequest, ComicBoardResponse> {

    @Inject
    public ComicBoardRefreshUseCase(ComicBoardRepository newsFlowItemRepository,
                                    @IO Scheduler threadScheduler,
                                    @UI Scheduler postThreadScheduler) {
        super(newsFlowItemRepository, threadScheduler, postThreadScheduler);
        this.addTransformer(new ModifyResponseBeforeSendToObserver<>());
        this.addTransformer(new GenericRefreshSuccessTipsTransformer<>());
        this.addTransformer(new GenericRefreshExceptionTipsTransformer<>());
        // Among the use cases here, only this one registers the merge transformer.
        // ComicBoardLoadMoreUseCase does not, and it is registered after the three generic
        // transformers.
        this.addTransformer(new ComicBoardCombineFirstThreeTransformer());
    }
}
