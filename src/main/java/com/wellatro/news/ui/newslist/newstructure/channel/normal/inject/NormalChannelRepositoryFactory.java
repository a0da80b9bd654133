/*
 * Keeps at most one NormalChannelRepository for each channel key, in a 16-entry LruCache that
 * lives as long as the user scope. create picks the key and builds a repository from the given
 * sources only on a miss. On a hit those sources are ignored and the earlier repository is
 * returned.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject;

import android.util.LruCache;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.thor.annotation.UserScope;

import javax.inject.Inject;

import unnamed.StringUtil;

/**
 * 创建normalChannelRepository的工厂类，按频道缓存实例，同一频道获取的是同一个实例
 */
@UserScope
public class NormalChannelRepositoryFactory {
    /**
     * LruCache counts each entry as size 1 by default, so it holds 16 channels. Opening a 17th
     * distinct channel evicts the least recently used one. A later create for the evicted channel
     * builds a fresh repository.
     */
    private final LruCache<String, NormalChannelRepository> normalRepositoryCache = new LruCache<>(16);

    @Inject
    public NormalChannelRepositoryFactory() {
    }

    public NormalChannelRepository create(ChannelData data, NormalChannelLocalDataSource localDataSource,
                                          NormalChannelRemoteDataSource remoteDataSource,
                                          NormalChannelOfflineDataSource offlineDataSource,
                                          GenericCardRepositoryHelper repositoryHelper) {
        //fromId为空时以频道id作为缓存键
        String channelFromId = data.channel.fromId;
        // When fromId is empty by StringUtil.isEmpty, the channel id becomes the key. Two channels
        // with the same non-empty fromId therefore share one repository.
        if (StringUtil.isEmpty(channelFromId)) {
            channelFromId = data.channel.id;
        }

        try {
            // get also marks an existing entry as most recently used, which protects it from the
            // next eviction.
            if (normalRepositoryCache.get(channelFromId) == null) {
                normalRepositoryCache.put(channelFromId, new NormalChannelRepository(localDataSource, remoteDataSource, offlineDataSource, repositoryHelper));
            }
        } catch (Exception ignored) {

        }
        // Looks the entry up again rather than keeping a local reference, so the caller receives
        // whatever the cache holds under the key.
        return normalRepositoryCache.get(channelFromId);
    }
}
