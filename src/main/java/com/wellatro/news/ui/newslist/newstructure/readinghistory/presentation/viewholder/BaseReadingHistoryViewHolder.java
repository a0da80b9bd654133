/*
 * Base row for the reading history list that makes the whole item clickable. On click it opens and
 * then reports the card that was bound last through the two-argument onBindViewHolder.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.wellatro.news.data.card.Card;
import com.wellatro.terra.BaseViewHolder;

public class BaseReadingHistoryViewHolder extends BaseViewHolder<Card> implements View.OnClickListener {

    private ReadingHistoryCardActionHelper actionHelper;
    private Card card;

    public BaseReadingHistoryViewHolder(ViewGroup parent, @LayoutRes int layoutResID) {
        super(parent, layoutResID);
        itemView.setOnClickListener(this);
    }

    public void onBindViewHolder(Card item, ReadingHistoryCardActionHelper actionHelper) {
        onBindViewHolder(item);
        // The card and helper are stored after the inherited bind, so onClick acts on the most
        // recent item given to this holder.
        this.card = item;
        this.actionHelper = actionHelper;
    }

    @Override
    public void onClick(View v) {
        // Opening happens before reporting, and both calls use the helper saved at bind time.
        actionHelper.openDoc(card);
        actionHelper.reportOpenDoc(card);
    }
}
