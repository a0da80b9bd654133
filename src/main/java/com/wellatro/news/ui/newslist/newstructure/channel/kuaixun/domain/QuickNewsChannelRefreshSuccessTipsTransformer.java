/*
 * Watches refresh responses of one specific channel and compares their first quick-news card with
 * the one remembered from an earlier refresh. When the two match, it sets a refresh tip on the
 * response. In every case the response itself passes downstream. The remembered doc id lives in
 * the static topDocId, so every instance shares it and it outlasts any single stream.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.ResourceUtils;
import unnamed.AdCardListResponse;

public class QuickNewsChannelRefreshSuccessTipsTransformer<Response extends AdCardListResponse>
        implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) {
                // Each early return here only skips the tip logic; doOnNext still emits the
                // response downstream.
                if (!(response instanceof ChannelResponse)) {
                    return;
                }
                ChannelResponse result = (ChannelResponse) response;
                Channel channel = result.channel;
                if (channel == null) {
                    return;
                }
                if (!TextUtils.equals("t2433472", channel.fromId)) {
                    return;
                }
                if (result.itemList == null) {
                    return;
                }
                List<Card> items = result.itemList;
                int itemCount = items.size();
                String curFirstDocId = "";
                // Only the first QuickNewsCard counts. If the list has none, curFirstDocId stays
                // empty, so no tip is set while topDocId holds a doc id, and topDocId is kept.
                for (int i = 0; i < itemCount; i++) {
                    if (items.get(i) instanceof QuickNewsCard) {
                        // The first refresh only remembers the top quick-news card
                        if (TextUtils.isEmpty(topDocId)) {
                            topDocId = items.get(i).docid;
                            return;
                        }
                        curFirstDocId = items.get(i).docid;
                        break;
                    }
                }
                // Example: one refresh leaves topDocId as A. A later refresh whose first quick
                // card is A sets the tip. One starting with B instead replaces topDocId with B and
                // leaves refreshTip alone.
                if (TextUtils.equals(curFirstDocId, topDocId)) {
                    response.refreshTip = ResourceUtils.getString(2131821905);
                } else if (!TextUtils.isEmpty(curFirstDocId)) {
                    topDocId = curFirstDocId;
                }
            }
        });
    }

    public static String topDocId;
}
