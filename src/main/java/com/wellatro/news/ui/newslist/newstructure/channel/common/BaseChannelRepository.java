/*
 * Serves a channel's card list from its caches and keeps the shared localList in step with them.
 * readCache stores the channel and group context, then tries the in-memory localList, falls back
 * to the file cache, and zips that result with the channel's offline file. Offline cards not
 * already cached are put at the front, and when any are added, localList is replaced and written
 * back to the file cache. Each card read this way is tagged with group and channel ids. Network
 * loading is left to subclasses through fetchItemList and fetchNextPage, and endPosition is reset
 * on every cache read and worked out later from an offset or the list size.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.data.IChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.datasource.IChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.common.datasource.IOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.BaseChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ReadChannelCacheRequest;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.FilterInvalidAdCardtransformer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadFromFileCacheComplete;
import com.wellatro.thor.domain.exception.IgnoreException;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;
import com.wellatro.thor.domain.exception.ReadMemoryCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import unnamed.ReadCacheRequest;
import unnamed.CardList;
import unnamed.ListResult;
import unnamed.BaseRequest;
import unnamed.CachedNewsList;
import unnamed.CardPrefetcher;
import unnamed.Logger2;
import unnamed.PluginManager;
import unnamed.PrefetchPlugin;
import unnamed.StringUtil;

public abstract class BaseChannelRepository<Request extends BaseChannelRequest>
        extends BaseCardRepository implements IChannelRepository {

    /**
     * Channel context set by updateData; readOffline and the card tagging in readCache read these
     * fields.
     */
    public Channel channel;
    public String groupId;
    public String groupFromId;
    public int sourceType;
    public IChannelLocalDataSource<ReadChannelCacheRequest, Request> localDataSource;
    public IOfflineDataSource offlineDataSource;
    /**
     * Offset for the next page request; -1 means not yet known, and it is then taken from the size
     * of localList.
     */
    private int endPosition;

    public BaseChannelRepository(GenericCardRepositoryHelper helper,
                                 IChannelLocalDataSource<ReadChannelCacheRequest, Request> localDataSource,
                                 IOfflineDataSource offlineDataSource) {
        super(helper);
        this.localDataSource = localDataSource;
        this.offlineDataSource = offlineDataSource;
    }

    /**
     * Returns true only if contentList changed, which tells readCacheAndOffline to rewrite
     * localList and the file cache. With offline [A,B,C] and content [B,X], C is added to give
     * [C,B,X], B is skipped as already present, and A gives [A,C,B,X]. An empty contentList takes
     * every offline card as it is.
     */
    private boolean mergeOfflineResult(List<Card> offlineList, List<Card> contentList) {
        boolean shouldUpdate = false;
        if (contentList.isEmpty()) {
            contentList.addAll(offlineList);
            shouldUpdate = true;
        } else {
            // walk the offline list backwards so prepended cards keep their order
            ListIterator<Card> iterator = offlineList.listIterator(offlineList.size());
            offlineLoop:
            while (iterator.hasPrevious()) {
                Card offlineCard = iterator.previous();
                for (Card content : contentList) {
                    // Null entries in contentList are never counted as matches.
                    if (content != null && StringUtil.isSameId(offlineCard.id, content.id)) {
                        continue offlineLoop;
                    }
                }
                contentList.add(0, offlineCard);
                shouldUpdate = true;
            }
        }
        return shouldUpdate;
    }

    private Observable<ArrayList<Card>> readOffline(IOfflineDataSource offlineDataSource) {
        return offlineDataSource.fetchFromOfflineFile(channel, sourceType);
    }

    /**
     * 计算下一页请求需要的的起始position
     */

    public void calculateEndPosition(ListResult cardList) {
        // An offset of -1 means the result carried none. With 20 cards in localList, endPosition
        // becomes 20.
        endPosition = cardList.getOffset();
        if (endPosition == -1) {
            endPosition = localList.size();
        }
    }

    /**
     * Writes localList, not the card list it is given, to the file cache under the request, then
     * returns the given list unchanged so the function can sit in a chain.
     */
    public BiFunction<CardList<Card>, Request, CardList<Card>> createSaveLocalListCacheFunction() {
        return new BiFunction<CardList<Card>, Request, CardList<Card>>() {
            @Override
            public CardList<Card> apply(CardList<Card> cardCardList, Request request) throws Exception {
                localDataSource.saveItemListToFile(localList, request);
                return cardCardList;
            }
        };
    }

    /**
     * 无缓存时，从当前列表取最后一条的position作为Offset
     */
    public int getEndPosition() {
        // Still -1 when readCache has reset it and calculateEndPosition has not run since, so the
        // current list size is used instead.
        if (endPosition == -1) {
            endPosition = localList.size();
        }
        return endPosition;
    }

    @Override
    public Observable getItemList(BaseRequest baseRequest) {
        // Because of erasure the cast checks only against BaseChannelRequest at run time, and the
        // call then goes to the typed getItemList below.
        return getItemList((Request) baseRequest);
    }

    /**
     * 预取数据
     */
    public void prefetchProcess(List<Card> cardList) {
        //假如预取打开了才预取数据
        if (!PluginManager.getInstance().getPlugin(PrefetchPlugin.class).isEnabled()) {
            return;
        }
        //预取数据，且传入预取的Ｍanager处理
        if (cardList == null || cardList.isEmpty()) {
            return;
        }
        // The prefetcher gets a shallow copy, so later adds or removes on cardList do not reach
        // it.
        List<Card> cloneList = new ArrayList<>(cardList);
        CardPrefetcher.prefetch(cloneList);
    }

    @Override
    public Observable<CachedNewsList<Card>> readCache(final ReadCacheRequest cacheRequest) {
        final ReadChannelCacheRequest readCacheRequest = (ReadChannelCacheRequest) cacheRequest;
        // Must run before readCacheAndOffline, because readOffline is called while the zip is
        // built and reads channel and sourceType at that point.
        updateData(readCacheRequest.channel, readCacheRequest.groupId, readCacheRequest.groupFromId, readCacheRequest.sourceType);
        return readCacheAndOffline(readCacheRequest, localDataSource, offlineDataSource)
                .doOnNext(new Consumer<CachedNewsList<Card>>() {
                    @Override
                    public void accept(CachedNewsList<Card> lm) throws Exception {
                        List<Card> list = lm.itemList;
                        if (list != null) {
                            Logger2.debug("DataCache", "读取缓存数据：" + list.size() + " ,fromId = " + channel.name + channel.fromId);
                            for (int i = 0; i < list.size(); i++) {
                                Card card = list.get(i);
                                String context = "";
                                String fromId = "";
                                if (channel != null) {
                                    // The channel's fromId is passed as context and its id as
                                    // fromId; both stay empty strings when there is no channel.
                                    context = channel.fromId;
                                    fromId = channel.id;
                                }
                                card.setCardGroupChannelIdAndFromId(groupFromId, groupId, context, fromId);
                            }
                        }
                    }
                });
    }


    public Observable<CachedNewsList<Card>> readCacheAndOffline(final ReadChannelCacheRequest request,
                                                                final IChannelLocalDataSource<ReadChannelCacheRequest, Request> cacheDataSource,
                                                                IOfflineDataSource offlineDataSource) {
        // Pairs the cache result with the offline result. Both empty fails with
        // ReadFileCacheFailException; an empty offline list returns the cache as it is after the
        // ad hook runs; otherwise the offline cards are merged in.
        return Observable.zip(
                readCache(request, cacheDataSource),
                readOffline(offlineDataSource),
                new BiFunction<CachedNewsList<Card>, List<Card>, CachedNewsList<Card>>() {
                    @Override
                    public CachedNewsList<Card> apply(CachedNewsList<Card> cachedContentLists
                            , List<Card> cardList) throws Exception {
                        if (cachedContentLists.itemList.isEmpty() && (cardList == null || cardList.isEmpty())) {
                            throw new ReadFileCacheFailException();
                        }
                        if (cardList == null || cardList.isEmpty()) {
                            insertScaleAd(cachedContentLists.itemList);
                            insertScaleAd(localList);
                            return cachedContentLists;
                        }
                        if (mergeOfflineResult(cardList, cachedContentLists.itemList)) {
                            // Copying first keeps the merged cards even when itemList and
                            // localList are the same list object, since localList is cleared on
                            // the next line.
                            List<Card> mergedList = new ArrayList<>(cachedContentLists.itemList);
                            localList.clear();
                            localList.addAll(mergedList);
                            // Saves the merged list so the offline cards are also found in the
                            // file cache on a later read.
                            cacheDataSource.saveItemListToFile(localList, request);
                            insertScaleAd(localList);
                        }
                        return cachedContentLists;
                    }
                });
    }

    /**
     * Hook that does nothing here; a subclass may override it to change the list in place.
     */
    public void insertScaleAd(List<Card> list) {

    }

    public Observable<CachedNewsList<Card>> readFileCache(final ReadChannelCacheRequest request,
                                                          final IChannelLocalDataSource<ReadChannelCacheRequest, Request> cacheDataSource) {
        // Both transformers are built with localList. The flatMap ignores the list it is given and
        // instead copies localList into channel.newsList and wraps localList.
        return cacheDataSource.readItemListFromCache(request)
                .compose(new OnLoadFromFileCacheComplete(localList))
                .compose(new FilterInvalidAdCardtransformer(localList))
                .flatMap(new Function<List<Card>, ObservableSource<CachedNewsList<Card>>>() {
                    @Override
                    public ObservableSource<CachedNewsList<Card>> apply(List<Card> list) {
                        channel.newsList.clear();
                        channel.newsList.addAll(localList);
                        return Observable.just(new CachedNewsList(localList, cacheDataSource.isCacheValidateFail(channel)));
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<CachedNewsList<Card>>>() {
                    @Override
                    public ObservableSource<CachedNewsList<Card>> apply(Throwable throwable) {
                        // A missing file cache turns into an empty, valid result so that offline
                        // cards can still fill the list through the zip; any other error is passed
                        // on.
                        if (throwable instanceof ReadFileCacheFailException) {
                            return Observable.just(new CachedNewsList(new ArrayList<Card>(), false));
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    public Observable<CachedNewsList<Card>> readMemoryCache(
            IChannelLocalDataSource<ReadChannelCacheRequest, Request> cacheDataSource) {
        // An empty in-memory list is treated as a miss, and the private readCache then falls back
        // to the file cache.
        if (localList.isEmpty()) {
            return Observable.error(new ReadMemoryCacheFailException("newslist is empty"));
        }
        return Observable.just(new CachedNewsList(localList, cacheDataSource.isCacheValidateFail(channel)));
    }

    /**
     * actionSrc is kept as sourceType, which readOffline passes to the offline data source.
     */
    public void updateData(Channel channel, String groupId, String groupFromId, int actionSrc) {
        this.channel = channel;
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        this.sourceType = actionSrc;
    }

    public Observable<ChannelResponse> getItemList(Request request) {
        // Serves only what is already in memory, always with hasMore true; an empty list gives
        // IgnoreException.
        if (localList.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        } else {
            return Observable.just(ChannelResponse.newBuilder()
                    .newsList(localList)
                    .hasMore(true)
                    .build());
        }
    }

    @Override
    public Observable fetchItemList(BaseRequest baseRequest) {
        return fetchItemList((Request) baseRequest);
    }

    @Override
    public Observable fetchNextPage(BaseRequest baseRequest) {
        return fetchNextPage((Request) baseRequest);
    }

    public abstract Observable<ChannelResponse> fetchItemList(Request request);

    public abstract Observable<ChannelResponse> fetchNextPage(Request request);

    /**
     * Any error from the memory read, not only an empty list, leads to a file read.
     */
    private Observable<CachedNewsList<Card>> readCache(final ReadChannelCacheRequest request,
                                                       final IChannelLocalDataSource<ReadChannelCacheRequest, Request> dataSource) {
        // Cleared on every cache read so that the next page offset is taken again from the newly
        // loaded list.
        endPosition = -1;
        return readMemoryCache(dataSource)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<CachedNewsList<Card>>>() {
                    @Override
                    public ObservableSource<CachedNewsList<Card>> apply(Throwable throwable) throws Exception {
                        return readFileCache(request, dataSource);
                    }
                });
    }
}
