/*
 * Serves the push-news card list to the use cases in this package, backed by the localList
 * inherited from BaseCardRepository. A fetch runs one push-news task through
 * PushNewsListDataSource and passes it through the shared OnRefreshComplete transformer, built
 * with the local list, and then the forbidden-feedback step. It then stores the task's push type
 * and answers with the local list. getItemList answers from memory with that list and the last
 * stored push type, and load-more yields nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.SetCardForbiddenFeedback;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListRequest;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListResponse;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import unnamed.CardListRepository;
import unnamed.PushNewsListTask;
import unnamed.PushType;

@RefreshScope
public class PushNewsListRepository extends BaseCardRepository implements CardListRepository<Card, PushNewsListRequest, PushNewsListResponse> {

    /**
     * Push type from the last task that reached the flatMap; null until then, so getItemList
     * called before any fetch returns a null push type.
     */
    private PushType pushType;
    private final PushNewsListDataSource dataSource;

    @Inject
    public PushNewsListRepository(PushNewsListDataSource dataSource, GenericCardRepositoryHelper helper) {
        super(helper);
        this.dataSource = dataSource;
    }

    @Override
    public Observable<PushNewsListResponse> fetchItemList(PushNewsListRequest request) {
        // If the task is cancelled the data source completes with no item, so the flatMap never
        // runs: the subscriber sees completion with no response and pushType keeps its old value.
        return dataSource.fetchPushNewsListData(request.topicId)
                .compose(new OnRefreshComplete<>(super.localList))
                .doOnNext(new SetCardForbiddenFeedback<>())
                .flatMap(new Function<PushNewsListTask, ObservableSource<PushNewsListResponse>>() {
            @Override
            public ObservableSource<PushNewsListResponse> apply(PushNewsListTask task) throws Exception {
                pushType = task.getPushType();
                // The response wraps the repository's localList, not data read from the task, and
                // sets hasMore to true.
                return Observable.just(new PushNewsListResponse(localList, true, pushType));
            }
        });
    }

    @Override
    public Observable<PushNewsListResponse> fetchNextPage(PushNewsListRequest request) {
        // Load-more requests get a stream that completes at once with no response.
        return Observable.empty();
    }

    @Override
    public Observable<PushNewsListResponse> getItemList(PushNewsListRequest request) {
        // Does not touch the data source: it wraps the current localList and the last stored
        // pushType, with hasMore set to true as in fetchItemList.
        return Observable.just(new PushNewsListResponse(localList, true, pushType));
    }
}
