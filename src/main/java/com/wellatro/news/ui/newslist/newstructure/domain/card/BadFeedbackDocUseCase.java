/*
 * Sends negative feedback on a document through the remote card operator and mirrors the outcome
 * into local state. The top-N updatable repositories are collected once, when the observable is
 * built. For each emitted response that carries a card, the card is marked in the like-state
 * cache. Unless the request opts out, the card is also removed from every collected repository.
 * Requests come from one of two factories that differ only in that opt-out.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.data.RemoteCardOperator;
import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import unnamed.DocLikeStateCache;
import com.wellatro.thor.domain.BaseUseCase;

public class BadFeedbackDocUseCase extends BaseUseCase<BadFeedbackDocUseCase.Request, CardResponse> {
    private final RemoteCardOperator mCardOp = new RemoteCardOperator();

    public BadFeedbackDocUseCase(LifecycleOwner owner, Scheduler thread, Scheduler postThread) {
        super(owner, thread, postThread);
    }

    @Override
    public Observable<CardResponse> buildUserCaseObservable(final Request request) {

        //获取可更新的多个Repository对象，例如多个频道的，以便与回写
        final IUpdatableCardListRepository[] updatableCardListRepositories = UpdatableRepositoryManager.getInstance().peekTopNRepository(UpdatableRepositoryManager.DEFAULT_TOP_N);

        return mCardOp.badfeedbackOnDoc(request).doOnNext(new Consumer<CardResponse>() {

            @Override
            public void accept(CardResponse cardResponse) throws Exception {
                // The card comes from the response, not from the request, so a response without a
                // card leaves the cache and the repositories untouched.
                Card mCard = cardResponse.mCard;
                if (mCard == null) {
                    return;
                }
                // Marking happens even when the card is kept in the repositories.
                DocLikeStateCache.markBadFeedback(mCard);

                if (request.needDeleteCardFromRepo) {
                    //将结果写回内存中的各个Repository
                    for (IUpdatableCardListRepository repository : updatableCardListRepositories) {
                        // Each repository's delete is called in turn; an exception from one ends
                        // the loop as a stream error, and the remaining repositories keep the
                        // card.
                        repository.deleteCard(cardResponse.mCard);
                    }
                }
            }
        });
    }


    public static final class Request {
        public String mChannelId;

        public String mFeedback;

        public String mUserName;

        public Card mCard;

        /**
         * This defaults to true, so create removes the card.
         */
        public boolean needDeleteCardFromRepo = true;

        public static Request create(Card card, String channelId, String feedback, String userName) {
            Request requestValues = new Request();
            requestValues.mCard = card;
            requestValues.mChannelId = channelId;
            requestValues.mFeedback = feedback;
            requestValues.mUserName = userName;

            return requestValues;
        }

        /**
         * Sets the same fields as create, but the card stays in the repositories and is only
         * marked in the cache.
         */
        public static Request createRequestDoNotDeleteCard(Card card, String channelId, String feedback, String userName) {
            Request requestValues = new Request();
            requestValues.mCard = card;
            requestValues.mChannelId = channelId;
            requestValues.mFeedback = feedback;
            requestValues.mUserName = userName;
            requestValues.needDeleteCardFromRepo = false;

            return requestValues;
        }

        private Request() {
        }
    }
}
