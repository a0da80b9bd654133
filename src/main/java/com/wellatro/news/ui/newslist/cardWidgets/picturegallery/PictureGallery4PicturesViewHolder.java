/*
 * Binds a gallery card to four slots, all requested at 300 by 200. Three of the four view ids are
 * the same ones the one-above-two and two-above-one holders look up, so those layouts use the same
 * image ids in different arrangements. The base binds the title, the bottom panel and the count
 * text first, then calls _showItemData here.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.FocusCardSwitch;
import unnamed.FontSizeManager;

public class PictureGallery4PicturesViewHolder extends PictureGalleryBaseViewHolder {

    private final YdRatioImageView img_one;
    private final YdRatioImageView img_two;
    private final YdRatioImageView img_three;
    private final YdRatioImageView img_four;

    public PictureGallery4PicturesViewHolder(ViewGroup parent) {
        super(parent, 2131558991, CommonNewsCardViewHelper.createFrom());
        img_one = (YdRatioImageView) findViewById(2131363767);
        img_two = (YdRatioImageView) findViewById(2131363778);
        img_three = (YdRatioImageView) findViewById(2131363777);
        // The fourth slot has its own id, which the three-image holders do not look up.
        img_four = (YdRatioImageView) findViewById(2131363729);
        titleView.setTextSize(FontSizeManager.scaleFontSize(17.0f));
    }

    @Override
    public void _showItemData() {
        // The threshold is four, one URL per slot. A card with three URLs shows no images at all
        // rather than three of the four, and the count view is hidden with them.
        if (card.imageUrls != null && card.imageUrls.size() >= 4 && FocusCardSwitch.isOn()) {
            img_one.setVisibility(View.VISIBLE);
            img_one.setCustomizedImageSize(300, 200);
            img_one.setImageUrl(card.imageUrls.get(0), 5, false);
            img_two.setVisibility(View.VISIBLE);
            img_two.setCustomizedImageSize(300, 200);
            img_two.setImageUrl(card.imageUrls.get(1), 5, false);
            img_three.setVisibility(View.VISIBLE);
            img_three.setCustomizedImageSize(300, 200);
            img_three.setImageUrl(card.imageUrls.get(2), 5, false);
            img_four.setVisibility(View.VISIBLE);
            img_four.setCustomizedImageSize(300, 200);
            img_four.setImageUrl(card.imageUrls.get(3), 5, false);
            pictureNumber.setVisibility(View.VISIBLE);
        } else {
            img_one.setVisibility(View.GONE);
            img_two.setVisibility(View.GONE);
            img_three.setVisibility(View.GONE);
            img_four.setVisibility(View.GONE);
            pictureNumber.setVisibility(View.GONE);
        }
    }
}
