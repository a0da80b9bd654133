/*
 * Refresh presenter for the chapter catalog. It extends the generic RefreshPresenter with chapter
 * items and the catalog request and response types. It supplies only the refresh, load-more and
 * get-list use cases; ComicCatalogPresenter drives it through those three paths.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class ComicCatalogRefreshPresenter extends RefreshPresenter<ComicChapter, ComicCatalogRequest, ComicCatalogResponse> {
    @Inject
    public ComicCatalogRefreshPresenter(@NonNull ComicCatalogRefreshUseCase refreshUseCase,
                                        @NonNull ComicCatalogLoadMoreUseCase loadMoreUseCase,
                                        @NonNull ComicCatalogGetListUseCase getListUseCase) {
        // The first and fourth use-case slots of the base constructor are null; only the three
        // injected use cases are supplied.
        super(null, refreshUseCase, loadMoreUseCase, null, getListUseCase);
    }
}
