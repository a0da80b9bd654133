/*
 * Shows a gallery ad card built on AdCardViewHolder3x. Binding labels the number of pictures and
 * installs a card click handler that reports the click and opens the picture gallery.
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

public class AdCardViewHolder44 extends AdCardViewHolder3x {
    public TextView pictureNumber;

    public AdCardViewHolder44(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_44);
        pictureNumber = (TextView) findViewById(R.id.picture_number);
    }

    @Override
    public void onBindViewHolder(AdvertisementCard entry, AdEventCallback callback) {
        super.onBindViewHolder(entry, callback);
        // A null or empty multiClickType hides the label. For example, two entries show "2图".
        if (advertisement != null && advertisement.multiClickType != null && advertisement.multiClickType.size() > 0) {
            pictureNumber.setVisibility(View.VISIBLE);
            pictureNumber.setText(String.valueOf(advertisement.multiClickType.size()) + "图");
        } else {
            pictureNumber.setVisibility(View.GONE);
        }
        // A new listener is created on each bind. Unlike the handler in AdCardViewHolder43, it
        // reports and launches without checking whether the ad is null.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeypad();
                AdDownloadHelper.reportClick(advertisement, true, null, true, null, buildClickParam());
                AdPictureGalleryActivity.launchActivity(itemView.getContext(), advertisement);
            }
        });
    }
}
