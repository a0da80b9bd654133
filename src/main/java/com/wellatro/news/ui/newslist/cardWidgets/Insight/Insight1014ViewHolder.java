/*
 * Shows an insight theme with its subscribe-and-feedback view and the title of the theme's first
 * content card, and opens that first card on tap. Binding stores the first entry of contentList in
 * currentCard. onClick hands currentCard to the action helper together with the insight card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.Insight.InsightCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper;

/**
 * Insight card of display type 1014: the theme with its subscribe button and feedback entry, and
 * the title of its first document; a tap opens that document.
 */
public class Insight1014ViewHolder extends NewsBaseViewHolder<InsightCard, InsightViewHelper> {
    private final Insight1014SubscribeWithFeedBackLayoutView subscribeView;
    private final TextView summary;
    private Card currentCard;

    public Insight1014ViewHolder(ViewGroup parent) {
        super(parent, R.layout.insight_channel_card_1014_layout_view, new InsightViewHelper());
        subscribeView = findViewById(R.id.subscribe);
        summary = findViewById(R.id.summary);
    }

    @Override
    public void onBindViewHolder(InsightCard card, ActionHelperRelatedData data) {
        super.onBindViewHolder(card, data);
        // A null card keeps currentCard and the summary from the previous bind.
        if (card == null) {
            return;
        }
        // An empty contentList gives no current card and a blank summary; a null contentList would
        // throw here.
        currentCard = card.contentList.isEmpty() ? null : card.contentList.get(0);
        summary.setText(currentCard != null ? currentCard.title : null);
        subscribeView.setData(card, actionHelper);
    }

    @Override
    public void onClick(View v) {
        if (actionHelper != null) {
            // currentCard can be null here if the list was empty or nothing has been bound yet,
            // and it is passed on as is.
            actionHelper.openNormalDoc(currentCard, card, -1);
        }
    }
}
