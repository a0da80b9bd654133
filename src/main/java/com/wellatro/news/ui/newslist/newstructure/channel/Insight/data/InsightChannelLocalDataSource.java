/*
 * Adjusts the normal channel's local cache for the Insight channel. A cached channel counts as
 * stale when it is null or when RefreshControlUtil says the channel id is due for refresh. Each
 * cache file path, for both writes and reads, gets the request's source appended.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ReadChannelCacheRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.thor.annotation.UserScope;

import javax.inject.Inject;

@UserScope
public class InsightChannelLocalDataSource extends NormalChannelLocalDataSource {

    @Inject
    public InsightChannelLocalDataSource() {
    }

    @Override
    public boolean isCacheValidateFail(Channel channel) {
        if (channel == null){
            return true;
        }

        return RefreshControlUtil.shouldRefreshChannel(channel.id,false);
    }


    @Override
    public String createCacheFilePath(NormalChannelRequest request) {
        // The suffix gives each source its own file: a base path "p" with source "insight_pin"
        // becomes "p_insight_pin", and a null source becomes "p_null".
        return super.createCacheFilePath(request) + "_" + request.sourceFrom;
    }

    @Override
    public String createCacheFilePath(ReadChannelCacheRequest readChannelCacheRequest) {
        return super.createCacheFilePath(readChannelCacheRequest) + "_" + readChannelCacheRequest.sourceFrom;
    }
}
