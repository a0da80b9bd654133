/*
 * Binds a gallery card with a single image, sized 900 by 600 and taken from card.image rather than
 * from the imageUrls list. The constructor rescales the title through a fresh lookup of the same
 * id the base stores as titleView.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.FocusCardSwitch;
import unnamed.FontSizeManager;

public class PictureGallery1PictureViewHolder extends PictureGalleryBaseViewHolder {

    private final YdRatioImageView img;

    public PictureGallery1PictureViewHolder(ViewGroup parent) {
        super(parent, 2131558992, CommonNewsCardViewHelper.createFrom());
        img = (YdRatioImageView) findViewById(2131364549);
        TextView titleView = (TextView) findViewById(2131364567);
        titleView.setTextSize(FontSizeManager.scaleFontSize(17.0f));
    }

    @Override
    public void _showItemData() {
        // A null or empty image string, or the switch being off, hides both the image and the
        // picture count that the base set.
        if (!TextUtils.isEmpty(card.image) && FocusCardSwitch.isOn()) {
            img.setVisibility(View.VISIBLE);
            img.setCustomizedImageSize(900, 600);
            img.setImageUrl(card.image, 5, false);
            pictureNumber.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
            pictureNumber.setVisibility(View.GONE);
        }
    }
}
