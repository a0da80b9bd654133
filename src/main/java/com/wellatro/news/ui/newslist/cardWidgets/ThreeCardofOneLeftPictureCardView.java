/*
 * Extends the shared news card with three network images. bindViews and bindData call the base
 * versions first and then handle the three image views. The images appear only on Wi-Fi and only
 * when there are at least three URLs. A click runs the base handling and then sends a real-time
 * card-click log for the bound item.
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
import unnamed.RealtimeLog;

/*
 * 新闻卡片：带左侧单图的图文卡，有三张图输出
 */
public class ThreeCardofOneLeftPictureCardView extends NewsBaseCardView {

    private YdNetworkImageView firstImage;
    private YdNetworkImageView secondImage;
    private YdNetworkImageView thirdImage;

    public ThreeCardofOneLeftPictureCardView(Context context) {
        this(context, null);
    }

    public ThreeCardofOneLeftPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    @TargetApi(11)
    public ThreeCardofOneLeftPictureCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_three_pictures_of_left_one_big_picture, this);
    }

    @Override
    protected void bindViews() {
        // The base class binds its own views first; this override only adds the three image
        // lookups.
        super.bindViews();
        firstImage = (YdNetworkImageView) findViewById(R.id.news_first_image);
        secondImage = (YdNetworkImageView) findViewById(R.id.news_second_image);
        thirdImage = (YdNetworkImageView) findViewById(R.id.news_third_image);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // All three images are hidden together, so with two URLs or off Wi-Fi none is shown; URLs
        // past the third are ignored.
        if (newsItem.imageUrls == null || newsItem.imageUrls.size() < 3
                || !NetworkUtils.isWifiNetwork()) {
            //图片不足三张或不在WIFI网络，图片不显示
            firstImage.setVisibility(GONE);
            secondImage.setVisibility(GONE);
            thirdImage.setVisibility(GONE);
        } else {
            firstImage.setVisibility(VISIBLE);
            loadImage(firstImage, newsItem.imageUrls.get(0),  9, false);
            secondImage.setVisibility(VISIBLE);
            loadImage(secondImage, newsItem.imageUrls.get(1), 3, false);
            thirdImage.setVisibility(VISIBLE);
            loadImage(thirdImage, newsItem.imageUrls.get(2), 3, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first, then the log is built, filled and dispatched in one
        // step; no log is sent when newsItem is null.
        super.onClick(v);

        // Log card click
        if (newsItem != null) {
            RealtimeLog log = new RealtimeLog(null);
            log.reportCardClick(newsItem.docId, newsItem.contentType, newsItem.impId, newsItem.reportMeta);
            log.dispatch();
        }
    }
}
