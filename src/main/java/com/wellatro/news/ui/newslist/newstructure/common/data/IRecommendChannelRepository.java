package com.wellatro.news.ui.newslist.newstructure.common.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.FetchTwoColumnHotWordChannelRequest;

import io.reactivex.Observable;

import java.util.List;

/**
 * Channels recommended for the hot-word block of a channel page.
 */
public interface IRecommendChannelRepository {

    Observable<List<Channel>> fetchRecommendChannels(FetchTwoColumnHotWordChannelRequest request);
}
