/*
 * Caches one InsightChannelRepository per channel-and-source key, so repeated create calls for the
 * same channel and source get the same repository back while it stays cached. The key prefers the
 * channel's fromId and falls back to its id, then appends sourceFrom. The cache holds two entries;
 * when a third key arrives, the least recently used entry is dropped and a later call for it
 * builds a new repository.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight;

import android.text.TextUtils;
import android.util.LruCache;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.thor.annotation.UserScope;

import javax.inject.Inject;

@UserScope
public class InsightChannelRepositoryFactory {
    /**
     * Capacity is two entries; get and put both count as use when picking the entry to evict.
     */
    private final LruCache<String, InsightChannelRepository> normalRepositoryCache = new LruCache<>(2);

    @Inject
    public InsightChannelRepositoryFactory() {
    }

    public InsightChannelRepository create(final ChannelData channelData,
                                           final InsightChannelLocalDataSource localDataSource,
                                           final InsightChannelRemoteDataSource remoteDataSource,
                                           final InsightChannelOfflineDataSource offlineDataSource,
                                           final GenericCardRepositoryHelper helper
    ) {
        // An empty or null fromId falls back to id, so a channel with fromId "x" keys on "x" and
        // one without keys on its own id.
        String channelId = channelData.channel.fromId;
        if (TextUtils.isEmpty(channelId)) {
            channelId = channelData.channel.id;
        }
        // Plain concatenation with no separator, e.g. channel id "abc" with sourceFrom "feed"
        // gives "abcfeed".
        String key = channelId + channelData.sourceFrom;
        // Any exception while filling the cache is swallowed; the lookup below then decides the result.
        try {
            // The data sources and helper passed in are used only on a miss; on a hit they are
            // ignored and the earlier repository is kept.
            if (normalRepositoryCache.get(key) == null) {
                normalRepositoryCache.put(key, new InsightChannelRepository(localDataSource, remoteDataSource, offlineDataSource, helper));
            }
        } catch (Exception ignored) {
        }
        return normalRepositoryCache.get(key);
    }
}
