/*
 * Binds a gallery card to three slots of equal size, each requested at 300 by 200. Unlike the
 * other multi-image holders, the constructor does not rescale the title text. Its slot ids also
 * differ from those used by the one-above-two and four-picture holders.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.FocusCardSwitch;

public class PictureGallery3EqualSizePicturesViewHolder extends PictureGalleryBaseViewHolder {

    private final YdRatioImageView img_one;
    private final YdRatioImageView img_two;
    private final YdRatioImageView img_three;

    public PictureGallery3EqualSizePicturesViewHolder(ViewGroup parent) {
        super(parent, 2131558947, CommonNewsCardViewHelper.createFrom());
        img_one = (YdRatioImageView) findViewById(2131364554);
        img_two = (YdRatioImageView) findViewById(2131364555);
        img_three = (YdRatioImageView) findViewById(2131364556);
    }

    @Override
    public void _showItemData() {
        // At least three URLs and the switch on are required. With exactly three, each slot shows
        // its own index. With five, the last two are dropped. With fewer than three, all slots and
        // the picture count are hidden.
        if (card.imageUrls != null && card.imageUrls.size() >= 3 && FocusCardSwitch.isOn()) {
            img_one.setVisibility(View.VISIBLE);
            img_one.setCustomizedImageSize(300, 200);
            img_one.setImageUrl(card.imageUrls.get(0), 5, false);
            img_two.setVisibility(View.VISIBLE);
            img_two.setCustomizedImageSize(300, 200);
            img_two.setImageUrl(card.imageUrls.get(1), 5, false);
            img_three.setVisibility(View.VISIBLE);
            img_three.setCustomizedImageSize(300, 200);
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
