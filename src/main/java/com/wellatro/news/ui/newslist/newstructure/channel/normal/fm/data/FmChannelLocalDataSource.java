/*
 * Supplies the local cache store for the fm channel by extending the normal channel store. It
 * changes two things: a null channel always counts as needing a refresh, and each cache file path
 * gets the request's sourceFrom as a suffix, so each source gets its own file.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ReadChannelCacheRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

/**
 * 功能：保存缓存
 */
@RefreshScope
public class FmChannelLocalDataSource extends NormalChannelLocalDataSource {

    @Inject
    public FmChannelLocalDataSource() {
    }

    @Override
    public boolean isCacheValidateFail(Channel channel) {
        // With no channel there is nothing to check, so the cache is reported as failed and the
        // caller refreshes.
        if (channel == null) {
            return true;
        }
        // For a non-null channel, RefreshControlUtil makes the decision from the channel id and a
        // fixed false flag.
        return RefreshControlUtil.shouldRefreshChannel(channel.id, false);
    }

    /**
     * 缓存路径按 sourceFrom 区分
     */
    @Override
    public String createCacheFilePath(NormalChannelRequest request) {
        // Example: a base path of P with sourceFrom s gives P_s; a null sourceFrom becomes the
        // text P_null through string concatenation.
        return super.createCacheFilePath(request) + "_" + request.sourceFrom;
    }

    /**
     * 读缓存相关
     */
    @Override
    public String createCacheFilePath(ReadChannelCacheRequest cacheRequest) {
        // Adds the same _sourceFrom suffix as the write-side overload, so a read finds the file
        // that a write with the same base path and source produced.
        return super.createCacheFilePath(cacheRequest) + "_" + cacheRequest.sourceFrom;
    }
}
