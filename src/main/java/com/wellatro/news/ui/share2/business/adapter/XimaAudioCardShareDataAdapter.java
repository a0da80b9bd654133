/*
 * Share adapter for audio cards. It builds a link carrying the card type and, when a specific
 * track is set, that track's order and id, and it picks the page value from the same track test.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.share2.business.ShareUtil;

public class XimaAudioCardShareDataAdapter extends BaseCardShareDataAdapter {

    public XimaAudioCardShareDataAdapter(Card card, Channel channel) {
        super(card, channel);
    }

    @Override
    public String getDocUrlInner() {
        if (!TextUtils.isEmpty(card.id)) {
            StringBuilder sb = new StringBuilder(ShareUtil.buildArticleUrl(card.id));
            // The query starts with '?', so buildArticleUrl must return a URL without one. With
            // cType "news", order 4 and track 9, the link ends
            // "?ctype=news&order_num=4&play_id=9". An empty id gives null.
            sb.append("?").append("ctype=" + card.cType);
            if (((XimaAudioCard) card).mTrackOrder != -1) {
                sb.append("&order_num=" + ((XimaAudioCard) card).mTrackOrder);
                sb.append("&play_id=" + ((XimaAudioCard) card).mTrackId);
            }
            return sb.toString();
        }
        return null;
    }

    @Override
    public int getPage() {
        // A track order of -1 means no specific track, the same test that decides whether the link
        // carries track fields.
        return ((XimaAudioCard) card).mTrackOrder == -1 ? 310 : 302;
    }
}
