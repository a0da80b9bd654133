/*
 * Hosts a BestArticleRecCardView created in code inside the holder layout's container, at full
 * width with wrapped height, and forwards each bind to it.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.R;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;

import unnamed.CardViewHolder;

public class BestArticleRecCardViewHolder extends CardViewHolder<BestArticleRecCard,ActionHelperRelatedData> {

    private final BestArticleRecCardView cardView;

    public BestArticleRecCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.best_article_rec_cardview_view_holder);
        cardView = new BestArticleRecCardView(parent.getContext());
        ViewGroup cardContainer = (ViewGroup) findViewById(R.id.container);
        cardContainer.addView(cardView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onBindViewHolder(BestArticleRecCard card, ActionHelperRelatedData relatedData) {
        // The layout position is read at bind time and passed through for exposure reporting.
        cardView.setItemData(card, relatedData,getLayoutPosition());
    }
}
