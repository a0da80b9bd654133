/*
 * Builds the popular channel's news-list request and parses the reply into FetchNewsListResponse.
 * Both public fetch methods go through _sendRequestToServer with a start index and item count.
 * That method fills a query map from the request and from singleton state, reads the post body
 * from ChannelState, and calls the channel's API URL through ChannelApi. Each JSON reply is then
 * parsed with a new FetchNewsListParser.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.data;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelNewsListApiUtil;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRequest;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.ApiFactory;
import unnamed.AppInfo;
import unnamed.ChannelApi;
import unnamed.ChannelState;
import unnamed.FetchNewsListParser;
import unnamed.RefreshFlagManager;
import unnamed.RxTransformers;
import unnamed.StringUtil;

@UserScope
public class NewPopularRemoteDataSource {
    @Inject
    public NewPopularRemoteDataSource() {
    }

    /**
     * The requested range runs from start to start plus count. For example, start 0 and count 30
     * send cstart 0 and cend 30. Singleton values such as the event id, search entry and post body
     * are read when this method is called, not when the Observable is subscribed.
     */
    private Observable<FetchNewsListResponse> _sendRequestToServer(PopularChannelRequest request, int start, int count) {
        QueryMap queryMap = new QueryMap();
        // When pushDocId is empty, push_refresh is "0" and pushDocid is an empty string. Otherwise
        // push_refresh is "1" and pushDocid carries the id.
        queryMap.putSafety("group_fromid", request.groupFromId)
                .putSafety("cstart", start).putSafety("cend", start + count)
                .putSafety("infinite", "true").putSafety("refresh", request.refreshType)
                .putSafety("deep_data", request.deepMessage)
                .putSafety("push_refresh", StringUtil.isEmpty(request.pushDocId) ? "0" : "1")
                .putSafety("pushDocid", StringUtil.isEmpty(request.pushDocId) ? "" : request.pushDocId)
                .putSafety("collection_num", request.collectionNum)
                .putSafety("docids", request.readDocInfo)
                .putSafety("force_docid", request.forceDocId)
                .putSafety("amazing_comments", "true")
                .putSafety("last_docid", request.lastReadDocId)
                .putSafety("ad_version", "010972")
                .putSafety("eventid", RefreshFlagManager.getInstance().getEventId())
                .putSafety("searchentry", RefreshFlagManager.getInstance().getSearchEntry())
                .putSafety("cpv", AppInfo.getInstance().getCpv())
                .putSafety("apiv", "034700")
                .putSafety("from_lockscreen", request.fromLockScreen);

        // The post body is shared state from the ChannelState singleton, so concurrent requests
        // send whatever body it holds at call time.
        JSONObject postBody = ChannelState.getInstance().getPostBody();
        // Any relative URL prefix is removed from the channel's apiUrl before the call, and
        // queryFields from ChannelNewsListApiUtil is passed as the last argument.
        return ApiFactory.create(ChannelApi.class)
                .request(ChannelNewsListApiUtil.removeRelativeUrlPrefixIfExists(request.channel.apiUrl), queryMap,
                        postBody, ChannelNewsListApiUtil.queryFields)
                .compose(RxTransformers.<JSONObject>ioToMain())
                .map(new Function<JSONObject, FetchNewsListResponse>() {
                    @Override
                    public FetchNewsListResponse apply(JSONObject jsonObject) throws Exception {
                        // Exceptions thrown by the parser reach subscribers as an onError signal,
                        // not as a result.
                        return new FetchNewsListParser().parse(jsonObject);
                    }
                });
    }

    /**
     * The first page always requests 30 items from position 0.
     */
    public Observable<FetchNewsListResponse> fetchFromServer(PopularChannelRequest request) {
        return _sendRequestToServer(request, 0, 30);
    }

    /**
     * The caller chooses the range. NewPopularChannelRepository calls a fetchNextPage with the
     * same shape but on PopularRemoteDataSource, passing its recorded end position and 15.
     */
    public Observable<FetchNewsListResponse> fetchNextPage(PopularChannelRequest request, int start, int count) {
        return _sendRequestToServer(request, start, count);
    }
}
