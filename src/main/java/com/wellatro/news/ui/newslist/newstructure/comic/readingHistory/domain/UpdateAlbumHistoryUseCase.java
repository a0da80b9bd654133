/*
 * Writes an album reading-history update by handing UpdateAlbumHistoryRequest to
 * IReadingHistoryRepository. BaseUseCase receives the schedulers; the Void-typed Observable
 * carries no values in RxJava 2, so callers see only completion or an error. Like
 * GetAlbumHistoryUseCase, the class is annotated @ActivityScope.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.IReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.common.inject.ActivityScope;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import com.wellatro.thor.domain.BaseUseCase;

@ActivityScope
public class UpdateAlbumHistoryUseCase extends BaseUseCase<UpdateAlbumHistoryRequest, Void> {

    private IReadingHistoryRepository repository;

    /**
     * The two Scheduler parameters are unqualified, so injection supplies both from the same
     * binding.
     */
    @Inject
    public UpdateAlbumHistoryUseCase(IReadingHistoryRepository repository,
                                     Scheduler threadScheduler,
                                     Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<Void> buildUserCaseObservable(UpdateAlbumHistoryRequest request) {
        // The request is forwarded unchanged; any validation of its contents happens in the
        // repository, if anywhere.
        return repository.updateReadingHistoryRecord(request);
    }
}
