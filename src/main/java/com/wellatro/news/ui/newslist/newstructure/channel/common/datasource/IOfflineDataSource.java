package com.wellatro.news.ui.newslist.newstructure.channel.common.datasource;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Cards of a channel read from the offline file, used when there is no network.
 */
public interface IOfflineDataSource {

    Observable<ArrayList<Card>> fetchFromOfflineFile(Channel channel, int refreshType);
}
