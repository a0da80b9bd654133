/*
 * Card with one large image above the base card's title and meta line, inflated from its own
 * layout. The image is loaded only on Wi-Fi and when the item has an image URL, and every click
 * handled by the base card is also reported as a card click.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ActionLogger;
import unnamed.NetworkUtil;

public class NewsBigImageCardView extends NewsBaseCardView {
    private static final String TAG = NewsBigImageCardView.class.getSimpleName();

    private YdNetworkImageView imageView = null;

    public NewsBigImageCardView(Context context) {
        this(context, null);
    }

    public NewsBigImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    @TargetApi(11)
    public NewsBigImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.card_news_item_bigimage, this);

        setOnClickListener(this);
    }

    @Override
    protected void bindViews(){
        super.bindViews();

        imageView = (YdNetworkImageView) this.findViewById(R.id.large_news_image);

        // newsItem must already be set, as it is when this runs from setItemData; off Wi-Fi, or
        // with no URL, the image is hidden.
        if (!TextUtils.isEmpty(newsItem.imageUrl) && NetworkUtil.isWifiNetwork()) {
            imageView.setVisibility(VISIBLE);
            loadImage(imageView, newsItem.imageUrl, 1, false);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the tap first. The report then runs for every click that reaches
        // this listener, toggle and delete buttons included, whenever newsItem is set.
        super.onClick(v);

        if (newsItem != null) {
            ActionLogger actionLogger = new ActionLogger(null);
            actionLogger.reportCardClick(newsItem.docId, newsItem.cardType, newsItem.impId, newsItem.clickMeta);
            actionLogger.dispatch();
        }
    }
}
