/*
 * Supplies BaseChannelLocalDataSource with a staleness test and a cache file path for normal
 * channels. Staleness comes from RefreshControlUtil, with an extra same-day check on the last
 * location switch for Yidianhao channels. Both kinds of cache request map to a file named after
 * the channel id.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ReadChannelCacheRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.thor.annotation.UserScope;

import java.io.File;

import javax.inject.Inject;

import unnamed.ChannelSettings;
import unnamed.ClickUtil2;
import unnamed.StorageUtils;

@UserScope
public class NormalChannelLocalDataSource extends BaseChannelLocalDataSource<ReadChannelCacheRequest, NormalChannelRequest> {
    @Inject
    public NormalChannelLocalDataSource() {

    }

    @Override
    public boolean isCacheValidateFail(Channel target) {
        // For a Yidianhao channel the cache counts as stale only when the last switch was not
        // today and RefreshControlUtil also asks for a refresh, so a switch made earlier today
        // keeps the cache valid.
        if (Channel.isYidianhaoChannel(target)) {
            return !ClickUtil2.isSameDay(System.currentTimeMillis(), ChannelSettings.getSwitchTime()) && isCacheValidateFail(target.id);
        } else {
            return isCacheValidateFail(target.id);
        }
    }

    private static boolean isCacheValidateFail(String channelId) {
        boolean result = RefreshControlUtil.shouldRefreshChannel(channelId, false);
        return result;
    }

    @Override
    public String createCacheFilePath(ReadChannelCacheRequest cacheRequest) {
        return createCacheFilePath(cacheRequest.channel);
    }

    @Override
    public String createCacheFilePath(NormalChannelRequest cacheRequest) {
        return createCacheFilePath(cacheRequest.channel);
    }

    /**
     * Both overloads end here, so read and write requests for one channel use the same file, such
     * as channelsv4/c1 under the storage root for channel id c1. mkdir creates only the last
     * folder, not any missing parents.
     */
    private String createCacheFilePath(Channel channel) {
        String path = StorageUtils.getRootDir() + "/channelsv4";
        File cacheFolder = new File(path);
        if (!cacheFolder.exists()) {
            cacheFolder.mkdir();
        }
        return path + "/" + channel.id;
    }
}
