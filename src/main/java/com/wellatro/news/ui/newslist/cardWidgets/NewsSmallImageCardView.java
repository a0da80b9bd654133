/*
 * Card with a title and one small network image, built on the shared news card base. The
 * constructor inflates the layout and makes the whole card clickable with the base's listener.
 * bindViews extends the base binding by sizing and loading the image.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Card with the title beside one small image (news, small live videos, novel promotions).
 */
public class NewsSmallImageCardView extends NewsBaseCardView {
    private YdNetworkImageView imageView = null;

    public NewsSmallImageCardView(Context context) {
        this(context, null);
    }

    public NewsSmallImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    @TargetApi(11)
    public NewsSmallImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_news_item, this);
        setOnClickListener(this);
    }

    @Override
    protected void bindViews() {
        // The base binding runs first, then the image view is looked up again on every bind.
        super.bindViews();
        imageView = (YdNetworkImageView) findViewById(R.id.news_image);
        // Without a bound item, the image view is found but neither resized nor loaded, so it
        // keeps whatever it showed before.
        if (newsItem != null) {
            adjustImageSize(imageView);
            loadImage(imageView, newsItem.imageUrl, 3, false);
        }
    }
}
