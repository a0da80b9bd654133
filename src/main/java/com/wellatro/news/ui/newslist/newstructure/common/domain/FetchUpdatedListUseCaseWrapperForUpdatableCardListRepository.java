/*
 * Wraps the card-list update use case so that, while a fetch runs, its repository is registered in
 * the shared UpdatableRepositoryManager under this use case's hashCode. execute registers it after
 * starting the fetch. dispose removes it, and so does a stream that ends with
 * DisposeDueToReachEndLifecycleEventException. Because the key is hashCode, registration and
 * removal only match when made on the same instance.
 */
package com.wellatro.news.ui.newslist.newstructure.common.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

import unnamed.CardUpdateRequest;
import unnamed.UpdateRequest;
import unnamed.FetchUpdatedListUseCase;

@RefreshScope
public class FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository extends FetchUpdatedListUseCase<Card> {
    @Inject
    public FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository(IUpdatableCardListRepository repository,
                                                                        @IO Scheduler threadScheduler,
                                                                        @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    public void dispose() {
        // The parent's disposal runs first; the registry entry is then removed under the same
        // hashCode key that execute used.
        super.dispose();
        UpdatableRepositoryManager.getInstance().popRepository(hashCode());
    }

    @Override
    public Observable<CardUpdateRequest<Card>> buildUserCaseObservable(UpdateRequest fetchRequest) {
        // Only errors are intercepted; emitted items and normal completion from the parent
        // observable pass through untouched.
        return super.buildUserCaseObservable(fetchRequest).onErrorResumeNext(new Function<Throwable, ObservableSource<CardUpdateRequest<Card>>>() {
            @Override
            public ObservableSource<CardUpdateRequest<Card>> apply(Throwable throwable) throws Exception {
                // A lifecycle-end disposal is treated as a normal finish: the repository is
                // unregistered and the stream completes empty, so the subscriber gets onComplete
                // instead of onError.
                if (throwable instanceof DisposeDueToReachEndLifecycleEventException) {
                    // The qualified this is needed because a bare hashCode() here would be the
                    // anonymous Function's, not the key pushed in execute.
                    UpdatableRepositoryManager.getInstance().popRepository(FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository.this.hashCode());
                    return Observable.empty();
                }
                // Every other error is re-emitted unchanged.
                return Observable.error(throwable);
            }
        });
    }

    @Override
    public void execute(UpdateRequest para, DisposableObserver<CardUpdateRequest<Card>> useCaseSubscriber) {
        // The fetch is started before the repository is registered.
        super.execute(para, useCaseSubscriber);
        // The repository field comes from the superclass, so the cast is guarded; if the check
        // fails, nothing is registered and dispose only pops a key that was never pushed.
        if (repository instanceof IUpdatableCardListRepository) {
            UpdatableRepositoryManager.getInstance().pushRepository(hashCode(), (IUpdatableCardListRepository) repository);
        }
    }
}
