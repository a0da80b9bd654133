/*
 * Gallery card showing one small network image from the item's imageUrl, with the photos tag shown
 * and the time view hidden. Unlike the big-picture card, it sizes and loads the image through the
 * base's adjustImageSize and loadImage helpers instead of the image view's own setters. initSizes
 * caches the image view and sizes the title. addDimOverlay, called later while binding data, uses
 * that cached view.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.NetworkUtils;
import unnamed.RealtimeLog;

public class PictureGalleryOutsideChannelSmallPictureCardView extends PictureGalleryBaseCardView {
    private YdNetworkImageView newsImage;

    public PictureGalleryOutsideChannelSmallPictureCardView(Context context) {
        this(context, null);
    }

    public PictureGalleryOutsideChannelSmallPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    @TargetApi(11)
    public PictureGalleryOutsideChannelSmallPictureCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_picturegallery_outsidechannel_smallimage, this);
    }

    @Override
    public void initSizes() {
        newsImage = (YdNetworkImageView) findViewById(R.id.news_image);

        TextView tv = (TextView) findViewById(R.id.news_title);
        tv.setTextSize(HipuApplication.getInstance().adjustTextSize(17.0f));
    }

    @Override
    public void addDimOverlay() {
        // The time view is hidden on every bind, whatever the image outcome.
        timeView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(newsItem.imageUrl) && NetworkUtils.isWifiNetwork()) {
            // Sizing is applied before the view is shown and the load starts.
            adjustImageSize(newsImage);
            newsImage.setVisibility(View.VISIBLE);
            loadImage(newsImage, newsItem.imageUrl, 3, false);

        } else {
            // Without an imageUrl, or off Wi-Fi, the image is hidden but the photos tag is still
            // shown.
            newsImage.setVisibility(View.GONE);
        }

        hotFlagView.setVisibility(View.VISIBLE);
        hotFlagView.setImageResource(R.drawable.list_tag_photos);
        if (sourceChannelTagView != null) {
            sourceChannelTagView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Runs after the base handler, for any view that reached onClick.
        RealtimeLog realtimeLog = new RealtimeLog(null);
        realtimeLog.reportCardClick(newsItem.docId, newsItem.type, newsItem.impId, newsItem.extra);
        realtimeLog.send();
    }
}
