/*
 * Deletes reading history for a set of albums by passing the request to IReadingHistoryRepository.
 * BaseUseCase receives the two schedulers; the Observable built here has type Void, and because
 * RxJava 2 emits no nulls, callers see only completion or an error.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.IReadingHistoryRepository;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import com.wellatro.thor.domain.BaseUseCase;

@RefreshScope
public class DeleteAlbumHistoryUseCase extends BaseUseCase<DeleteAlbumReadingHistoryRequest, Void> {

    private IReadingHistoryRepository repository;

    /**
     * Neither scheduler parameter carries a qualifier, so injection resolves both from the same
     * unqualified Scheduler binding.
     */
    @Inject
    public DeleteAlbumHistoryUseCase(IReadingHistoryRepository repository,
                                     Scheduler threadScheduler,
                                     Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<Void> buildUserCaseObservable(DeleteAlbumReadingHistoryRequest request) {
        // The request goes through unchanged; an empty albumList still reaches the repository as
        // is.
        return repository.deleteAlbumReadingHistory(request);
    }
}
