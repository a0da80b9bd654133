/*
 * Fetches hot-channel news pages from the server. One private method builds the query for an item
 * window, calls the channel list API with shared common parameters, switches schedulers and parses
 * the JSON into a FetchNewsListResponse. fetchFromServer asks for the first window and
 * fetchNextPage for one the caller chooses.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.data;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelNewsListApiUtil;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelRequest;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.ApiFactory;
import unnamed.ChannelApi;
import unnamed.ChannelState;
import unnamed.CpvManager;
import unnamed.FetchNewsListParser;
import unnamed.RefreshFlagManager;
import unnamed.RxTransformers;

@UserScope
public class HotRemoteDataSource {

    @Inject
    public HotRemoteDataSource() {
    }

    /**
     * The window runs from start to start plus size; for example, start 30 and size 15 send cstart
     * 30 and cend 45. Request flags, the event id, the search entry and cpv are read fresh on
     * every call.
     */
    private Observable<FetchNewsListResponse> _sendRequestToServer(final HotChannelRequest request, int start, int size) {
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("group_fromid", request.groupFromId)
                .putSafety("cstart", start)
                .putSafety("cend", start + size)
                .putSafety("infinite", "true")
                .putSafety("refresh", request.refreshType)
                .putSafety("editor_hotnews", request.isEditorHotNews)
                .putSafety("last_docid", request.lastReadDocId)
                .putSafety("ad_version", "010972")
                .putSafety("eventid", RefreshFlagManager.getInstance().getEventId())
                .putSafety("searchentry", RefreshFlagManager.getInstance().getSearchEntry())
                .putSafety("every_day_history", String.valueOf(request.isRequestHistory))
                .putSafety("cpv", CpvManager.getInstance().getCpv())
                .putSafety("apiv", "034700");

        // Read on each request, so changes in the shared channel state apply to the next fetch.
        JSONObject commonParams = ChannelState.getInstance().getCommonParams();
        // Any relative prefix is removed from the channel's apiUrl before use, and parsing runs
        // after the scheduler transformer.
        return ApiFactory
                .create(ChannelApi.class)
                .fetchList(ChannelNewsListApiUtil.removeRelativeUrlPrefixIfExists(request.channel.apiUrl),
                        queryMap, commonParams, ChannelNewsListApiUtil.queryFields)
                .compose(RxTransformers.<JSONObject>applySchedulers())
                .map(new Function<JSONObject, FetchNewsListResponse>() {
                    @Override
                    public FetchNewsListResponse apply(JSONObject json) throws Exception {
                        // A new parser is made for each response, so no parser state carries over
                        // between calls.
                        FetchNewsListParser parser = new FetchNewsListParser();
                        return parser.parse(json);
                    }
                });
    }


    public Observable<FetchNewsListResponse> fetchFromServer(HotChannelRequest request) {
        // The first page always covers items 0 to 30.
        return _sendRequestToServer(request, 0, 30);
    }


    public Observable<FetchNewsListResponse> fetchNextPage(HotChannelRequest request, int start, int size) {
        return _sendRequestToServer(request, start, size);
    }
}
