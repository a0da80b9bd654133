/*
 * Writes the request's card into the repository returned by peekRepository and emits that same
 * card in a one-item response. The repository update happens while the observable is being built,
 * before and regardless of any subscription.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import unnamed.LifecycleUseCase;

public class UpdateCardContentUseCase extends LifecycleUseCase<CardRequest, CardResponse> {
    public UpdateCardContentUseCase(LifecycleOwner owner, Scheduler cpuScheduler, Scheduler viewThreadScheduler) {
        super(owner, cpuScheduler, viewThreadScheduler);
    }

    @Override
    public Observable<CardResponse> buildUserCaseObservable(CardRequest request) {
        final IUpdatableCardListRepository repository =
                UpdatableRepositoryManager.getInstance().peekRepository();
        repository.updateListCard(request.mCard, 5);
        // The emitted card is the request's own card object.
        return Observable.just(CardResponse.create(request.mCard));

    }
}
