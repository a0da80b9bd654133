/*
 * Fetches a recommended article for a given card once per document id and inserts it into the
 * peeked card list after that card. The repository must be a CardListRepository. Its item list is
 * requested first, and each emission triggers three guards in order: a non-empty doc id, an id not
 * fetched before, and app settings that still allow a fetch. Passing ids are recorded in a static
 * list shared by all instances. The remote fetch then runs, and every response is inserted next to
 * the request's card.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;
import com.wellatro.news.ui.newslist.newstructure.card.data.RemoteCardOperator;
import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.DocException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import unnamed.ObjectUtil;
import com.wellatro.thor.domain.BaseUseCase;
import unnamed.AdCardListResponse;
import unnamed.CardListRepository;
import unnamed.AppSettings;

public class FetchRecommendDocUseCase extends BaseUseCase<FetchRecommendDocUseCase.Request, FetchRecommendDocUseCase.Response> {

    private final RemoteCardOperator mCardOp = new RemoteCardOperator();

    /**
     * 已请求过推荐文章的doc id
     */
    private static final List<String> requestDocs = new ArrayList<>();

    public FetchRecommendDocUseCase(LifecycleOwner owner, Scheduler thread, Scheduler postThread) {
        super(owner, thread, postThread);
    }

    @Override
    public Observable<Response> buildUserCaseObservable(final Request params) {

        final IUpdatableCardListRepository updatableListRepo = UpdatableRepositoryManager.getInstance().peekRepository();
        // Any other repository type ends the stream with an error instead of fetching.
        if (!(updatableListRepo instanceof CardListRepository)) {
            return Observable.error(new NullPointerException("Not a IRefreshListRepository"));
        }

        return ((CardListRepository) updatableListRepo).getItemList(null)
                .flatMap(new Function<AdCardListResponse<Card>, ObservableSource<Response>>() {
                    @Override
                    public ObservableSource<Response> apply(AdCardListResponse<Card> cardAdCardListResponse) {
                        // The emitted list itself is not read, and the guards run once per
                        // emission.
                        if (ObjectUtil.isEmpty(params.docId)) {
                            return Observable.error(new NullPointerException("recommend doc id null"));
                        }
                        if (requestDocs.contains(params.docId)) {
                            return Observable.error(new DocException("recommend doc has been fetched"));
                        }
                        if (!AppSettings.getInstance().canFetchRecommendDoc()) {
                            return Observable.error(new DocException("recommend doc use out of times"));
                        }
                        // The id is recorded before the remote call, so a second request for the
                        // same id is refused even if this fetch fails.
                        requestDocs.add(params.docId);
                        return mCardOp.fetchRecommendDoc(params).doOnNext(new Consumer<Response>() {

                            @Override
                            public void accept(Response response) throws Exception {
                                // Inserts the recommended card relative to the original card from
                                // the request.
                                updatableListRepo.insertCards(params.card, response.recCard);
                            }

                        });
                    }
                });
    }

    public static final class Request {
        public Card card;
        public String docId;

        /**
         * A null card leaves docId null, which the first guard turns into an error.
         */
        public static Request create(Card card) {
            Request requestValues = new Request();
            requestValues.card = card;
            if (card != null) {
                requestValues.docId = card.id;
            }
            return requestValues;
        }
    }

    public static final class Response {
        public BestArticleRecCard recCard;

        public static Response create(BestArticleRecCard card) {
            Response response = new Response();
            response.recCard = card;
            return response;
        }
    }
}
