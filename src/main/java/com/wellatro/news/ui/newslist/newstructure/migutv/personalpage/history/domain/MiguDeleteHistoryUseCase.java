/*
 * Runs a history deletion as a use case: buildUserCaseObservable hands the request to the
 * repository, and the base class receives the two schedulers. The resulting stream emits no items
 * and signals only completion or an error.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data.MiguHistoryRepository;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.SimpleUseCase;

@RefreshScope
public class MiguDeleteHistoryUseCase extends SimpleUseCase<MiguDeleteHistoryRequest, Void> {

    private MiguHistoryRepository mRepository;

    /**
     * Neither Scheduler parameter has a qualifier, so the injector fills both from the same
     * unqualified Scheduler binding.
     */
    @Inject
    public MiguDeleteHistoryUseCase(MiguHistoryRepository repository,
                                Scheduler threadScheduler,
                                Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        mRepository = repository;
    }

    @Override
    public Observable<Void> buildUserCaseObservable(MiguDeleteHistoryRequest request) {
        return mRepository.deleteMiguFavorite(request);
    }
}
