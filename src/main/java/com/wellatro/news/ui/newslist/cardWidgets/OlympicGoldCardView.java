/*
 * Shows one olympic gold item as a titled header image and opens its url as a web page when
 * tapped. setItemData keeps the item for the click handler, which the constructor registers on the
 * whole card.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.NewsItem;

/**
 * Olympic gold-medal card of the news list: its header image and title; a tap opens its landing
 * page.
 */
public class OlympicGoldCardView extends LinearLayout implements View.OnClickListener {
    private NewsItem item;

    public OlympicGoldCardView(Context context) {
        this(context, null);
    }

    public OlympicGoldCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.olympic_gold_card_view, this);
        setOnClickListener(this);
    }

    public void setItemData(NewsItem item) {
        this.item = item;
        ((TextView) findViewById(R.id.title)).setText(item.title);
        // Uses imageUrl when it is set and falls back to image when imageUrl is null or empty.
        String image = TextUtils.isEmpty(item.imageUrl) ? item.image : item.imageUrl;
        ((YdNetworkImageView) findViewById(R.id.headerImage)).setImageUrl(image, 4, true);
    }

    @Override
    public void onClick(View v) {
        // Taps before any bind, or on an item without a url, are ignored.
        if (item != null && !TextUtils.isEmpty(item.url)) {
            HipuWebViewActivity.start(getContext(), item.url, item.impId, item.logMeta);
        }
    }
}
