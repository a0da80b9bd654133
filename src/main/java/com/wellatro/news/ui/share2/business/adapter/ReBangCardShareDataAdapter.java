/*
 * Card share adapter that differs from the base only by reporting the fixed values 20 for the
 * action method and 6049 for the page.
 */
package com.wellatro.news.ui.share2.business.adapter;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

public class ReBangCardShareDataAdapter extends BaseCardShareDataAdapter {

    public ReBangCardShareDataAdapter(Card card, Channel channel) {
        super(card, channel);
    }
    @Override
    public int getActionMethod(){
        return 20;
    }

    @Override
    public int getPage() {
        return 6049;
    }
}
