/*
 * A concrete holder over an already inflated view that adds nothing of its own. Click, long-click,
 * night-mode receiver and tag-icon handling all come from NewsBaseViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;

public class NewsCommonViewHolder<Card extends ContentCard, ActionHelper extends NewsBaseCardViewHelper<Card>> extends NewsBaseViewHolder<Card, ActionHelper> {

    public NewsCommonViewHolder(View itemView, ActionHelper actionHelper) {
        super(itemView, actionHelper);
    }
}
