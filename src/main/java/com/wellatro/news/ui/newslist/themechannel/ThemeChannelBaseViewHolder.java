/*
 * Holder counterpart of the theme-channel card view base. It finds the summary view during
 * construction, lets subclasses find their own widgets in _initWidget, and fills them in
 * _showItemData after the parent's showItemData. setSummaryData shows the card's summary or hides
 * the view when the summary is empty.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;

public abstract class ThemeChannelBaseViewHolder<Item extends ContentCard, ActionHelper extends NewsBaseCardViewHelper<Item>>
        extends NewsBaseViewHolder<Item, ActionHelper> {

    public TextView mSummary;

    public ThemeChannelBaseViewHolder(ViewGroup parent, int layoutId, ActionHelper actionHelper) {
        super(parent, layoutId, actionHelper);
        // Runs inside the base constructor, so a subclass's _initWidget executes before the
        // subclass's own field initializers and constructor body. A field assigned there must have
        // no initializer, or the initializer would overwrite it.
        initWidgets();
    }

    private void initWidgets() {
        mSummary = findViewById(2131364562);
        _initWidget();
    }
    
    @Override
    public void showItemData() {
        super.showItemData();
        _showItemData();
    }


    public abstract void _initWidget();
    public abstract void _showItemData();

    public void setSummaryData() {
        // card is the item bound by the parent, so this must run only after a bind.
        if (TextUtils.isEmpty(card.summary)) {
            mSummary.setVisibility(View.GONE);
        } else {
            mSummary.setVisibility(View.VISIBLE);
            mSummary.setText(card.summary);
        }
    }
}
