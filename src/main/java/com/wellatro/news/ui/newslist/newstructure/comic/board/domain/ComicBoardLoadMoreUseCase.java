/*
 * Use case for loading further pages of a comic rank board through ComicBoardRepository. It passes
 * the repository and the IO and UI schedulers to BaseUseCase and registers only
 * ModifyResponseBeforeSendToObserver. It registers neither the tips transformers nor
 * ComicBoardCombineFirstThreeTransformer.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.domain;

import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.board.data.ComicBoardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseUseCase;

@RefreshScope
public class ComicBoardLoadMoreUseCase extends BaseUseCase<ComicComplexListAlbum, ComicBoardRequest, ComicBoardResponse> {
    @Inject
    public ComicBoardLoadMoreUseCase(ComicBoardRepository newsFlowItemRepository,
                                     @IO Scheduler threadScheduler,
                                     @UI Scheduler postThreadScheduler) {
        super(newsFlowItemRepository, threadScheduler, postThreadScheduler);
        this.addTransformer(new ModifyResponseBeforeSendToObserver<>());
    }
}
