/*
 * Tells an updatable card list repository that its list has changed, wrapped in a use case that
 * hands the UI scheduler to the base class for both work and delivery. The static helper builds a
 * one-off instance outside injection. It binds that instance to the repository
 * UpdatableRepositoryManager peeks at that moment and executes it with empty parameters and a
 * ChannelListObserver.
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
public class ChannelBookStateChangeUseCase extends UseCase<RefCountParams, UseCaseResponse> {
    private final IUpdatableCardListRepository repository;

    @Inject
    public ChannelBookStateChangeUseCase(IUpdatableCardListRepository repository,
                                         @UI Scheduler threadScheduler,
                                         @UI Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    public static void notifyLatestRepositoryChannelBookStateChange() {
        ChannelBookStateChangeUseCase useCase = new ChannelBookStateChangeUseCase(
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
