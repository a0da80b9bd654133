/*
 * Loads and pages the card list of one talk. The cards live in the inherited localList, and the
 * talk's info and the cursor for the next page are kept between calls. fetchItemList asks for a
 * first batch, and fetchNextPage passes the stored last_doclist_id to continue from it.
 * getItemList replays what is held without making a request. fetchItemList is meant to run before
 * fetchNextPage, because the cursor is set only when a fetch completes.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.data;

import com.wellatro.network.QueryMap;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.TalkInfo;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.bean.TalkFeedRequest;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.bean.TalkFeedResponse;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import unnamed.CardListRepository;
import unnamed.TalkFeedPage;

@RefreshScope
public class TalkFeedRepository extends BaseCardRepository
        implements CardListRepository<Card, TalkFeedRequest, TalkFeedResponse> {

    private final TalkFeedRemoteDataSource remoteDataSource;
    /**
     * Talk info from the latest page, which getItemList replays; it is null before the first fetch
     * completes.
     */
    private TalkInfo talkInfo;
    /**
     * Paging cursor taken from the last page received. It stays 0 until a fetch completes, so a
     * next-page call made first sends 0.
     */
    private int lastDoclistId;

    @Inject
    public TalkFeedRepository(TalkFeedRemoteDataSource remoteDataSource,
            GenericCardRepositoryHelper repositoryHelper) {
        super(repositoryHelper);
        this.remoteDataSource = remoteDataSource;
    }

    private void updateLastDoclistId(TalkFeedPage talkFeedPage) {
        lastDoclistId = talkFeedPage.getLastDoclistId();
    }

    @Override
    public Observable<TalkFeedResponse> fetchItemList(TalkFeedRequest request) {
        // The first load asks for 30 items by talk id and sends no cursor.
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("talk_id", request.getTalkId())
                .putSafety("count", 30);
        // The same localList instance is handed to OnRefreshComplete and then wrapped in the
        // response built below.
        return remoteDataSource.queryTalkFeed(queryMap)
                .compose(new OnRefreshComplete<>(localList))
                .map(new Function<TalkFeedPage, TalkFeedResponse>() {
                    @Override
                    public TalkFeedResponse apply(TalkFeedPage talkFeedPage)
                            throws Exception {
                        talkInfo = talkFeedPage.getTalkInfo();
                        updateLastDoclistId(talkFeedPage);
                        // A refresh always reports hasMore as true, whatever the page says;
                        // fetchNextPage uses the page's own flag instead.
                        return new TalkFeedResponse(localList, true, talkFeedPage.getTalkInfo());
                    }
                });
    }

    @Override
    public Observable<TalkFeedResponse> fetchNextPage(TalkFeedRequest request) {
        // The next page asks for 15 items after the stored cursor. For example, if the previous
        // page reported last doclist id 480, the query carries talk_id, count 15 and
        // last_doclist_id 480.
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("talk_id", request.getTalkId())
                .putSafety("count", 15)
                .putSafety("last_doclist_id", lastDoclistId);
        return remoteDataSource.queryTalkFeed(queryMap)
                .compose(new OnLoadMoreComplete<>(localList))
                .map(new Function<TalkFeedPage, TalkFeedResponse>() {
                    @Override
                    public TalkFeedResponse apply(TalkFeedPage talkFeedPage) {
                        talkInfo = talkFeedPage.getTalkInfo();
                        updateLastDoclistId(talkFeedPage);
                        return new TalkFeedResponse(localList, talkFeedPage.hasMore(),
                                talkFeedPage.getTalkInfo());
                    }
                });
    }

    @Override
    public Observable<TalkFeedResponse> getItemList(TalkFeedRequest request) {
        // Returns the held list and talk info as an immediate single-item Observable with hasMore
        // true, without calling the network.
        return Observable.just(new TalkFeedResponse(localList, true, talkInfo));
    }

}
