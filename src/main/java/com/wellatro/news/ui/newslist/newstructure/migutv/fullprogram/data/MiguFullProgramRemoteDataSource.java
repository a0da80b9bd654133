/*
 * Builds the query for one page of the migu/playbill-list endpoint from a MiguFullProgramRequest,
 * issues it through ChannelApi and turns the reply into a FetchNewsListResponse. The reply passes
 * through three stages: the raw result is converted to a JSONObject, parsed by
 * FetchNewsListParser, and any error goes to NewsListApiExceptionHandler, which supplies the
 * replacement stream. The class keeps no state between calls.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelNewsListApiUtil;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.NewsListApiExceptionHandler;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramRequest;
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
import unnamed.StringUtil;

@RefreshScope
public class MiguFullProgramRemoteDataSource {

    @Inject
    public MiguFullProgramRemoteDataSource() {

    }

    /**
     * cStart is the first item index and pageSize the item count, so the range sent runs from
     * cstart to cStart + pageSize; for example, 0 and 30 send cstart 0 and cend 30.
     */
    public Observable<FetchNewsListResponse> fetchFromServer(final MiguFullProgramRequest request, int cStart,
                                                             int pageSize) {
        final QueryMap param = new QueryMap();

        // channel_id takes request.channel.id and falls back to channel.fromId when the id is
        // empty; eventid and searchentry are read from RefreshFlagManager at the time of the call.
        param.putSafety("cstart", cStart)
                .putSafety("cend", cStart + pageSize)
                .putSafety("infinite", "true")
                .putSafety("refresh", request.refreshType)
                .putSafety("category_id", request.categoryId)
                .putSafety("tv_channel_time", request.tvChannelTime)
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
                .putSafety("searchentry", RefreshFlagManager.getInstance().getSearchEntry());

        // before is sent only for a positive lastDocTime, so a value of 0 or below leaves it out
        // of the query.
        if (request.lastDocTime > 0) {
            param.putSafety("before", request.lastDocTime);
        }

        return ApiFactory.create(ChannelApi.class)
                .fetchNewsList(ChannelNewsListApiUtil.removeRelativeUrlPrefixIfExists("migu/playbill-list"),
                        param, ChannelState.getInstance().getState(), ChannelNewsListApiUtil.queryFields)
                .compose(RxTransformers.toJsonObject())
                .map(new Function<JSONObject, FetchNewsListResponse>() {
                    @Override
                    public FetchNewsListResponse apply(JSONObject data) {
                        // A new parser is created for every JSON object that is emitted.
                        return new FetchNewsListParser().parse(data);
                    }
                })
                .onErrorResumeNext(new NewsListApiExceptionHandler());
    }
}
