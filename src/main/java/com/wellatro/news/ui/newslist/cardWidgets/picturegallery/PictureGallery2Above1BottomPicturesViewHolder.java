/*
 * Mirrors the one-above-two layout: the first two slots get 300 by 200 and the third gets 900 by
 * 600, the same 3:2 ratio at three times the size. It reads card.imageUrls in order, so index 2 is
 * the large picture. The base has already set pictureNumber when this runs, so the visibility
 * chosen here is final.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.FocusCardSwitch;
import unnamed.FontSizeManager;

public class PictureGallery2Above1BottomPicturesViewHolder extends PictureGalleryBaseViewHolder {

    private final YdRatioImageView img_one;
    private final YdRatioImageView img_two;
    private final YdRatioImageView img_three;

    public PictureGallery2Above1BottomPicturesViewHolder(ViewGroup parent) {
        super(parent, 2131558990, CommonNewsCardViewHelper.createFrom());
        img_one = (YdRatioImageView) findViewById(2131363767);
        img_two = (YdRatioImageView) findViewById(2131363778);
        img_three = (YdRatioImageView) findViewById(2131363777);

        titleView.setTextSize(FontSizeManager.scaleFontSize(17.0f));
    }

    @Override
    public void _showItemData() {
        // A null list, fewer than three URLs or the switch being off hides every image and the
        // count. Only the first three URLs are shown.
        if (card.imageUrls != null && card.imageUrls.size() >= 3 && FocusCardSwitch.isOn()) {
            img_one.setVisibility(View.VISIBLE);
            img_one.setCustomizedImageSize(300, 200);
            img_one.setImageUrl(card.imageUrls.get(0), 5, false);
            img_two.setVisibility(View.VISIBLE);
            img_two.setCustomizedImageSize(300, 200);
            img_two.setImageUrl(card.imageUrls.get(1), 5, false);
            img_three.setVisibility(View.VISIBLE);
            img_three.setCustomizedImageSize(900, 600);
            img_three.setImageUrl(card.imageUrls.get(2), 5, false);
            pictureNumber.setVisibility(View.VISIBLE);
        } else {
            img_one.setVisibility(View.GONE);
            img_two.setVisibility(View.GONE);
            img_three.setVisibility(View.GONE);
            pictureNumber.setVisibility(View.GONE);
        }
    }
}
