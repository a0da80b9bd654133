/*
 * Dagger module for the comic web reader. It supplies the main-thread and io schedulers under the
 * @UI and @IO qualifiers, and builds the get and update album-history use cases from the
 * repository and those two schedulers. Every binding is @ActivityScope.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.content;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.GetAlbumHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.UpdateAlbumHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.common.inject.ActivityScope;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.UI;

import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@dagger.Module
public class ComicWebReaderModule {

    @ActivityScope
    @UI
    @Provides
    public Scheduler provideUiScheduler() {
        // Bound under @UI, which the two use-case providers ask for as their uiScheduler.
        return AndroidSchedulers.mainThread();
    }

    @ActivityScope
    @IO
    @Provides
    public Scheduler provideIoScheduler() {
        // Bound under @IO; the qualifiers keep the two Scheduler bindings apart, since both share
        // one type.
        return Schedulers.io();
    }

    @ActivityScope
    @Provides
    public GetAlbumHistoryUseCase providesGetAlbumHistoryUseCase(
            ComicReadingHistoryRepository repository,
            @IO Scheduler ioScheduler, @UI Scheduler uiScheduler) {
        // Each use case takes the io scheduler first and the ui scheduler second, so swapping the
        // qualifiers would swap their threads.
        return new GetAlbumHistoryUseCase(repository, ioScheduler, uiScheduler);
    }

    @ActivityScope
    @Provides
    public UpdateAlbumHistoryUseCase providesUpdateAlbumHistoryUseCase(
            ComicReadingHistoryRepository repository,
            @IO Scheduler ioScheduler, @UI Scheduler uiScheduler) {
        return new UpdateAlbumHistoryUseCase(repository, ioScheduler, uiScheduler);
    }
}
