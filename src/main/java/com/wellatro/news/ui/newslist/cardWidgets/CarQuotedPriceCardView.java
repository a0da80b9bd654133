/*
 * Builds one clickable row per car model from parallel lists on the card, rebuilding all rows on
 * each bind. Each row shows the model name, then the transmission and guide price joined by a
 * space, then the dealer price. Each row is tagged with its url, and onClick opens that url as a
 * web page with the card's impression id and log data.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.CarQuotedPriceCard;
import unnamed.NewsItem;

/**
 * Car price card: one row per model (name, transmission and guide price, dealer price); a tap on a
 * row opens that model's page.
 */
public class CarQuotedPriceCardView extends LinearLayout implements View.OnClickListener {
    private CarQuotedPriceCard card;

    public CarQuotedPriceCardView(Context context) {
        this(context, null);
    }

    public CarQuotedPriceCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItemData(NewsItem item) {
        card = (CarQuotedPriceCard) item;
        // Clears rows from the previous bind, since the view may be reused for another card.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The names list sets the row count. trans, guidePrices, prices and urls are read at the
        // same index, so each must be at least as long or get throws.
        for (int i = 0; i < card.names.size(); i++) {
            // With attachToRoot false the row gets this layout's params but is not added yet;
            // addView below adds it.
            View row = inflater.inflate(R.layout.item_car_brand_price, this, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(card.names.get(i));
            ((TextView) row.findViewById(R.id.tv_level)).setText(card.trans.get(i) + " " + card.guidePrices.get(i));
            ((TextView) row.findViewById(R.id.tv_price)).setText(card.prices.get(i));
            row.setTag(card.urls.get(i));
            row.setOnClickListener(this);
            addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        // Rows whose tag is not a String are ignored.
        if (card != null && v.getTag() instanceof String) {
            HipuWebViewActivity.start(getContext(), (String) v.getTag(), card.impId, card.logMeta);
        }
    }
}
