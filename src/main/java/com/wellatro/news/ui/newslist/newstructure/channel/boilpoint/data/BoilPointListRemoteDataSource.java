/*
 * Requests one window of the BoilPoint news list from the server and parses the JSON reply into a
 * FetchNewsListResponse. fetchFromServer and fetchNextPage only choose the window. Both go through
 * _sendRequestToServer, which builds the query, passes ChannelState's request params and the
 * shared query fields, and applies RxTransformers' schedulers before parsing.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelNewsListApiUtil;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListRequest;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.ApiFactory;
import unnamed.ChannelApi;
import unnamed.ChannelState;
import unnamed.FetchNewsListParser;
import unnamed.RxTransformers;
import unnamed.StringUtil;

@UserScope
public class BoilPointListRemoteDataSource {
    @Inject
    public BoilPointListRemoteDataSource() {
    }

    public Observable<FetchNewsListResponse> _sendRequestToServer(BoilPointListRequest request, int start, int count) {
        QueryMap map = QueryMap.newInstance();
        // cend is start plus count, so start 30 with count 15 sends cstart 30 and cend "45".
        map.putSafety("cstart", start);
        map.putSafety("cend", String.valueOf(start + count));
        // A non-empty fromId on the request wins; otherwise the channel's fromId is sent.
        if (!StringUtil.isEmpty(request.fromId)) {
            map.putSafety("fromId", request.fromId);
        } else {
            map.putSafety("fromId", request.channel.fromId);
        }
        JSONObject object = ChannelState.getInstance().getRequestParams();

        return ApiFactory.create(ChannelApi.class)
                .fetchNewsList(ChannelNewsListApiUtil.removeRelativeUrlPrefixIfExists("channel/news-list-for-boiling"), map, object,
                        ChannelNewsListApiUtil.queryFields)
                .compose(RxTransformers.applySchedulers())
                .map(new Function<JSONObject, FetchNewsListResponse>() {
                    @Override
                    public FetchNewsListResponse apply(JSONObject jsonObject) throws Exception {
                        return new FetchNewsListParser().parse(jsonObject);
                    }
                });
    }

    public Observable<FetchNewsListResponse> fetchFromServer(BoilPointListRequest request) {
        // The first page is cstart 0, cend "30".
        return _sendRequestToServer(request, 0, 30);
    }

    public Observable<FetchNewsListResponse> fetchNextPage(BoilPointListRequest request, int startPosition, int count) {
        return _sendRequestToServer(request, startPosition, count);
    }
}
