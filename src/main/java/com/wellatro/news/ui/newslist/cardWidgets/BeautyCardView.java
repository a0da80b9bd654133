/*
 * Shows one picture item under its title and opens it in the news reader when the card is tapped.
 * setItemData keeps the host and the item's card for the click handler, which the constructor
 * registers on the whole card. onClick builds an intent carrying the document id, a Beauty page
 * type, the host's channel id and the item's impression and log data. The host then starts it with
 * a slide-in animation.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.NewsActivity;

import unnamed.ListItem;
import unnamed.NewsItem;
import unnamed.NewsListHost;

/**
 * Picture card of the news list (beauty pictures, picture news): the picture under its title; a
 * tap opens the picture's page.
 */
public class BeautyCardView extends LinearLayout implements View.OnClickListener {
    private NewsListHost host;
    private NewsItem picture;

    public BeautyCardView(Context context) {
        this(context, null);
    }

    public BeautyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.card_news_item_bigimage, this);
        setOnClickListener(this);
    }

    public void setItemData(NewsListHost host, ListItem item, int position, boolean listMode, int channelType) {
        this.host = host;
        this.picture = item.card;
        ((TextView) findViewById(R.id.news_title)).setText(picture.title);
        // Uses imageUrl first and falls back to image when imageUrl is null or empty.
        String url = TextUtils.isEmpty(picture.imageUrl) ? picture.image : picture.imageUrl;
        ((YdNetworkImageView) findViewById(R.id.large_news_image)).setImageUrl(url, 1, true);
    }

    @Override
    public void onClick(View v) {
        // Taps before the first bind do nothing.
        if (host == null || picture == null) {
            return;
        }
        Intent intent = new Intent(getContext(), NewsActivity.class);
        intent.putExtra("docid", picture.docId);
        intent.putExtra("pageType", NewsItem.PageType.Beauty);
        intent.putExtra("channelid", host.getChannelId());
        intent.putExtra("impid", picture.impId);
        intent.putExtra("logmeta", picture.logMeta);
        host.startActivityWithTransition(intent, R.anim.slide_in_right, R.anim.stay, -1);
    }
}
