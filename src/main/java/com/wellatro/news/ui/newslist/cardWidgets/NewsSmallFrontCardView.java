package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellatro.news.R;

import unnamed.ListItem;
import unnamed.NewsListHost;

/**
 * Text-only news card of items marked small-font.
 */
public class NewsSmallFrontCardView extends NewsBaseCardView {

    public NewsSmallFrontCardView(Context context) {
        this(context, null);
    }

    public NewsSmallFrontCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    @TargetApi(11)
    public NewsSmallFrontCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_news_item_text, this);
        setOnClickListener(this);
    }

    /** Binds in list mode; the last value is passed on as the base's item position. */
    public void setItemData(NewsListHost host, ListItem item, int position) {
        setItemData(host, item, true, position);
    }
}
