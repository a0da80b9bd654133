/*
 * Binds a gallery card to three YdRatioImageView slots: the first is requested at 900 by 600 and
 * the other two at 300 by 200, the same 3:2 ratio at a third of the size. The base class calls
 * _showItemData last in showItemData, after it binds the title, the bottom panel and the picture
 * count. The visibility set here for pictureNumber therefore overrides the one the base chose.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.FocusCardSwitch;
import unnamed.FontSizeManager;

public class PictureGallery1Above2BottomPicturesViewHolder extends PictureGalleryBaseViewHolder {

    private final YdRatioImageView img_one;
    private final YdRatioImageView img_two;
    private final YdRatioImageView img_three;

    public PictureGallery1Above2BottomPicturesViewHolder(ViewGroup parent) {
        super(parent, 2131558989, CommonNewsCardViewHelper.createFrom());
        img_one = (YdRatioImageView) findViewById(2131363767);
        img_two = (YdRatioImageView) findViewById(2131363778);
        img_three = (YdRatioImageView) findViewById(2131363777);

        titleView.setTextSize(FontSizeManager.scaleFontSize(17.0f));
    }

    @Override
    public void _showItemData() {
        // Needs at least three URLs and the switch on. A list of two, for example, hides all three
        // images and the count. URLs past the third are ignored.
        if (card.imageUrls != null && card.imageUrls.size() >= 3 && FocusCardSwitch.isOn()) {
            img_one.setVisibility(View.VISIBLE);
            img_one.setCustomizedImageSize(900, 600);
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
