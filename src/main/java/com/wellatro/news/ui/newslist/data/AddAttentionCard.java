package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

/** Offers to follow the media account of the card the user just liked. */
public class AddAttentionCard extends Card implements IWeMediaInfo {
    private static final long serialVersionUID = 1L;

    private final Channel weMediaChannel;

    public AddAttentionCard(Channel weMediaChannel) {
        this.weMediaChannel = weMediaChannel;
        cType = "fake_add_attention";
        id = cType + (weMediaChannel == null ? "" : weMediaChannel.fromId);
    }

    @Override
    public Channel getWeMediaChannel() {
        return weMediaChannel;
    }
}
