/*
 * Binds an ad card that shows location, phone number and action description texts and one small
 * image loaded from the card's image URL. The one-argument constructor uses the ad_news_list_88
 * layout. The two-argument constructor takes another layout, which must have the same view ids.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardViewHolder88 extends AdCardWithFeedbackViewHolder {

    public YdNetworkImageView smallImage;
    public TextView locationText;
    public TextView phoneText;
    public TextView descText;

    public AdCardViewHolder88(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_88);
    }

    public AdCardViewHolder88(ViewGroup parent, int resId) {
        super(parent, resId);

        smallImage = findViewById(R.id.small_image);
        locationText = findViewById(R.id.location_info);
        phoneText = findViewById(R.id.phone_info);
        descText = findViewById(R.id.desc);
    }

    @Override
    public void bindExtraContent() {
        locationText.setText(card.locationInfo);
        phoneText.setText(card.phoneNumber);
        descText.setText(card.actionDescription);
        loadImage(smallImage, card.getImageUrl(), 0);
    }
}
