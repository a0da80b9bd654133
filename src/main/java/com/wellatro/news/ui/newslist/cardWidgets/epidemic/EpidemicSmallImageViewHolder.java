/*
 * Thumbnail epidemic card. It uses the same view ids as the large style but its own layout, loads
 * the image with size 3 instead of 7, and uses a separate click area that opens the sub card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.epidemic;

import android.view.View;
import android.view.ViewGroup;


import unnamed.PageStatManager;

/**
 * 疫情卡片-缩略图样式
 */
public class EpidemicSmallImageViewHolder extends EpidemicBaseViewHolder {

    /**
     * Separate view that receives the image clicks; the image view itself gets no listener here.
     */
    private View imageClickView;

    public EpidemicSmallImageViewHolder(ViewGroup parent) {
        super(parent, 2131560245);
        imageClickView = findViewById(2131364542);
        imageClickView.setOnClickListener(this);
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
                .withImageSize(3)
                .build();
    }

    @Override
    public void onClick(View v) {
        // A tap on the click area opens the sub card and reports the click with relatedData's
        // refresh id, so the holder must already be bound. Other clicks go to the base handler.
        if (imageClickView == v) {
            actionHelper.openDoc(card.subCard);
            PageStatManager.getInstance().reportCardClick(relatedData.refreshData.uniqueId, card);
        } else {
            super.onClick(v);
        }
    }
}
