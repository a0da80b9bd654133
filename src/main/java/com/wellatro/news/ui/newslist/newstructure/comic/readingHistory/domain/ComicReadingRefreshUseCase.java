/*
 * Provides the refresh use case for comic reading history. It binds ComicReadingHistoryRepository
 * and two schedulers into RefreshUseCase and adds no logic of its own, so all refresh behaviour
 * lives in that base class.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseRequest;
import unnamed.RefreshUseCase;

@RefreshScope
public class ComicReadingRefreshUseCase extends RefreshUseCase<ComicReadingHistory, BaseRequest, ComicHistoryResponse> {

    @Inject
    public ComicReadingRefreshUseCase(ComicReadingHistoryRepository repository,
                                      @IO Scheduler threadScheduler,
                                      @UI Scheduler postThreadScheduler) {
        // The @IO scheduler is passed as threadScheduler and the @UI scheduler as
        // postThreadScheduler; the order must match the base constructor or the two roles are
        // swapped.
        super(repository, threadScheduler, postThreadScheduler);
    }
}
