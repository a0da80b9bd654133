/*
 * Adds a refresh tip to each ChannelResponse passing through a refresh stream. It counts the
 * response's items with ResponseListUtils.calculateRealCount and picks one string resource, given
 * that count, when the count is positive, or another fixed resource otherwise.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.common.util.ResponseListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import unnamed.ResourceUtils;

public class HotRefreshSuccessTipsTransformer implements ObservableTransformer<ChannelResponse, ChannelResponse> {
    @Override
    public ObservableSource<ChannelResponse> apply(Observable<ChannelResponse> upstream) {
        // doOnNext writes refreshTip onto the same response object and otherwise emits it
        // unchanged.
        return upstream.doOnNext(new Consumer<ChannelResponse>() {
            @Override
            public void accept(ChannelResponse channelResponse) {
                int cardNum = new ResponseListUtils<Card>().calculateRealCount(channelResponse.itemList);
                // A count of zero or below takes the second branch.
                if (cardNum > 0) {
                    channelResponse.refreshTip = ResourceUtils.l(2131821198, cardNum);
                } else {
                    channelResponse.refreshTip = ResourceUtils.k(2131821223);
                }
            }
        });
    }
}
