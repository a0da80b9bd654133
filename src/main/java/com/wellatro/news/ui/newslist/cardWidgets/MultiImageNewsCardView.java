/*
 * Shows a news card whose base title area is followed by a row of three images, and it records the
 * night-mode setting when its layout is inflated. The images load only on Wi-Fi and only when the
 * item has at least three image URLs. Otherwise the whole image row is hidden.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.NetworkUtils;
import unnamed.NightModeSettings;

public class MultiImageNewsCardView extends NewsBaseCardView {

    View imgLine;

    public MultiImageNewsCardView(Context context) {
        this(context, null);
    }

    public MultiImageNewsCardView(Context context, AttributeSet as) {
        super(context, as);
        init(context);
    }

    @TargetApi(11)
    public MultiImageNewsCardView(Context context, AttributeSet as, int defSid) {
        super(context, as, defSid);
        init(context);
    }

    @Override
    protected void bindViews() {
        // bindViews reads newsItem.imageUrls, so newsItem must already be set when this runs.
        super.bindViews();
        image1 = (YdNetworkImageView) findViewById(R.id.news_img1);
        image2 = (YdNetworkImageView) findViewById(R.id.news_img2);
        image3 = (YdNetworkImageView) findViewById(R.id.news_img3);
        imgLine = findViewById(R.id.imgLine);
        // Any URLs past the third are ignored. With only two URLs, or on mobile data, the row is
        // hidden instead of being partly filled.
        if (NetworkUtils.isWifiNetwork() && newsItem.imageUrls != null && newsItem.imageUrls.size() >= 3) {
            imgLine.setVisibility(View.VISIBLE);
            loadImage(image1, newsItem.imageUrls.get(0), 3, true);
            loadImage(image2, newsItem.imageUrls.get(1), 3, true);
            loadImage(image3, newsItem.imageUrls.get(2), 3, true);
        } else {
            imgLine.setVisibility(View.GONE);
        }
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Night mode is read once, when the card is constructed.
        nightMode = NightModeSettings.getInstance().isNightMode();
        inflater.inflate(R.layout.card_news_item_imgline, this);
    }

    private YdNetworkImageView image1;
    private YdNetworkImageView image2;
    private YdNetworkImageView image3;

}
