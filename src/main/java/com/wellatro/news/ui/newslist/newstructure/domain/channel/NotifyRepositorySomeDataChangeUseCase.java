/*
 * Signals an updatable card list repository that some of its data changed, through a use case
 * whose work and delivery schedulers are both @UI. Its observable behaves exactly like
 * ChannelBookStateChangeUseCase's. The static helper builds an instance outside injection from
 * whatever repository UpdatableRepositoryManager peeks at that moment, then executes it on the
 * main thread scheduler with empty parameters and a ChannelListObserver.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.channel;

import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import unnamed.ChannelListObserver;
import unnamed.RefCountParams;
import unnamed.UseCaseResponse;
import unnamed.UseCase;

@RefreshScope
public class NotifyRepositorySomeDataChangeUseCase extends UseCase<RefCountParams, UseCaseResponse> {
    private final IUpdatableCardListRepository repository;

    @Inject
    public NotifyRepositorySomeDataChangeUseCase(IUpdatableCardListRepository repository,
                                                 @UI Scheduler threadScheduler,
                                                 @UI Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    public static void notifyLatestRepository() {
        NotifyRepositorySomeDataChangeUseCase useCase = new NotifyRepositorySomeDataChangeUseCase(
                UpdatableRepositoryManager.getInstance().peekRepository(),
                AndroidSchedulers.mainThread(),
                AndroidSchedulers.mainThread());
        useCase.execute(RefCountParams.empty(), new ChannelListObserver());
    }

    @Override
    public Observable<UseCaseResponse> buildUserCaseObservable(RefCountParams params) {
        repository.notifyListHasUpdate();
        return Observable.just(UseCaseResponse.empty());
    }

}
