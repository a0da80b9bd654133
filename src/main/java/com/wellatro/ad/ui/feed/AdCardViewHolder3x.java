package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Base for cards with three images; views are filled in order from the card's image URLs.
 */
public abstract class AdCardViewHolder3x extends AdCardWithDownloadViewHolder {

    public YdNetworkImageView[] imageViews = new YdNetworkImageView[3];

    public AdCardViewHolder3x(ViewGroup view, int resId) {
        super(view, resId);
        imageViews[0] = (YdNetworkImageView) findViewById(R.id.news_img1);
        imageViews[1] = (YdNetworkImageView) findViewById(R.id.news_img2);
        imageViews[2] = (YdNetworkImageView) findViewById(R.id.news_img3);
    }

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();
        if (adCard.image_urls != null) {
            for (int i = 0; i < imageViews.length; i++) {
                // If there are fewer than three URLs, the remaining views are cleared; slots with
                // empty URLs are cleared too, so no view keeps whatever it showed before.
                if (i < adCard.image_urls.length) {
                    String image = adCard.image_urls[i];
                    if (!TextUtils.isEmpty(image)) {
                        loadImage(imageViews[i], image, 0);
                    } else {
                        imageViews[i].setImageDrawable(null);
                    }
                } else {
                    imageViews[i].setImageDrawable(null);
                }
            }
        }
    }
}
