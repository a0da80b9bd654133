/*
 * Builds query parameters from a MiguChannelListRequest and fetches one window of channel news
 * from the news-list-for-channel endpoint. The JSON reply is parsed into a NewsListResponse. Both
 * methods send the same parameter set over the range cstart to cend. fetchFromServer always sends
 * category_id, while fetchNextPage sends it only when a classification is present. Failures from
 * the call or from parsing are routed into NewsListApiExceptionHandler through onErrorResumeNext.
 * The repository calls fetchFromServer with offset 0 for a refresh and fetchNextPage with its
 * stored end position.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data;

import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelNewsListApiUtil;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.NewsListApiExceptionHandler;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguChannelListRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject.MiGuScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.ApiFactory;
import unnamed.ChannelApi;
import unnamed.ChannelState;
import unnamed.FetchNewsListParser;
import unnamed.NewsListResponseParser;
import unnamed.RefreshFlagManager;
import unnamed.RxTransformers;
import unnamed.StringUtil;

@MiGuScope
public class MiguTvChannelRemoreDataSource {

  @Inject
  public MiguTvChannelRemoreDataSource() {
  }


  /**
   * cend is cstart plus count; for example, 0 and 30 request the window 0 to 30.
   * request.miguClassify is read without a null check below, so a refresh request must carry a
   * classification.
   */
  public Observable<NewsListResponse> fetchFromServer(MiguChannelListRequest request, int cstart, int count) {
    QueryMap params = new QueryMap();
    // channel_id falls back to the channel's fromId when its id is empty, so request.channel must
    // be non-null. eventid and searchentry are read from the RefreshFlagManager singleton at call
    // time.
    params.putSafety("cstart", cstart)
        .putSafety("cend", cstart + count)
        .putSafety("infinite", "false")
        .putSafety("tag_name", request.tagName)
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
        .putSafety("category_id", request.miguClassify.classifyId)
        .putSafety("sourceFrom", request.sourceFrom)
        .putSafety("ad_version", "010972")
        .putSafety("eventid", RefreshFlagManager.getInstance().getEventId())
        .putSafety("searchentry", RefreshFlagManager.getInstance().getSearchEntry());

    // before is sent only for a positive lastDocTime; zero or a negative value leaves it out.
    if (request.lastDocTime > 0) {
        params.putSafety("before", request.lastDocTime);
    }

    // The relative path goes through removeRelativeUrlPrefixIfExists, and the current channel id
    // from ChannelState is passed along with the parameters.
    return ApiFactory.create(ChannelApi.class)
        .fetchList(ChannelNewsListApiUtil.removeRelativeUrlPrefixIfExists("channel/news-list-for-channel"),
            params,
            ChannelState.getInstance().getCurrentId(),
            ChannelNewsListApiUtil.queryFields)
        .compose(RxTransformers.transformer())
        .map(new Function<JSONObject, NewsListResponse>() {
          @Override
          public NewsListResponse apply(JSONObject jsonObject) {
            // A new parser pair is built for each emitted JSON object, so no parser state carries
            // over between responses.
            FetchNewsListParser fetchNewsListParser = new FetchNewsListParser();
            NewsListResponseParser parser = new NewsListResponseParser(fetchNewsListParser);
            return parser.parse(jsonObject);
          }
        }).onErrorResumeNext(new NewsListApiExceptionHandler());
  }

  /**
   * Sends the same request as fetchFromServer for the window pstart to pstart plus count, except
   * for the handling of category_id.
   */
  public Observable<NewsListResponse> fetchNextPage(MiguChannelListRequest request,int pstart, int count) {
    QueryMap params = new QueryMap();
    params.putSafety("cstart", pstart)
        .putSafety("cend", pstart + count)
        .putSafety("infinite", "false")
        .putSafety("tag_name", request.tagName)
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
        .putSafety("searchentry", RefreshFlagManager.getInstance().getSearchEntry());
    // A null classification here simply omits category_id instead of failing.
    if (request.miguClassify != null) {
      params.putSafety("category_id", request.miguClassify.classifyId);
    }
    if (request.lastDocTime > 0) {
      params.putSafety("before", request.lastDocTime);
    }
    return ApiFactory.create(ChannelApi.class)
        .fetchList(ChannelNewsListApiUtil.removeRelativeUrlPrefixIfExists("channel/news-list-for-channel"),
            params,
            ChannelState.getInstance().getCurrentId(),
            ChannelNewsListApiUtil.queryFields)
        .compose(RxTransformers.transformer())
        .map(new Function<JSONObject, NewsListResponse>() {
          @Override
          public NewsListResponse apply(JSONObject jsonObject) {
            FetchNewsListParser fetchNewsListParser = new FetchNewsListParser();
            NewsListResponseParser parser = new NewsListResponseParser(fetchNewsListParser);
            return parser.parse(jsonObject);
          }
        }).onErrorResumeNext(new NewsListApiExceptionHandler());
  }
}
