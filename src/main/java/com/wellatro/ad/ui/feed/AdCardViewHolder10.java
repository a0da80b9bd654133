/*
 * Adds a large image to the card layout of AdCardViewHolder5. After the parent's extra content is
 * bound, the card's second image URL is loaded into it, or the image is hidden when that URL is
 * empty.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardViewHolder10 extends AdCardViewHolder5 {

    public static final String TAG = AdCardViewHolder10.class.getSimpleName();

    public AdCardViewHolder10(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_10);
    }

    public final YdNetworkImageView largeImageView;

    {
        largeImageView = (YdNetworkImageView) findViewById(R.id.large_image);
    }

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();
        String[] urls = adCard.image_urls;
        // With fewer than two URLs the image's visibility stays as the previous bind left it.
        if (urls != null && urls.length > 1) {
            String imageUrl = urls[1];
            if (TextUtils.isEmpty(imageUrl)) {
                largeImageView.setVisibility(View.GONE);
            } else {
                largeImageView.setVisibility(View.VISIBLE);
                loadImage(largeImageView, imageUrl, 0);
            }
        }
    }
}
