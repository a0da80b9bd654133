/*
 * Card share adapter identical to the base except that getPage reports the fixed value 129.
 */
package com.wellatro.news.ui.share2.business.adapter;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

public class VideoLiveJikeCardShareDataAdapter extends BaseCardShareDataAdapter {
    private static final long serialVersionUID = 5036895040508458742L;

    public VideoLiveJikeCardShareDataAdapter(Card card, Channel channel) {
        super(card, channel);
    }

    @Override
    public int getPage() {
        return 129;
    }
}
