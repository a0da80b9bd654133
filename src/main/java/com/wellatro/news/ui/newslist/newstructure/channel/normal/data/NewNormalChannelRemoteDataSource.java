/*
 * Builds the news-list query for a normal channel, sends it through ChannelApi.fetchNewsList and
 * parses the JSON reply into a FetchNewsListResponse. fetchFromServer asks for the first 30 items
 * and fetchNextPage asks for a window after the current count, and both share
 * _sendRequestToServer. fillExtraChannelInfo and fillExtraResult then copy fields of a parsed
 * response into a Channel and a ChannelResponse.ExtraInfo, and both do nothing when the response
 * is null.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelNewsListApiUtil;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.ApiFactory;
import unnamed.ChannelApi;
import unnamed.ChannelState;
import unnamed.ClientInfo;
import unnamed.FetchNewsListParser;
import unnamed.RefreshFlagManager;
import unnamed.RxTransformers;
import unnamed.StringUtil;

@UserScope
public class NewNormalChannelRemoteDataSource {
    @Inject
    public NewNormalChannelRemoteDataSource() {

    }

    /**
     * cEnd is a count, not an end index: the cend sent is cStart + cEnd, so fetchNextPage(request,
     * 30, 20) sends cstart 30 and cend 50, and fetchFromServer sends 0 and 30.
     */
    private Observable<FetchNewsListResponse> _sendRequestToServer(NormalChannelRequest request, int cStart, int cEnd) {
        // An empty apiUrl falls back to the default path, and a custom path is passed through
        // removeRelativeUrlPrefixIfExists before use.
        String url = StringUtil.isEmpty(request.channel.apiUrl) ? "channel/news-list-for-channel" : request.channel.apiUrl;

        QueryMap query = new QueryMap();
        query.putSafety("cstart", cStart)
                .putSafety("cend", cStart + cEnd)
                .putSafety("infinite", "true")
                .putSafety("refresh", request.refreshType)
                .putSafety("channel_id", StringUtil.isEmpty(request.channel.id) ? request.channel.fromId : request.channel.id)
                .putSafety("group_fromid", request.groupFromId)
                .putSafety("ranker", request.ranker)
                .putSafety("switch_local", request.isLocationSwitch)
                .putSafety("force_docid", request.forceDocId)
                .putSafety("cursor_doc", request.lastDocId)
                .putSafety("last_docid", request.lastReadDocId)
                .putSafety("channel_fake", request.channelFake)
                .putSafety("theme_type", request.themeType)
                .putSafety("sourceFrom", request.sourceFrom)
                .putSafety("ad_version", "010972")
                .putSafety("eventid", RefreshFlagManager.getInstance().getEventId())
                .putSafety("searchentry", RefreshFlagManager.getInstance().getSearchEntry())
                .putSafety("cpv", ClientInfo.getInstance().getCpv())
                .putSafety("apiv", "034700");
        // before is sent only for a positive lastDocTime, so 0 or a negative value leaves it out
        // of the query.
        long refreshTime = request.lastDocTime;
        if (refreshTime > 0) {
            query.putSafety("before", refreshTime);
        }

        // Each request carries the current user token from ChannelState and the shared
        // queryFields, and each reply is parsed by a new FetchNewsListParser.
        return ApiFactory.create(ChannelApi.class).fetchNewsList(
                ChannelNewsListApiUtil.removeRelativeUrlPrefixIfExists(url),
                query,
                ChannelState.getInstance().getUserToken(),
                ChannelNewsListApiUtil.queryFields
        ).compose(RxTransformers.applySchedulers()).map(new Function<JSONObject, FetchNewsListResponse>() {
            @Override
            public FetchNewsListResponse apply(JSONObject jsonObject) throws Exception {
                return new FetchNewsListParser().parse(jsonObject);
            }
        });
    }

    public Observable<FetchNewsListResponse> fetchFromServer(NormalChannelRequest request) {
        return _sendRequestToServer(request, 0, 30);
    }

    public Observable<FetchNewsListResponse> fetchNextPage(NormalChannelRequest request, int currentCount, int pageSize) {
        return _sendRequestToServer(request, currentCount, pageSize);
    }

    /**
     * Image, header background, disableSubscribe and type are overwritten with whatever the
     * response holds, even null, while the name is replaced only by a non-empty name that differs.
     */
    public void fillExtraChannelInfo(FetchNewsListResponse response, Channel channel) {
        if (response == null) return;
        if (channel != null) {
            channel.image = response.image;
            channel.wemediaHeaderBgImg = response.wemediaHeaderBgImg;
            channel.wemediaHeaderBgColor = response.wemediaHeaderBgColor;
            channel.disableSubscribe = response.disableSubscribe;
            channel.type = response.type;

            String responseChannelName = response.name;
            if (!StringUtil.isEmpty(responseChannelName) && !StringUtil.isEqual(channel.name, responseChannelName)) {
                channel.name = responseChannelName;
            }
        }
    }

    /**
     * channelInfo is rebuilt on every call from the response's channelInfoName and channelInfoId,
     * and the channel is handed to the builder as given, even if it is null.
     */
    public void fillExtraResult(FetchNewsListResponse response, Channel channel, ChannelResponse.ExtraInfo extInfo) {
        if (response == null) return;
        if (extInfo != null) {
            extInfo.switchedLocation = response.switchedLocation;
            extInfo.switchedFomId = response.switchedFromId;
            FetchNewsListResponse.ChannelInfo.Builder builder = new FetchNewsListResponse.ChannelInfo.Builder();
            builder.setName(response.channelInfoName);
            builder.setChannel(channel);
            builder.setId(response.channelInfoId);
            extInfo.channelInfo = builder.build();
        }
    }
}
