/*
 * Loads the comic chapter catalog through GetListUseCase, using the detail repository and the IO
 * and UI schedulers. It registers ModifyComicChapterIsRemovedBeforeSendToObserver, whose
 * modifyResponse marks each chapter as removed when its album is removed.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.GetListUseCase;

@RefreshScope
public class ComicCatalogGetListUseCase extends GetListUseCase<ComicChapter,
        ComicCatalogRequest, ComicCatalogResponse> {
    @Inject
    public ComicCatalogGetListUseCase(ComicDetailRepository repository, @IO Scheduler threadScheduler,
                                      @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        addTransformer(new ModifyComicChapterIsRemovedBeforeSendToObserver());
    }
}
