package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;

import com.wellatro.news.data.card.Card;

/**
 * Makes the bottom panel (source, time, comments, feedback button...) shown under a card.
 */
public interface IBottomPanelFactory<GenericCard extends Card> {
    IBottomPanelView<GenericCard> createBottomPanel(Context context, GenericCard card);
}
