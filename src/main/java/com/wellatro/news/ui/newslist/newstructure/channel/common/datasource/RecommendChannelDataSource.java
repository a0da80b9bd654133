/*
 * Fetches recommended channels for a given channel from the remote channel API and maps the JSON
 * reply to a Channel list. It holds no state beyond a fixed result limit, so one instance can
 * serve repeated calls within its refresh scope.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.datasource;

import com.wellatro.apidatasource.api.channel.request.RecommendChannelQueryRequest;
import com.wellatro.apidatasource.api.channel.response.RecommendChannelResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.ApiFactory;
import unnamed.ChannelApi;
import unnamed.RxTransformers;

@RefreshScope
public class RecommendChannelDataSource implements IRecommendChannelDataSource {
    /**
     * Sent as num, which caps the number of recommendations requested from the server at 30.
     */
    private final int MAX_RECOMMEND_CHANNELS_COUNT = 30;

    @Inject
    public RecommendChannelDataSource() {

    }

    @Override
    public Observable<List<Channel>> fetchRecommendChannels(String groupId, String userFromId, Channel channel) {
        // channel is dereferenced while the request is being built, before anyone subscribes, so a
        // null channel throws here instead of reaching onError.
        return ApiFactory.create(ChannelApi.class)
                .getRecommendChannels(RecommendChannelQueryRequest.newInstance()
                        .position("search")
                        .group_id(groupId)
                        .group_fromid(userFromId)
                        .channel_id(channel.id)
                        .keyword(channel.name)
                        .num(MAX_RECOMMEND_CHANNELS_COUNT)
                )
                .compose(RxTransformers.applySchedulers())
                .map(new Function<JSONObject, List<Channel>>() {
                    @Override
                    public List<Channel> apply(JSONObject json) throws Exception {
                        // A parse exception thrown here reaches subscribers through onError,
                        // because the Function may throw.
                        return new RecommendChannelResponse().parseFromJson_2(json).channels;
                    }
                });
    }
}
