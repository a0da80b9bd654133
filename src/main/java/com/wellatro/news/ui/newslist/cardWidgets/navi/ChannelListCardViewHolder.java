/*
 * Shows a ChannelListCard in the card_layout_channel_list layout by reusing the
 * recommend-channel-list binding. The wrapped holder is built on this holder's own itemView, so
 * both write into the same views. Only the card's type and item list are carried across on each
 * bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import androidx.media.R;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.data.ChannelListCard;
import com.wellatro.news.ui.newslist.data.RecommendChannelListCard;
import com.wellatro.terra.BaseViewHolder;

/**
 * Binds a {@link ChannelListCard} by copying it into a {@link RecommendChannelListCard}
 * and delegating to {@link RecommendChannelListCardViewHolder}.
 */
public class ChannelListCardViewHolder extends BaseViewHolder<ChannelListCard> {
    /**
     * Java runs field initializers after the super constructor returns, so itemView already holds
     * whatever that constructor set when this inner holder is created.
     */
    private final RecommendChannelListCardViewHolder recommendChannelListCardViewHolder =
            new RecommendChannelListCardViewHolder(itemView);

    public ChannelListCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_layout_channel_list);
    }

    @Override
    public void onBindViewHolder(ChannelListCard data) {
        // Only cType and contentList are copied, and the list is shared by reference rather than
        // duplicated. Every other field of the new card keeps its default value.
        RecommendChannelListCard card = new RecommendChannelListCard();
        card.cType = data.cType;
        card.contentList = data.contentList;
        recommendChannelListCardViewHolder.onBindViewHolder(card);
    }
}
