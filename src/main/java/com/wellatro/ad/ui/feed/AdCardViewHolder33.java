/*
 * Shows an ad card whose single image sits inside a tagged ratio-image widget. bindExtraContent
 * hands the card to the widget, then loads the card's image URL into the widget's inner ratio
 * image. When that load finishes, the drawable is turned into a bitmap and passed back to the
 * widget.
 */
package com.wellatro.ad.ui.feed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdRatioImageWithTag;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.BitmapUtils;
import unnamed.ImageLoadCallback;

public class AdCardViewHolder33 extends AdCardWithFeedbackViewHolder {

    public YdRatioImageView ratioImage;
    public AdRatioImageWithTag adImageView;

    public AdCardViewHolder33(ViewGroup view) {
        super(view, R.layout.ad_news_list_33);
        this.adImageView = (AdRatioImageWithTag) findViewById(R.id.imageWithTag);
        this.ratioImage = adImageView.getRatioImage();
        // Clicks on the image widget go through this holder's own click handling.
        adImageView.setOnClickListener(this);
    }

    @Override
    public void loadImage(YdNetworkImageView img, String image, int maskColor) {
        // An empty URL hides the view rather than loading, so a recycled view does not keep
        // showing the previous image.
        if (!TextUtils.isEmpty(image)) {
            img.setVisibility(View.VISIBLE);
            img.withResponseStatusListener(imageLoadListener);
            img.setImageUrl(image, maskColor, true, false);
        } else {
            img.setVisibility(View.GONE);
        }
    }

    public ImageLoadCallback imageLoadListener = new ImageLoadCallback() {
        @Override
        public void onFinished(Drawable drawable) {
            super.onFinished(drawable);
            // A null drawable, or a failed bitmap conversion, leaves the widget unchanged.
            if (drawable != null && AdCardViewHolder33.this.adImageView != null) {
                Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                if (bitmap != null) {
                    AdCardViewHolder33.this.adImageView.setImage(bitmap, false);
                }
            }
        }
    };

    @Override
    public void bindExtraContent() {
        adImageView.setAd(adCard);
        if (null != ratioImage) {
            loadImage(ratioImage, adCard.getImageUrl(), 0);
        }
    }
}
