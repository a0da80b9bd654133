/*
 * Refreshes the comic chapter catalog through RefreshUseCase, using the detail repository and the
 * IO and UI schedulers. It registers three transformers: the chapter removal marker, the generic
 * success tips transformer and the generic exception tips transformer.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRepository;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshSuccessTipsTransformer;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class ComicCatalogRefreshUseCase extends RefreshUseCase<ComicChapter,
        ComicCatalogRequest, ComicCatalogResponse> {
    @Inject
    public ComicCatalogRefreshUseCase(ComicDetailRepository repository, @IO Scheduler threadScheduler,
                                      @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // Registration order is removal marker, success tips, exception tips. The removal marker
        // is the one this class shares with the catalog get-list and load-more use cases.
        addTransformer(new ModifyComicChapterIsRemovedBeforeSendToObserver());
        addTransformer(new GenericRefreshSuccessTipsTransformer<>());
        addTransformer(new GenericRefreshExceptionTipsTransformer<>());
    }
}
