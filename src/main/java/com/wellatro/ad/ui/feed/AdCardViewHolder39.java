/*
 * Shows an ad card with a horizontal, scrollable row of images in a RecyclerView. The constructor
 * sets a horizontal LinearLayoutManager, adds 3 dp item spacing and fixes the image size. Each
 * bind passes that size, this holder and the card to a new ImageContainerAdapter. Binding also
 * saves the card's url, type and deeplink, and onClick writes them back onto the card before the
 * base click handling runs.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.ad.R;

import unnamed.FontSizeManager;
import unnamed.ImageContainerAdapter;
import unnamed.ImageLoadHelper;
import unnamed.DensityUtils;
import unnamed.SpacingItemDecoration;

public class AdCardViewHolder39 extends AdCardWithFeedbackViewHolder {

    public RecyclerView imageContainer;
    public ImageContainerAdapter imageAdapter;
    public final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

    public int imageWidth;
    public int imageHeight;

    public String clickUrl;
    public String deeplinkUrl;
    public int adType;
    public final float screenScale;

    public AdCardViewHolder39(ViewGroup view) {
        this(view, R.layout.ad_news_list_39);
    }

    public AdCardViewHolder39(ViewGroup view, int resId) {
        super(view, resId);
        imageContainer = (RecyclerView) findViewById(R.id.image_container);
        imageContainer.setLayoutManager(layoutManager);
        screenScale = DensityUtils.getDensity();
        setupImageContainer();
    }

    public void addSpacing(int leftRight, int topBottom, int topBottomOffset) {
        // Each call adds another decoration, so calling it twice applies the spacing twice.
        imageContainer.addItemDecoration(new SpacingItemDecoration(leftRight, topBottom, topBottomOffset));
    }

    /**
     * Runs from the constructor, so an override in a subclass runs before that subclass's own
     * fields are initialized.
     */
    public void setupImageContainer() {
        addSpacing(DensityUtils.dp2px(3.0f), 0, 0);
        int[] imageSize = ImageLoadHelper.getImageSize();
        imageHeight = imageSize[1];
        // Images are twice as wide as they are tall: a height of 150 px gives a width of 300 px.
        imageWidth = imageHeight * 2;
    }

    @Override
    public void onClick(View v) {
        // The base handling then sees the url, type and deeplink the card had when it was bound.
        adCard.setType(adType);
        adCard.setClickUrl(clickUrl);
        adCard.setDeeplinkUrl(deeplinkUrl);//set content linked url
        super.onClick(v);
    }

    @Override
    public void bindExtraContent() {
        clickUrl = adCard.url;
        adType = adCard.getType();
        deeplinkUrl = adCard.getDeeplinkUrl();
        // The title size follows the current font setting each time a card is bound.
        titleView.setTextSize(FontSizeManager.getTitleTextSize());
        imageAdapter = new ImageContainerAdapter(this, adCard, imageWidth, imageHeight);
        imageContainer.setAdapter(imageAdapter);
    }

    @Override
    public int getStyleType() {
        return 1;
    }
}
