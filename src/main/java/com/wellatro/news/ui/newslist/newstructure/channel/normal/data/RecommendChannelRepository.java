/*
 * Fetches recommended channels by passing the request's groupId, groupFromId and channel to the
 * injected data source. The map step returns its input unchanged, so callers get the source's list
 * as it is, and its errors pass through untouched.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.common.datasource.RecommendChannelDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.FetchTwoColumnHotWordChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.common.data.IRecommendChannelRepository;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

@RefreshScope
public class RecommendChannelRepository implements IRecommendChannelRepository {
    private final RecommendChannelDataSource recommendChannelDataSource;

    @Inject
    public RecommendChannelRepository(RecommendChannelDataSource recommendChannelDataSource) {
        this.recommendChannelDataSource = recommendChannelDataSource;
    }

    @Override
    public Observable<List<Channel>> fetchRecommendChannels(FetchTwoColumnHotWordChannelRequest request) {
        // Only these three request fields reach the data source; any other field of the request is
        // ignored.
        return recommendChannelDataSource.fetchRecommendChannels(request.groupId, request.groupFromId, request.channel)
                .map(new Function<List<Channel>, List<Channel>>() {
                    @Override
                    public List<Channel> apply(List<Channel> channels) throws Exception {
                        return channels;
                    }
                });
    }
}
