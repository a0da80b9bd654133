/*
 * Fills three network image views from the display info of the bound card. Any view whose URL is
 * empty is hidden, and the others are made visible and load their image.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.header.BaseHeaderViewHolder;

/**
 * Header of the olympic news list ("fake_olympic_header"): the ad, header and background images
 * of the card it heads; a tap is handled by the base header action.
 */
public class OlympicNewsListHeaderViewHolder extends BaseHeaderViewHolder {
    private final YdNetworkImageView adImageView;
    private final YdNetworkImageView headerImageView;
    private final YdNetworkImageView headerBgImageView;

    public OlympicNewsListHeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.news_list_olympic_header_card_view);
        adImageView = findViewById(R.id.olympic_ad_image);
        headerImageView = findViewById(R.id.olympic_header_image);
        headerBgImageView = findViewById(R.id.olympic_header_bg_image);
    }

    @Override
    public void showItemData() {
        // Without card data or display info, the views keep whatever the previous bind left in
        // them.
        if (mCardData == null || mCardData.mDisplayInfo == null) {
            return;
        }
        showImage(adImageView, mCardData.mDisplayInfo.adImage);
        showImage(headerImageView, mCardData.mDisplayInfo.headerImage);
        showImage(headerBgImageView, mCardData.mDisplayInfo.headerBgImage);
    }

    /**
     * Visibility is set both ways on every call, so a recycled holder that hid a view shows it
     * again when the next card has a URL; an empty or null URL gives GONE, so the view takes no
     * layout space.
     */
    private static void showImage(YdNetworkImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setImageUrl(url, 4, true);
        }
    }
}
