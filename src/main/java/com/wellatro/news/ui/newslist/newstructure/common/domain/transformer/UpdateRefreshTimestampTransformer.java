/*
 * Records a refresh for each successful response. Popular and hot channels mark their own refresh
 * operations, and any other channel is marked by its id. On error, a channel for which
 * isYidianhaoChannel is true has its last refresh time set to 0, and other channels are left
 * alone. Items pass through unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.common.domain.transformer;

import com.wellatro.news.data.Channel;
import com.wellatro.news.util.RefreshControlUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import unnamed.AdCardListResponse;
import unnamed.ChannelSettings;

public class UpdateRefreshTimestampTransformer<Response extends AdCardListResponse>
        implements ObservableTransformer<Response, Response> {

    /**
     * Decides which refresh mark is set on success and whether the time is cleared on error.
     */
    private final Channel channel;
    private final String groupFromId;
    public UpdateRefreshTimestampTransformer(Channel channel,
            String groupFromId) {
        this.channel = channel;
        this.groupFromId = groupFromId;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<AdCardListResponse>() {
            @Override
            public void accept(AdCardListResponse adCardListResponse) {
                // Popular is tested before hot, so a channel matching both is marked only as
                // popular.
                if (Channel.isPopularChannel(UpdateRefreshTimestampTransformer.this.channel)) {
                    RefreshControlUtil.markRefreshed(RefreshControlUtil.OPERATION.POPULAR_NEWS);
                } else if (Channel.isHotChannel(UpdateRefreshTimestampTransformer.this.channel)) {
                    RefreshControlUtil.markRefreshed(RefreshControlUtil.OPERATION.HOT_NEWS);
                } else {
                    RefreshControlUtil.markChannelRefreshed(channel.id);
                }
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (Channel.isYidianhaoChannel(UpdateRefreshTimestampTransformer.this.channel)) {
                    ChannelSettings.setLastRefreshTime(0L);
                }
            }
        });
    }
}
