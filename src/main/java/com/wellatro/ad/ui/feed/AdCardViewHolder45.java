/*
 * Reuses the AdCardViewHolder43 binding with its own layout, but a card tap opens the super
 * picture gallery instead of the regular one.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdSuperPictureGalleryActivity;

import unnamed.AdDownloadHelper;

public class AdCardViewHolder45 extends AdCardViewHolder43 {
    public AdCardViewHolder45(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_45);
        // Assigned in the constructor, after the parent has set its own listener, so every
        // onBindViewHolder installs this replacement.
        clickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeypad();
                if (advertisement == null) {
                    return;
                }
                AdDownloadHelper.reportClick(advertisement, true, null, true, null, buildClickParam());
                AdSuperPictureGalleryActivity.launchActivity(itemView.getContext(), advertisement);
            }
        };
    }
}
