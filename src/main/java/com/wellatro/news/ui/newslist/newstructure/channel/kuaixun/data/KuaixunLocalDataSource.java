/*
 * Local cache source for the kuaixun channel: decides when the cached channel needs a refresh and
 * names the file where that cache lives on disk.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ReadChannelCacheRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelRequest;
import com.wellatro.news.util.RefreshControlUtil;

import java.io.File;

import javax.inject.Inject;

import unnamed.StorageUtils;

/**
 * Every kuaixun cache request resolves to the same file in the cache directory. The request argument is ignored.
 */
public class KuaixunLocalDataSource extends BaseChannelLocalDataSource<ReadChannelCacheRequest, KuaixunChannelRequest> {
    @Inject
    public KuaixunLocalDataSource(){}

    /**
     * Delegates to RefreshControlUtil with the channel id and false; a true result marks the cache
     * as failing validation.
     */
    @Override
    public boolean isCacheValidateFail(Channel channel) {
        return RefreshControlUtil.shouldRefreshChannel(channel.id, false);
    }

    @Override
    public String createCacheFilePath(ReadChannelCacheRequest request) {
        return createCacheFilePath();
    }

    @Override
    public String createCacheFilePath(KuaixunChannelRequest request) {
        return createCacheFilePath();
    }

    /**
     * With a cache directory of /data/cache this yields /data/cache/kuaixun_channel_cache.
     */
    private String createCacheFilePath() {
        return new File(StorageUtils.getCacheDir(), "kuaixun_channel_cache").getPath();
    }
}
