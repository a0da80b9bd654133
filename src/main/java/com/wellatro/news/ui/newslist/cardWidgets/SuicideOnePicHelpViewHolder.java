/*
 * Shows one background image loaded from the bound SuicideHelpCard's background URL, with no phone
 * tap or click handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.SuicideHelpCard;
import com.wellatro.terra.BaseViewHolder;

public class SuicideOnePicHelpViewHolder extends BaseViewHolder<SuicideHelpCard> {
    private final YdNetworkImageView mLayoutBgImageView;
    private SuicideHelpCard mCard;

    public SuicideOnePicHelpViewHolder(ViewGroup parent) {
        super(parent, 2131559046);
        mLayoutBgImageView = (YdNetworkImageView) findViewById(2131362435);
    }

    @Override
    public void onBindViewHolder(SuicideHelpCard data) {
        mCard = data;
        mLayoutBgImageView.setImageUrl(mCard.mBgUrl, 0, false);
    }
}
