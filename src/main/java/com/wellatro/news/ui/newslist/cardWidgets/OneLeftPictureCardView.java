/*
 * Extends NewsBaseCardView with a picture that appears only when the item has an image URL and the
 * device is on Wi-Fi; otherwise the picture is hidden and the time view is shown in its place.
 * bindViews and bindData extend the base hooks and call super first, and a click sends a realtime
 * card-click log after the base handling.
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
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.NetworkUtils;
import unnamed.RealtimeLog;

public class OneLeftPictureCardView extends NewsBaseCardView {
    private YdNetworkImageView pictureView;

    public OneLeftPictureCardView(Context context) {
        this(context, null);
    }

    public OneLeftPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public OneLeftPictureCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.card_one_left_picture, this);
    }

    @Override
    protected void bindViews() {
        // The base lookup runs first, so views the base class owns, such as timeView, are ready
        // before this class adds its own.
        super.bindViews();
        pictureView = (YdNetworkImageView) findViewById(R.id.news_image);
        TextView newsTitleTxtView = (TextView) findViewById(R.id.news_title);
        // The title starts from 17 and is scaled by the application's text-size setting.
        newsTitleTxtView.setTextSize(HipuApplication.getInstance().getScaledTextSize(17f));
    }

    @Override
    protected void bindData() {
        super.bindData();

        // Exactly one of picture and time is visible. For example, an empty URL on Wi-Fi, or any
        // URL on mobile data, hides the picture and shows the time.
        if (TextUtils.isEmpty(newsItem.imageUrl) || !NetworkUtils.isWifiNetwork()) {
            pictureView.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);
        } else {
            pictureView.setVisibility(View.VISIBLE);

            loadImage(pictureView, newsItem.imageUrl, 9, false);
            timeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Runs after the base click handling, so every click on this card also sends a realtime
        // card-click log.
        RealtimeLog log = new RealtimeLog(null);
        log.reportCardClick(newsItem.docId, newsItem.cardType, newsItem.impId, newsItem.beautyStartTime);
        log.send();
    }
}
