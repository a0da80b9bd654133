/*
 * Binds an insight card's category, theme and theme description into three text views that are
 * looked up once in the constructor. Taps go to the action helper, which opens the card's url.
 * onClick uses the inherited card and actionHelper fields and does nothing while either is null.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.Insight.InsightCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper;

/**
 * Insight card of display type 1012: recommends a theme (category, theme, description over the
 * image spread); a tap opens the theme's url.
 */
public class Insight1012ViewHolder extends NewsBaseViewHolder<InsightCard, InsightViewHelper> {
    private final TextView category;
    private final TextView theme;
    private final TextView description;

    public Insight1012ViewHolder(ViewGroup parent) {
        super(parent, R.layout.insight_channel_card_1012_layout_view, new InsightViewHelper());
        category = findViewById(R.id.category);
        theme = findViewById(R.id.theme);
        description = findViewById(R.id.summary);
    }

    @Override
    public void onBindViewHolder(InsightCard card, ActionHelperRelatedData data) {
        super.onBindViewHolder(card, data);
        // A null card leaves the texts from any previous bind in place.
        if (card == null) {
            return;
        }
        category.setText(card.category);
        theme.setText(card.theme);
        description.setText(card.themeDesc);
    }

    @Override
    public void onClick(View v) {
        if (actionHelper != null && card != null) {
            // The view's own context is passed, along with the whole card for the helper's use.
            actionHelper.clickUrl(v.getContext(), card.url, card);
        }
    }
}
