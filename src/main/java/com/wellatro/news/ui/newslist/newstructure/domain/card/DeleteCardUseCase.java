/*
 * Removes a card from the currently peeked repository through a static helper that returns the
 * repository's result. The use-case instance itself is set up to run both work and delivery on the
 * Android main thread.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.wellatro.thor.domain.BaseUseCase;

public class DeleteCardUseCase extends BaseUseCase<Object, Object> {

    public DeleteCardUseCase() {
        super(AndroidSchedulers.mainThread(), AndroidSchedulers.mainThread());
    }

    public static boolean deleteCard(Card card) {
        return UpdatableRepositoryManager.getInstance().peekRepository().deleteCard(card);
    }

    @Override
    public Observable<Object> buildUserCaseObservable(Object o) {
        return null;
    }
}
