/*
 * Builds page requests for the list channel repository. Both public fetches funnel into one method
 * that turns a start offset and a size into a query range and calls the channel list API. The raw
 * JSON is then mapped into a FetchNewsListResponse, using a new FetchNewsListParser for each
 * response.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.data;

import android.text.TextUtils;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelNewsListApiUtil;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;

import java.io.InputStream;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.ApiFactory;
import unnamed.ChannelApi;
import unnamed.ChannelState;
import unnamed.Charsets;
import unnamed.FetchNewsListParser;
import unnamed.ResourceUtils;
import unnamed.RxTransformers;
import unnamed.StreamUtils;

@UserScope
public class DNRListRemoteDataSource {
    @Inject
    public DNRListRemoteDataSource() {
    }

    public Observable<FetchNewsListResponse> fetchFromServer(NormalChannelRequest request) {
        return _sendRequestToServer(request,0,30);
    }

    public Observable<FetchNewsListResponse> fetchNextPage(NormalChannelRequest request,int endPosition,int size) {
        return _sendRequestToServer(request,endPosition,size);
    }

    private Observable<FetchNewsListResponse> _sendRequestToServer(NormalChannelRequest request,int cstart,int size) {
        QueryMap params = new QueryMap();
        // The range is sent as cstart and cend = cstart + size, so the first page sends 0 and 30.
        // ctype is fixed, and docid comes from the request.
        params.putSafety("cstart", cstart).putSafety("cend", cstart+size).putSafety("ctype", "duanneirong")
                .putSafety("docid",request.docId);
        // The channel token is read when the request is built, and RxTransformers.applyDefault()
        // is applied before parsing.
        return ApiFactory.create(ChannelApi.class).fetchNewsList(params, ChannelState.getInstance().getToken(), ChannelNewsListApiUtil.queryFields)
                .compose(RxTransformers.applyDefault())
                .map(jsonObject -> new FetchNewsListParser().parse(jsonObject));
    }

    /**
     * Reads a bundled asset as JSON. Any read or parse exception, or empty content, yields an
     * empty JSONObject rather than an error.
     */
    private JSONObject getList(String jsonName) {
        InputStream is = ResourceUtils.openAsset(jsonName);
        JSONObject jsonObject = new JSONObject();
        try {
            String jsonStr = StreamUtils.readString(is, Charsets.DEFAULT);
            if (!TextUtils.isEmpty(jsonStr)) {
                jsonObject = new JSONObject(jsonStr);
            }
        } catch (Exception e) {
        }

        return jsonObject;
    }
}
