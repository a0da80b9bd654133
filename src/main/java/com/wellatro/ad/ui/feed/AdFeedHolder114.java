/*
 * Follows the AdFeedHolder112 pattern on top of holder 41. It has a vine image whose height is the
 * screen width minus 30dp times the inherited aspect ratio, loaded from the card's image URL, and
 * hasVineCover reports true.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DensityUtils;

public class AdFeedHolder114 extends AdCardViewHolder41 {
    public YdNetworkImageView vineImage;

    public AdFeedHolder114(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_feed_114);
        vineImage = itemView.findViewById(R.id.vine_image);
        ViewGroup.LayoutParams layoutParams = vineImage.getLayoutParams();
        layoutParams.height = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dpToPx(30)) * aspectRatio);
        vineImage.setLayoutParams(layoutParams);
    }

    @Override
    public void showImage() {
        vineImage.withImageUrl_2(card.getImageUrl())
                .withDirectUrl(true)
                .build();
    }

    public boolean hasVineCover() {
        return true;
    }

    @Override
    public int getStyleType() {
        return -1;
    }
}
