/*
 * Local cache source for the hot channel: it decides when cached data is stale and names the file
 * where cached lists are stored.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ReadChannelCacheRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelRequest;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.thor.annotation.UserScope;

import javax.inject.Inject;

import unnamed.StorageUtils;

@UserScope
public class HotLocalDataSource extends BaseChannelLocalDataSource<ReadChannelCacheRequest, HotChannelRequest> {

    @Inject
    public HotLocalDataSource() {
    }


    @Override
    public boolean isCacheValidateFail(Channel channel) {
        // The cache counts as failed whenever RefreshControlUtil says the channel id should be
        // refreshed; false is passed as the second flag.
        return RefreshControlUtil.shouldRefreshChannel(channel.id, false);
    }


    @Override
    public String createCacheFilePath(ReadChannelCacheRequest readChannelCacheRequest) {
        return createCacheFilePath();
    }

    @Override
    public String createCacheFilePath(HotChannelRequest request) {
        return createCacheFilePath();
    }

    // Both request types share a single cache file.
    private String createCacheFilePath() {
        // The name has no channel or group part, so every request through this source reads and
        // writes the same file under the cache directory.
        return StorageUtils.getCacheDir() + "/hotNewsListv4";
    }
}
