/*
 * Local cache source for the BoilPoint channel. Both request types resolve to one cache path from
 * StorageUtils, and cache validity follows the channel's refresh rule.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ReadChannelCacheRequest;
import com.wellatro.news.util.RefreshControlUtil;

import javax.inject.Inject;

import unnamed.StorageUtils;

public class BoilPointListLocalDataSource extends BaseChannelLocalDataSource<ReadChannelCacheRequest, BoilPointListRequest> {
    @Inject
    public BoilPointListLocalDataSource() {
    }

    @Override
    public String createCacheFilePath(ReadChannelCacheRequest request) {
        // The request's content is ignored, so cache reads and writes share one file.
        return createCacheFilePath();
    }

    @Override
    public String createCacheFilePath(BoilPointListRequest request) {
        return createCacheFilePath();
    }

    private String createCacheFilePath() {
        return StorageUtils.getBoilPointCacheFilePath();
    }

    @Override
    public boolean isCacheValidateFail(Channel channel) {
        // Returns RefreshControlUtil's answer for the channel id, with false as the second
        // argument, so a channel due for refresh fails validation.
        return RefreshControlUtil.shouldRefreshChannel(channel.id, false);
    }
}
