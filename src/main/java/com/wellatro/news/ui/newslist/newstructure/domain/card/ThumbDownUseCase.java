/*
 * Sends a thumb-down for a card through the remote operator. For each response that carries a
 * card, it updates the top repositories and the local thumb record as a side effect before the
 * response reaches subscribers. The repository list is taken when the observable is built.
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

public class ThumbDownUseCase extends LifecycleUseCase<CardRequest, CardResponse> {
    private final RemoteCardOperator mCardOp;

    public ThumbDownUseCase(LifecycleOwner owner, Scheduler cpuScheduler, Scheduler viewThreadScheduler) {
        super(owner, cpuScheduler, viewThreadScheduler);
        mCardOp = new RemoteCardOperator();
    }

    @Override
    public Observable<CardResponse> buildUserCaseObservable(final CardRequest params) {
        final IUpdatableCardListRepository[] updatableCardListRepositories =
                UpdatableRepositoryManager.getInstance().peekTopNRepository(UpdatableRepositoryManager.DEFAULT_TOP_N);
        return mCardOp.thumbDownDoc(params).doOnNext(new Consumer<CardResponse>() {
            @Override
            public void accept(CardResponse response) throws Exception {
                // A response with no card leaves the lists and the local record untouched, but it
                // is still emitted.
                if (response.mCard == null) {
                    return;
                }

                // A negative down count is clamped before the card goes into the lists; for
                // example, -1 is stored as 0.
                if(response.mCard.down<0){
                    response.mCard.down = 0;
                }

                for (IUpdatableCardListRepository repository : updatableCardListRepositories) {
                    repository.updateListCard(response.mCard, 2);
                }

                // The stored value follows isDown on the response card, while the id comes from
                // the request card, so a thumb-down that the server reports as cleared is saved as
                // NO_THUMB.
                if (response.mCard.isDown) {
                    HipuDBUtil.saveDocThumb(params.mCard.id, HipuDBUtil.ThumbValue.THUMB_DOWN);
                } else {
                    HipuDBUtil.saveDocThumb(params.mCard.id, HipuDBUtil.ThumbValue.NO_THUMB);
                }
            }
        });
    }
}
