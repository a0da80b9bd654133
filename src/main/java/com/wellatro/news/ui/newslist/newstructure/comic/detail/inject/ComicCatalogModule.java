/*
 * Dagger module that binds the comic catalog's three list operations, which are get list, load
 * more and refresh, to concrete use cases. Each provider receives the ComicDetailRepository, an
 * @IO scheduler and a @UI scheduler, and passes them straight to a constructor. All three bindings
 * are marked @RefreshScope.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogResponse;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import dagger.Provides;

import io.reactivex.Scheduler;

import unnamed.BaseUseCase;
import unnamed.GetListUseCase;
import unnamed.RefreshUseCase;

@dagger.Module
public class ComicCatalogModule {

    @RefreshScope
    @Provides
    public GetListUseCase<ComicChapter, ComicCatalogRequest, ComicCatalogResponse> provideGetListUseCase(
            ComicDetailRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        // Returning the GetListUseCase interface lets injection sites depend on it while the
        // concrete class stays chosen only here.
        return new ComicCatalogGetListUseCase(repository, threadScheduler, postThreadScheduler);
    }

    @RefreshScope
    @Provides
    public BaseUseCase<ComicChapter, ComicCatalogRequest, ComicCatalogResponse> provideLoadMoreUseCase(
            ComicDetailRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        // Load more is exposed only as BaseUseCase, so injection sites must ask for exactly
        // BaseUseCase<ComicChapter, ComicCatalogRequest, ComicCatalogResponse>. A second
        // unqualified binding of that type would clash with this one.
        return new ComicCatalogLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
    }

    @RefreshScope
    @Provides
    public RefreshUseCase<ComicChapter, ComicCatalogRequest, ComicCatalogResponse> provideRefreshUseCase(
            ComicDetailRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        // Refresh is exposed through RefreshUseCase, keeping it a separate binding from the
        // get-list and load-more types.
        return new ComicCatalogRefreshUseCase(repository, threadScheduler, postThreadScheduler);
    }
}
