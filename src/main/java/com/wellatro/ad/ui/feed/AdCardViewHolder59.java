/*
 * Shows an ad as a horizontally scrolling list of images above a download panel. The constructor
 * lines up the list's left padding and the panel's side margins with the theme's content padding,
 * and it adds spacing between items. bindExtraContent saves the card's click URL, type and
 * deeplink, then gives the list a new adapter built from this holder and the card. onClick writes
 * the saved values back onto the card before the shared click handling, so a whole-card click uses
 * the card's own target.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.ad.R;

import unnamed.DensityUtils;
import unnamed.ImageContainerAdapter;
import unnamed.SpacingItemDecoration;
import unnamed.ThemeConfig2;

public class AdCardViewHolder59 extends AdCardWithDownloadViewHolder {
    public final RecyclerView imageList;
    public final RecyclerView.LayoutManager layoutManager;

    public ImageContainerAdapter imageAdapter;
    public final int cardWidth;
    public final int cardHeight;
    public String clickUrl;
    public int clickType;
    public String deeplinkUrl;

    public AdCardViewHolder59(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_59);
        imageList = (RecyclerView) findViewById(R.id.image_container);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        imageList.setLayoutManager(layoutManager);
        cardWidth = 880;
        cardHeight = 495;
        int paddingContent = getResources().getDimensionPixelOffset(ThemeConfig2.getInstance().getContentPaddingRes());
        // The right padding is zero, so images can scroll to the screen's right edge while the
        // first image lines up with the content padding.
        imageList.setPadding(paddingContent, imageList.getPaddingTop(), 0, imageList.getPaddingBottom());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomAdPanel.getLayoutParams();
        params.setMargins(paddingContent, params.topMargin, paddingContent, params.bottomMargin);
        bottomAdPanel.setLayoutParams(params);
        addSpacing(DensityUtils.dp2px(6f), 0, paddingContent);
    }

    public final void addSpacing(int itemSpacing, int topSpacing, int dayNightThemeSpacing) {
        imageList.addItemDecoration(new SpacingItemDecoration(itemSpacing, topSpacing, dayNightThemeSpacing));
    }

    public int getSpanCount() {
        return 2;
    }

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();
        clickUrl = card.url;
        clickType = card.getType();
        deeplinkUrl = card.getDeeplinkUrl();
        // A new adapter is made on every bind, so a reused holder does not keep the previous
        // card's images.
        imageAdapter = new ImageContainerAdapter(this, card, cardWidth, cardHeight);
        imageList.setAdapter(imageAdapter);
    }

    @Override
    public void onClick(View v) {
        card.setType(clickType);
        card.setClickUrl(clickUrl);
        card.setDeeplinkUrl(deeplinkUrl);
        super.onClick(v);
    }
}
