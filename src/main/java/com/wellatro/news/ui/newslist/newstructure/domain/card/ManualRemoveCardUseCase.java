/*
 * Deletes a card the user removed by hand. It clears the card's cached like state, calls the
 * account manager's deleteDoc, removes the card from each of the top repositories, then emits the
 * removed card and completes. The repository array is captured when the observable is built, so
 * repositories peeked later are not touched, while the work inside subscribe runs again on each
 * subscription.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;

import unnamed.AccountManager2;
import unnamed.DocLikeStateCache;
import unnamed.LifecycleUseCase;

public class ManualRemoveCardUseCase extends LifecycleUseCase<CardRequest, CardResponse> {
    public ManualRemoveCardUseCase(LifecycleOwner owner, Scheduler cpuScheduler, Scheduler viewThreadScheduler) {
        super(owner, cpuScheduler, viewThreadScheduler);
    }

    @Override
    public Observable<CardResponse> buildUserCaseObservable(final CardRequest request) {
        final IUpdatableCardListRepository[] updatableCardListRepositories =
                UpdatableRepositoryManager.getInstance().peekTopNRepository(UpdatableRepositoryManager.DEFAULT_TOP_N);
        return Observable.create(new ObservableOnSubscribe<CardResponse>() {
            @Override
            public void subscribe(ObservableEmitter<CardResponse> emitter) throws Exception {
                // A request without a card emits nothing and only completes.
                if (request.mCard != null) {
                    // Cards of type insight_pin_reco skip the like-state cache and the account
                    // deletion, but they are still removed from every captured list.
                    if (!"insight_pin_reco".equals(request.mCard.cType)) {
                        DocLikeStateCache.remove(request.mCard);
                        AccountManager2.getInstance().deleteDoc(request.mCard);
                    }

                    for (IUpdatableCardListRepository repository : updatableCardListRepositories) {
                        repository.deleteCard(request.mCard);
                    }
                    // tell the task doc card is deleted even if it is not found in current list
                    emitter.onNext(CardResponse.create(request.mCard));
                }
                emitter.onComplete();
            }
        });
    }
}
