/*
 * Sends a thumb-up for a card through the remote operator. For each response that carries a card,
 * it updates the top repositories and the local thumb record before the response reaches
 * subscribers. The repository list is captured when the observable is built.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.newslist.newstructure.card.data.RemoteCardOperator;
import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import unnamed.LifecycleUseCase;

public class ThumbUpUseCase extends LifecycleUseCase<CardRequest, CardResponse> {
    private final RemoteCardOperator mCardOp;

    public ThumbUpUseCase(LifecycleOwner owner, Scheduler cpuScheduler, Scheduler viewThreadScheduler) {
        super(owner, cpuScheduler, viewThreadScheduler);
        mCardOp = new RemoteCardOperator();
    }

    @Override
    public Observable<CardResponse> buildUserCaseObservable(final CardRequest params) {
        final IUpdatableCardListRepository[] updatableCardListRepositories =
                UpdatableRepositoryManager.getInstance().peekTopNRepository(UpdatableRepositoryManager.DEFAULT_TOP_N);
        // A card already marked down short-circuits this use case: no up request is sent, and a
        // response with a null card is emitted.
        if (params.mCard.isDown) {
            return Observable.just(CardResponse.create(null));
        }
        return mCardOp.thumbUpDoc(params).doOnNext(new Consumer<CardResponse>() {
            @Override
            public void accept(CardResponse response) throws Exception {
                // A response with no card changes neither the lists nor the local record, but it
                // is still emitted.
                if (response.mCard == null) {
                    return;
                }

                // A negative up count is clamped before the card goes into the lists; for example,
                // -3 becomes 0.
                if(response.mCard.up<0){
                    response.mCard.up = 0;
                }

                for (IUpdatableCardListRepository repository : updatableCardListRepositories) {
                    repository.updateListCard(response.mCard, 1);
                }

                // The saved value follows isUp on the response card, keyed by the request card's
                // id, so an up that the server reports as cleared is stored as NO_THUMB.
                if (response.mCard.isUp) {
                    HipuDBUtil.saveDocThumb(params.mCard.id, HipuDBUtil.ThumbValue.THUMB_UP);
                } else {
                    HipuDBUtil.saveDocThumb(params.mCard.id, HipuDBUtil.ThumbValue.NO_THUMB);
                }
            }
        });
    }
}
