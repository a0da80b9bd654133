/*
 * Looks up a card's content in the peeked repository synchronously, while the observable is built,
 * and emits it as a card response. It errors with SpecificDocCannotFoundException when the
 * repository returns null.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.SpecificDocCannotFoundException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import com.wellatro.thor.domain.BaseUseCase;

public class FetchSpecficDocContentUseCase extends BaseUseCase<CardRequest, CardResponse> {
    public FetchSpecficDocContentUseCase(LifecycleOwner owner, Scheduler thread, Scheduler postThread) {
        super(owner, thread, postThread);
    }

    @Override
    public Observable<CardResponse> buildUserCaseObservable(CardRequest request) {
        final IUpdatableCardListRepository updatableListRepo = UpdatableRepositoryManager.getInstance().peekRepository();
        final Card card = updatableListRepo.fetchCardContent(request.mCard);
        // A null result is the only failure case; the stream then errors rather than emitting an
        // empty response.
        if (card != null) {
            return Observable.just(CardResponse.create(card));
        } else {
            return Observable.error(new SpecificDocCannotFoundException());
        }
    }
}
