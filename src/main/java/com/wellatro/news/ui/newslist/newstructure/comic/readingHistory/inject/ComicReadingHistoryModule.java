/*
 * Dagger module that hands back the Context given to its constructor and builds three comic
 * reading history use cases, each from the same repository plus an @IO scheduler and a @UI
 * scheduler. The repository and schedulers are supplied from elsewhere in the graph. Because every
 * provider method here is @RefreshScope, the component keeps one instance of each binding per
 * component instance.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicHistoryResponse;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.DeleteAlbumHistoryUseCase;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import dagger.Provides;

import io.reactivex.Scheduler;

import unnamed.BaseRequest;
import unnamed.LoadMoreUseCase;
import unnamed.RefreshUseCase;

@dagger.Module
public class ComicReadingHistoryModule {

    private Context context;

    /**
     * The module has no no-argument constructor, so it must be built by hand with a Context and
     * passed to the component; provideContext returns exactly this object.
     */
    public ComicReadingHistoryModule(Context context) {
        this.context = context;
    }

    @Provides
    @RefreshScope
    public Context provideContext() {
        return context;
    }

    /**
     * The matching factory class calls this method by its exact name, so a rename has to be made
     * there as well.
     */
    @Provides
    @RefreshScope
    public DeleteAlbumHistoryUseCase provideDeleteAlbumHsitoryUseCase(ComicReadingHistoryRepository repository,
                                                                      @IO Scheduler ioScheduler, @UI Scheduler uiScheduler) {
        return new DeleteAlbumHistoryUseCase(repository, ioScheduler, uiScheduler);
    }

    /**
     * Exposes ComicReadingGetListUseCase only as the generic LoadMoreUseCase type, so injection
     * points ask for LoadMoreUseCase<ComicReadingHistory, BaseRequest, ComicHistoryResponse>
     * rather than the concrete class.
     */
    @Provides
    @RefreshScope
    public LoadMoreUseCase<ComicReadingHistory, BaseRequest, ComicHistoryResponse>
    provideLoadMoreUseCase(ComicReadingHistoryRepository repository, @IO Scheduler ioScheduler, @UI Scheduler uiScheduler) {
        return new ComicReadingGetListUseCase(repository, ioScheduler, uiScheduler);
    }

    /**
     * Same pattern for refresh: ComicReadingRefreshUseCase is bound under RefreshUseCase with the
     * same three type arguments.
     */
    @Provides
    @RefreshScope
    public RefreshUseCase<ComicReadingHistory, BaseRequest, ComicHistoryResponse>
    provideRefreshUseCase(ComicReadingHistoryRepository repository, @IO Scheduler ioScheduler, @UI Scheduler uiScheduler) {
        return new ComicReadingRefreshUseCase(repository, ioScheduler, uiScheduler);
    }
}
