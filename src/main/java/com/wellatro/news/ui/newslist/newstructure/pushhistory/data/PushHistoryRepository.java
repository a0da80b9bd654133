/*
 * Keeps the push-history cards in the inherited localList, which is shared with each consumer step
 * that receives it. fetchFileCache fills the list from the file cache and records its size in
 * mEndPos. fetchItemList requests cards anchored on the first card's id, checks the response and
 * merges it into localList. fetchNextPage requests cards anchored on the last card's id. After
 * each server load the whole list is written back to the file cache. getItemList reports the
 * current list without any I/O, and readCache simply runs fetchFileCache.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.INewsListApi;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddPushCheckCardConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AndServerListToLocalList;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.CheckIfNewsListApiSuccess;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.CheckIfServerListIsEmpty;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadFromFileCacheComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadPushCheckCardComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.RemoveEmptyCardFromServerList;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.CacheReader;
import unnamed.ReadCacheRequest;
import unnamed.CachedNewsList;
import unnamed.CardListRepository;
import unnamed.CardListTask;

@UserScope
public class PushHistoryRepository extends BaseCardRepository
        implements CardListRepository<Card, BaseRequest, AdCardListResponse<Card>>,
            CacheReader<Card> {

    private final PushHistoryLocalDataSource localDataSource;
    private final PushHistoryRemoteDataSource remoteDataSource;
    /**
     * This is the size of localList after the last successful file-cache load, and it is 0 until
     * fetchFileCache has emitted. fetchNextPage compares the current size against it.
     */
    private int mEndPos;

    @Inject
    public PushHistoryRepository(PushHistoryLocalDataSource localDataSource,
                                 PushHistoryRemoteDataSource remoteDataSource,
                                 GenericCardRepositoryHelper genericRepositoryHelper) {
        super(genericRepositoryHelper);
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    public Observable<CachedNewsList<Card>> fetchFileCache() {
        return localDataSource.initNewsListFromFileCache()
                .compose(new OnLoadFromFileCacheComplete<Card>(localList))
                .compose(new OnLoadPushCheckCardComplete<Card>(localList))
                .flatMap(new Function<List<Card>, ObservableSource<CachedNewsList<Card>>>() {
                    @Override
                    public ObservableSource<CachedNewsList<Card>> apply(List<Card> cards) {
                        // The size is read after both cache transformers have run on localList.
                        // Because it sits inside flatMap, a cache-read error skips this step and
                        // leaves mEndPos unchanged.
                        mEndPos = localList.size();
                        return Observable.just(new CachedNewsList<Card>(localList, false));
                    }
                });
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(BaseRequest request) {
        final String topDocId;
        // When the list has cards, the first card's id anchors the request; with no cards, an
        // empty id is sent instead of null.
        if (!localList.isEmpty() && localList.size() > 0) {
            topDocId = localList.get(0).id;
        } else {
            topDocId = "";
        }
        // The doOnNext steps run in the order written, so each one sees the task after the earlier
        // steps. An exception thrown by any step becomes onError, which skips the merge, the cache
        // save and the response.
        return remoteDataSource.fetchFromServer(topDocId)
                .doOnNext(new CheckIfNewsListApiSuccess<>())
                .doOnNext(new RemoveEmptyCardFromServerList<>())
                .doOnNext(new CheckIfServerListIsEmpty<>())
                .doOnNext(new AndServerListToLocalList<>(localList))
                .doOnNext(new AddPushCheckCardConsumer<>(localList))
                .flatMap(new Function<INewsListApi<Card>, ObservableSource<AdCardListResponse<Card>>>() {
                    @Override
                    public ObservableSource<AdCardListResponse<Card>> apply(INewsListApi<Card> cardListTask) {
                        // The save runs after the merge steps, so the file holds the combined list
                        // rather than only the new page.
                        localDataSource.saveNewsListToCache(localList);
                        // This is the count of cards the server returned, or 0 when the result
                        // list is null; for example, a page of 12 cards gives 12.
                        List<Card> loadMoreData = cardListTask.getResultList();
                        return Observable.just(new AdCardListResponse<Card>(localList,
                                loadMoreData != null ? loadMoreData.size() : 0, cardListTask.hasMore()));
                    }
                });
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(BaseRequest request) {
        final String bottomDocId;
        // With mEndPos 20 after a cache load and 25 cards now, the 25th card's id is used. If the
        // list has shrunk to 15, or is empty, null is sent instead. Before any cache load mEndPos
        // is 0, so any non-empty list uses its last card.
        if (!localList.isEmpty() && localList.size() >= mEndPos) {
            bottomDocId = localList.get(localList.size() - 1).id;
        } else {
            bottomDocId = null;
        }
        return remoteDataSource.fetchNextPage(bottomDocId)
                .compose(new OnLoadMoreComplete<>(localList))
                .flatMap(new Function<CardListTask, ObservableSource<AdCardListResponse<Card>>>() {
                    @Override
                    public ObservableSource<AdCardListResponse<Card>> apply(CardListTask cardListTask) {
                        // The list is saved after OnLoadMoreComplete has run on localList, so the
                        // file reflects the appended page.
                        localDataSource.saveNewsListToCache(localList);
                        return Observable.just(new AdCardListResponse<Card>(localList,
                                cardListTask.hasMore()));
                    }
                });
    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(BaseRequest request) {
        // This wraps the in-memory list as it stands, with no server or file access; the request
        // is ignored.
        return Observable.just(new AdCardListResponse<Card>(localList, true));
    }

    @Override
    public Observable<CachedNewsList<Card>> readCache(ReadCacheRequest request) {
        // The request argument is not used; every call reads the file cache again.
        return fetchFileCache();
    }
}
