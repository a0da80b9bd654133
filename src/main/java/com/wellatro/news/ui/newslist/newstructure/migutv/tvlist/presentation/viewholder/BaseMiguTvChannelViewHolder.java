/*
 * Base holder for Migu TV channel rows: it binds a Card through the generic BaseViewHolder, keeps
 * the bound card in a public field for subclass click handlers, and listens for clicks on the
 * whole item view.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.terra.BaseViewHolder;

public class BaseMiguTvChannelViewHolder<ActionHelper extends IActionHelper> extends BaseViewHolder<Card> implements View.OnClickListener
{
    public Card card;
    public ActionHelper actionHelper;


    public BaseMiguTvChannelViewHolder(ViewGroup parent, int resId, @Nullable ActionHelper actionHelper) {
        super(parent, resId);
        this.actionHelper = actionHelper;
        itemView.setOnClickListener(this);
    }

    /**
     * Stores the card after the generic bind so that subclasses can read it later in onClick.
     */
    public void onBindViewHolder(Card card, ActionHelper actionHelper) {
        onBindViewHolder(card);
        this.card = card;   
    }

    @Override
    public void onClick(View view) {

    }
}
