/*
 * Loads further pages of the chapter catalog, extending BaseUseCase directly with the detail
 * repository and the IO and UI schedulers. It registers the same chapter removal marker as the
 * get-list and refresh catalog use cases. No buildUserCaseObservable override is declared in this
 * class.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseUseCase;

@RefreshScope
public class ComicCatalogLoadMoreUseCase extends BaseUseCase<ComicChapter,
        ComicCatalogRequest, ComicCatalogResponse> {
    @Inject
    public ComicCatalogLoadMoreUseCase(ComicDetailRepository repository, @IO Scheduler thredScheduler,
                              @UI Scheduler postThreadScheduler) {
        super(repository, thredScheduler, postThreadScheduler);
        addTransformer(new ModifyComicChapterIsRemovedBeforeSendToObserver());
    }
}
