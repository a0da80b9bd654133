/*
 * A picture-gallery card built on PictureGalleryBaseCardView, with one large image above two small
 * ones. initSizes looks up the three image views and sets the title size, and addDimOverlay either
 * shows all three images or hides all three. A click runs the base handling and then sends a
 * realtime card-click log.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.NetworkUtils;
import unnamed.RealtimeLog;

public class PictureGallery1Above2BottomPicturesCardView extends PictureGalleryBaseCardView {
    private YdRatioImageView imageOne;
    private YdRatioImageView imageTwo;
    private YdRatioImageView imageThree;

    public PictureGallery1Above2BottomPicturesCardView(Context context) {
        this(context, null);
    }

    public PictureGallery1Above2BottomPicturesCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PictureGallery1Above2BottomPicturesCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.card_picturegallery_1_above_2_bottom_pictures, this);
    }

    @Override
    public void initSizes() {
        // addDimOverlay uses these fields, so they have to be assigned here before it runs.
        imageOne = (YdRatioImageView) findViewById(R.id.img_one);
        imageTwo = (YdRatioImageView) findViewById(R.id.img_two);
        imageThree = (YdRatioImageView) findViewById(R.id.img_three);
        TextView newsTitleTxtView = (TextView) findViewById(R.id.news_title);
        newsTitleTxtView.setTextSize(HipuApplication.getInstance().getScaledTextSize(17f));
    }

    @Override
    public void addDimOverlay() {
        // All or nothing: with 2 URLs, or off Wi-Fi, all three images are hidden; with 5 URLs only
        // the first three are loaded.
        if (newsItem.imageUrls == null || newsItem.imageUrls.size() < 3 || !NetworkUtils.isWifiNetwork()) {
            imageOne.setVisibility(View.GONE);
            imageTwo.setVisibility(View.GONE);
            imageThree.setVisibility(View.GONE);
        } else {
            imageOne.setVisibility(View.VISIBLE);
            // The top image requests 900x600 and the bottom ones 300x200, so both keep the same
            // 1.5 width-to-height ratio.
            imageOne.setCustomizedImageSize(900, 600);
            imageOne.setImageUrl(newsItem.imageUrls.get(0), 5, false);
            imageTwo.setVisibility(View.VISIBLE);
            imageTwo.setCustomizedImageSize(300, 200);
            imageTwo.setImageUrl(newsItem.imageUrls.get(1), 5, false);
            imageThree.setVisibility(View.VISIBLE);
            imageThree.setCustomizedImageSize(300, 200);
            imageThree.setImageUrl(newsItem.imageUrls.get(2), 5, false);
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
