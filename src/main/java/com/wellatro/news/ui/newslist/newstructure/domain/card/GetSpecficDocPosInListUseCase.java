/*
 * Looks up where the requested card sits in the list held by the repository that peekRepository
 * returns, and emits that index once or fails with SpecificDocCannotFoundException. The lookup
 * runs while the observable is being built, not when it is subscribed to.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.SpecificDocCannotFoundException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import unnamed.LifecycleUseCase;

public class GetSpecficDocPosInListUseCase extends LifecycleUseCase<CardRequest, CardResponse> {

    public GetSpecficDocPosInListUseCase(LifecycleOwner owner, Scheduler cpuScheduler, Scheduler viewThreadScheduler) {
        super(owner, cpuScheduler, viewThreadScheduler);
    }

    @Override
    public Observable<CardResponse> buildUserCaseObservable(final CardRequest params) {
        final IUpdatableCardListRepository repository = UpdatableRepositoryManager.getInstance().peekRepository();
        int pos = repository.getCardPosInList(params.mCard);
        // A position of -1 means the card was not found. Any other index, including 0, becomes a
        // one-item response.
        if (pos != -1) {
            return Observable.just(CardResponse.create(pos));
        }
        return Observable.error(new SpecificDocCannotFoundException());
    }
}
