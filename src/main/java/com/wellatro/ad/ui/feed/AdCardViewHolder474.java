/*
 * Shows an AdCardViewHolder3 card with a large image and an optional subtitle panel. The icon
 * download button is always hidden, and the image is loaded with option 7.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;

import com.wellatro.ad.ui.feed.AdEventCallback;

public class AdCardViewHolder474 extends AdCardViewHolder3 {
    public YdRatioImageView image;
    public View titleBackground2;
    public View subTitlePanel;
    public TextView subtitle;

    public AdCardViewHolder474(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_474);
    }

    public AdCardViewHolder474(ViewGroup parent, int resId) {
        super(parent, resId);
        image = (YdRatioImageView) findViewById(R.id.large_image);
        titleBackground2 = findViewById(R.id.title_background);
        subTitlePanel = findViewById(R.id.sub_title_panel);
        subtitle = (TextView) findViewById(R.id.subtitle);
        // Hidden once at construction; nothing shown here makes it visible again.
        findViewById(R.id.downloadBtnWithIcon).setVisibility(View.GONE);
    }

    @Override
    public int getStyleType() {
        return 1;
    }

    /**
     * Only delegates to the parent.
     */
    @Override
    public void onRecycled() {
        super.onRecycled();
    }

    /**
     * Only delegates to the parent.
     */
    @Override
    public void onBindViewHolder(AdvertisementCard entry, AdEventCallback callback) {
        super.onBindViewHolder(entry, callback);
    }

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();
        // Both branches set the panel's visibility, so a recycled holder never keeps a stale
        // subtitle panel.
        if (!TextUtils.isEmpty(advertisement.subTitle)) {
            subTitlePanel.setVisibility(View.VISIBLE);
            subtitle.setText(advertisement.subTitle);
        } else {
            subTitlePanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void showImage() {
        loadImage(image, advertisement.getImageUrl(), 7);
    }
}
