/*
 * Binds a gallery card to two slots, each requested at 600 by 900, a 2:3 ratio taller than it is
 * wide. As in the other multi-image holders, the title text is scaled from a base of 17 through
 * FontSizeManager.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.FocusCardSwitch;
import unnamed.FontSizeManager;

public class PictureGallery2PicturesViewHolder extends PictureGalleryBaseViewHolder {

    private final YdRatioImageView img_one;
    private final YdRatioImageView img_two;

    public PictureGallery2PicturesViewHolder(ViewGroup parent) {
        super(parent, 2131558995, CommonNewsCardViewHelper.createFrom());
        img_one = (YdRatioImageView) findViewById(2131363679);
        img_two = (YdRatioImageView) findViewById(2131363688);
        titleView.setTextSize(FontSizeManager.scaleFontSize(17.0f));
    }

    @Override
    public void _showItemData() {
        // Two URLs are enough here. With one URL, a null list or the switch off, both slots and
        // the count are hidden rather than showing a single image.
        if (card.imageUrls != null && card.imageUrls.size() >= 2 && FocusCardSwitch.isOn()) {
            img_one.setVisibility(View.VISIBLE);
            img_one.setCustomizedImageSize(600, 900);
            img_one.setImageUrl(card.imageUrls.get(0), 5, false);
            img_two.setVisibility(View.VISIBLE);
            img_two.setCustomizedImageSize(600, 900);
            img_two.setImageUrl(card.imageUrls.get(1), 5, false);
            pictureNumber.setVisibility(View.VISIBLE);
        } else {
            img_one.setVisibility(View.GONE);
            img_two.setVisibility(View.GONE);
            pictureNumber.setVisibility(View.GONE);
        }
    }
}
