/*
 * Decrements a reference counter as a use case, handing the @IO scheduler to the base class for
 * work and the @UI scheduler for delivering the empty result.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.channel;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefCountParams;
import unnamed.UseCaseResponse;
import unnamed.UseCase;

@RefreshScope
public class DecreaseRefCountUseCase extends UseCase<RefCountParams, UseCaseResponse> {
    private final IReferenceCounter repository;

    @Inject
    public DecreaseRefCountUseCase(IReferenceCounter repository,
                                   @IO Scheduler threadScheduler,
                                   @UI Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<UseCaseResponse> buildUserCaseObservable(RefCountParams params) {
        repository.decreaseRefCount();
        return Observable.just(UseCaseResponse.empty());
    }

}
