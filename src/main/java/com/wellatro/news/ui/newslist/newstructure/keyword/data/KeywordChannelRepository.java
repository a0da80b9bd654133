/*
 * Keyword-channel card repository that turns server pages into responses over one shared card
 * list, localList, inherited from BaseCardRepository. A refresh asks the remote source for its
 * first page. A next-page call asks for 15 cards starting at endPosition. Both pass the parsed
 * page through the list transformer, fill group info and forbidden feedback on the cards, then
 * record the new end position and build a Channel from the page header. getItemList serves the
 * list without any request. Before any fetch, endPosition is 0.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.data;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.FillCardChannelAndGroupInfo;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.SetCardForbiddenFeedback;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordRequest;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordResponse;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import unnamed.CardListRepository;
import unnamed.StringUtil;

@RefreshScope
public class KeywordChannelRepository extends BaseCardRepository implements CardListRepository<Card, KeywordRequest, KeywordResponse> {

    private final NewKeywordRemoteDataSource remoteDataSource;
    /**
     * Offset where the next page starts, rewritten after every refresh and next page.
     */
    private int endPosition;

    @Inject
    public KeywordChannelRepository(NewKeywordRemoteDataSource keywordRemoteDataSource, GenericCardRepositoryHelper helper) {
        super(helper);
        this.remoteDataSource = keywordRemoteDataSource;
    }

    /**
     * The server's offset is used when present. -1 means none, so the number of cards held locally
     * takes its place. Example: offset -1 with 30 cards in localList gives 30, and the next page
     * then sends cstart 30 and cend 45.
     */
    private void calculateEndPosition(FetchNewsListResponse response) {
        endPosition = response.getOffset();
        if (endPosition == -1) {
            endPosition = localList.size();
        }
    }

    public Channel createChannelFromApi(FetchNewsListResponse response) {
        Channel channel = new Channel();
        channel.image = response.image;                             // 频道图
        channel.wemediaHeaderBgImg = response.wemediaHeaderBgImg;   // 公众号详情Top背景
        channel.wemediaHeaderBgColor = response.wemediaHeaderBgColor;
        channel.disableSubscribe = response.disableSubscribe;       // 详情页订阅按钮

        String channelNameKeyWord = response.channelName;
        // A non-empty channel name from the response wins. Otherwise the name falls back to the
        // keyword the data source last sent.
        if (!StringUtil.isEmpty(channelNameKeyWord) && !StringUtil.isEqual(channel.name, channelNameKeyWord)) {
            channel.name = channelNameKeyWord;
        } else {
            channel.name = remoteDataSource.searchKeyword;
        }
        return channel;
    }

    @Override
    public Observable<KeywordResponse> getItemList(final KeywordRequest request) {
        // Ignores the request and emits the current list at once, with no network call.
        return Observable.just(new KeywordResponse(localList));
    }

    @Override
    public Observable<KeywordResponse> fetchItemList(KeywordRequest request) {
        return remoteDataSource.fetchFromServer(request)
                .compose(new OnRefreshComplete<>(localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.groupId, request.groupFromId))
                .doOnNext(new SetCardForbiddenFeedback<>())
                .flatMap(new Function<FetchNewsListResponse, ObservableSource<KeywordResponse>>() {
                    @Override
                    public ObservableSource<KeywordResponse> apply(FetchNewsListResponse response) throws Exception {
                        // Runs after the OnRefreshComplete step, so a -1 offset falls back to the
                        // list size as that step left it.
                        calculateEndPosition(response);
                        Channel channel = createChannelFromApi(response);
                        // A refresh always reports that more pages exist. Only next-page responses
                        // carry the server's hasMore flag.
                        return Observable.just(new KeywordResponse(localList, true, channel));
                    }
                });
    }

    @Override
    public Observable<KeywordResponse> fetchNextPage(KeywordRequest request) {
        // Each next page requests 15 cards from endPosition, while a refresh uses the data
        // source's range of 30 from 0.
        return remoteDataSource.fetchNextPage(request, endPosition, 15)
                .compose(new OnLoadMoreComplete<>(localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.groupId, request.groupFromId))
                .doOnNext(new SetCardForbiddenFeedback<>())
                .flatMap(new Function<FetchNewsListResponse, ObservableSource<KeywordResponse>>() {
                    @Override
                    public ObservableSource<KeywordResponse> apply(FetchNewsListResponse response) throws Exception {
                        calculateEndPosition(response);
                        Channel channel = createChannelFromApi(response);
                        return Observable.just(new KeywordResponse(localList, response.hasMore(), channel));
                    }
                });
    }

}
