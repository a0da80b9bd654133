/*
 * Binds a small-image ad card with a call button, using its own source view and a title at scaled
 * size 14. On bind, the call button (when present) is styled and labelled with the card's button
 * name, or with the default call string. The small image is loaded with option 3.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.FontSizeManager;
import unnamed.ImageLoadHelper;

public class AdCardViewHolder26 extends AdCardWithCallViewHolder {

    public static final String TAG = AdCardViewHolder26.class.getSimpleName();

    public final YdNetworkImageView smallImage;

    public AdCardViewHolder26(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_26);

        smallImage = (YdNetworkImageView) findViewById(R.id.small_image);
        // The image is sized once at construction, before any card is bound.
        ImageLoadHelper.setupImageSize(smallImage);
    }

    public float getTitleTextSize() {
        return FontSizeManager.getScaledSize(14);
    }

    @Override
    public void findViews() {
        super.findViews();

        // This runs after the superclass setup, so this layout's source view replaces the
        // sourceView the parent assigned.
        sourceView = (TextView) findViewById(R.id.ad_26_source);
    }

    public boolean useDefaultSource() {
        return false;
    }

    @Override
    public void bindExtraContent() {
        if (callButton != null) {
            ImageLoadHelper.setupCallButton(callButton);

            // An empty or null button name falls back to the string resource.
            if (!TextUtils.isEmpty(card.huodongButtonName)) {
                callButton.setText(card.huodongButtonName);
            } else {
                callButton.setText(R.string.ad_call);
            }
        }

        ImageLoadHelper.loadImage(smallImage, card.getImageUrl(), 3);
    }
}
