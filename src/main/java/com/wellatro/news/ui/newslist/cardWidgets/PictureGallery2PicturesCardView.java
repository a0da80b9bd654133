/*
 * Gallery card showing the first two pictures of the item's image list. The base class calls
 * initSizes while binding views and addDimOverlay while binding data. addDimOverlay reads the
 * image fields that initSizes caches, so it depends on that order. Clicks go through the base
 * handler and are then logged as a card click.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.NetworkUtils;
import unnamed.RealtimeLog;

public class PictureGallery2PicturesCardView extends PictureGalleryBaseCardView {
    private YdRatioImageView imageOne;
    private YdRatioImageView imageTwo;

    public PictureGallery2PicturesCardView(Context context) {
        this(context, null);
    }

    public PictureGallery2PicturesCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    @TargetApi(11)
    public PictureGallery2PicturesCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_picturegallery_two_pictures, this);
    }

    @Override
    public void initSizes() {
        imageOne = (YdRatioImageView) findViewById(R.id.image_one);
        imageTwo = (YdRatioImageView) findViewById(R.id.image_two);

        TextView tv = (TextView) findViewById(R.id.news_title);
        // The 17 sp base size is passed through the application's adjustTextSize rather than
        // applied directly.
        tv.setTextSize(HipuApplication.getInstance().adjustTextSize(17.0f));
    }

    @Override
    public void addDimOverlay() {
        // Needs a non-null list of at least two images and Wi-Fi; images past the second are
        // ignored, and otherwise both slots are hidden.
        if (newsItem.images != null && newsItem.images.size() >= 2 && NetworkUtils.isWifiNetwork()) {
            imageOne.setVisibility(View.VISIBLE);
            // Both slots ask for 600 by 900, an upright 2:3 shape, where the three- and
            // four-picture cards use 3:2.
            imageOne.setCustomizedImageSize(600, 900);
            imageOne.setImageUrl(newsItem.images.get(0), 5, false);

            imageTwo.setVisibility(View.VISIBLE);
            imageTwo.setCustomizedImageSize(600, 900);
            imageTwo.setImageUrl(newsItem.images.get(1), 5, false);
        } else {
            imageOne.setVisibility(View.GONE);
            imageTwo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        RealtimeLog realtimeLog = new RealtimeLog(null);
        realtimeLog.reportCardClick(newsItem.docId, newsItem.type, newsItem.impId, newsItem.extra);
        realtimeLog.send();
    }
}
