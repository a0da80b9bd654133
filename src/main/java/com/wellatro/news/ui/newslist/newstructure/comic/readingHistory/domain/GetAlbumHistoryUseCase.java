/*
 * Fetches the ComicChapter that reading history holds for one album id by delegating to
 * IReadingHistoryRepository. BaseUseCase receives the two schedulers. The class is annotated
 * @ActivityScope, whereas the list and refresh use cases are annotated @RefreshScope.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.IReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.common.inject.ActivityScope;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import com.wellatro.thor.domain.BaseUseCase;

@ActivityScope
public class GetAlbumHistoryUseCase extends BaseUseCase<String, ComicChapter> {

    private IReadingHistoryRepository repository;

    /**
     * Both Scheduler parameters are unqualified, so injection fills them from the same Scheduler
     * binding.
     */
    @Inject
    public GetAlbumHistoryUseCase(IReadingHistoryRepository repository,
                                  Scheduler threadScheduler,
                                  Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<ComicChapter> buildUserCaseObservable(String albumId) {
        // albumId is not checked here; the repository handles a null or unknown id however it
        // chooses.
        return repository.getAlbumReadingHistory(albumId);
    }
}
