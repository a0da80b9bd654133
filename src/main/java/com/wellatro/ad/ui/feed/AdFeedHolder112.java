/*
 * A variant of holder 7 with its own layout and a vine image view that replaces the parent's image
 * loading. The image height is fixed in the constructor from the screen width and the inherited
 * aspect ratio. The holder reports no summary and reports that it has a vine cover.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DensityUtils;

public class AdFeedHolder112 extends AdCardViewHolder7 {
    public YdNetworkImageView vineImage;

    public AdFeedHolder112(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_feed_112);
        vineImage = itemView.findViewById(R.id.vine_image);
        ViewGroup.LayoutParams layoutParams = vineImage.getLayoutParams();
        // The height is (screen width - 30dp) * aspectRatio. On a 1080 px screen at 3x density
        // with a ratio of 0.5625, that is (1080 - 90) * 0.5625 = 556.875, truncated to 556 px.
        layoutParams.height = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dpToPx(30)) * aspectRatio);
        vineImage.setLayoutParams(layoutParams);
    }

    @Override
    public void showImage() {
        vineImage.withImageUrl_2(card.getImageUrl())
                .withDirectUrl(true)
                .build();
    }

    public boolean isSummaryVisible() {
        return false;
    }

    public boolean hasVineCover() {
        return true;
    }

    @Override
    public int getStyleType() {
        return -1;
    }

}
