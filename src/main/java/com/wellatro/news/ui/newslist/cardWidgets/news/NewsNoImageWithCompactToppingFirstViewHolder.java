/*
 * Builds the compact no-image topping card from its own layout resource with a fresh
 * CommonNewsCardViewHelper; all binding and click handling come from the base holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

public class NewsNoImageWithCompactToppingFirstViewHolder extends NewsNoImageWithCompactToppingBaseViewHolder {

    public NewsNoImageWithCompactToppingFirstViewHolder(ViewGroup parent) {
        super(parent, 2131558956, new CommonNewsCardViewHelper<News>());
    }
}
