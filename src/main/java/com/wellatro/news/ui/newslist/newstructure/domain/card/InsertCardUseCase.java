/*
 * Inserts cards into the repository returned by peekRepository through a static helper that works
 * outside the use-case pipeline. Both schedulers are the Android main thread.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.LifecycleUseCase;

public class InsertCardUseCase extends LifecycleUseCase<Object, Object> {
    public InsertCardUseCase() {
        super(AndroidSchedulers.mainThread(), AndroidSchedulers.mainThread());
    }

    /**
     * Returns the repository's own boolean result. specPos is passed through to the repository
     * unchanged.
     */
    public static boolean insertCards(Card specPos, Card... insertCards) {
        return UpdatableRepositoryManager.getInstance().peekRepository().insertCards(specPos, insertCards);
    }

    @Override
    public Observable<Object> buildUserCaseObservable(Object params) {
        return null;
    }
}
