/*
 * Binds a gallery card with one large image from card.image, and picks its requested size from
 * FeedUiController's card theme flag. The title found in the constructor uses the same id as the
 * base's titleView and is scaled from 17 through FontSizeManager.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.FocusCardSwitch;
import unnamed.FontSizeManager;

public class PictureGalleryOutsideChannelBigPictureViewHolder extends PictureGalleryBaseViewHolder {

    private final YdRatioImageView img;

    public PictureGalleryOutsideChannelBigPictureViewHolder(ViewGroup parent) {
        super(parent, 2131558993, CommonNewsCardViewHelper.createFrom());
        img = (YdRatioImageView) findViewById(2131364549);
        TextView titleView = (TextView) findViewById(2131364567);
        titleView.setTextSize(FontSizeManager.scaleFontSize(17.0f));
    }

    @Override
    public void _showItemData() {
        // An empty image string or the switch being off hides both the image and the count.
        if (!TextUtils.isEmpty(card.image) && FocusCardSwitch.isOn()) {
            img.setVisibility(View.VISIBLE);
            // With the theme flag on, the image is requested at 960 by 540, a 16:9 ratio.
            // Otherwise it is requested at 1000 by 500, a 2:1 ratio.
            if (FeedUiController.getInstance().isCurApplyNewThemeForCard()) {
                img.setCustomizedImageSize(960, 540);
                img.setImageUrl(card.image, 5, false);
            } else {
                img.setCustomizedImageSize(1000, 500);
                img.setImageUrl(card.image, 5, false);
            }
            pictureNumber.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
            pictureNumber.setVisibility(View.GONE);
        }
    }
}
