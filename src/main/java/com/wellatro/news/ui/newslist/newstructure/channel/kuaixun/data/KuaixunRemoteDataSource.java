/*
 * Sends kuaixun news-list requests and parses each JSON reply into a FetchNewsListResponse. Both
 * public fetch methods call _sendRequestToServer, which turns the request and a position window
 * into query parameters, calls the channel/news-list-for-flash endpoint through ChannelApi, and
 * maps the reply through FetchNewsListParser. fetchFromServer always asks for the first 30 items,
 * while fetchNextPage lets the caller choose the window.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelNewsListApiUtil;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelRequest;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.ChannelApi;
import unnamed.ChannelState;
import unnamed.CpvManager;
import unnamed.FetchNewsListParser;
import unnamed.RefreshFlagManager;
import unnamed.RxTransformers;
import unnamed.ApiFactory;
import unnamed.StringUtil;

@UserScope
public class KuaixunRemoteDataSource {
    @Inject
    public KuaixunRemoteDataSource() {

    }

    /**
     * cend is startPos plus refreshNum: startPos 30 with refreshNum 15 sends cstart 30 and cend
     * 45.
     */
    public Observable<FetchNewsListResponse> _sendRequestToServer(KuaixunChannelRequest request, int startPos, int refreshNum) {
        QueryMap params = QueryMap.newInstance()
                .putSafety("group_fromid", request.groupFromId)
                .putSafety("cstart", startPos)
                .putSafety("cend", startPos + refreshNum)
                .putSafety("infinite", "true")
                .putSafety("refresh",request.refreshType)
                .putSafety("last_docid", request.lastReadDocId)
                .putSafety("ad_version", "010972")
                .putSafety("eventid", RefreshFlagManager.getInstance().getEventId())
                .putSafety("searchentry", RefreshFlagManager.getInstance().getSearchEntry())
                .putSafety("every_day_history", String.valueOf(request.isRequestHistory))
                .putSafety("cpv", CpvManager.getInstance().getCpv())
                .putSafety("apiv", "034700");
        // A nonempty request.fromId takes precedence over the channel's fromId, so exactly one
        // fromId value is put into the query.
        if (!StringUtil.isEmpty(request.fromId)) {
            params.putSafety("fromId", request.fromId);
        } else {
            params.putSafety("fromId", request.channel.fromId);
        }
        // The shared channel parameters are passed to the API call as a JSON object alongside the
        // query map.
        JSONObject param = ChannelState.getInstance().getCommonParams();
        return ApiFactory.create(ChannelApi.class)
                .get(ChannelNewsListApiUtil.removeRelativeUrlPrefixIfExists("channel/news-list-for-flash"), params, param,
                        ChannelNewsListApiUtil.queryFields)
                .compose(RxTransformers.applySchedulers())
                .map(new Function<JSONObject, FetchNewsListResponse>() {
                    @Override
                    public FetchNewsListResponse apply(JSONObject json) throws Exception {
                        // A new parser is created for every reply.
                        return new FetchNewsListParser().parse(json);
                    }
                });
    }

    public Observable<FetchNewsListResponse> fetchFromServer(KuaixunChannelRequest request) {
        return _sendRequestToServer(request,0,30);
    }

    public Observable<FetchNewsListResponse> fetchNextPage(KuaixunChannelRequest request, int startPos, int refreshNum){
        return _sendRequestToServer(request,startPos,refreshNum);
    }
}
