/*
 * Supplies the joke channel's card list to the list UI as RxJava streams, combining a file cache
 * and the server. The first load reads the file cache and falls back to a server refresh on any
 * error, including an empty cache, and a successful refresh rewrites the cache. Paging sends
 * mLastDocId, which each cache or server load sets, to fetch the next page. Each response carries
 * the inherited localList, which the compose steps are also given, so every response exposes that
 * same shared list.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.FillCardChannelAndGroupInfo;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadFromFileCacheComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.thor.annotation.UserScope;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import unnamed.AccountManager2;
import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.CardListRepository;

@UserScope
public class UGCListRepository extends BaseCardRepository implements CardListRepository<Card, BaseRequest, AdCardListResponse<Card>> {

    /**
     * Source type passed to the cache write; it has the same value as
     * UGCRemoteDataSource.getSourceType.
     */
    private final int mSourceType = 33;
    private final UGCLocalDataSource mLocalDataSource;
    private final UGCRemoteDataSource mRemoteDataSource;
    /**
     * Paging cursor; it is empty until a cache or server load succeeds, and then holds the id of
     * the last card.
     */
    private String mLastDocId;
    /**
     * Channel passed to the cache read and write; it holds the id and fromId copied in the
     * constructor, and its newsList is filled before each cache write.
     */
    private final Channel mChannel;

    @Inject
    public UGCListRepository(UGCLocalDataSource localDataSource,
                             UGCRemoteDataSource remoteDataSource,
                             GenericCardRepositoryHelper repositoryHelper) {
        super(repositoryHelper);
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
        mLastDocId = "";
        mChannel = new Channel();
        // Copy id and fromId of the joke channel in group g181
        Group jokeGroup = AccountManager2.getInstance().getGroupData().getGroupById("g181");
        // If the group or a joke channel is absent, mChannel keeps its default id and fromId; when
        // several channels match, the first joke-typed channel wins.
        if (jokeGroup != null) {
            for (Channel joke : jokeGroup.channels) {
                if (joke != null && "joke".equals(joke.type)) {
                    mChannel.id = joke.id;
                    mChannel.fromId = joke.fromId;
                    break;
                }
            }
        }
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(BaseRequest request) {
        // Any error from the cache path, such as ReadFileCacheFailException for an empty list,
        // switches to a server refresh.
        return fetchFileCache()
                .onErrorResumeNext(new Function<Throwable, ObservableSource<AdCardListResponse<Card>>>() {
                    @Override
                    public ObservableSource<AdCardListResponse<Card>> apply(Throwable throwable) throws Exception {
                        return fetchRemote();
                    }
                });
    }

    private Observable<AdCardListResponse<Card>> fetchFileCache() {
        return mLocalDataSource.initNewsListFromFileCache(mChannel)
                .compose(new OnLoadFromFileCacheComplete<Card>(localList))
                .flatMap(new Function<List<Card>, ObservableSource<AdCardListResponse<Card>>>() {
                    @Override
                    public ObservableSource<AdCardListResponse<Card>> apply(List<Card> cards) throws Exception {
                        // Checks localList rather than the emitted cards; the cache response
                        // reports no more pages, and the cursor becomes the last cached card's id.
                        if (!localList.isEmpty()) {
                            mLastDocId = localList.get(localList.size() - 1).id;
                            return Observable.just(new AdCardListResponse<Card>(localList, false));
                        }
                        return Observable.error(new ReadFileCacheFailException("local list is empty"));
                    }
                });
    }

    private Observable<AdCardListResponse<Card>> fetchRemote() {
        return mRemoteDataSource.fetchFromServer()
                .compose(new OnRefreshComplete<>(localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>("g181", "g181"))
                .flatMap(new Function<UGCListApi, ObservableSource<AdCardListResponse<Card>>>() {
                    @Override
                    public ObservableSource<AdCardListResponse<Card>> apply(UGCListApi ugcListApi) {
                        // Clearing first makes the cached channel hold exactly the refreshed list,
                        // not old and new cards together.
                        mChannel.newsList.clear();
                        mChannel.newsList.addAll(localList);
                        mLocalDataSource.saveNewsListToCache(mChannel, mSourceType);
                        // Unlike the cache path, the cursor here is the last parsed card's mUgcId,
                        // and it can be null when the page had no cards.
                        mLastDocId = ugcListApi.getCurrentID();
                        return Observable.just(new AdCardListResponse<Card>(localList, ugcListApi.hasMore()));
                    }
                });
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(BaseRequest request) {
        // Needs a cursor from an earlier fetch; this path does not write the next page to the file
        // cache.
        return mRemoteDataSource.fetchNextPage(mLastDocId)
                .compose(new OnLoadMoreComplete<>(localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>("g181", "g181"))
                .flatMap(new Function<UGCListApi, ObservableSource<AdCardListResponse<Card>>>() {
                    @Override
                    public ObservableSource<AdCardListResponse<Card>> apply(UGCListApi ugcListApi) {
                        mLastDocId = ugcListApi.getCurrentID();
                        return Observable.just(new AdCardListResponse<Card>(localList, ugcListApi.hasMore()));
                    }
                });
    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(BaseRequest request) {
        // Re-emits the current localList without loading anything, with hasMore false.
        return Observable.just(new AdCardListResponse<>(localList, false));
    }

}
