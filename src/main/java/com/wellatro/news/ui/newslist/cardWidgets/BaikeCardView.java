/*
 * Binds an encyclopedia entry to a fixed inflated layout and routes every tap to one web page
 * launcher. setItemData stores the card and tags the image, the summary and each shown link with
 * its url. onClick reads that tag back, adds a scheme if it is missing, and opens the page with
 * the card's impression id and log data. Taps do nothing until setItemData has stored a card.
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

import unnamed.BaikeCard;
import unnamed.NewsItem;

/**
 * Encyclopedia card: image and summary of the entry and up to four links; each view keeps the url
 * it opens in its tag.
 */
public class BaikeCardView extends LinearLayout implements View.OnClickListener {
    /**
     * These are the only link slots, so links past the fourth are never shown. Slots beyond the
     * card's link count are hidden so a reused view shows no stale link.
     */
    private static final int[] LINK_IDS = {R.id.baike_link1, R.id.baike_link2, R.id.baike_link3, R.id.baike_link4};
    private BaikeCard card;

    public BaikeCardView(Context context) {
        this(context, null);
    }

    public BaikeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.card_baike, this);
    }

    public void setItemData(NewsItem item) {
        // Throws ClassCastException unless the item is a BaikeCard.
        card = (BaikeCard) item;
        YdNetworkImageView image = (YdNetworkImageView) findViewById(R.id.baike_image);
        image.setImageUrl(card.image, 4, true);
        image.setTag(card.url);
        image.setOnClickListener(this);
        TextView summary = (TextView) findViewById(R.id.baike_summary);
        summary.setText(card.summary);
        summary.setTag(card.url);
        summary.setOnClickListener(this);
        for (int i = 0; i < LINK_IDS.length; i++) {
            TextView link = (TextView) findViewById(LINK_IDS[i]);
            if (i < card.links.size()) {
                link.setVisibility(VISIBLE);
                link.setText(card.links.get(i).getText());
                link.setTag(card.links.get(i).getUrl());
                link.setOnClickListener(this);
            } else {
                link.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A missing tag or a tag that is not a String counts as no url.
        String url = v.getTag() instanceof String ? (String) v.getTag() : null;
        if (card == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
            url = "http://" + url;
        }
        HipuWebViewActivity.start(getContext(), url, card.impId, card.logMeta);
    }
}
