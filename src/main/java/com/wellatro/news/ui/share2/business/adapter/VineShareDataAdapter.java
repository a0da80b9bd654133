package com.wellatro.news.ui.share2.business.adapter;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

/**
 * Shares a short video (vine) card; remembers whether it was opened from the discover page.
 */
public class VineShareDataAdapter extends BaseCardShareDataAdapter {
    private static final long serialVersionUID = 1L;

    private final boolean fromDiscover;

    public VineShareDataAdapter(Card card, Channel channel, boolean fromDiscover) {
        super(card, channel);
        this.fromDiscover = fromDiscover;
    }

    public boolean fromDiscover() {
        return fromDiscover;
    }
}
