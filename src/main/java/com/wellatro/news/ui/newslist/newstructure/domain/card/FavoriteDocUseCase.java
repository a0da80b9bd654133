/*
 * Adds a document to favorites and translates server error codes into domain exceptions. Cards
 * whose id starts with http go to a separate external-document call and bypass the cache marking,
 * repository write-back and error translation below. For every other card, each successful
 * response marks the card as favorite in the like-state cache. It also writes the card back to the
 * top-N repositories gathered when the observable is built.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.ui.newslist.newstructure.card.data.DocApiException;
import com.wellatro.news.ui.newslist.newstructure.card.data.RemoteCardOperator;
import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.CommonErrorException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.FavoriteException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import unnamed.DocLikeStateCache;
import com.wellatro.thor.domain.BaseUseCase;
import unnamed.StringUtil;

public class FavoriteDocUseCase extends BaseUseCase<CardRequest, FavoriteDocUseCase.Response> {


    private final RemoteCardOperator mCardOp = new RemoteCardOperator();

    public FavoriteDocUseCase(LifecycleOwner owner, Scheduler thread, Scheduler postThread) {
        super(owner, thread, postThread);
    }

    @Override
    public Observable<Response> buildUserCaseObservable(final CardRequest request) {

        //获取可更新的多个Repository对象，例如多个频道的，以便与回写
        final IUpdatableCardListRepository[] updatableCardListRepositories = UpdatableRepositoryManager.getInstance().peekTopNRepository(UpdatableRepositoryManager.DEFAULT_TOP_N);

        // A null card or an empty id falls through to the regular favorite path.
        if (request.mCard != null && !StringUtil.isEmpty(request.mCard.id) && request.mCard.id.startsWith("http")) {
            return mCardOp.favoriteExternalDoc(request);
        }
        // Errors from favoriteDoc and from the doOnNext step both reach the error handler below.
        return mCardOp.favoriteDoc(request).doOnNext(new Consumer<Response>() {

            @Override
            public void accept(Response response) throws Exception {
                // Responses without a card pass through untouched.
                Card mCard = response.mCard;
                if (mCard == null) {
                    return;
                }
                // An unsuccessful response that has a card is still emitted, but nothing local
                // changes.
                if (response.mbIsSuccessful) {

                    DocLikeStateCache.markFavorite(mCard);
                    //将结果写回内存中的各个Repository
                    for (IUpdatableCardListRepository repository : updatableCardListRepositories) {
                        repository.updateListCard(response.mCard, 0);
                    }
                }
            }

        }).onErrorResumeNext(new Function<Throwable, ObservableSource<Response>>() {
            @Override
            public ObservableSource<Response> apply(Throwable throwable) {
                // Only DocApiException is translated; any other error is passed on as is.
                if (throwable instanceof DocApiException) {
                    DocApiException e = (DocApiException) throwable;
                    int taskErrorCode = e.taskErrorCode;
                    // Codes 254 and 256 share one message, 255 and 257 share another, and 14 has a
                    // third. Each FavoriteException keeps the api code, while any other code
                    // becomes a CommonErrorException without it.
                    switch (e.apiErrorCode) {
                        case 254:
                        case 256:
                            return Observable.error(new FavoriteException("FavoriteFailedDueToTooManyDocsException", e.apiErrorCode));
                        case 255:
                        case 257:
                            return Observable.error(new FavoriteException("FavoriteFailedDueToTooManyDocsGuestException", e.apiErrorCode));
                        case 14:
                            return Observable.error(new FavoriteException("FavoriteFailedDueToTooManyDocsFavoritesToday", e.apiErrorCode));
                        default:
                            return Observable.error(new CommonErrorException());
                    }
                } else {
                    return Observable.error(throwable);
                }
            }
        });
    }

    ;


    /**
     * Built through create, which stores the card, the tags and the success flag exactly as
     * passed.
     */
    public static class Response {
        public boolean mbIsSuccessful;

        public Card mCard;

        public List<Tag> mTags;

        public static Response create(Card card, List<Tag> tags, boolean isSucceed) {
            Response response = new Response();
            response.mCard = card;
            response.mTags = tags;
            response.mbIsSuccessful = isSucceed;
            return response;
        }
    }
}
