/*
 * A card view that shows three pictures from a ContentCard's image URL list, together with what
 * the base card view binds. initWidgets looks up the three image views. showItemData depends on
 * those lookups, so it must run after them. The images are all-or-nothing: if the list is null,
 * has fewer than three URLs, or FocusCardSwitch.brightnessImage() is false, all three are hidden.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.bytedance.sdk.openadsdk.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import java.util.List;

import unnamed.FocusCardSwitch;

public class ThreeCardofOneLeftPictureCardView extends NewsBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
    private YdNetworkImageView img_one;
    private YdNetworkImageView img_two;
    private YdNetworkImageView img_three;

    public ThreeCardofOneLeftPictureCardView(Context context) {
        this(context, null);
    }

    public ThreeCardofOneLeftPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeCardofOneLeftPictureCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.three_card_of_one_left_picture;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        // The image fields stay null until this runs, and showItemData dereferences them without
        // checks.
        img_one = (YdNetworkImageView) findViewById(R.id.img_one);
        img_two = (YdNetworkImageView) findViewById(R.id.img_two);
        img_three = (YdNetworkImageView) findViewById(R.id.img_three);

    }

    /**
     * Only delegates, so click handling is exactly the base view's.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        // Assumes mCard is a ContentCard; any other card type throws ClassCastException here.
        List<String> imageUrls = ((ContentCard) mCard).imageUrls;

        // With 2 URLs no image shows; with 5 URLs only the first three are used.
        if (imageUrls == null || imageUrls.size() < 3 || !FocusCardSwitch.brightnessImage()) {
            img_one.setVisibility(View.GONE);
            img_two.setVisibility(View.GONE);
            img_three.setVisibility(View.GONE);
            return;
        }


        img_one.setVisibility(View.VISIBLE);
        // The first image gets 9 as the third argument of initImage, while the other two get 3.
        initImage(img_one, ((ContentCard) mCard).imageUrls.get(0), 9, false);
        img_two.setVisibility(View.VISIBLE);
        initImage(img_two, ((ContentCard) mCard).imageUrls.get(1), 3, false);
        img_three.setVisibility(View.VISIBLE);
        initImage(img_three, ((ContentCard) mCard).imageUrls.get(2), 3, false);
    }

    /**
     * Left empty, so this card keeps its padding when the feed asks for an adjustment.
     */
    @Override
    public void adjustCardViewPadding() {
    }
}
