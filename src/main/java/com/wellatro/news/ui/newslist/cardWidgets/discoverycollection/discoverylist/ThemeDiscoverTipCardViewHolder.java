/*
 * Recycler holder form of the discovery tip card. It uses the same layout resource and text view
 * id as ThemeDiscoverTipCardView, renders the title the same way, and passes a
 * CommonNewsCardViewHelper to the base class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.ThemeDiscoverTipCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.nightmode.widget.YdTextView;

public class ThemeDiscoverTipCardViewHolder extends BaseItemViewHolderWithExtraData<ThemeDiscoverTipCard, CommonNewsCardViewHelper<ThemeDiscoverTipCard>> {

    private final YdTextView tvTip;

    public ThemeDiscoverTipCardViewHolder(ViewGroup parentView) {
        super(parentView, 2131559052, new CommonNewsCardViewHelper<>());
        tvTip = (YdTextView) findViewById(2131365969);
    }

    @Override
    public void onBindViewHolder(ThemeDiscoverTipCard card, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(card, relatedData);
        String title = card.title;
        // Same framing rule as the view: null or empty clears, and "Tech" shows as "— Tech —". The
        // card must be non-null because its title is read directly.
        tvTip.setText(TextUtils.isEmpty(title) ? "" : "— " + title + " —");
    }
}
