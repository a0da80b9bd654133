/*
 * A picture-gallery card built on PictureGalleryBaseCardView with one large image. initSizes looks
 * up the image view and sets the title size; addDimOverlay shows the image only when the item has
 * an image URL and the device is on Wi-Fi, and hides it otherwise. A click runs the base handling
 * and then sends a realtime card-click log.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.NetworkUtils;
import unnamed.RealtimeLog;

public class PictureGallery1PictureCardView extends PictureGalleryBaseCardView {

    private YdRatioImageView imageView;

    public PictureGallery1PictureCardView(Context context) {
        this(context, null);
    }

    public PictureGallery1PictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PictureGallery1PictureCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.card_picturegallery_one_picture, this);
    }

    @Override
    public void initSizes() {
        // Assigned here because addDimOverlay reads imageView and needs it set first.
        imageView = (YdRatioImageView) findViewById(R.id.news_image);
        TextView newsTitleTxtView = (TextView) findViewById(R.id.news_title);
        newsTitleTxtView.setTextSize(HipuApplication.getInstance().getScaledTextSize(17f));
    }

    @Override
    public void addDimOverlay() {
        // For example, a non-empty URL on mobile data still hides the image, and only Wi-Fi with a
        // URL shows it.
        if (TextUtils.isEmpty(newsItem.imageUrl) || !NetworkUtils.isWifiNetwork()) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Requests a 900x600 image, the same size as the large image in the three-picture
            // gallery card.
            imageView.setCustomizedImageSize(900, 600);
            imageView.setImageUrl(newsItem.imageUrl, 5, false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Sent after the base click handling, on every click of this card.
        RealtimeLog log = new RealtimeLog(null);
        log.reportCardClick(newsItem.docId, newsItem.cardType, newsItem.impId, newsItem.beautyStartTime);
        log.send();
    }

}
