/*
 * Large-image epidemic card. It supplies the view ids for its layout, loads the sub card image
 * with size 7 where the small style uses 3, and opens the sub card when the image itself is
 * tapped.
 */
package com.wellatro.news.ui.newslist.cardWidgets.epidemic;

import android.view.View;
import android.view.ViewGroup;


import unnamed.PageStatManager;

/**
 * 疫情卡片-大图样式
 */
public class EpidemicLargeImageViewHolder extends EpidemicBaseViewHolder {

    public EpidemicLargeImageViewHolder(ViewGroup parent) {
        super(parent, 2131560244);
        // Relies on getNewsImageViewId not returning INVALID_ID, since newsImageView is used here
        // without a null check.
        newsImageView.setOnClickListener(this);
    }

    @Override
    public int getCardBackgroundViewId() {
        return 2131362435;
    }

    @Override
    public int getMainTitleViewId() {
        return 2131364348;
    }

    @Override
    public int getNewsImageViewId() {
        return 2131364549;
    }

    @Override
    public int getSubTitleViewId() {
        return 2131364567;
    }

    @Override
    public int getTagViewId() {
        return 2131364074;
    }

    @Override
    public int getBottomDataViewId() {
        return 2131362243;
    }

    @Override
    public void onBindData() {

    }

    @Override
    public void onBindNewsImageView() {
        newsImageView.withImageUrl_2(card.subCard.image)
                .withDirectUrl(false)
                .withImageSize(7)
                .build();
    }

    @Override
    public void onClick(View v) {
        // Image taps open the sub card and report a card click with the refresh id. Any other
        // click, such as on the bottom data view, falls through to the base handler.
        if (v == newsImageView) {
            actionHelper.openDoc(card.subCard);
            PageStatManager.getInstance().reportCardClick(relatedData.refreshData.uniqueId, card);
        } else {
            super.onClick(v);
        }
    }
}
