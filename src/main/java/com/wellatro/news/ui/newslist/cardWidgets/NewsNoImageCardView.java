/*
 * Text-only card that inflates its own layout and uses the base card's binding unchanged. Any
 * click that reaches it, including the toggle and delete buttons, is also reported as a card click
 * when an item is set.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.R;

import unnamed.ActionLogger;

public class NewsNoImageCardView extends NewsBaseCardView {
    private static final String TAG = NewsBigImageCardView.class.getSimpleName();

    public NewsNoImageCardView(Context context) {
        this(context, null);
    }

    public NewsNoImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    @TargetApi(11)
    public NewsNoImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.card_news_item_text, this);

        setOnClickListener(this);
    }

    @Override
    protected void bindViews(){
        super.bindViews();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the tap first, then the card click report is sent with the item's
        // ids and click metadata.
        super.onClick(v);

        if (newsItem != null) {
            ActionLogger actionLogger = new ActionLogger(null);
            actionLogger.reportCardClick(newsItem.docId, newsItem.cardType, newsItem.impId, newsItem.clickMeta);
            actionLogger.dispatch();
        }
    }

}
