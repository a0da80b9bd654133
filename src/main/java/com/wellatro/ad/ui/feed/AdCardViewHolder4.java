/*
 * Shows an ad card with a small image and a dynamic panel image whose bottom panel comes from a
 * DefaultBottomPanelFactory. onBindViewHolder runs the base binding first, then binds the panel to
 * the card, the event callback and the card's click router. bindExtraContent shows the source
 * label only when it is non-empty and differs from the fixed label, then loads the small image.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDynamicPanelImageView;
import com.wellatro.news.image.YdNetworkImageView;

import com.wellatro.ad.ui.feed.AdEventCallback;
import unnamed.BottomPanelFactory;
import unnamed.DefaultBottomPanelFactory;
import unnamed.ImageLoadHelper;

public class AdCardViewHolder4 extends AdCardWithFeedbackViewHolder {
    public static final String TAG = AdCardViewHolder4.class.getSimpleName();

    public TextView extraTextView;
    public YdNetworkImageView smallImage;
    public AdDynamicPanelImageView panelImage;

    public AdCardViewHolder4(ViewGroup view) {
        this(view, R.layout.ad_news_list_4);
    }

    public AdCardViewHolder4(ViewGroup view, int resId) {
        super(view, resId);
        smallImage = (YdNetworkImageView) findViewById(R.id.small_image);
        // The small image gets its fixed size before any image is loaded into it.
        ImageLoadHelper.applySmallImageSize(smallImage);

        panelImage = (AdDynamicPanelImageView) findViewById(R.id.panel_image);
        panelImage.setBottomPanelFactory(createPanelFactory());
    }

    public final BottomPanelFactory createPanelFactory() {
        return new DefaultBottomPanelFactory();
    }


    @Override
    public void onBindViewHolder(AdvertisementCard card, AdEventCallback listener) {
        super.onBindViewHolder(card, listener);
        panelImage.bind(card, listener, getClickRouter(card));
    }

    @Override
    public float getAvailableTitleWidth() {
        float baseSourceWidth = super.getAvailableTitleWidth();
        if (extraTextView != null) {
            baseSourceWidth -= extraTextView.getWidth();
        }
        return baseSourceWidth;
    }

    public void showImage() {
        loadImage(smallImage, adCard.getImageUrl(), 0);
    }

    @Override
    public void bindExtraContent() {
        if (sourceView != null) {
            // An empty source, or one equal to the fixed label, hides the source view.
            if (!TextUtils.isEmpty(adCard.getSource()) && !TextUtils.equals(adCard.getSource(), "推广")) {
                sourceView.setText(adCard.getSource());
                sourceView.setVisibility(View.VISIBLE);
            } else {
                sourceView.setVisibility(View.GONE);
            }
        }
        showImage();
    }
}
