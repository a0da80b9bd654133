/*
 * Removes a card from favorites on the server. For each response that carries a card, it drops the
 * card's cached like state and pushes the updated card into the top repositories captured at build
 * time, then lets the response through to subscribers.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.card.data.RemoteCardOperator;
import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import unnamed.DocLikeStateCache;
import unnamed.LifecycleUseCase;

public class UnFavoriteDocUseCase extends LifecycleUseCase<CardRequest, CardResponse> {
    private final RemoteCardOperator mCardOp;

    public UnFavoriteDocUseCase(LifecycleOwner owner, Scheduler cpuScheduler, Scheduler viewThreadScheduler) {
        super(owner, cpuScheduler, viewThreadScheduler);
        mCardOp = new RemoteCardOperator();
    }

    @Override
    public Observable<CardResponse> buildUserCaseObservable(CardRequest request) {
        final IUpdatableCardListRepository[] updatableCardListRepositories =
                UpdatableRepositoryManager.getInstance().peekTopNRepository(UpdatableRepositoryManager.DEFAULT_TOP_N);
        // Unlike the thumb use cases, this one writes nothing to the local database.
        return mCardOp.unFavoriteDoc(request).doOnNext(new Consumer<CardResponse>() {
            @Override
            public void accept(CardResponse response) throws Exception {
                // A response without a card makes no cache or list change, and the response still
                // reaches subscribers.
                if (response.mCard == null) {
                    return;
                }

                DocLikeStateCache.remove(response.mCard);

                for (IUpdatableCardListRepository repository : updatableCardListRepositories) {
                    repository.updateListCard(response.mCard, 0);
                }
            }
        });
    }
}
