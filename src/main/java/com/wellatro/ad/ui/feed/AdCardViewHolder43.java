/*
 * Shows a gallery ad card that labels how many pictures the ad has and opens a picture gallery
 * when the card is tapped. It extends AdCardViewHolder3: after the parent binds, it sets the
 * picture count and replaces the card's click handler, and it loads the large image with option 7.
 * The handler is kept in a field, so a subclass can swap its destination before binding.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdPictureGalleryActivity;

import unnamed.AdDownloadHelper;
import com.wellatro.ad.ui.feed.AdEventCallback;

public class AdCardViewHolder43 extends AdCardViewHolder3 {
    public TextView pictureNumber;

    /**
     * Read at every bind, so replacing this field before binding changes where a tap goes.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            hideKeypad();
            if (advertisement == null) {
                return;
            }
            // Reports the click first and then launches the gallery. Nothing happens when no ad is
            // bound.
            AdDownloadHelper.reportClick(advertisement, true, null, true, null, buildClickParam());
            AdPictureGalleryActivity.launchActivity(itemView.getContext(), advertisement);
        }
    };

    public AdCardViewHolder43(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_43);
    }

    public AdCardViewHolder43(ViewGroup parent, int resId) {
        super(parent, resId);
        pictureNumber = (TextView) findViewById(R.id.picture_number);
    }

    @Override
    public void onBindViewHolder(AdvertisementCard entry, AdEventCallback callback) {
        super.onBindViewHolder(entry, callback);
        // multiClickType is assumed non-null here. For example, three entries show "3图".
        if (advertisement != null && advertisement.multiClickType.size() > 0) {
            pictureNumber.setText(String.valueOf(advertisement.multiClickType.size()) + "图");
            pictureNumber.setVisibility(View.VISIBLE);
        } else {
            // Hidden when there are no pictures; the other branch sets the view back to
            // visible.
            pictureNumber.setVisibility(View.GONE);
        }
        // Set on each bind, after super, so it replaces any card click handler the parent set.
        itemView.setOnClickListener(clickListener);

    }

    @Override
    public void showImage() {
        loadImage(largeImage, advertisement.getImageUrl(), 7);
    }
}
