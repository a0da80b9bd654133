package com.wellatro.news.ui.newslist.newstructure.channel.common.datasource;

import com.wellatro.news.data.Channel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Channels the server recommends next to a given channel.
 */
public interface IRecommendChannelDataSource {

    Observable<List<Channel>> fetchRecommendChannels(String groupId, String userFromId, Channel channel);
}
