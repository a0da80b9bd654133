/*
 * Serves the like-history card list by combining the file cache with the paged server source, and
 * hands localList, inherited from BaseCardRepository, to every transformer it composes. readCache
 * goes through the file cache, fetchItemList requests from offset 0, fetchNextPage starts at the
 * current list size, and getItemList only re-emits the list. Every response wraps localList
 * itself, so what a response shows depends on the order in which refresh, load-more and cache
 * calls ran on this shared list.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.INewsListApi;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadFromFileCacheComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadPushCheckCardComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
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
import unnamed.LikeHistoryTask;

@UserScope
public class LikeHistoryRepository extends BaseCardRepository
        implements CardListRepository<Card, BaseRequest, AdCardListResponse<Card>>, CacheReader<Card>
{
    private final LikeHistoryLocalDataSource localDataSource;
    private final LikeHistoryRemoteDataSource remoteDataSource;
    /**
     * Holds localList's size as of the last successful cache load.
     */
    private int mEndPos;

    @Inject
    public LikeHistoryRepository(LikeHistoryLocalDataSource localDataSource,
                          LikeHistoryRemoteDataSource remoteDataSource,
                          GenericCardRepositoryHelper helper){
        super(helper);
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;

    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(BaseRequest refreshRequest) {
        // A refresh always requests the first page of 30 items at offset 0, and the response
        // carries localList plus the size of the task's own result list, or 0 when that list is
        // null.
        return remoteDataSource
                .fetchFromServer()
                .compose(new OnRefreshComplete<>(localList))
                .flatMap(new Function<INewsListApi<Card>, ObservableSource<AdCardListResponse<Card>>>() {
                    @Override
                    public ObservableSource<AdCardListResponse<Card>> apply(
                            INewsListApi<Card> dataTask
                    ) throws Exception {
                        List<Card> resultList = dataTask.getResultList();
                        return Observable.just(
                                new AdCardListResponse<>(
                                        localList,
                                        resultList != null ? resultList.size() : 0, dataTask.hasMore()
                                )
                        );
                    }
                });
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(BaseRequest loadMoreRequest) {
        // The next page start is localList.size(); for example, with 30 cards loaded the
        // request starts at 30.
        return remoteDataSource
                .fetchNextPage(localList.size())
                .compose(new OnLoadMoreComplete<>(localList))
                .flatMap(new Function<LikeHistoryTask, ObservableSource<AdCardListResponse<Card>>>() {
                    // hasMore comes from the task, so a page that reports no further items tells
                    // the caller to stop loading.
                    @Override
                    public ObservableSource<AdCardListResponse<Card>> apply(
                            LikeHistoryTask dataTask
                    ) throws Exception {
                        return Observable.just(new AdCardListResponse<>(localList, dataTask.hasMore()));
                    }
                });
    }

    @Override
    public Observable<CachedNewsList<Card>> readCache(ReadCacheRequest cacheRequest) {
        return fetchFileCache();
    }

    /**
     * A cache miss arrives as the data source's ReadFileCacheFailException error, so both
     * transformers and the flatMap below run only when cached cards exist.
     */
    public Observable<CachedNewsList<Card>> fetchFileCache() {
        return localDataSource.initNewsListFromFileCache()
                .compose(new OnLoadFromFileCacheComplete<>(localList))
                .compose(new OnLoadPushCheckCardComplete<>(localList))
                .flatMap(new Function<List<Card>, ObservableSource<CachedNewsList<Card>>>() {
                    @Override
                    public ObservableSource<CachedNewsList<Card>> apply(List<Card> cards)
                            throws Exception {
                        // The value is read from localList after both transformers have run, not
                        // from the cards argument, so, for example, a localList holding 12 cards
                        // at that point sets mEndPos to 12.
                        mEndPos = localList.size();
                        return Observable.just(new CachedNewsList(localList, false));
                    }
                });
    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(BaseRequest getListRequest) {
        // Makes no request and reads no source, and only re-emits the current localList with true
        // as the second argument.
        return Observable.just(new AdCardListResponse<>(localList, true));
    }
}
