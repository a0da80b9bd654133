/*
 * Keyword data source that asks the channel API for a page of news and parses the JSON into a
 * FetchNewsListResponse. The query map, searchKeyword and the first-page flag are all set when
 * sendRequestToServer is called, before anyone subscribes. The call goes through the shared
 * scheduler transformer and uses a new parser per response. NewsListApiExceptionHandler decides
 * what the stream emits in place of an error.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.data;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelNewsListApiUtil;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.NewsListApiExceptionHandler;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.ApiFactory;
import unnamed.ChannelApi;
import unnamed.ChannelState;
import unnamed.FetchNewsListParser;
import unnamed.RefreshFlagManager;
import unnamed.RxTransformers;

@RefreshScope
public class NewKeywordRemoteDataSource {

    /**
     * Read by KeywordChannelRepository as the fallback channel name. It holds the keyword of the
     * most recent request built here.
     */
    public String searchKeyword;

    @Inject
    public NewKeywordRemoteDataSource() {

    }

    public Observable<FetchNewsListResponse> fetchFromServer(KeywordRequest request) {
        return sendRequestToServer(request, 0, 30);
    }

    public Observable<FetchNewsListResponse> fetchNextPage(KeywordRequest request,
                                                           int startPosition, int count) {
        return sendRequestToServer(request, startPosition, count);
    }

    private Observable<FetchNewsListResponse> sendRequestToServer(KeywordRequest request, int startPosition, int count) {
        QueryMap queryMap = new QueryMap();
        searchKeyword = request.keyword;
        // The page range goes out as cstart and cend = start + count, so a refresh sends 0 and 30.
        // Search id, event id and search entry are read from the shared RefreshFlagManager at call
        // time.
        queryMap.putSafety("group_id", request.groupId)
                .putSafety("group_fromid", request.groupFromId)
                .putSafety("channel_id", request.channelId)
                .putSafety("display", request.keyword)
                .putSafety("word_id", request.keywordId)
                .putSafety("word_type", request.keywordType)
                .putSafety("ranker", "true")
                .putSafety("ctype", request.cType)
                .putSafety("action_source", request.actionSource)
                .putSafety("searchid", RefreshFlagManager.getInstance().getSearchId())
                .putSafety("ad_version", "010972")
                .putSafety("cstart", String.valueOf(startPosition))
                .putSafety("cend", String.valueOf(startPosition + count))
                .putSafety("eventid", RefreshFlagManager.getInstance().getEventId())
                .putSafety("searchentry", RefreshFlagManager.getInstance().getSearchEntry());
        if ("tag".equals(request.keywordType)) {
            queryMap.putSafety("search", String.valueOf(true));
        }
        // Records whether this request starts at 0, before the API call is even built.
        RefreshFlagManager.getInstance().setFirstPage(startPosition == 0);
        return ApiFactory.create(ChannelApi.class).getNewsList(queryMap, ChannelState.getInstance().getCurrentId(), ChannelNewsListApiUtil.queryFields)
                .compose(RxTransformers.applySchedulers())
                .map(new Function<JSONObject, FetchNewsListResponse>() {
                    @Override
                    public FetchNewsListResponse apply(JSONObject jsonObject) throws Exception {
                        FetchNewsListParser parser = new FetchNewsListParser();
                        return parser.parse(jsonObject);
                    }
                })
                .onErrorResumeNext(new NewsListApiExceptionHandler<>());
    }

}
